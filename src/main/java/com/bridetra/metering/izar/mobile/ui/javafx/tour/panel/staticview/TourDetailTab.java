/*
 * Builds a tab that shows tour beans in a touch-scrolling list, fitted to a given width. The
 * constructor does all the setup, so init does nothing and isInitialized is always true. onDisplay
 * updates the help section only when a TourController is the current controller.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.staticview;

import com.bridetra.metering.izar.mobile.ui.javafx.bean.TourBean;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IMainController;
import com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumTourViewStatus;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.screen.AbstractScreen;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.ui.TourDetailCell;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.tab.ITabElement;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchListView;
import com.bridetra.metering.izar.mobile.ui.javafx.util.DisabledSelectionModel;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Labeled;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Priority;

/**
 * tour detail panel
 */
public class TourDetailTab implements ITabElement {

    private final HBox hBox;
    public static final int MAX_DETAIL_WIDGET_W = 700;


    public TourDetailTab(ReadOnlyDoubleProperty width, ObservableList<TourBean> observableList) {
        hBox = new HBox();
        hBox.setAlignment(Pos.CENTER);
        final TouchListView<TourBean> tourDetailList = new TouchListView<>();
        // Always-grow lets the list take all horizontal space the centred box has left after its
        // 5-pixel padding.
        HBox.setHgrow(tourDetailList, Priority.ALWAYS);
        hBox.getChildren().add(tourDetailList);
        hBox.setPadding(new Insets(5));
        // Bound rather than set, so the box follows the width property; a later direct
        // setPrefWidth call would throw while the binding holds.
        hBox.prefWidthProperty().bind(width);
        hBox.getStyleClass().add("tabWidget-main");
        tourDetailList.setCellFactory(view -> new TourDetailCell());
        // The list's default selection model is replaced.
        tourDetailList.setSelectionModel(new DisabledSelectionModel<>());
        // The caller's list is used directly, so later additions or removals there show up in the
        // view without a refresh.
        tourDetailList.setItems(observableList);
        tourDetailList.setId("tour-detail-list");
        tourDetailList.getStyleClass().add("tabWidget-main");
    }

    @Override
    public boolean isScrollWanted() {
        return true;
    }

    @Override
    public String getHelpSection() {
        return EnumTourViewStatus.TOUR_DETAIL.getHelpSection();
    }

    @Override
    public boolean onLeave() {
        return true;
    }

    @Override
    public void onDisplay(AbstractScreen abstractScreen) {
        IMainController mainController = ControllerHelper.INSTANCE.getMainController();
        // With any other current controller, the main controller's help section is left as it is.
        if (mainController.getCurrentController() instanceof TourController) {
            mainController.setHelpSection(EnumTourViewStatus.TOUR_DETAIL.getHelpSection());
        }
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public void init() {
    }

    @Override
    public String getPanelName(Labeled tabLabel) {
        // The panel name comes from the common message bundle; the tab label passed in is not
        // used.
        return I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.PANEL_NAME_TOUR_DETAIL);
    }

    @Override
    public Pane getPanelNode() {
        return hBox;
    }
}
