/*
 * Stand-in for the host console's dialog support interface that also hands out the dialog's
 * controller. The host is not part of this library; SCDialog implements this.
 */
package com.sybase.central;

public interface SCDialogSupport2 extends SCDialogSupport {
    DefaultSCDialogController getDialogController();
}
