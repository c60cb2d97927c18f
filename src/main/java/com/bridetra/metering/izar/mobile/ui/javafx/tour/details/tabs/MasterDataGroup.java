/*
 * Shows a metering point's master data as a tab built on a block widget. The constructor creates a
 * center grid for the data and a bottom grid for actions. It then hands both grids and the bean to
 * the detail helper, which fills them. getPanelNode returns that same widget on every call, and
 * the lifecycle hooks do nothing.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.details.tabs;

import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.screen.AbstractScreen;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.tab.ITabElement;
import com.bridetra.metering.izar.mobile.ui.javafx.util.DetailHelper;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import javafx.scene.control.Labeled;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Pane;

public class MasterDataGroup implements ITabElement {

    private final BlockWidget masterDataWidget;

    public  MasterDataGroup( MeteringPointBean meteringPointBean ) {

        // Global master data group widget creation
        masterDataWidget = new BlockWidget();

        final GridPane masterGrid     = createGridpane();

        // Master data group widget configuration
        masterDataWidget.getHeaderUiText().setManaged(false);
        // The header text was taken out of layout just before, so the grid fills the widget from
        // the top.
        masterDataWidget.setCenter(masterGrid);
        masterDataWidget.setMinWidth(300);

        // The action grid drops the single column constraint added by createGridpane, so its
        // columns size to their content.
        final GridPane actionGrid = createGridpane();
        actionGrid.getColumnConstraints().clear();
        masterDataWidget.setBottom(actionGrid);

        // The helper fills both grids in place, so they must already be attached to the widget, as
        // done above.
        DetailHelper.INSTANCE.addMasterDataGroup(true, masterGrid, meteringPointBean, null, actionGrid);
    }


    @Override
    public String getPanelName(final Labeled panelLabel) {

        return I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.GROUPWIDGET_MASTERDATA_HEADERTEXT);
    }

    @Override
    public Pane getPanelNode() {
        return masterDataWidget;
    }

    @Override
    public void init() {

    }


    @Override
    public String getHelpSection() {
        return "masterGroupData";
    }

    @Override
    public boolean isScrollWanted() {
        return true;
    }

    @Override
    public void onDisplay(final AbstractScreen screen) {

    }

    @Override
    public boolean onLeave() {
        return true;
    }

    /**
     * Every grid gets 5 pixel gaps and one first-column constraint with a minimum width of 100.
     */
    private GridPane createGridpane() {
        final GridPane pane = new GridPane();

        // Gridpane vgap and hgap configuration
        pane.setVgap(5);
        pane.setHgap(5);

        final ColumnConstraints cc = new ColumnConstraints();
        cc.setMaxWidth( pane.getMaxWidth() / 2);
        cc.setMinWidth(100);
        // Only the first column is constrained; any further columns use default sizing.
        pane.getColumnConstraints().add(cc);
        return pane;
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

}
