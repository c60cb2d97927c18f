/*
 * Message-box callback for a notification panel, where OK and Cancel both close the main
 * controller's modal by deferring the close to the UI thread. Cancel also sets the owner's
 * valueMode selection to the right side first.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

import com.bridetra.metering.izar.mobile.core.bean.common.message.IMessageBoxCallBack;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;

class PanelNotificationCallback implements IMessageBoxCallBack {

  final PanelNotification owner;

  /**
   * Ctor.
   *
   * @param owner Owner.
   */
  PanelNotificationCallback(final PanelNotification owner) {
    this.owner = owner;
  }

  @Override
  public void clickOnOK() {
    UiThreadUtil.INSTANCE
        .runLater(() -> ControllerHelper.INSTANCE.getMainController().closeModal());
  }

  @Override
  public void clickOnCancel() {
    // This runs directly on the calling thread, before the deferred close is queued.
    owner.valueMode.setSelectionRight(true);
    UiThreadUtil.INSTANCE
        .runLater(() -> ControllerHelper.INSTANCE.getMainController().closeModal());
  }
}
