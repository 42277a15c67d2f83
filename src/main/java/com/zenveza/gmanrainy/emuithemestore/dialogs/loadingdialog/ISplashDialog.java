/*
 * Contract for a splash dialog that switches its message when loading runs slow.
 */
package com.zenveza.gmanrainy.emuithemestore.dialogs.loadingdialog;

public interface ISplashDialog {

    void setLoadingMessage(boolean isSlow);
}
