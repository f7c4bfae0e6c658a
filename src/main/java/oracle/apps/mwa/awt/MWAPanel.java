/*
 * An AWT Panel whose insets are the platform insets plus an optional extra set given to
 * setOraInsets. Layout managers that read getInsets therefore reserve that extra margin on each
 * side. It carries the same type-plus-map data store as the other components, and both setBounds
 * forms end in Panel's four-int setBounds.
 */
package oracle.apps.mwa.awt;

import com.sun.java.util.collections.HashMap;

import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.Rectangle;

import oracle.apps.fnd.common.VersionInfo;

public class MWAPanel extends Panel implements MWAConstants
{
    public static final String RCS_ID="$Header: MWAPanel.java 120.1.12010000.3 2013/01/30 19:06:01 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.mwa.awt" );
    public MWAPanel()
    {
    }

    public MWAPanel( LayoutManager layout )
    {
        super( layout );
    }
	
    public void setBounds(int x, int y, int width, int height)
    {
      super.setBounds(x, y, width, height);
    }	
 
    public void setBounds(Rectangle r)
    {
	    // Routes through the int overload, so an override of that overload also covers Rectangle
	    // calls.
	    setBounds( r.x, r.y, r.width, r.height );
    }

    /**
     * Null until setOraInsets is called; it holds the caller's Insets object, so later changes to
     * that object alter the margins.
     */
    Insets insets;

    public void setOraInsets(Insets insets)
    {
        this.insets = insets;
    }	
    	
    /**
     * Adds the extras side by side rather than replacing them: a platform top of 2 plus an extra
     * top of 5 gives 7.
     */
    public Insets getInsets()
    {
        Insets in = super.getInsets();
        if(insets != null) {
            in.left   += insets.left;
            in.top    += insets.top;
            in.right  += insets.right;
            in.bottom += insets.bottom; 
        }
        return in;
    }

    private HashMap attrs ;
    private String  type  ;
    public void setData(String key, Object value)
    {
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
        return (attrs == null) ? null : attrs.get(key);
    }
}
