/*
 * Defines a connection screen that collects or holds a host and port, starts the connection and
 * shows status text; it also inherits the members of MWAConstants.
 */
package oracle.apps.mwa.awt.client;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.mwa.awt.MWAConstants;

public interface ConnectUI extends MWAConstants {
  public static final String RCS_ID=
    "$Header: ConnectUI.java 120.1.12010000.3 2013/01/30 19:22:15 devuser noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.mwa.awt.client");  
    
    void doConnect();
    void getHostNameAndPort();
    void setHost(String host);
    void setPort(int port);
    String getHost();
    int getPort();
    void setStatusMessage(String message);
}
