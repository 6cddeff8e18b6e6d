/*
 * Stand-in for the host console's default dialog controller: the pages of one dialog and its type
 * (0 plain, 1 wizard, 2 properties). Every button handler accepts by default.
 */
package com.sybase.central;

public class DefaultSCDialogController {
    protected SCDialogSupport _dialogSupport;

    protected SCPageController[] _pageControllers;

    private final int _dialogType;

    public DefaultSCDialogController(SCDialogSupport dialogSupport,
            SCPageController[] pageControllers, int dialogType) {
        _dialogSupport = dialogSupport;
        _pageControllers = pageControllers;
        _dialogType = dialogType;
    }

    public int getDialogType() {
        return _dialogType;
    }

    /** Drops the pages once the dialog is done with them. */
    public void releaseResources() {
        _pageControllers = null;
    }

    /** The dialog closes when these return true. */
    public boolean onOk() {
        return true;
    }

    public boolean onCancel() {
        return true;
    }

    public boolean onWizardFinish() {
        return true;
    }

    public void onApply() {
    }
}
