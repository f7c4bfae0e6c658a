package oracle.apps.mwa.awt.beans;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.Iterator;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Image;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.net.URL;
import java.util.Properties;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.mwa.awt.MWAButton;
import oracle.apps.mwa.awt.MWAChoice;
import oracle.apps.mwa.awt.MWAConstants;
import oracle.apps.mwa.awt.MWAImage;
import oracle.apps.mwa.awt.MWALabel;
import oracle.apps.mwa.awt.MWAMultiText;
import oracle.apps.mwa.awt.MWAPanel;
import oracle.apps.mwa.awt.MWASeperator;
import oracle.apps.mwa.awt.MWAText;
import oracle.apps.mwa.awt.client.MWAProperties;
import oracle.apps.mwa.awt.client.Render;
import oracle.apps.mwa.awt.event.J2MEItemListener;
import oracle.apps.mwa.awt.event.J2MEKeyListener;
import oracle.apps.mwa.awt.event.J2MEMouseListener;
import oracle.apps.mwa.awt.event.LOVButtonListener;
import oracle.apps.mwa.awt.event.TableMouseHandler;
import oracle.apps.mwa.awt.layout.OraFlowLayout;
import oracle.apps.mwa.awt.layout.OraGridData;
import oracle.apps.mwa.awt.utils.LogUtil;
import oracle.apps.mwa.awt.utils.Logger;

/**
 * This class acts as a cache for the components and beans that are placed
 * on the MWA frame panel.
 * Components are given back to this pool when they are no longer needed
 * and are reused when a screen is built again, which avoids creating new
 * components on each screen load/refresh.
 * <p>
 * A caveat at this time is that a bean can only be released once,
 * so if you release twice you will also manually need to remove the
 * object from the container or else you will have it in the cache
 * twice.
 */
public class BeanPool implements MWAConstants {
   public static final String RCS_ID="$Header: BeanPool.java 120.3.12010000.3 2013/01/30 19:11:16 devuser noship $";
   public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.mwa.awt.beans");


  //This is a common cache for the beans that are shared 
  //by all the frame panel objects.
  private static HashMap beanCache = new HashMap(5);

  //This is a common cache for the beans that have the values of how many of the beans
  //of this type are allocated
  private static HashMap beanCountCache = new HashMap(5);

  private static int maxPrompts;
  private static int maxTableComponents;

  public static  Font fieldFont;
  public static  Font dataFont;
  public static  Font headerFont;

  static Image mLOVImage = null;
  static Image mFlexImage = null;
  /**
   * Gives each LOV image a distinct name. It is shared by all pools and never reset.
   */
  private static int LOV_IMAGE_Counter=0;

  // used for creating quick componeants
  private J2MEKeyListener keyListener;
  private LOVButtonListener lovButtonListener;
  public TableMouseHandler tableMouseHandler;
  private  J2MEMouseListener mouseListener; 

  //this is the parent reference for the MWAFramePanel
  //to add a primitive to
  private Container mParent;

  public static Color mBGColor;

  public static Color mTitleColor;
  public static Color mTableBGColor;
  public static Color mGrayColor;
  public static Color mRTBGColor;
  public static Color mROColor;
  public static Color mTableBorderColor;

  public static boolean mShowLOVIcon=false;
  /**
   * Static, so every pool shares one list index even though the accessors are instance methods.
   */
  public static int listCurrentIndex=0;
  public static int listCount = 0;

  static {
    // Runs once at class load, so the fonts and colours exist before any pool builds components.
    initParameters();
  }

  public BeanPool(Container parent) {
    super();
    this.mParent = parent;
    keyListener = new J2MEKeyListener();
    lovButtonListener = new LOVButtonListener();
    mouseListener = new J2MEMouseListener();
  }

  /**
   * Logs one line per cached type: how many are in the cache, and the outstanding count held as a
   * decimal string.
   */
  private void printCache() {
    Iterator iter = beanCache.keySet().iterator();
    while ( iter.hasNext() ) {
      String key = (String) iter.next();
      ArrayList al = (ArrayList) beanCache.get(key);
      String count = (String)beanCountCache.get(key);
      if ( LogUtil.isDebugModeEnabled() ) {
    	  LogUtil.debug("Cache Info for " + key + ", Total in Cache=" + al.size() + "(" + count + ")", Logger.LOG_SEVERITY_ERROR);
      }
    }
  }

  /**
   * Any failure only gets logged and stops the rest of the setup. A missing MaxPrompts or
   * MaxTableComponents makes parseInt throw NumberFormatException before any font or colour is
   * set. Values assigned before the failure stay; the rest keep their earlier values, which are
   * null on the first run.
   */
  public static void initParameters() {
    Properties props = null;
    int fontSize = 12;
	
    try {
      props = MWAProperties.getProperties();
      maxPrompts = Integer.parseInt(props.getProperty("mwa.gui.MaxPrompts"));
      maxTableComponents = Integer.parseInt( props.getProperty("mwa.gui.MaxTableComponents"));

      String sizeStr = props.getProperty("mwa.gui.FontSize");
      String pFont = props.getProperty("mwa.gui.PromptFontName");
      if((pFont == null) || (pFont.trim().length() == 0)) {
        pFont = "Arial";
      } else {
        // Underscores in the property stand for spaces. Example: Courier_New becomes Courier New.
        pFont = pFont.replace('_', ' ');
      }
      String fFont = props.getProperty("mwa.gui.InputFontName");
      if((fFont == null) || (fFont.trim().length() == 0)) {
        fFont = "Arial";
      } else {
        fFont = fFont.replace('_', ' ');
      }
      // The size defaults to 12 when absent or blank. A non-numeric value aborts the remaining
      // setup.
      if(sizeStr != null && sizeStr.trim().length() != 0) {
        fontSize = Integer.parseInt(sizeStr);
      }

      // Prompts use the prompt font plain, input data the input font bold, and headers the prompt
      // font bold, all at the same size.
      fieldFont = new Font(pFont,Font.PLAIN,fontSize);
      dataFont = new Font(fFont,Font.BOLD,fontSize);
      headerFont = new Font(pFont,Font.BOLD,fontSize);

      String bgColor = props.getProperty("mwa.gui.BackgroundColor");
      String ptColor = props.getProperty("mwa.gui.PageTitleColor");
      String tbgColor = props.getProperty("mwa.gui.TableBackgroundColor");
      String roColor = props.getProperty("mwa.gui.ReadOnlyTextColor");
      String grColor = props.getProperty("mwa.gui.GrayColor");
      String rtbgColor = props.getProperty("mwa.gui.RequiredTextBackGroundColor");
      String tbColor = props.getProperty  ("mwa.gui.TableBorderColor");

      mBGColor = createColorFromHex(bgColor,   "#FFFFFF");
      mTitleColor = createColorFromHex(ptColor, "#336699");
      mTableBorderColor = createColorFromHex(tbColor,   "#cccc99");
      mTableBGColor = createColorFromHex(tbgColor, "#F7F7E7");
      mGrayColor = createColorFromHex(grColor, "#CCCCCC");
      mRTBGColor = createColorFromHex(rtbgColor, "#FFFFCC");
      mROColor = createColorFromHex(roColor, "#000000");

      String showLovIconProp=null; 
      boolean oldValue=mShowLOVIcon;
      showLovIconProp=props.getProperty("mwa.gui.showLovIcon");
      // Only a case-insensitive TRUE turns the icon on. An absent or any other value turns it off.
      if ( "TRUE".equalsIgnoreCase(showLovIconProp)     ) 
         mShowLOVIcon=true;
      else
         mShowLOVIcon=false;
      if (mShowLOVIcon)
      {
         try {
            // Images are loaded through the default Toolkit from resources beside Render. A
            // failure is rethrown to the outer catch, which skips handleChange.
            URL url=Render.class.getResource("searchicon.gif");
            mLOVImage = Toolkit.getDefaultToolkit().getImage(url);
            url=Render.class.getResource("flex.gif");
            mFlexImage = Toolkit.getDefaultToolkit().getImage(url);
         }
         catch(Exception e2) {
           if ( LogUtil.isLogEnabled() ) {
             LogUtil.debug("Error reading image files searchicon.gif" );
           }
           throw e2;
         }
      } else {
        if ( LogUtil.isLogEnabled() ) {
          LogUtil.debug("LOV Image is defined not to display", Logger.LOG_SEVERITY_WARNING);
        }
      }
      // refresh the grid data of the cached LOV fields
      if (oldValue || mShowLOVIcon) {
        handleChange();
      }
    } catch (Exception e) {
      if ( LogUtil.isLogEnabled() ) {
        LogUtil.debug(e);
      }
    }
  }

  /**
   * Maps a component type to its layout constraints. A prompt (span 1) plus a field (span 2), or
   * an LOV (1) plus its icon (1), add up to 3, the span of full-width types. Unknown types get a
   * default OraGridData. The type is always stored on the result.
   */
  public static OraGridData getOraGridData(String type) {
    OraGridData gdata = null;
    if("lov".equals(type) || "lovReq".equals(type) ) {
      gdata = new OraGridData();
      gdata.horizontalAlignment = 4;

      gdata.grabExcessHorizontalSpace = true;
      gdata.horizontalSpan = 1;
      // Without the icon, the LOV field also takes the icon's column.
      if (!mShowLOVIcon)
        gdata.horizontalSpan = 2;
    }else if("line".equals(type) || "bLine".equals(type) ) {
      gdata = new OraGridData();
      gdata.horizontalAlignment = 4;
      gdata.grabExcessHorizontalSpace = true;
      gdata.horizontalSpan = 3;
    }else if("multitxt".equals(type) ) {
      gdata = new OraGridData();
      gdata.horizontalAlignment = 4;
      gdata.verticalAlignment = 4;
      gdata.grabExcessHorizontalSpace = true;
      gdata.grabExcessVerticalSpace = true;
      gdata.horizontalSpan = 3;
      gdata.verticalSpan = 2;      
    }else if("btnBar".equals(type)) {
      gdata = new OraGridData();
      gdata.horizontalAlignment = 4;
      gdata.verticalAlignment = 1;
      gdata.grabExcessHorizontalSpace = true;
      gdata.horizontalSpan = 2;
    }else if("cPmt".equals(type) ) {
      gdata = new OraGridData();
      gdata.horizontalAlignment = 2;
      gdata.grabExcessHorizontalSpace = true;
      gdata.horizontalSpan = 3;
    }else if("readOnly".equals(type) || 
             "txt".equals(type)      ||
             "txtReq".equals(type)   ||
             "pwtxt".equals(type)    ||
             "choice".equals(type)   ) {
      gdata = new OraGridData();
      gdata.horizontalAlignment = 4;
      gdata.grabExcessHorizontalSpace = false;
      gdata.horizontalSpan = 2;
    }else if("pmt".equals(type)) {
      gdata = new OraGridData();
      gdata.horizontalAlignment = 3;
      gdata.grabExcessHorizontalSpace = false;
      gdata.horizontalSpan = 1;
    }else if("lovImg".equals(type)  || 
             "btn".equals(type)     ) {  // the button also uses the following grid definition
      gdata = new OraGridData();
      gdata.horizontalAlignment = 1;
      gdata.grabExcessHorizontalSpace = false;
      gdata.horizontalSpan = 1;
    }

    if(gdata == null) {
      gdata = new OraGridData();
    }
    gdata.type = type;
    return gdata;
  }

  /**
   * Returns a component to the pool by its type. Buttons and choices get a fixed type; the others
   * use the type stored on them. MWA_ beans are not accepted here and go through releaseBean
   * directly.
   */
  public void freeComponent(Component toBeFreed) {
    String componantType = null;

    if(toBeFreed instanceof MWAButton) {
      componantType = "btn";
    }
    else
    if(toBeFreed instanceof MWAText) {
      //component type will be stored in MWAText.setData("type")
      componantType = (String)((MWAText)toBeFreed).getData("type");
    }
    else
    if(toBeFreed instanceof MWAChoice) {
      componantType = "choice";
    }
    else
    if(toBeFreed instanceof MWALabel) {
      //component type will be stored in MWALabel.setData("type")
      componantType = (String)((MWALabel)toBeFreed).getData("type");
    }
    else
    if(toBeFreed instanceof MWAPanel) {
      //component type will be stored in MWAPanel.setData("type")
      componantType = (String)((MWAPanel)toBeFreed).getData("type");
    }
    else
    if(toBeFreed instanceof MWAImage) {
      //component type will be stored in MWAImage.setData("type")
      componantType = (String)((MWAImage)toBeFreed).getData("type");
    }
    else
    if(toBeFreed instanceof MWASeperator) {
      //component type will be stored in MWASeperator.setData("type")
      componantType = (String)((MWASeperator)toBeFreed).getData("type");
    }
    else
    if(toBeFreed instanceof MWAMultiText) {
      //component type will be stored in MWAMultiText.setData("type")
      componantType = (String)((MWAMultiText)toBeFreed).getData("type");
    }
    //this will put the component in the cache based on the value passed.                
    if("cPmt".equals(componantType)     ||
       "bLine".equals(componantType)    ||
       "line".equals(componantType)     ||
       "readOnly".equals(componantType) ||
       "pmt".equals(componantType)      ||
       "txt".equals(componantType)      ||
       "choice".equals(componantType)   ||
       "txtReq".equals(componantType)   ||
       "lov".equals(componantType)      ||
       "lovReq".equals(componantType)   ||
       "pwtxt".equals(componantType)    ||
       "lovImg".equals(componantType)   ||
       "btn".equals(componantType)      ||   
       "btnBar".equals(componantType)   ||
       "multitxt".equals(componantType)) {
      releaseBean(componantType, toBeFreed);
    }
    else {
      // Types outside the list, such as dffImg or a null type, are never cached.
      if ( LogUtil.isLogEnabled() ) {
        LogUtil.debug("DEVELOPER EXCEPTION: Could not cache component (" +
              toBeFreed.getClass().getName() + ") " +
              toBeFreed.toString(), Logger.LOG_SEVERITY_ERROR);
      }
      // An uncached component is removed from its parent. With no parent it is hidden and shrunk
      // to zero size instead.
      Container parent = toBeFreed.getParent();
      if(parent != null) {
        parent.remove(toBeFreed);
      }
      else {
	      if ( LogUtil.isLogEnabled() ) {
	        LogUtil.debug("DEVELOPER EXCEPTION: Could not find parent for component being checked in (" +
	              toBeFreed.getClass().getName() + ") " +
	              toBeFreed.toString(), Logger.LOG_SEVERITY_ERROR);
	      }
        toBeFreed.setVisible(false);
        toBeFreed.setBounds(0, 0, 0, 0); 
      }
    }
  }

  /**
   * Types starting with MWA_ are BaseBeans, which are reset and cached as they are. Every other
   * type must be a Component with a parent; it is detached, cleared and cached. The outstanding
   * count drops by one, so a first release of a type leaves it at -1.
   */
  public void releaseBean(String type, Object bean) {
    Component freed = null;
    if(bean instanceof Component) {
      freed = (Component)bean;
    }
    ArrayList list = (ArrayList)beanCache.get(type);
    String count = (String)beanCountCache.get(type);
    if(list == null) {
      list = new ArrayList(5);
      count = "0";
    }
    // Now we need to put the component back in the cache    
    if(type.startsWith("MWA_")) {
      list.add(refreshBean((BaseBean)bean));
    }
    else {
      // Detaching here lets a later getComponentInternal re-add the component with its stored grid
      // data at the end of the parent.
      freed.getParent().remove(freed);
      refreshBean(freed);
      list.add(freed);
    }
    int valInt = Integer.parseInt(count);
    valInt--;
    beanCache.put(type, list);
    beanCountCache.put(type, Integer.toString(valInt));
  }


  /**
   * Clears only the visible content. Listeners, type and grid data stay on the component for
   * reuse.
   */
  private Component refreshBean(Component freed) {
    if(freed instanceof MWAChoice) {
      ((MWAChoice)freed).removeAll();
    }
    else
    if(freed instanceof MWALabel) {
      ((MWALabel)freed).setText("");
    }
    else
    if(freed instanceof MWAText) {
      ((MWAText)freed).setText("");
    }
    else 
    if(freed instanceof MWAMultiText) {
      ((MWAMultiText)freed).setText("");
    }    
    else
    if(freed instanceof MWAButton) {
      ((MWAButton)freed).setLabel("");
    }
    return freed;
  }
  
  /**
   * Resets each bean to a neutral state. A horizontal line keeps "-" as its label.
   */
  private BaseBean refreshBean(BaseBean freed) {
    if(freed instanceof ButtonBean) {
      freed.setLabel("");
      ((ButtonBean)freed).setHotKey(' ');
    }
    else if(freed instanceof HorizontalLineBean) {
      freed.setLabel("-");
    }    
    else if(freed instanceof ListBean) {
      freed.setLabel("");
    }
    else if(freed instanceof ReverseTextBean) {
      freed.setLabel("");
    }
    else if(freed instanceof TextInputBean) {
      freed.setLabel("");
      ((TextInputBean)freed).setText("");
      ((TextInputBean)freed).setRequired(false);
      ((TextInputBean)freed).setReadOnly(false);
      ((TextInputBean)freed).setType(TextInputBean.TYPE_TEXT);
    }
    else if(freed instanceof ChoiceBean) {
      ((ChoiceBean)freed).setOptions(null);
    }
    return freed;
  }
  /**
   * 
   * Get a MWALabel, sets the label and returns object
   *
   * @param  label  label for the MWALabel
   * @return label   MWALabel Object
   */
  public MWALabel getPrompt(String label) {
    MWALabel lb = getPrompt();
    lb.setText(label);
    return lb;
  }

  /**
   *
   * Get a center aligned MWALabel, sets the label and returns object  
   *
   * @param  label  label for the MWALabel
   * @return label   MWALabel Object
   */
  public MWALabel getCenterPrompt(String label) {
    MWALabel lb = getCenterPrompt();
    lb.setText(label);
    return lb;
  }

    /**
   *  
   * Get a MWAText, required or optional
   *
   * @param  required is this required data or optional
   * @return mt returns MWAText object
   */
  public MWAText getTextField(boolean required) {
    if(required) {
      return (MWAText)getComponent("txtReq");
    }
    else {
      return (MWAText)getComponent("txt");
    }
  }   
   /**
    * Required and optional LOVs are pooled separately because their backgrounds differ.
    */
   public MWAText getLOV(boolean required ) {
    if(required) {
         return (MWAText)getComponent("lovReq");
    }
    else {
         return (MWAText)getComponent("lov");
    }
  }

  /**
   *
   * Get a paassword MWAText
   *
   * @return mt returns MWAText object with echo chars set to '*'
   */
  public MWAText getPasswordTextField() {
    return (MWAText)getComponent("pwtxt" );
  }

  /**
   *
   * Get a MWALabel with text aligned to center
   *
   * @return mt   MWALabel Object 
   */
  public MWALabel getCenterPrompt() {
    return (MWALabel)getComponent("cPmt");
  }

  /**
   * Get a MWAText with the data specified as the argument
   * set to the read only textfield.
   *
   * @param ro_data - Readonly Text field
   * @return mt MWAText with specified text in gray background
   */
  public MWAText getReadOnlyTextField(String ro_data) {
    MWAText mt = getReadOnlyTextField();
    mt.setText(ro_data);
    return mt;
  }
  
  public int getListCurrentIndex(){
    return listCurrentIndex;
  }
  
  public void setListCurrentIndex(int listIndex){
    listCurrentIndex = listIndex;  
  }

  /**
   *  
   * Get a MWAChoice Object
   *
   * @return mc MWAChoice Object
   */
   
  public MWAChoice getChoice() {
    return (MWAChoice)getComponent("choice");
  }
  
  public MWAMultiText getMultiText() {
    return (MWAMultiText)getComponent("multitxt");
  }
    

  /**
   *
   * Create a MWAMultiText Object (Multiple line text field) e.g textarea
   *
   * @return rtn_val MWAMultiText Object
   */
   public MWAMultiText createMultiText()
   {
    // Created already added to mParent. The stored type and grid data let freeComponent and
    // getComponentInternal recycle it.
    String componentType = "multitxt";
    MWAMultiText textfield = new MWAMultiText("");
    textfield.setData("type",componentType);    
    OraGridData gdata = getOraGridData(componentType);
    mParent.add(textfield,gdata);
    textfield.setData("gridData", gdata);
    textfield.setBackground(mBGColor);
    // Keys are forwarded through J2MEKeyListener on release.
    textfield.addKeyListener(new KeyAdapter() {
      public void keyReleased(KeyEvent e) {
        switch (e.getKeyCode()) {
	      	// Navigation, editing and lock keys are dropped without being forwarded.
	      	case KeyEvent.VK_SHIFT:
		      case KeyEvent.VK_CONTROL:
		      case KeyEvent.VK_ALT:
      		case KeyEvent.VK_PAUSE:
		      case KeyEvent.VK_HOME:
      		case KeyEvent.VK_END:
      		case KeyEvent.VK_BACK_SPACE:
      		case KeyEvent.VK_DELETE:
      		case KeyEvent.VK_CAPS_LOCK:
      		case KeyEvent.VK_NUM_LOCK:
      		case KeyEvent.VK_SCROLL_LOCK:
      		case KeyEvent.VK_INSERT:
      		case KeyEvent.VK_PRINTSCREEN:		    
      		  // these keys are ignored
                    break;
      		case KeyEvent.VK_F3:
      		  J2MEKeyListener.sendSpecialKey(F3);
              break;
      		case KeyEvent.VK_ENTER:
      		  J2MEKeyListener.sendSpecialKey(ENTER);
              break;
      		case KeyEvent.VK_ESCAPE:
      		  J2MEKeyListener.sendSpecialKey(ESC);
      		  // ESC is consumed after it is sent, so the text area does not also handle it.
      		  e.consume();
              break;
      		// TAB moves focus to the first child of the component named btnBar. With no button
      		// bar, or one without buttons, the event is consumed and focus stays.
      		case KeyEvent.VK_TAB:
                    // transfer focus to the first button of the button bar
                    Component[] comps = mParent.getComponents();
                    for (int i=0; i<comps.length; i++) {
                      String name=comps[i].getName();
                      if (name!=null && name.equals("btnBar")) {
                        Component[] firstBtn=((MWAPanel)comps[i]).getComponents();
                        if (firstBtn!=null && firstBtn.length>0) {
                          firstBtn[0].requestFocus();
                          return;
                        }
                      }
                    }
                    e.consume();
                    break;
      		default:
      		  // Alt, Meta and Ctrl combinations are never forwarded. Key char 1 selects all text.
      		  if ((e.getModifiers()
			  & (java.awt.event.InputEvent.ALT_MASK |
			     java.awt.event.InputEvent.META_MASK |
			     java.awt.event.InputEvent.CTRL_MASK)) != 0) {
            // key combination
                 if (e.getKeyChar() == 1) {
                    /* ctrl-a */
                    if (((TextArea)e.getComponent()).getText() != null) {
                      ((TextArea)e.getComponent()).setSelectionStart(0);
                      ((TextArea)e.getComponent()).setSelectionEnd(((TextArea)e.getComponent()).getText().length());
                    }
                  }
                  return;
                }
                /* character keys */
                J2MEKeyListener.sendKey(e.getKeyChar());
                break;
      	}
      };
        
      });
    return textfield;
  }    
    
  /**
   *
   * Create a MWAChoice Object 
   *
   * @return rtn_val MWAChoice Object
   */   
  public MWAChoice createChoice() {
    MWAChoice rtn_val = new MWAChoice();
    rtn_val.setFont(dataFont);
    rtn_val.addKeyListener(keyListener);
    // Item changes reach the shared mouse listener through a J2MEItemListener.
    rtn_val.addItemListener(new J2MEItemListener(mouseListener));
    rtn_val.setData("type", "choice");
    OraGridData gdata = getOraGridData("choice");
    mParent.add(rtn_val,gdata);
    rtn_val.setData("gridData", gdata);
    return rtn_val;
  }

  /**
   *
   * Gets the MWAText object to be read only
   *
   * @return rtn_val MWAText Object
   */
  public MWAText getReadOnlyTextField() {
    return (MWAText)getComponent("readOnly");
  }

  /**
   * Buttons are added to the given container without grid data, unlike the other types, so parent
   * must not be null. Each button gets an empty listeners list under the key "listeners".
   */
  private MWAButton createButton(Container parent){
    MWAButton rtn_val = new MWAButton();
    rtn_val.addKeyListener(keyListener);
    rtn_val.addMouseListener(mouseListener);
    rtn_val.setData("listeners", new ArrayList(3));
    rtn_val.setData("type", "btn");
    rtn_val.setBackground(mTableBGColor);
    parent.add(rtn_val);
    return rtn_val;
  }

  /**
   * The name btnBar is what the multi-text TAB handler looks for. Children are laid out with
   * 2-pixel gaps.
   */
  private Component createButtonBar() {
    OraFlowLayout flo = new OraFlowLayout();
    flo.setAlignment(0);
    flo.setHgap(2);
    flo.setVgap(2);
    MWAPanel rtn_val = new MWAPanel(flo);
    rtn_val.setFont(dataFont);
    rtn_val.setName("btnBar");
    rtn_val.setData("type", "btnBar");
    OraGridData gdata = getOraGridData("btnBar");
    mParent.add(rtn_val,gdata);
    rtn_val.setData("gridData", gdata);
    return rtn_val;
  }

 /**
  * Only the LOV types are refreshed, because only their span depends on mShowLOVIcon.
  */
 static void handleChange()
 {
    handleChangeInternal("lovReq");
    handleChangeInternal("lov");
 }


 /**
  * Replaces the stored grid data of cached, detached fields only. Fields on screen keep theirs
  * until they are released and taken again.
  */
 static void handleChangeInternal(String componentType )
 {
  ArrayList list = (ArrayList)beanCache.get(componentType);
  if(list == null) {
     return;
  }

 // give every cached text field of this type a fresh grid data
 for (int i=0;i<list.size();i++)
 {

      Component c = (Component)list.get(i); 
      MWAText t=null;

      if (c instanceof MWAText)
      {
        t = (MWAText)c;
        t.setData("gridData", getOraGridData(c, componentType, false)); 
      }

  }
 }
 /**
  * With get_data, returns the grid data stored on c, or null when c is none of the listed classes.
  * Otherwise c is ignored and fresh grid data is built from componentType.
  */
 static OraGridData getOraGridData(Component c ,String componentType, boolean get_data ) {

    OraGridData gdata = null;

   if(get_data) {
    if(c instanceof MWALabel) {
      gdata = (OraGridData)((MWALabel)c).getData("gridData");
    }
    else
    if(c instanceof MWAText) {
      gdata = (OraGridData)((MWAText)c).getData("gridData");
     }
    else
    if(c instanceof MWAChoice) {
      gdata = (OraGridData)((MWAChoice)c).getData("gridData");
    }
    else
    if(c instanceof MWAImage) {
      gdata = (OraGridData)((MWAImage)c).getData("gridData");
    }
    else
    if(c instanceof MWASeperator) {
      gdata = (OraGridData)((MWASeperator)c).getData("gridData");
    }
    else
    if(c instanceof MWAButton) {
      gdata = (OraGridData)((MWAButton)c).getData("gridData");
    }
    else
    if(c instanceof MWAPanel) {
      gdata = (OraGridData)((MWAPanel)c).getData("gridData");
    }
    } // get_data

    else {
        gdata = getOraGridData(componentType);
    }

    return gdata;
  }


  /**
   *
   * Retrieves the componant from the cache and add it to the mParent of this
   * containter object.
   *
   * @param component String The component's ID
   * @return Component The component added to the pool
   */  
  public Component getComponent(String component) {
    // With no parent, a reused button goes to mParent.
    return getComponent(null, component);
  }

  /**
   *
   * Retrieves the componant from the cache and add it to the Container specified
   *
   * @param component String The component's ID
   * @return Component The component added to the pool
   */  
  public Component getComponent(Container parent, String component) {
    return (Component)getComponentInternal(parent, component);
  }

  /**
   * Meant for MWA_ types. Beans are never added to a container.
   */
  public BaseBean getBean(String bean) throws Exception{
    return (BaseBean)getComponentInternal(null, bean);
  }
  
   
  /**
   * Takes the first cached instance of the type or creates one, and counts it as handed out.
   * Reused buttons go to the given parent if one is passed; everything else goes to mParent with
   * its stored grid data. New components add themselves while being created.
   */
  private Object getComponentInternal(Container parent, String componentType) {
    Object rtn_val = null;
    ArrayList list = (ArrayList)beanCache.get(componentType);
    String count = (String)beanCountCache.get(componentType);
    if(list == null) {
      list = new ArrayList(5);
      count = "0";
    }
    int valInt = Integer.parseInt(count);

    if(list.size() > 0) {
      if(componentType.startsWith("MWA_")) {
        rtn_val = (BaseBean)list.get(0);
      }
      else {
        rtn_val = (Component)list.get(0);
        // A reused text field always starts clean.
        if(rtn_val instanceof MWAText) {
            ((MWAText) rtn_val).setDirty(false);
        }
        if(rtn_val instanceof MWAButton && parent != null) {
            parent.add((Component)rtn_val);
        }
        else {
            //add it back with the grid data stored on the component
            mParent.add((Component)rtn_val,getOraGridData((Component)rtn_val,componentType, true));
        }
      }
      // Removed only after re-adding. Taking index 0 while releases append makes reuse first-in,
      // first-out.
      list.remove(0);
    } else {
      if(componentType.startsWith("MWA_")) {
        rtn_val = newBean(componentType);
      }
      else {
        rtn_val = newComponent(parent, componentType);
      }
    }
    // Putting the list back creates the cache entry on the first use of a type.
    beanCache.put(componentType, list);
    valInt++;
    beanCountCache.put(componentType, Integer.toString(valInt));
    return rtn_val;
  }
    
   
  /**
   *
   * Get a Prompt (MWALabel) Object.
   *
   * @return rtn_val MWALabel Object
   */
  public MWALabel getPrompt() {
    return (MWALabel)getComponent("pmt");
  }

  /**
   *
   * Get a Seperator (Line) Object.
   *
   * @return rtn_val MWASeperator Object
   */
   public MWASeperator getSeperator() {
    return (MWASeperator)getComponent("line");
  }

  /**
   *
   * Gets a MWAImage Object
   *
   * @return rtn_val MWAImage Object
   */
  public MWAImage getImage(String MWAImageType) {
    // Takes lovImg or dffImg. Returns null when mShowLOVIcon is false and no image is cached.
    return (MWAImage)getComponent(MWAImageType);
  }

  /**
   *
   * Get a Blank Line (MWALabel) Object
   *
   * @return rtn_val MWALabel Object
   */
  public MWALabel getBlankLine() {
    return (MWALabel)getComponent("bLine");
  }

/**
   *
   * Retrieves the MWAButton from the component cache
   *
   * @param parent The Container the MWAButton should be added to
   * @return Button The pool Button
   */
  public MWAButton getButton(Container parent) {
      MWAButton button = (MWAButton)getComponent(parent, "btn");
    return button;
  }

/**
   *
   * Retrieves the MWAButtonBar from the component cache
   *
   * @return Component The pool Button
   */
  public MWAPanel getButtonBar() {
      MWAPanel button = (MWAPanel)getComponent("btnBar");
    return button;
  }

/**
   *
   * Gets a new copy of the Component of type componentType
   *
   * @param componentType String The componant ID
   * @return rtn_val Component The newly created component
   */  
  public Component newComponent(Container parent, String componentType){
    return (Component)newComponentInternal(parent, componentType);
  }

/**
   *
   * Gets a component of type componentType
   *
   * @param componentType String The componant ID
   * @return rtn_val Object The newly created object
   */  
  public BaseBean newBean(String componentType){
    return (BaseBean)newComponentInternal(null, componentType);
  }
  
 /**
   *
   * Gets a component of type componentType
   *
   * @param componentType String The componant ID
   * @return rtn_val Object The newly created object
   */
  private Object newComponentInternal(Container parent, String componentType){
    // Every non-MWA_ creator adds its component to mParent before returning; buttons go to the
    // given parent instead. Unknown types throw UnsupportedOperationException.
    Object rtn_val = null;
    if("pmt".equals(componentType)) {
      rtn_val = newPrompt();
    }
    else
    if("bLine".equals(componentType)) {
      rtn_val = newBlankLine();
    }
    else
    if("cPmt".equals(componentType)) {
      rtn_val = newCenterPrompt();
    }
    else
    if("readOnly".equals(componentType)) {
      rtn_val = newReadOnlyTextField();
    }
    else
    if("line".equals(componentType)) {
      rtn_val = createSeperator();
    }
    else    
    if("lov".equals(componentType)) {
     rtn_val = newLOV();      
    }
    else
    if("lovReq".equals(componentType)) {
     rtn_val = newLOVRequired();      
    }    
    else
    if("txt".equals(componentType)) {
      rtn_val = newTextField();
    }
    else
    if("choice".equals(componentType)) {
      rtn_val = createChoice();
    }
    else
    if("txtReq".equals(componentType)) {
      rtn_val = newTextFieldRequired();
    }
    else
    if("pwtxt".equals(componentType)) {
      rtn_val = newPasswordTextField();
    }
    else
    if("lovImg".equals(componentType)) {
        rtn_val = createImage(TextInputBean.TYPE_LOV);
    }
    else
    if("dffImg".equals(componentType)) {
        rtn_val = createImage(TextInputBean.TYPE_DFF);
    }
    else
    if("btn".equals(componentType)) {
        rtn_val = createButton(parent);
    }
    else
    if("btnBar".equals(componentType)) {
        rtn_val = createButtonBar();
    }
    else
    if("multitxt".equals(componentType)){
        rtn_val = createMultiText();
    }
    else
    if("MWA_Button".equals(componentType)){
        rtn_val = createButtonBean();
    }    
    else
    if("MWA_Line".equals(componentType)){
        rtn_val = createHorizontalLineBean();
    }    
    else
    if("MWA_List".equals(componentType)){
        rtn_val = createListBean();
    }    
    else
    if("MWA_Reverse".equals(componentType)){
        rtn_val = createReverseTextBean();
    }    
    else
    if("MWA_Text".equals(componentType)){
        rtn_val = createTextInputBean();
    }    
    else
    if("MWA_Choice".equals(componentType)){
        rtn_val = createChoiceBean();
    }    
    else
    if("MWA_MultiText".equals(componentType)){
        rtn_val = createMultiTextBean();
    }        
    else {
        throw new com.sun.java.util.collections.UnsupportedOperationException("Component of type ("+componentType+") not supported");
    }
    return rtn_val;
  }

  private MultiTextBean createMultiTextBean() {
    if ( LogUtil.isTraceEnabled() ) {
      debug("Creating new MultiTextBean");
    }
    return new MultiTextBean("", "");
  }

  private ButtonBean createButtonBean() {
    if ( LogUtil.isTraceEnabled() ) {
      debug("Creating new ButtonBean");
    }
    return new ButtonBean();
  }

  private ChoiceBean createChoiceBean() {
    if ( LogUtil.isTraceEnabled() ) {
      debug("Creating new ChoiceBean  Bean");
    }
    return new ChoiceBean();
  }

  private HorizontalLineBean createHorizontalLineBean() {
    if ( LogUtil.isTraceEnabled() ) {
      debug("Creating new Horizondal line Bean");
    }
    return new HorizontalLineBean();
  }

  private ListBean createListBean() {
    if ( LogUtil.isTraceEnabled() ) {
      debug("Creating new List Bean ");  
    }
    return new ListBean("");
  }

  private ReverseTextBean createReverseTextBean() {
    if ( LogUtil.isTraceEnabled() ) {
      debug("Creating new ReverseText Bean");  
    }
    return new ReverseTextBean("");
  }

  private TextInputBean createTextInputBean() {
    if ( LogUtil.isTraceEnabled() ) {
      debug("Creating new TextInputBean ");  
    }
    return new TextInputBean();
  }
  
  /**
   *
   * Create a Promt (MWALabel) Object.
   *
   * @return rtn_val MWALabel Object
   */
  private MWALabel newPrompt(){
    if ( LogUtil.isTraceEnabled() ) {
      debug("Creating new prompt");
    }
    return createBaseLabel("pmt");
  }

  /**
   *
   * Get a MWAText for the Read Only Text Field.
   *
   * @return rtn_val MWAText Object
   */

  private MWAText newReadOnlyTextField() {
    if ( LogUtil.isTraceEnabled() ) {
      debug("Creating new ReadOnly TextField");
    }
    return createBaseTextField("readOnly", 2);
  }

  /**
   *
   * Create a center aligned text MWALabel
   *
   * @return rtn_val MWALabel Object
   */
  private MWALabel newCenterPrompt() {
    if ( LogUtil.isTraceEnabled() ) {
      debug("Creating new center prompt");
    }
    return createBaseLabel("cPmt");
  }

  /**
   *
   * Create a MWAText Object for Text Field(Required).
   *
   * @return rtn_val MWAText Object
   */
  private MWAText newTextFieldRequired() {
    return createBaseTextField("txtReq", 2);
  }

  /**
   *
   * Create a MWAText Object for Text Field.
   *
   * @return rtn_val MWAText Object
   */
  private MWAText newTextField() {
    return createBaseTextField("txt", 2);
  }


 /**
   *
   * Create a MWAText Object with Bitmap for LOV Field.
   *
   * @return rtn_val MWAText Object
   */
  private MWAText newLOVRequired() {

    int editable=1;
    if (!mShowLOVIcon)
      editable=2;

    return createBaseTextField("lovReq", editable );
  }
  
  /**
   *
   * Create a MWAText Object with Bitmap for LOV Field.(Optional)
   *
   * @return rtn_val MWAText Object
   */
  private MWAText newLOV() {

     int editable=1;
     if (!mShowLOVIcon)
        editable=2;

    return createBaseTextField("lov", editable );
  }

  
  /**
   *
   * Create a MWAText Object for PassWord Text Field.
   *
   * @return rtn_val MWAText Object
   */
  private MWAText newPasswordTextField() {
    return createBaseTextField("pwtxt", 2);
  }

  /**
   *
   * Get MWAImage
   *
   * @param imageType int Type of Image to be returned -- lov or dff
   * @return rtn_val MWAImage Object, or null when the LOV icon is not shown
   */
  private MWAImage createImage(int imageType) {
    // Returns null while the icon is hidden, and nothing is added to mParent. Otherwise the
    // counter gives each image a distinct name, such as lovImg0, then lovImg1.
    MWAImage rtn_val = null;

    if (!mShowLOVIcon)
    { 
       return rtn_val;
    }

    rtn_val = new MWAImage();
    rtn_val.setName("lovImg" + LOV_IMAGE_Counter++);
    rtn_val.setBackground(mBGColor);
    // Both kinds share lovButtonListener and the lovImg grid data. Only the picture and the stored
    // type differ.
    if (imageType == TextInputBean.TYPE_DFF) {
      rtn_val.addMouseListener(lovButtonListener);
      rtn_val.setImage(mFlexImage);
      rtn_val.setData("type", "dffImg");
    }
    else {
      rtn_val.addMouseListener(lovButtonListener);
      rtn_val.setImage(mLOVImage);
      rtn_val.setData("type", "lovImg");
    }
    rtn_val.setCursor(CURSOR_HAND);
    OraGridData gdata = getOraGridData("lovImg");
    mParent.add(rtn_val, gdata);
    rtn_val.setData("gridData", gdata);
    return rtn_val;
  }

 
  /**
   *
   * Create a Base (superclass) MWALabel.
   *
   * @param componentType String Type of component to be returned -- pmt,text,blank etc
   * @return rtn_val MWALabel Object
   */  
  private MWALabel createBaseLabel(String componentType) {
    // Prompts are right-aligned in the data font. Blank lines and centre prompts are centred in
    // the header font. Other types are left-aligned, and readOnly uses the data font.
    MWALabel mlabel = new MWALabel();
    int align = java.awt.Label.LEFT;
    if("pmt".equals(componentType)) {
      align = java.awt.Label.RIGHT;
      mlabel.setFont(dataFont);
    }
    else
    if("bLine".equals(componentType) || "cPmt".equals(componentType) ) {
      align = java.awt.Label.CENTER;
      mlabel.setFont(headerFont);
    }
    else
    if("readOnly".equals(componentType)) {
      align = java.awt.Label.LEFT;
      mlabel.setFont(dataFont);
    }
    mlabel.setAlignment(align);
    OraGridData gdata = getOraGridData(componentType);
    mParent.add(mlabel, gdata);
    mlabel.setData("type", componentType);
    mlabel.setData("gridData", gdata);
    return mlabel;
  }
  
  /**
   *
   * Create a Base (superclass) MWAText.
   *
   * @param componentType String Type of component to be returned -- pmt,text,blank etc
   * @return rtn_val MWAText Object
   */  
  private MWAText createBaseTextField(String componentType, int editType) {
    // Required fields and passwords get the required background. Read-only then overrides the
    // background and foreground and turns editing off.
    MWAText rtn_val = new MWAText();

    rtn_val.setFont(dataFont);
    rtn_val.addKeyListener(keyListener);

    if("pwtxt".equals(componentType) ||
       "txtReq".equals(componentType) ||
       "lovReq".equals(componentType) ) {
      rtn_val.setBackground(mRTBGColor);
    }
    else {
      rtn_val.setBackground(mBGColor);
    }
    if("pwtxt".equals(componentType)) {
      rtn_val.setEchoChar('*');  //only in password field
    }
    if("readOnly".equals(componentType)) {
      rtn_val.setEditable(false);
      rtn_val.setForeground(mROColor);
      rtn_val.setBackground(mGrayColor);
    }
    rtn_val.addMouseListener(mouseListener);
    rtn_val.setData("type", componentType);
    OraGridData gdata = getOraGridData(componentType);
    mParent.add(rtn_val,gdata);
    rtn_val.setData("gridData", gdata);
    return rtn_val;
  }

  /**
   *
   * Create a MWALabel OBject with Blank Line 
   *
   * @return rtn_val MWALabel Object
   */
  private MWALabel newBlankLine() {
    if ( LogUtil.isTraceEnabled() ) {
      debug("Creating new BlankLine");
    }
    return createBaseLabel("bLine");
  } 
  
  /**
   *
   * Create a MWASeperator OBject   
   *
   * @return rtn_val MWASeperator Object
   */
  private MWASeperator createSeperator() {
    if ( LogUtil.isTraceEnabled() ) {
      debug("Creating new Seperator");
    }
    // No horizontal gap and a vertical gap of 5, so the separator is 11 pixels tall.
    MWASeperator sep = new MWASeperator(0, 5);
    OraGridData gdata = getOraGridData("line");
    mParent.add(sep,gdata);
    sep.setData("gridData", gdata);
    sep.setData("type", "line");
    return sep;
  }

  /**
   *
   * Create the Color object from the String.
   *
   * @param hex color in the form #RRGGBB.
   * @return Color Object.
   */    
  public static Color createColorFromHex(String hex)
  {
    // Expects #RRGGBB: characters 1-2 are red, 3-4 green, 5 onward blue. Example: #336699 gives
    // (51, 102, 153). The leading character is skipped without checking. A null or shorter string
    // throws.
    int red = Integer.parseInt(hex.substring(1, 3), 16);
    int green = Integer.parseInt(hex.substring(3, 5), 16);
    int blue = Integer.parseInt(hex.substring(5), 16);
    return new Color(red, green, blue);
  }

  /**
   *
   * Create the Color object from the String.
   *
   * @param hex color in the form #RRGGBB.
   * @param def color used when hex is missing or not 7 characters long.
   * @return Color Object.
   */      
  public static Color createColorFromHex(String hex, String def) {
    // The value must be 7 characters after trimming, such as #336699. Anything else falls back to
    // def, which is not checked.
    if((hex == null) || (hex.trim().length() != 7)) {
      hex = def;
    }

    return createColorFromHex(hex);
  }

  //helper method to get the type out of any component
  public static String getType(Component c) {
    // MWAMultiText is not listed and yields null here. freeComponent reads its type directly.
    String type = null;
    if(c instanceof MWALabel) {
      type = (String)((MWALabel)c).getData("type");
    }
    else if(c instanceof MWAText) {
      type = (String)((MWAText)c).getData("type");
    }
    else if(c instanceof MWAImage) {
      type = (String)((MWAImage)c).getData("type");
    }
    else if(c instanceof MWASeperator) {
      type = (String)((MWASeperator)c).getData("type");
    }
    else if(c instanceof MWAButton) {
      type = (String)((MWAButton)c).getData("type");
    }
    else if(c instanceof MWAPanel) {
      type = (String)((MWAPanel)c).getData("type");
    }
    else if(c instanceof MWAChoice) {
      type = "choice";
    }
    return type;
  }

  void debug(String msg) {
    LogUtil.debug(msg, Logger.LOG_SEVERITY_DEBUG);
  }


}
