/*
 * Builds the licenses settings panel as a flow of four blocks: the legal notice, the activated
 * features with ticket-number activation buttons, the EULA text and a list of third-party
 * licenses. doInit creates every control once and wires the buttons to the two activation
 * handlers. addFeaturesToList reads labels and the expiry date from the license helper service and
 * needs doInit first, since licenseList is assigned there. It runs at start-up and again after
 * each successful online or offline activation. Texts come from classpath resources read as UTF-8,
 * and a missing or unreadable resource gives empty text.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.LicenseParameter;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumActionMode;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumSubScreenUID;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumUiMode;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IThemeChangeListener;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumDialogMessages;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.MainController;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.SettingsController;
import com.bridetra.metering.izar.mobile.ui.javafx.screen.AbstractScreen;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.IzarProgressIndicator;
import com.bridetra.metering.izar.mobile.ui.javafx.util.BlockWidgetUtil;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.mobile.ui.javafx.util.PanelLicenseHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ThemeManager;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ThirdPartyLicenseParser;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import izar.apache.commons.io.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javafx.beans.value.ObservableDoubleValue;
import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Panel for license information.
 *
 */
public final class PanelLicenses extends AbstractSettingsPanel implements IThemeChangeListener {

  /** Button light style */
  private static final String BUTTON_LIGHT = "button-std-light";
  /** The insets. */
  private static final int INSETS = 10;

  /** modal width */
  private static final int LICENSEMODALWIDTH = 550;

  /** modal height */
  private static final int LICENSEMODALHEIGHT = 400;

  /**
   * The logger.
   */
  private static final Logger LOG = LoggerFactory.getLogger(PanelLicenses.class);

  /** The license list. */
  private VBox licenseList;

  /** The node. */
  private FlowPane node;

  /** The restart required flag. */
  private boolean restartRequired;

  /** The third party widget. */
  private BlockWidget thirdParty;

  /** The ticket number. */
  private TouchTextField ticketNumber;

  /** THe EULA Text. */
  private final TextArea eulaText;

  /** The legal notice text. */
  private final TextArea legalNoticeText;

  /** Contructor. */
  public PanelLicenses() {
    super(true);
    // Both text areas are final and so are built here; doInit fills them and onThemeChanged
    // restyles them.
    eulaText = new TextArea();
    legalNoticeText = new TextArea();
  }

  /**
   * Adds the features to the corresponding list.
   */
  public void addFeaturesToList() {
    // The list is edited inside runInUi because this method is also called from activation
    // callbacks. Clearing the children first makes each call replace the earlier entries instead
    // of appending duplicates.
    UiThreadUtil.INSTANCE.runInUi(() -> {
      final ObservableList<Node> children = licenseList.getChildren();
      children.clear();
      for (Feature element : ServicesImpl.INSTANCE.getLicenseHelperService().getFeatureList()) {
        if (null != element) {
          final String label = element.getLabel();
          // Null features, empty labels and labels starting with the library prefix are skipped.
          // For example, labels "A", "" and "IZAR@LIBRARY-x" produce a single Label "A".
          if (StringUtils.isNotEmpty(label) && !StringUtils.startsWith(label, "IZAR@LIBRARY")) {
            children.add(new Label(label));
          }
        }
      }

      // When the service returns an expiry date, it is appended as the last line below the
      // features. It uses the medium date style of the current UI locale. Without a date, only the
      // features are listed.
      final Date expirationTime = ServicesImpl.INSTANCE.getLicenseHelperService().getExpirationTime();
      if (null != expirationTime) {
        final DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, I18nManager.INSTANCE.getLocale());

        children.add(new Label(dateFormat.format(expirationTime)));
      }
    });
  }

  @Override
  public boolean apply() {
    // Nothing here is edited as a stored setting, so applying has no work to do and reports
    // success.
    return true;
  }

  @Override
  protected void doInit() throws IOException {

    // Outer container for the four blocks, with gaps of INSETS (10) and padding of 3 × 10 = 30 on
    // every side.
    node = new FlowPane();
    node.setHgap(INSETS);
    node.setVgap(INSETS);
    node.setPadding(new Insets(3 * INSETS, 3 * INSETS, 3 * INSETS, 3 * INSETS));

    final BlockWidget legalNotice = new BlockWidget(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.ABOUT_LEGAL_NOTICE));
    legalNotice.setId("legalNotice");
    node.getChildren().add(legalNotice);
    final GridPane legalNoticeGrid = new GridPane();
    legalNoticeGrid.setAlignment(Pos.TOP_CENTER);
    legalNoticeGrid.setHgap(INSETS);
    legalNoticeGrid.setVgap(INSETS);
    legalNotice.setCenter(legalNoticeGrid);
    // Inner padding of each block grid is 1.5 × 10 = 15 on every side.
    legalNoticeGrid.setPadding(new Insets(1.5 * INSETS, 1.5 * INSETS, 1.5 * INSETS, 1.5 * INSETS));
    legalNoticeText.setId("legalNoticeText");
    GridPane.setColumnIndex(legalNoticeText, 0);
    GridPane.setRowIndex(legalNoticeText, 0);
    legalNoticeGrid.getChildren().add(legalNoticeText);
    legalNoticeText.setWrapText(true);
    // A preferred width of Integer.MAX_VALUE lets the read-only area take all the width the grid
    // offers.
    legalNoticeText.setPrefWidth(Integer.MAX_VALUE);
    legalNoticeText.setPrefHeight(500);
    legalNoticeText.setEditable(false);
    // The notice is read once, with the locale in effect during init.
    legalNoticeText.setText(loadLegalNotice());

    final BlockWidget licenseActivationWidget = new BlockWidget(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.LICENSES_HEADER_TEXT));
    licenseActivationWidget.setId("licenseActivationWidget");
    node.getChildren().add(licenseActivationWidget);

    final GridPane grid = new GridPane();
    grid.setAlignment(Pos.TOP_CENTER);
    grid.setHgap(INSETS);
    grid.setVgap(INSETS);
    grid.setPadding(new Insets(1.5 * INSETS, 1.5 * INSETS, 1.5 * INSETS, 1.5 * INSETS));
    licenseActivationWidget.setCenter(grid);

    final Label lb = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.LICENSES_ACTIVATED_FEATURES));
    GridPane.setColumnIndex(lb, 0);
    GridPane.setRowIndex(lb, 0);
    grid.getChildren().add(lb);

    // Empty labels in rows 1 and 3 act as vertical spacers around the feature list in row 2.
    final Label lb2 = new Label("");
    GridPane.setColumnIndex(lb2, 0);
    GridPane.setRowIndex(lb2, 1);
    grid.getChildren().add(lb2);

    // Container filled and refilled by addFeaturesToList; it is created before that method is
    // first called below.
    licenseList = new VBox();
    licenseList.setId("licenseList");
    GridPane.setColumnIndex(licenseList, 0);
    GridPane.setRowIndex(licenseList, 2);
    grid.getChildren().add(licenseList);

    final Label lb3 = new Label("");
    GridPane.setColumnIndex(lb3, 0);
    GridPane.setRowIndex(lb3, 3);
    grid.getChildren().add(lb3);

    final Label lb4 = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.LICENSES_TICKETNUMBER));
    GridPane.setColumnIndex(lb4, 0);
    GridPane.setRowIndex(lb4, 4);
    grid.getChildren().add(lb4);

    ticketNumber = new TouchTextField(true);
    ticketNumber.setId("ticketNumber");
    ticketNumber.setEditable(true);
    GridPane.setColumnIndex(ticketNumber, 0);
    GridPane.setRowIndex(ticketNumber, 5);
    // Spanning three columns lets the field stretch under both buttons in row 6.
    GridPane.setColumnSpan(ticketNumber, 3);
    grid.getChildren().add(ticketNumber);

    final Button onlineActivationBtn = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.LICENSES_UPDATE_BUTTON));
    onlineActivationBtn.setId("onlineActivationBtn");
    onlineActivationBtn.getStyleClass().add(BUTTON_LIGHT);
    // Both activation buttons are disabled when the service reports that online licensing is not
    // supported.
    onlineActivationBtn.setDisable(!ServicesImpl.INSTANCE.getLicenseHelperService().isLicensingOnlineSupported());
    GridPane.setColumnIndex(onlineActivationBtn, 0);
    GridPane.setRowIndex(onlineActivationBtn, 6);
    grid.getChildren().add(onlineActivationBtn);
    onlineActivationBtn.setOnAction(event -> handleOnlineActivation());

    final Button offlineActivationBtn = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.LICENSES_OFFLINE_BUTTON));
    offlineActivationBtn.setId("offlineActivationBtn");
    offlineActivationBtn.getStyleClass().add(BUTTON_LIGHT);
    offlineActivationBtn.setDisable(!ServicesImpl.INSTANCE.getLicenseHelperService().isLicensingOnlineSupported());
    GridPane.setColumnIndex(offlineActivationBtn, 1);
    GridPane.setRowIndex(offlineActivationBtn, 6);
    grid.getChildren().add(offlineActivationBtn);
    offlineActivationBtn.setOnAction(event -> handleButtonOfflineUpdateAction());

    // The status image and the progress indicator share the same cell (column 1, row 7) and
    // overlap there.
    final ImageView statusImage = new ImageView();
    statusImage.setId("statusImage");
    GridPane.setColumnIndex(statusImage, 1);
    GridPane.setRowIndex(statusImage, 7);
    grid.getChildren().add(statusImage);

    final IzarProgressIndicator progress = new IzarProgressIndicator();
    progress.setId("progress");
    GridPane.setColumnIndex(progress, 1);
    GridPane.setRowIndex(progress, 7);
    progress.setVisible(false);
    grid.getChildren().add(progress);

    final BlockWidget eulaWidget = new BlockWidget(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.ABOUT_EULA_TITLE));
    eulaWidget.setId("eulaWidget");
    node.getChildren().add(eulaWidget);
    final GridPane eulaGrid = new GridPane();
    eulaGrid.setAlignment(Pos.TOP_CENTER);
    eulaGrid.setHgap(INSETS);
    eulaGrid.setVgap(INSETS);
    eulaWidget.setCenter(eulaGrid);
    eulaGrid.setPadding(new Insets(1.5 * INSETS, 1.5 * INSETS, 1.5 * INSETS, 1.5 * INSETS));
    eulaText.setId("eulaText");
    GridPane.setColumnIndex(eulaText, 0);
    GridPane.setRowIndex(eulaText, 0);
    eulaGrid.getChildren().add(eulaText);
    eulaText.setWrapText(true);
    eulaText.setPrefWidth(Integer.MAX_VALUE);
    eulaText.setPrefHeight(500);
    eulaText.setEditable(false);

    eulaText.setText(loadLicenseFile());

    thirdParty = new BlockWidget(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.ABOUT_THIRD_PARTY_TITLE));
    thirdParty.setId("thirdParty");
    node.getChildren().add(thirdParty);

    size(node);

    // Width binding to the computed total happens only when the settings navigation exists;
    // otherwise the blocks keep their own preferred widths.
    if (SettingsController.INSTANCE.getNavigationMain() != null) {
      final ObservableDoubleValue total = BlockWidgetUtil.INSTANCE.calculateWidthTotal(SettingsController.INSTANCE);
      eulaWidget.prefWidthProperty().bind(total);
      thirdParty.prefWidthProperty().bind(total);
    }

    // The indicator starts complete and hidden, so the ticket field bound below starts enabled.
    progress.setProgress(1);
    progress.setVisible(false);

    addFeaturesToList();

    // The ticket field is disabled exactly while the progress indicator is visible.
    ticketNumber.disableProperty().bind(progress.visibleProperty());

    // The third-party listing maps each license name to its list of licensee entries. The parser
    // receives one package prefix as its second argument. When the listing resource is missing,
    // the map stays empty and the block shows no entries.
    final Map<String, List<String>> licenseMap = new ConcurrentHashMap<>();
    final InputStream licenseFile = getClass().getResourceAsStream("/IZAR@MOBILE-THIRD-PARTY.txt");
    if (null != licenseFile) {
      licenseMap.putAll(ThirdPartyLicenseParser.INSTANCE.parseFile(licenseFile, new String[] { "com.bridetra.metering.izar" }));
      licenseFile.close();
    }
    initThirdPartyLicenses(licenseMap);

    // A saved ticket number, if not empty, pre-fills the field so the user can re-activate without
    // retyping.
    final LicenseParameter config = ServicesImpl.INSTANCE.getSettingsService().getConfig(new LicenseParameter());
    if (StringUtils.isNotEmpty(config.getTicketNumber())) {
      ticketNumber.setText(config.getTicketNumber());
    }

    // The listener is registered and then notified at once, so the text-area style classes are
    // applied before the first theme change.
    ThemeManager.INSTANCE.addListener(this);
    ThemeManager.INSTANCE.notifyChanges(this);
  }

  @Override
  public EnumSettingsLangData getDescription() {
    return EnumSettingsLangData.LICENSES_DESC;
  }

  @Override
  public String getHelpSection() {
    return "Licenses";
  }

  @Override
  public Image getIcon() {
    return ImageLoader.getImage("settings/izar-at-mobile.png");
  }

  @Override
  public EnumSettingsLangData getPanelI18nName() {
    return EnumSettingsLangData.LICENSES_TITLE;
  }

  @Override
  public Pane getPanelNode() {
    return node;
  }

  @Override
  public EnumSubScreenUID getSubScreen() {
    return EnumSubScreenUID.SETTINGS_LICENSES;
  }

  /**
   * Load the oss.
   *
   * @param thirdPartyLicenses
   *          the licenses
   */
  private void initThirdPartyLicenses(final Map<String, List<String>> thirdPartyLicenses) {
    // Each map entry becomes a button named after the license, followed by an indented box of its
    // licensees. Order follows the map's iteration, which for a ConcurrentHashMap is not sorted.
    final Map<String, List<String>> licenseMap = thirdPartyLicenses;
    final VBox vBox = new VBox();
    vBox.setPadding(new Insets(INSETS));
    for (final Map.Entry<String, List<String>> entry : licenseMap.entrySet()) {
      final String licenseName = entry.getKey();
      LOG.info("Loading license {}.", licenseName);
      final Button licenseInfo = new TouchButton(licenseName);
      licenseInfo.setId(licenseName);
      licenseInfo.getStyleClass().add(BUTTON_LIGHT);
      // The button gets a modal showing /licenses/<name>.txt only when that resource exists and
      // the name is not "Unknown license"; otherwise it is disabled. The same TextArea instance is
      // reused every time the modal opens.
      try (InputStream resourceAsStream = getClass().getResourceAsStream("/licenses/" + licenseName + ".txt");) {
        if (resourceAsStream != null && !"Unknown license".equals(licenseName)) {
          final String content = readFile(resourceAsStream);
          final TextArea licenseText = new TextArea(content);
          licenseText.setEditable(false);
          licenseText.setWrapText(true);
          licenseText.setMinWidth(LICENSEMODALWIDTH);
          licenseText.setPrefHeight(LICENSEMODALHEIGHT);
          licenseInfo.setOnAction(event -> MainController.INSTANCE.showModal(licenseName, licenseText, true));
        } else {
          licenseInfo.setDisable(true);
        }
      } catch (final IOException e) {
        // A read failure is logged and the button is still added to the list.
        LOG.error("Cannot read license text.", e);
      }
      vBox.getChildren().add(licenseInfo);
      final VBox licenseeBox = new VBox();
      licenseeBox.setPadding(new Insets(0, 0, INSETS, INSETS));
      // Licensees appear as wrapping labels, indented by 10 on the left with 10 below the group.
      for (final String licensee : entry.getValue()) {
        final Label lb = new Label(licensee);
        lb.setWrapText(true);
        licenseeBox.getChildren().add(lb);
      }
      vBox.getChildren().add(licenseeBox);
    }
    thirdParty.setCenter(vBox);
  }

  @Override
  public EnumAllowedFlag isAllowed(final ILicenseHelperService licenseHelper) {
    // The panel is offered whatever the license state, since it is where licenses get activated.
    return EnumAllowedFlag.ACTIVATED;
  }

  @Override
  public boolean isDirty() {
    // No field here is a tracked setting, so the panel never reports unsaved changes.
    return false;
  }

  @Override
  public boolean isRestartRequired() {
    return restartRequired;
  }

  @Override
  public boolean isValid() {
    return true;
  }

  /**
   * Loads the EULA file.
   *
   * @return filecontent
   */
  private String loadLicenseFile() {

    // The result stays an empty string when the resource is missing, because readFile returns ""
    // for a null stream, or when any exception occurs, which is logged.
    String licenseFile = "";
    try {
      try (final InputStream inStream = getClass().getResourceAsStream("/IZAR_LICENSE.txt")) {
        licenseFile = readFile(inStream);
      }
    } catch (final Exception e) {
      LOG.error("Cannot load license file.", e);
    }

    return licenseFile;
  }

  /**
   * Loads the legal notice file for the current locale.
   *
   * @return content
   */
  public static String loadLegalNotice() {
    final String legalNotice;
    // The language code picks the file. For example, a German locale reads
    // "/legal_notice/legal_notice_de.txt", and an empty or missing one falls back to
    // "legal_notice_en.txt". The English result is returned even if it is empty too.
    String resourcePath = "/legal_notice/legal_notice_" + I18nManager.INSTANCE.getLocale().getLanguage() + ".txt";
    legalNotice = loadLegalNotice(resourcePath);
    if (StringUtils.isEmpty(legalNotice)) {
      resourcePath = "/legal_notice/legal_notice_" + Locale.ENGLISH.getLanguage() + ".txt";
      return loadLegalNotice(resourcePath);
    }

    return legalNotice;
  }

  /**
   * Loads the specified legal notice.
   *
   * @param resourcePath
   *          resource path
   * @return content
   */
  private static String loadLegalNotice(final String resourcePath) {
    String legalNotice = "";
    // A missing resource or an IOException yields an empty string; the exception is logged with
    // its own message.
    try (InputStream inStream = PanelLicenses.class.getResourceAsStream(resourcePath);) {
      if (inStream != null) {
        legalNotice = IOUtils.toString(inStream, StandardCharsets.UTF_8);
      }
    } catch (final IOException e) {
      LOG.error(e.getMessage(), e);
    }

    return legalNotice;
  }

  /**
   * Handles the activation.
   */
  private void handleOnlineActivation() {
    final ILicenseHelperService licenseHelperService = ServicesImpl.INSTANCE.getLicenseHelperService();
    try {
      // The ticket text is passed as entered, empty or not. A true result shows the activated
      // message and refreshes the feature list. A false result shows the unknown-ticket error. Any
      // exception is logged and reported as a missing connection through the main controller.
      final boolean activatedLicense = licenseHelperService.requestLicensingOnline(ticketNumber.getText());
      if (activatedLicense) {
        PanelLicenseHelper.INSTANCE.showOkMessageInUiThread(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.LICENSES_ACTIVATED_TITLE),
            I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.LICENSES_ACTIVATED_HEADER));
        addFeaturesToList();
      } else {
        PanelLicenseHelper.INSTANCE.showOkMessageInUiThread(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.LICENSES_ERROR_TITLE),
            I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.LICENSES_ERROR_UNKNOWN_TICKET_NUMBER));
      }
    } catch (final Exception e) {
      LOG.error("Cannot load license.", e);
      ControllerHelper.INSTANCE.getMainController().showOKMessageBox(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.LICENSES_ERROR_TITLE),
          I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumDialogMessages.HEADER_NO_CONNECTION), null);
    }
  }

  @Override
  public void onDisplay(AbstractScreen view) {
  }

  /**
   * Read the content of the given stream.
   *
   * @param stream
   *          the stream
   * @return the string
   * @throws IOException
   *           Signals that an I/O exception has occurred.
   */
  private String readFile(final InputStream stream) throws IOException {
    // A null stream gives an empty string instead of failing, which callers rely on for absent
    // resources.
    final InputStream inStream = stream;
    String licenseFile = "";
    if (inStream != null) {
      licenseFile = IOUtils.toString(inStream, StandardCharsets.UTF_8);
    }
    return licenseFile;
  }

  @Override
  public void reset() {
  }

  @Override
  public boolean isScrollWanted() {
    return true;
  }

  @Override
  public void onThemeChanged(final EnumUiMode mode, final boolean initialCall, final EnumActionMode actionMode) {
    // setAll replaces every existing class, so repeated theme changes do not pile up classes. The
    // mode is not consulted, and both areas always get the same class.
    eulaText.getStyleClass().setAll("textarea-body");
    legalNoticeText.getStyleClass().setAll("textarea-body");
  }

  /**
   * Handle button offline update action.
   */
  public void handleButtonOfflineUpdateAction() {
    // The second argument tells the helper whether the ticket field holds any text. The feature
    // list is refreshed only when the helper reports success.
    PanelLicenseHelper.INSTANCE.handleButtonOfflineUpdateAction(success -> {
      if (success) {
        addFeaturesToList();
      }
    }, ticketNumber.textProperty().isNotEmpty().get());
  }

}
