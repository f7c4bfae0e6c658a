/*
 * A lightweight AWT component that draws one image offset by the horizontal and vertical gaps, or
 * a 10x10 outline box when no image is set. Minimum, maximum and preferred size all come from
 * getMinimumSize, which adds the horizontal gap on both sides but the vertical gap only once. It
 * carries the same type-plus-map data store as the other components.
 */
package oracle.apps.mwa.awt;

import com.sun.java.util.collections.HashMap;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Class to display an image.
 */
public class MWAImage extends Component implements MWAConstants
{
    public static final String RCS_ID="$Header: MWAImage.java 120.1.12010000.3 2013/01/30 19:01:34 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.mwa.awt" );

    Image mImage = null;


    /**
     * vgap offsets the drawing from the top; hgap offsets it from the left and is counted twice in
     * the width.
     */
    public MWAImage (int vgap, int hgap)
    {
        vGap = vgap;
        hGap = hgap;
    }

   public MWAImage ()
   {
        this(0,0);
   }

   /**
    * Overrides Component.setSize without calling super, so only the size field changes, not the
    * component's bounds. getMinimumSize and paint later overwrite that field.
    */
   public void setSize(Dimension s)
   {
        size = s;
   }

   /**
    * A null image is ignored, which keeps any earlier image. With this component as observer, AWT
    * getWidth/getHeight return -1 while the image is still loading.
    */
   public void setImage (Image i)
   {
        if (i == null)
          return;

        mImage = i;
        size = new Dimension(mImage.getWidth(this), mImage.getHeight(this));
   }

   public Image getImage ()
   {
      return mImage;
   }

   /**
    * Specify the minimum size of the component.
    *
    * @return The minimum size.
    * @see java.awt.Component
    */
   public Dimension getMinimumSize ()
   {
        // Image size plus the gaps; paint's empty box when there is no image
        if (mImage == null)
           return new Dimension (10 + (hGap * 2), 10 + vGap);

        // Example: a 32x16 image with hGap 2 and vGap 3 gives 32+4 by 16+3, which is 36x19.
        size = new Dimension (mImage.getWidth(this) + (hGap * 2), mImage.getHeight(this)+ vGap);
        return size;
   }

   // Specify the maximum size of the component.
   public Dimension getMaximumSize ()
   {
       // Because minimum, maximum and preferred size are equal, layouts that honour these hints
       // give the component a fixed size.
       return getMinimumSize ();
   }


   public Dimension getPreferredSize()
   {
      return getMinimumSize ();
   }


   /**
    * Draws at (hGap, vGap); when there is no image, the box matches the 10-pixel base used in
    * getMinimumSize.
    */
   public void paint (Graphics g)
   {
        if (mImage == null)
        {
           g.drawRect (hGap, vGap, 10,10);
           return;
        }

        // Refreshes the size field to the raw image size, without the gaps.
        size = new Dimension(mImage.getWidth(this), mImage.getHeight(this));
        g.drawImage (mImage, hGap, vGap, this);
   }

   Dimension  size = null;
   int vGap = 0;
   int hGap = 0;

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
