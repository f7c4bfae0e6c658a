/*
 * Static AWT and string helpers: centering a window on the screen, literal substring replacement,
 * and a main that prints some system properties.
 */
package oracle.apps.mwa.awt.utils;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;

import oracle.apps.fnd.common.VersionInfo;

public class Util {
  public static final String RCS_ID =
    "$Header: Util.java 120.1.12010000.3 2013/01/30 20:32:28 jdoe noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.mwa.awt.utils");

  public Util() {
  }

  /**
   * Clamps the window size to the screen only when computing the position, so an oversized window
   * starts at the screen edge. For example, on a 1024x768 screen a 1200x300 window is placed at
   * (0, 234). The window's size itself is unchanged.
   */
  public static void centerWindow(Window pWindow) {
    Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
    Rectangle r = pWindow.getBounds();

    if (d.width < r.width) {
      r.width = d.width;
    }
    if (d.height < r.height) {
      r.height = d.height;
    }

    pWindow.setLocation((d.width - r.width) / 2, (d.height - r.height) / 2);
  }

  /**
   * Replaces literal text, not a regex pattern. If any argument is null, textToSearch is returned
   * unchanged. With replaceAll false, only the first match is replaced.
   */
  public static String replace(String textToSearch, String findText, String replaceText,
                               boolean replaceAll) {
    if (findText == null || replaceText == null || textToSearch == null)
      return textToSearch;

    int finder = 0;
    int findLength = findText.length();

    // Searching resumes after the inserted text, so replacements are never rescanned:
    // replace("aaa", "a", "ba", true) gives "baaa", then "babaa", then "bababa".
    while (textToSearch.indexOf(findText, finder) != -1) {
      int idx = textToSearch.indexOf(findText, finder);
      textToSearch =
          textToSearch.substring(0, idx) + replaceText + textToSearch.substring(idx + findLength,
                                                                                textToSearch.length());
      // continue searching after the inserted text
      finder = idx + replaceText.length();
      if (!replaceAll) {
        return textToSearch;
      }
    }

    return textToSearch;
  }


  /**
   * getProperty returns null for unset properties, so such lines print "null".
   */
  public static void main(String[] args) {
    System.out.println("==========================");
    System.out.println("os.name=" + System.getProperty("os.name"));
    System.out.println("java.version=" + System.getProperty("java.version"));
    System.out.println("sun.java.command=" + System.getProperty("sun.java.command"));
    System.out.println("LANG=" + System.getProperty("LANG"));
    System.out.println("user.language=" + System.getProperty("user.language"));
    System.out.println("==========================");
  }
}
