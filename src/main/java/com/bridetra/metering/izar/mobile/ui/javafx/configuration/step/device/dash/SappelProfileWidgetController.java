/*
 * Builds a dashboard card with one combo box that lists the configuration profiles which can be
 * applied to the attached device. Each setDeviceIdentification call refills the list. Built-in
 * Sappel profiles come first, for three device modules only, followed by the stored full profiles
 * for the device type from the profile storage service. addSelectionListener binds the combo box
 * to a device handle, so choosing an entry applies it at once through SappelProfileWriter or the
 * device profile service. Which one is used depends on the kind of wrapper.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.dash;

import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.profile.sappel.SappelDeviceProfile;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.profile.sappel.SappelDeviceProfileManager;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.profile.sappel.SappelProfileWriter;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.profile.widget.ProfileWrapper;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IzarComboBox;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.EnumDeviceDataKey;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.IDeviceIdentification;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile.IDeviceProfileHandle;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.service.IDeviceProfileSPI;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.service.IDeviceProfileStorageSPI;
import com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.DeviceErrorDesc;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.util.List;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Priority;
import javafx.util.StringConverter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A controller for the dashboard Sappel profile list card.
 */
@KeepName
public class SappelProfileWidgetController implements
        IDashboardWidgetController {
    /** Logger for SappelProfileWidgetController. */
    private static final Logger LOG = LoggerFactory
            .getLogger(SappelProfileWidgetController.class);

    /**
     * Root card returned by getRootPane, with the grid as its center.
     */
    private final BlockWidget blockWidget;

    /**
     * Each item wraps either a Sappel profile or a stored profile handle, and the other argument
     * is passed as null.
     */
    private final IzarComboBox<ProfileWrapper> touchComboBox;

    /**
     * Two-column grid split 37 to 63 percent, holding the label in column 0 and the combo box in
     * column 1 of row 0.
     */
    private final GridPane gridPane;

    /**
     * The constructor.
     */
    public SappelProfileWidgetController() {
        this.blockWidget = new BlockWidget();
        this.blockWidget.setMinWidth(250);
        this.blockWidget.setPrefWidth(350);
        this.blockWidget.setMaxWidth(500);
        this.blockWidget.setHeaderText(I18nManager.INSTANCE.getMessage(
                "/i18n/mobile/configuration/configuration",
                EnumLangData.SAPPEL_PROFILE_LABEL));
        this.blockWidget.setId("profilesBlockWidget");

        this.gridPane = new GridPane();
        this.gridPane.setHgap(5);
        this.gridPane.setVgap(5);
        this.gridPane.setId("gridPane");
        this.gridPane.setPadding(new Insets(5, 5, 5, 5));
        // column constraints
        ColumnConstraints firstColumn = new ColumnConstraints();
        firstColumn.setPercentWidth(37);
        firstColumn.setHgrow(Priority.ALWAYS);
        firstColumn.setMinWidth(50);
        firstColumn.setPrefWidth(200);
        ColumnConstraints secondColumn = new ColumnConstraints();
        secondColumn.setPercentWidth(63);
        secondColumn.setHgrow(Priority.ALWAYS);
        secondColumn.setPrefWidth(200);
        secondColumn.setMinWidth(50);
        this.gridPane.getColumnConstraints().addAll(firstColumn, secondColumn);

        this.blockWidget.setCenter(this.gridPane);
        this.touchComboBox = new IzarComboBox<>();
        // The same localized text serves as card header, combo box header and row label.
        String sappelProfileLabel = I18nManager.INSTANCE.getMessage(
                "/i18n/mobile/configuration/configuration",
                EnumLangData.SAPPEL_PROFILE_LABEL);
        this.touchComboBox.setHeaderText(sappelProfileLabel);
        this.touchComboBox.setId("profilesComboBox");
        this.gridPane.add(new Label(sappelProfileLabel), 0, 0);
        this.gridPane.add(this.touchComboBox, 1, 0);

        // The converter turns a wrapper into its display text: the Sappel title for Sappel
        // profiles, otherwise the name of the stored profile handle.
        this.touchComboBox
                .setConverter(new StringConverter<ProfileWrapper>() {
                    @Override
                    public String toString(final ProfileWrapper object) {
                        String returnValue;
                        // A null item, such as an empty selection, is shown as blank text.
                        if (object == null) {
                            returnValue = "";
                        } else if (object.isSappel()) {
                            returnValue = object.getSappelProfile().getTitle();
                        } else {
                            returnValue = object.getProfileHandle().getName();
                        }
                        return returnValue;
                    }

                    // Returning null means typed text is never turned back into a profile, so
                    // entries can only be chosen from the list.
                    @Override
                    public ProfileWrapper fromString(final String string) {
                        // No conversion from String needed.
                        return null;
                    }
                });
    }

    @Override
    public BlockWidget getRootPane() {
        return this.blockWidget;
    }

    @Override
    public void setDeviceIdentification(
            final IDeviceIdentification deviceIdentification,
            List<DeviceErrorDesc> errorList) {
        final ObservableList<ProfileWrapper> items = this.touchComboBox
                .getItems();
        // Clearing first keeps repeated calls from stacking profiles of an earlier device on top
        // of the new ones.
        items.clear();
        // The DEVICE_TYPE_KEY value must be the exact name of an EnumDeviceModule constant.
        // Otherwise Enum.valueOf throws, and a null identification fails before that.
        final EnumDeviceModule deviceModule = EnumDeviceModule
                .valueOf(deviceIdentification
                        .get(EnumDeviceDataKey.DEVICE_TYPE_KEY));
        // sappel profiles
        if (deviceModule == EnumDeviceModule.IZAR_RADIO_RC_PULSE
                || deviceModule == EnumDeviceModule.IZAR_RADIO_RC_PULSE_G4
                || deviceModule == EnumDeviceModule.IZAR_MBUS_COMPACT_I) {
            // Built-in Sappel profiles are offered only for the RC pulse, RC pulse G4 and M-Bus
            // compact modules, and they are listed before the stored profiles.
            final List<SappelDeviceProfile> loadProfiles = SappelDeviceProfileManager.INSTANCE
                    .loadProfiles();
            for (final SappelDeviceProfile sappelDeviceProfile : loadProfiles) {
                items.add(new ProfileWrapper(null, sappelDeviceProfile));
            }
        }
        // customer profiles
        final IDeviceProfileStorageSPI deviceProfileStorageService = ServicesImpl.INSTANCE
                .getDeviceConfigurationLibraryServices()
                .getDeviceProfileStorageService();
        // Without a storage service, the list holds only the Sappel profiles added above, which
        // may be none.
        if (deviceProfileStorageService == null) {
            LOG.error("No profile storage service available: {}",
                    deviceProfileStorageService);
        } else {
            // Only stored profiles of type FULL that match the device identification are listed.
            final List<IDeviceProfileHandle> profiles = deviceProfileStorageService
                    .getDeviceTypeProfiles(deviceIdentification,
                            new IDeviceProfileHandle.EnumProfileType[] {
                                    IDeviceProfileHandle.EnumProfileType.FULL });
            for (final IDeviceProfileHandle profile : profiles) {
                items.add(new ProfileWrapper(profile, null));
            }
        }
    }

    /**
     * Adds a change listener to the underlying combo box.
     * 
     * @param deviceHandle
     *            the device handle.
     */
    public void addSelectionListener(final IDeviceHandle deviceHandle) {
        // Each call registers one more listener bound to the given handle. Every registered
        // listener applies the chosen profile to its own handle.
        this.touchComboBox.selectedItemProperty().addListener(
                new ChangeListener<ProfileWrapper>() {
                    @Override
                    public void changed(
                            final ObservableValue<? extends ProfileWrapper> observable,
                            final ProfileWrapper oldValue,
                            final ProfileWrapper newValue) {
                        // A null selection, or re-selecting the same wrapper object, applies
                        // nothing.
                        if (newValue != null && newValue != oldValue) {
                            // The wrapper kind picks the path: Sappel profiles go to
                            // SappelProfileWriter, and stored handles go to the device profile
                            // service.
                            if (newValue.isSappel()) {
                                SappelProfileWriter.INSTANCE.applyProfile(
                                        newValue.getSappelProfile(),
                                        deviceHandle);
                            } else {
                                // The profile service is fetched at selection time rather than
                                // when the listener is registered.
                                final IDeviceProfileSPI profileService = ServicesImpl.INSTANCE
                                        .getDeviceConfigurationLibraryServices()
                                        .getDeviceProfileService();
                                profileService.applyProfile(
                                        newValue.getProfileHandle(),
                                        deviceHandle);
                            }
                        }
                    }
                });
    }
}
