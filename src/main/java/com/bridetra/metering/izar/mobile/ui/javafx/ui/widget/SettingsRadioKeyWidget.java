package com.bridetra.metering.izar.mobile.ui.javafx.ui.widget;

import com.bridetra.metering.izar.mobile.core.bean.settings.beans.DeviceSecurityParameter;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.ToggleWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.IzarPasswordField;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import javafx.geometry.HPos;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.StackPane;

/**
 * Block containing the radio key widget in security settings screen.
 *
 */
public final class SettingsRadioKeyWidget extends BlockWidget {
    /** Widget for enable / disable the additional radio key. */
    private final ToggleWidget toggleWidgetEncrytpion;
    /** Private encryption key. */
    private final IzarPasswordField encryptionKey;

    /**
     *
     * @return the private encryption key widget.
     */
    public IzarPasswordField getEncryptionKey() {
        return encryptionKey;
    }

    /**
     *
     * @return the toggle widget.
     */
    public ToggleWidget getToggleWidgetEncrytpion() {
        return toggleWidgetEncrytpion;
    }

    /**
     * .ctor: initializes the UI.
     */
    public SettingsRadioKeyWidget() {
        super(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                EnumSettingsLangData.DEVICE_SECURITY_TITLE_ADDITIONAL_RADIO_KEY));

        final GridPane grid3 = new GridPane();
        super.setCenter(grid3);
        grid3.setAlignment(Pos.TOP_CENTER);
        grid3.setHgap(10);
        grid3.setVgap(10);
        grid3.setPadding(new Insets(15));

        final Label labelRadioEncryption = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                EnumSettingsLangData.DEVICE_SECURITY_ADDITIONAL_RADIO_KEY));
        labelRadioEncryption.setId("labelRadioEncryption");
        GridPane.setColumnIndex(labelRadioEncryption, 0);
        GridPane.setRowIndex(labelRadioEncryption, 0);

        toggleWidgetEncrytpion = new ToggleWidget();
        toggleWidgetEncrytpion.setId("toggleWidgetEncrytpion");
        // The toggle starts disabled; nothing in this class enables it.
        toggleWidgetEncrytpion.setDisable(true);
        GridPane.setColumnIndex(toggleWidgetEncrytpion, 1);
        GridPane.setRowIndex(toggleWidgetEncrytpion, 0);

        final StackPane encryptionKeyPane = new StackPane();
        encryptionKeyPane.setId("encryptionKeyPane");
        GridPane.setColumnIndex(encryptionKeyPane, 0);
        GridPane.setRowIndex(encryptionKeyPane, 1);
        GridPane.setColumnSpan(encryptionKeyPane, 2);

        GridPane.setHalignment(toggleWidgetEncrytpion, HPos.RIGHT);
        encryptionKeyPane.setPrefWidth(500);

        grid3.getChildren().addAll(labelRadioEncryption, toggleWidgetEncrytpion, encryptionKeyPane);

        encryptionKey = new IzarPasswordField(IzarPasswordField.EnumPasswordType.HEXSTRING,1,32);
        encryptionKey.setAllIDs("encryptionKey");
        encryptionKeyPane.getChildren().add(encryptionKey);
        // Disabled from the start, so the bind below usually causes no change and the listener
        // does not fire.
        encryptionKey.setDisable(true);
        encryptionKey.getMaskedField().setPrefWidth(310);
        encryptionKey.getUnmaskedField().setPrefWidth(310);

        // A disabled key field leaves edit mode and counts as valid; an enabled one enters edit mode.
        encryptionKey.disabledProperty().addListener((value, oldValue, newValue) -> {
            encryptionKey.editModeProperty().set(!newValue);
            encryptionKey.getMaskedField().validProperty().set(newValue);
            encryptionKey.getUnmaskedField().validProperty().set(newValue);
        });

        toggleWidgetEncrytpion.addDefaultButtons("toggleWidgetEncrytpion");

        // The key field is enabled only while the left button (encryption on) is selected.
        encryptionKey.disableProperty().bind(toggleWidgetEncrytpion.selectedLeftButtonProperty().not());
        // The listener reacts only to changes, so the initial validity is set here to match the
        // current disable state.
        encryptionKey.getMaskedField().validProperty().set(encryptionKey.isDisable());
        encryptionKey.getUnmaskedField().validProperty().set(encryptionKey.isDisable());
    }

    /**
     * Checks if widget is valid.
     *
     * @return true if widget is valid.
     */
    public boolean isValid() {
        boolean isValid = true;
        // With encryption off the key content is irrelevant and the block is always valid.
        if (toggleWidgetEncrytpion.isLeftButtonSelected()) {
            isValid = encryptionKey.isValid();
        }
        return isValid;
    }

    /**
     * Checks if the toggle button differs from the stored setting or the encryption key field is hidden.
     *
     * @param devSecParams
     *            the input data.
     * @return true if it is dirty, otherwise false.
     */
    public boolean isDirty(final DeviceSecurityParameter devSecParams) {
        // Dirty if user switched toggle button OR if the encryption key field is not visible.
        return toggleWidgetEncrytpion.isLeftButtonSelected() != devSecParams.isEncryptionKeyEnabled()
                || !encryptionKey.isVisible();
    }

    /**
     * Initializes the UI state depending on actual values of <tt>devSecParams</tt>.
     *
     * @param devSecParams
     *            the input data.
     */
    public void reset(final DeviceSecurityParameter devSecParams) {
        // Makes the field visible again, so after a reset only a toggle differing from the stored
        // setting counts as dirty.
        encryptionKey.setVisible(true);
        encryptionKey.setText(devSecParams.getEncryptionKeyUi());
        // Both buttons are set so exactly one is selected; through the binding this also enables
        // or disables the key field.
        toggleWidgetEncrytpion.getLeftButton().setSelected(devSecParams.isEncryptionKeyEnabled());
        toggleWidgetEncrytpion.getRightButton().setSelected(!devSecParams.isEncryptionKeyEnabled());
    }
}
