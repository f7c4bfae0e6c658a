/*
 * Keeps up to ten saved server connections in three parallel lists (site name, host, port), plus
 * an active index, a remember-me flag and a do-not-show flag. These are persisted by Java
 * serialization in ./mwa.obj in the working directory. getInstance lazily builds one shared
 * instance whose constructor loads that file; if loading fails, a default file is written. addSite
 * edits the lists, and populateChoice shows them behind a "New Connection..." entry, so list index
 * i is choice index i+1. close writes the state back in this layout: a Boolean for do-not-show,
 * ten site strings, a Boolean for remember-me, then a user-name string.
 */
package oracle.apps.mwa.awt.utils;

import com.sun.java.util.collections.ArrayList;

import java.awt.Choice;
import java.awt.TextField;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;

public class ConnectionHelper {
	
	public static final String RCS_ID="$Header: ConnectionHelper.java 120.1.12010000.3 2013/01/30 20:14:23 devuser noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.mwa.awt.event");
	
	/**
	 * Created on the first getInstance call and reused afterwards.
	 */
	private static ConnectionHelper mConnectionHelper;
	
	/**
	 * Index into the three parallel lists, or -1 when no site is active.
	 */
	private int mActive = -1;
	private ArrayList mSiteNameList = new ArrayList();
	private ArrayList mHostList = new ArrayList();
	private ArrayList mPortList = new ArrayList();
	private String mUserName = null;
	private boolean mRememberMe = false;
	private boolean mDoNotShowConnections = false;

	TextField hostTextField;
	TextField portTextField;
	
	/**
	 * Marks an unused slot among the ten site strings.
	 */
	private static String EMPTY_SITE = ",,,";
	
	private ConnectionHelper(){
		init();
	}
	
	public static ConnectionHelper getInstance() {
		if(mConnectionHelper == null)
			mConnectionHelper = new ConnectionHelper();
		
		return mConnectionHelper;
	}
	
	public void init() {
		try (FileInputStream fis = new FileInputStream("./mwa.obj")) {
			ObjectInputStream ois = new ObjectInputStream(fis);
			
			mDoNotShowConnections = ((Boolean)ois.readObject()).booleanValue();
      if(LogUtil.isTraceEnabled())  LogUtil.debug("mDoNotShowConnections="+mDoNotShowConnections);
			
			// Exactly ten site strings are read; close writes filled slots before empty ones, so
			// filled entries take the leading indices.
			for(int i=0; i < 10; i++) {
				String site = (String)ois.readObject();
				
				
				if(!EMPTY_SITE.equals(site)) {
					// Example: "Main,srv1,2323,Y" gives name Main, host srv1 and port 2323, and
					// the trailing Y makes slot i the active site.
					StringTokenizer st = new StringTokenizer(site, ",");     
					mSiteNameList.add(i, st.nextToken());
					mHostList.add(i,st.nextToken());
					mPortList.add(i, Integer.decode(st.nextToken()));
					if("Y".equals(st.nextToken()))
						mActive = i;
			      if(LogUtil.isTraceEnabled())  LogUtil.debug("Read site:"+site);
				}
			}
			
			mRememberMe = ((Boolean)ois.readObject()).booleanValue();
      if(LogUtil.isTraceEnabled())  LogUtil.debug("mRememberMe="+mRememberMe);
			mUserName = (String)ois.readObject();
      if(LogUtil.isTraceEnabled())  LogUtil.debug("mUserName="+mUserName);

			fis.close();
		}
		catch(Exception e1) {
      // Any failure, including a missing or malformed file, lands here and writes a default layout
      // using the current flags, ten empty slots and an empty user name.
      if(LogUtil.isDebugModeEnabled())  LogUtil.debug("Exception e1 in ConnectionHelper.java : "+e1);
			try	{
				FileOutputStream fop = new FileOutputStream("./mwa.obj",true);
				ObjectOutputStream os = new ObjectOutputStream(fop);
				
				os.writeObject(new Boolean(mDoNotShowConnections));	
				for(int i=0; i < 10; i++)
					os.writeObject(EMPTY_SITE);
				
				os.writeObject(new Boolean(mRememberMe));	
				os.writeObject("");
	
				os.flush();
				fop.close();
			}
			catch(Exception e2) 	{
        if(LogUtil.isDebugModeEnabled())  LogUtil.debug("Exception e2 in ConnectionHelper.java : "+e2,Logger.LOG_SEVERITY_ERROR);			
      }
		}
	}
	
	public String getUserName(){ 
		// A null or empty stored name, or remember-me being off, yields null.
		if(mRememberMe && !"".equals(mUserName)) 
		  return mUserName; 
		else
		  return null;
	}
	public void setDoNotShowConnections(boolean doNotShow) {
		mDoNotShowConnections = doNotShow;
	}
	
	public void setRememberMe(boolean remember){ 
		mRememberMe = remember; 
	}

	public boolean doNotShowConnections(){ 
		return mDoNotShowConnections; 
	}
	
	public boolean isRememberMe(){ 
		return mRememberMe; 
	}

	public String getActiveHostName() { 
		if(mActive >= 0)
			return (String)mHostList.get(mActive);
		else
			return null;
	}

	public int getActivePort() { 
		if(mActive >= 0)
			return ((Integer)mPortList.get(mActive)).intValue();
		else
			return -1;
	}

	public String getHostName() { 
		// Returns the active host only when do-not-show is set; otherwise null, even if a site is
		// active.
		if(mDoNotShowConnections && mActive >= 0)
			return (String)mHostList.get(mActive);
		else
			return null;
	}
	
	public int getPort() { 
		if(mDoNotShowConnections && mActive >= 0)
			return ((Integer)mPortList.get(mActive)).intValue();
		else
			return -1;
	}

	/**
	 * idx is a list index, not a choice index; an out-of-range value throws.
	 */
	public String getHostName(int idx) { 
		return (String)mHostList.get(idx);
	}
	
	public int getPort(int idx) { 
		return ((Integer)mPortList.get(idx)).intValue();
	}
	
	public void addSite(String name, String host, int port, int currentIdx) {
		// A blank name is derived from the host up to its first dot, so "alpha.beta" becomes
		// "alpha"; a host with no dot, or one starting with a dot, is used whole.
		if(name == null || "".equals(name.trim()) ) {
		  if(host.indexOf('.') > 0)
			  name = host.substring(0, host.indexOf('.'));
		  else
			  name = host;
		}
		
		// currentIdx is the choice index; 0 stands for a new connection
		mActive = currentIdx-1;
		// A new site is appended; if that makes eleven entries (mActive == 10), the oldest is
		// dropped and mActive becomes 9.
		if(currentIdx == 0) {
			mSiteNameList.add(name);
			mHostList.add(host);
			mPortList.add(Integer.valueOf(port+""));
			mActive = mSiteNameList.size()-1;
			
			if(mActive == 10) {
				mSiteNameList.remove(0);
				mHostList.remove(0);
				mPortList.remove(0);
				
				mActive--;
			}
		}
		else {
			// An existing site keeps its name, while its host and port are replaced in place at
			// the same index.
			mHostList.remove(mActive);
			mPortList.remove(mActive);
			mHostList.add(mActive, host);
			mPortList.add(mActive, Integer.valueOf(port+""));
		}
	}
	
	/**
	 * Returns null when no sites are saved. Otherwise it defaults the active site to the first and
	 * selects it; for example, two sites with mActive -1 give mActive 0 and choice index 1.
	 */
	public Choice populateChoice(Choice choice) {
		choice.add("New Connection...");
		
		int count = 1;
		for(;count <= mSiteNameList.size(); count++) {
			choice.add((String)mSiteNameList.get(count-1));
		}
		
		if(count <= 1)
			choice = null;
		
		if(mActive == -1 && count > 1)
			mActive = 0;
		
		if(choice != null)
		  choice.select(mActive+1);
		
		return choice;
	}	

	public void close() {
		try {
			// Opened without append, so the whole file is rewritten; only the first ten sites are
			// kept, and the active one is tagged Y.
			FileOutputStream fop = new FileOutputStream("./mwa.obj",false);
			ObjectOutputStream os = new ObjectOutputStream(fop);
			
			os.writeObject(new Boolean(mDoNotShowConnections));	
			for(int i=0; i < 10; i++) {
				if(i < mSiteNameList.size())
					os.writeObject(mSiteNameList.get(i)+","+ mHostList.get(i)+","+ mPortList.get(i) + (mActive == i? ",Y": ",N"));
				else
					os.writeObject(EMPTY_SITE);
			}
			os.writeObject(new Boolean(mRememberMe));
			// The user-name slot is written as an empty string.
			os.writeObject("");
		
			os.flush();
			fop.close();
		}
		catch(Exception e) {
      if(LogUtil.isDebugModeEnabled())  LogUtil.debug("Exception in ConnectionHelper.close() : "+e,Logger.LOG_SEVERITY_ERROR);			
		}
	}
	
	/**
	 * These host and port fields are only stored references set by other code; this class never
	 * reads their contents.
	 */
	public TextField getHostComponent() {
		return hostTextField;
	}
	
	public TextField getPortComponent() {
		return portTextField;
	}
	
	public void setHostComponent(TextField tf) {
		hostTextField = tf;
	}
	
	public void setPortComponent(TextField tf) {
		portTextField = tf;
	}
}
