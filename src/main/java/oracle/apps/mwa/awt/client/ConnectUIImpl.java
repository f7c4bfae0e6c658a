/*
 * Builds the start-up connection window and launches the client once a host and port are known.
 * getHostNameAndPort first initialises Render. If ConnectionHelper says the window should be
 * skipped and holds a non-null host and a positive port, it calls doConnect straight away.
 * Otherwise it lays out site, host, port, log-level and don't-show rows plus Connect and Cancel
 * buttons in a grid panel, registers one ConnectListener built with this object on them, and shows
 * the frame. doConnect copies mHost and mPort into Render, creates an MWAClient, and starts Render
 * and then the client; an exception in either method ends the process with status -1.
 */
package oracle.apps.mwa.awt.client;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.mwa.awt.MWALabel;
import oracle.apps.mwa.awt.MWAPanel;
import oracle.apps.mwa.awt.MWASeperator;
import oracle.apps.mwa.awt.beans.BeanPool;
import oracle.apps.mwa.awt.event.ConnectListener;
import oracle.apps.mwa.awt.event.J2MEWindowListener;
import oracle.apps.mwa.awt.layout.OraGridLayout;
import oracle.apps.mwa.awt.layout.OracleWindow;
import oracle.apps.mwa.awt.utils.ConnectionHelper;
import oracle.apps.mwa.awt.utils.LockUtil;
import oracle.apps.mwa.awt.utils.LogUtil;
import oracle.apps.mwa.awt.utils.Util;

/**
 *  Implementation of the ConnectUI interface.
 */
public class ConnectUIImpl implements ConnectUI
{
  public static final String RCS_ID=
    "$Header: ConnectUIImpl.java 120.1.12010000.3 2013/01/30 19:21:30 devuser noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.mwa.awt.client");  


  /**
   * Host and port passed to Render by doConnect; they are filled from ConnectionHelper in the skip
   * path or through setHost and setPort.
   */
  String mHost;
  int mPort;
  /**
   * Created before the skip check, so it is set even when the form is never shown.
   */
  OracleWindow oracleWindow;
  Render render=null;

  public ConnectUIImpl()
  {
    // Kept so that getHostNameAndPort and doConnect both work on the same Render object.
    render = Render.getInstance();
  }

  public void getHostNameAndPort()
  { 
    if (LogUtil.isTraceEnabled())
      LogUtil.debug("in getHostNameAndPort before initParameters()");
      
    try 
    {
      // Runs first, before any render field such as shell or corpBrandImg is read below.
      render.initParameters();
      
      if (LogUtil.isTraceEnabled())
       LogUtil.debug("in getHostNameAndPort after initParameters()");

      final Frame f = new Frame();
      f.setTitle("Oracle Mobile");
      f.setBackground(BeanPool.mBGColor);
      // The frame starts at the shell's bounds and cannot be resized by the user.
      f.setBounds(render.shell.getBounds());
      f.setResizable(false);
      f.addWindowListener(new J2MEWindowListener(true));  

      // build the request rows and the button bar
      oracleWindow = new OracleWindow();
      oracleWindow.setName("OracleWindow");

      // Colour mode uses a fixed hex colour instead of BeanPool.mBGColor.
      if (MWAClient.COLOR_MODE) {
	  oracleWindow.setBackground(BeanPool.createColorFromHex("#000000"));
      } else {
	  oracleWindow.setBackground(BeanPool.mBGColor);
      }

      if (LogUtil.isTraceEnabled())
        LogUtil.debug("before ConnectionHelper.getInstance()");         
      // boolean to check whether the connect window should not be shown
      // if this is false and other than the first time, user expecting this window
      // to show.
      
      ConnectionHelper connectionHelper = ConnectionHelper.getInstance();

      if (LogUtil.isTraceEnabled())
        LogUtil.debug("after ConnectionHelper.getInstance()");
        
      // The skip path needs both a non-null host and a port above zero; otherwise the form is
      // built even when the don't-show setting is on, so a stored port of 0 falls through to the
      // form.
      if (connectionHelper.doNotShowConnections())
      {
        mHost=connectionHelper.getHostName();
        mPort=connectionHelper.getPort();
        if ((mHost != null) && (mPort > 0))
        {
          if (LogUtil.isTraceEnabled())
            LogUtil.debug("returning host "+mHost+":"+mPort);
            
          // don't show the connect panel. Connect directly
          doConnect();
          // Returns before any widget is created, so the frame built above is never shown in this
          // path.
          return;
        }
      }

      // for now, let's have the ConnectPanel as a panel within this window
      Panel connectPanel = new Panel();
      connectPanel.setName("ConnectOracleWindow");
      if (MWAClient.COLOR_MODE) {
	  connectPanel.setBackground(BeanPool.createColorFromHex("#000000"));
      } else {
	  connectPanel.setBackground(BeanPool.mBGColor);
      }

      OraGridLayout ogl = new OraGridLayout(3,false);
      ogl.marginHeight = 0;
      ogl.marginWidth = 0;
      connectPanel.setLayout(ogl);
      // This replaces the background set just above, so in colour mode the panel ends up "#9999ff"
      // rather than the colour chosen earlier.
      if (!MWAClient.COLOR_MODE) 
          connectPanel.setBackground(BeanPool.mBGColor);
      else
          connectPanel.setBackground(BeanPool.createColorFromHex("#9999ff"));
      connectPanel.setFont(BeanPool.dataFont);

      if (LogUtil.isTraceEnabled())
        LogUtil.debug("before MWAProperties.getProperties()");

      // Called only for its effect; the return value is not used here.
      MWAProperties.getProperties();
      
      Choice cSites = null;
      
      // register all listsners with this object
      final ConnectListener listener = new ConnectListener(this, f, connectPanel);
      
      // create all the form widgets
      Label siteLabel = new Label("Site:");
      siteLabel.setFont(BeanPool.dataFont);
      connectPanel.add(siteLabel, BeanPool.getOraGridData("pmt"));
      
      cSites = new Choice();
      cSites.setFont(BeanPool.dataFont);
      if (LogUtil.isTraceEnabled())
        LogUtil.debug("before populateChoice()");         
      // The result is reassigned because populateChoice may return null, and the code below then
      // uses a free-text field in place of the choice.
      cSites = connectionHelper.populateChoice(cSites);

      if (LogUtil.isTraceEnabled())
        LogUtil.debug("after populateChoice()");         
        

      // With a site list, the choice gets item and key listeners; without one, a text field preset
      // to "My Site 1" takes the same "site" name and gets key and focus listeners instead.
      if (cSites != null) 
      {
	        cSites.setName("site");
	        cSites.addItemListener(listener);
	    cSites.addKeyListener(listener);
          connectPanel.add(cSites, BeanPool.getOraGridData("txtReq"));
      } 
      else
      {
          TextField siteText = new TextField();
          siteText.setFont(BeanPool.dataFont);
          siteText.setText("My Site 1");
          siteText.setName("site");
          siteText.setBackground(BeanPool.mRTBGColor);
          siteText.addKeyListener(listener);
          siteText.addFocusListener(listener);
          connectPanel.add(siteText, BeanPool.getOraGridData("txtReq"));
          connectPanel.validate();
      }

      Label hostLabel = new Label("Host Name:");
      hostLabel.setFont(BeanPool.dataFont);
      TextField hostText = new TextField();
      hostText.setFont(BeanPool.dataFont);
      
      // The host and port fields start from ConnectionHelper's active values and are registered
      // with it through the set...Component calls.
      hostText.setText(connectionHelper.getActiveHostName());
	        
      hostText.setName("host");
	    hostText.setBackground(BeanPool.mRTBGColor);
      hostText.addKeyListener(listener);
      hostText.addFocusListener(listener);

      // save this component so when the user selects a site name from the
      // choice, we are able to update it.
      connectionHelper.setHostComponent(hostText);
	    
	    // now add the label and the text component to the panel
      connectPanel.add(hostLabel,BeanPool.getOraGridData("pmt"));
      connectPanel.add(hostText, BeanPool.getOraGridData("txtReq"));
      // end of host portion

      // port portion 
      Label portLabel = new Label("Port:");
      portLabel.setFont(BeanPool.dataFont);
      TextField portText = new TextField();
      portText.setFont(BeanPool.dataFont);

      // A port of zero or less shows as an empty field instead of "0"; a port of 8000 shows as
      // "8000".
      int port = connectionHelper.getActivePort();
      if (port > 0)
        portText.setText(port+"");
      else
        portText.setText("");

      portText.setName("port");
      portText.setBackground(BeanPool.mRTBGColor);
      portText.addKeyListener(listener);
      portText.addFocusListener(listener);
      
      // save this component so when the user selects a site name from the
      // choice, we are able to update it.
      connectionHelper.setPortComponent(portText);

      // now add the label and the text component to the panel
      connectPanel.add(portLabel,BeanPool.getOraGridData("pmt"));
      connectPanel.add(portText, BeanPool.getOraGridData("txtReq"));

      Label logLabel = new Label("Log Level:");
      logLabel.setFont(BeanPool.dataFont);
      connectPanel.add(logLabel, BeanPool.getOraGridData("pmt"));
      Choice logChoice = new Choice();
      logChoice.setFont(BeanPool.dataFont);
      // The items are added in this order, so index 0 is None and index 3 is Trace; AWT selects
      // the first item, None, by default.
      logChoice.add("None");
      logChoice.add("Error");
      logChoice.add("Debug");
      logChoice.add("Trace");

      logChoice.setName("log");
      logChoice.addKeyListener(listener);
      connectPanel.add(logChoice, BeanPool.getOraGridData("txtReq"));

      Label show = new Label(": Don't show this window again");
      show.setFont(BeanPool.dataFont);
      Checkbox showcb = new Checkbox();
      showcb.setFont(BeanPool.dataFont);
      // The box can only start checked here when the skip path was refused because of a null host
      // or a port that is not positive.
      showcb.setState(connectionHelper.doNotShowConnections());
      showcb.setName("show");
      showcb.addKeyListener(listener);
      connectPanel.add(showcb, BeanPool.getOraGridData("pmt"));
      connectPanel.add(show, BeanPool.getOraGridData("txtReq"));

      // create the button panel and add the ok/cancel panels to it
      MWAPanel groupBoxPanel = new MWAPanel ();
      groupBoxPanel.setFont(BeanPool.dataFont);
      OraGridLayout oraGridLayout = new OraGridLayout (2,false);
      oraGridLayout.horizontalSpacing=2;
      oraGridLayout.marginHeight = 2;
      oraGridLayout.marginWidth = 2;
      groupBoxPanel.setLayout (oraGridLayout);
      groupBoxPanel.setName ("btnBar");
      groupBoxPanel.setBackground (BeanPool.mBGColor);    
      groupBoxPanel.setData ("type", "btnBar");
      connectPanel.add(groupBoxPanel, BeanPool.getOraGridData("btnBar")); 


      // add MWASeperator - The seperator requires individual row elems of 0
      // So we add another panel on top of the button bar. 
      MWALabel emptyLabel = new MWALabel ();
      emptyLabel.setText ("");
      connectPanel.add(emptyLabel, BeanPool.getOraGridData("pmt")); 

      MWASeperator separator = new MWASeperator (0,0);
      separator.setData ("type", "line");
      groupBoxPanel.add(separator, BeanPool.getOraGridData("line")); 

      Button connect = new Button("Connect");
      connect.addActionListener(listener);
      connect.addKeyListener(listener);
      connect.setName("connect");
      connect.setBackground(BeanPool.mTableBGColor);

      
        // Cancel gets the explicit action command "CANCEL", while Connect keeps the AWT default,
        // which is its label.
        Button cancel = new Button ("Cancel");
        cancel.setActionCommand ("CANCEL");
        cancel.setName("cancel");
        cancel.setBackground(BeanPool.mTableBGColor);
        cancel.addActionListener (listener);
    	cancel.addKeyListener(listener);

      groupBoxPanel.add (connect, BeanPool.getOraGridData("btn")); 
      groupBoxPanel.add (cancel, BeanPool.getOraGridData("btn")); 
      
      // Branding and the table panel go to the window before the window is added to the frame.
      oracleWindow.setCorporateBranding(render.corpBrandImg);
      oracleWindow.setTablePanel(connectPanel);
    
      oracleWindow.setTitle("Connect...");
      oracleWindow.setStatusMessage("");
      f.add(oracleWindow);
      // The frame is filled, then sized, centred, shown and raised, in that order.
      Render.getInstance().initWindowSize(f);
      Util.centerWindow(f);
      f.show();
      f.toFront();
    } 
    catch(Exception ex)
   {
     // The exception is logged only when logging is on, and the process then exits with -1, so any
     // failure while building the form ends the client.
     if (LogUtil.isLogEnabled())
      LogUtil.debug(ex);
      System.exit(-1);
    }
  }

  public void doConnect()
  {
    try
    {
      // Render gets the host and port before MWAClient is built with the same values.
      render.mHost = mHost;
      render.mPort = mPort;
      
      // The lock object taken from Render is passed to the new client.
      LockUtil lock = render.getLockUtil();

      if (LogUtil.isTraceEnabled())
        LogUtil.debug("Done instantiating Render.");

      MWAClient inst = new MWAClient(lock, render, render.mHost, render.mPort);
      
      if (LogUtil.isTraceEnabled())
        LogUtil.debug("Done instantiating MWAClient");
        
      
      // Render is started before the client instance.
      render.start();
      inst.start();

      if (LogUtil.isTraceEnabled())
        LogUtil.debug("Done StartGUI....");
    } 
    catch (Exception ex) 
   {
      // Unlike getHostNameAndPort, this path prints the stack trace whatever the log settings are,
      // then exits with -1.
      ex.printStackTrace();
      System.exit(-1);
    }
  }

  public void setHost(String host)
  {
    mHost=host;
  }

  public void setPort(int port)
  {
    mPort=port;
  }

  public String getHost()
  {
    return mHost;
  }

  public int getPort()
  {
    return mPort;
  }

  public void setStatusMessage(String message)
  {
    // Throws NullPointerException if called before getHostNameAndPort has created oracleWindow.
    oracleWindow.setStatusMessage(message);
  }
}
