/*
 * Tests the integer text field's filtering and sizing, the spin box's keys, focus handling and
 * held-arrow repeat, the bordered label's size and icon, and the grid bag panels' constraints,
 * borders and image placement. The spin box tests track each value the listeners hear alongside
 * the value the box reports.
 */
package com.sybase.asa;

import static com.sybase.asa.SwingTestSupport.field;
import static com.sybase.asa.SwingTestSupport.onEdt;
import static com.sybase.asa.SwingTestSupport.press;
import static com.sybase.asa.SwingTestSupport.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import org.junit.Test;

public class ControlsTest {
    @Test
    public void integerFieldKeepsOnlyDigits() {
        ASAIntegerTextField field = new ASAIntegerTextField();
        // Non-digits are dropped as they are inserted: "12a3b" becomes "123".
        field.replaceSelection("12a3b");
        assertEquals("123", field.getText());
        assertEquals(123, field.getValue());

        // Empty text reads as 0.
        field.setText("");
        assertEquals(0, field.getValue());
        field.setValue(42);
        assertEquals("42", field.getText());

        // The preferred width becomes the width of "9999" plus the left and right insets, and the
        // minimum width is kept equal to it.
        field.setPreferredWidthToDigits(4);
        int textWidth = field.getFontMetrics(field.getFont()).stringWidth("9999");
        Insets insets = field.getInsets();
        assertEquals(textWidth + insets.left + insets.right, field.getPreferredSize().width);
        assertEquals(field.getPreferredSize().width, field.getMinimumSize().width);
        // Text passed to the constructor is filtered too: "12a" becomes "12".
        assertEquals("12", new ASAIntegerTextField("12a").getText());
    }

    @Test
    public void spinBoxKeysStepWithinBoundsAndListenersHear() throws Exception {
        // The box starts at 9 with a range of 0 to 10, so one Up step reaches the top.
        ASASpinBox spinBox = new ASASpinBox(9, 0, 10);
        List<Integer> heard = new ArrayList<>();
        spinBox.addSpinBoxChangeListener(event -> heard.add(event.getNewValue()));
        JTextField field = spinBox.getTextField();
        // Child 1 holds the arrow buttons, whose upEnabled and downEnabled fields the assertions
        // read.
        Object buttons = spinBox.getComponent(1);
        JFrame frame = show(spinBox);

        // Up from 9 gives 10, rewrites the text, is heard as 10, and disables the up arrow at the
        // maximum.
        press(field, KeyEvent.VK_UP, 0);
        assertEquals(10, spinBox.getValue());
        assertEquals("10", field.getText());
        assertEquals(10, (int) heard.get(heard.size() - 1));
        assertEquals(false, field(buttons, "upEnabled"));

        heard.clear();
        // Up at the maximum changes nothing and fires no event.
        press(field, KeyEvent.VK_UP, 0);
        assertEquals(10, spinBox.getValue());
        assertTrue(heard.isEmpty());

        press(field, KeyEvent.VK_DOWN, 0);
        assertEquals(9, spinBox.getValue());
        assertEquals(true, field(buttons, "upEnabled"));

        // Reaching 0 disables the down arrow. Both -5 and a constructor value of -3 clamp to the
        // minimum, 0.
        spinBox.setValue(0);
        assertEquals(false, field(buttons, "downEnabled"));
        spinBox.setValue(-5);
        assertEquals(0, spinBox.getValue());
        assertEquals(0, new ASASpinBox(-3, 0, 12).getValue());
        frame.dispose();
    }

    @Test
    public void spinBoxTakesTypedValueOnFocusLossClamped() {
        ASASpinBox spinBox = new ASASpinBox(5, 0, 10);
        List<Integer> heard = new ArrayList<>();
        spinBox.addSpinBoxChangeListener(event -> heard.add(event.getNewValue()));
        JTextField field = spinBox.getTextField();

        // A value typed inside the range is taken at once.
        field.setText("7");
        assertEquals(7, spinBox.getValue());

        // The out-of-range 15 is clamped to 10 on focus loss; the text is rewritten and 10 is
        // heard.
        field.setText("15");
        // The focus listeners are called directly because the field is never shown or focused.
        for (FocusListener listener : field.getFocusListeners())
            listener.focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST));
        assertEquals(10, spinBox.getValue());
        assertEquals("10", field.getText());
        assertEquals(10, (int) heard.get(heard.size() - 1));
    }

    @Test
    public void spinBoxArrowButtonRepeatsWhileHeld() throws Exception {
        ASASpinBox spinBox = new ASASpinBox(0, 0, 100);
        boolean[] offEdt = { false };
        // Records whether any change event ever arrives off the event dispatch thread.
        spinBox.addSpinBoxChangeListener(event -> offEdt[0] |= !SwingUtilities.isEventDispatchThread());
        Component buttons = spinBox.getComponent(1);
        JFrame frame = show(spinBox);
        // A y near the bottom hits the down arrow; y 1 hits the up arrow.
        int down = buttons.getHeight() - 2;

        mouse(buttons, MouseEvent.MOUSE_MOVED, 1);
        mouse(buttons, MouseEvent.MOUSE_PRESSED, 1);
        // After holding up for 800 ms, at least 3 steps are expected. The 200 ms wait lets pending
        // steps land before the value is read.
        Thread.sleep(800);
        mouse(buttons, MouseEvent.MOUSE_RELEASED, 1);
        Thread.sleep(200);
        int held = spinBox.getValue();
        assertTrue("stepped " + held, held >= 3);

        Thread.sleep(300);
        // The value is unchanged 300 ms after release, so repeating stops when the button is
        // released.
        assertEquals(held, spinBox.getValue());
        mouse(buttons, MouseEvent.MOUSE_MOVED, down);
        // A 100 ms press on the down arrow gives exactly one step.
        mouse(buttons, MouseEvent.MOUSE_PRESSED, down);
        Thread.sleep(100);
        mouse(buttons, MouseEvent.MOUSE_RELEASED, down);
        assertEquals(held - 1, spinBox.getValue());
        assertFalse(offEdt[0]);

        // A quick release and press again leaves one repeat thread, not two.
        mouse(buttons, MouseEvent.MOUSE_MOVED, 1);
        mouse(buttons, MouseEvent.MOUSE_PRESSED, 1);
        Thread.sleep(50);
        mouse(buttons, MouseEvent.MOUSE_RELEASED, 1);
        Thread.sleep(100);
        mouse(buttons, MouseEvent.MOUSE_PRESSED, 1);
        Thread.sleep(800);
        mouse(buttons, MouseEvent.MOUSE_RELEASED, 1);
        int steps = spinBox.getValue() - (held - 1);
        // An 800 ms hold gives at most 5 steps; a second repeat thread running alongside would
        // roughly double that.
        assertTrue("stepped " + steps, steps <= 5);

        // A box disabled while an arrow is held stops at the release.
        mouse(buttons, MouseEvent.MOUSE_PRESSED, 1);
        Thread.sleep(50);
        spinBox.setEnabled(false);
        mouse(buttons, MouseEvent.MOUSE_RELEASED, 1);
        // An empty task on the event thread flushes queued events, so the value read next includes
        // every step that was sent before release.
        onEdt(() -> { });
        int released = spinBox.getValue();
        Thread.sleep(400);
        assertEquals(released, spinBox.getValue());
        frame.dispose();
    }

    /**
     * Move events carry no button and no modifiers; other events have the left button down, at x
     * 8.
     */
    private static void mouse(Component component, int id, int y) {
        component.dispatchEvent(new MouseEvent(component, id, System.currentTimeMillis(),
                id == MouseEvent.MOUSE_MOVED ? 0 : InputEvent.BUTTON1_DOWN_MASK, 8, y, 1, false,
                id == MouseEvent.MOUSE_MOVED ? MouseEvent.NOBUTTON : MouseEvent.BUTTON1));
    }

    @Test
    public void borderedLabelIsAOneLineBox() {
        // The label has a bevel border and a fixed 24-pixel height. setPreferredWidth keeps that
        // height, and empty text clears the icon.
        ASABorderedLabel label = new ASABorderedLabel("Text");
        assertTrue(label.getBorder() instanceof BevelBorder);
        assertEquals(24, label.getPreferredSize().height);

        label.setPreferredWidth(150);
        assertEquals(new Dimension(150, 24), label.getPreferredSize());

        ImageIcon icon = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
        label.setIconAndText(icon, "Name");
        assertSame(icon, label.getIcon());
        assertEquals("Name", label.getText());
        label.setIconAndText(icon, "");
        assertNull(label.getIcon());
    }

    @Test
    public void pagePanelsPlaceTitleAndImage() {
        ASABaseGridBagPanel panel = new ASABaseGridBagPanel();
        JButton button = new JButton();
        // The arguments follow GridBagConstraints: grid position, span, weights, anchor, fill,
        // insets and padding. INSETS_INDENT gives Insets(5, 26, 5, 5).
        panel.add(button, 1, 2, 1, 1, 1.0, 0.0, ASAGOConstants.WEST, ASAGOConstants.HORIZONTAL,
                ASAGOConstants.INSETS_INDENT, 0, 0);
        GridBagConstraints constraints = ((GridBagLayout) panel.getLayout()).getConstraints(button);
        assertEquals(1, constraints.gridx);
        assertEquals(2, constraints.gridy);
        assertEquals(GridBagConstraints.HORIZONTAL, constraints.fill);
        assertEquals(new Insets(5, 26, 5, 5), constraints.insets);
        // The panel's own border is an EmptyBorder with ASAGOConstants.INSETS.
        assertEquals(ASAGOConstants.INSETS, ((EmptyBorder) panel.getBorder()).getBorderInsets());

        ASABaseTitledGridBagPanel titled = new ASABaseTitledGridBagPanel("Options");
        TitledBorder border = (TitledBorder) titled.getBorder();
        assertEquals("Options", border.getTitle());
        // The titled border's title color follows the enabled state, using the UIManager's
        // inactive text and label colors.
        titled.setEnabled(false);
        assertEquals(UIManager.getColor("TextField.inactiveForeground"), border.getTitleColor());
        titled.setEnabled(true);
        assertEquals(UIManager.getColor("Label.foreground"), border.getTitleColor());

        BufferedImage image = new BufferedImage(20, 30, BufferedImage.TYPE_INT_ARGB);
        // The wizard's first child is a label showing the given image, spanning the remaining rows
        // and anchored to the top.
        ASABaseWizardPanel wizard = new ASABaseWizardPanel(image);
        ASALabel imageLabel = (ASALabel) wizard.getComponent(0);
        assertSame(image, ((ImageIcon) imageLabel.getIcon()).getImage());
        GridBagConstraints imageConstraints = ((GridBagLayout) wizard.getLayout()).getConstraints(imageLabel);
        assertEquals(GridBagConstraints.REMAINDER, imageConstraints.gridheight);
        assertEquals(GridBagConstraints.NORTH, imageConstraints.anchor);
    }
}
