package oracle.apps.fnd.common;

import java.util.Hashtable;

/**
 * Stand-in for Oracle's FND VersionInfo, which is not available here.
 * Records the RCS version string each class hands in, by package.
 */
public class VersionInfo
{
  private static final Hashtable versions = new Hashtable();

  public static boolean recordClassVersion(String rcsId, String packageName)
  {
    versions.put(rcsId, packageName);
    return true;
  }
}
