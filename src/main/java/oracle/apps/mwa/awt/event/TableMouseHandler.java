/*
 * Turns a mouse release or a key choice on an OraTable row into the key sequence that selects that
 * row through J2MEKeyListener. mouseReleased holds Render's write lock, updates OraTable's static
 * cursor position and the table's selected row, and calls navigate on a double click. navigate
 * works out which screen page the row's field is on and sends page-up keys if the table is showing
 * a later page. sendSelectedRow then types the row number. The table is kept in a static field, so
 * the handler built last decides which table the static methods use.
 */
package oracle.apps.mwa.awt.event;

import java.awt.Component;
import java.awt.Label;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.mwa.awt.MWAConstants;
import oracle.apps.mwa.awt.client.MWAClient;
import oracle.apps.mwa.awt.client.MWAProperties;
import oracle.apps.mwa.awt.client.Render;
import oracle.apps.mwa.awt.layout.OraTable;
import oracle.apps.mwa.awt.layout.OraTableButton;
import oracle.apps.mwa.awt.utils.LogUtil;
import oracle.apps.mwa.awt.utils.Logger;

public class TableMouseHandler extends MouseAdapter {

  public static final String RCS_ID =
    "$Header: TableMouseHandler.java 120.1.12010000.3 2013/01/30 19:52:16 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.mwa.awt.event");
  private static OraTable mTable;

  public TableMouseHandler(OraTable table) {
    this.mTable = table;
  }

  public static void sendSelectedRow(OraTableButton button) {
    // The button text must be a decimal row number; otherwise parseInt throws
    // NumberFormatException.
    sendSelectedRow(Integer.parseInt((button.getText()) + ""));
  }

  private static void sendSelectedRow(int newSelectedRow) {
    // Rows 1 to 9 are sent as one digit. Rows 10 to 49 are sent as ESC followed by two digits; for
    // example, 23 gives ESC, '2', '3'. Rows of 50 and above send only ESC.
    if (newSelectedRow >= 10) {
      J2MEKeyListener.sendKey(MWAConstants.ESC);

      if (newSelectedRow < 20) {
        J2MEKeyListener.sendKey('1');
        J2MEKeyListener.sendKey('0' + newSelectedRow - 10);
      } else if (newSelectedRow < 30) {
        J2MEKeyListener.sendKey('2');
        J2MEKeyListener.sendKey('0' + newSelectedRow - 20);
      } else if (newSelectedRow < 40) {
        J2MEKeyListener.sendKey('3');
        J2MEKeyListener.sendKey('0' + newSelectedRow - 30);
      } else if (newSelectedRow < 50) {
        J2MEKeyListener.sendKey('4');
        J2MEKeyListener.sendKey('0' + newSelectedRow - 40);
      }
    } else
      J2MEKeyListener.sendKey('0' + newSelectedRow);
    
    // Render's table.sameLOVPage flag is cleared after each selection is sent.
    Render.getInstance().table.sameLOVPage=false;
  }

  public void mouseReleased(MouseEvent e) {
    // The finally block releases this lock even when parseInt below throws on a label that is not
    // a number.
    Render.getInstance().lockUtil.getWriteLock();
    try {
      Component eventComp = e.getComponent();
      int selectionID	= -1;
      //check if its button or label
      if (e.getComponent() instanceof OraTableButton) {
        // A button carries its row number in its text; a plain label carries it in its component
        // name.
        selectionID	= Integer.parseInt(((Label)eventComp).getText() + "");
      } else if (e.getComponent() instanceof Label) {
        selectionID = Integer.parseInt(eventComp.getName() + "");
      }

      if (selectionID != -1) {
        if (LogUtil.isDebugModeEnabled())
          LogUtil.debug("TMH: Mouse Released=" + e.getClickCount(), Logger.LOG_SEVERITY_DEBUG);
        // Converts the on-screen selection to an absolute cursor position; for example, selection
        // 3 with startRowIndex 11 gives 13.
        OraTable.currentCurPos = selectionID + OraTable.startRowIndex - 1;
        mTable.setSelectedRow(selectionID);

        //double click support
        if (e.getClickCount() == 2) {
          if (LogUtil.isDebugModeEnabled())
            LogUtil.debug("TMH: Mouse Released- navigating to the row", Logger.LOG_SEVERITY_DEBUG);
          navigate(eventComp);
        } else if (e.getClickCount() > 2) {
          e.consume(); //consume the events > 2
          if (LogUtil.isDebugModeEnabled())
            LogUtil.debug("TMH: Mouse Released- consume event", Logger.LOG_SEVERITY_DEBUG);
        }
      }
    } finally {
      Render.getInstance().lockUtil.releaseLock();
    }
  }

  public static void sendKeySelectedRow(Component component) {
    if (component instanceof OraTableButton) {
      navigate(component);

    } else if (component instanceof Label) {
      Integer.parseInt(component.getName() + "");
      navigate(component);
    }

  }

  private static void navigate(Component component) {
    int page		= 0;
    int field		= 0;
    int fieldInPage	= 0;
    int pageNumber	= 0;
    int selectID	= 0;

    if (component instanceof OraTableButton) {
      selectID = Integer.parseInt(((OraTableButton)component).getText());
      field = Integer.parseInt(((OraTableButton)component).getName());
    } else if (component instanceof Label) {
      selectID = Integer.parseInt(component.getName());
      Component[] list = mTable.columnPanels[0].getComponents();
      if (list.length > selectID)
        field = Integer.parseInt(list[((selectID))].getName());
    }
    if (LogUtil.isDebugModeEnabled())
      LogUtil.debug("Selected " + field + "," +
                    ((Label)component).getText(), Logger.LOG_SEVERITY_DEBUG);

    // Each screen page holds m_height - 2 rows. A field on the first page, while page 1 is
    // showing, is selected by its own number with no paging.
    if ((field <= MWAClient.m_height - 2) && (OraTable.pageNumber == 1)) {
      sendSelectedRow(selectID);
    } else {
      if (field > MWAClient.m_height - 2) {
        // Example with m_height 10, which gives 8 rows per page. Field 19 gives fieldInPage 3 and
        // page 2, raised to 3. Field 16 gives fieldInPage 0 and page 2, and fieldInPage then
        // becomes 8, the last row of page 2.
        fieldInPage = field % (MWAClient.m_height - 2);
        page = field / (MWAClient.m_height - 2);
        if (fieldInPage != 0)
          page++;
      } else {
        fieldInPage = field % (MWAClient.m_height - 2);
        page = 1;
      }

      if (fieldInPage == 0)
        fieldInPage = MWAClient.m_height - 2;

      if (LogUtil.isDebugModeEnabled())
        LogUtil.debug("Selected from cache. PageNumber=" +
                      OraTable.pageNumber + ", page=" + page + ", field=" +
                      fieldInPage + ", name=" + field, Logger.LOG_SEVERITY_DEBUG);

      if (OraTable.pageNumber == page) {
        sendSelectedRow(fieldInPage);
      } else if (OraTable.pageNumber < page) {
        if (LogUtil.isDebugModeEnabled())
          LogUtil.debug("oopsssssssss OraTable.pageNumber<page in TableMouseHandler");
        System.exit(-2);
      } else if (OraTable.pageNumber > page) {
        // The table is showing a later page than the one holding the field, so one page-up key is
        // sent per page of difference before the row number within that page.
        pageNumber =
            OraTable.pageNumber - page;
        mTable.m_DoneWithLovPage=true;
        for (int i = 0; i < pageNumber; i++) {
          J2MEKeyListener.sendKey(MWAProperties.MWA_PAGE_UP);
        }
        sendSelectedRow(fieldInPage);
      }
    }

  }

}
