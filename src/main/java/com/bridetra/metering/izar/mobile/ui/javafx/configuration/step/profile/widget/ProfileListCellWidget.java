/*
 * Fills a BlockWidget panel for one ProfileWrapper in a profile list. Entries whose isSappel() is
 * true show a fixed header and the profile title. Other entries take their header and labels from
 * the profile handle: the name and localized type, or the production number, plus a localized
 * creation date and a device name. Content is rebuilt only when the wrapped object differs from
 * the one shown before, while the selection background is refreshed on every call.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.profile.widget;

import com.bridetra.metering.izar.mobile.core.bean.tour.EnumDone;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.profile.sappel.SappelDeviceProfile;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.AbstractDataWidget;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.EnumDeviceDataKey;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.IDeviceIdentification;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile.IDeviceProfileHandle;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.text.DateFormat;

import javafx.scene.control.Label;
import javafx.scene.layout.VBox;

public final class ProfileListCellWidget extends AbstractDataWidget<ProfileWrapper, BlockWidget> {

    /**
     * Creates a ProfileListCellWidget object.
     */
    public ProfileListCellWidget() {
        super(new BlockWidget(BlockWidget.EnumWidgetTheme.DEFAULT));
    }

    @Override
    public void updateItem(final ProfileWrapper profileWrapper) {
        if (profileWrapper != null) {
            // Captured before the current bean is replaced, so the new profile can be compared
            // with the one already shown; reused cells often receive the same wrapper again.
            final ProfileWrapper oldProfileWrapper = super.getCurrentBean();
            super.setCurrentBean(profileWrapper);
            if (profileWrapper.isSappel()) {
                final SappelDeviceProfile bean = profileWrapper.getSappelProfile();
                final SappelDeviceProfile oldBean = (oldProfileWrapper == null) ? null : oldProfileWrapper.getSappelProfile();
                // This is a reference comparison, so a rebuild happens only for a different
                // object, not for an equal copy.
                if (oldBean != bean) {
                    final BlockWidget widget = super.getMainPanel();
                    final VBox contents = new VBox();
                    widget.setHeaderText("DMFR PROFILE");
                    contents.getChildren().add(new Label(bean.getTitle()));
                    widget.setCenter(contents);
                }

            } else {
                final IDeviceProfileHandle bean = profileWrapper.getProfileHandle();
                final IDeviceProfileHandle oldBean = (oldProfileWrapper == null) ? null : oldProfileWrapper.getProfileHandle();
                if (oldBean != bean) {
                    long timeStamp;
                    DateFormat fdf;
                    final BlockWidget widget = super.getMainPanel();
                    final VBox contents = new VBox();

                    final IDeviceProfileHandle.EnumProfileType type = bean.getType();
                    // FULL and INCREMENTAL profiles are headed by their name, with the type as a
                    // localized label; SNAPSHOT profiles are headed by the device's production
                    // number; any other type sets no header text.
                    if ((type == IDeviceProfileHandle.EnumProfileType.FULL)
                            || (type == IDeviceProfileHandle.EnumProfileType.INCREMENTAL)) {
                        widget.setHeaderText(bean.getName());
                        contents.getChildren().add(new Label(I18nManager.INSTANCE
                                .getMessage("/i18n/mobile/configuration/configuration", bean.getType())));
                    } else if (type == IDeviceProfileHandle.EnumProfileType.SNAPSHOT) {
                        final IDeviceIdentification identification = bean.getDeviceIdentification();
                        widget.setHeaderText(identification.get(EnumDeviceDataKey.PRODUCTION_NUMBER));
                    }
                    timeStamp = bean.getCreationTimeInMillis();
                    // Uses MEDIUM date and time style in the application locale, applied to the
                    // creation time in epoch milliseconds.
                    fdf = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, I18nManager.INSTANCE.getLocale());
                    contents.getChildren().add(new Label(fdf.format(timeStamp)));
                    final String i18nDeviceName;
                    // DEVICE_NAME is used when present; otherwise the DEVICE_TYPE_KEY entry is
                    // shown, so a profile without a name still shows its device type.
                    if (bean.getDeviceIdentification().contains(EnumDeviceDataKey.DEVICE_NAME)) {
                        i18nDeviceName = bean.getDeviceIdentification().get(EnumDeviceDataKey.DEVICE_NAME);

                    } else {
                        i18nDeviceName = bean.getDeviceIdentification().get(EnumDeviceDataKey.DEVICE_TYPE_KEY);
                    }
                    contents.getChildren().add(new Label(i18nDeviceName));

                    widget.setCenter(contents);

                }
            }

            // selection highlighting:
            super.refreshBackgroundColor(super.getMainPanel().getStyleClass().contains("selected"), EnumDone.NOT_DONE, null);
        }
    }
}
