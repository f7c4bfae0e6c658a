/*
 * Holds a label, the trimmed input text, and flags for password, read-only, required and field
 * type for a text input field; setLabel turns a leading '*' into the required flag before the
 * label is stored.
 */
package oracle.apps.mwa.awt.beans;

import oracle.apps.fnd.common.VersionInfo;

/**
  This is the Server based Text Input control.
  We need this bean to pass input data information to the client
*/
public class TextInputBean extends BaseBean {
    public static final String RCS_ID="$Header: TextInputBean.java 120.1.12010000.3 2013/01/30 19:19:20 devuser noship $";
    public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.mwa.awt.beans");  

    private String m_text = "";
    private boolean m_ReadOnly = false;
    private boolean m_Required = false;
  /**
   * False by default and changed only through setPassword.
   */
  private boolean mPassword;
    public static int TYPE_TEXT = 0;
    public static int TYPE_LOV  = 1;
    public static int TYPE_FLEX = 2;
    /**
     * setType's upper bound of 3 matches TYPE_DFF, the highest of these codes.
     */
    public static int TYPE_DFF = 3;

    private int mType = TYPE_TEXT;

  public TextInputBean() {
  }

    public TextInputBean(String label, String text) {
        super(label);
        // Processes again the label that super stored unchanged: "*Qty" ends as "Qty" with
        // required set to true.
        setLabel(label);
        if (text != null)
      this.m_text = text.trim();
  }

    // a leading '*' marks the field as required
    public void setLabel(String label) {

        // The star test runs before trimming, so " *Qty" keeps its star and the field is not
        // marked required; only one leading star is removed, and required is never reset to false
        // here.
        if (label != null && label.indexOf('*') == 0) {
            label = label.substring(1);
            setRequired(true);
        }
        super.setLabel(label);
    }

  public String getText()
  {
    return m_text;
  }


  public void setText(String text)
  {
    // Null keeps the previous text; because the field starts as "" and only trimmed non-null
    // values are stored, getText never returns null.
    if (text != null)
        this.m_text = text.trim();
  }

    public void setPassword(boolean value) {
        mPassword = value;
  }
    public boolean isPassword() {
        return mPassword;
  }


    public void setReadOnly(boolean readOnly) {
        this.m_ReadOnly = readOnly;
    }
    public boolean isReadOnly() {
        return m_ReadOnly;
    }

    public void setType(int type) {
      // Codes outside 0 to 3 fall back to TYPE_TEXT; for example setType(-1) stores 0.
      if (type < 0 || type > 3) type = 0;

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
