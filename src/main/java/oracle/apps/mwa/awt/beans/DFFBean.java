/*
 * Carries a trimmed text value with read-only, required and type flags for a field that normally
 * has no label; the type defaults to TYPE_FLEX and setType limits it to the codes 0 to 2.
 */
package oracle.apps.mwa.awt.beans;

import oracle.apps.fnd.common.VersionInfo;

public class DFFBean extends BaseBean {
    public static final String RCS_ID="$Header: DFFBean.java 120.1.12010000.3 2013/01/30 19:15:12 devuser noship $";
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.mwa.awt.beans");  

    private String m_text = "";
    private boolean m_ReadOnly = false;
    private boolean m_Required = false;
    /**
     * setType compares against the literals 0 and 2 rather than against these fields.
     */
    public static int TYPE_TEXT = 0;
    public static int TYPE_LOV  = 1;
    public static int TYPE_FLEX = 2;
    
    private int mType = TYPE_FLEX;

    public DFFBean() {
    }

    public DFFBean( String text) {
        // The empty label sets m_label to "", whereas the no-argument constructor leaves it null.
        super(""); // no label for this bean
        if (text != null)
            this.m_text = text.trim();
    }

    
    public String getText() {
        return m_text;
    }
    public void setText( String text) {
        // Null keeps the current text; any other value is stored trimmed.
        if (text != null)
            this.m_text = text.trim();
    }


    public void setReadOnly(boolean readOnly) {
        this.m_ReadOnly = readOnly;
    }
    public boolean isReadOnly() {
        return m_ReadOnly;
    }
    public void setType(int type) {
        // Out-of-range codes fall back to 0 (TYPE_TEXT), not to the default TYPE_FLEX; for example
        // setType(5) stores 0.
        if (type < 0 || type > 2) type = 0;
      mType = type;
    }
    public int getType() {
      return mType;
    }


    public void setRequired(boolean req) {
        m_Required = req;
    }
    public boolean isRequired() {
        return m_Required;
    }


}
