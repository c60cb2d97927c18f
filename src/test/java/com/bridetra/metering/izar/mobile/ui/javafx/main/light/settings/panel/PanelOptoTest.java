/*
 * Launches the app as a handheld, opens the settings screen and its optical-head view on the FX
 * thread, and types a bare twelve-digit hex address into #btrAddrMac. It then clicks #btnOk with a
 * synthetic mouse event and checks the stored CommunicationParameter. It also checks that the
 * settings screen's centre went back to its home content.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.bridetra.metering.izar.mobile.core.bean.settings.beans.CommunicationParameter;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumScreenUID;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.ViewManager;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.SettingsController;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.MacAdressTextField;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumPhysicalLayer;
import com.bridetra.metering.mobile.android.AppStart;
import com.bridetra.metering.mobile.android.FxRobolectricTestRunner;

import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * The optical head panel of the handheld settings, opened from the settings screen of the running app: an
 * address typed into its field is stored through the panel's OK button and read back by the settings service.
 */
@RunWith(FxRobolectricTestRunner.class)
public class PanelOptoTest {

    /**
     * The limit for awaitMainUi, three minutes in milliseconds.
     */
    private static final long TIMEOUT_MILLIS = 180_000;

    @Test
    @Config(qualifiers = AppStart.HANDHELD)
    public void okStoresTypedBluetoothAddress() throws Exception {
        final AppStart start = AppStart.launch();
        try {
            start.awaitMainUi(TIMEOUT_MILLIS);
            // The controller is returned from the FX thread so that later steps can reach its root
            // node.
            final SettingsController settings = start.onFxThread(() -> {
                ViewManager.INSTANCE.goToScreen(EnumScreenUID.SETTINGS);
                final SettingsController controller = (SettingsController) ViewManager.INSTANCE.getCurrentView();
                controller.showViewOpto();
                return controller;
            });

            final Node ok = start.onFxThread(() -> {
                // Styles are applied before the lookups below, which find the field and the button
                // by id.
                settings.getRootNode().applyCss();
                final MacAdressTextField address = (MacAdressTextField) settings.getRootNode().lookup("#btrAddrMac");
                // The whole content is replaced as if typed. The assertion shows the field's
                // formatting: 0011aabbccdd becomes 00:11:AA:BB:CC:DD, with the digits in
                // colon-separated pairs and the letters in upper case.
                address.replaceText(0, address.getLength(), "0011aabbccdd");
                assertEquals("00:11:AA:BB:CC:DD", address.getText());
                return settings.getRootNode().lookup("#btnOk");
            });
            start.onFxThread(() -> {
                // A MOUSE_CLICKED event with the primary button and a click count of 1 is fired at
                // the node, which is only known as a Node here, so handlers for mouse clicks on
                // #btnOk run.
                Event.fireEvent(ok, new MouseEvent(MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, MouseButton.PRIMARY, 1,
                        false, false, false, false, true, false, false, true, false, false, null));
                return null;
            });

            // The configuration is loaded again through the settings service, so the check reads
            // the stored value and not the panel's fields.
            final CommunicationParameter stored = ServicesImpl.INSTANCE.getSettingsService()
                    .getConfigForceReload(new CommunicationParameter());
            assertEquals("00:11:AA:BB:CC:DD", stored.getAddrOptoMac());
            // Saving this address also records BLUETOOTH as the physical layer.
            assertEquals(EnumPhysicalLayer.BLUETOOTH,
                    stored.getAddrOptoType());
            // A stored edit leaves the panel for the settings list.
            assertSame(settings.getSettingsHomeContent(), start.onFxThread(() -> settings.getRootNode().getCenter()));
        } finally {
            start.close();
        }
    }
}
