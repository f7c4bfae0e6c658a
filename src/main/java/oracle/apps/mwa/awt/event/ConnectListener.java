/*
 * Handles input on a connection dialog. Focus events select all of a text field's contents on
 * entry and clear the selection end on exit. The Up and Down arrows move focus between input
 * controls, and the site Choice fills the host and port fields from stored sites. Enter or a
 * button then collects the panel's values. keyPressed swallows Up and Down, and keyReleased walks
 * the container tree to the next or previous TextField, Choice, Button or Checkbox. buttonPressed
 * reads the panel's direct children in order, applies the log settings and checks the required
 * text, host and port. It then passes the site to the shared ConnectionHelper, closes the helper,
 * disposes the window and asks the UI to connect.
 */
package oracle.apps.mwa.awt.event;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Container;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Properties;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.mwa.awt.beans.BeanPool;
import oracle.apps.mwa.awt.client.ConnectUI;
import oracle.apps.mwa.awt.client.MWAProperties;
import oracle.apps.mwa.awt.utils.ConnectionHelper;
import oracle.apps.mwa.awt.utils.LogUtil;

public class ConnectListener extends KeyAdapter implements ActionListener,
		ItemListener, FocusListener
{
	public static final String RCS_ID = "$Header: ConnectListener.java 120.1.12010000.3 2013/01/30 19:51:13 devuser noship $";

	public static final boolean RCS_ID_RECORDED = VersionInfo
			.recordClassVersion(RCS_ID, "oracle.apps.mwa.awt.event");

	/**
	 * Window disposed when submission succeeds, and also when submission throws.
	 */
	Window imageShell;

	/**
	 * buttonPressed reads only this panel's direct children, so controls nested in inner panels
	 * are never checked or submitted.
	 */
	Panel mwaPanel;

	/**
	 * Shared helper fetched once at construction; it holds the stored sites and the host and port
	 * fields that itemStateChanged rewrites.
	 */
	ConnectionHelper conHelper;

	Object object;

	ConnectUI mConnectUI;

	public ConnectListener(ConnectUI ui, Window shell, Panel panel)
	{
		mConnectUI = ui;
		imageShell = shell;
		mwaPanel = panel;
		conHelper = ConnectionHelper.getInstance();
	}

	/**
	 * Setting the selection end to 0 collapses the highlight that focusGained added, so a field
	 * that has lost focus shows no selected text.
	 */
	public void focusLost(FocusEvent fe)
	{
		if (fe.getComponent() instanceof TextField)
			((TextField) fe.getComponent()).setSelectionEnd(0);
	}

	/**
	 * Selecting the whole text lets typing replace the old value in one step.
	 */
	public void focusGained(FocusEvent fe)
	{
		Component comp = fe.getComponent();
		if (comp instanceof TextField && ((TextField) comp).getText() != null)
		{
			TextField tf = (TextField) fe.getComponent();
			tf.setSelectionStart(0);
			tf.setSelectionEnd(tf.getText().length());
		}
	}

	/**
	 * Up and Down are consumed on press so the component does not act on them; the focus move is
	 * done on release.
	 */
	public void keyPressed(KeyEvent ke)
	{
		if (ke.getKeyCode() == KeyEvent.VK_DOWN
				|| ke.getKeyCode() == KeyEvent.VK_UP)
		{
			ke.consume();
			return;
		}
	}

	/**
	 * Scans children from last to first. Once curr has been passed, the next earlier TextField,
	 * Choice, Button or Checkbox gets focus and is returned. An earlier child that is any other
	 * Container is searched with curr null, and its result ends the search even when it is null.
	 * Example: with children [TextField a, Panel p, TextField b] and curr b, the answer comes from
	 * p, never from a.
	 */
	private Component getPreviousChild(Container parent, Component curr)
	{
		Component comp = null;
		Component[] comps = parent.getComponents();
		boolean found = false;
		for (int ii = comps.length - 1; ii >= 0; ii--)
		{
			if (found)
			{
				if (comps[ii] instanceof TextField
						|| comps[ii] instanceof Choice
						|| comps[ii] instanceof Button
						|| comps[ii] instanceof Checkbox)
				{
					comp = comps[ii];
					comps[ii].requestFocus();
					return comp;
				}
				else if (comps[ii] instanceof Container)
				{
					return getPreviousChild((Container) comps[ii], null);
				}
			}
			if (curr == null || curr == comps[ii])
				found = true;
		}
		return null;
	}

	/**
	 * Mirror of getPreviousChild that scans forward: after curr, the first input control gets
	 * focus, or the first other Container is searched and its result is returned as the answer.
	 */
	private Component getNextChild(Container parent, Component curr)
	{
		Component comp = null;
		Component[] comps = parent.getComponents();
		boolean found = false;
		for (int ii = 0; ii < comps.length; ii++)
		{
			if (found)
			{
				if (comps[ii] instanceof TextField
						|| comps[ii] instanceof Choice
						|| comps[ii] instanceof Button
						|| comps[ii] instanceof Checkbox)
				{
					comp = comps[ii];
					comps[ii].requestFocus();
					return comp;
				}
				else if (comps[ii] instanceof Container)
				{
					return getNextChild((Container) comps[ii], null);
				}
			}
			if (curr == null || curr == comps[ii])
				found = true;
		}
		return null;
	}

	/**
	 * Every release clears the status line. Enter on a Button submits only when the button is
	 * named connect, exits the VM when it is named cancel, and does nothing for any other name.
	 * Enter on any non-button component submits.
	 */
	public void keyReleased(KeyEvent ke)
	{
		mConnectUI.setStatusMessage("");
		if (ke.getKeyCode() == KeyEvent.VK_ENTER
				&& ke.getSource() instanceof Button)
		{
			if ("connect".equals(((Button) ke.getSource()).getName()))
				buttonPressed();
			else if ("cancel".equals(((Button) ke.getSource()).getName()))
				System.exit(0);
		}
		else if (ke.getKeyCode() == KeyEvent.VK_ENTER)
		{
			buttonPressed();
		}
		else if (ke.getKeyCode() == KeyEvent.VK_DOWN)
		{
			Component comp = null;
			Container cont = ke.getComponent().getParent();
			comp = getNextChild(cont, ke.getComponent());
			if (comp != null)
				comp.requestFocus();
			ke.consume();
		}
		else if (ke.getKeyCode() == KeyEvent.VK_UP)
		{
			Component comp = ke.getComponent();
			Container cont = ke.getComponent().getParent();
			comp = getPreviousChild(cont, comp);
			// button is already added to the panel; getPreviousChild
			// requests the focus itself:
			if (ke.getComponent() instanceof Button && comp == null)
			{
				// When the button's own container has no earlier control, the search moves up one
				// level and starts just before that container. Up from a button row therefore
				// reaches the fields above it.
				cont = ke.getComponent().getParent().getParent();
				getPreviousChild(cont, ke.getComponent().getParent());
			}
			if (comp != null)
				comp.requestFocus();
			ke.consume();
		}
	}

	/**
	 * The source must be a Choice. Index 0 starts a new site: host and port are blanked, and the
	 * Choice is replaced at position 1 of its panel by an editable field named site with the same
	 * bounds. Its default text uses the item count, so a Choice with 3 entries gives "My site 3".
	 * Any other index n loads stored site n-1, because entry 0 is not a stored site.
	 */
	public void itemStateChanged(ItemEvent ie)
	{
		object = ie.getItem();
		Choice site = (Choice) ie.getSource();
		int index = site.getSelectedIndex();
		int items = site.getItemCount();
		if (index == 0)
		{
			// first entry: replace the choice by a field for a new site
			conHelper.getHostComponent().setText("");
			conHelper.getPortComponent().setText("");
			Panel pan = (Panel) site.getParent();
			pan.remove(site);
			TextField tf = new TextField();
			tf.setFont(BeanPool.dataFont);
			tf.setName("site");
			tf.setText("My site " + items);
			// The new field registers this listener so it keeps the same Enter, arrow and
			// select-all handling as the control it replaces.
			tf.addKeyListener(this);
			tf.addFocusListener(this);
			tf.setBackground(BeanPool.mRTBGColor);
			tf.setBounds(site.getBounds());
			pan.add(tf, BeanPool.getOraGridData("txtReq"), 1);
			tf.requestFocus();

		}
		else
		{
			conHelper.getHostComponent().setText(
					conHelper.getHostName(index - 1));
			conHelper.getPortComponent().setText(conHelper.getPort(index - 1)
					+ "");
		}
	}

	public void actionPerformed(ActionEvent ae)
	{
		// Only the CANCEL command exits; every other command submits.
		if ("CANCEL".equals(ae.getActionCommand()))
			System.exit(0);
		buttonPressed();
	}

	public void buttonPressed()
	{
		String siteName = null;
		// set invalid site index as default:
		int siteIndex = -1;
		// These defaults apply when the panel has no show or rem checkbox.
		boolean doNotShowConnections = true;
		boolean rememberMe = conHelper.isRememberMe();
		int nextComp = 0;
		try
		{
			Component[] comp = mwaPanel.getComponents();
			if (comp == null)
			{
				// With no component array there is nothing to read, so the window closes and the
				// VM exits with status -1.
				imageShell.dispose();
				System.exit(-1);
			}
			for (int ii = 0; ii < comp.length; ii++)
			{
				if ("log".equals(comp[ii].getName()))
				{

					// Choice index 0 turns logging off, sets the level to FATAL and turns
					// developer mode off. Indices 1, 2 and 3 turn logging on with ERROR, DEBUG and
					// TRACE. The properties are written before LogUtil.initParameters runs.
					int ix = ((Choice) comp[ii]).getSelectedIndex();
					Properties props = MWAProperties.getProperties();
					if (ix == 0) // off:
					{
						props.put("mwa.gui.LogEnabled", "FALSE");
						props.put("mwa.gui.LogLevel", "FATAL");
						props.put("mwa.gui.DeveloperMode", "FALSE");

					}
					else
					// on:
					{
						props.put("mwa.gui.LogEnabled", "TRUE");
					}
					if (ix == 1)
						props.put("mwa.gui.LogLevel", "ERROR");
					else if (ix == 2)
						props.put("mwa.gui.LogLevel", "DEBUG");
					else if (ix == 3)
						props.put("mwa.gui.LogLevel", "TRACE");

					LogUtil.initParameters(true);

				}
				else if (comp[ii] instanceof Choice
						&& "site".equals(comp[ii].getName()))
				{
					// A stored-site Choice gives its selected index; a text field named site
					// overrides this below with index 0 and its typed name.
					siteIndex = ((Choice) comp[ii]).getSelectedIndex();
				}
				else if ("show".equals(comp[ii].getName()))
				{
					doNotShowConnections = ((Checkbox) comp[ii]).getState();
				}
				else if ("rem".equals(comp[ii].getName()))
				{
					rememberMe = ((Checkbox) comp[ii]).getState();
				}
				// This is a separate if, not part of the else chain, so it runs for every
				// TextField. The first blank one takes focus and stops submission before anything
				// is saved.
				if (comp[ii] instanceof TextField)
				{
					String text = ((TextField) comp[ii]).getText();
					if (text == null || (text.trim().length() == 0))
					{
						mConnectUI.setStatusMessage("Required Field");
						((TextField) comp[ii]).requestFocus();
						return;
					}
					if ("site".equals(comp[ii].getName()))
					{
						siteName = text;
						siteIndex = 0;
					}
					else if ("host".equals(comp[ii].getName()))
					{
						// Any space in the host rejects it.
						if (text.indexOf(" ") >= 0)
						{
							mConnectUI.setStatusMessage("Invalid host");
							((TextField) comp[ii]).requestFocus();
							return;
						}
						mConnectUI.setHost(text);
					}
					else if ("port".equals(comp[ii].getName()))
					{
						try
						{
							// Input such as "80a" makes parseInt throw and stops submission; the
							// number's range is not checked here.
							mConnectUI.setPort(Integer.parseInt(text));
						}
						catch (Exception e)
						{
							mConnectUI.setStatusMessage("Invalid port");
							((TextField) comp[ii]).requestFocus();
							return;
						}
					}
				}
			}
			// Reached only after every field has passed. The order is: save the site, store the
			// flags, close the helper, dispose the window, then connect.
			conHelper.addSite(siteName, mConnectUI.getHost(),
					mConnectUI.getPort(), siteIndex);
			conHelper.setDoNotShowConnections(doNotShowConnections);
			conHelper.setRememberMe(rememberMe);
			conHelper.close();
			imageShell.dispose();
			mConnectUI.doConnect();

		}
		catch (Exception ee)
		{
			// Any failure, including one from doConnect, prints the trace and closes the window.
			ee.printStackTrace();
			imageShell.dispose();
		}
	}

}
