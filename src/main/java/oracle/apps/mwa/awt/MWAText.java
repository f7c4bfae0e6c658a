/*
 * An AWT TextField with the type-plus-map data store, a dirty flag and re-parenting helpers. When
 * its type is TYPE_READ_ONLY_TEXT, its preferred width stretches to fill its MWAPanel grandparent.
 * The stretch reads the size of the MWAPanel two containers up, so a read-only field must sit in a
 * container whose parent is an MWAPanel.
 */
package oracle.apps.mwa.awt;

import com.sun.java.util.collections.HashMap;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Panel;
import java.awt.TextField;

import oracle.apps.fnd.common.VersionInfo;

public class MWAText extends TextField implements MWAConstants
{
    public static final String RCS_ID="$Header: MWAText.java 120.1.12010000.3 2013/01/30 19:09:22 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.mwa.awt" );


    public MWAText( )    {   }




   public MWAText(String s)    {
      super(s) ;
   }

   /**
    * Adds the new, empty field to p at once.
    */
   public MWAText(Panel p, int size)
    {
        mParent = p;
        mParent.add(this);
    }


   private HashMap attrs ;
   private Panel mParent;
   private String  type ;
   private boolean dirty = false ;


   /**
    * Re-adding the field to its current parent passes the constraint to the layout; the field
    * needs a parent already.
    */
   public void setLayoutData(Object grid)
   {
      Container parent = getParent();
      parent.remove(this);
      parent.add(this, grid);
   }

   /**
    * Moves the field to p; a field with no parent throws NullPointerException.
    */
   public void setParent(Panel p)
   {
      getParent().remove(this);
      p.add(this);
   }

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

    /**
     * Starts false; only setDirty changes it.
     */
    public void setDirty(boolean b) { dirty = b;  }

    public boolean isDirty() { return dirty; }

    /**
     * Only read-only fields are widened. In an MWAPanel 240 wide, a field wanting 80 grows to 240
     * and one wanting 300 keeps 300, and other types keep the TextField size.
     */
    public Dimension getPreferredSize()
    {
        Dimension d = super.getPreferredSize();
        if(TYPE_READ_ONLY_TEXT.equals(type))
        {
            // Throws ClassCastException if the grandparent is not an MWAPanel, and
            // NullPointerException if the parent or grandparent is missing.
            MWAPanel panel = (MWAPanel) getParent().getParent();
            Dimension dim = panel.getSize();
            if(d.width < dim.width) d.width = dim.width;
        }
        return d;
    }



}
