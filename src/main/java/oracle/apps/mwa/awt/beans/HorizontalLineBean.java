package oracle.apps.mwa.awt.beans;

import oracle.apps.fnd.common.VersionInfo;

/**
  This is the Horizontal line widget.
  We need this bean to pass Horizontal line information to the client
*/
public class HorizontalLineBean extends BaseBean {
    public static final String RCS_ID="$Header: HorizontalLineBean.java 120.1.12010000.3 2013/01/30 19:18:17 devuser noship $";
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.mwa.awt.beans");  

  public HorizontalLineBean() {
      // The no-argument form uses "-" as its label.
      super("-");
  }

    public HorizontalLineBean(String text) {
        // Text is trimmed into the label; null leaves the label null.
        super(text);
    }

}
