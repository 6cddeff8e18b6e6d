/*
 * Base dialog controller whose OK and Cancel handlers release the dialog's resources only after
 * deploy or cancel succeeds. Both hooks return true here, so by default either button closes the
 * dialog. Page controllers set the showing flag when a page is activated and read it to do setup
 * only once.
 */
package com.sybase.asa;

import com.sybase.central.DefaultSCDialogController;
import com.sybase.central.SCDialogSupport;
import com.sybase.central.SCPageController;

public class ASABaseDialogController extends DefaultSCDialogController {
    private boolean _isShowing; // is dialog showing?

    public ASABaseDialogController(SCDialogSupport dialogSupport,
            SCPageController[] pageControllers) {
        super(dialogSupport, pageControllers, 0);
    }

    public ASABaseDialogController(SCDialogSupport dialogSupport,
            SCPageController[] pageControllers, int dialogType) {
        super(dialogSupport, pageControllers, dialogType);
    }

    public boolean isShowing() {
        return _isShowing;
    }

    public void setShowing(boolean isShowing) {
        _isShowing = isShowing;
    }

    public boolean deploy() {
        return true;
    }

    public boolean cancel() {
        return true;
    }

    /**
     * Returning false keeps the dialog open and its resources held.
     */
    public boolean onOk() {
        if (deploy()) {
            releaseResources();
            return true;
        } else
            return false;
    }

    public boolean onCancel() {
        if (cancel()) {
            releaseResources();
            return true;
        } else
            return false;
    }
}
