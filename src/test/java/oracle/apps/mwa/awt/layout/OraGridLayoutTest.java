package oracle.apps.mwa.awt.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.Insets;
import java.lang.reflect.Method;

import oracle.apps.mwa.awt.MWAButton;
import oracle.apps.mwa.awt.MWAImage;
import oracle.apps.mwa.awt.MWALabel;
import oracle.apps.mwa.awt.MWAPanel;
import oracle.apps.mwa.awt.MWASeperator;
import oracle.apps.mwa.awt.MWAText;
import oracle.apps.mwa.awt.beans.BeanPool;
import oracle.apps.mwa.awt.client.StartGUI;

import org.junit.Test;

/** A page body filled by BeanPool, as Render fills it, laid out by OraGridLayout. */
public class OraGridLayoutTest
{
  @Test
  public void bodyRowsSpansAndAlignments() throws Exception
  {
    Method defaults = StartGUI.class.getDeclaredMethod("initProperties");
    defaults.setAccessible(true);
    defaults.invoke(null);
    BeanPool.initParameters();
    Frame frame = new Frame();
    MWAPanel outer = new MWAPanel(null);
    MWAPanel body = new MWAPanel(new OraGridLayout(3, false));
    outer.add(body);
    frame.add(outer);
    // addNotify creates the native peers, so components can report sizes for layout without
    // showing the frame.
    frame.addNotify();
    // The checks below assume a 5-pixel margin in this 300-wide body: the text ends at 295, and
    // the separator runs from 5 to 295.
    outer.setBounds(0, 0, 300, 400);
    body.setBounds(0, 0, 300, 400);

    BeanPool pool = new BeanPool(body);
    MWALabel name = pool.getPrompt("Name");
    MWAText text = pool.getTextField(false);
    MWALabel item = pool.getPrompt("Item");
    MWAText lov = pool.getLOV(true);
    MWAImage icon = pool.getImage("lovImg");
    MWASeperator line = pool.getSeperator();
    MWAPanel bar = pool.getButtonBar();
    pool.getPrompt("");
    MWAButton done = pool.getButton(bar);
    done.setLabel("Done");
    MWAButton cancel = pool.getButton(bar);
    cancel.setLabel("Cancel");
    // The body is laid out first, so the bar has its size before its buttons are placed.
    body.doLayout();
    bar.doLayout();

    // prompt and field share a row; the prompt ends where the field's column starts
    assertEquals(name.getY() + name.getHeight() / 2, text.getY() + text.getHeight() / 2, 1);
    assertTrue(name.getX() + name.getWidth() <= text.getX());
    // the text field spans two columns and fills them to the margin
    assertEquals(300 - 5, text.getX() + text.getWidth());
    // the LOV field takes one column, its icon the last
    assertEquals(text.getX(), lov.getX());
    assertTrue(lov.getX() + lov.getWidth() <= icon.getX());
    assertTrue(item.getY() > name.getY());
    // the separator spans the three columns
    assertEquals(5, line.getX());
    // 290 is the 300 width less 5 on each side.
    assertEquals(290, line.getWidth());
    // the button bar's two columns hold both buttons side by side
    assertEquals(done.getY(), cancel.getY());
    assertTrue(line.getY() < bar.getY());
    // the bar asks for its buttons, the gaps beside them and its insets
    Insets in = bar.getInsets();
    // Two pixels go before, between and after the buttons.
    assertEquals(in.left + 2 + done.getWidth() + 2 + cancel.getWidth() + 2 + in.right, bar.getPreferredSize().width);

    // invisible children take no cell
    name.setVisible(false);
    text.setVisible(false);
    body.doLayout();
    // With the first row hidden, the Item row moves to the top: its centre, less half the LOV
    // height, falls within 3 of the 5-pixel margin.
    assertEquals(5, item.getY() + item.getHeight() / 2 - lov.getHeight() / 2, 3);
    // Frees the native peers created by addNotify.
    frame.dispose();
  }
}
