/*
 * A lightweight AWT component that draws one horizontal line across its parent's width, in the
 * colour BeanPool.mTableBorderColor. Its minimum, maximum and preferred sizes are one shared
 * Dimension built in the constructor, which paint later widens to the parent's width. It carries
 * the same type-plus-map data store as the other components.
 */
package oracle.apps.mwa.awt;

import com.sun.java.util.collections.HashMap;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.mwa.awt.beans.BeanPool;

public class MWASeperator extends Component implements MWAConstants
{
    public static final String RCS_ID="$Header: MWASeperator.java 120.1.12010000.3 2013/01/30 19:08:12 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.mwa.awt" );
    private HashMap attrs = null;

    public MWASeperator () {
        this(0,0);
    }

    /**
     * Example: hg 3 and vg 2 give an initial size of 10+6 by 1+4, which is 16x5.
     */
    public MWASeperator (int hg, int vg)
    {
        hGap = hg;vGap = vg;
        size = new Dimension(10 + 2 * hGap, 1 + vGap * 2);
    }

  /**
    * Specify the minimum size of the component.
    *
    * @return The minimum size.
    * @see java.awt.Component
    */
   public Dimension getMinimumSize ()
   {
        // Returns the same Dimension object each time, so a caller that changes it also changes
        // this component's size hints.
        return size;
   }

   // Specify the maximum size of the component.
   public Dimension getMaximumSize ()
   {
       return getMinimumSize ();
   }


   public Dimension getPreferredSize()
   {
      return getMinimumSize ();
   }

   public void paint (Graphics g)
   {
        // Widens the shared size to the parent's width, so later size queries report that width;
        // paint therefore needs a parent.
        size.width = getParent().getSize().width;

        g.setColor(BeanPool.mTableBorderColor);
        // The line sits at height vGap and stops hGap short of each side: with a parent 200 wide
        // and hGap 3, it runs from x 3 to x 197.
        g.drawLine(hGap,vGap,size.width-hGap,vGap);
   }

   Dimension size;
   Color color = new Color (0,0,0);
   int hGap = 0;
   int vGap = 0;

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
