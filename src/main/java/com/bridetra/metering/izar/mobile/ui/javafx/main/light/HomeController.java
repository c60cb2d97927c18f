/*
 * Builds the light-mode home screen as one BorderPane: a title bar with the logo, an optional
 * close button and an optional DEMO label, a centre column of navigation tiles, and a status bar
 * with the version and the communication plugin widgets. The constructor creates this layout once
 * and leaves the tiles empty. onOpen fills each tile with localized text, an icon, the clickable
 * style and a click handler that asks the main controller to switch screens. resetNotificationBar
 * rebuilds the plugin widgets and attaches them to the status bar on the JavaFX thread.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light;

import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.mobile.core.bean.plugin.EnumCommunicationLayer;
import com.bridetra.metering.izar.mobile.core.bean.plugin.ICommunicationPlugin;
import com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.DisplaySettingsParameter;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumScreenUID;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IMainController;
import com.bridetra.metering.izar.mobile.ui.javafx.common.NotificationUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.home.includes.EnumLangMainGui;
import com.bridetra.metering.izar.mobile.ui.javafx.main.home.EnumI18nHome;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.common.ILightView;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.utils.ExitApplicationController;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.SimpleGroupWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.notification.CommunicationPluginWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.RdcMotionPowerNotifyWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.module.common.api.v1r0.PrimaryModuleService;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.io.IOException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javafx.application.Platform;
import javafx.collections.ObservableList;
import javafx.event.EventHandler;
import javafx.geometry.BoundingBox;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The Class HomeController.
 */
public final class HomeController implements ILightView {

  /** CLICKABLE. */
  private static final String CLICKABLE = "clickable";

  /** LOG. */
  private static final Logger LOG = LoggerFactory.getLogger(HomeController.class);

  /** Version number matcher */
  private static final Pattern VERSION_PATTERN = Pattern.compile("([0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}).*");

  /** Root node */
  private final BorderPane rootNode = new BorderPane();

  /** Tour button */
  private final SimpleGroupWidget buttonTour = new SimpleGroupWidget();

  /** Readout button */
  private final SimpleGroupWidget buttonReadout = new SimpleGroupWidget();

  /** Configuration button */
  private final SimpleGroupWidget buttonConfig = new SimpleGroupWidget();

  /** Log button */
  private final SimpleGroupWidget buttonLog = new SimpleGroupWidget();

  /** Setting button */
  private final SimpleGroupWidget buttonSettings = new SimpleGroupWidget();

  /** Version label */
  private final Label versionLabel = new Label();

  /** Status bar */
  private final BorderPane statusbar = new BorderPane();

  /**
   * 
   * Instantiates a new home controller.
   */
  public HomeController() {

    final BorderPane top = new BorderPane();
    // The logo is rendered from SVG into a 180x64 bounding box, so its size does not depend on the
    // source file.
    final Image logoImage = ImageLoader.getSvgImage("/images/title/logo",
        new BoundingBox(0, 0, 180, 64));
    top.setLeft(new ImageView(logoImage));

    // Full screen mode is true only if android
    final boolean fullScreen = PrimaryModuleService.INSTANCE.getDefaultOSHelperSPI().isAndroid();
    // The close button is added only when the OS helper does not report Android.
    if (!fullScreen) {
      final Image closeImage = ImageLoader.getSvgImage("/images/title/close_small",
          new BoundingBox(0, 0, 48, 48));

      final ImageView closeImageView = new ImageView(closeImage);
      closeImageView.setId("iconExit");
      final VBox exit = new VBox(closeImageView);
      exit.setPadding(new Insets(8));
      // The click hands exit to ExitApplicationController's confirm-popup path instead of closing
      // the stage here.
      exit.setOnMouseClicked((EventHandler<MouseEvent>) (final MouseEvent event) -> {
        ExitApplicationController.INSTANCE.performExitOnConfirmPopup();
      });

      top.setRight(exit);
    }

    // In demo mode a styled DEMO label fills the centre slot of the title bar.
    if (ServicesImpl.INSTANCE.getLicenseHelperService().isDemoMode()) {
      final Label demoLabel = new Label("DEMO");
      demoLabel.getStyleClass().add("crumbsBar_content_demo");
      top.setCenter(demoLabel);
    }

    final ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
    // Stays null if reading the display settings fails, which selects the fallback layout below.
    DisplaySettingsParameter displayParams = null;
    try {
      // An IOException is logged and swallowed, so the home screen is still built with default
      // settings.
      displayParams = configService.getConfig(new DisplaySettingsParameter());
    } catch (final IOException e) {
      HomeController.LOG.error(e.getMessage(), e);
    }

    top.getStyleClass().add("lightHomeTitle");
    rootNode.setTop(top);

    final VBox center;
    // With the log view enabled there are five tiles spaced 15 apart. If it is disabled or the
    // settings could not be read, there are four tiles spaced 30 apart and buttonLog never enters
    // the scene, although onOpen still fills it.
    if (displayParams != null) {
      if (displayParams.isEnableLogView()) {
        center = new VBox(15, buttonTour, buttonReadout, buttonConfig, buttonLog, buttonSettings);
      } else {
        center = new VBox(30, buttonTour, buttonReadout, buttonConfig, buttonSettings);
      }
    } else {
      center = new VBox(30, buttonTour, buttonReadout, buttonConfig, buttonSettings);
    }
    center.setPadding(new Insets(30));
    center.getStyleClass().add("container-cover0");
    rootNode.setCenter(center);

    statusbar.getStyleClass().add("lightHomeStatus");
    final String versionStr = configService.getVersionString();
    // The pattern needs the string to start with three dot-separated groups of one to three digits
    // and allows any trailing text. For example, "2.14.3-SNAPSHOT" gives group 1 "2.14.3" and the
    // label "v 2.14.3", while "dev" does not match and shows "v 0.0.0".
    final Matcher matcher = VERSION_PATTERN.matcher(versionStr);
    String version;
    if (matcher.matches()) {
      version = matcher.group(1);
    } else {
      version = "0.0.0";
    }
    versionLabel.setText("v " + version);
    BorderPane.setAlignment(versionLabel, Pos.CENTER_LEFT);
    statusbar.setLeft(versionLabel);

    rootNode.setBottom(statusbar);

    // Init notification bar
    resetNotificationBar();
    // Notification handling is initialised only after the status bar and its plugin widgets exist.
    NotificationUtils.INSTANCE.init();
  }

  /**
   * Returns the single pane built in the constructor, and onOpen changes its tiles in place.
   */
  @Override
  public BorderPane getRootNode() {

    return rootNode;
  }

  /**
   * Each call builds a fresh HBox and creates and registers a new widget for every communication
   * plugin, then replaces the previous right-hand side of the status bar.
   */
  public void resetNotificationBar() {
    final HBox statusNodes = new HBox();
    // The minimum height keeps the status bar from collapsing when no widget is shown.
    statusNodes.setMinHeight(32);
    final ObservableList<Node> nodes = statusNodes.getChildren();

    final List<ICommunicationPlugin> communicationPlugins = ServicesImpl.INSTANCE.getCommunicationPlugins();
    // Locks the shared plugin list so the loop does not run while other code holding the same lock
    // changes it.
    synchronized (communicationPlugins) {
      for (final ICommunicationPlugin communicationPlugin : communicationPlugins) {
        // The widget is created and added as a listener before the Bluetooth check, so Bluetooth
        // plugins also get a listener widget that is never displayed.
        final CommunicationPluginWidget notifyWidget = new CommunicationPluginWidget(null, communicationPlugin);
        communicationPlugin.addListener(notifyWidget);
        // Plugins on the Bluetooth layer get no status bar widget.
        if (notifyWidget.getPlugin().getLayerType() != EnumCommunicationLayer.BLUETOOTH) {
          // This is an exact, case-sensitive name match; only this plugin gets the extra motion
          // and power widget stacked under it.
          if ("IZAR BTR".equals(notifyWidget.getPlugin().getName())) {
            final VBox vb = new VBox();
            vb.getChildren().addAll(notifyWidget.getRootNode(), new RdcMotionPowerNotifyWidget(null).getRootNode());
            nodes.add(vb);
          } else {
            nodes.add(notifyWidget.getRootNode());
          }
        }
      }
    }
    // The finished HBox is attached on the JavaFX application thread, so the status bar changes
    // after this method returns and not during it.
    Platform.runLater(() -> {
      statusbar.setRight(statusNodes);
    });

  }

  /**
   * Escape has no effect on the home screen.
   */
  @Override
  public void handleEscape() {

    // NOP
  }

  /**
   * There is nothing to release; tiles and handlers stay set for the next onOpen.
   */
  @Override
  public void onClose() {

    // NOP
  }

  /**
   * Can run on every open. Content children are cleared before the label is added, and
   * setOnMouseClicked replaces any earlier handler, so neither piles up; getStyleClass().add
   * appends "clickable" again on each call.
   */
  @Override
  public void onOpen() {

    // Set tour informations
    final BoundingBox box = new BoundingBox(0, 0, 64, 64);

    // The same license check gates both the tour tile and the readout tile; the other tiles are
    // always configured.
    final ILicenseHelperService license = ServicesImpl.INSTANCE.getLicenseHelperService();
    if (license.isFeatureEnabled(Feature.MOBILE_READING)) {
      buttonTour.setHeaderText(
          I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumI18nHome.TOUR_TITLE));
      buttonTour.setId("iconTour");
      buttonTour.getIcon().setImage(ImageLoader.getSvgImage("/images/light/home-tour", box));

      final ObservableList<Node> childrenTour = buttonTour.getContent().getChildren();
      childrenTour.clear();
      childrenTour.add(getWrappedlabel(EnumI18nHome.TOUR_DESC));

      buttonTour.getStyleClass().add(CLICKABLE);
      buttonTour.setOnMouseClicked((EventHandler<MouseEvent>) (final MouseEvent event) -> {
        ControllerHelper.INSTANCE.getController(IMainController.class).goToScreen(EnumScreenUID.TOUR);
      });
    } else {
      // Setting managed to false as well makes the VBox reserve no space for the hidden tile
      // instead of leaving a gap.
      buttonTour.setVisible(false);
      buttonTour.setManaged(false);
    }

    if (license.isFeatureEnabled(Feature.MOBILE_READING)) {
      // Set readout informations
      final String message = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangMainGui.HEADER_READOUT);
      // Keeps the first character and lowercases the rest in the current locale, so "READOUT"
      // becomes "Readout". The message must not be empty, because charAt(0) throws on an empty
      // string.
      final String newHeader = message.charAt(0) + message.substring(1).toLowerCase(I18nManager.INSTANCE.getLocale());
      buttonReadout.setHeaderText(newHeader);
      buttonReadout.setId("iconReadOut");
      buttonReadout.getIcon().setImage(ImageLoader.getSvgImage("/images/light/home-readout", box));

      final ObservableList<Node> childrenReadout = buttonReadout.getContent().getChildren();
      childrenReadout.clear();
      // The next line removes every space followed by a parenthesized part that contains no "(",
      // so "Read meters (walk-by)" becomes "Read meters".
      String readOutDesc = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumI18nHome.READOUT_DESC);
      // Filter out the hints that are given in parentheses.
      readOutDesc = readOutDesc.replaceAll(" \\([^\\(]*\\)", "");
      // This label is built here rather than through getWrappedlabel because its text is filtered
      // before display.
      final Label workaroundLabel = new Label(readOutDesc);
      workaroundLabel.setWrapText(true);
      childrenReadout.add(workaroundLabel);

      buttonReadout.getStyleClass().add(CLICKABLE);
      buttonReadout.setOnMouseClicked((EventHandler<MouseEvent>) (final MouseEvent event) -> {
        ControllerHelper.INSTANCE.getController(IMainController.class).goToScreen(EnumScreenUID.READOUT);
      });
    } else {
      buttonReadout.setVisible(false);
      buttonReadout.setManaged(false);
    }

    // Set configuration header and button action
    buttonConfig.setHeaderText(
        I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumI18nHome.CONFIG_TITLE));
    // The configuration tile has no license check and no id.
    buttonConfig.getIcon().setImage(ImageLoader.getSvgImage("/images/light/home-config", box));

    final ObservableList<Node> childrenConfig = buttonConfig.getContent().getChildren();
    childrenConfig.clear();
    childrenConfig.add(getWrappedlabel(EnumI18nHome.CONFIG_DESC));

    buttonConfig.getStyleClass().add(CLICKABLE);
    buttonConfig.setOnMouseClicked((EventHandler<MouseEvent>) (final MouseEvent event) -> {
      ControllerHelper.INSTANCE.getController(IMainController.class).goToScreen(EnumScreenUID.CONFIGURATION);
    });

    // Set log button action
    buttonLog.setHeaderText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumI18nHome.LOGGER));
    // The log tile is filled even when the constructor left it out of the layout.
    buttonLog.getIcon().setImage(ImageLoader.getSvgImage("/images/light/home-logger", box));
    buttonLog.setId("iconLog");

    final ObservableList<Node> childrenLog = buttonLog.getContent().getChildren();
    childrenLog.clear();
    childrenLog.add(getWrappedlabel(EnumI18nHome.LOGGER_DESC));

    buttonLog.getStyleClass().add(CLICKABLE);
    buttonLog.setOnMouseClicked((EventHandler<MouseEvent>) (final MouseEvent event) -> {
      ControllerHelper.INSTANCE.getController(IMainController.class).goToScreen(EnumScreenUID.LOGGER);
    });

    // Set settings action
    buttonSettings.setHeaderText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
        EnumI18nHome.SETTINGS_TITLE));
    buttonSettings.setId("iconSettings");
    buttonSettings.getIcon().setImage(
        ImageLoader.getSvgImage("/images/light/home-settings", box));

    final ObservableList<Node> childrenSettings = buttonSettings.getContent().getChildren();
    childrenSettings.clear();
    childrenSettings.add(getWrappedlabel(EnumI18nHome.SETTINGS_DESC));

    buttonSettings.getStyleClass().add(CLICKABLE);
    buttonSettings.setOnMouseClicked((EventHandler<MouseEvent>) (final MouseEvent event) -> {
      // Settings is the only tile that uses the three-argument goToScreen, called with null and
      // true.
      ControllerHelper.INSTANCE.getController(IMainController.class).goToScreen(EnumScreenUID.SETTINGS, null, true);
    });
  }

  /**
   * Looks up the text in the common i18n bundle and turns on wrapping, so long descriptions break
   * inside the tile width.
   */
  private Label getWrappedlabel(final EnumI18nHome text) {

    final Label label = new Label();

    label.setWrapText(true);
    label.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", text));

    return label;
  }

  /**
   * The home screen has no data to reload on refresh.
   */
  @Override
  public void refresh() {

    // NOP
  }

}
