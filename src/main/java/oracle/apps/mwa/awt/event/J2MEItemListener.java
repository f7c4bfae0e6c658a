/*
 * Forwards each selection change to the shared J2MEMouseListener as a release on the source
 * component, so selecting an item moves the cursor the same way a mouse click does.
 */
package oracle.apps.mwa.awt.event;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import oracle.apps.fnd.common.VersionInfo;

public class J2MEItemListener implements ItemListener
{
	public static final String RCS_ID = "$Header: J2MEItemListener.java 120.1.12010000.3 2013/01/30 19:53:45 devuser noship $";

	public static final boolean RCS_ID_RECORDED = VersionInfo
			.recordClassVersion(RCS_ID, "oracle.apps.mwa.awt.event");

	J2MEMouseListener mouseListener;

	public J2MEItemListener(J2MEMouseListener ml)
	{
		mouseListener = ml;
	}

	public void itemStateChanged(ItemEvent ie)
	{
		mouseListener.released((Component) ie.getSource());
	}
}
