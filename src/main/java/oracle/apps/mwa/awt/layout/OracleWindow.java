/*
 * Lays out a full-screen AWT container as stacked regions. At the top are an optional branding
 * image and an optional title bar with a separator line. At the bottom are an optional status bar
 * and its separator. Between them sits either a form body panel or an OraTable row panel, each
 * wrapped in its own MWAPanel. layoutInternal recomputes placement only while the valid flag is
 * false, shrinking top and bottom inward as each header or footer is placed. adjustScroll chooses
 * which of the two scrollbars to show and syncs them with the content offsets tX and tY, which
 * AdjustmentHandler updates when a bar moves. ScrollKeyListener, attached to an OraTable, turns
 * keys into row moves, paging through OraTable's static row window, and requests to the server
 * through J2MEKeyListener.
 */
package oracle.apps.mwa.awt.layout;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.mwa.awt.MWAButton;
import oracle.apps.mwa.awt.MWAConstants;
import oracle.apps.mwa.awt.MWAImage;
import oracle.apps.mwa.awt.MWALabel;
import oracle.apps.mwa.awt.MWAPanel;
import oracle.apps.mwa.awt.MWASeperator;
import oracle.apps.mwa.awt.MWAText;
import oracle.apps.mwa.awt.beans.BeanPool;
import oracle.apps.mwa.awt.client.MWAClient;
import oracle.apps.mwa.awt.client.MWAProperties;
import oracle.apps.mwa.awt.client.Render;
import oracle.apps.mwa.awt.event.J2MEKeyListener;
import oracle.apps.mwa.awt.event.TableMouseHandler;
import oracle.apps.mwa.awt.utils.LogUtil;
import oracle.apps.mwa.awt.utils.Logger;

/**
 * Every instance shares one static layout manager, but doLayout is overridden here, so placement
 * comes from layoutInternal rather than from that manager's layoutContainer.
 */
public class OracleWindow extends Container implements MWAConstants {
  public static final String RCS_ID="$Header: OracleWindow.java 120.2.12010000.6 2013/01/30 21:01:39 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.mwa.awt.layout");

  static final OracleLayoutManager layoutMgr = new OracleLayoutManager();

  /**
   * Extra insets that getInsets adds to the container's own; null means nothing is added.
   */
  Insets insets;
  MWAImage corpBrand;
  Label mTitleBar, mStatusBar;
  MWASeperator mTitleLine, mStatusLine;
  /**
   * Vertical limits of the free content region. initWindow moves top down past the branding and
   * title and moves bottom up past the status bar; layoutInternal then trims both by vGap.
   */
  int top, bottom;
  /**
   * When false, the next doLayout recomputes every region; setBounds with an unchanged size
   * returns early only while this is true.
   */
  boolean valid;
  /**
   * Wrapper panels created by setBodyPanel and setTablePanel to hold body and table respectively.
   */
  MWAPanel mBody, mTable;

  public Panel table;
  Container body;
  /**
   * Margins in pixels. hGap is taken from both sides of every row, so region width is m_w minus
   * twice hGap, and vGap sits before each header and around the content.
   */
  int vGap=0, hGap=0;

  /**
   * m_w and m_h hold the size from the last applied setBounds; oldW and oldH let a repeated call
   * with the same size be skipped.
   */
  int m_x, m_y, m_w, m_h, oldW, oldH;
  Scrollbar hScrollBar, vScrollBar;
  /**
   * Thickness of the vertical and horizontal bars, set to 0 whenever that bar is hidden so widths
   * and heights can subtract them unconditionally.
   */
  private int sbWidth, sbHeight;
  /**
   * tX and tY are the current offset of the table or body, zero or negative when scrolled; tW and
   * tH are its size as used for scrolling.
   */
  int tX, tH, tY, tW;
  AdjustmentHandler ah;
  ScrollKeyListener sk;

  /**
   * Turns a scrollbar value into a negative offset for the table and a matching position for the
   * body.
   */
  private class AdjustmentHandler
    implements AdjustmentListener
  {
    public void adjustmentValueChanged(AdjustmentEvent ae) {
      if (LogUtil.isTraceEnabled())
        debug(ae.toString());
      // Both offsets are first rebuilt from the visible bars, so the axis that did not move keeps
      // its current position and a hidden axis resets to 0.
      if (hScrollBar.isVisible())
        tX = -1 * hScrollBar.getValue();
      else
        tX = 0;
      if (vScrollBar.isVisible())
        tY = -1 * vScrollBar.getValue();
      else
        tY = 0;

      // Only the bar named hSB in the constructor changes the horizontal offset; every other
      // source, including the vertical bar, is treated as vertical.
      if ("hSB".equals((((Scrollbar)ae.getSource()).getName()))) {
        tX=-1*ae.getValue();
        // Stops scrolling past the right edge. With m_w 240, sbWidth 15 and tW 400, a value of 300
        // gives tX -300, but 225+300 exceeds 400, so tX becomes -(400-225) = -175.
        if (tX < 0 && ((m_w-sbWidth)-tX) > tW) {
          tX = -1*(tW-(m_w-sbWidth));
        }
      } else {
        tY=-1*ae.getValue();
      }
      table.setLocation(tX, tY);
      if (body!=null && body.isVisible()) {
        // The body's height is its preferred height or the free region, whichever is larger, plus
        // the scroll value. Its width is the region width plus 20 pixels.
        body.setBounds(tX, tY, m_w-(hGap*2)+20, Math.max(body.getPreferredSize().height, bottom-top)+ae.getValue());
      }
      if (LogUtil.isTraceEnabled())
        debug("tX, tY=" + tX + "," + tY);
    }
  }

  /**
   * Handles keys on table rows. Presses run under the renderer's write lock and releases under its
   * read lock; both locks are released in finally, so an exception in type cannot leave one held.
   */
  private class ScrollKeyListener extends KeyAdapter {

    public void keyPressed(KeyEvent ke) {
     Render.getInstance().lockUtil.getWriteLock();
     try {
      type(ke);
      gotUp=false;
     } finally {
     Render.getInstance().lockUtil.releaseLock();
     }
    }
    /**
     * Typed events are ignored; all handling keys off pressed and released events.
     */
    public void keyTyped(KeyEvent ke) {
    }
    public void keyReleased(KeyEvent ke) {
     Render.getInstance().lockUtil.getReadLock();
     try {
      gotUp=true;
      type(ke);
     } finally {
     Render.getInstance().lockUtil.releaseLock();
     }
    }
    /**
     * Digit entry for row selection: 0 is idle, 1 follows Escape and waits for the first digit, 2
     * waits for the second.
     */
    int state=0;
    String selectedRow = "";
    boolean gotUp=false;
    void beep(KeyEvent ke) {
      Toolkit.getDefaultToolkit().beep();
    }

    /**
     * Acts only while an OraTable is showing. Each case chooses whether it responds on press or on
     * release, then consumes the event.
     */
    private void type(KeyEvent ke) {
    	 if (table!=null && mTable.isVisible() && table instanceof OraTable) {

    	        // In snoop mode only Enter or D do anything, and both send D; any other key beeps.
    	        if (Render.getInstance().inSnoopMode) {
    	          if (ke.getKeyCode()==KeyEvent.VK_ENTER || ke.getKeyCode()==KeyEvent.VK_D) {
    	            J2MEKeyListener.sendKey(KeyEvent.VK_D);
    	          } else {
    	            beep(ke);
    	          }
    	          ke.consume();
    	          return;
    	        }
    	        // Shift+Tab moves back one row. The row component's name is its 1-based number k,
    	        // and moveCursor adds one to its argument, so k-2 selects row k-1.
    	        if (((ke.getModifiers()&InputEvent.SHIFT_MASK)!=0) && ke.getID() == KeyEvent.KEY_PRESSED && (ke.getKeyCode()==KeyEvent.VK_TAB)) {
    	          int k = Integer.parseInt(ke.getComponent().getName());
    	          moveCursor(null, k-2);
    	          ke.consume();
    	          return;
    	        }
    	        // A Ctrl chord that yields a control character (0 to 31), other than the two page
    	        // characters, is forwarded to the server as that character. The message-detail
    	        // character is the exception: it shows the message locally instead.
    	        if (((ke.getModifiers()&InputEvent.CTRL_MASK)!=0) && ke.getID() == KeyEvent.KEY_PRESSED && (ke.getKeyChar()<=31) && ke.getKeyChar() != MWAProperties.MWA_PAGE_DOWN && ke.getKeyChar() != MWAProperties.MWA_PAGE_UP) {

    	          if(ke.getKeyChar() == MWAProperties.MWA_MESSAGE_DETAIL){
    	        	  Render.getInstance().showMessage();
    	          }else{
                  J2MEKeyListener.sendKey(ke.getKeyChar());
    	          }
    	          ke.consume();
    	          return;
    	        }
    	        int k, a;
    	        switch (ke.getKeyCode()) {
    	          case KeyEvent.VK_DOWN:
    	          case KeyEvent.VK_TAB:

    	            // On press, k is the absolute row number of the focused row. At totalRowCount
    	            // the next page is requested from the server. Past endRowIndex the visible
    	            // window slides down one row and is redrawn. Otherwise focus moves to the next
    	            // visible row.
    	            if(ke.getID() == KeyEvent.KEY_PRESSED){

    	              k=getOrderOfComponent(ke.getComponent());

    	            	a = k;
    	            	// For example, with rows 1 to 8 shown and k equal to 8 but fewer than
    	            	// totalRowCount, startRowIndex becomes 2 and endRowIndex 9. The cursor
    	            	// then goes to the index returned by showRows.
    	            	if(k == OraTable.totalRowCount){
    	            	OraTable.incrementIndexVariable = true;
    	            	sendCtrlC();
    	            	}
    	              else if(a+1 > OraTable.endRowIndex){

    	                     OraTable.endRowIndex ++;
    						 OraTable.startRowIndex ++;
    						 OraTable.currentCurPos = a+1;
    	                     valid=false;
    	                     int i = ((OraTable)table).showRows();
    	                     moveCursor(null, i);
    	                    	}
    	            	else{
    	            		OraTable.currentCurPos = a + 1;

    	            		// getIndexValue(k) returns the number displayed on row k; because
    	            		// moveCursor adds one, passing it selects the row displayed just
    	            		// below.
    	            		moveCursor(null, getIndexValue(OraTable.currentCurPos - 1));

    	            		}
    	            	(ke).consume();
    	                break;

    	            	}
    	            ke.consume();
    	            break;
    	          // Up acts on press only. A k of 1 or less, including -1 when the row is not
    	          // found, returns at once without consuming the event.
    	          case KeyEvent.VK_UP:
    	            if (ke.getID() == KeyEvent.KEY_PRESSED){
    	              k=getOrderOfComponent(ke.getComponent());
    	              if(k <= 1)
        	      	return;
                      OraTable.currentCurPos = k;
    	              if (table!=null && mTable.isVisible() && table instanceof OraTable && k>1) {
    	                // When the previous row lies above the visible window, the window slides
    	                // up one row and is redrawn.
    	                if((k-1) < OraTable.startRowIndex){

    	                  OraTable.endRowIndex --;
    			             OraTable.startRowIndex --;
    					       OraTable.currentCurPos = k-1;
    	                  valid=false;
    	                  int i = ((OraTable)table).showRows();
    	                  moveCursor(null, i);
    	               	}
                            else if((k-1)==OraTable.startRowIndex){

            	              OraTable.currentCurPos =	getIndexValue(k)-3;
            	              moveCursor(null, getIndexValue(k)-2);
            		}

                            else if(k-1<=0){

              	              OraTable.currentCurPos =	1;

              	              moveCursor(null, (OraTable.currentCurPos-1));
              		}
                            else{

                                    OraTable.currentCurPos = k-1;

                                    if((OraTable.currentCurPos-1)<=0)

                                          moveCursor(null,0);


    	                  	else if(OraTable.currentCurPos >= (MWAClient.m_height - 2))
    	                      	{
	                                              moveCursor(null,getIndexValue(k)-2);
    	                      	}
    	                      	else{
    	                      	moveCursor(null, getIndexValue(k)-2);
    	                      	}
                                        }
    	              }
    	            }
    	            ke.consume();
    	            break;
    	          // Left moves by the unit increment (20), or by the block increment (100) with
    	          // Ctrl, clamped at 0. AWT's setValue fires no adjustment event, so the handler
    	          // is called directly; adjustScroll then rechecks both bars.
    	          case KeyEvent.VK_LEFT:
    	            if (ke.getID() == KeyEvent.KEY_PRESSED && hScrollBar!=null && hScrollBar.isVisible()) {
    	              int vs = hScrollBar.getValue()-hScrollBar.getUnitIncrement();
    	              if ((ke.getModifiers()&InputEvent.CTRL_MASK)!=0)
    	                vs = hScrollBar.getValue()-hScrollBar.getBlockIncrement();
    	              if (vs<0)
    	                vs=0;
    	              hScrollBar.setValue(vs);
    	              ah.adjustmentValueChanged(new AdjustmentEvent(hScrollBar, -1, -1, vs));
    	              adjustScroll();
    	            }
    	            ke.consume();
    	            break;
    	          case KeyEvent.VK_PAGE_UP:
    	            if(ke.getID() == KeyEvent.KEY_PRESSED)
    	                performCTRLOperation(ke);
    	              ke.consume();

    	            break;
    	          case KeyEvent.VK_PAGE_DOWN:
    	        	  if(ke.getID() == KeyEvent.KEY_PRESSED)
    	        	  performCTRLOperation(ke);
    	            ke.consume();

    	            break;
    	          // Right has no clamp of its own; the scrollbar keeps the value within its range,
    	          // and the handler clamps tX at the right edge.
    	          case KeyEvent.VK_RIGHT:
    	            if (ke.getID() == KeyEvent.KEY_PRESSED && hScrollBar!=null && hScrollBar.isVisible()) {
    	              int vs = hScrollBar.getValue()+hScrollBar.getUnitIncrement();
    	              if ((ke.getModifiers()&InputEvent.CTRL_MASK)!=0) {
    	                vs = hScrollBar.getValue()+hScrollBar.getBlockIncrement();
    	              }
    	              hScrollBar.setValue(vs);
    	              ah.adjustmentValueChanged(new AdjustmentEvent(hScrollBar, -1, -1, vs));
    	              adjustScroll();
    	            }
    	            (ke).consume();
    	            break;
    	          // Home and End act on release. Home selects the first displayed row; End passes
    	          // endRowIndex-1, which moveCursor turns into row endRowIndex.
    	          case KeyEvent.VK_HOME:
    	            if (ke.getID() == KeyEvent.KEY_RELEASED) {

    	             moveCursor(null,0);
    	            }
    	            ke.consume();
    	            break;
    	          case KeyEvent.VK_END:
    	            if (ke.getID() == KeyEvent.KEY_RELEASED) {
    	              moveCursor(null,OraTable.endRowIndex-1);
    	            }
    	            ke.consume();
    	            break;
    	          // On release the focused row is sent as the selection, so the focused component
    	          // must be an OraTableButton for the cast to succeed.
    	          case KeyEvent.VK_ENTER:
    	            if (ke.getID() == KeyEvent.KEY_RELEASED) {
    	              TableMouseHandler.sendKeySelectedRow((OraTableButton)ke.getComponent());
    	            }
    	            ke.consume();

    	            break;
    	          case KeyEvent.VK_0:
    	          case KeyEvent.VK_1:
    	          case KeyEvent.VK_2:
    	          case KeyEvent.VK_3:
    	          case KeyEvent.VK_4:
    	          case KeyEvent.VK_5:
    	          case KeyEvent.VK_6:
    	          case KeyEvent.VK_7:
    	          case KeyEvent.VK_8:
    	          case KeyEvent.VK_9:
    	          case KeyEvent.VK_NUMPAD0:
    	          case KeyEvent.VK_NUMPAD1:
    	          case KeyEvent.VK_NUMPAD2:
    	          case KeyEvent.VK_NUMPAD3:
    	          case KeyEvent.VK_NUMPAD4:
    	          case KeyEvent.VK_NUMPAD5:
    	          case KeyEvent.VK_NUMPAD6:
    	          case KeyEvent.VK_NUMPAD7:
    	          case KeyEvent.VK_NUMPAD8:
    	          case KeyEvent.VK_NUMPAD9:
    	            if (ke.getID() == KeyEvent.KEY_RELEASED) {
    	              // Escape followed by two digits selects a row by its number
    	              if (state==1) {
    	                selectedRow = ke.getKeyChar()+"";
    	                state = 2;
    	              } else if (state==2) {
    	                selectedRow = selectedRow+ke.getKeyChar();
    	                state=0;
    	              } else {
    	                selectedRow = ke.getKeyChar()+"";
    	              }
    	              // Once entry is complete, every sibling of the focused row is cast to Label
    	              // and compared by text. After Escape, 1, 2 the text must be 12 and
    	              // moveCursor gets index 11. Without Escape a single digit selects at once,
    	              // and no match changes nothing.
    	              if (state==0) {
    	                Component c[] = ke.getComponent().getParent().getComponents();
    	                for (int i=0; i < c.length; i++) {
    	                  if (((Label)c[i]).getText().equals(selectedRow+"")) {
    	                    moveCursor(null, Integer.parseInt(selectedRow)-1);
    	                    TableMouseHandler.sendKeySelectedRow(c[i]);
    	                    break;
    	                  }
    	                }
    	              }
    	            }

    	            ke.consume();
    	            break;
    	          // Modifier, lock and print keys are swallowed with no action.
    	          case KeyEvent.VK_SHIFT :
    	          case KeyEvent.VK_CONTROL:
    	          case KeyEvent.VK_ALT:
    	          case KeyEvent.VK_INSERT:
    	          case KeyEvent.VK_CAPS_LOCK:
    	          case KeyEvent.VK_PAUSE:
    	          case KeyEvent.VK_PRINTSCREEN:
    	          case KeyEvent.VK_NUM_LOCK:
    	          case KeyEvent.VK_SCROLL_LOCK:
    	            ke.consume();
    	            break;
    	          // Escape on release starts two-digit row entry and clears any digits already
    	          // typed.
    	          case KeyEvent.VK_ESCAPE:
    	            if (ke.getID() == KeyEvent.KEY_RELEASED) {
    	              state=1;
    	              selectedRow="";
    	            }
    	            ke.consume();
    	            break;
    	          // F1 to F4 are forwarded as special keys through J2MEKeyListener. F3 acts on
    	          // press; the others act on release.
    	          case KeyEvent.VK_F1:
    	            if (ke.getID() == KeyEvent.KEY_RELEASED) {
    	              J2MEKeyListener.sendSpecialKey(J2MEKeyListener.getFuncKeyValue(ke.getKeyCode()));
    	            }
    	            ke.consume();
    	            break;
    	          case KeyEvent.VK_F2:
    	            if (ke.getID() == KeyEvent.KEY_RELEASED) {
    	              J2MEKeyListener.sendSpecialKey(J2MEKeyListener.getFuncKeyValue(ke.getKeyCode()));
    	            }
    	            ke.consume();
    	            break;
    	          case KeyEvent.VK_F3:
    	            if (ke.getID() == KeyEvent.KEY_PRESSED) {
    	              J2MEKeyListener.sendSpecialKey(J2MEKeyListener.getFuncKeyValue(ke.getKeyCode()));
    	            }
    	            ke.consume();
    	            break;
    	          case KeyEvent.VK_F4:
    	            if (ke.getID() == KeyEvent.KEY_RELEASED) {
    	              J2MEKeyListener.sendSpecialKey(J2MEKeyListener.getFuncKeyValue(ke.getKeyCode()));
    	            }
    	            ke.consume();
    	            break;
    	          default:
    	            // Page characters arriving as key characters trigger paging and leave the
    	            // event unconsumed. Every other event is consumed, with a beep only on press.
    	            if (ke.getID() == KeyEvent.KEY_PRESSED && (ke.getKeyChar() == MWAProperties.MWA_PAGE_DOWN || ke.getKeyChar() == MWAProperties.MWA_PAGE_UP)) {
    	                performCTRLOperation(ke);
    	                break;
    	            }
    	            if(ke.getID() == KeyEvent.KEY_PRESSED )
    	                beep(ke);
    	                ke.consume();
    	                break;

    	        }
    	      }
    }
    }

    /**
     *  Pages the table down or up by one screen of rows.
     */
    private void performCTRLOperation(KeyEvent ke){
       // A screen holds MWAClient.m_height - 2 rows. Page down at the last loaded row asks the
       // server for more. When less than a screen remains, the window is anchored to end at
       // totalRowCount. Otherwise the next window starts just after endRowIndex.
       if (((ke.getKeyChar()== MWAProperties.MWA_PAGE_DOWN)) || (ke.getKeyCode()==KeyEvent.VK_PAGE_DOWN)) {
           if(this.table instanceof OraTable)
           ((OraTable)this.table).sameLOVPage = true;
           if(OraTable.endRowIndex == OraTable.totalRowCount){
           	OraTable.incrementCtrlIndexVariable = true;
           	sendCtrlC();
           }
           else if(OraTable.endRowIndex < OraTable.totalRowCount){
           	// With m_height 10 (8 rows), totalRowCount 20 and endRowIndex 16, only 4 rows remain,
           	// so startRowIndex becomes 20-8+1 = 13 and currentCurPos becomes 20.
           	if(OraTable.totalRowCount - OraTable.endRowIndex < (MWAClient.m_height - 2)){
           		OraTable.incrementCtrlIndexVariable = false;
           	OraTable.startRowIndex = OraTable.totalRowCount - (MWAClient.m_height - 2) + 1;
           	OraTable.currentCurPos = OraTable.totalRowCount ;
           	if(this.table instanceof OraTable){
           		valid=false;
           		moveCursor(null, ((OraTable)this.table).showRows());
           	}

           	}else{
           	OraTable.incrementCtrlIndexVariable = false;
           	OraTable.startRowIndex = OraTable.endRowIndex + 1;

           	OraTable.currentCurPos = OraTable.startRowIndex;
           	if(this.table instanceof OraTable){
           		valid=false;
           		moveCursor(null, ((OraTable)this.table).showRows());
           	}
           }
           }

        } else if (((ke.getKeyChar()== MWAProperties.MWA_PAGE_UP)) || (ke.getKeyCode()==KeyEvent.VK_PAGE_UP)) {
             // Page up is skipped on page 1. Otherwise the window moves up one screen: with 8
             // rows, a startRowIndex of 17 gives endRowIndex 16 and startRowIndex 9.
             if(!(OraTable.pageNumber == 1)){
             if(this.table instanceof OraTable){
            valid=false;
        	OraTable tab = (OraTable)this.table;

            OraTable.incrementCtrlIndexVariable = false;
            OraTable.endRowIndex = OraTable.startRowIndex - 1;
			OraTable.startRowIndex = OraTable.startRowIndex-(MWAClient.m_height - 2);
			OraTable.currentCurPos = OraTable.startRowIndex ;
			moveCursor(null, tab.showRows());

          }
         }
        }
     }

    /**
     * Requests the next page by sending the page-down character. While m_WaitForServer is set, a
     * later call returns early, so at most one request is sent per reply. The current lovData size
     * is saved in lovDataSize before sending.
     */
    private void sendCtrlC() {

    	if(LogUtil.isDebugModeEnabled())
   		log("Before sending CONTROL_C to server");
        if (this.table instanceof OraTable) {
        	 if (((OraTable)this.table).m_WaitForServer) {
		          if(LogUtil.isDebugModeEnabled())
		        	  log("Still waiting for server");
		          return;
        	 }
      ((OraTable)this.table).m_WaitForServer = true;
      ((OraTable)this.table).sameLOVPage = true;
        }

       OraTable.lovDataSize = OraTable.lovData.size();
       J2MEKeyListener.sendKey(MWAProperties.MWA_PAGE_DOWN);
    }

    /**
     * Finds the first-column component whose name is the absolute row number k and returns its
     * displayed text as an int, or 1 when none matches. The matched component must be an
     * OraTableButton with numeric text.
     */
    private int getIndexValue(int k) {
   	 int j = 1;
   	Component c[] = ((OraTable)this.table).columnPanels[0].getComponents();
   	for(int i =0;i<c.length;i++){
   		if(c[i].getName().equals(k+"")){
   		j = Integer.parseInt(((OraTableButton)(((OraTable)this.table).columnPanels[0].getComponent(i))).getText());
   		  break;
   		}
   	}
   	return j ;

    }

    /**
     * Derives startRowIndex from the name of the first column's second component, wrapped by the
     * screen row count. With 8 rows, a name of 19 gives 19 % 8 = 3. A total of exactly one screen,
     * or an unnamed component, gives 1.
     */
    private void setValues() {

	 if(OraTable.totalRowCount == (MWAClient.m_height - 2))
		 OraTable.startRowIndex = 1;
	 else{
		 String k = ((OraTable)this.table).columnPanels[0].getComponent(1).getName();
		 if(k!=null){
		 int k1 = Integer.parseInt(k);
		 if(k1>(MWAClient.m_height - 2))
			k1 = k1 % (MWAClient.m_height - 2);
			OraTable.startRowIndex = k1;
		 }else{
			 OraTable.startRowIndex = 1;
		 }
	 }

 }

    /**
     * Returns the absolute row number of a focused component. For an OraTableButton this is its
     * own name. For a Label it is the name of the first-column label whose text equals the Label's
     * name. It returns -1 when nothing matches or any step throws.
     */
    private int getOrderOfComponent(Component c) {
        try {
          if(c instanceof OraTableButton){
        	  return Integer.parseInt(((OraTableButton)c).getName()) ;
          }
          else if(c instanceof Label)
         	{
         	 int x = Integer.parseInt(c.getName());

         	Component firstColumn[] = ((OraTable)this.table).columnPanels[0].getComponents();
         	for(int i = 0;i<firstColumn.length;i++){

         		if(((Label)firstColumn[i]).getText().equals(""+x)){

         			return Integer.parseInt(firstColumn[i].getName());

         		}
         	}
         }
          return -1;

        } catch (Exception e) {
         e.printStackTrace();

        }
        return (-1);
       }


    public OracleWindow getCurrentObject(){

      return this;

    }


    /**
     * Decides which scrollbars are shown and places them. Content that fits even with the other
     * bar's thickness added needs no bar; content larger than the region needs one. Content that
     * fits only without the other bar (sW or sH) gets a bar only if the other bar is shown.
     */
    private void adjustScroll() {
      // Nothing is placed before a non-zero height has been set.
      if (m_h==0) return;
      if (table!=null && mTable.isVisible() && table.isVisible()) {
        Dimension d = table.getPreferredSize();
        tH = d.height;
        tW = d.width;
        sbHeight = hScrollBar.getPreferredSize().height;
        sbWidth = vScrollBar.getPreferredSize().width;
        tX=table.getLocation().x;
        tY=table.getLocation().y;
        // A bar reporting zero preferred size is taken as 15 pixels thick.
        if (sbHeight==0) sbHeight=15;
        if (sbWidth==0) sbWidth=15;
        boolean sW=false, sH=false;
        hScrollBar.setVisible(false);
        vScrollBar.setVisible(false);
        // With m_w 240 and hGap 0, a 230-wide table fits, but 230+15 exceeds 240, so sW is set.
        // The horizontal bar then appears only if the vertical bar, which takes 15 pixels of
        // width, is shown.
        if (tW <= m_w-(hGap*2)) {
          if (tW+sbWidth > m_w-(hGap*2))
            sW=true;
          else
            hScrollBar.setVisible(false);
        } else {
          hScrollBar.setVisible(true);
        }
        if (tH <= bottom-top) {
          if (tH+sbHeight > bottom-top)
            sH=true;
          else
            vScrollBar.setVisible(false);
        } else {
          vScrollBar.setVisible(true);
        }
        // When both dimensions fit only narrowly, neither bar is shown.
        if (sW && sH) {
          vScrollBar.setVisible(false);
          hScrollBar.setVisible(false);
        } else if (sW) {
          if (vScrollBar.isVisible()) {
            hScrollBar.setVisible(true);
          }
        } else if (sH) {
          if (hScrollBar.isVisible()) {
            vScrollBar.setVisible(true);
          }
        }
        if (!hScrollBar.isVisible()) sbHeight=0;
        if (!vScrollBar.isVisible()) sbWidth=0;
        if (hScrollBar.isVisible()) {
          // Pulls tX back so that, after a resize, the table's right edge is not left short of the
          // view.
          if (tX < 0 && ((m_w-sbWidth)-tX) > tW) {
            tX = -1*(tW-(m_w-sbWidth));
          }
          hScrollBar.setBounds(0, bottom-sbHeight, m_w-sbWidth, sbHeight);
          // The bar spans 0 to the table width, with a thumb as wide as the view; its value is -tX
          // because offsets are negative.
          hScrollBar.setValues(-1*tX, m_w-sbWidth, 0, tW);
        } else
          tX=0;
        if (vScrollBar.isVisible()) {
          // Same clamp vertically, measured against the free region less the horizontal bar.
          if (tY < 0 && ((bottom-top-sbHeight)-tY > tH)) {
            tY=-1*(tH-(bottom-top-sbHeight));
          }
          vScrollBar.setBounds(m_w-sbWidth, top, sbWidth, bottom-top-sbHeight);
          vScrollBar.setValues(-1*tY, (bottom-top)-sbHeight, 0, tH);
        } else
          tY=0;
      } else if (body!=null && body.isVisible() && table!=null && !table.isVisible()) {
        Dimension d = body.getPreferredSize();
        tH = d.height;
        tW = d.width;
        sbHeight = hScrollBar.getPreferredSize().height;
        sbWidth = vScrollBar.getPreferredSize().width;
        tX=body.getLocation().x;
        tY=body.getLocation().y;
        if (sbHeight==0) sbHeight=15;
        if (sbWidth==0) sbWidth=15;
        boolean sH=false;
        hScrollBar.setVisible(false);
        vScrollBar.setVisible(false);
        debug("bottom: " + bottom);
        debug("top: " + top);
        if (tH <= bottom-top) {
          if (tH+sbHeight > bottom-top)
            sH=true;
          else
            vScrollBar.setVisible(false);
        } else {
          vScrollBar.setVisible(true);
        }
        if (sH) {
          if (hScrollBar.isVisible()) {
            vScrollBar.setVisible(true);
          }
        }
        if (!vScrollBar.isVisible()) sbWidth=0;
        if (vScrollBar.isVisible()) {
          if (tY < 0 && ((bottom-top-sbHeight)-tY > tH)) {
            tY=-1*(tH-(bottom-top-sbHeight));
          }
          vScrollBar.setBounds(m_w-sbWidth, top, sbWidth, bottom-top-sbHeight);
          vScrollBar.setValues(-1*tY, (bottom-top)-sbHeight, 0, tH);
        }
      }
    }

    /**
     * Makes the next doLayout recompute everything and invalidates the body panel too.
     */
    protected void invalidateLayout(Container target) {
        valid = false;
        if (body!=null)
          body.invalidate();
    }

    /**
     * A repeated call with the same size while valid returns at once, even if x or y differ.
     * Otherwise the size is stored, top and bottom reset to the full height, and the layout is
     * marked stale.
     */
    public void setBounds(int x, int y, int width, int height) {
      if (oldW == width && oldH == height && valid)
        return;
      oldW=width;
      oldH=height;
      super.setBounds(x,y,width,height);
      m_x=0;
      m_y=0;
      m_w=width;
      m_h=height;
      top=0;
      bottom=height;
      valid=false;
    }

    public void setBounds(Rectangle r) {
      setBounds(r.x, r.y, r.width, r.height);
    }

    public void setOraInsets(Insets insets) {
        this.insets = insets;
    }

    /**
     * The extra insets are added field by field to what the superclass reports.
     */
    public Insets getInsets() {
        Insets superInsets = super.getInsets();
        if (insets != null) {
            superInsets.left += insets.left;
            superInsets.top  += insets.top;
            superInsets.right  += insets.right;
            superInsets.bottom += insets.bottom;
        }
        return (superInsets);
    }

    /**
     *  Move Cursor. Scroll Body if needed.
     */
    public void moveCursor(Component cc[], int moveToPos) {
      if(LogUtil.isDebugModeEnabled()){
    	log("In moveCursor() ... " + moveToPos);
      }
      // For a table, moveToPos is 0-based and the table selects row moveToPos+1. The returned
      // index, with 1 folded to 0, picks the first-column component to scroll into view, and any
      // pending layout is then run.
      if (table!=null && mTable.isVisible() && table instanceof OraTable) {
    	if(LogUtil.isDebugModeEnabled())
    	log("Table!=null");
        int moveTo=((OraTable)table).setSelectedRow(moveToPos+1);
        if (moveTo == 1) moveTo = 0;
        makeChildVisible(table, ((OraTable)table).columnPanels[0].getComponent(moveTo));
        if (!valid)
          validate();
        if(LogUtil.isDebugModeEnabled())
  		log("Returning");
  		return;
      } else if (body!=null && body.isVisible()) {
    	if(LogUtil.isDebugModeEnabled())
      	log("Body !=null");
        // For a form body, cc lists the body's fields in order and moveToPos indexes it; a null
        // array or an out-of-range index does nothing.
        if (cc!=null && cc.length > moveToPos) {
        	if(LogUtil.isDebugModeEnabled())
        	log("c!=null and c.length > moveToPos");
          Component t = cc[moveToPos];
          // If the target already owns focus, focus is requested again and the target is only
          // scrolled into view. The parent must be a Frame for this cast.
          if (t!=null && t.equals(((Frame)getParent()).getFocusOwner())) {
        	if(LogUtil.isDebugModeEnabled())
        	log("Cursor in the same location... NO NEED TO MOVE");
            if(LogUtil.isDebugModeEnabled())
            	log("Cursor is in the same field, No need to move, calling requestFocus");

            t.requestFocus();

            if(LogUtil.isDebugModeEnabled()){
            	log("#2 - After calling requestFocus");
            }
            makeChildVisibleOnBody(t);
            return;
          }
          if (t!=null) {
        	if(LogUtil.isDebugModeEnabled())
        	log("child!=null");
            if (t.isFocusTraversable()) {
              if(LogUtil.isDebugModeEnabled())
            	log("child isFocusTraversible, calling requestFocus");
              t.requestFocus();

              if (LogUtil.isDebugModeEnabled())
                log("#2.1 - After calling requestFocus");
              // The focus owner is read back only for logging.
              Component tT = ((Frame)getParent()).getFocusOwner();

              if (tT!=null){
                if(LogUtil.isDebugModeEnabled())
                  log("Focus Child="+tT.toString());

              }else if(LogUtil.isLogEnabled()){
                  LogUtil.debug("FOCUS NOT SET...!!!"+t.toString(), Logger.LOG_SEVERITY_ERROR);

              }
              if (LogUtil.isDebugModeEnabled()) {
                String x = null;
                if (t instanceof MWAText) {
                  x = ((MWAText)t).getText();
                } else if (t instanceof MWAButton) {
                  x = ((MWAButton)t).getLabel();
                } else if (t instanceof MWALabel) {
                  x = ((MWALabel)t).getText();
                }

                  if(LogUtil.isTraceEnabled()){
                    log("Set focus on "+x);

                  }
              }

              // Moving to the first field always shows the body from its top.
              if (moveToPos==0) {
                body.setLocation(0,0);
                return;
              }
              // Keep the body at the top when no editable field precedes the target but one follows it
              boolean before=false, after = false;
              // Editable here means an MWAText whose bean type is not readOnly, or any MWAButton.
              // With a label at 0, the target at 1 and a text field at 2, before stays false and
              // after becomes true, so the body resets to 0,0 instead of scrolling.
              for (int j=0; j<moveToPos; j++) {
                String type = BeanPool.getType(cc[j]);
                if (cc[j] instanceof MWAText && !"readOnly".equals(type)) {
                  before=true;
                  break;
                } else if (cc[j] instanceof MWAButton) {
                  before=true;
                  break;
                }
              }
              if (!before) {
                for (int j=moveToPos+1; j<cc.length; j++) {
                  String type = BeanPool.getType(cc[j]);
                  if (cc[j] instanceof MWAText && !"readOnly".equals(type)) {
                    after=true;
                    break;
                  } else if (cc[j] instanceof MWAButton) {
                    after=true;
                    break;
                  }
                }
              }
              if (before || !after) {
                makeChildVisibleOnBody(t);
              } else {
                body.setLocation(0,0);
              }
            } else {
                // A target that cannot take focus produces only trace output listing every field's
                // text.
                if (LogUtil.isTraceEnabled()) {
                        debug("Unable to set focus on ("+moveToPos+")"+t);

                }
				for (int kk=0; kk<cc.length; kk++) {
                  Component m = cc[kk];
                  if (m instanceof Label) {
                    if (LogUtil.isTraceEnabled()) {
                        debug(kk+"="+((Label)m).getText());

                    }
                  } else if (m instanceof TextField) {
					if (LogUtil.isTraceEnabled()) {
                        debug(kk+"="+((TextField)m).getText());

                    }
                  }else if (m instanceof Button) {
                    if (LogUtil.isTraceEnabled()) {
                        debug(kk+"="+((Button)m).getLabel());

                    }
                  }

                 }
              }
          }
        }
      }
    }

    private void makeChildVisibleOnBody(Component t) {
        makeChildVisible(body, t);
    }

    /**
     * Scrolls container vertically so child t lies in the free region. bB is the lowest y at which
     * t's top still fits: bottom minus top minus t's height, less the horizontal bar when shown.
     * Buttons add their parent's y because they sit in a nested panel.
     */
    private void makeChildVisible(Container container, Component t) {
        int childY = t.getLocation().y;
        int containerY = container.getLocation().y;
        int k = containerY+childY;
        int bT = top;
        int bB = bottom;
        int h = t.getSize().height;
        bB-=h;
        bB-=bT;
        if (hScrollBar.isVisible())
        bB-=sbHeight;
        if (t instanceof MWAButton) {
            int off=t.getParent().getLocation().y;
            childY+=off;
            k += off;
        }
        // If t is below that limit, the container moves up by the overflow: childY 300 with bB 200
        // places it at y -100. The handler then gets value 100, so table and body offsets follow.
        if (k > bB) {
            int m = childY-bB;
            m = 0-m;
            container.setLocation(0,m);
            if (vScrollBar!=null && vScrollBar.isVisible()) {
                vScrollBar.setValue(m);
                ah.adjustmentValueChanged(new AdjustmentEvent(vScrollBar, -1, -1, -1*m));
                adjustScroll();
            }
        } else if (k < 0) {
            k = containerY+Math.abs(k);
            if (k>0 || Math.abs(k)<h) k=0;
            container.setLocation(0,k);
             if (vScrollBar!=null && vScrollBar.isVisible()) {
                vScrollBar.setValue(k);
                ah.adjustmentValueChanged(new AdjustmentEvent(vScrollBar, -1, -1, -1*k));
                adjustScroll();
            }
        }
    }

    public OracleWindow() {
      this(0,0);
    }

    /**
     * Both scrollbars are created as children with 20-pixel unit and 100-pixel block steps and
     * named hSB and vSB; the adjustment handler uses these names to tell them apart.
     */
    public OracleWindow(int vG, int hG) {
        super();
        vGap=vG;
        hGap=hG;
        setLayout(layoutMgr);
        setFont(BeanPool.headerFont);
        ah = new AdjustmentHandler();
        sk = new ScrollKeyListener();
        hScrollBar = new Scrollbar(Scrollbar.HORIZONTAL);
        hScrollBar.setUnitIncrement(20);
        hScrollBar.setBlockIncrement(100);
        hScrollBar.addAdjustmentListener(ah);
        hScrollBar.setName("hSB");
        add(hScrollBar);
        vScrollBar = new Scrollbar(Scrollbar.VERTICAL);
        vScrollBar.setUnitIncrement(20);
        vScrollBar.setBlockIncrement(100);
        vScrollBar.addAdjustmentListener(ah);
        vScrollBar.setName("vSB");
        add(vScrollBar);
        hScrollBar.addAdjustmentListener(ah);
        setBackground(BeanPool.mBGColor);
    }

    /**
     * The image component is created once, with 2,2 when both gaps are zero and with the gaps
     * otherwise. Later calls only swap the image, or hide it when given null; a hidden brand takes
     * no space in initWindow.
     */
    public void setCorporateBranding(Image corpBrd) {
        if (corpBrand==null) {

         if(vGap==0 && hGap==0){
           corpBrand = new MWAImage(2, 2);

         }else{
           corpBrand = new MWAImage(vGap,hGap);

         }

          add(corpBrand);
          corpBrand.setBackground(BeanPool.mBGColor);
        }
        if (corpBrd != null) {
            corpBrand.setImage(corpBrd);
            corpBrand.validate();
            corpBrand.setVisible(true);
        } else
          corpBrand.setVisible(false);
    }

    /**
     * Reapplies the current BeanPool colours and header font to each region that already exists.
     */
    public void initParameters() {
	this.setBackground(BeanPool.mBGColor);
	if (corpBrand!=null) {
	    corpBrand.setBackground(BeanPool.mBGColor);
	    corpBrand.validate();
	}
	if (mTitleBar!=null) {
      mTitleBar.setBackground(BeanPool.mBGColor);
      mTitleBar.setForeground(BeanPool.mTitleColor);
      mTitleBar.setFont(BeanPool.headerFont);
	}
	if (mStatusBar!=null) {
	  mStatusBar.setBackground(BeanPool.mBGColor);
	  mStatusBar.setFont(BeanPool.headerFont);
	}
	if (table!=null) {
	    table.setBackground(BeanPool.mTableBorderColor);
	    table.setFont(BeanPool.headerFont);
	}
	if (body!=null) {
	    body.setBackground(BeanPool.mBGColor);
	    body.setFont(BeanPool.headerFont);
	}
    }

    /**
     * The title label and its separator are created together on first use; initWindow relies on
     * mTitleLine existing whenever mTitleBar does.
     */
    public void setTitle(String title) {
        if (mTitleBar == null) {
            mTitleBar = new Label();
            add(mTitleBar);
            mTitleLine = new MWASeperator(0,0);
            add(mTitleLine);
            mTitleBar.setBackground(BeanPool.mBGColor);
	          mTitleBar.setForeground(BeanPool.mTitleColor);
            mTitleBar.setFont(BeanPool.headerFont);
        }
        mTitleBar.setText(title);
        mTitleBar.setName("Heading");
        mTitleBar.validate();
    }

    /**
     * mTitleBar exists only after setTitle has been called.
     */
    public void setTitleVisible(boolean visible){

        mTitleBar.setVisible(visible);

    }

    /**
     * Creates the status label and its separator on first use. From then on initWindow always
     * reserves the status area, even for an empty message.
     */
    public void setStatusMessage(String msg) {
        if (mStatusBar == null) {
    	    mStatusLine = new MWASeperator(0,0);
            add(mStatusLine);
            mStatusBar = new Label();
            mStatusBar.setName("StatusBar");
            add(mStatusBar);
            mStatusBar.setBackground(BeanPool.mBGColor);
            mStatusBar.setFont(BeanPool.headerFont);
        }
        mStatusBar.setText(msg);
        mStatusBar.validate();
    }

    public void setBodyVisible(boolean visible) {
        if (mBody!=null)
            mBody.setVisible(visible);
        if (body!=null)
            body.setVisible(visible);
    }

    /**
     * Each call wraps p in a new MWAPanel and adds it, so body and mBody refer to the newest pair.
     */
    public void setBodyPanel(Panel p) {
        body = p;
        mBody = new MWAPanel(null);
        mBody.setName("Main Body");
        mBody.setBackground(BeanPool.mBGColor);
        mBody.setFont(BeanPool.headerFont);
        mBody.add(p);
        add(mBody);
    }

    /**
     * Hiding the table also hides both scrollbars; showing it leaves them for adjustScroll to
     * decide.
     */
    public void setTableVisible(boolean visible) {
        if (mTable!=null)
          mTable.setVisible(visible);
        if (table!=null)
          table.setVisible(visible);
        if ((vScrollBar != null) && (!visible))
          vScrollBar.setVisible(visible);
        if ((hScrollBar != null) && (!visible))
          hScrollBar.setVisible(visible);
    }

    /**
     * An OraTable gets the window's key listener, so its row navigation goes through
     * ScrollKeyListener.
     */
    public void setTablePanel(Panel p) {
        table = p;
        mTable = new MWAPanel(null);
        mTable.setName("Main Table");
        mTable.setBackground(BeanPool.mBGColor);
        mTable.setFont(BeanPool.headerFont);
        mTable.add(p);
        if (table instanceof OraTable) {
          ((OraTable)table).setScrollKeyListener(sk);
        }
        add(mTable);
    }

    /**
     * The argument is ignored; the shared manager is always installed.
     */
    public void setLayout(LayoutManager mgr) {
      super.setLayout(layoutMgr);
    }

    private void initWindow() {
        if (corpBrand!=null && corpBrand.isVisible()) {
          top+=vGap;
          int h = corpBrand.getPreferredSize().height;
          corpBrand.setSize(m_w-(hGap*2), h);
          corpBrand.setBounds(hGap, top, m_w-(hGap*2), h);
          top+=h;
        }
        if (mTitleBar != null && mTitleBar.isVisible()) {
		  top += vGap;
		  int h = mTitleBar.getSize().height;
          h=mTitleBar.getPreferredSize().height;
	      mTitleBar.setSize(m_w-(hGap*2), h);
	      mTitleBar.setBounds(hGap, top, m_w-(hGap*2), h);
          top+=h;
          h=mTitleLine.getPreferredSize().height;
	      mTitleLine.setSize(m_w-(hGap*2), h);
	      mTitleLine.setBounds(hGap, top, m_w-(hGap*2), h);
          top+=h;
        }
        if (mStatusBar != null) {
            int h = mStatusBar.getPreferredSize().height;
  	        mStatusBar.setSize(m_w-hGap*2, h);
            mStatusBar.setBounds(hGap, bottom-h, m_w-hGap*2, h);
            bottom -= h;
            mStatusLine.setSize(m_w-hGap*2, 2);
            mStatusLine.setBounds(hGap, bottom-2, m_w-hGap*2, 2);
            bottom -= 2;
        }

    }

    public void doLayout() {
        layoutInternal();
    }

      protected void layoutInternal() {

        // Runs only while valid is false and sets it true at the end, so later calls do nothing
        // until setBounds or invalidateLayout clears it.
        if (!valid) {
            Insets insets = getParent().getInsets();
			// Before any setBounds, the size comes from the parent; top and bottom are reset right
			// after in every case.
			if (m_w==0 || m_h==0) {
			    m_x = insets.left;
			    m_y = insets.top;
			    m_w = getParent().getSize().width;
			    m_h = getParent().getSize().height;
			    top = insets.top;
			    bottom = m_h;
			}
			top=0;
			bottom=m_h;

            initWindow();

            top+=vGap;

            bottom-=vGap;

            if(LogUtil.isTraceEnabled()){
                debug("Setting body & table bounds to ("+hGap+","+top+","+(m_w-(hGap*2))+","+(bottom-top)+")");

            }
            // adjustScroll runs before mBody is sized so a visible vertical bar's width can be
            // deducted, then runs again before the body is placed.
            if ((mBody != null) && (mBody.isVisible())) {
            	debug("mBody is not null and it is visible too");
              sbHeight = 0;
              sbWidth = 0;
              adjustScroll();
              mBody.setBounds(hGap, top, m_w-(hGap*2)-sbWidth, bottom-top);
              if (body!=null && body.isVisible()) {
                adjustScroll();
                if (vScrollBar!=null && vScrollBar.isVisible()) {
                  // With the vertical bar shown the body keeps its scrolled y, otherwise it
                  // returns to 0; its height is at least the free region.
                  body.setBounds(0, body.getLocation().y, m_w-(hGap*2), Math.max(body.getPreferredSize().height, bottom-top));
                } else {
                  body.setBounds(0, 0, m_w-(hGap*2), Math.max(body.getPreferredSize().height, bottom-top));
                }
                body.getLayout().layoutContainer(body);
              }
            }
            if (mTable!=null && mTable.isVisible()) {
              sbHeight = 0;
              sbWidth = 0;
              adjustScroll();
              // The wrapper loses the space of any bar adjustScroll chose to show. Without a
              // horizontal bar the table is stretched to the wrapper width; tX, tY and tH come
              // from adjustScroll.
              mTable.setBounds(hGap, top, m_w-(hGap*2)-sbWidth, bottom-top-sbHeight);
              if(table!=null){
                if (!hScrollBar.isVisible()) {
                  tW = m_w-(hGap*2)-sbWidth;
                }
                table.setBounds(tX,tY,tW,tH);
                if(LogUtil.isTraceEnabled()){
                  debug("tX="+tX+",tY="+tY+",tW="+tW+",tH="+tH+",m_w-(hGap*2)-sbWidth="+(m_w-(hGap*2)-sbWidth)+",bottom - top - sbHeight=" +(bottom-top-sbHeight));

                }
                table.getLayout().layoutContainer(table);
              }
           }
           valid=true;
        }
    }

     /**
      * Writes only when trace is enabled, prefixed with OW:.
      */
     void debug(String s) {
         if(LogUtil.isTraceEnabled()){
             LogUtil.debug("OW:"+s);

         }
     }

     /**
      * Always forwards at debug severity; callers check the debug mode themselves.
      */
     void log(String s) {
    	LogUtil.debug("OW:"+s, Logger.LOG_SEVERITY_DEBUG);
	 }

}
