/*
 * Shows a tour map tab as a BorderPane, with a left panel built once at construction and a
 * MapWidget in the centre. The MapWidget is created in onDisplay and dropped in destroy, which
 * onLeave calls. While no map exists, started and stopped tours are kept in two cache lists. The
 * next onDisplay replays those caches onto the new map and clears them. On each display the tab
 * and its left panel register with TourBeanUpdater, and the tab turns new metering points into
 * best-reading markers.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.liveview;

import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.TourBean;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.TourBeanUpdater;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.events.IMPointEventListener;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumScreenUID;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IMainController;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.maps.ui.mapwidget.MapWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.screen.AbstractScreen;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.util.ArrayList;
import java.util.List;

import javafx.scene.control.Labeled;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.Pane;

/**
 * Map tab of running tour view.
 */
public final class ViewRunningMapTab implements ILiveViewType, IMPointEventListener {
    /**
     * Returned as the help section, and also pushed to the main controller when the current screen
     * is NAVIGATION.
     */
    public static final String CONTEXT = "liveMap";

    // left part
    private final ViewRunningMapTabLeftPanel viewRunningMapTabLeftPanel;

    // must not be final because it is recreated on each display after destroy
    private MapWidget liveviewMapWidget;
    /**
     * Built once in the constructor. The centre is only filled by onDisplay, so before the first
     * display it holds just the left panel.
     */
    private final BorderPane mainWidget;

    /**
     * Filled only while liveviewMapWidget is null, and emptied once onDisplay has replayed it onto
     * a new map.
     */
    final List<TourBean> newStartedToursCache = new ArrayList<>();
    final List<TourBean> newStoppedToursCache = new ArrayList<>();

    public ViewRunningMapTabLeftPanel getViewRunningMapTabLeftPanel() {
        return viewRunningMapTabLeftPanel;
    }

    /**
     * Instantiates a new view map tab.
     */
    protected ViewRunningMapTab() {
        this.mainWidget = new BorderPane();
        // create left panel
        this.viewRunningMapTabLeftPanel = new ViewRunningMapTabLeftPanel();

        mainWidget.setLeft(this.viewRunningMapTabLeftPanel.getMainPanel());
    }

    public void changeStartedTourList(List<TourBean> newStartedTours, List<TourBean> newStoppedTours) {
        // Stopped tours are first taken out of the started cache, so a tour started and then
        // stopped before display is never added. For example, if tour A is stopped and later
        // restarted, A sits in both caches, and the replay order in onDisplay (remove, then add)
        // leaves it on the map.
        if (liveviewMapWidget == null) {
            // not added yet, cache it.
            newStartedToursCache.removeAll(newStoppedTours);
            newStartedToursCache.addAll(newStartedTours);
            newStoppedToursCache.addAll(newStoppedTours);
        } else {
            // Stopped tours are removed before started ones are added, which is the same order as
            // the cached replay.
            liveviewMapWidget.removeTours(newStoppedTours, false);
            liveviewMapWidget.addTours(newStartedTours, true);
        }
    }

    /**
     * Does nothing when no map exists, since markers only live on the widget.
     */
    public void clearMap() {
        if (liveviewMapWidget != null) {
            liveviewMapWidget.clearPoiMarker();
        }
    }

    /**
     * @see com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.liveview.ILiveViewType#clearSelectedMeteringPointBean()
     */
    @Override
    public void clearSelectedMeteringPointBean() {
        viewRunningMapTabLeftPanel.clearSelection();
    }

    /**
     * Nulling the widget makes the next onDisplay build a fresh MapWidget. The left panel is
     * destroyed but kept, because the field is final.
     */
    public void destroy() {
        if (liveviewMapWidget != null) {
            this.liveviewMapWidget.destroyAll();
            this.liveviewMapWidget = null;
        }

        if (viewRunningMapTabLeftPanel != null) {
            this.viewRunningMapTabLeftPanel.destroy();
        }
    }

    /**
     * Gets the actual selected m point bean.
     *
     * @return the actual selected m point bean
     */
    public MeteringPointBean getActualSelectedMPointBean() {
        // Returns null before the first display and after destroy.
        return liveviewMapWidget == null ? null : this.liveviewMapWidget.getSelectedBean();
    }

    /**
     * @see com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.liveview.ILiveViewType#getHelpSection()
     */
    @Override
    public String getHelpSection() {
        return CONTEXT;
    }

    /**
     * @see com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.liveview.ILiveViewType#getPanelName(javafx.scene.control.Labeled)
     */
    @Override
    public String getPanelName(Labeled radiobutton) {
        return I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.PANEL_NAME_TOUR_MAP);
    }

    /**
     * Gets the content.
     *
     * @return the content
     */
    @Override
    public Pane getPanelNode() {
        return mainWidget;
    }

    /**
     * @see com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.liveview.ILiveViewType#getSelectedMeteringPointBean()
     */
    @Override
    public MeteringPointBean getSelectedMeteringPointBean() {
        MeteringPointBean selectedMeteringPointBean = null;
        // The final field is always set by the constructor, so this check always passes.
        if (this.viewRunningMapTabLeftPanel != null) {

            // A selection held by the controller wins; the map's selection is used only when the
            // controller has none and a map exists.
            selectedMeteringPointBean = ViewRunningController.INSTANCE.getSelectedMeteringPointBean();
            if (selectedMeteringPointBean == null && this.liveviewMapWidget != null) {
                selectedMeteringPointBean = this.liveviewMapWidget.getSelectedBean();
            }
        }
        return selectedMeteringPointBean;
    }

    /**
     * Gets the widget.
     *
     * @return the widget
     */
    public BorderPane getWidget() {
        return this.mainWidget;
    }

    /**
     * @see com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.liveview.ILiveViewType#init()
     */
    @Override
    public void init() {
    }

    /**
     * @see com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.liveview.ILiveViewType#isInitialized()
     */
    @Override
    public boolean isInitialized() {
        // always initialized
        return true;
    }

    /**
     * @see com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.liveview.ILiveViewType#onDisplay(AbstractScreen)
     */
    @Override
    public void onDisplay(final AbstractScreen callingScreen) {
        // Only the first display after construction or destroy creates a map and replays the
        // caches.
        if (this.liveviewMapWidget == null) {
            this.liveviewMapWidget = new MapWidget(true);
            // set in UI/Map widget
            mainWidget.setCenter(liveviewMapWidget);

            // add tours to map
            if (!newStoppedToursCache.isEmpty()) {
                // Removal runs before adding, so a tour that is in both caches ends up shown.
                liveviewMapWidget.removeTours(newStoppedToursCache, false);
                newStoppedToursCache.clear();
            }
            if (!newStartedToursCache.isEmpty()) {
                liveviewMapWidget.addTours(newStartedToursCache, true);
                newStartedToursCache.clear();
            }

        }

        // Registers this tab, which receives onNewMeteringPoints, and then the left panel, on
        // every display.
        TourBeanUpdater.INSTANCE.addListener(this);
        // assign left panel as listener to meteringpointbeans
        TourBeanUpdater.INSTANCE.addListener(this.viewRunningMapTabLeftPanel);

        final IMainController mainController = ControllerHelper.INSTANCE.getMainController();
        // The help section is changed only while the main controller reports the NAVIGATION
        // screen.
        if (EnumScreenUID.NAVIGATION == mainController.getCurrentScreen()) {
            mainController.setHelpSection(CONTEXT);
        }
    }

    /**
     * @see com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.liveview.ILiveViewType#onLeave()
     */
    @Override
    public boolean onLeave() {
        // deregister
        TourBeanUpdater.INSTANCE.removeListener(this);
        // Drops the map, so tour changes are cached again until the next onDisplay.
        destroy();

        // no reject
        return true;
    }

    @Override
    public void onNewMeteringPoints(final List<MeteringPointBean> meteringPoints) {
        // add new arrived markers
        if (liveviewMapWidget != null) {
            // Points that arrive while no map exists are dropped, not cached like tour changes.
            this.liveviewMapWidget.addBestReadingMarker(meteringPoints);
        }
    }

    @Override
    public boolean isScrollWanted() {
        return true;
    }

}
