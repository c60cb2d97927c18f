/*
 * Edits device security settings on the handheld settings screen and stores them in two
 * configuration beans and in the RDC certificate service. load builds the blocks, the bottom
 * buttons and the keyboard panel, then calls reset. reset copies the stored settings into the
 * radio buttons, password fields, in-memory keys and certificate list, and ends with refreshView.
 * Edits live only there until apply writes them back and calls reset again; onClose also calls
 * reset, so unapplied edits are lost. The key dialog reports a new key through onKeySet, and
 * keyTarget, set before the dialog opens, decides which key that key replaces.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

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
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.ImpExpParameter;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumKeyboardFormat;
import com.bridetra.metering.izar.mobile.ui.javafx.dialog.DefaultDialogToolFactoryImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.dialog.DialogImpExpKey;
import com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.keyboard.utils.KeyBoardUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.EnumI18nSettings;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.common.ISettingsManager;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.common.ISettingsPanel;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.include.BottomDefaultController;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchListView;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.IzarPasswordField;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.utils.enums.EnumDeviceSecurityLevel;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.io.IOException;
import java.util.List;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.Toggle;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.util.StringConverter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.ArrayUtils;
import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Device security settings of the handheld UI: the key of exported and imported files, the
 * optical passwords and radio keys written to devices, the utility password and the RDC
 * certificates. The blocks behave like those of the tablet panel of the same name.
 */
public final class PanelSecurity implements ISettingsPanel, DialogImpExpKey.IKeyChangeListener {

  /**
   * Style class shared by the light buttons of every block.
   */
  private static final String BUTTON_STYLE_LIGHT = "button-std-light";
  /**
   * Bundle of every block text; only the panel title comes from the light bundle.
   */
  private static final String I18N_BUNDLE_LOCATION = "/i18n/mobile/common/common";
  private static final Logger LOG = LoggerFactory.getLogger(PanelSecurity.class);

  /**
   * Which key the key dialog sets.
   */
  private enum EnumKeyTarget {
    /** The key of exported and imported files. */
    IMPORT_EXPORT,
    /** The utility password. */
    UTL
  }

  /**
   * Root of the panel, null until load runs. onOpen hands it to the manager, so load must come
   * first.
   */
  private BorderPane contentNode;
  /**
   * Set by onOpen; back uses it, so back needs a prior onOpen.
   */
  private ISettingsManager manager;
  private BottomDefaultController bottomController;
  /**
   * Hosts the hex keyboard that onOpen shows.
   */
  private VBox keyboardPanel;
  /**
   * Certificates shown and edited here. apply replaces the stored set with exactly these entries,
   * and reset refills the list from storage.
   */
  private TouchListView<RdcCertificate> certificateList;
  /**
   * Radio-key options. reset selects one from the stored level, and apply reads their group
   * through defaultRadioButton.
   */
  private RadioButton defaultRadioButton;
  private RadioButton keepRadioButton;
  private RadioButton specialRadioButton;
  /**
   * Optical-password options, handled the same way as the radio-key options.
   */
  private RadioButton defaultRadioButtonOpto;
  private RadioButton keepRadioButtonOpto;
  private RadioButton specialRadioButtonOpto;
  /**
   * Hex text of the UTL key set through the dialog, empty when none is set. It reaches the
   * configuration only through apply.
   */
  private String utlKey;
  /**
   * Key of exported and imported files set through the dialog, empty when none is set. It
   * reaches the configuration only through apply.
   */
  private byte[] impExpKey;
  /**
   * handleChangeKeyButtonAction sets this before the dialog opens, and onKeySet reads it to decide
   * which key to replace.
   */
  private EnumKeyTarget keyTarget = EnumKeyTarget.UTL;
  /**
   * The UTL and import/export blocks, whose info warning refreshView sets according to whether
   * each key is set.
   */
  private BlockWidget widgetUtlKey;
  private BlockWidget widgetImpExpKey;
  private Label impExpKeyLabel;
  /**
   * First and second optical password. The second is enabled only while the first holds 16
   * characters, and apply needs only the first.
   */
  private IzarPasswordField writeOptoKeyField;
  private IzarPasswordField writeOptoKeyField2;
  /**
   * Second and first part of the radio key. apply stores them only under the special option and
   * rejects a blank first part.
   */
  private IzarPasswordField writeRadioAesKeyPart2Field;
  private IzarPasswordField writeRadioDesAesKeyField;
  /**
   * Text of the UTL status label, bound in loadUiUtlKey and set by refreshView.
   */
  private final StringProperty labelUtlKeyText = new SimpleStringProperty();

  @Override
  public void load() throws IOException {
    // Read once; it decides whether the two key-writing blocks are enabled.
    final ILicenseHelperService licenseService = ServicesImpl.INSTANCE.getLicenseHelperService();
    contentNode = new BorderPane();
    // top
    final VBox topVBox = new VBox();
    topVBox.getStyleClass().add("light-content-color");
    topVBox.setAlignment(Pos.CENTER_LEFT);
    topVBox.setPadding(new Insets(10, 20, 10, 20.0));
    // The title comes from the light bundle, while all block texts use the common one.
    topVBox.getChildren().add(new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/light/light", EnumI18nSettings.SETTINGS_SEC_TITLE)));
    contentNode.setTop(topVBox);
    // center
    final ScrollPane centerScroll = new ScrollPane();
    final VBox centerVBox = new VBox();
    centerVBox.getStyleClass().add("light-content");
    centerVBox.setSpacing(10);
    centerVBox.setPadding(new Insets(10));
    centerScroll.setContent(centerVBox);
    // Fit to width, so the blocks stretch to the viewport's width.
    centerScroll.setFitToWidth(true);
    contentNode.setCenter(centerScroll);

    // Blocks are added top to bottom: import/export key, optical passwords, radio keys, UTL key,
    // certificates.
    widgetImpExpKey = loadImportExportKey();
    centerVBox.getChildren().add(widgetImpExpKey);

    // Writing keys needs at least one of these features. Without them the block is still shown,
    // but disabled.
    final BlockWidget widgetWriteOptoKey = loadUiWriteOptoKey();
    centerVBox.getChildren().add(widgetWriteOptoKey);
    widgetWriteOptoKey.setDisable(isDisabled(licenseService, Feature.MOBILE_EXPERT, Feature.MOBILE_TESTLAB_HYDRUS,
        Feature.MOBILE_TESTLAB_RAY6, Feature.MOBILE_TESTLAB_SHARKY));

    final BlockWidget widgetWriteRadioKey = loadUiWriteRadioKeys();
    centerVBox.getChildren().add(widgetWriteRadioKey);
    widgetWriteRadioKey.setDisable(isDisabled(licenseService, Feature.MOBILE_EXPERT, Feature.MOBILE_TESTLAB_HYDRUS,
        Feature.MOBILE_TESTLAB_RAY6, Feature.MOBILE_TESTLAB_SHARKY));

    widgetUtlKey = loadUiUtlKey();
    centerVBox.getChildren().add(widgetUtlKey);

    centerVBox.getChildren().add(loadCertificates());

    // button group + keyboard
    final VBox bottom = new VBox();
    // Bottom area: the default button bar, which onOpen links to this panel, and below it the
    // keyboard panel.
    bottomController = new BottomDefaultController();
    bottom.getChildren().add(bottomController);
    keyboardPanel = new VBox();
    keyboardPanel.getStyleClass().add("keyboard-panel");
    bottom.getChildren().add(keyboardPanel);
    contentNode.setBottom(bottom);

    // reset needs every field created above, since it fills them all from the stored
    // configuration.
    reset();
  }

  /**
   * Block of the key of exported and imported files: whether one is set, and a button to set a
   * new one.
   */
  private BlockWidget loadImportExportKey() {
    final BlockWidget widget = new BlockWidget(I18nManager.INSTANCE.getMessage(I18N_BUNDLE_LOCATION, EnumSettingsLangData.IMPEXP_CRYPT));
    widget.setId("widgetImpExpKey");
    final GridPane grid = new GridPane();
    widget.setCenter(grid);
    grid.setHgap(10);
    grid.setVgap(10);
    grid.setPadding(new Insets(15, 15, 15, 15));
    impExpKeyLabel = new Label();
    impExpKeyLabel.setId("impExpKeyLabel");
    // The status label sits in column 0 and the change button in column 1 of one row.
    grid.add(impExpKeyLabel, 0, 0);
    final TouchButton impExpKeyButton =
        new TouchButton(I18nManager.INSTANCE.getMessage(I18N_BUNDLE_LOCATION, EnumSettingsLangData.IMPEXP_CRYPT_CHANGE));
    impExpKeyButton.setId("impExpKeyButton");
    impExpKeyButton.getStyleClass().add(BUTTON_STYLE_LIGHT);
    // This button reacts to mouse clicks, while the UTL buttons use setOnAction.
    impExpKeyButton.setOnMouseClicked(event -> handleChangeKeyButtonAction(EnumKeyTarget.IMPORT_EXPORT));
    grid.add(impExpKeyButton, 1, 0);
    return widget;
  }

  /**
   * Opens the key dialog for one target, with this panel as its key listener. OK and Cancel both
   * only refresh the view. A new key reaches utlKey or impExpKey only through onKeySet, and
   * nothing is stored until apply.
   */
  private void handleChangeKeyButtonAction(final EnumKeyTarget target) {
    // Set before the dialog is built, so onKeySet replaces the right key.
    keyTarget = target;
    final DialogImpExpKey dialog = new DialogImpExpKey(DefaultDialogToolFactoryImpl.INSTANCE, PanelSecurity.this);
    dialog.exeucte(new IMessageBoxCallBack() {

      @Override
      public void clickOnCancel() {
        refreshView();
      }

      @Override
      public void clickOnOK() {
        refreshView();
      }

    }, target == EnumKeyTarget.UTL ? UTILITY_PASSWORD : EnumSettingsLangData.IMPEXP_CRYPT_NEW_KEY);
  }

  @Override
  public void onKeySet(final byte[] key) {
    // A null or empty key counts as no key, which refreshView shows as not set.
    if (keyTarget == EnumKeyTarget.IMPORT_EXPORT) {
      // A copy is kept, so later changes to the caller's array do not alter the pending key.
      impExpKey = ArrayUtils.isEmpty(key) ? new byte[0] : key.clone();
    } else if (ArrayUtils.isEmpty(key)) {
      utlKey = "";
    } else {
      // The UTL key is kept as hex text, the form in which apply stores it and reset reads it
      // back.
      utlKey = new HexString(key).toString();
    }
  }

  /**
   * Shows whether the keys are set; the key fields leave edit mode.
   */
  private void refreshView() {
    // A null or empty UTL key shows the not-set warning on the block and the same text on its
    // label.
    if (StringUtils.isEmpty(utlKey)) {
      widgetUtlKey.enableInfoWarning(I18nManager.INSTANCE.getMessage(I18N_BUNDLE_LOCATION,
          UTILITY_PASSWORD_NOT_SET_LABEL));
      labelUtlKeyText.setValue(I18nManager.INSTANCE.getMessage(I18N_BUNDLE_LOCATION, UTILITY_PASSWORD_NOT_SET_LABEL));
    } else {
      widgetUtlKey.disableInfo();
      labelUtlKeyText.setValue(I18nManager.INSTANCE.getMessage(I18N_BUNDLE_LOCATION, UTILITY_PASSWORD_SET_LABEL));
    }
    // A null or empty import/export key shows the none warning; any other key shows the AES text.
    if (ArrayUtils.isEmpty(impExpKey)) {
      widgetImpExpKey.enableInfoWarning(I18nManager.INSTANCE.getMessage(I18N_BUNDLE_LOCATION, EnumSettingsLangData.IMPEXP_CRYPT_NONE));
      impExpKeyLabel.setText(I18nManager.INSTANCE.getMessage(I18N_BUNDLE_LOCATION, EnumSettingsLangData.IMPEXP_CRYPT_NONE));
    } else {
      widgetImpExpKey.disableInfo();
      impExpKeyLabel.setText(I18nManager.INSTANCE.getMessage(I18N_BUNDLE_LOCATION, EnumSettingsLangData.IMPEXP_CRYPT_AES));
    }
    // A first part below 16 characters keeps the second part disabled.
    writeOptoKeyField2.setDisable(writeOptoKeyField.getText() == null || writeOptoKeyField.getText().length() < 16);
    // E.g. a stored first part of 16 hex characters enables the second part; one of 15, or none,
    // disables it.
    writeRadioAesKeyPart2Field.setDisable(writeRadioDesAesKeyField.getText() == null || writeRadioDesAesKeyField.getText().length() < 16);
  }

  @Override
  public boolean apply() throws IOException {
    final ISettingsService settingsService = ServicesImpl.INSTANCE.getSettingsService();
    // Starts from the stored bean, so anything this panel does not set keeps its stored value. In
    // particular, unless a block's level is OVERWRITE_WITH_SPECIAL, that block's stored key texts
    // stay unchanged. Both blank-key checks come before the first setConfig, so a rejected apply
    // stores nothing at all.
    final DeviceSecurityParameter deviceSecurityParameter = settingsService.getConfig(new DeviceSecurityParameter());

    // RADIO KEYS
    EnumDeviceSecurityLevel deviceSecurityLevel = createEnumFromButtons(defaultRadioButton.getToggleGroup());
    // The level is set on the bean even when the check below rejects, but the bean is then dropped
    // without being stored.
    deviceSecurityParameter.setDeviceSecurityLevelRadio(deviceSecurityLevel);
    if (deviceSecurityLevel == EnumDeviceSecurityLevel.OVERWRITE_WITH_SPECIAL) {
      final String desAes1Text = writeRadioDesAesKeyField.getText();
      // Only the first part is required; on a blank first part nothing is written.
      if (StringUtils.isBlank(desAes1Text)) {
        // isBlank also rejects text made only of spaces. The user sees the empty-key message and
        // the panel stays unsaved.
        showKeyEmpty();
        return false;
      }
      deviceSecurityParameter.setWriteRadioDesKeyAes1Key(desAes1Text);
      // The second part is stored as typed, possibly empty.
      deviceSecurityParameter.setWriteRadioAes2Key(writeRadioAesKeyPart2Field.getText());
    }

    // OPTICAL KEYS
    deviceSecurityLevel = createEnumFromButtons(defaultRadioButtonOpto.getToggleGroup());
    // The optical level goes to the plain level field, and the radio level above goes to the Radio
    // field.
    deviceSecurityParameter.setDeviceSecurityLevel(deviceSecurityLevel);
    if (deviceSecurityLevel == EnumDeviceSecurityLevel.OVERWRITE_WITH_SPECIAL) {
      final String passwText = writeOptoKeyField.getText();
      // Only the first optical password is required; the second may be empty.
      if (StringUtils.isBlank(passwText)) {
        showKeyEmpty();
        return false;
      }
      deviceSecurityParameter.setWriteOptoKeySitpUtl1Key(passwText);
      deviceSecurityParameter.setWriteSitpUtility2Key(writeOptoKeyField2.getText());
    }

    // UTL
    deviceSecurityParameter.setCommunicationSitpUtlKey(utlKey);
    // utlKey goes in as held, so after the reset button the empty string is stored.
    settingsService.setConfig(deviceSecurityParameter);

    // IMPORT / EXPORT KEY
    final ImpExpParameter impExpParameter = settingsService.getConfig(new ImpExpParameter());
    // The same key is stored for both Tdp and Mdp; reset reads back only the Tdp one.
    impExpParameter.setPskAesTdp(impExpKey);
    impExpParameter.setPskAesMdp(impExpKey);
    settingsService.setConfig(impExpParameter);

    // The activity log entries follow the levels set above, optical first, then radio.
    if (deviceSecurityParameter.getDeviceSecurityLevel() == EnumDeviceSecurityLevel.OVERWRITE_WITH_DEFAULT) {
      // Each log entry names one of the three levels just stored; any other level logs nothing.
      ActivityLogger.INSTANCE.message("Optical password / UTL password writing enabled. Replace with default password.");
    } else if (deviceSecurityParameter.getDeviceSecurityLevel() == EnumDeviceSecurityLevel.OVERWRITE_WITH_SPECIAL) {
      ActivityLogger.INSTANCE.message("Optical password / UTL password writing enabled. Replace with custom password.");
    } else if (deviceSecurityParameter.getDeviceSecurityLevel() == EnumDeviceSecurityLevel.KEEP_EXISTING) {
      ActivityLogger.INSTANCE.message("Optical password / UTL password writing disabled.");
    }
    if (deviceSecurityParameter.getDeviceSecurityLevelRadio() == EnumDeviceSecurityLevel.OVERWRITE_WITH_DEFAULT) {
      // The radio level is logged after the optical one, with the same three cases.
      ActivityLogger.INSTANCE.message("Radio key writing enabled. Replace with default key.");
    } else if (deviceSecurityParameter.getDeviceSecurityLevelRadio() == EnumDeviceSecurityLevel.OVERWRITE_WITH_SPECIAL) {
      ActivityLogger.INSTANCE.message("Radio key writing enabled. Replace with custom key.");
    } else if (deviceSecurityParameter.getDeviceSecurityLevelRadio() == EnumDeviceSecurityLevel.KEEP_EXISTING) {
      ActivityLogger.INSTANCE.message("Radio key writing disabled.");
    }

    // CERTIFICATES
    ServicesImpl.INSTANCE.getRdcCertificateService().deleteAll();
    // The list holds what reset loaded minus the entries deleted since, so deleted certificates
    // are gone once deleteAll has run.
    for (final RdcCertificate rdcCertificate : certificateList.getItems()) {
      // The stored records were removed above, so each one is created again with a new id.
      rdcCertificate.setId(0L);
      ServicesImpl.INSTANCE.getRdcCertificateService().createCertificate(rdcCertificate);
    }

    // Reloads everything from storage, so the view shows what was stored and the key fields leave
    // edit mode.
    reset();
    return true;
  }

  /**
   * Shared by both blank-key checks in apply; shows the empty-key title and text in an OK message
   * box.
   */
  private void showKeyEmpty() {
    ControllerHelper.INSTANCE.getMainController().showOKMessageBox(
        I18nManager.INSTANCE.getMessage(I18N_BUNDLE_LOCATION, SECURITY_KEY_EMPTY_TITLE),
        I18nManager.INSTANCE.getMessage(I18N_BUNDLE_LOCATION, SECURITY_KEY_EMPTY_TEXT), null);
  }

  @Override
  public void reset() {
    // Both beans are read first. On an IOException the error is logged and the method returns,
    // leaving every widget and key as it was.
    final DeviceSecurityParameter deviceSecurityParameters;
    final ImpExpParameter impExpParameter;
    try {
      final ISettingsService settingsService = ServicesImpl.INSTANCE.getSettingsService();
      deviceSecurityParameters = settingsService.getConfig(new DeviceSecurityParameter());
      impExpParameter = settingsService.getConfig(new ImpExpParameter());
    } catch (final IOException ex) {
      LOG.error("Cannot load settings service.", ex);
      return;
    }

    // RADIO KEYS
    switch (deviceSecurityParameters.getDeviceSecurityLevelRadio()) {
      // Any level other than special or default, including KEEP_EXISTING, selects keep. Changing
      // the selection fires the keep listener, which sets or clears the block's warning.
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
    // Edit mode is switched off after each text is set, so neither field is left open for editing.
    writeRadioAesKeyPart2Field.setText(deviceSecurityParameters.getWriteRadioAes2Key());
    writeRadioAesKeyPart2Field.editModeProperty().set(false);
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
    writeOptoKeyField2.setText(deviceSecurityParameters.getWriteSitpUtility2Key());
    writeOptoKeyField2.editModeProperty().set(false);
    writeOptoKeyField.setText(deviceSecurityParameters.getWriteOptoKeySitpUtl1Key());
    writeOptoKeyField.editModeProperty().set(false);

    // UTL KEY and IMPORT / EXPORT KEY
    utlKey = deviceSecurityParameters.getCommunicationSitpUtlKey();
    impExpKey = impExpParameter.getPskAesTdp();

    // CERTIFICATES
    final ObservableList<RdcCertificate> certificateItems = certificateList.getItems();
    // The list is refilled from the service, so deletions not yet applied are undone.
    certificateItems.clear();
    final List<RdcCertificate> allRdcCertificates = ServicesImpl.INSTANCE.getRdcCertificateService().getAllRdcCertificates();
    certificateItems.addAll(allRdcCertificates);

    // Runs last, since it reads the keys and field texts loaded above.
    refreshView();
  }

  @Override
  public void onOpen(final ISettingsManager settingsManager) {
    // Must follow load, which creates contentNode and bottomController.
    this.manager = settingsManager;
    this.manager.setCurrentUiNode(contentNode);
    bottomController.setSettingsPanel(this);
    // The compact hex keyboard, since every key field takes hex text.
    KeyBoardUtils.INSTANCE.showKeyboard(keyboardPanel, EnumKeyboardFormat.COMPACT_DIGITS_HEX);
    refreshView();
  }

  @Override
  public void onClose(final ISettingsManager settingsManager) {
    // Reloading the stored settings on close discards any edits that were not applied.
    reset();
  }

  @Override
  public void back() {
    manager.showSettingsHome();
  }

  @Override
  public boolean backToMainPanel() {
    return false;
  }

  @Override
  public boolean isAllowed(final ILicenseHelperService licenseHelperService) {
    // The panel is always offered; licensing is applied per block in load.
    return true;
  }


  /**
   * The index is the order in which the buttons joined their group in loadUiWriteOptoKey and
   * loadUiWriteRadioKeys: keep first, default second, special third. Reordering those
   * setToggleGroup calls changes which level is saved. With no selection, indexOf(null) gives -1,
   * which falls to KEEP_EXISTING.
   */
  private EnumDeviceSecurityLevel createEnumFromButtons(final ToggleGroup group) {
    final Toggle selectedToggle = group.getSelectedToggle();
    EnumDeviceSecurityLevel deviceSecurityLevel;
    // E.g. with special selected, indexOf gives 2 and OVERWRITE_WITH_SPECIAL is returned.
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


  /**
   * Return true if none of the given features is enabled by the license.
   * 
   * @param service The license service interface
   * @param features The array of features to check if supported
   * @return true, if the above is the case otherwise false
   */
  private static boolean isDisabled(final ILicenseHelperService service, final Feature... features) {
    // E.g. a licence holding only MOBILE_TESTLAB_RAY6 makes isOneFeatureEnabled true, so the block
    // stays enabled.
    return !service.isOneFeatureEnabled(features);
  }


  private void handleDeleteCertificate() {
    final RdcCertificate selectedItem = certificateList.getSelectionModel().getSelectedItem();
    // Removes the entry from the list only; the stored certificates change on apply.
    certificateList.getItems().remove(selectedItem);
  }


  private void handleResetPasswordAction() {
    // Clears the key in memory only. It is stored on apply, and onDisplay then shows the not-set
    // warning.
    utlKey = "";
    refreshView();
  }


  private BlockWidget loadCertificates() {
    final BlockWidget widgetRdcCertificates = new BlockWidget(I18nManager.INSTANCE.getMessage(I18N_BUNDLE_LOCATION,
        DEVICE_SECURITY_CERTIFICATE_TITLE_BOX));
    widgetRdcCertificates.setId("widgetRdcCertificates");

    final VBox vboxCertificate = new VBox();
    vboxCertificate.setSpacing(10.0);
    vboxCertificate.setId("vboxCertificate");
    vboxCertificate.setAlignment(Pos.CENTER);
    widgetRdcCertificates.setCenter(vboxCertificate);

    // Created here and filled by reset, which load calls after all blocks exist.
    certificateList = new TouchListView<RdcCertificate>();
    certificateList.setId("addNotesTempListView");
    certificateList.getStyleClass().add("listview-with-border");
    certificateList.getStyleClass().add("izarList");

    // Entries show MAC address and public-key fingerprint. fromString returns null because the
    // list is never edited as text.
    certificateList.setConverter(new StringConverter<RdcCertificate>() {

      @Override
      public String toString(final RdcCertificate object) {
        // Each entry reads as the MAC address, a dash, then the fingerprint of its public key.
        return object.getMacAddress() + " - " + FingerPrintUtils.INSTANCE.getFingerPrint(object.getPublicKey());
      }

      @Override
      public RdcCertificate fromString(final String string) {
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

    // The delete button is enabled only while an item is selected, so its handler runs only with a
    // selection.
    deleteCertificateBtn.disableProperty().bind(certificateList.getSelectionModel().selectedItemProperty().isNull());

    return widgetRdcCertificates;
  }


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
    // Bound to labelUtlKeyText, so refreshView changes the label through that property.
    labelUtlKey.textProperty().bind(labelUtlKeyText);
    // Label, set button and reset button sit in columns 0, 1 and 2 of one row.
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
    // Opens the key dialog with the UTL target, so the new key replaces utlKey.
    utlKeyButton.setOnAction(event -> handleChangeKeyButtonAction(EnumKeyTarget.UTL));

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


  private BlockWidget loadUiWriteOptoKey() {

    final BlockWidget widgetOptoKey =
        new BlockWidget(I18nManager.INSTANCE.getMessage(I18N_BUNDLE_LOCATION, DEVICE_SECURITY_TITLE_OPTICAL_PASSWORDS));
    widgetOptoKey.setId("widgetOptoKey");
    final GridPane defineOpto = new GridPane();
    widgetOptoKey.setCenter(defineOpto);

    defineOpto.setId("define");
    defineOpto.setHgap(10);
    defineOpto.setVgap(10);
    // One group for the three options. The order in which the buttons join it is what
    // createEnumFromButtons maps to levels.
    final ToggleGroup myToggleGroup = new ToggleGroup();
    defineOpto.setPadding(new Insets(15, 15, 15, 15));

    keepRadioButtonOpto =
        new RadioButton(I18nManager.INSTANCE.getMessage(I18N_BUNDLE_LOCATION,
            DEVICE_SECURITY_LABEL_KEEP_EXISTING_OPTICAL_PASSWORD));
    keepRadioButtonOpto.setId("keepRadioButtonOpto");
    keepRadioButtonOpto.setToggleGroup(myToggleGroup);
    // Keep stays selected until reset loads the stored optical level.
    keepRadioButtonOpto.setSelected(true);

    GridPane.setColumnIndex(keepRadioButtonOpto, 0);
    GridPane.setRowIndex(keepRadioButtonOpto, 0);
    // Options span both columns in rows 0 to 2. Rows 3 and 4 hold the labels in column 0 and the
    // password fields in column 1.
    GridPane.setColumnSpan(keepRadioButtonOpto, 2);

    defineOpto.getChildren().add(keepRadioButtonOpto);
    // Not focus traversable, so pressing an option leaves the focus where it was.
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
    // Each password field sits in a StackPane in column 1 of its row.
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

    // The key fields and their labels appear only while the special option is selected.
    writeOptoKeyField.visibleProperty().bind(specialRadioButtonOpto.selectedProperty());
    // managed follows visible, so hidden key rows take no space in the grid.
    writeOptoKeyField.managedProperty().bind(writeOptoKeyField.visibleProperty());

    writeOptoKeyField2.visibleProperty().bind(specialRadioButtonOpto.selectedProperty());
    writeOptoKeyField2.managedProperty().bind(writeOptoKeyField2.visibleProperty());

    // Each label follows its field's visibility, so both hide together when another option is
    // chosen.
    lbOpto.visibleProperty().bind(writeOptoKeyField.visibleProperty());
    lbOpto.managedProperty().bind(lbOpto.visibleProperty());

    lbOpto2.visibleProperty().bind(writeOptoKeyField2.visibleProperty());
    lbOpto2.managedProperty().bind(lbOpto2.visibleProperty());

    // The second optical password may stay empty, so its masked field is marked valid from the
    // start.
    writeOptoKeyField2.getMaskedField().validProperty().set(true);

    // Same 16-character rule as for the radio key: the second optical password opens only after
    // the first holds 16 characters.
    writeOptoKeyField.getUnmaskedField().textProperty().addListener((value, oldValue, newValue) -> {

      // At 15 characters or fewer, including null, which length counts as 0, the second field is
      // disabled and leaves edit mode. From 16 on, it is enabled and enters edit mode.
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

    // As for the radio key, editing the first password empties the second.
    writeOptoKeyField.getMaskedField().setOnMousePressed(event -> {
      writeOptoKeyField2.setText("");
      writeOptoKeyField.editModeProperty().set(true);
    });

    // The warning is shown while any overwrite option is selected. Selecting keep before this
    // listener exists raises no warning. A later change of selection, such as one made by reset,
    // updates it.
    keepRadioButtonOpto.selectedProperty().addListener((value, oldValue, newValue) -> {
      // True means keep was selected; false means keep gave way to one of the overwrite options.
      if (newValue) {
        widgetOptoKey.disableInfo();
      } else {
        widgetOptoKey.enableInfoWarning(I18nManager.INSTANCE.getMessage(I18N_BUNDLE_LOCATION,
            DEVICE_SECURITY_WARNING_OPTICAL_PASSWORD_CHANGE));
      }
    });

    return widgetOptoKey;
  }


  private BlockWidget loadUiWriteRadioKeys() {

    final BlockWidget widgetOptoRadioKey =
        new BlockWidget(I18nManager.INSTANCE.getMessage(I18N_BUNDLE_LOCATION, DEVICE_SECURITY_TITLE_RADIO_KEY));
    widgetOptoRadioKey.setId("widgetOptoRadioKey");
    final GridPane define = new GridPane();
    widgetOptoRadioKey.setCenter(define);
    define.setId("define");
    define.setHgap(10);
    define.setVgap(10);
    // A group separate from the optical one. Its join order of keep, default, special is what
    // createEnumFromButtons relies on.
    final ToggleGroup myToggleGroupRadioKey = new ToggleGroup();
    define.setPadding(new Insets(15, 15, 15, 15));

    keepRadioButton =
        new RadioButton(I18nManager.INSTANCE.getMessage(I18N_BUNDLE_LOCATION,
            DEVICE_SECURITY_LABEL_KEEP_EXISTING_RADIO_KEY));
    keepRadioButton.setId("keepRadioButton");
    keepRadioButton.setToggleGroup(myToggleGroupRadioKey);
    // Keep stays selected until reset loads the stored radio level.
    keepRadioButton.setSelected(true);

    GridPane.setColumnIndex(keepRadioButton, 0);
    GridPane.setRowIndex(keepRadioButton, 0);
    GridPane.setColumnSpan(keepRadioButton, 2);

    define.getChildren().add(keepRadioButton);
    // Not focus traversable, like the optical options.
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
    // First key part, in column 1 of row 3 beside its label.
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

    // The first part and its label show only while the special option is selected.
    writeRadioDesAesKeyField.visibleProperty().bind(specialRadioButton.selectedProperty());
    lbDESAES.visibleProperty().bind(writeRadioDesAesKeyField.visibleProperty());
    // managed follows visible, so the hidden first key row takes no space.
    writeRadioDesAesKeyField.managedProperty().bind(writeRadioDesAesKeyField.visibleProperty());
    lbDESAES.managedProperty().bind(lbDESAES.visibleProperty());

    // The second part follows the same option, and its label follows the field.
    writeRadioAesKeyPart2Field.visibleProperty().bind(specialRadioButton.selectedProperty());
    lbAES2.visibleProperty().bind(writeRadioAesKeyPart2Field.visibleProperty());
    writeRadioAesKeyPart2Field.managedProperty().bind(writeRadioAesKeyPart2Field.visibleProperty());
    lbAES2.managedProperty().bind(lbAES2.visibleProperty());

    // The second part may stay empty, so its masked field is marked valid from the start.
    writeRadioAesKeyPart2Field.getMaskedField().validProperty().set(true);

    // The second key part is enabled and put in edit mode only once the first part reaches 16
    // characters. At 15 or fewer, including empty or null (StringUtils.length gives 0 for null),
    // it is disabled and leaves edit mode.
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

    // Pressing the masked first part empties the second part and opens the first for editing.
    // After any change of the first part, both parts must be entered again.
    writeRadioDesAesKeyField.getMaskedField().setOnMousePressed(event -> {
      writeRadioAesKeyPart2Field.setText("");
      writeRadioDesAesKeyField.editModeProperty().set(true);
    });

    // Same warning rule as for the optical block.
    keepRadioButton.selectedProperty().addListener((value, oldValue, newValue) -> {
      // Selecting keep clears the warning; moving from keep to default or special shows the
      // radio-key warning.
      if (newValue) {
        widgetOptoRadioKey.disableInfo();
      } else {
        widgetOptoRadioKey.enableInfoWarning(I18nManager.INSTANCE.getMessage(I18N_BUNDLE_LOCATION,
            DEVICE_SECURITY_WARNING_RADIO_KEY_CHANGE));
      }
    });

    return widgetOptoRadioKey;
  }
}
