/*
 * Dialog controller of type 2 for property sheets, where pages report edits through their modified
 * flags. OK and Apply call deploy only when some page is modified. clearModified disables Apply
 * and resets the flags of the ASABasePropertiesPageController pages.
 */
package com.sybase.asa;

import com.sybase.central.SCDialogSupport;
import com.sybase.central.SCPageController;

public class ASABasePropertiesDialogController extends ASABaseDialogController {
    public ASABasePropertiesDialogController(SCDialogSupport dialogSupport,
            SCPageController[] pageControllers) {
        super(dialogSupport, pageControllers,
                2);
    }

    /**
     * Returns true at the first modified page; a null page array counts as unmodified.
     */
    public boolean isModified() {
        if (_pageControllers != null) {
            for (int i = 0; i < _pageControllers.length; i++) {
                if (_pageControllers[i].isModified())
                    return true;
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Disables Apply and resets the flag on every properties page. Page controllers
     * of other types keep their own state.
     */
    public void clearModified() {
        super._dialogSupport.getStandardButtonById(ASABasePageController.APPLY)
                .setEnabled(false);
        if (_pageControllers != null) {
            for (int i = 0; i < _pageControllers.length; i++) {
                if (_pageControllers[i] instanceof ASABasePropertiesPageController)
                    ((ASABasePropertiesPageController) _pageControllers[i])
                            .setModified(false);
            }
        }
    }

    /**
     * An unmodified dialog closes without calling deploy, and releases its resources like the
     * other ways out.
     */
    public boolean onOk() {
        if (isModified()) {
            if (deploy()) {
                releaseResources();
                return true;
            }
            else {
                return false;
            }
        }
        else {
            releaseResources();
            return true;
        }
    }

    /**
     * Apply neither closes the dialog nor releases resources, and it does not itself clear the
     * modified flags or disable the Apply button.
     */
    public void onApply() {
        if (isModified())
            deploy();
    }

    public boolean onCancel() {
        if (cancel()) {
            releaseResources();
            return true;
        } else
            return false;
    }
}
