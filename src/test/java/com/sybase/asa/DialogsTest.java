/*
 * Drives the dialog controllers through a real SCDialog window. Each test builds an SCDialog and
 * gives it page controllers whose overridden hooks append to log. It shows the dialog with open(),
 * presses standard buttons with click(), then checks both log and closed(). The helpers all read
 * the dialog field, so a test must assign it before calling them. The last test runs the Example
 * program's main on its own thread and answers its dialog through the component tree.
 */
package com.sybase.asa;

import static com.sybase.asa.SwingTestSupport.find;
import static com.sybase.asa.SwingTestSupport.onEdt;
import static com.sybase.asa.SwingTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.junit.Test;

import com.sybase.central.SCDialog;
import com.sybase.central.SCPageController;
import com.sybase.util.UIUtils;

public class DialogsTest {
    /**
     * JUnit creates a new instance for each test method, so every test starts with an empty log.
     */
    private final List<String> log = new ArrayList<>();
    private SCDialog dialog;

    /**
     * The page name is both the field's text and its component name; assertFocused matches the
     * focus owner against that name.
     */
    private JPanel panel(String name) {
        JPanel panel = new JPanel();
        JTextField field = new JTextField(name, 10);
        field.setName(name);
        panel.add(field);
        return panel;
    }

    /**
     * SCDialog builds a non-modal JDialog, so show returns and invokeAndWait does not block. The
     * controller's isShowing is then polled for about five seconds.
     */
    private void open(ASABaseDialogController controller) throws Exception {
        onEdt(() -> dialog.show(controller));
        waitFor(() -> controller.isShowing());
    }

    /**
     * doClick runs the button's action listeners synchronously on the event thread, so the handler
     * has finished when onEdt returns.
     */
    private void click(int id) throws Exception {
        onEdt(() -> dialog.getStandardButtonById(id).doClick());
    }

    /**
     * SCDialog closes a window only by disposing it, so a dialog that refused to close is still
     * displayable.
     */
    private boolean closed() {
        return !dialog.getJDialog().isDisplayable();
    }

    @Test
    public void plainDialogDeploysOnOkAndShrinksToTheWorkArea() throws Exception {
        // A one-element array lets the anonymous deploy read a flag that the test flips later,
        // because captured locals must be effectively final.
        boolean[] accept = { false };
        dialog = new SCDialog(null, "Plain");
        Rectangle workArea = UIUtils.getWorkArea();
        JPanel big = panel("big");
        // The preferred width is 200 pixels wider than the work area, so the opened dialog is
        // expected to be clamped to exactly workArea.width.
        big.setPreferredSize(new Dimension(workArea.width + 200, 100));
        ASABasePageController first = new ASABasePageController(dialog, big, "First");
        ASABasePageController second = new ASABasePageController(dialog, panel("second"), "Second");
        open(new ASABaseDialogController(dialog, new SCPageController[] { first, second }) {
            public boolean deploy() {
                log.add("deploy");
                return accept[0];
            }
        });
        JDialog window = dialog.getJDialog();
        assertEquals(workArea.width, window.getWidth());
        assertTrue(window.getHeight() < workArea.height);

        // A later manual resize beyond the work area is expected to stick, even across a tab
        // switch, so clamping applies only at opening.
        onEdt(() -> {
            window.setSize(workArea.width + 100, 300);
            find(window, JTabbedPane.class).setSelectedIndex(1);
            assertEquals(workArea.width + 100, window.getWidth());

            // Disabling OK through a page must reach the dialog's standard button. OK is
            // re-enabled so the clicks below can reach deploy.
            first.setOkButtonEnabled(false);
            assertFalse(dialog.getStandardButtonById(ASABasePageController.OK).isEnabled());
            first.setOkButtonEnabled(true);
        });
        // SCDialog's OK asks each page's onOk, then the controller's. Here deploy returns false,
        // so the dialog stays open; with accept set to true the second click closes it.
        click(ASABasePageController.OK);
        assertEquals(List.of("deploy"), log);
        assertFalse(closed());

        accept[0] = true;
        click(ASABasePageController.OK);
        assertTrue(closed());
    }

    private ASABasePageController wizardPage(String name) {
        return new ASABasePageController(dialog, panel(name), name) {
            // The call chains to the base so its own activation work still runs; the log only
            // records the order.
            public boolean onSetActive() {
                log.add("set " + name);
                return super.onSetActive();
            }

            public boolean onKillActive() {
                log.add("kill " + name);
                return true;
            }
        };
    }

    /**
     * Focus moves asynchronously, so the check polls until the focus owner is the field that
     * panel(name) made for that page.
     */
    private void assertFocused(String name) throws Exception {
        waitFor(() -> {
            Component owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
            return owner != null && name.equals(owner.getName());
        });
    }

    @Test
    public void wizardStepsThroughPagesAndFinishes() throws Exception {
        dialog = new SCDialog(null, "Wizard");
        open(new ASABaseWizardDialogController(dialog,
                new SCPageController[] { wizardPage("one"), wizardPage("two") }) {
            public boolean deploy() {
                log.add("deploy");
                return true;
            }
        });
        assertFocused("one");
        assertFalse(dialog.getStandardButtonById(ASABasePageController.BACK).isEnabled());

        click(ASABasePageController.NEXT);
        assertFocused("two");
        assertFalse(dialog.getStandardButtonById(ASABasePageController.NEXT).isEnabled());
        click(ASABasePageController.BACK);
        assertFocused("one");
        click(ASABasePageController.FINISH);

        // Trace: opening enters page one; Next kills one and sets two; Back kills two and sets
        // one. SCDialog's Finish calls onWizardFinish directly, so no kill of page one precedes
        // deploy.
        assertEquals(List.of("set one", "kill one", "set two", "kill two", "set one", "deploy"), log);
        assertTrue(closed());
    }

    @Test
    public void propertiesDialogAppliesAndGuardsItsPages() throws Exception {
        // The flag is read by the first page's verify and flipped inside onEdt to allow the tab
        // switch.
        boolean[] valid = { false };
        dialog = new SCDialog(null, "Properties");
        ASABasePropertiesPageController first = new ASABasePropertiesPageController(dialog, panel("one"), "One") {
            public boolean verify() {
                return valid[0];
            }
        };
        ASABasePropertiesPageController second = new ASABasePropertiesPageController(dialog, panel("two"), "Two");
        ASABasePropertiesDialogController controller = new ASABasePropertiesDialogController(dialog,
                new SCPageController[] { first, second }) {
            public boolean deploy() {
                log.add("deploy");
                return true;
            }
        };
        open(controller);
        Component apply = dialog.getStandardButtonById(ASABasePageController.APPLY);
        JTabbedPane tabs = find(dialog.getJDialog(), JTabbedPane.class);
        assertFalse(apply.isEnabled());

        onEdt(() -> {
            first.setModified(true);
            assertTrue(apply.isEnabled());
            // With verify false, the switch is expected to be refused. While showing, SCDialog's
            // tab pane changes its index only when the current page's onKillActive returns true.
            tabs.setSelectedIndex(1);
            assertEquals(0, tabs.getSelectedIndex());
            valid[0] = true;
            tabs.setSelectedIndex(1);
            assertEquals(1, tabs.getSelectedIndex());
        });
        // Apply deploys but is expected to leave the dialog open.
        click(ASABasePageController.APPLY);
        assertEquals(List.of("deploy"), log);
        assertFalse(closed());

        // After clearModified, Apply disables again. OK with nothing modified then closes without
        // a second deploy, so log still holds one entry.
        onEdt(() -> controller.clearModified());
        assertFalse(apply.isEnabled());
        assertFalse(controller.isModified());
        click(ASABasePageController.OK);
        assertEquals(List.of("deploy"), log);
        assertTrue(closed());
    }

    @Test
    public void headerShowsLabelAndDescription() {
        // Exactly two children are expected, both JLabels, in the order label then description;
        // any other child type fails the cast.
        ASAHeader header = new ASAHeader("Label", "Description", JLabel.LEFT, 0, true);
        List<String> texts = new ArrayList<>();
        for (Component child : header.getComponents())
            texts.add(((JLabel) child).getText());
        assertEquals(List.of("Label", "Description"), texts);
    }

    @Test
    public void exampleShowsAPropertiesDialog() throws Exception {
        // Example lives in the default package and is loaded reflectively. Its main runs off the
        // test thread, which is expected to end within five seconds of the dialog closing.
        Thread example = new Thread(() -> {
            try {
                Class.forName("Example").getMethod("main", String[].class).invoke(null, (Object) new String[0]);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        });
        example.start();
        JDialog[] shown = new JDialog[1];
        // The cast assumes that every showing window during the test is a JDialog.
        waitFor(() -> {
            for (Window window : Window.getWindows())
                if (window.isShowing() && ((JDialog) window).getTitle().equals("Example Properties"))
                    shown[0] = (JDialog) window;
            return shown[0] != null;
        });
        onEdt(() -> {
            // SCDialog adds the page area first and the button row second. A properties dialog's
            // row is OK, Cancel, Apply, so index 2 is Apply and index 1 is Cancel.
            Container buttons = (Container) shown[0].getContentPane().getComponent(1);
            assertFalse(buttons.getComponent(2).isEnabled());
            find(shown[0], ASASpinBox.class).setValue(7);
            assertTrue(buttons.getComponent(2).isEnabled());
            ((JButton) buttons.getComponent(1)).doClick();
        });
        // Clicking Cancel should close the dialog and let main return; join waits at most five
        // seconds.
        example.join(5000);
        assertFalse(example.isAlive());
    }
}
