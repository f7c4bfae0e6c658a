package oracle.apps.mwa.awt.layout;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Layout data of one child of a container laid out by OraGridLayout.
 * Alignments: 1 beginning, 2 center, 3 end, 4 fill.
 */
public class OraGridData
{
  public static final String RCS_ID =
    "$Header: OraGridData.java 120.1.12010000.3 2013/01/30 20:05:45 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.mwa.awt.layout");

  public int horizontalAlignment = 1;
  public int verticalAlignment = 2;
  /**
   * The layout treats spans below 1 as 1, and cuts a horizontal span down to the number of
   * columns.
   */
  public int horizontalSpan = 1;
  public int verticalSpan = 1;
  public boolean grabExcessHorizontalSpace = false;
  public boolean grabExcessVerticalSpace = false;
  public String type;
}
