/*
 * An AWT button that carries its own key/value data. setData and getData keep the KEY_TYPE entry
 * in a String field and put any other key in a map that is created on first use.
 */
package oracle.apps.mwa.awt;

import com.sun.java.util.collections.HashMap;

import java.awt.Button;

import oracle.apps.fnd.common.VersionInfo;

public class MWAButton extends Button implements MWAConstants
{
    public static final String RCS_ID="$Header: MWAButton.java 120.1.12010000.3 2013/01/30 18:56:18 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.mwa.awt" );
  
    public MWAButton()
    {
    }

    public MWAButton( String buttonLabel )
    {
        super( buttonLabel );
    }

    private HashMap attrs ;
    private String  type ;
    
    public void setData(String key, Object value)
    {
        // The type key bypasses the map, so a non-String value here throws ClassCastException.
        if(KEY_TYPE.equals(key)) 
        {
            type = (String) value ;
            return ;
        }
        if(attrs == null)
        {
            attrs = new HashMap();
        }
        attrs.put(key , value); 
    }

    public Object getData(String key)
    {
        if(KEY_TYPE.equals(key)) 
        {
            return type ;
        }
        // If only the type has been stored, the map was never created, so any other key returns
        // null.
        return (attrs == null) ? null : attrs.get(key);
    }
}
