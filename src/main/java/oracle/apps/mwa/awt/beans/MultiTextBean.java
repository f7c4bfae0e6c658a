/*
 * Holds a label and a trimmed multi-line text value with read-only, required and type flags; a
 * label that starts with '*' marks the field required and is stored without the star.
 */
package oracle.apps.mwa.awt.beans;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Multi-line text, with a label. We need this bean to pass data information to
 * the client
 */
public class MultiTextBean extends BaseBean {

	public static final String RCS_ID = "$Header: MultiTextBean.java 120.1.12010000.3 2013/01/30 19:20:22 devuser noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo
			.recordClassVersion(RCS_ID, "oracle.apps.mwa.awt.beans");

	public static int TYPE_TEXT = 0;
	private String m_text = "";
	private boolean m_ReadOnly = false;
	private boolean m_Required = false;
	private int mType = TYPE_TEXT;

	public MultiTextBean() {
	}

	public MultiTextBean(String label, String text) {
		// super stores the label without star handling; the setLabel call then strips a leading
		// '*' and sets required, so "*Notes" ends as label "Notes" with isRequired true.
		super(label);
		setLabel(label);
		if (text != null)
			this.m_text = text.trim();
	}

	// a leading '*' marks the field as required
	public void setLabel(String newlabel) {
		String label = newlabel;
		// Only a star at index 0 counts, and only one is removed, so "**A" becomes "*A"; required
		// is never cleared here, so a later label without a star leaves it true.
		if (label != null && label.indexOf('*') == 0) {
			label = label.substring(1);
			setRequired(true);
		}
		super.setLabel(label);
	}

	public String getText() {
		return m_text;
	}

	public void setText(String text) {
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
		// Accepts codes 0 to 3; any other value becomes TYPE_TEXT (0).
		if (type < 0 || type > 3)
			type = 0;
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
