/*
 * Message box callback for a NavigationBar. OK only closes the main controller's modal, on the UI
 * thread. Cancel loads the notification parameter, sets its value mode to false, saves it, and
 * then, on the UI thread, refreshes the bar and closes the modal.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.navigation;

import com.bridetra.metering.izar.mobile.core.bean.common.message.IMessageBoxCallBack;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.NotificationParameter;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;

import java.io.IOException;

class NavigationBar$1 implements IMessageBoxCallBack {
   final NavigationBar navigationBar;

   NavigationBar$1(final NavigationBar bar) {
      this.navigationBar = bar;
   }

   @Override
   public void clickOnOK() {
      UiThreadUtil.INSTANCE.runLater(() -> {
         ControllerHelper.INSTANCE.getMainController().closeModal();
      });
   }

   @Override
   public void clickOnCancel() {
      // Load and save failures are logged separately; a failed load skips the save, but the
      // refresh and close below still run.
      try {
         ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
         NotificationParameter param = configService.getConfig(new NotificationParameter());
         param.setValueMode(false);

         try {
            configService.setConfig(param);
         } catch (Exception e) {
            NavigationBar.LOG.error("Cannot write configuration.", e);
         }
      } catch (IOException e) {
         NavigationBar.LOG.error("Cannot load notification parameter.", e);
      }

      UiThreadUtil.INSTANCE.runLater(new Runnable() {
         @Override
         public void run() {
            // refresh receives the value NavigationBar.access$100 returns for this bar, and must
            // run before the modal is closed.
            navigationBar.refresh(NavigationBar.access$100(NavigationBar$1.this.navigationBar));
            ControllerHelper.INSTANCE.getMainController().closeModal();
         }
      });
   }
}
