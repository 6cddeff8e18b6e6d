/*
 * Properties page that tracks its own modified flag. Setting the flag enables the dialog's Apply
 * button, and leaving the page or pressing OK runs verify or deploy only while the flag is set.
 */
package com.sybase.asa;

import com.sybase.central.SCDialogSupport;

import javax.swing.JPanel;

public class ASABasePropertiesPageController extends ASABasePageController {
    private boolean _isModified;

    public ASABasePropertiesPageController(SCDialogSupport dialogSupport,
            JPanel panel, String title) {
        super(dialogSupport, panel, title);
    }

    /**
     * Clearing the flag leaves Apply enabled; ASABasePropertiesDialogController.clearModified is
     * what disables it.
     */
    public void setModified(boolean isModified) {
        _isModified = isModified;
        if (_isModified)
            _dialogSupport.getStandardButtonById(APPLY)
                    .setEnabled(true);
    }

    public boolean verify() {
        return true;
    }

    public boolean onKillActive() {
        if (isModified())
            return verify();
        else
            return true;
    }

    public boolean onOk() {
        if (isModified())
            return deploy();
        else
            return true;
    }

    public boolean isModified() {
        return _isModified;
    }
}
