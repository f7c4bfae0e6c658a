package oracle.apps.mwa.awt.layout;

import java.awt.Label;

import oracle.apps.fnd.common.VersionInfo;

/**
 * The row number cell of an OraTable row. Its text is the number of the row
 * as shown, its name the index of the row among the rows received.
 */
public class OraTableButton extends Label
{
  public static final String RCS_ID =
    "$Header: OraTableButton.java 120.1.12010000.3 2013/01/30 20:05:45 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.mwa.awt.layout");

  public OraTableButton(String number, String index)
  {
    super(number, Label.CENTER);
    // The name is the row's 1-based index in lovData, read back by OracleWindow.
    setName(index);
    // Made focusable so setSelectedRow can give the row the focus and its key listener gets the
    // keys.
    setFocusable(true);
  }
}
