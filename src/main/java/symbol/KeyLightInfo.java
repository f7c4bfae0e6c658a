/*
 * Mutable state and timeout pair, returned by KeyLight.getKeyLightInfo and accepted by
 * setKeyLightInfo.
 */
package symbol;

public class KeyLightInfo
{
    public int state;
    public int timeout;

    public KeyLightInfo( int _state, int _timeout ) 
    { 	
        state = _state;
        timeout = _timeout; 
    }

} // end of KeyLightInfo class
