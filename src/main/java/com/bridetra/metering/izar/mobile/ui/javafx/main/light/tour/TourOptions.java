/*
 * Shows the tour settings panel as a sub view: init loads the panel once, and onEnter and onLeave
 * open and close it with this object as its ISettingsManager. setCurrentUiNode places a given node
 * in the center of contentNode, the node this view returns from getNode, and showSettingsHome
 * sends the user back to the tour list.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.tour;

import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.PanelTour;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.common.ISettingsManager;

import java.io.IOException;

import javafx.scene.Node;
import javafx.scene.layout.BorderPane;

/**
 * Tour settings sub view
 */
public final class TourOptions extends AbstractTourSubView implements
        ISettingsManager {

    private final BorderPane contentNode = new BorderPane();
    private final PanelTour panel = new PanelTour();// NOSONAR

    /**
     * @param tourController tour controller
     */
    protected TourOptions(final ITourController tourController) { // NOSONAR
        super(EnumTourSubView.OPTIONS, tourController);

    }

    @Override
    public Node getNode() {
        return this.contentNode;
    }

    @Override
    protected void init() throws IOException {
        this.panel.load();
    }

    @Override
    public void onEnter() {
        this.panel.onOpen(this);
    }

    @Override
    public void onLeave() {
        this.panel.onClose(this);
    }

    @Override
    public void setCurrentUiNode(final Node node) {
        this.contentNode.setCenter(node);
    }

    @Override
    public void showSettingsHome() {
        // Settings home for this view is the tour LIST sub view.
        super.getTourController().goSubView(EnumTourSubView.LIST);
    }

}
