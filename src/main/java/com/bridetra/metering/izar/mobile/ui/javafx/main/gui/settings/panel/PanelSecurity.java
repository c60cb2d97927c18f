/*
 * Builds a settings panel that edits how optical passwords and radio keys are written to devices,
 * plus a utility password, a reading encryption key and a list of stored certificates. It moves
 * these values between JavaFX controls and a persisted DeviceSecurityParameter. doInit builds the
 * blocks and ends with reset, which loads the stored parameter into the toggle groups, key fields,
 * utlKey and certificate list. onDisplay refreshes labels, the certificate list and field edit
 * modes each time the panel is shown. isDirty and isValid compare and check the controls against
 * the stored values. apply writes the controls back, replaces all stored certificates with the
 * list contents and reloads through reset.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

import static com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData.DEVICE_SECURITY_CERTIFICATE_TITLE_BOX;
import static com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData.DEVICE_SECURITY_LABEL_AES2;
import static com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData.DEVICE_SECURITY_LABEL_DES_AES1;
import static com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData.DEVICE_SECURITY_LABEL_DES_SITP1;
import static com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData.DEVICE_SECURITY_LABEL_KEEP_EXISTING_OPTICAL_PASSWORD;
import static com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData.DEVICE_SECURITY_LABEL_KEEP_EXISTING_RADIO_KEY;
import static com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData.DEVICE_SECURITY_LABEL_OVERWRITE_WITH_DEFAULT_OPTICAL_PASSWORD;
import static com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData.DEVICE_SECURITY_LABEL_OVERWRITE_WITH_DEFAULT_RADIO_KEY;
import static com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData.DEVICE_SECURITY_LABEL_OVERWRITE_WITH_SPECIAL_OPTICAL_PASSWORD;
import static com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData.DEVICE_SECURITY_LABEL_OVERWRITE_WITH_SPECIAL_RADIO_KEY;
import static com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData.DEVICE_SECURITY_LABEL_SITP2;
import static com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData.DEVICE_SECURITY_TITLE_OPTICAL_PASSWORDS;
import static com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData.DEVICE_SECURITY_TITLE_RADIO_KEY;
import static com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData.DEVICE_SECURITY_WARNING_OPTICAL_PASSWORD_CHANGE;
import static com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData.DEVICE_SECURITY_WARNING_RADIO_KEY_CHANGE;
import static com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData.SECURITY_KEY_EMPTY_TEXT;
import static com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData.SECURITY_KEY_EMPTY_TITLE;
import static com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData.UTILITY_PASSWORD;
import static com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData.UTILITY_PASSWORD_NOT_SET_LABEL;
import static com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData.UTILITY_PASSWORD_RESET;
import static com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData.UTILITY_PASSWORD_SET;
import static com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData.UTILITY_PASSWORD_SET_LABEL;

import com.bridetra.metering.izar.com.lib.common.FingerPrintUtils;
import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.mobile.core.bean.common.logger.ActivityLogger;
import com.bridetra.metering.izar.mobile.core.bean.common.message.IMessageBoxCallBack;
import com.bridetra.metering.izar.mobile.core.bean.config.RdcCertificate;
import com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.DeviceSecurityParameter;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumSubScreenUID;
import com.bridetra.metering.izar.mobile.ui.javafx.dialog.DefaultDialogToolFactoryImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.dialog.DialogImpExpKey;
import com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.SettingsController;
import com.bridetra.metering.izar.mobile.ui.javafx.screen.AbstractScreen;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchListView;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.IzarPasswordField;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.SettingsRadioKeyWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.util.BlockWidgetUtil;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;
import com.bridetra.metering.izar.module.internal.utils.enums.EnumDeviceSecurityLevel;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.system.data.provider.IzarSystemDefinitionProvider;

import java.io.IOException;
import java.util.List;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ObservableDoubleValue;
import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.Toggle;
import javafx.scene.control.ToggleGroup;
import javafx.scene.image.Image;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.util.StringConverter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.ArrayUtils;
import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Device password security settings.
 */
public final class PanelSecurity extends AbstractSettingsPanel implements DialogImpExpKey.IKeyChangeListener {

  /**
   * Style class added to the certificate delete button and to both utility password buttons.
   */
  private static final String BUTTON_STYLE_LIGHT = "button-std-light";
  /**
   * Bundle path passed to every I18nManager lookup in this panel.
   */
  private static final String I18N_BUNDLE_LOCATION = "/i18n/mobile/common/common";
  private static final Logger LOG = LoggerFactory.getLogger(PanelSecurity.class);
  /**
   * Working copy of the certificates. reset and onDisplay refill it from the certificate service.
   * Deletions made in the list reach the service only when apply runs.
   */
  private TouchListView<RdcCertificate> certificateList;

  /**
   * Root node created in doInit and returned by getPanelNode. While it is still null, isDirty
   * reports no changes.
   */
  private FlowPane contentNode;
  /**
   * The three radio key buttons share one toggle group, joined in the order keep, default,
   * special. createEnumFromButtons depends on that order, and other code reaches the group through
   * defaultRadioButton.getToggleGroup().
   */
  private RadioButton defaultRadioButton;
  private RadioButton keepRadioButton;
  private RadioButton specialRadioButton;
  /**
   * Optical password buttons in their own toggle group, joined in the same keep, default, special
   * order as the radio key buttons.
   */
  private RadioButton defaultRadioButtonOpto;
  private RadioButton keepRadioButtonOpto;
  private RadioButton specialRadioButtonOpto;
  /**
   * Hex text of the pending utility password, set by reset, onKeySet and the reset button. An
   * empty value makes onDisplay show the "not set" state, and apply stores whatever it holds.
   */
  private String utlKey;
  private SettingsRadioKeyWidget widgetRadioKey;
  private BlockWidget widgetUtlKey;
  /**
   * First optical key field. The second field below is enabled only once this field holds at least
   * 16 characters.
   */
  private IzarPasswordField writeOptoKeyField;
  private IzarPasswordField writeOptoKeyField2;
  /**
   * Second radio key part. It is enabled only once writeRadioDesAesKeyField holds at least 16
   * characters.
   */
  private IzarPasswordField writeRadioAesKeyPart2Field;
  private IzarPasswordField writeRadioDesAesKeyField;
  /**
   * Bound to the utility password label in loadUiUtlKey. onDisplay switches it between the set and
   * not-set messages.
   */
  private final StringProperty labelUtlKeyText = new SimpleStringProperty();
  /**
   * Set when the key dialog opens so the next onDisplay keeps the fields' edit modes. That
   * onDisplay clears it again, and apply clears it too.
   */
  private boolean isReloaded = false;

  /**
   * C'tor.
   */
  public PanelSecurity() {
    super(false);
  }

  /**
   * Reads the stored parameter fresh, overlays the control values, saves it, logs the chosen
   * levels, rewrites the certificates and then reloads the controls. It returns false without
   * saving if the parameter cannot be read or written. It also returns false if a special level
   * has a blank first key field (a message box is shown), or if encryption is on with an empty key
   * (no message).
   */
  @Override
  public boolean apply() {
    final ISettingsService settingsService = ServicesImpl.INSTANCE.getSettingsService();

    DeviceSecurityParameter deviceSecurityParameter;
    try {
      // Starting from the stored parameter means anything not overlaid below keeps its stored
      // value. For example, the special keys stay as stored when the keep or default level is
      // chosen.
      deviceSecurityParameter = settingsService.getConfig(new DeviceSecurityParameter());
    } catch (final IOException ex) {
      LOG.error("Cannot load settings file.", ex);
      return false;
    }

    // RADIO KEYS
    EnumDeviceSecurityLevel deviceSecurityLevel = createEnumFromButtons(defaultRadioButton.getToggleGroup());
    deviceSecurityParameter.setDeviceSecurityLevelRadio(deviceSecurityLevel);
    // Key texts are copied only for the special level. isBlank rejects text made only of
    // whitespace, while the AES2 part may be empty and is stored as it is.
    if (deviceSecurityLevel == EnumDeviceSecurityLevel.OVERWRITE_WITH_SPECIAL) {

      String desAes1Text = writeRadioDesAesKeyField.getText();
      final String aes2Text = writeRadioAesKeyPart2Field.getText();

      if (StringUtils.isBlank(desAes1Text)) {
        ControllerHelper.INSTANCE
            .getMainController()
            .showOKMessageBox(
                I18nManager.INSTANCE.getMessage(I18N_BUNDLE_LOCATION, SECURITY_KEY_EMPTY_TITLE),
                I18nManager.INSTANCE.getMessage(I18N_BUNDLE_LOCATION, SECURITY_KEY_EMPTY_TEXT), null);
        // Returning here leaves the stored configuration untouched, because setConfig has not run
        // yet.
        return false;
      }
      deviceSecurityParameter.setWriteRadioDesKeyAes1Key(desAes1Text);
      deviceSecurityParameter.setWriteRadioAes2Key(aes2Text);
    }

    // OPTICAL Keys
    deviceSecurityLevel = createEnumFromButtons(defaultRadioButtonOpto.getToggleGroup());
    deviceSecurityParameter.setDeviceSecurityLevel(deviceSecurityLevel);
    if (deviceSecurityLevel == EnumDeviceSecurityLevel.OVERWRITE_WITH_SPECIAL) {

      String passwText = writeOptoKeyField.getText();

      if (StringUtils.isBlank(passwText)) {
        ControllerHelper.INSTANCE
            .getMainController()
            .showOKMessageBox(
                I18nManager.INSTANCE.getMessage(I18N_BUNDLE_LOCATION, SECURITY_KEY_EMPTY_TITLE),
                I18nManager.INSTANCE.getMessage(I18N_BUNDLE_LOCATION, SECURITY_KEY_EMPTY_TEXT), null);
        return false;
      }
      deviceSecurityParameter.setWriteOptoKeySitpUtl1Key(passwText);

      // The second optical field is stored without a blank check, so an empty value is saved as
      // empty.
      passwText = writeOptoKeyField2.getText();
      deviceSecurityParameter.setWriteSitpUtility2Key(passwText);
    }

    // ENCRYPTION
    final boolean encryptionKeyEnabled = widgetRadioKey.getToggleWidgetEncrytpion().isLeftButtonSelected();
    deviceSecurityParameter.setEncryptionKeyEnabled(encryptionKeyEnabled);

    // encryption key set in the UI
    final String uiKey;
    // With encryption off, the UI key is stored as an empty string and the derived keys below are
    // filled from that empty string.
    if (!encryptionKeyEnabled) {
      uiKey = StringUtils.EMPTY;
    } else {
      uiKey = widgetRadioKey.getEncryptionKey().getText();
    }
    // Encryption on with no key entered stops the save without any message box.
    if (encryptionKeyEnabled && StringUtils.isEmpty(uiKey)) {
      return false;
    }

    deviceSecurityParameter.setEncryptionKeyUi(uiKey);

    // filled encryption key for hydrometers and SAP
    try {
      // The hydrometer and SAP keys are derived from the UI key by the system definition provider
      // and stored as hex. On a HexStringException the error is logged, both keep their loaded
      // values, and the save still goes ahead.
      final byte[] keyHyd = IzarSystemDefinitionProvider.INSTANCE.getFilledHydrometerKey(uiKey);
      final byte[] keySAP = IzarSystemDefinitionProvider.INSTANCE.getFilledSAPKey(uiKey);
      deviceSecurityParameter.setEncryptionKeyHYD(HexString.getString(keyHyd));
      deviceSecurityParameter.setEncryptionKeySAP(HexString.getString(keySAP));
    } catch (final HexStringException ex) {
      LOG.error("Problem with HexString.", ex);
    }

    // UTL
    deviceSecurityParameter.setCommunicationSitpUtlKey(utlKey);

    // A write failure is logged, and apply returns false before logging, certificates and reset.
    try {
      settingsService.setConfig(deviceSecurityParameter);
    } catch (final IOException e) {
      LOG.error("Cannot write device security parameter.", e);
      return false;
    }
    // The log messages read back from the parameter just saved. Each of the three levels writes
    // its own line, first for optical passwords and then for radio keys.
    if (deviceSecurityParameter.getDeviceSecurityLevel() == EnumDeviceSecurityLevel.OVERWRITE_WITH_DEFAULT) {
      ActivityLogger.INSTANCE.message("Optical password / UTL password writing enabled. Replace with default password.");
    } else if (deviceSecurityParameter.getDeviceSecurityLevel() == EnumDeviceSecurityLevel.OVERWRITE_WITH_SPECIAL) {
      ActivityLogger.INSTANCE.message("Optical password / UTL password writing enabled. Replace with custom password.");
    } else if (deviceSecurityParameter.getDeviceSecurityLevel() == EnumDeviceSecurityLevel.KEEP_EXISTING) {
      ActivityLogger.INSTANCE.message("Optical password / UTL password writing disabled.");
    }

    if (deviceSecurityParameter.getDeviceSecurityLevelRadio() == EnumDeviceSecurityLevel.OVERWRITE_WITH_DEFAULT) {
      ActivityLogger.INSTANCE.message("Radio key writing enabled. Replace with default key.");
    } else if (deviceSecurityParameter.getDeviceSecurityLevelRadio() == EnumDeviceSecurityLevel.OVERWRITE_WITH_SPECIAL) {
      ActivityLogger.INSTANCE.message("Radio key writing enabled. Replace with custom key.");
    } else if (deviceSecurityParameter.getDeviceSecurityLevelRadio() == EnumDeviceSecurityLevel.KEEP_EXISTING) {
      ActivityLogger.INSTANCE.message("Radio key writing disabled.");
    }

    // CERTIFICATES
    ServicesImpl.INSTANCE.getRdcCertificateService().deleteAll();
    if (certificateList != null) {
      for (final RdcCertificate rdcCertificate : certificateList.getItems()) {
        rdcCertificate.setId(0L);
        ServicesImpl.INSTANCE.getRdcCertificateService().createCertificate(rdcCertificate);
      }
    }

    // Reloads the controls from what was just saved, so isDirty reports no changes right after a
    // successful apply.
    reset();
    isReloaded = false;

    return true;
  }

  /**
   * Maps the index of the selected toggle to a level: 0 is keep, 1 is default, 2 is special. With
   * no selection, indexOf(null) gives -1 and the default branch returns KEEP_EXISTING. For
   * example, selecting the third button added to the group gives index 2, which is
   * OVERWRITE_WITH_SPECIAL.
   */
  private EnumDeviceSecurityLevel createEnumFromButtons(final ToggleGroup group) {
    final Toggle selectedToggle = group.getSelectedToggle();
    EnumDeviceSecurityLevel deviceSecurityLevel;
    switch (group.getToggles().indexOf(selectedToggle)) {
      case 0:
        deviceSecurityLevel = EnumDeviceSecurityLevel.KEEP_EXISTING;
        break;
      case 1:
        deviceSecurityLevel = EnumDeviceSecurityLevel.OVERWRITE_WITH_DEFAULT;
        break;
      case 2:
        deviceSecurityLevel = EnumDeviceSecurityLevel.OVERWRITE_WITH_SPECIAL;
        break;
      default:
        deviceSecurityLevel = EnumDeviceSecurityLevel.KEEP_EXISTING;
        break;
    }
    return deviceSecurityLevel;
  }

  @Override
  protected void doInit() throws IOException {
    final ILicenseHelperService licenseService = ServicesImpl.INSTANCE.getLicenseHelperService();

    contentNode = new FlowPane();
    contentNode.setHgap(10);
    contentNode.setVgap(10);
    contentNode.setPadding(new Insets(30, 30, 30, 30));

    // WRITE OPTICAL KEY
    final BlockWidget widgetWriteOptoKey = loadUiWriteOptoKey();
    contentNode.getChildren().add(widgetWriteOptoKey);
    widgetWriteOptoKey.setDisable(isDisabled(licenseService, Feature.MOBILE_EXPERT, Feature.MOBILE_TESTLAB_HYDRUS,
        Feature.MOBILE_TESTLAB_RAY6, Feature.MOBILE_TESTLAB_SHARKY));

    // WRITE RADIO KEY
    final BlockWidget widgetWriteRadioKey = loadUiWriteRadioKeys();
    contentNode.getChildren().add(widgetWriteRadioKey);
    widgetWriteRadioKey.setDisable(isDisabled(licenseService, Feature.MOBILE_EXPERT, Feature.MOBILE_TESTLAB_HYDRUS,
        Feature.MOBILE_TESTLAB_RAY6, Feature.MOBILE_TESTLAB_SHARKY));

    // UTL KEY
    widgetUtlKey = loadUiUtlKey();
    contentNode.getChildren().add(widgetUtlKey);
    // Enabled regardless of licence, unlike the other gated blocks.
    widgetUtlKey.setDisable(false);

    // ENCRYPTION KEY
    widgetRadioKey = loadUiReadingRadioKey();
    contentNode.getChildren().add(widgetRadioKey);
    widgetRadioKey.setDisable(isDisabled(licenseService, Feature.MOBILE_READING));

    // CERTIFICATE LIST
    final BlockWidget widgetCertificates = loadCertificates();
    contentNode.getChildren().add(widgetCertificates);
    size(contentNode);

    reset();
  }

  @Override
  public EnumSettingsLangData getDescription() {
    return EnumSettingsLangData.DEVICE_SECURITY_DESC;
  }

  @Override
  public String getHelpSection() {
    return "device-security";
  }

  @Override
  public Image getIcon() {
    return ImageLoader.getImage("settings/padlock.png");
  }

  @Override
  public EnumSettingsLangData getPanelI18nName() {
    return EnumSettingsLangData.DEVICE_SECURITY_TITLE;
  }

  @Override
  public Pane getPanelNode() {
    return contentNode;
  }

  @Override
  public EnumSubScreenUID getSubScreen() {
    return EnumSubScreenUID.SETTINGS_DEVICE_SECURITY;
  }

  /**
   * Sets isReloaded before opening the dialog so the onDisplay that follows keeps the key fields'
   * edit modes. The dialog receives this panel as its listener, so onKeySet gets the chosen key.
   * OK and cancel both redisplay the panel.
   */
  private void handleChangeKeyButtonAction() {
    isReloaded = true;

    final DialogImpExpKey dialog =
        new DialogImpExpKey(DefaultDialogToolFactoryImpl.INSTANCE, PanelSecurity.this);
    dialog.exeucte(new IMessageBoxCallBack() {

      @Override
      public void clickOnCancel() {
        PanelSecurity.this.onDisplay(SettingsController.INSTANCE);
      }

      @Override
      public void clickOnOK() {
        PanelSecurity.this.onDisplay(SettingsController.INSTANCE);
      }

    }, EnumSettingsLangData.UTILITY_PASSWORD);
  }

  /**
   * Removes the item from the list only. The delete button is bound to be disabled while nothing
   * is selected.
   */
  private void handleDeleteCertificate() {
    final RdcCertificate selectedItem = certificateList.getSelectionModel().getSelectedItem();
    certificateList.getItems().remove(selectedItem);
  }

  /**
   * An empty string marks the utility password as not set. onDisplay then shows the warning, and
   * the change is stored only when apply runs.
   */
  private void handleResetPasswordAction() {
    utlKey = "";
    onDisplay(SettingsController.INSTANCE);
  }

  @Override
  public EnumAllowedFlag isAllowed(final ILicenseHelperService service) {
    return EnumAllowedFlag.ACTIVATED;
  }

  /**
   * Return true if none of the given features is enabled by the license.
   * 
   * @param service The license service interface
   * @param features The array of features to check if supported
   * @return true, if the above is the case otherwise false
   */
  private static boolean isDisabled(final ILicenseHelperService service, final Feature... features) {
    // For example, doInit passes four features for the write blocks, so a block stays enabled when
    // at least one of the four is licensed.
    return !service.isOneFeatureEnabled(features);
  }

  @Override
  public boolean isDirty() {
    boolean isDirty = false;

    if (contentNode != null) {
      try {
        // WRITE RADIO KEY
        final EnumDeviceSecurityLevel deviceSecurityLevel = createEnumFromButtons(defaultRadioButton.getToggleGroup());
        final EnumDeviceSecurityLevel deviceSecurityLevelOpto = createEnumFromButtons(defaultRadioButtonOpto.getToggleGroup());
        final DeviceSecurityParameter deviceSecurityParameter =
            ServicesImpl.INSTANCE.getSettingsService().getConfig(new DeviceSecurityParameter());

        // The optical toggle group maps to getDeviceSecurityLevel, and the radio key group maps to
        // getDeviceSecurityLevelRadio.
        isDirty |= (deviceSecurityParameter.getDeviceSecurityLevel() != deviceSecurityLevelOpto);

        isDirty |= (deviceSecurityParameter.getDeviceSecurityLevelRadio() != deviceSecurityLevel);


        // Key texts are compared only when nothing already differs and the special level is
        // chosen. Under keep or default, the field contents do not count as changes.
        if (!isDirty && deviceSecurityLevel == EnumDeviceSecurityLevel.OVERWRITE_WITH_SPECIAL) {
          final String expectedDesAes1Key = deviceSecurityParameter.getWriteRadioDesKeyAes1Key();
          final String actualDesAes1Key = writeRadioDesAesKeyField.getText();
          final String expectedAes2Key = deviceSecurityParameter.getWriteRadioAes2Key();
          final String actualAes2Key = writeRadioAesKeyPart2Field.getText();
          isDirty |= !expectedDesAes1Key.equals(actualDesAes1Key);
          isDirty |= !expectedAes2Key.equals(actualAes2Key);
        }

        if (!isDirty && deviceSecurityLevelOpto == EnumDeviceSecurityLevel.OVERWRITE_WITH_SPECIAL) {
          final String expectedDesKey = deviceSecurityParameter.getWriteOptoKeySitpUtl1Key();
          final String actualDesKey = writeOptoKeyField.getText();
          final String expectedSitpUtlKey = deviceSecurityParameter.getWriteSitpUtility2Key();
          final String actualSitpUtlKString = writeOptoKeyField2.getText();
          isDirty |= !expectedDesKey.equals(actualDesKey);
          isDirty |= !expectedSitpUtlKey.contentEquals(actualSitpUtlKString);
        }

        // WRITE UTL KEY
        isDirty |= !deviceSecurityParameter.getCommunicationSitpUtlKey().equals(utlKey);

        // ENCRYPTION KEY
        isDirty |= widgetRadioKey.isDirty(deviceSecurityParameter);

        // CERTIFICATE CHECK
        if (certificateList != null) {
          final ObservableList<RdcCertificate> currentItems = certificateList.getItems();
          final List<RdcCertificate> savedItems =
              ServicesImpl.INSTANCE.getRdcCertificateService().getAllRdcCertificates();
          // Certificates are compared by count only, so a change that keeps the same number of
          // items is not reported.
          final boolean changedCertificate = currentItems.size() != savedItems.size();
          isDirty |= changedCertificate;
        }

      } catch (final Exception ex) {
        LOG.warn("Cannot load device security parameter.", ex);
      }
    }

    return isDirty;
  }

  @Override
  public boolean isRestartRequired() {
    return false;
  }

  @Override
  public boolean isScrollWanted() {
    return true;
  }

  @Override
  public boolean isValid() {
    // Only key fields that are visible are checked, which means only those under a selected
    // special level. The second optical field is not checked here.
    boolean error = !widgetRadioKey.isValid();

    // radio keys
    error |= writeRadioDesAesKeyField.isVisible() && !writeRadioDesAesKeyField.isValid();
    error |= writeRadioAesKeyPart2Field.isVisible() && !writeRadioAesKeyPart2Field.isValid();

    // optical password replacements
    error |= writeOptoKeyField.isVisible() && !writeOptoKeyField.isValid();
    return !error;
  }

  /**
   * Builds the certificate block: a list plus a delete button. The button is disabled through a
   * binding whenever the list has no selected item.
   */
  private BlockWidget loadCertificates() {
    final BlockWidget widgetRdcCertificates = new BlockWidget(I18nManager.INSTANCE.getMessage(I18N_BUNDLE_LOCATION,
        DEVICE_SECURITY_CERTIFICATE_TITLE_BOX));
    widgetRdcCertificates.setId("widgetRdcCertificates");

    final VBox vboxCertificate = new VBox();
    vboxCertificate.setSpacing(10.0);
    vboxCertificate.setId("vboxCertificate");
    vboxCertificate.setAlignment(Pos.CENTER);
    widgetRdcCertificates.setCenter(vboxCertificate);

    certificateList = new TouchListView<RdcCertificate>();
    certificateList.setId("addNotesTempListView");
    certificateList.getStyleClass().add("listview-with-border");
    certificateList.getStyleClass().add("izarList");

    certificateList.setConverter(new StringConverter<RdcCertificate>() {

      @Override
      public String toString(final RdcCertificate object) {
        // Each row reads as the MAC address, a hyphen, and the fingerprint computed from the
        // certificate's public key.
        return object.getMacAddress() + " - " + FingerPrintUtils.INSTANCE.getFingerPrint(object.getPublicKey());
      }

      @Override
      public RdcCertificate fromString(final String string) {
        // The list only displays certificates, so converting text back to a certificate returns
        // null.
        return null;
      }
    });
    vboxCertificate.getChildren().add(certificateList);

    final TouchButton deleteCertificateBtn =
        new TouchButton(I18nManager.INSTANCE.getMessage(I18N_BUNDLE_LOCATION, EnumLangData.BUTTON_DELETE));
    deleteCertificateBtn.setId("deleteCertificateBtn");
    deleteCertificateBtn.getStyleClass().add(BUTTON_STYLE_LIGHT);
    deleteCertificateBtn.getStyleClass().add("button-cancel");
    deleteCertificateBtn.setOnAction(event -> handleDeleteCertificate());
    vboxCertificate.getChildren().add(deleteCertificateBtn);

    deleteCertificateBtn.disableProperty().bind(certificateList.getSelectionModel().selectedItemProperty().isNull());

    return widgetRdcCertificates;
  }

  /**
   * Assigns the field as well as returning it. It clears any existing width binding and binds the
   * width to the computed total only when the settings navigation exists.
   */
  private SettingsRadioKeyWidget loadUiReadingRadioKey() {

    widgetRadioKey = new SettingsRadioKeyWidget();
    widgetRadioKey.setId("widgetRadioKey");
    widgetRadioKey.prefWidthProperty().unbind();
    if (SettingsController.INSTANCE.getNavigationMain() != null) {
      final ObservableDoubleValue total = BlockWidgetUtil.INSTANCE.calculateWidthTotal(SettingsController.INSTANCE);
      widgetRadioKey.prefWidthProperty().bind(total);
    }

    return widgetRadioKey;
  }

  /**
   * One grid row: the status label in column 0, the set button in column 1 and the reset button in
   * column 2. The label text follows labelUtlKeyText.
   */
  private BlockWidget loadUiUtlKey() {

    final BlockWidget utlKeyWidget =
        new BlockWidget(I18nManager.INSTANCE.getMessage(I18N_BUNDLE_LOCATION, UTILITY_PASSWORD));
    utlKeyWidget.setId("widgetUtlKey");
    final GridPane grid = new GridPane();
    utlKeyWidget.setCenter(grid);
    grid.setAlignment(Pos.TOP_CENTER);
    grid.setHgap(10);
    grid.setVgap(10);
    grid.setPadding(new Insets(15, 15, 15, 15));

    final Label labelUtlKey = new Label();
    grid.getChildren().add(labelUtlKey);
    labelUtlKey.setId("labelUtlKey");
    labelUtlKey.textProperty().bind(labelUtlKeyText);
    GridPane.setColumnIndex(labelUtlKey, 0);
    GridPane.setRowIndex(labelUtlKey, 0);

    // button to set utl key
    final TouchButton utlKeyButton =
        new TouchButton(I18nManager.INSTANCE.getMessage(I18N_BUNDLE_LOCATION, UTILITY_PASSWORD_SET));
    utlKeyButton.setId("utlKeyButton");
    grid.getChildren().add(utlKeyButton);
    GridPane.setColumnIndex(utlKeyButton, 1);
    GridPane.setRowIndex(utlKeyButton, 0);
    utlKeyButton.getStyleClass().add(BUTTON_STYLE_LIGHT);
    utlKeyButton.setOnAction(event -> handleChangeKeyButtonAction());

    // button to reset utl key
    final TouchButton utlKeyButtonReset =
        new TouchButton(I18nManager.INSTANCE.getMessage(I18N_BUNDLE_LOCATION, UTILITY_PASSWORD_RESET));
    utlKeyButtonReset.setId("utlKeyButtonReset");
    grid.getChildren().add(utlKeyButtonReset);
    GridPane.setColumnIndex(utlKeyButtonReset, 2);
    GridPane.setRowIndex(utlKeyButtonReset, 0);
    utlKeyButtonReset.getStyleClass().add(BUTTON_STYLE_LIGHT);
    utlKeyButtonReset.setOnAction(event -> handleResetPasswordAction());

    return utlKeyWidget;
  }

  /**
   * Builds the optical password block. The three buttons join one group in keep, default, special
   * order, which createEnumFromButtons relies on, and keep is selected at first. Rows 0 to 2 hold
   * the buttons across two columns, and rows 3 and 4 each hold a label and a key field.
   */
  private BlockWidget loadUiWriteOptoKey() {

    final BlockWidget widgetOptoKey =
        new BlockWidget(I18nManager.INSTANCE.getMessage(I18N_BUNDLE_LOCATION, DEVICE_SECURITY_TITLE_OPTICAL_PASSWORDS));
    widgetOptoKey.setId("widgetOptoKey");
    final GridPane defineOpto = new GridPane();
    widgetOptoKey.setCenter(defineOpto);

    defineOpto.setId("define");
    defineOpto.setHgap(10);
    defineOpto.setVgap(10);
    final ToggleGroup myToggleGroup = new ToggleGroup();
    defineOpto.setPadding(new Insets(15, 15, 15, 15));

    keepRadioButtonOpto =
        new RadioButton(I18nManager.INSTANCE.getMessage(I18N_BUNDLE_LOCATION,
            DEVICE_SECURITY_LABEL_KEEP_EXISTING_OPTICAL_PASSWORD));
    keepRadioButtonOpto.setId("keepRadioButtonOpto");
    keepRadioButtonOpto.setToggleGroup(myToggleGroup);
    keepRadioButtonOpto.setSelected(true);

    GridPane.setColumnIndex(keepRadioButtonOpto, 0);
    GridPane.setRowIndex(keepRadioButtonOpto, 0);
    GridPane.setColumnSpan(keepRadioButtonOpto, 2);

    defineOpto.getChildren().add(keepRadioButtonOpto);
    keepRadioButtonOpto.setFocusTraversable(false);

    defaultRadioButtonOpto =
        new RadioButton(I18nManager.INSTANCE.getMessage(I18N_BUNDLE_LOCATION,
            DEVICE_SECURITY_LABEL_OVERWRITE_WITH_DEFAULT_OPTICAL_PASSWORD));
    defaultRadioButtonOpto.setToggleGroup(myToggleGroup);
    defaultRadioButtonOpto.setId("defaultRadioButtonOpto");
    GridPane.setColumnIndex(defaultRadioButtonOpto, 0);
    GridPane.setRowIndex(defaultRadioButtonOpto, 1);
    GridPane.setColumnSpan(defaultRadioButtonOpto, 2);

    defineOpto.getChildren().add(defaultRadioButtonOpto);
    defaultRadioButtonOpto.setFocusTraversable(false);

    specialRadioButtonOpto =
        new RadioButton(I18nManager.INSTANCE.getMessage(I18N_BUNDLE_LOCATION,
            DEVICE_SECURITY_LABEL_OVERWRITE_WITH_SPECIAL_OPTICAL_PASSWORD));
    specialRadioButtonOpto.setToggleGroup(myToggleGroup);
    specialRadioButtonOpto.setId("specialRadioButtonOpto");
    GridPane.setColumnIndex(specialRadioButtonOpto, 0);
    GridPane.setRowIndex(specialRadioButtonOpto, 2);
    GridPane.setColumnSpan(specialRadioButtonOpto, 2);

    defineOpto.getChildren().add(specialRadioButtonOpto);
    specialRadioButtonOpto.setFocusTraversable(false);

    final Label lbOpto = new Label(I18nManager.INSTANCE.getMessage(I18N_BUNDLE_LOCATION, DEVICE_SECURITY_LABEL_DES_SITP1));
    GridPane.setColumnIndex(lbOpto, 0);
    GridPane.setRowIndex(lbOpto, 3);
    defineOpto.getChildren().add(lbOpto);
    final StackPane spaneOpto = new StackPane();
    GridPane.setColumnIndex(spaneOpto, 1);
    GridPane.setRowIndex(spaneOpto, 3);
    defineOpto.getChildren().add(spaneOpto);
    writeOptoKeyField = new IzarPasswordField(IzarPasswordField.EnumPasswordType.HEXSTRING, 1, 16);
    spaneOpto.getChildren().add(writeOptoKeyField);

    final Label lbOpto2 =
        new Label(I18nManager.INSTANCE.getMessage(I18N_BUNDLE_LOCATION, DEVICE_SECURITY_LABEL_SITP2));
    GridPane.setColumnIndex(lbOpto2, 0);
    GridPane.setRowIndex(lbOpto2, 4);
    defineOpto.getChildren().add(lbOpto2);

    final StackPane spaneOpto2 = new StackPane();
    GridPane.setColumnIndex(spaneOpto2, 1);
    GridPane.setRowIndex(spaneOpto2, 4);
    defineOpto.getChildren().add(spaneOpto2);

    // don't validate as sitp2 field
    writeOptoKeyField2 = new IzarPasswordField(IzarPasswordField.EnumPasswordType.HEXSTRING, 0, 16);
    spaneOpto2.getChildren().add(writeOptoKeyField2);
    widgetOptoKey.prefWidthProperty().unbind();
    if (SettingsController.INSTANCE.getNavigationMain() != null) {
      final ObservableDoubleValue total = BlockWidgetUtil.INSTANCE.calculateWidthTotal(SettingsController.INSTANCE);
      widgetOptoKey.prefWidthProperty().bind(total);
    }

    // The key fields and their labels appear only while special is selected. Binding managed to
    // visible makes hidden rows take no layout space.
    writeOptoKeyField.visibleProperty().bind(specialRadioButtonOpto.selectedProperty());
    writeOptoKeyField.managedProperty().bind(writeOptoKeyField.visibleProperty());

    writeOptoKeyField2.visibleProperty().bind(specialRadioButtonOpto.selectedProperty());
    writeOptoKeyField2.managedProperty().bind(writeOptoKeyField2.visibleProperty());

    lbOpto.visibleProperty().bind(writeOptoKeyField.visibleProperty());
    lbOpto.managedProperty().bind(lbOpto.visibleProperty());

    lbOpto2.visibleProperty().bind(writeOptoKeyField2.visibleProperty());
    lbOpto2.managedProperty().bind(lbOpto2.visibleProperty());

    writeOptoKeyField2.getMaskedField().validProperty().set(true);

    // Typing into the first field controls the second: 15 or fewer characters (including empty or
    // null) disables it and ends its edit mode. For example, 16 characters enable it and put it in
    // edit mode.
    writeOptoKeyField.getUnmaskedField().textProperty().addListener((value, oldValue, newValue) -> {

      final int length = StringUtils.length(newValue);
      if (length <= 15) {
        writeOptoKeyField2.setDisable(true);
        writeOptoKeyField2.editModeProperty().set(false);
      } else if (length == 0 && writeOptoKeyField2.editModeProperty().get()) {
        writeOptoKeyField2.setText("");
      } else {
        writeOptoKeyField2.setDisable(false);
        writeOptoKeyField2.editModeProperty().set(true);
      }
    });

    // Pressing the masked first field clears the second part and opens the first for editing.
    // Changing the first key therefore discards the second.
    writeOptoKeyField.getMaskedField().setOnMousePressed(event -> {
      writeOptoKeyField2.setText("");
      writeOptoKeyField.editModeProperty().set(true);
    });

    // A warning is shown on the block whenever a level other than keep is selected and removed
    // when keep is selected again. reset's button selections trigger this as well.
    keepRadioButtonOpto.selectedProperty().addListener((value, oldValue, newValue) -> {
      if (newValue) {
        widgetOptoKey.disableInfo();
      } else {
        widgetOptoKey.enableInfoWarning(I18nManager.INSTANCE.getMessage(I18N_BUNDLE_LOCATION,
            DEVICE_SECURITY_WARNING_OPTICAL_PASSWORD_CHANGE));
      }
    });

    return widgetOptoKey;
  }

  /**
   * Builds the radio key block the same way as the optical one. The toggle order is again keep,
   * default, special, and the two key rows are shown only under special.
   */
  private BlockWidget loadUiWriteRadioKeys() {

    final BlockWidget widgetOptoRadioKey =
        new BlockWidget(I18nManager.INSTANCE.getMessage(I18N_BUNDLE_LOCATION, DEVICE_SECURITY_TITLE_RADIO_KEY));
    widgetOptoRadioKey.setId("widgetOptoRadioKey");
    final GridPane define = new GridPane();
    widgetOptoRadioKey.setCenter(define);
    define.setId("define");
    define.setHgap(10);
    define.setVgap(10);
    final ToggleGroup myToggleGroupRadioKey = new ToggleGroup();
    define.setPadding(new Insets(15, 15, 15, 15));

    keepRadioButton =
        new RadioButton(I18nManager.INSTANCE.getMessage(I18N_BUNDLE_LOCATION,
            DEVICE_SECURITY_LABEL_KEEP_EXISTING_RADIO_KEY));
    keepRadioButton.setId("keepRadioButton");
    keepRadioButton.setToggleGroup(myToggleGroupRadioKey);
    keepRadioButton.setSelected(true);

    GridPane.setColumnIndex(keepRadioButton, 0);
    GridPane.setRowIndex(keepRadioButton, 0);
    GridPane.setColumnSpan(keepRadioButton, 2);

    define.getChildren().add(keepRadioButton);
    keepRadioButton.setFocusTraversable(false);

    defaultRadioButton =
        new RadioButton(I18nManager.INSTANCE.getMessage(I18N_BUNDLE_LOCATION,
            DEVICE_SECURITY_LABEL_OVERWRITE_WITH_DEFAULT_RADIO_KEY));
    defaultRadioButton.setToggleGroup(myToggleGroupRadioKey);
    defaultRadioButton.setId("defaultRadioButton");
    GridPane.setColumnIndex(defaultRadioButton, 0);
    GridPane.setRowIndex(defaultRadioButton, 1);
    GridPane.setColumnSpan(defaultRadioButton, 2);

    define.getChildren().add(defaultRadioButton);
    defaultRadioButton.setFocusTraversable(false);

    specialRadioButton =
        new RadioButton(I18nManager.INSTANCE.getMessage(I18N_BUNDLE_LOCATION,
            DEVICE_SECURITY_LABEL_OVERWRITE_WITH_SPECIAL_RADIO_KEY));
    specialRadioButton.setToggleGroup(myToggleGroupRadioKey);
    specialRadioButton.setId("specialRadioButton");
    GridPane.setColumnIndex(specialRadioButton, 0);
    GridPane.setRowIndex(specialRadioButton, 2);
    GridPane.setColumnSpan(specialRadioButton, 2);

    define.getChildren().add(specialRadioButton);
    specialRadioButton.setFocusTraversable(false);

    final Label lbDESAES =
        new Label(I18nManager.INSTANCE.getMessage(I18N_BUNDLE_LOCATION, DEVICE_SECURITY_LABEL_DES_AES1));
    GridPane.setColumnIndex(lbDESAES, 0);
    GridPane.setRowIndex(lbDESAES, 3);
    define.getChildren().add(lbDESAES);
    final StackPane spaneRadioKey = new StackPane();
    GridPane.setColumnIndex(spaneRadioKey, 1);
    GridPane.setRowIndex(spaneRadioKey, 3);
    define.getChildren().add(spaneRadioKey);
    writeRadioDesAesKeyField = new IzarPasswordField(IzarPasswordField.EnumPasswordType.HEXSTRING, 1, 16);
    spaneRadioKey.getChildren().add(writeRadioDesAesKeyField);

    final Label lbAES2 = new Label(I18nManager.INSTANCE.getMessage(I18N_BUNDLE_LOCATION, DEVICE_SECURITY_LABEL_AES2));
    GridPane.setColumnIndex(lbAES2, 0);
    GridPane.setRowIndex(lbAES2, 4);
    define.getChildren().add(lbAES2);

    final StackPane spane2 = new StackPane();
    GridPane.setColumnIndex(spane2, 1);
    GridPane.setRowIndex(spane2, 4);
    define.getChildren().add(spane2);

    // don't validate as aes2 field
    writeRadioAesKeyPart2Field = new IzarPasswordField(IzarPasswordField.EnumPasswordType.HEXSTRING, 0, 16);
    spane2.getChildren().add(writeRadioAesKeyPart2Field);

    writeRadioAesKeyPart2Field.setAllIDs("optoKey");
    writeRadioDesAesKeyField.setAllIDs("desAes1Field");
    writeRadioAesKeyPart2Field.setAllIDs("aes2Field");

    writeRadioDesAesKeyField.visibleProperty().bind(specialRadioButton.selectedProperty());
    lbDESAES.visibleProperty().bind(writeRadioDesAesKeyField.visibleProperty());
    writeRadioDesAesKeyField.managedProperty().bind(writeRadioDesAesKeyField.visibleProperty());
    lbDESAES.managedProperty().bind(lbDESAES.visibleProperty());

    writeRadioAesKeyPart2Field.visibleProperty().bind(specialRadioButton.selectedProperty());
    lbAES2.visibleProperty().bind(writeRadioAesKeyPart2Field.visibleProperty());
    writeRadioAesKeyPart2Field.managedProperty().bind(writeRadioAesKeyPart2Field.visibleProperty());
    lbAES2.managedProperty().bind(lbAES2.visibleProperty());

    writeRadioAesKeyPart2Field.getMaskedField().validProperty().set(true);

    // For example, a 16-character first part enables the AES2 part and puts it in edit mode. At 15
    // or fewer characters the AES2 part is disabled and leaves edit mode.
    writeRadioDesAesKeyField.getUnmaskedField().textProperty().addListener((value, oldValue, newValue) -> {

      final int length = StringUtils.length(newValue);
      if (length <= 15) {
        writeRadioAesKeyPart2Field.setDisable(true);
        writeRadioAesKeyPart2Field.editModeProperty().set(false);
      } else if (length == 0 && writeRadioAesKeyPart2Field.editModeProperty().get()) {
        writeRadioAesKeyPart2Field.setText("");
      } else {
        writeRadioAesKeyPart2Field.setDisable(false);
        writeRadioAesKeyPart2Field.editModeProperty().set(true);
      }
    });

    // Pressing the masked first part clears the AES2 part and opens the first part for editing.
    writeRadioDesAesKeyField.getMaskedField().setOnMousePressed(event -> {
      writeRadioAesKeyPart2Field.setText("");
      writeRadioDesAesKeyField.editModeProperty().set(true);
    });

    // Shows the radio key change warning whenever keep is not selected.
    keepRadioButton.selectedProperty().addListener((value, oldValue, newValue) -> {
      if (newValue) {
        widgetOptoRadioKey.disableInfo();
      } else {
        widgetOptoRadioKey.enableInfoWarning(I18nManager.INSTANCE.getMessage(I18N_BUNDLE_LOCATION,
            DEVICE_SECURITY_WARNING_RADIO_KEY_CHANGE));
      }
    });

    return widgetOptoRadioKey;
  }

  @Override
  public void onDisplay(final AbstractScreen screen) {
    final ILicenseHelperService licenseService = ServicesImpl.INSTANCE.getLicenseHelperService();
    final boolean allowed = licenseService.isFeatureEnabled(Feature.MOBILE_READING);

    ControllerHelper.INSTANCE.getMainController().refreshHelpSection();

    if (allowed) {
      widgetRadioKey.getToggleWidgetEncrytpion().setDisable(false);
    }

    // An empty or null utlKey shows the not-set warning on the block and in the label. Any other
    // value clears the warning and shows the set label.
    if (StringUtils.isEmpty(utlKey)) {
      widgetUtlKey.enableInfoWarning(I18nManager.INSTANCE.getMessage(I18N_BUNDLE_LOCATION,
          UTILITY_PASSWORD_NOT_SET_LABEL));
      labelUtlKeyText.setValue(I18nManager.INSTANCE.getMessage(I18N_BUNDLE_LOCATION, UTILITY_PASSWORD_NOT_SET_LABEL));
    } else {
      widgetUtlKey.disableInfo();
      labelUtlKeyText.setValue(I18nManager.INSTANCE.getMessage(I18N_BUNDLE_LOCATION, UTILITY_PASSWORD_SET_LABEL));
    }

    // Refills the list from the certificate service. Removals not yet applied are replaced by the
    // stored set.
    if (certificateList != null) {
      final ObservableList<RdcCertificate> certificateItems = certificateList.getItems();
      certificateItems.clear();
      final List<RdcCertificate> allRdcCertificates =
          ServicesImpl.INSTANCE.getRdcCertificateService().getAllRdcCertificates();
      certificateItems.addAll(allRdcCertificates);
    }

    /*
     * Keep the edit mode of the key fields only when the panel is shown again
     * after the key dialog; otherwise leave edit mode.
     */
    boolean isFieldEdited;
    isFieldEdited = writeOptoKeyField.editModeProperty().getValue();
    writeOptoKeyField.editModeProperty().set(isFieldEdited & isReloaded);
    isFieldEdited = writeOptoKeyField2.editModeProperty().getValue();
    writeOptoKeyField2.editModeProperty().set(isFieldEdited & isReloaded);
    // The second field stays disabled while the first holds fewer than 16 characters or is null.
    // For example, a 12-character first key leaves it disabled, matching the threshold of the text
    // listener.
    writeOptoKeyField2
        .setDisable(writeOptoKeyField.getText() == null || writeOptoKeyField.getText().length() < 16 ? true : false);

    isFieldEdited = writeRadioDesAesKeyField.editModeProperty().getValue();
    writeRadioDesAesKeyField.editModeProperty().set(isFieldEdited & isReloaded);
    isFieldEdited = writeRadioAesKeyPart2Field.editModeProperty().getValue();
    writeRadioAesKeyPart2Field.editModeProperty().set(isFieldEdited & isReloaded);
    writeRadioAesKeyPart2Field.setDisable(
        writeRadioDesAesKeyField.getText() == null || writeRadioDesAesKeyField.getText().length() < 16 ? true : false);

    isFieldEdited = widgetRadioKey.getEncryptionKey().editModeProperty().getValue();
    widgetRadioKey.getEncryptionKey().editModeProperty().set(isFieldEdited & isReloaded);
    // Marks both inner fields of the encryption key as valid each time the panel is shown.
    widgetRadioKey.getEncryptionKey().getMaskedField().validProperty().set(true);
    widgetRadioKey.getEncryptionKey().getUnmaskedField().validProperty().set(true);
    // Cleared so that only the first redisplay after the dialog keeps the edit modes.
    if(isReloaded) {
      isReloaded = false;
    }
  }

  @Override
  public void onKeySet(final byte[] key) {
    if (ArrayUtils.isEmpty(key)) {
      utlKey = "";
    } else {
      utlKey = new HexString(key).toString();
    }
  }

  @Override
  public void reset() {
    DeviceSecurityParameter deviceSecurityParameters;
    try {
      final ISettingsService settingsService = ServicesImpl.INSTANCE.getSettingsService();
      deviceSecurityParameters = settingsService.getConfig(new DeviceSecurityParameter());
    } catch (final IOException ex) {
      LOG.error("Cannot load settings service.", ex);
      return;
    }

    // RADIO KEYS
    switch (deviceSecurityParameters.getDeviceSecurityLevelRadio()) {
      case OVERWRITE_WITH_SPECIAL:
        specialRadioButton.setSelected(true);
        break;
      case OVERWRITE_WITH_DEFAULT:
        defaultRadioButton.setSelected(true);
        break;
      default:
        keepRadioButton.setSelected(true);
        break;
    }

    writeRadioAesKeyPart2Field.setText(deviceSecurityParameters.getWriteRadioAes2Key());
    writeRadioAesKeyPart2Field.editModeProperty().set(false);
    // The AES2 part is enabled only when the stored first part has at least 16 characters. For
    // example, a stored 16-character key enables it, and a null key disables it.
    writeRadioAesKeyPart2Field.setDisable(deviceSecurityParameters.getWriteRadioDesKeyAes1Key() == null
        || deviceSecurityParameters.getWriteRadioDesKeyAes1Key().length() < 16 ? true : false);

    writeRadioDesAesKeyField.setText(deviceSecurityParameters.getWriteRadioDesKeyAes1Key());
    writeRadioDesAesKeyField.editModeProperty().set(false);

    // OPTICAL KEYS
    switch (deviceSecurityParameters.getDeviceSecurityLevel()) {
      case OVERWRITE_WITH_SPECIAL:
        specialRadioButtonOpto.setSelected(true);
        break;
      case OVERWRITE_WITH_DEFAULT:
        defaultRadioButtonOpto.setSelected(true);
        break;
      default:
        keepRadioButtonOpto.setSelected(true);
        break;
    }

    // do NOT clear this field by default (only editable on wish)
    writeOptoKeyField2.setText(deviceSecurityParameters.getWriteSitpUtility2Key());
    writeOptoKeyField2.editModeProperty().set(false);
    // The second optical field is enabled only when the stored first optical key has at least 16
    // characters.
    writeOptoKeyField2.setDisable(deviceSecurityParameters.getWriteOptoKeySitpUtl1Key() == null
        || deviceSecurityParameters.getWriteOptoKeySitpUtl1Key().length() < 16 ? true : false);

    // do NOT clear this field by default (only editable on wish)
    writeOptoKeyField.setText(deviceSecurityParameters.getWriteOptoKeySitpUtl1Key());
    writeOptoKeyField.editModeProperty().set(false);

    // The encryption widget loads its own state from the same parameter.
    widgetRadioKey.reset(deviceSecurityParameters);

    // UTL KEY
    utlKey = deviceSecurityParameters.getCommunicationSitpUtlKey();

    // CERTIFICATES
    if (certificateList != null) {
      final ObservableList<RdcCertificate> certificateItems = certificateList.getItems();
      certificateItems.clear();
      final List<RdcCertificate> allRdcCertificates =
          ServicesImpl.INSTANCE.getRdcCertificateService().getAllRdcCertificates();
      certificateItems.addAll(allRdcCertificates);
    }
  }
}
