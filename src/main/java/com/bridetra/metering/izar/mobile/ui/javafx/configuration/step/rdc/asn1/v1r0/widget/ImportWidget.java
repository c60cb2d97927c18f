/*
 * Edits one FTP control import entry in a JavaFX form, adding encryption settings (on/off, key,
 * init vector) to the shared fields handled by the parent widget. fillEntity loads an entity into
 * the form, the key and init-vector dialogs fill the byte arrays and their "set" flags, save
 * writes them back, and clear resets everything. The Save button stays disabled through one
 * binding over the field validity flags and, while encryption is selected, the two "set" flags. In
 * create mode, saving an unencrypted import where encryption is supported first asks the user to
 * confirm.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.AbstractFtpExportImportEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.FtpControlImportEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.FtpControlImportsEntity;
import com.bridetra.metering.izar.mobile.core.bean.common.message.IMessageBoxCallBack;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.EnumRdcLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.dialog.DefaultDialogToolFactoryImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.dialog.DialogHexString;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.ToggleWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.obfuscation.KeepClassMemberNames;
import com.bridetra.metering.izar.obfuscation.KeepName;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;

import thirdparty.org.apache.commons.lang3.StringUtils;

@KeepClassMemberNames
@KeepName
public final class ImportWidget extends AbstractImportExportWidget
{
    /**
     * Two-button toggle: left selected means encrypted; save stores isLeftButtonSelected as the
     * encryption status.
     */
    @FXML
    private ToggleWidget encrypted;

    @FXML
    private HBox encryptedHBox;

    @FXML
    private HBox importKeyHBox;

    @FXML
    private HBox initVectorHBox;

    @FXML
    private TouchButton setIVBtn;

    @FXML
    private TouchButton setKeyBtn;

    @FXML
    private Label labelIVConfigured;

    @FXML
    private Label labelKeyConfigured;

    /**
     * Raw key bytes from the entity or the key dialog; null until one is loaded or entered, and
     * set back to null by clear.
     */
    private byte[] importKey;
    private byte[] initVector;

    /**
     * Copied from the parent imports entity in fillEntity; only the create-mode warning in
     * handleSaveAction reads it.
     */
    private boolean supportsEncryption;

    /**
     * Feed the Save button binding; fillEntity sets them only for 16-byte values, while the
     * dialogs set them for whatever bytes they return.
     */
    private final BooleanProperty isImportKeySet = new SimpleBooleanProperty(false);
    private final BooleanProperty isInitVectorSet = new SimpleBooleanProperty(false);

    /**
     * Alarm icons shown as label graphics while the key or IV is missing, and removed (graphic
     * null) once configured.
     */
    private final ImageView imageViewKey;
    private final ImageView imageViewIv;
    /**
     * Warning icon appended to encryptedHBox while encryption is switched off.
     */
    private final ImageView imageViewSecurity;


    /**
     * Loads the form, wires enable rules and validation, and builds the Save binding; the form
     * starts with encryption selected and nothing configured.
     */
    public ImportWidget()
    {
        super("/fxml/configuration/config/asn1/v1r0/subWidgets/importWidget.fxml");

        this.encrypted.addDefaultButtons("encrypted");

        // The key and IV rows can only be used while the encrypted (left) button is selected.
        this.importKeyHBox.disableProperty().bind(this.encrypted.selectedLeftButtonProperty().not());
        this.initVectorHBox.disableProperty().bind(this.encrypted.selectedLeftButtonProperty().not());

        this.delay.valueProperty().addListener(new ChangeListener<String>()
        {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
                // An empty value leaves the current validity untouched; any other text is parsed
                // as an integer.
                if (StringUtils.isNotEmpty(newValue))
                {
                    int intVal = Integer.parseInt(newValue);
                    // Only 0 to 255 is valid, e.g. "255" is valid and "256" or "-1" is not, which
                    // disables Save through the binding below.
                    delay.validProperty().set(intVal >= 0 && intVal <= 255);
                }
            }
        });

        final Image alarmImage = ImageLoader.getImage("status/elt-alarm.png");
        // Key and IV get separate ImageViews of the same image because a JavaFX node can sit in
        // only one parent at a time.
        imageViewKey = new ImageView(alarmImage);
        imageViewKey.setSmooth(true);
        imageViewKey.setFitHeight(25);
        imageViewKey.setPreserveRatio(true);

        imageViewIv = new ImageView(alarmImage);
        imageViewIv.setSmooth(true);
        imageViewIv.setFitHeight(25);
        imageViewIv.setPreserveRatio(true);

        imageViewSecurity = ImageLoader.getImageView("status/status-warning.png", 25);

        // Set before the selection listener below is attached, so this default does not trigger
        // the warning logic.
        this.encrypted.setSelectionLeft(true);
        this.encrypted.setSelectionRight(false);

        this.encrypted.selectedLeftButtonProperty().addListener(new ChangeListener<Boolean>()
        {
            @Override
            public void changed(final ObservableValue<? extends Boolean> observable, final Boolean oldValue, final Boolean newValue)
            {
                // Switching to encrypted removes the warning icon; switching away adds it.
                if (newValue)
                {
                    encryptedHBox.getChildren().remove(imageViewSecurity);
                }
                else
                {
                    addWarning();
                }
            }
        });

        this.labelKeyConfigured.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.IMPEXP_CRYPT_IMPORT_NOT_CONFIGURED));
        this.labelKeyConfigured.setGraphic(imageViewKey);

        this.labelIVConfigured.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.IMPEXP_INIT_VECTOR_NOT_CONFIGURED));
        this.labelIVConfigured.setGraphic(imageViewIv);

        getSave().setDisable(true);
        // Save is disabled if any of retries, delay, timer or connector is invalid, or if
        // encryption is selected and either the key or the IV is missing; e.g. encrypted with a
        // key but no IV keeps it disabled.
        getSave().disableProperty().bind(retries.validProperty().not().or(
                                         delay.validProperty().not()).or(
                                         timer.validProperty().not()).or(
                                         connector.validProperty().not()).or(
                                         encrypted.selectedLeftButtonProperty().and(isImportKeySet.not())).or(
                                         encrypted.selectedLeftButtonProperty().and(isInitVectorSet.not())));
    }


    /**
     * Loads the shared fields through the parent, then the encryption state; without encryption
     * support or without a stored status, the toggle is forced off and disabled.
     */
    @Override
    public void fillEntity(final AbstractFtpExportImportEntity entity)
    {
        super.fillEntity(entity);

        // The entity must be an import entity whose parent is an imports entity, or these casts
        // throw ClassCastException.
        final FtpControlImportEntity ftpControlImportEntity = (FtpControlImportEntity) entity;
        final FtpControlImportsEntity parent = (FtpControlImportsEntity) ftpControlImportEntity.getParent();

        this.supportsEncryption = parent.isSupportsEncryption();

        final Boolean encryptionStatus = ftpControlImportEntity.getEncryptionStatus();

        // A null encryption status counts the same as no encryption support and takes the else
        // branch.
        if (this.supportsEncryption && encryptionStatus != null)
        {
            this.encrypted.setSelectionLeft(encryptionStatus);
            this.encrypted.setSelectionRight(! ftpControlImportEntity.getEncryptionStatus());

            if (!encryptionStatus)
                addWarning();

            this.initVector = ftpControlImportEntity.getInitVector();
            this.importKey = ftpControlImportEntity.getEncryptionKey();

            // Only a 16-byte key counts as set; an 8-byte key shows "not configured" with the
            // alarm icon and keeps Save disabled while encryption is on.
            this.isImportKeySet.set(this.importKey != null && this.importKey.length == 16);

            if (this.isImportKeySet.get())
            {
                this.labelKeyConfigured.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.IMPEXP_CRYPT_IMPORT_CONFIGURED));
                this.labelKeyConfigured.setGraphic(null);
            }
            else
            {
                this.labelKeyConfigured.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.IMPEXP_CRYPT_IMPORT_NOT_CONFIGURED));
                this.labelKeyConfigured.setGraphic(imageViewKey);
            }

            // The same 16-byte rule applies to the init vector.
            this.isInitVectorSet.set(this.initVector != null && this.initVector.length == 16);

            if (this.isInitVectorSet.get())
            {
                this.labelIVConfigured.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.IMPEXP_INIT_VECTOR_CONFIGURED));
                this.labelIVConfigured.setGraphic(null);
            }
            else
            {
                this.labelIVConfigured.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.IMPEXP_INIT_VECTOR_NOT_CONFIGURED));
                this.labelIVConfigured.setGraphic(imageViewIv);
            }
        }
        else
        {
            // Removes any warning icon, as encryption cannot be chosen here.
            this.encryptedHBox.getChildren().remove(this.imageViewSecurity);
            this.encrypted.setSelectionLeft(false);

            this.encrypted.setDisable(true);
        }
    }



    /**
     * Writes the shared fields through the parent, then the encryption settings.
     */
    @Override
    public void save(final AbstractFtpExportImportEntity entity)
    {
        super.save(entity);

        final FtpControlImportEntity ftpControlImportEntity = (FtpControlImportEntity) entity;

        if(null != ftpControlImportEntity)
        {
            // The status is stored even when the toggle is disabled, in which case it reflects the
            // forced selection.
            ftpControlImportEntity.setEncryptionStatus(this.encrypted.isLeftButtonSelected());

            // A null key or IV leaves the entity's existing value unchanged, so clearing the form
            // does not erase a stored key.
            if (this.importKey != null)
               ftpControlImportEntity.setEncryptionKey(importKey);

            if (this.initVector != null)
                ftpControlImportEntity.setInitVector(initVector);
        }

    }

    /**
     * Runs the parent's save handling, asking first when a new import would be saved unencrypted.
     */
    @Override
    public void handleSaveAction()
    {
        final boolean isEncrypted = this.encrypted.isLeftButtonSelected();

        if (this.isEditMode())
        {
            // edit mode => no additional test
            super.handleSaveAction();
        }
        else
        {
            // we are in create mode

            final boolean showWarning = !isEncrypted && this.supportsEncryption;

            if (showWarning)
            {

                ControllerHelper.INSTANCE.getMainController().showOKCancelMessageBox
                (
                        I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.IMPORT_WARNING_NOT_ENCRYPTED_TITLE),
                        I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.IMPORT_WARNING_NOT_ENCRYPTED_TEXT),
                        new IMessageBoxCallBack()
                        {
                            @Override
                            public void clickOnOK()
                            {
                                // Goes through the helper so the parent's handler runs and not
                                // this override, which would show the warning again.
                                superHandleSaveAction();
                            }

                            @Override
                            public void clickOnCancel()
                            {
                            }
                        }
                );
            }
            else
            {
                // No warning should be shown => process usual
                super.handleSaveAction();
            }
        }
    }


    /**
     * Resets the form to a new, empty entry: encryption back on if the toggle is enabled, no key,
     * no IV, "not configured" labels and no warning icon.
     */
    @Override
    public void clear()
    {
        super.clear();

        // A disabled toggle keeps its forced selection from fillEntity or init.
        if (!this.encrypted.isDisabled())
        {
            this.encrypted.setSelectionLeft(true);
            this.encrypted.setSelectionRight(false);
        }

        this.importKey = null;
        this.isImportKeySet.set(false);
        this.labelKeyConfigured.setGraphic(imageViewKey);
        this.labelKeyConfigured.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.IMPEXP_CRYPT_IMPORT_NOT_CONFIGURED));

        this.initVector = null;
        this.isInitVectorSet.set(false);
        this.labelIVConfigured.setGraphic(imageViewIv);
        this.labelIVConfigured.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.IMPEXP_INIT_VECTOR_NOT_CONFIGURED));

        this.encryptedHBox.getChildren().remove(this.imageViewSecurity);

    }


    /**
     * Opens the hex entry dialog; its callback stores the entered key and marks it configured.
     */
    @FXML
    public void handleChangeKeyButtonAction()
    {
        DialogHexString diag = new DialogHexString(DefaultDialogToolFactoryImpl.INSTANCE, new DialogHexString.IKeyChangeListener()
        {
            @Override
            public void onKeySet(byte[] key)
            {
                // Keeps a copy so later changes to the dialog's array do not affect the stored
                // key.
                importKey = key.clone();
                isImportKeySet.set(true);
                labelKeyConfigured.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.IMPEXP_CRYPT_IMPORT_CONFIGURED));
                labelKeyConfigured.setGraphic(null);
            }
        });

        diag.exeucte(EnumRdcLangData.SET_IMPEXP_CRYPT_IMPORT, EnumRdcLangData.SET_IMPEXP_CRYPT_IMPORT_LABEL, true);
    }

    /**
     * Same flow as the key button, for the init vector.
     */
    public void handleChangeIVButtonAction()
    {
        DialogHexString diag = new DialogHexString(DefaultDialogToolFactoryImpl.INSTANCE, new DialogHexString.IKeyChangeListener()
        {
            @Override
            public void onKeySet(byte[] initializeVector)
            {
                initVector = initializeVector.clone();
                isInitVectorSet.set(true);
                labelIVConfigured.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.IMPEXP_INIT_VECTOR_CONFIGURED));
                labelIVConfigured.setGraphic(null);
            }
        });

        diag.exeucte(EnumRdcLangData.SET_INIT_VECTOR_IMPORT, EnumRdcLangData.SET_INIT_VECTOR_IMPORT_LABEL, false);
    }

    /**
     * Disabling the toggle also forces it to the unencrypted (right) button; enabling leaves the
     * current selection as it is.
     */
    public void init(final boolean disable)
    {
        this.encrypted.setDisable(disable);

        if (disable)
        {
            this.encrypted.setSelectionLeft(false);
            this.encrypted.setSelectionRight(true);
        }
    }

    /**
     * Adds the warning icon at most once; JavaFX rejects the same node added twice to one children
     * list.
     */
    private void addWarning()
    {
        if (!this.encryptedHBox.getChildren().contains(imageViewSecurity))
            this.encryptedHBox.getChildren().add(imageViewSecurity);
    }


    /**
     * Gives the anonymous message box callback a way to reach the parent's save handling directly.
     */
    private void superHandleSaveAction()
    {
        super.handleSaveAction();
    }

}
