/*
 * Builds a modal dialog where the user picks the kind of device configuration shortcut to create,
 * with one radio button per EnumServiceConfigType that applies. Optical and MDC are offered only
 * when the given shortcut list holds none of that type yet, the concentrator options need a
 * license feature, M-Bus is offered off Android and NFC on Android. The constructor fills the pane
 * and may preselect a button, and the instance listens to its own toggle group to swap the side
 * icon. open then shows the pane in a modal and passes the chosen type to the caller's handler on
 * OK.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.list.panel;

import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.mobile.core.bean.config.EnumServiceConfigType;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.DeviceConfigShortcutBean;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.ButtonDesc;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.GenericMessageBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchListView;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ConfigIconHelper;
import com.bridetra.metering.izar.module.common.api.v1r0.PrimaryModuleService;
import com.bridetra.metering.izar.module.common.api.v1r0.service.IOSHelper;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.geometry.Insets;
import javafx.scene.control.RadioButton;
import javafx.scene.control.Toggle;
import javafx.scene.control.ToggleGroup;
import javafx.scene.image.ImageView;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.VBox;

public final class CreateShortcutDialog implements ChangeListener<Toggle> {
    /**
     * These ids do two jobs: they are set on the radio buttons and they are matched in
     * getSelectionType, so changing one without the other makes that choice resolve to null.
     */
    private final static String RB_ID_OPTO = "radioButtonOpto";
    private final static String RB_ID_RDC = "radioButtonRdc";
    private final static String RB_ID_RDC_R = "radioButtonRdcRemote";
    private final static String RB_ID_MBUS = "radioButtonMbus";
    private final static String RB_ID_MBUS_PTP = "radioButtonMbusPointToPoint";
    private final static String RB_ID_NFC = "radioButtonNfc";
    private final static String RB_ID_MDC = "radioButtonMDC";

    private final BorderPane mainPane;
    private final ToggleGroup actionGroup;
    private final ImageView typeIcon;

    /**
     * These start true and are cleared by the constructor scan, so a type that already has a
     * shortcut is not offered a second time.
     */
    private boolean showOpto;
    private boolean showMdc;

    public interface ICreateHandler {
        void onCreate(EnumServiceConfigType type);
    }

    public CreateShortcutDialog(final TouchListView<DeviceConfigShortcutBean> shortcuts) {
        mainPane = new BorderPane();
        actionGroup = new ToggleGroup();
        typeIcon = new ImageView();

        showOpto = true;
        showMdc = true;

        mainPane.setPadding(new Insets(10, 10, 10, 10));

        final VBox list = new VBox();

        list.setPadding(new Insets(0, 0, 10, 0));
        list.setSpacing(5);

        mainPane.setCenter(list);
        mainPane.setRight(typeIcon);

        // The list is read only once, at construction, so shortcuts added afterwards do not change
        // which buttons this dialog shows.
        for (final DeviceConfigShortcutBean elt : shortcuts.getItems()) {
            if (elt.getType().get() == EnumServiceConfigType.OPTICAL) {
                showOpto = false;
            }

            if (elt.getType().get() == EnumServiceConfigType.MDC) {
                showMdc = false;
            }
        }

        if (showOpto) {
            // The toggle group keeps at most one button selected, so this preselection holds
            // unless a later button is added with true.
            addRadioButton(list, RB_ID_OPTO, EnumLangData.BUTTON_OPTO, true);
        }

        if (ServicesImpl.INSTANCE.getLicenseHelperService().isFeatureEnabled(Feature.MOBILE_SET_RDC)) {
            addRadioButton(list, RB_ID_RDC, EnumLangData.BUTTON_RDC, false);

            // The remote concentrator option also requires a connection service to be available,
            // in addition to the license feature checked above.
            if (ServicesImpl.INSTANCE.getDcConnectionService() != null) {
                addRadioButton(list, RB_ID_RDC_R, EnumLangData.BUTTON_RDC_REMOTE, false);
            }
        }

        final IOSHelper oSHelperSPI = PrimaryModuleService.INSTANCE.getDefaultOSHelperSPI();
        if (!oSHelperSPI.isAndroid()) {
            // M-Bus is preselected only when optical is hidden. For example, if the list already
            // has an optical shortcut on a desktop, M-Bus starts selected; on Android in the same
            // case nothing starts selected, no icon is shown, and OK does nothing until the user
            // picks a button.
            addRadioButton(list, RB_ID_MBUS, EnumLangData.BUTTON_MBUS, !showOpto);
            addRadioButton(list, RB_ID_MBUS_PTP, EnumLangData.BUTTON_MBUS_POINT_TO_POINT, false);
        }

        if (oSHelperSPI.isAndroid()) {
            addRadioButton(list, RB_ID_NFC, EnumLangData.BUTTON_NFC, false);
        }

        if (showMdc) {
            addRadioButton(list, RB_ID_MDC, EnumLangData.BUTTON_MDC, false);
        }

        // The listener is registered only after every button has been added and preselected, so
        // those setup selections do not trigger it; the initial icon is therefore set by hand just
        // below.
        actionGroup.selectedToggleProperty().addListener(this);

        typeIcon.setSmooth(true);
        typeIcon.setPreserveRatio(true);
        typeIcon.setFitHeight(40.0);

        // Initialize the initial icon
        final EnumServiceConfigType selectionType = getSelectionType();

        // With nothing preselected the icon stays empty instead of asking for an image for a null
        // type.
        if (selectionType != null) {
            setIcon(selectionType);
        }
    }

    private void addRadioButton(final VBox list, final String dialogId, final EnumLangData langData, boolean isSelected) {
        final RadioButton radioButton = new RadioButton(
                I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", langData));

        radioButton.setId(dialogId);
        radioButton.setToggleGroup(actionGroup);
        radioButton.setSelected(isSelected);
        list.getChildren().add(radioButton);
    }

    @Override
    public void changed(final ObservableValue<? extends Toggle> value, final Toggle oldToggle,
            final Toggle newToggle) {
        // Both toggles are ignored: the type is read back from the group's current selection,
        // which can be null when the selection is cleared.
        setIcon(getSelectionType());
    }

    private EnumServiceConfigType getSelectionType() {
        EnumServiceConfigType result;
        // The cast holds because addRadioButton adds only RadioButton instances to this group.
        final RadioButton selectedToggle = (RadioButton) actionGroup.getSelectedToggle();

        if (selectedToggle == null) {
            result = null;
        } else {
            switch (selectedToggle.getId()) {
                case RB_ID_OPTO:
                    result = EnumServiceConfigType.OPTICAL;
                    break;

                case RB_ID_MBUS:
                    result = EnumServiceConfigType.MBUS;
                    break;

                case RB_ID_MBUS_PTP:
                    result = EnumServiceConfigType.MBUS_POINT_TO_POINT;
                    break;

                case RB_ID_RDC:
                    result = EnumServiceConfigType.DATA_CONCENTRATOR;
                    break;

                case RB_ID_RDC_R:
                    result = EnumServiceConfigType.DATA_CONCENTRATOR_REMOTE;
                    break;

                case RB_ID_NFC:
                    result = EnumServiceConfigType.NFC;
                    break;

                case RB_ID_MDC:
                    result = EnumServiceConfigType.MDC;
                    break;

                // Unknown ids map to null, which the callers treat as "no selection".
                default:
                    result = null;
            }
        }

        return result;
    }

    /**
     * The OK button closes the modal first and then reads the selection from the dialog's toggle
     * group, which stays in place after closing; the handler is called only for a non-null type,
     * and Cancel just closes the modal without calling it.
     */
    public void open(final ICreateHandler callback) {
        final ButtonDesc create = ButtonDesc.createOkButton(event -> {
            ControllerHelper.INSTANCE.getMainController().closeModal();
            final EnumServiceConfigType result = getSelectionType();

            if (result != null) {
                callback.onCreate(result);
            }
        });

        create.setLabel(EnumLangData.BUTTON_CREATE);

        final ButtonDesc cancel = ButtonDesc.createCancelButton(event -> {
            ControllerHelper.INSTANCE.getMainController().closeModal();
        });

        final GenericMessageBox messageBox = new GenericMessageBox(false, create, cancel);

        messageBox.setContent(mainPane);

        ControllerHelper.INSTANCE.getMainController().showModal(
                I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                        EnumLangData.CREATE_DIALOG_TEXT),

                messageBox.getNode(), false);
    }

    /**
     * Shared by the constructor and the selection listener so the icon always shows the type
     * currently selected.
     */
    private void setIcon(final EnumServiceConfigType type) {
        typeIcon.setImage(ConfigIconHelper.INSTANCE.getImage(type));
    }
}
