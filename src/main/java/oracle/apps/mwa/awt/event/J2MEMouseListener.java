/*
 * Turns mouse clicks on the rendered page into the key events a keyboard user would send. A
 * release looks up the clicked component's index in Render's pageFields. Under Render's write lock
 * it then sends the text of the field being left, followed by one DOWN or UP for each input field
 * between the old index and the new one. Buttons then produce ENTER, or ESC plus the first
 * character of their action command. ENTER can instead be deferred by raising Render.sendEnter
 * when input fields lie above. All cursor state lives in the Render singleton and MWAClient
 * statics, shared with J2MEKeyListener.
 */
package oracle.apps.mwa.awt.event;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.mwa.awt.MWAButton;
import oracle.apps.mwa.awt.MWAConstants;
import oracle.apps.mwa.awt.MWAText;
import oracle.apps.mwa.awt.beans.BaseBean;
import oracle.apps.mwa.awt.beans.BeanPool;
import oracle.apps.mwa.awt.beans.ButtonBean;
import oracle.apps.mwa.awt.beans.TextInputBean;
import oracle.apps.mwa.awt.client.MWAClient;
import oracle.apps.mwa.awt.client.Render;
import oracle.apps.mwa.awt.utils.LogUtil;
import oracle.apps.mwa.awt.utils.Logger;

public class J2MEMouseListener extends MouseAdapter
{

	public static final String RCS_ID = "$Header: J2MEMouseListener.java 120.1.12010000.3 2013/01/30 20:01:52 devuser noship $";

	public static final boolean RCS_ID_RECORDED = VersionInfo
			.recordClassVersion(RCS_ID, "oracle.apps.mwa.awt.event");

	/**
	 * Only MWAButtons act. A null or NONE command sends ENTER. Any other command sends ESC and
	 * then its first character, so command "B" sends ESC and "B".
	 */
	void checkButtonPressed(Component comp)
	{

		if (!(comp instanceof MWAButton))
			return;

		String cmd = ((MWAButton) comp).getActionCommand();
		if ("NONE".equals(cmd) || cmd == null)
		{
			// if button has no control key associated, send carriage return
			J2MEKeyListener.sendKey(MWAConstants.ENTER);
			if (LogUtil.isDebugModeEnabled())
				debug("Button Pressed... Sent ENTER Key... ActionCommand="
						+ cmd);
		}
		else
		{

			J2MEKeyListener.sendKey(KeyEvent.VK_ESCAPE);
			J2MEKeyListener.sendKey(cmd.charAt(0));
			if (LogUtil.isDebugModeEnabled())
				debug("Button Clicked Using Mouse... Sent ESC+" + cmd);

		}

	}

	/**
	 * moves is the number of non-button fields crossed by the arrow keys just sent. A hotkey
	 * button fires at once. A plain button normally stores moves in Render.sendEnter instead of
	 * sending ENTER. The exception is a single required text field crossed in one move, which
	 * sends ENTER immediately.
	 */
	void checkButtonPressedBeforeCursorPosition(Component comp, int moves)
	{

		if (!(comp instanceof MWAButton))
			return;

		String cmd = ((MWAButton) comp).getActionCommand();
		if ("NONE".equals(cmd) || cmd == null)
		{
			// storing the enterMoves, incase the user types into a text field
			// and directly clicks on the mouse.
			Render.getInstance().sendEnter = moves;
			if (MWAClient.mStatusBar != null
					&& MWAClient.mStatusBar.getLabel() != null
					&& MWAClient.mStatusBar.getLabel().equals(
							"Required Field"))
			{
				// Clears a leftover Required Field message because a new submit is starting.
				MWAClient.mStatusBar.setLabel(" ");
				if (LogUtil.isTraceEnabled())
					debug("Clearing off the Required Field status message:"
							+ MWAClient.mStatusBar.getLabel());
			}

			// m_pagefields is read at the same previous cursor index used for pageFields, giving
			// the bean of the field being left.
			BaseBean bb = (BaseBean) MWAClient.m_pagefields
					.get(Render.getInstance().previousCursorComponentIndex);

			// If there are other fields above which could accept input or
			// selection, the SUBMIT event is postponed till the pending UP or
			// DOWN events are completed.
			if (haveNavigableFieldOnTop())
			{
				if (LogUtil.isTraceEnabled())
					debug("haveNavigableFieldOnTop. sendEnter++");
				// With input fields above, one extra count is added, so moves 2 leaves sendEnter
				// at 3.
				Render.getInstance().sendEnter++;
			}
			// only one required text field: submit as if the user typed return
			else if (bb instanceof TextInputBean
					&& ((TextInputBean) bb).isRequired() && moves == 1)
			{
				if (LogUtil.isTraceEnabled())
					debug("only one required field on the page. Passing MWA_SUBMIT event..");

				if (((TextInputBean) bb).getText() == null)
				{
					if (LogUtil.isTraceEnabled())
						debug("Mandatory field's value is null..");

				}
				else
				{
					if (LogUtil.isTraceEnabled())
						debug("Passing MWA_SUBMIT event..");
				}
				// The counters are reset so no deferred ENTER follows this one; ENTER is sent the
				// same way whether or not the field's text is null.
				Render.getInstance().keyPressed = 0;
				Render.getInstance().sendEnter = 0;
				Render.getInstance().prevIndex = 0;
				J2MEKeyListener.sendKey(MWAConstants.ENTER);
				return;
			}

			/*
			 * keyPressed is 1 when the user typed into the text field and
			 * directly clicked on the mouse without moving; the enterMoves is
			 * then increased for the SUBMIT key.
			 */
			if (Render.getInstance().keyPressed == 1)
			{
				int comIndex = Render.getInstance().previousCursorComponentIndex;
				if (haveNavigableFieldOnTop()
						&&
						(MWAClient.m_pagefields
								.get(comIndex) instanceof TextInputBean)
						&& ((TextInputBean) MWAClient.m_pagefields
								.get(comIndex)).isRequired())
				{
					if (LogUtil.isTraceEnabled())
						debug("user entered some value on a mandatory field and directly clicked on the mouse");
					Render.getInstance().sendEnter++;
				}
				// Reset so the typed-then-clicked case is counted only once.
				Render.getInstance().keyPressed = 0;
			}

			if (LogUtil.isTraceEnabled())
				debug("Postponing MWA_SUBMIT (ENTER) event till the previous event (UP or DOWN) is complete - sendEnter:"
						+ Render.getInstance().sendEnter);

		}
		else
		{
			J2MEKeyListener.sendKey(KeyEvent.VK_ESCAPE);
			J2MEKeyListener.sendKey(cmd.charAt(0));
			if (LogUtil.isDebugModeEnabled())
				debug("Button Clicked Using Mouse... Sent ESC+" + cmd);
		}

	}

	public void mousePressed(MouseEvent me)
	{
		Component comp = me.getComponent();

		// Presses on a component that is not the shell's focus owner are consumed. Read-only
		// MWAText and MWAButtons with a hotkey command are exempt. Focus for clicked fields is
		// requested later, in released.
		if (!comp.equals(Render.getInstance().shell.getFocusOwner()))
		{
			if (!(comp instanceof MWAText && "readOnly"
					.equals(((MWAText) comp).getData("type")))
					&& !(comp instanceof MWAButton && !"NONE"
							.equals(((MWAButton) comp).getActionCommand()))) // no
				// focus
				// change
				me.consume();
		}
	}

	public void mouseReleased(MouseEvent me)
	{
		// Releases with a click count above 1 on a button are consumed, so only the first click of
		// a multi-click reaches released.
		if (me.getComponent() instanceof MWAButton
				&& me.getClickCount() > 1)
		{
			if (LogUtil.isTraceEnabled())
				debug("mouseReleased count:" + me.getClickCount());
			me.consume();
		}
		else
		{
			released(me.getComponent());
		}
	}

	/**
	 * Shared path for mouse releases and item changes. Read-only text is ignored. A hotkey button
	 * sends the pending field text and its key without moving the cursor. Any other click is
	 * turned into arrow keys that walk the cursor from previousCursorComponentIndex to the clicked
	 * index.
	 */
	public void released(Component comp)
	{
		int newIndex = -1;
		if (comp instanceof MWAText
				&& "readOnly".equals(((MWAText) comp).getData("type")))
			return;

		if (comp instanceof MWAButton
				&& !"NONE".equals(((MWAButton) comp).getActionCommand()))
		{
			if (LogUtil.isDebugModeEnabled())
				debug("Button with HotKey hence no need to move...");
			newIndex = getComponetIndex(comp);
			if (LogUtil.isDebugModeEnabled())
				debug("Current Index ==" + newIndex + " Previous  Index =="
						+ Render.getInstance().previousCursorComponentIndex);
			if (LogUtil.isDebugModeEnabled())
				debug("Current & Previous are same hence not moving...");

			if (comp instanceof MWAButton)
			{
				// The write lock is held while the previous index is read and that field's text is
				// sent.
				Render.getInstance().lockUtil.getWriteLock();

				int temPrev = Render.getInstance().previousCursorComponentIndex;
				Component preComp = Render.getInstance().pageFields[temPrev];
				String prevCompType = BeanPool.getType(preComp);

				if (prevCompType == "txt"
						|| prevCompType == "txtReq"
						|| prevCompType == "lovReq"
						|| prevCompType == "lov"
						|| prevCompType == "btn"
						|| prevCompType == "pwtxt"
						|| prevCompType == "choice")
				{
					if (temPrev == Render.getInstance().previousCursorComponentIndex)
						J2MEKeyListener.sendSourceText(preComp);
				}

				Render.getInstance().lockUtil.releaseLock();
			}

			// Focus is requested before the button's key is sent.
			if (!comp.equals(Render.getInstance().shell.getFocusOwner()))
				comp.requestFocus();
			checkButtonPressed(comp);

			return;
		}

		boolean locked = false;
		try
		{
			newIndex = getComponetIndex(comp);
			if (LogUtil.isDebugModeEnabled())
				debug("Current Index ==" + newIndex + " Previous  Index =="
						+ Render.getInstance().previousCursorComponentIndex);

			// prevIndex records the clicked index even when no movement follows.
			Render.getInstance().prevIndex = newIndex;

			// Clicking the component already under the cursor sends no arrows. A button there
			// still sends its own text when its type is listed, and then fires.
			if (newIndex == Render.getInstance().previousCursorComponentIndex)
			{
				if (LogUtil.isDebugModeEnabled())
					debug("Current & Previous are same hence not moving...");

				if (comp instanceof MWAButton)
				{
					Render.getInstance().lockUtil.getWriteLock();
					locked = true;

					int temPrev = Render.getInstance().previousCursorComponentIndex;
					Component preComp = Render.getInstance().pageFields[temPrev];
					String prevCompType = BeanPool.getType(preComp);

					if (prevCompType == "txt"
							|| prevCompType == "txtReq"
							|| prevCompType == "lovReq"
							|| prevCompType == "lov"
							|| prevCompType == "btn"
							|| prevCompType == "pwtxt"
							|| prevCompType == "choice")
					{
						if (temPrev == Render.getInstance().previousCursorComponentIndex)
							J2MEKeyListener.sendSourceText(preComp);
					}

					Render.getInstance().lockUtil.releaseLock();
					locked = false;
				}

				if (!comp.equals(Render.getInstance().shell.getFocusOwner()))
					comp.requestFocus();
				checkButtonPressed(comp);

				return;
			}

			// The lock stays held across the whole key loop; locked tells the catch block whether
			// to release it.
			Render.getInstance().lockUtil.getWriteLock();
			locked = true;

			// count of non-button fields passed on the way to the target
			int diff = 0;
			// Example: previous index 2 and new index 5, where index 2 is txt, index 3 has an
			// unlisted type and index 4 is btn. Index 2 sends its text and DOWN (diff 1), index 3
			// is skipped, and index 4 sends DOWN without counting, so diff ends at 1.
			if (newIndex > Render.getInstance().previousCursorComponentIndex)
			{
				for (int ii = Render.getInstance().previousCursorComponentIndex; ii < newIndex; ii++)
				{
					Component currComp = Render.getInstance().pageFields[ii];
					String type = BeanPool.getType(currComp);
					if (!(type == "txt" || type == "txtReq"
							|| type == "lovReq"
							|| type == "lov"
							|| type == "btn"
							|| type == "pwtxt" || type == "choice"))
					{
						continue;
					}

					if (ii == Render.getInstance().previousCursorComponentIndex)
					{
						J2MEKeyListener.sendSourceText(currComp);
					}
					if (LogUtil.isDebugModeEnabled())
						debug("Sending DOWN key " + type);
					J2MEKeyListener.sendSpecialKey(66); // DOWN
					{
						if (type != "btn")
							diff++;
					}
				}
			}
			else
			{
				// The upward walk runs from the previous index down to newIndex+1. A readOnly
				// field counts only when it is the field being left.
				for (int ii = Render.getInstance().previousCursorComponentIndex; ii > newIndex; ii--)
				{
					Component currComp = Render.getInstance().pageFields[ii];
					String type = BeanPool.getType(currComp);
					if (!(type == "txt"
							|| type == "txtReq"
							|| type == "lovReq"
							|| type == "lov"
							|| type == "btn"
							|| type == "pwtxt"
							|| type == "choice" || (type == "readOnly"
	&& (ii == Render.getInstance().previousCursorComponentIndex))))
					{
						continue;
					}
					if (ii == Render.getInstance().previousCursorComponentIndex)
					{
						J2MEKeyListener.sendSourceText(currComp);
					}
					if (LogUtil.isDebugModeEnabled())
						debug("Sending UP key " + type);
					J2MEKeyListener.sendSpecialKey(65); // UP
					if (type != "btn")
						diff++;
				}
			}

			// A positive diff means a non-button field was crossed, so a plain button's ENTER may
			// be deferred; with diff 0 the button fires at once.
			if (diff > 0)
			{
				checkButtonPressedBeforeCursorPosition(comp, diff);
			}
			else
			{
				checkButtonPressed(comp);
			}

			diff = 0;
			Render.getInstance().lockUtil.releaseLock();
			locked = false;
		}
		catch (Exception ee)
		{
			ee.printStackTrace();
			LogUtil.debug(ee);
			// The lock is released here only if the try block had not already released it.
			if (locked)
				Render.getInstance().lockUtil.releaseLock();
		}
	}

	void debug(String msg)
	{
		if (LogUtil.isDebugModeEnabled())
			LogUtil.debug("ML:" + msg, Logger.LOG_SEVERITY_DEBUG);
	}

	/**
	 * Linear search by equals through pageFields that skips null slots. It returns -1 when the
	 * component is absent or when the search throws.
	 */
	private int getComponetIndex(Component comp)
	{
		try
		{
			if (LogUtil.isDebugModeEnabled())
			{
				debug("in getComponetIndex for:" + comp.toString());
			}

			for (int ii = 0; ii < Render.getInstance().pageFields.length; ++ii)
			{
				Component currComp = Render.getInstance().pageFields[ii];

				if (currComp == null)
				{
					if (LogUtil.isDebugModeEnabled())
						debug("currComp is null !!!!! (" + ii + ")");
					continue;
				}

				if (currComp.equals(comp))
				{
					return ii;
				}
			}
			if (LogUtil.isDebugModeEnabled())
			{
				debug("+++ NOTE: +++ Could not find the component in getComponetIndex for:"
						+ comp.toString());
			}
			return -1;
		}
		catch (Exception e)
		{
			e.printStackTrace();

		}
		return -1;
	}

	/**
	 * True when any bean before the previous cursor index in m_pagefields is a TextInputBean or
	 * ButtonBean. It is false when that index is 0, or when the index exceeds m_pagefields' size,
	 * because then the loop never runs.
	 */
	public boolean haveNavigableFieldOnTop()
	{
		boolean b = false;
		int lastCtrl = MWAClient.m_pagefields.size();
		int abstItemIndex = Render.getInstance().previousCursorComponentIndex;
		for (int ii = 0; ii < abstItemIndex && abstItemIndex <= lastCtrl; ii++)
		{
			if (LogUtil.isTraceEnabled())
			{
				debug("haveNavigableFieldOnTop-previousCursorComponentIndex:"
						+ abstItemIndex);
				debug("haveNavigableFieldOnTop-label:"
						+ ((BaseBean) MWAClient.m_pagefields.get(ii))
								.getLabel()
						+ ", "
						+ ((BaseBean) MWAClient.m_pagefields.get(ii))
								.getClass().getName());
			}
			if (MWAClient.m_pagefields.get(ii) instanceof TextInputBean
					|| MWAClient.m_pagefields.get(ii) instanceof ButtonBean)
			{
				b = true;
				break;
			}
		}
		return b;
	}

}
