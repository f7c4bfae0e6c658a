/*
 * A read-only text area two rows high and ten columns wide, with only a vertical scrollbar. It
 * carries the type-plus-map data store, a dirty flag and the same re-parenting helpers as the
 * other components. The dirty flag is only set and read through setDirty and isDirty.
 */
package oracle.apps.mwa.awt;

import com.sun.java.util.collections.HashMap;

import java.awt.Container;
import java.awt.Panel;
import java.awt.TextArea;

import oracle.apps.fnd.common.VersionInfo;

public class MWAMultiText extends TextArea implements MWAConstants
{
  public static final String RCS_ID="$Header: MWAMultiText.java 120.1.12010000.3 2013/01/30 19:04:27 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(
                RCS_ID, "oracle.apps.mwa.awt" );

    public MWAMultiText(String s)
    {
        // This constructor fixes the rows, columns and scrollbar policy.
        super(s, 2, 10, TextArea.SCROLLBARS_VERTICAL_ONLY);
        // Being non-editable, the area's text changes only through code such as setText.
        this.setEditable(false);        
    }
 

   private HashMap attrs ;
   private Panel mParent;
   private String  type ;
   private boolean dirty = false ;


   /**
    * Re-adds the area to its current parent with the given constraint; it needs a parent already.
    */
   public void setLayoutData(Object grid)
   {
      Container parent = getParent();
      parent.remove(this);
      parent.add(this, grid);
   }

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
     * Starts false, and nothing else in this class changes it.
     */
    public void setDirty(boolean b) { dirty = b;  }

    public boolean isDirty() { return dirty; }

 



}
