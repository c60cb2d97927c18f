package com.bridetra.metering.izar.mobile.ui.javafx.common;

import com.bridetra.metering.izar.mobile.core.bean.common.login.Login;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.ThreadUtils;
import com.bridetra.metering.izar.mobile.core.bean.services.ILoginService;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.dialog.LoginDialog;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.scene.input.InputEvent;
import javafx.stage.Stage;

public final class InactivityWatchDog {
  /** Name of the watch dog thread */
  public static final String IZAR_INACTIVITY_THREAD = "Izar - Inactivity thread";
  /** The unique instance of this class */
  public static final InactivityWatchDog INSTANCE = new InactivityWatchDog();
  /** Indicate if this watch dog is running */
  private boolean running = true;
  /** the flag to know if the dialog is already shown */
  private boolean showDialog;
  /** Time of the last user input, in milliseconds */
  private long start;
  /** the flag to init the thread only one time */
  private boolean init;

  /**
   * Default constructor.
   */
  private InactivityWatchDog() {
    // Nothing to initialize
  }

  /**
   * Gets if this watch dog is running.
   *
   * @return {@code true} if this watch dog is running, otherwise {@code false}.
   */
  public boolean isRunning() {
    return this.running;
  }

  /**
   * Start this watch dog.
   *
   * @param mainStage
   *          the main stage.
   */
  public void start(final Stage mainStage) {
    final ILoginService loginService = ServicesImpl.INSTANCE.getLoginService();
    // Starts at most one thread until setRunning clears init. Without a logged-in user or with a
    // non-positive inactivity time, no thread is made and init stays false, so a later call can
    // try again.
    if (!this.init && loginService != null) {
      final int inactivityTime = loginService.getInactivityTime();
      final Login loggedInUser = loginService.getLoggedInUser();

      if (inactivityTime > 0 && loggedInUser != null) {
        this.init = true;
        this.running = true;
        final Thread thread = ThreadUtils.INSTANCE.createThread(() -> {

          // The setting is in minutes. For example, 5 gives 5 * 1000 * 60 = 300000 ms.
          final long realInactivityTime = inactivityTime * 1000 * 60L;
          this.start = System.currentTimeMillis();

          // Any input on the main stage pushes the deadline back.
          mainStage.addEventFilter(InputEvent.ANY, e -> {
            // reset time
            this.start = System.currentTimeMillis();
          });

          final BooleanProperty reenteredLogin = new SimpleBooleanProperty(false);
          // The login dialog sets this to true once the user logs in again. That clears showDialog
          // and restarts the countdown.
          reenteredLogin.addListener((v, o, n) -> {
            if (n.booleanValue()) {
              this.showDialog = false;
              this.start = System.currentTimeMillis();
            }
          });
          while (this.running) {
            try {
              // The deadline is checked once a second, so the dialog can appear up to about a
              // second late.
              Thread.sleep(1000);
            } catch (final InterruptedException e) {
              Thread.currentThread().interrupt();
            }
            final long deadline = this.start + realInactivityTime;
            // showDialog keeps the dialog from being opened again on every tick while it is shown.
            if (!this.showDialog && deadline <= System.currentTimeMillis()) {
              this.showDialog = true;
              // Reset to false first, so that the next true is a change and fires the listener.
              reenteredLogin.set(false);
              LoginDialog.showLogin(reenteredLogin);
            }
          }
        });
        thread.setName(IZAR_INACTIVITY_THREAD);
        thread.start();
      }
    }
  }

  /**
   * Sets the running state of this watch dog and allows it to be started again.
   *
   * @param running
   *          {@code false} to stop this watch dog, {@code true} to keep it running.
   */
  public void setRunning(final boolean running) {
    // The thread leaves its loop at its next check once running is false. Clearing init lets
    // start() create a new thread.
    this.running = running;
    this.init = false;
  }
}
