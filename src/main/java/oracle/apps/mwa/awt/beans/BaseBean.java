/*
 * Holds a trimmed text label shared by the widget beans; subclasses add their own fields, and some
 * override setLabel to process the label before it is stored.
 */
package oracle.apps.mwa.awt.beans;

import oracle.apps.fnd.common.VersionInfo;

/**
 *  This is the base bean from which all other beans derive
 */
public abstract class BaseBean {
    public static final String RCS_ID="$Header: BaseBean.java 120.1.12010000.3 2013/01/30 19:10:23 devuser noship $";
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.mwa.awt.beans");  

    String m_label;

  
  public BaseBean()
  {
  }

  public BaseBean(String label) {
    // A null label is ignored, so m_label stays null and toString prints "Label=null".
    if (label != null)
        this.m_label = label.trim();
  }


  public String getLabel() {
    return m_label;
  }
  public void setLabel( String label) {
    if (label != null)
        this.m_label = label.trim();
  }


  public String toString() {
    return this.getClass().getName() + ": Label=" + m_label;
  }

}
