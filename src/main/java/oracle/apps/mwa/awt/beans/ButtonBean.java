package oracle.apps.mwa.awt.beans;

import oracle.apps.fnd.common.VersionInfo;

/**
  This is the Server based Button widget.
  We need this bean to pass Button information to the client
*/
public class ButtonBean extends BaseBean {
    public static final String RCS_ID="$Header: ButtonBean.java 120.1.12010000.3 2013/01/30 19:12:35 devuser noship $";
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.mwa.awt.beans");  

  /**
   * A space means no hotkey, and it is also the default.
   */
  char m_hotkey=' ';


  public ButtonBean() {
  }

    public ButtonBean(String label) {
        super(label);
    }


  public void setHotKey(char hotkey)
  {
    this.m_hotkey = hotkey;
  }

  public boolean isHotKeyEnabled()
  {
    // Passing ' ' to setHotKey turns the hotkey off again; any other char counts as enabled.
    return (m_hotkey == ' ') ? false : true;
  }

    public char getHotKey() {
        return m_hotkey;
    }

}
