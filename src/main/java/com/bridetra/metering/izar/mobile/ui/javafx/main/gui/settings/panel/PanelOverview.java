/*
 * Builds the settings home screen as a FlowPane of tiles, one for each panel registered through
 * addPanel, skipping the overview itself. doInit builds the tiles once, so every addPanel call
 * must come before it. A license check puts each panel into one of three states: hidden, shown
 * disabled with a faded icon, or clickable by mouse or touch. A clickable tile switches
 * SettingsController to that panel's sub-screen. Each time the overview is displayed, onDisplay
 * re-reads the configuration and enables or disables the SETTINGS_IZARNET tile.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

import com.bridetra.metering.izar.mobile.core.bean.common.enums.EnumG5Connection;
import com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.IzarNetParameter;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumSubScreenUID;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.SettingsController;
import com.bridetra.metering.izar.mobile.ui.javafx.screen.AbstractScreen;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.SimpleGroupWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchSelectionHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.util.BlockWidgetUtil;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javafx.beans.value.ObservableDoubleValue;
import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.Pane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Provide the settings overview.
 *
 */
public final class PanelOverview extends AbstractSettingsPanel {

  /** The minimum width of the BlockWidgetS (scalable) */
  private static final int GROUPWIDGETMINWIDTH = 300;

  /** The height of the Icon */
  private static final int ICON_HEIGHT   = 64;

  private static final Logger LOG = LoggerFactory.getLogger(PanelOverview.class);
  /**
   * Tile of the SETTINGS_IZARNET panel, kept so onDisplay can toggle it; stays null if that panel
   * is hidden or was never added.
   */
  private SimpleGroupWidget izarnetItem;

  /**
   * The counter of moved events on touch
   */
  protected int movedCounter;
  /**
   * The node we constructed.
   */
  private FlowPane node;

  /**
   * All settings panels.
   */
  private final List<AbstractSettingsPanel> panels = new ArrayList<AbstractSettingsPanel>();

  /**
   * Ctor.
   */
  public PanelOverview() {
    super(true);
  }

  /**
   * Add a panel.
   *
   * @param panel Some settings panel.
   */
  public void addPanel(final AbstractSettingsPanel panel) {
    // Tiles appear in the order panels are added here.
    panels.add(panel);
  }

  @Override
  public boolean apply() {
    // The overview holds no editable values, so there is nothing to apply.
    return true;
  }

  @Override
  protected void doInit() throws IOException {
    node = new FlowPane();
    node.setHgap(10.0);
    node.setVgap(10.0);
    node.setPadding(new Insets(30));
    final ILicenseHelperService licenseService = ServicesImpl.INSTANCE.getLicenseHelperService();
    // One width binding shared by all tiles, computed from the 300 minimum and the controller, so
    // every tile resizes together.
    final ObservableDoubleValue width = BlockWidgetUtil.INSTANCE
        .calculateWidth(GROUPWIDGETMINWIDTH, SettingsController.INSTANCE);
    for (final AbstractSettingsPanel panel : panels) {
      final EnumSubScreenUID subScreen = panel.getSubScreen();
      if (subScreen != EnumSubScreenUID.SETTINGS_OVERVIEW) {
        // Starts as HIDDEN, so a panel whose role check fails with an I/O error is left out rather
        // than shown.
        EnumAllowedFlag allowed = EnumAllowedFlag.HIDDEN;
        try {
          allowed = panel.isAllowed(licenseService);
        } catch (final IOException e) {
          LOG.warn("I/O error while accessing roles for panel {}", panel.getPanelI18nName(), e);
        }
        if (allowed == EnumAllowedFlag.HIDDEN) {
          LOG.debug("Ignoring settings {}.", panel.getPanelName(null));
          continue;
        }
        final Label info = new Label();
        info.setWrapText(true);
        final EnumSettingsLangData description = panel.getDescription();
        if (description != null) {
          info.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", description));
        }
        final SimpleGroupWidget groupWidget = new SimpleGroupWidget();
        groupWidget.setHeaderText(panel.getPanelName(groupWidget.getHeaderUiText()));
        // The id is the sub-screen name, for example "SETTINGS_IZARNET".
        groupWidget.setId(subScreen.name());
        groupWidget.getIcon().setFitHeight(ICON_HEIGHT);
        final Image icon = panel.getIcon();
        // Without a bitmap icon, an SVG is loaded into the image view with both fit sizes set to
        // 64. A bitmap gets only the fit height.
        if (icon == null) {
          groupWidget.getIcon().setFitWidth(ICON_HEIGHT);
          panel.loadSvgIcon(groupWidget.getIcon());
        } else {
          groupWidget.getIcon().setImage(icon);
        }
        groupWidget.getContent().getChildren().add(info);
        groupWidget.prefWidthProperty().bind(width);
        groupWidget.setMinWidth(GROUPWIDGETMINWIDTH);
        groupWidget.getStyleClass().add("clickable");
        // Kept for onDisplay, which may later disable this tile.
        if (subScreen == EnumSubScreenUID.SETTINGS_IZARNET) {
          this.izarnetItem = groupWidget;
        }
        // Only ACTIVATED tiles react to input; every other allowed flag that reaches here leaves
        // the tile disabled.
        if (allowed == EnumAllowedFlag.ACTIVATED) {
          groupWidget.setOnMouseClicked(event -> {
            // Synthesized clicks come from touch, which the touch handlers below already handle,
            // so ignoring them avoids navigating twice.
            if (!event.isSynthesized()) {
              SettingsController.INSTANCE.setCurrentPane(subScreen);
            }
          });
          groupWidget.setOnTouchMoved(event -> {
            // movedCounter is one field shared by all tiles; it counts the moves between a press
            // and its release.
            this.movedCounter++;
          });
          groupWidget.setOnTouchPressed(event -> {
            // Each press starts a new gesture at zero moves.
            this.movedCounter = 0;
          });
          groupWidget.setOnTouchReleased(event -> {
            // The helper judges from the move count whether the gesture was a tap rather than a
            // drag.
            if (TouchSelectionHelper.INSTANCE.isTouchClicked(this.movedCounter)) {
              SettingsController.INSTANCE.setCurrentPane(subScreen);
            }
          });
        } else {
          groupWidget.setDisable(true);
          groupWidget.getIcon().setOpacity(0.3);
        }
        node.getChildren().add(groupWidget);
      }
    }
  }

  @Override
  public EnumSettingsLangData getDescription() {
    return EnumSettingsLangData.OVER_DESC;
  }

  @Override
  public String getHelpSection() {
    return "Overview";
  }

  @Override
  public Image getIcon() {
    return ImageLoader.getImage("settings/home.png");
  }

  @Override
  public EnumSettingsLangData getPanelI18nName() {
    return EnumSettingsLangData.OVER_TITLE;
  }

  @Override
  public Pane getPanelNode() {
    return node;
  }

  @Override
  public EnumSubScreenUID getSubScreen() {
    return EnumSubScreenUID.SETTINGS_OVERVIEW;
  }

  @Override
  public EnumAllowedFlag isAllowed(final ILicenseHelperService service) {
    return EnumAllowedFlag.ACTIVATED;
  }

  @Override
  public boolean isDirty() {
    return false;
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
    return true;
  }

  @Override
  public void onDisplay(final AbstractScreen currentScreen) {
    // A mouse handler exists only on an ACTIVATED tile, so tiles that doInit disabled are never
    // re-enabled here.
    if (izarnetItem != null && izarnetItem.getOnMouseClicked() != null) {
      // disable izarnet if pc connector is active
      this.izarnetItem.setDisable(isPcConnectorActive());
    }
  }

  /**
   * Check if the connection mode is set PC_Connector
   *
   * @return true if pc connector is active
   */
  private boolean isPcConnectorActive() {
    // A failed read leaves this false, so the tile stays enabled.
    boolean isPcConnector = false;
    try {
      // The configuration is reloaded on every display, so a connection change made since the last
      // visit takes effect.
      final IzarNetParameter izarNetParams = ServicesImpl.INSTANCE.getSettingsService()
          .getConfigForceReload(new IzarNetParameter());

      isPcConnector = izarNetParams.getG5connection() == EnumG5Connection.PC_CONNECTOR;
    } catch (final IOException e) {
      LOG.warn("cannot read configuration...", e);
    }
    return isPcConnector;
  }

  /**
   * The overview keeps no state to reset.
   */
  @Override
  public void reset() {
  }
}
