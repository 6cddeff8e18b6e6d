/*
 * Stand-in for the host console's default page controller: a page with its panel and title that
 * accepts every step.
 */
package com.sybase.central;

import javax.swing.JPanel;

/**
 * The two-argument constructor leaves the title null, and isModified always reports false.
 */
public class DefaultSCPageController implements SCPageController {
    protected SCDialogSupport _dialogSupport;

    private final JPanel _panel;
    private final String _title;

    public DefaultSCPageController(SCDialogSupport dialogSupport, JPanel panel) {
        this(dialogSupport, panel, null);
    }

    public DefaultSCPageController(SCDialogSupport dialogSupport, JPanel panel, String title) {
        _dialogSupport = dialogSupport;
        _panel = panel;
        _title = title;
    }

    public JPanel getPanel() {
        return _panel;
    }

    public String getTitle() {
        return _title;
    }

    public boolean isModified() {
        return false;
    }

    public boolean onSetActive() {
        return true;
    }

    public boolean onKillActive() {
        return true;
    }

    public boolean onOk() {
        return true;
    }
}
