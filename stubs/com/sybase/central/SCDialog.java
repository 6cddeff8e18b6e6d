/*
 * Stand-in for the host console's dialog window. In the host, the console owns the dialog and its
 * standard buttons and drives the controllers; this plain replacement does that part so the
 * library's dialog and page controllers run in tests and in the example.
 *
 * Types 0 (plain) and 2 (properties) show their pages in tabs, with OK and Cancel; type 2 adds
 * Apply, disabled at first. Type 1 (wizard) shows one page at a time with Back, Next, Finish and
 * Cancel. A page is told onSetActive() when it is shown (the first one once the dialog has opened)
 * and onKillActive() when it is to be left; false keeps it.
 */
package com.sybase.central;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.WindowConstants;

public class SCDialog implements SCDialogSupport2 {
    public static final int OK = 1;
    public static final int CANCEL = 2;
    public static final int APPLY = 4;
    public static final int BACK = 0x10;
    public static final int NEXT = 0x20;
    public static final int FINISH = 0x01000040;

    private final JDialog _dialog;
    private final Map<Integer, JButton> _buttons = new HashMap<>();

    private DefaultSCDialogController _controller;
    private SCPageController[] _pages;
    private int _current;
    private JPanel _cardPanel;

    public SCDialog(Frame owner, String title) {
        _dialog = new JDialog(owner, title);
        _dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        _dialog.addWindowListener(new WindowAdapter() {
            public void windowOpened(WindowEvent e) {
                _enter(_current);
            }

            public void windowClosing(WindowEvent e) {
                _close(_controller.onCancel());
            }
        });

        _addButton(OK, "OK", e -> _ok());
        _addButton(CANCEL, "Cancel", e -> _close(_controller.onCancel()));
        _addButton(APPLY, "Apply", e -> _controller.onApply());
        _addButton(BACK, "< Back", e -> _step(-1));
        _addButton(NEXT, "Next >", e -> _step(1));
        _addButton(FINISH, "Finish", e -> _close(_controller.onWizardFinish()));
        _buttons.get(APPLY).setEnabled(false);
    }

    /**
     * Lays out the controller's pages and buttons, packs the dialog and shows it. A modal dialog
     * returns from here once it has closed.
     */
    public void show(DefaultSCDialogController controller) {
        _controller = controller;
        _pages = controller._pageControllers;
        int type = controller.getDialogType();
        JComponent pages;
        int[] buttonIds;

        if (type == 1) {
            _cardPanel = new JPanel(new CardLayout());
            for (int i = 0; i < _pages.length; i++)
                _cardPanel.add(_pages[i].getPanel(), String.valueOf(i));
            pages = _cardPanel;
            buttonIds = new int[] { BACK, NEXT, FINISH, CANCEL };
        } else {
            JTabbedPane tabs = new JTabbedPane() {
                public void setSelectedIndex(int index) {
                    if (!isShowing())
                        super.setSelectedIndex(index);
                    else if (index != _current && _pages[_current].onKillActive()) {
                        super.setSelectedIndex(index);
                        _enter(index);
                    }
                }
            };
            for (int i = 0; i < _pages.length; i++)
                tabs.addTab(_pages[i].getTitle(), _pages[i].getPanel());
            pages = tabs;
            buttonIds = type == 2 ? new int[] { OK, CANCEL, APPLY } : new int[] { OK, CANCEL };
        }

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        for (int id : buttonIds)
            buttons.add(_buttons.get(id));

        _dialog.getContentPane().add(pages, BorderLayout.CENTER);
        _dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
        _dialog.pack();
        _dialog.setVisible(true);
    }

    public JButton getStandardButtonById(int id) {
        return _buttons.get(id);
    }

    public JDialog getJDialog() {
        return _dialog;
    }

    public DefaultSCDialogController getDialogController() {
        return _controller;
    }

    private void _addButton(int id, String text, ActionListener listener) {
        JButton button = new JButton(text);
        button.addActionListener(listener);
        _buttons.put(id, button);
    }

    private void _enter(int index) {
        _current = index;
        _buttons.get(BACK).setEnabled(index > 0);
        _buttons.get(NEXT).setEnabled(index < _pages.length - 1);
        _pages[index].onSetActive();
    }

    private void _step(int delta) {
        if (_pages[_current].onKillActive()) {
            ((CardLayout) _cardPanel.getLayout()).show(_cardPanel, String.valueOf(_current + delta));
            _enter(_current + delta);
        }
    }

    /** OK asks every page, then the controller. */
    private void _ok() {
        for (SCPageController page : _pages) {
            if (!page.onOk())
                return;
        }
        _close(_controller.onOk());
    }

    private void _close(boolean accepted) {
        if (accepted)
            _dialog.dispose();
    }
}
