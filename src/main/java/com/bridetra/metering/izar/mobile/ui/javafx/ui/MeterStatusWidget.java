/*
 * Shows a meter's status block: a headline chosen from alarm, warning and info presence, then one
 * row per distinct error code. Each row has an icon for each error flag and a localized
 * description. ICON_MAP, built once from EnumErrorFlagIcon, maps each flag to its icon. show is
 * the single entry point: it decides visibility, sets the headline through the BlockWidget enable
 * methods, and rebuilds the rows from scratch on each call.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.ui;

import com.bridetra.metering.izar.mobile.ui.javafx.bean.EnumErrorFlagIcon;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.DeviceErrorDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumErrorFlag;

import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javafx.collections.ObservableList;
import javafx.geometry.BoundingBox;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * A Widget to display the status and error:<br>
 * <ol>
 * <li>Status (Alarm, Warning, No Warning)
 * <li>Flags linked to status if available.
 * </ol>
 */
public final class MeterStatusWidget extends BlockWidget {

    /**
     * Reverse lookup from flag to icon. If a flag is listed under several icons, it maps to the
     * one latest in enum order, because later puts overwrite earlier ones.
     */
    private static Map<EnumErrorFlag, EnumErrorFlagIcon> ICON_MAP = new EnumMap<>(EnumErrorFlag.class);

    static {
        for (final EnumErrorFlagIcon icon : EnumErrorFlagIcon.values()) {
            for (final EnumErrorFlag err : icon.getErrors()) {
                ICON_MAP.put(err, icon);
            }
        }
    }

    private final VBox content;

    /**
     * A Widget to display the status and error:<br>
     * <ol>
     * <li>Status (Alarm, Warning, No Warning)
     * <li>Flags linked to status if available.
     * </ol>
     */
    public MeterStatusWidget() {
        super(I18nManager.INSTANCE.getMessage(
                "/i18n/mobile/common/common", EnumTourLangData.DEVICE_STATUS_TITLE));

        content = new VBox();
        setCenter(content);

        // Binding managed to visible makes a hidden widget take no layout space.
        managedProperty().bind(visibleProperty());
    }

    private static final BoundingBox ICON_FLAG_SIZE = new BoundingBox(0, 0, 24, 24);

    /**
     * Called by page to display status info.
     *
     * @param model
     *            cannot be null
     * @param errorAlarmPresence
     * @param errorWarningPresence
     * @param errorInfoPresence
     * @param status
     *            cannot be null, may be empty
     */
    public void show(final MeteringPointBean model, final boolean errorAlarmPresence, final boolean errorWarningPresence,
                     final boolean errorInfoPresence, final Collection<DeviceErrorDesc> status)  {
        final boolean hasNoValue = model.getValues().isEmpty();
        // Hidden when the model has no values and there is no alarm or warning; info presence
        // alone does not keep it visible.
        if (hasNoValue && (!errorAlarmPresence && !errorWarningPresence)) {
            setVisible(false);
        }
        else {
            setVisible(true);

            // Headline priority is alarm, then warning, then info, then no alarm. Info reuses the
            // warning style with the INFO text.
            if (errorAlarmPresence) {
                enableInfoError(I18nManager.INSTANCE.getMessage(
                        "/i18n/mobile/common/common", EnumTourLangData.ALARM));
            }
            else {
                if (errorWarningPresence) {
                    enableInfoWarning(I18nManager.INSTANCE.getMessage(
                            "/i18n/mobile/common/common", EnumTourLangData.ERROR));
                }
                else {
                    if (errorInfoPresence) {
                        enableInfoWarning(I18nManager.INSTANCE.getMessage(
                                "/i18n/mobile/common/common", EnumTourLangData.INFO));

                    }
                    else {
                        enableInfo(I18nManager.INSTANCE.getMessage(
                                "/i18n/mobile/common/common", EnumTourLangData.NO_ALARM), null, null);
                    }

                }
            }
            final ObservableList<Node> contentChild = content.getChildren();
            contentChild.clear();

            // Deduplicates by error code: a later entry with the same code replaces an earlier
            // one. Entries whose code and source are both empty are skipped. Rows follow HashMap
            // order, not the order of status.
            final Map<String, DeviceErrorDesc> map = new HashMap<>();
            for (final DeviceErrorDesc desc : status) {
                if (StringUtils.isNotEmpty(desc.getErrorCode()) || StringUtils.isNotEmpty(desc.getErrorSource())) {
                    map.put(desc.getErrorCode(), desc);
                }
            }
            for (final DeviceErrorDesc desc : map.values()) {
                final HBox box = new HBox();
                box.setAlignment(Pos.CENTER_LEFT);

                final ObservableList<Node> child = box.getChildren();
                for (final EnumErrorFlag flag : desc.getErrorFlags()) {
                    EnumErrorFlagIcon iconEnum = ICON_MAP.get(flag);
                    // Flags absent from ICON_MAP fall back to the UNKNOWN icon.
                    if (iconEnum == null) {
                        iconEnum = EnumErrorFlagIcon.UNKNOWN;
                    }
                    // The icon path comes from the enum name: UNKNOWN gives
                    // /images/errorflags/unknown, and a name A_B gives a-b. Locale.ENGLISH keeps
                    // the lowercasing independent of the default locale.
                    final String icon = iconEnum.name().toLowerCase(Locale.ENGLISH).replace('_', '-');
                    child.add(new ImageView(ImageLoader.getSvgImage("/images/errorflags/" + icon, ICON_FLAG_SIZE)));
                }

                // The description is the error code looked up in the alarm definitions bundle.
                String norm = I18nManager.INSTANCE.getMessage("/i18n/alarmDefinitions/alarmDefinitions", desc.getErrorCode() );
                final Label label = new Label(norm);
                label.setPadding(new Insets(0, 0, 0, 5));
                child.add(label);
                contentChild.add(box);
            }

            // Reached when status had no usable entries. The widget hides even if alarm or warning
            // presence made it visible above, and the headline is reset to no alarm.
            if (contentChild.isEmpty()) {
                // Mark as no alarm
                setVisible(false);
                enableInfo(I18nManager.INSTANCE.getMessage(
                        "/i18n/mobile/common/common", EnumTourLangData.NO_ALARM), null, null);
            }
        }
    }
}
