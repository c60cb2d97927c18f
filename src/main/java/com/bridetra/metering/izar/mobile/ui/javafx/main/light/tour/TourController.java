/*
 * Hosts the tour screen: a title bar with menu icon, title and progress indicator above a center
 * area that shows one registered sub view at a time. goSubView is the single switch point: it
 * calls onLeave on the current view, initializes the target if needed, shows it and calls onEnter,
 * then adjusts the inactivity watchdog and the title bar. The shared TourViewContext and progress
 * property reach sub views through the ITourController methods. onOpen has to run before onClose,
 * showMenu or handleEscape, because those use the current sub view without a null check.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.tour;

import com.bridetra.metering.izar.mobile.ui.javafx.common.AppUiManager;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumScreenUID;
import com.bridetra.metering.izar.mobile.ui.javafx.common.InactivityWatchDog;
import com.bridetra.metering.izar.mobile.ui.javafx.main.home.EnumI18nHome;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.IzarProgressIndicator;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.io.IOException;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.BorderPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Tour view controller<BR>
 */
public final class TourController implements ITourController {

    private static final Logger LOG = LoggerFactory
            .getLogger(TourController.class);

    /**
     * Views in which a tour is being run; for these goSubView hides the title bar and stops the
     * inactivity watchdog.
     */
    private static final Set<EnumTourSubView> RUNNING_TOUR_VIEWS = EnumSet
            .of(EnumTourSubView.STARTED_ADHOC, EnumTourSubView.STARTED_GUIDED);

    private AbstractTourSubView subView;
    private final BorderPane rootNode = new BorderPane();
    private final ImageView iconMenu = new ImageView();

    /**
     * Keyed by each view's own getSubview value; a second registration with the same key would
     * replace the first.
     */
    private final Map<EnumTourSubView, AbstractTourSubView> subViews = new EnumMap<>(
            EnumTourSubView.class);
    private final TourViewContext context = new TourViewContext();
    private final BooleanProperty progressProperty = new SimpleBooleanProperty(
            false);

    private final BorderPane top;

    /** Default constructor */
    public TourController() {

        // Sub views are only constructed here; their init runs on first display through
        // initIfNeeded.
        this.register(new TourListCtrl(this));
        this.register(new TourDetailCtrl(this));
        this.register(new TourContentCtrl(this));
        this.register(new TourStartedAdHocCtrl(this));
        this.register(new TourStartedGuidedCtrl(this));
        this.register(new TourOptions(this));

        this.rootNode.getStyleClass().add("light-content-color");

        this.top = new BorderPane();
        this.top.getStyleClass().add("light-title");
        this.rootNode.setTop(this.top);

        this.iconMenu.getStyleClass().add("clickable");
        this.iconMenu.getStyleClass().add("touch-white-item");
        this.iconMenu.setId("iconMenu");
        this.iconMenu.setFitHeight(60);
        this.iconMenu.setFitWidth(48);
        this.iconMenu.setOnMouseClicked(t -> TourController.this.showMenu());
        this.iconMenu.setPickOnBounds(true);

        this.top.setLeft(this.iconMenu);

        final Label title = new Label(I18nManager.INSTANCE.getMessage(
                "/i18n/mobile/common/common", EnumI18nHome.TOUR_TITLE));
        this.top.setCenter(title);
        BorderPane.setAlignment(title, Pos.CENTER_LEFT);

        final IzarProgressIndicator indicator = new IzarProgressIndicator();

        BorderPane.setAlignment(indicator, Pos.CENTER_RIGHT);
        indicator.setSize(25);
        // Binding managed to visible lets the indicator take no layout space while
        // progressProperty is false.
        indicator.managedProperty().bind(indicator.visibleProperty());
        indicator.visibleProperty().bind(TourController.this.progressProperty);
        this.top.setRight(indicator);

    }

    @Override
    public BorderPane getRootNode() {
        return this.rootNode;
    }

    @Override
    public TourViewContext getContext() {
        return this.context;
    }

    @Override
    public BorderPane getTop() {
        return this.top;
    }

    @Override
    public BooleanProperty getProgressProperty() {
        return this.progressProperty;
    }

    @Override
    public void goHome() {
        ControllerHelper.INSTANCE.getMainController().goToScreen(
                EnumScreenUID.HOME);
    }

    @Override
    public void goSubView(final EnumTourSubView subViewDesc) {
        if (this.subView != null) {
            this.subView.onLeave();
        }
        this.subView = this.subViews.get(subViewDesc);
        try {
            // A failed init is only logged, and the view is still shown and entered.
            this.subView.initIfNeeded();
        } catch (final IOException ex) {
            LOG.error(ex.getMessage(), ex);
        }
        this.rootNode.setCenter(this.subView.getNode());
        this.subView.onEnter();

        // True for every view except STARTED_ADHOC and STARTED_GUIDED: LIST, for example, starts
        // the watchdog on the primary stage and shows the title bar, while STARTED_GUIDED stops
        // the watchdog and hides the bar.
        final boolean runningView = !RUNNING_TOUR_VIEWS.contains(subViewDesc);
        if (runningView) {
            InactivityWatchDog.INSTANCE
                    .start(AppUiManager.INSTANCE.getPrimaryStage());
        } else {
            InactivityWatchDog.INSTANCE.setRunning(false);
        }

        final Node headerRightNode = this.subView.getHeaderRightNode();
        // A header node, such as the search box of the content view, takes the right slot, and
        // this method does not put back the progress indicator set in the constructor.
        if (headerRightNode != null) {
            this.top.setRight(headerRightNode);
            BorderPane.setAlignment(headerRightNode, Pos.CENTER_LEFT);
        }

        this.top.setVisible(runningView);
        this.top.setManaged(runningView);

    }

    @Override
    public void handleEscape() {
        this.showMenu();
    }

    @Override
    public void onClose() {
        this.subView.onLeave();
    }

    @Override
    public void onOpen() {
        ImageLoader.loadSvgImage(this.iconMenu, "/images/light/menu");
        this.goSubView(EnumTourSubView.LIST);
    }

    private void register(final AbstractTourSubView subView) {
        this.subViews.put(subView.getSubview(), subView);
    }

    /**
     * Show menu
     */
    public void showMenu() {

        // Back navigation: LIST leaves for the home screen, TOUR_CONTENT goes back to DETAIL, and
        // any other view returns to LIST.
        switch (this.subView.getSubview()) {

        case LIST:
            ControllerHelper.INSTANCE.getMainController().goToScreen(
                    EnumScreenUID.HOME);
            break;
        case TOUR_CONTENT:
            this.goSubView(EnumTourSubView.DETAIL);
            break;
        default:
            this.goSubView(EnumTourSubView.LIST);
            break;
        }

    }

    @Override
    public void refresh() {
        if (this.subView != null) {
            // Calls onEnter again on the current view without a preceding onLeave.
            this.subView.onEnter();
        }
    }

    @Override
    public void setStartButtonDisabled(boolean disable) {
        // Each view is looked up by key and cast; a view that is not registered is skipped.
        TourDetailCtrl tourDetailCtrl =
                (TourDetailCtrl)this.subViews.get(EnumTourSubView.DETAIL);
        if (tourDetailCtrl != null) {
            tourDetailCtrl.setStartButtonDisabled(disable);
        }
        
        TourListCtrl tourListCtrl =
                (TourListCtrl)this.subViews.get(EnumTourSubView.LIST);
        if (tourListCtrl != null) {
            tourListCtrl.setStartButtonDisabled(disable);
        }
    }
}
