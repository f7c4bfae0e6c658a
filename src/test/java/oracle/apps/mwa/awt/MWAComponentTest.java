/*
 * Builds each form component directly, with no server or session, and checks the state it has
 * before page data arrives. The tests check that nothing is stored under the gridData key, the
 * preferred size of an image that has not loaded, and that layout constraints given after a
 * component changed or joined a parent reach that parent's layout.
 */
package oracle.apps.mwa.awt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Panel;

import org.junit.Test;

/** The form's components before a page fills them: no data, no image, moved between panels. */
public class MWAComponentTest
{
  @Test
  public void dataNotSetYetIsNull()
  {
    assertNull(new MWAButton().getData("gridData"));
    assertNull(new MWAChoice().getData("gridData"));
    assertNull(new MWAImage().getData("gridData"));
    assertNull(new MWAMultiText("").getData("gridData"));
    assertNull(new MWAPanel(null).getData("gridData"));
    assertNull(new MWAText().getData("gridData"));
  }

  @Test
  public void anImageNotLoadedYetTakesItsEmptyBox()
  {
    assertEquals(new Dimension(14, 12), new MWAImage(2, 2).getPreferredSize());
  }

  @Test
  public void layoutDataAppliesInThePanelTheFieldIsIn()
  {
    Panel first = new Panel();
    Panel second = new Panel(new BorderLayout());
    // The choice is built in the first panel and then given the second as its parent; the
    // constraint set afterwards must reach the second panel's BorderLayout.
    MWAChoice choice = new MWAChoice(first);
    choice.setParent(second);
    choice.setLayoutData(BorderLayout.SOUTH);
    assertSame(choice, ((BorderLayout)second.getLayout()).getLayoutComponent(BorderLayout.SOUTH));
    MWAMultiText text = new MWAMultiText("");
    second.add(text);
    text.setLayoutData(BorderLayout.NORTH);
    assertSame(text, ((BorderLayout)second.getLayout()).getLayoutComponent(BorderLayout.NORTH));
  }
}
