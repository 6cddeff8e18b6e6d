/*
 * Base page controller for wizard and properties dialogs. Each time a page becomes active,
 * onSetActive refreshes component state and fetches the owning ASABaseDialogController once
 * through SCDialogSupport2. It then shrinks the dialog to the screen work area, sets the initial
 * focus and marks the dialog as showing. The sizing step and the properties focus step check that
 * flag, so they act only on the first activation, while wizard focus is set on every page change.
 * onOk delegates to deploy, which returns true unless overridden.
 */
package com.sybase.asa;

import com.sybase.central.DefaultSCPageController;
import com.sybase.central.SCDialogSupport;
import com.sybase.central.SCDialogSupport2;
import com.sybase.util.UIUtils;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.awt.Rectangle;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class ASABasePageController extends DefaultSCPageController {
    /**
     * Button ids passed to getStandardButtonById.
     */
    protected static final int BACK = 0x00000010;

    protected static final int NEXT = 0x00000020;

    protected static final int FINISH = 0x01000040;

    protected static final int CANCEL = 2;

    protected static final int OK = 1;

    protected static final int APPLY = 4;

    protected static final int HELP = 8;

    private ASABaseDialogController _dialogController;

    public ASABasePageController(SCDialogSupport dialogSupport, JPanel panel) {
        super(dialogSupport, panel);
    }

    public ASABasePageController(SCDialogSupport dialogSupport, JPanel panel,
            String title) {
        super(dialogSupport, panel, title);
    }

    /**
     * Looks up the OK button from the dialog support on each call rather than caching it.
     */
    public void setOkButtonEnabled(boolean enableOK) {
        super._dialogSupport.getStandardButtonById(OK)
                .setEnabled(enableOK);
    }

    public void enableComponents() {
    }

    public boolean deploy() {
        return true;
    }

    /**
     * Runs only before the dialog is first shown and clamps each oversized dimension on its own.
     * For example, a 900x500 dialog on an 800x600 work area becomes 800x500, while a 700x500
     * dialog is left as it is and is not revalidated.
     */
    private void _setDialogDimensions() {
        if (_dialogController.isShowing())
            return;

        JDialog dlg = super._dialogSupport.getJDialog();

        Dimension dlgSize = dlg.getSize();
        Rectangle workArea = UIUtils.getWorkArea();
        if (dlgSize.width > workArea.width || dlgSize.height > workArea.height) {
            if (dlgSize.width > workArea.width
                    && dlgSize.height > workArea.height)
                dlg.setSize(new Dimension(workArea.width, workArea.height));
            else if (dlgSize.width > workArea.width)
                dlg.setSize(new Dimension(workArea.width, dlgSize.height));
            else
                dlg.setSize(new Dimension(dlgSize.width, workArea.height));
            dlg.validate();
            dlg.repaint();
        }
    }

    /**
     * Type 1 is what ASABaseWizardDialogController passes and type 2 is what
     * ASABasePropertiesDialogController passes; other types get no focus handling.
     */
    private void _setComponentFocus() {
        int dialogType = _dialogController.getDialogType();
        Container dlg = super._dialogSupport.getJDialog();

        if (dialogType == 1
                && dlg != null) {
            FocusTraversalPolicy ftp = dlg.getFocusTraversalPolicy();
            if (ftp != null) {
                Component c = ftp.getFirstComponent(dlg);
                if (c != null)
                    c.requestFocusInWindow();
            }
        } else if (dialogType == 2
                && !_dialogController.isShowing() && dlg != null) {
            FocusTraversalPolicy ftp = dlg.getFocusTraversalPolicy();
            if (ftp != null) {
                Component c = ftp.getFirstComponent(dlg);
                if (c != null) {
                    // When the first component is the tab strip, focus goes to the component after
                    // it, unless that next stop is the OK button, in which case focus stays on the
                    // tabs.
                    if (c instanceof JTabbedPane) {
                        // skip past the tabs to the first page component
                        Component next = ftp.getComponentAfter(dlg, c);
                        if (next != null
                                && next != super._dialogSupport
                                        .getStandardButtonById(OK))
                            next.requestFocusInWindow();
                        else
                            c.requestFocusInWindow();
                    } else
                        c.requestFocusInWindow();
                }
            }
        }
    }

    public boolean onSetActive() {
        enableComponents();

        // The cast requires the dialog support to implement SCDialogSupport2 and its controller to
        // be an ASABaseDialogController; otherwise a ClassCastException is thrown here.
        if (_dialogController == null)
            _dialogController = (ASABaseDialogController) ((SCDialogSupport2) super._dialogSupport)
                    .getDialogController();

        _setDialogDimensions();
        _setComponentFocus();
        // This is set after sizing and focus so that the first activation still sees the dialog as
        // not showing.
        _dialogController.setShowing(true);
        return true;
    }

    public boolean onOk() {
        return deploy();
    }
}
