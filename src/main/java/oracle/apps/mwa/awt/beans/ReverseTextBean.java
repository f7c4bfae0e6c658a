/*
 * Widget bean whose only state is the inherited trimmed label, taken from the constructor
 * argument; a null argument leaves the label null.
 */
package oracle.apps.mwa.awt.beans;

import oracle.apps.fnd.common.VersionInfo;

public class ReverseTextBean extends BaseBean {
    public static final String RCS_ID="$Header: ReverseTextBean.java 120.1.12010000.3 2013/01/30 19:17:23 devuser noship $";
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.mwa.awt.beans");  



  public ReverseTextBean( String text) {
    super(text);
  }

}
