/*
 * Decides whether the on-screen keyboard should be shown: displayKeyboard is true while
 * needKeyboard holds and either the automatic setting or an explicit user wish is on. The
 * automatic flag follows the general settings through the change listener, and is kept false when
 * the host does not allow an embedded keyboard. Hide requests are delayed by a 500 ms timeline, so
 * moving focus between fields does not make the keyboard flicker, while show requests apply at
 * once.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.util;

import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.GeneralParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumConfigPart;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IMainController;

import java.io.IOException;
import java.util.Properties;

import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.util.Duration;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class VirtualKeyboardUtils implements ISettingsService.IChangeConfigListener {

    private static final Logger LOG = LoggerFactory.getLogger(VirtualKeyboardUtils.class);

    public static final VirtualKeyboardUtils INSTANCE = new VirtualKeyboardUtils();

    private final BooleanProperty autoKeyboard = new SimpleBooleanProperty();
    private final BooleanProperty wantKeyboard = new SimpleBooleanProperty();
    private final BooleanProperty needKeyboard = new SimpleBooleanProperty();
    /**
     * Latest requested need, copied into needKeyboard when the hide delay ends or a show is
     * applied.
     */
    private final BooleanProperty needKeyboardInternal = new SimpleBooleanProperty();
    private final BooleanProperty displayKeyboard = new SimpleBooleanProperty();

    private final Timeline timeline;

    private VirtualKeyboardUtils() {
        // Bound before the settings are read, so the first onChangeConfig already updates the
        // result; as a bound property it must not be set directly.
        displayKeyboard.bind(needKeyboard.and(autoKeyboard.or(wantKeyboard)));
        try {
            final ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
            if (configService != null) {
                final EnumConfigPart configPart = new GeneralParameter().getConfigPart();
                configService.addChangeConfigListener(configPart, this);
                // Reads the current settings once at start, so autoKeyboard has a value before any
                // change is reported.
                onChangeConfig(configPart, configService.getConfig(configPart));
            }
        }
        catch (final IOException ex) {
            // On failure autoKeyboard keeps its default of false.
            LOG.error("Cannot load general settings parameter.", ex);
        }
        timeline = new Timeline(
                new KeyFrame(Duration.millis(500), (e) -> {
                    setNeedKeyboardImmediate();
                }));
    }

    public BooleanProperty getAutoKeyboard() {
        return autoKeyboard;
    }

    public BooleanProperty getWantKeyboard() {
        return wantKeyboard;
    }

    public BooleanProperty getNeedKeyboard() {
        return needKeyboard;
    }

    public BooleanProperty getNeedKeyboardInternal() {
        return needKeyboardInternal;
    }

    public BooleanProperty getDisplayKeyboard() {
        return displayKeyboard;
    }

    @Override
    public void onChangeConfig(final EnumConfigPart config, final Properties settingsData) {
        // Changes to other config parts are ignored.
        if (config == EnumConfigPart.GENERAL) {
            if (HostServicesUtils.INSTANCE.allowEmbeddedKeyboard()) {
                final GeneralParameter params = new GeneralParameter(settingsData);
                autoKeyboard.set(params.isAutoVirtualKeyboard());
            }
            else {
                autoKeyboard.set(false);
            }
        }
    }

    public void setWantKeyboard(boolean wantKeyboardSet) {
        wantKeyboard.set(wantKeyboardSet);
    }

    public void setNeedKeyboard(boolean needKeyboardSet) {
        needKeyboardInternal.set(needKeyboardSet);
        // Example: a field loses focus (false while shown) and the timer starts; if another field
        // gains focus within 500 ms (true while still shown), the timer is stopped and
        // needKeyboard never drops, so the keyboard stays visible.
        if (needKeyboardSet) {
            if (needKeyboard.get()) {
                LOG.trace("reset the timer for 'keyboard hide'.");
                timeline.stop();
            }
            else {
                // Showing is not delayed.
                setNeedKeyboardImmediate();
            }
        }
        else {
            if (needKeyboard.get()) {
                LOG.trace("start the timer for 'keyboard hide'.");
                timeline.playFromStart();
            }
            else {
                // Already hidden, so only a pending timer is cancelled.
                LOG.trace("reset the timer for 'keyboard hide'.");
                timeline.stop();
            }
        }
    }

    /**
     * Copies needKeyboardInternal rather than a passed value, so when the timer fires it applies
     * the latest request; runInUi runs the update at once on the UI thread and queues it
     * otherwise.
     */
    protected void setNeedKeyboardImmediate() {
        UiThreadUtil.INSTANCE.runInUi(() -> {
            LOG.info("-> the timer for 'keyboard hide' exipres.");
            needKeyboard.set(needKeyboardInternal.get());
            final IMainController mainController = ControllerHelper.INSTANCE.getMainController();
            if (mainController != null) {
                // The main controller is told after each change; when none is registered, only the
                // property changes.
                mainController.displayKeyboard();
            }
        });
    }

    public boolean isKeyboardToDisplay() {
        return displayKeyboard.get();
    }

}
