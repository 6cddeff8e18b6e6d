/*
 * Dialog controller of type 1 for wizards. Finish releases resources only when deploy succeeds,
 * and Cancel releases them only when cancel returns true; otherwise the wizard stays open.
 */
package com.sybase.asa;

import com.sybase.central.SCDialogSupport;
import com.sybase.central.SCPageController;

public class ASABaseWizardDialogController extends ASABaseDialogController {
    public ASABaseWizardDialogController(SCDialogSupport dialogSupport,
            SCPageController[] pageControllers) {
        super(dialogSupport, pageControllers, 1);
    }

    public boolean onWizardFinish() {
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
