/*
 * Shows the details of an earlier metering point that is linked to the current point through a
 * device action. The constructor first looks up that older point. Only if it finds one does it
 * build a grid of five block widgets: master data, radio, reading, date reading and additional
 * info. It then hands their inner panes to DetailHelper, which fills them from a bean made from
 * the old point. toBeDisplayed reports whether the lookup succeeded, and errors during lookup or
 * building are logged rather than thrown.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.details.tabs;

import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.services.ITourService;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumMeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.BeanFactory;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.screen.AbstractScreen;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.tab.ITabElement;
import com.bridetra.metering.izar.mobile.ui.javafx.util.DetailHelper;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.obfuscation.KeepClassMemberNames;
import com.bridetra.metering.izar.obfuscation.KeepName;

import javafx.geometry.Insets;
import javafx.scene.control.Labeled;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Priority;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * All panes are built once, in the constructor, so the tab is complete as soon as construction
 * returns; init and onDisplay have nothing left to do.
 */
@KeepClassMemberNames
@KeepName
public final class ReplacementTab implements ITabElement {

    private static final Logger LOG = LoggerFactory.getLogger(ReplacementTab.class);

    /**
     * Set only by findOldMeteringPoint, and only when the linked point's own action is X. While it
     * stays null, the constructor skips building the UI and toBeDisplayed returns false.
     */
    private MeteringPoint oldMeteringPoint;

    /**
     * The bean the tab was created for; only its action and index are read, to find the old point,
     * and none of its data is displayed here.
     */
    private final MeteringPointBean newMeteringPointBean;

    // JavaFX Components
    private GridPane rootNode;

    /**
     * Receives the old point's master data rows from addMasterDataGroup.
     */
    private GridPane gridPaneGroupWidget;

    private GridPane gridRadio;

    /**
     * Each reading widget is kept alongside its inner grid because addHistoricAndReadings takes
     * both the grids and their enclosing widgets.
     */
    private BlockWidget groupWidgetReading;

    private GridPane gridReading;

    private BlockWidget groupWidgetDateReading;

    private GridPane gridDateReading;

    /**
     * Creates a new instance.
     */
    public ReplacementTab(final MeteringPointBean meteringPointBean) {
        // Must be assigned before findOldMeteringPoint runs, because that method reads this bean.
        this.newMeteringPointBean = meteringPointBean;

        findOldMeteringPoint();

        // Without an old point, rootNode stays null and getPanelNode returns null, so callers are
        // expected to check toBeDisplayed first.
        if (this.oldMeteringPoint != null) {
            try {
                this.rootNode = new GridPane();
                this.rootNode.setId("rootNode");
                this.rootNode.setHgap(5);
                this.rootNode.setVgap(5);
                this.rootNode.setLayoutX(0);
                this.rootNode.setLayoutY(0);
                this.rootNode.setPadding(new Insets(5, 5, 5, 5));

                // The same two constraint objects go to every inner grid, giving each a 40/60
                // split; a 500 px wide grid, for example, gets a 200 px label column and a 300 px
                // value column.
                final ColumnConstraints column1 = new ColumnConstraints();
                column1.setPercentWidth(40);
                column1.setHgrow(Priority.ALWAYS);
                final ColumnConstraints column2 = new ColumnConstraints();
                column2.setPercentWidth(60);
                column2.setHgrow(Priority.ALWAYS);

                final BlockWidget groupWidget = new BlockWidget();
                this.rootNode.getChildren().add(groupWidget);
                groupWidget.setId("groupWidget");
                groupWidget.setHeaderText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                        EnumTourLangData.GROUPWIDGET_MASTERDATA_HEADERTEXT));

                // No row index is set, so this widget stays in row 0 beside the radio widget; the
                // layout is master|radio, then reading|date reading, then additional info alone in
                // column 0.
                GridPane.setColumnIndex(groupWidget, 0);
                GridPane.setHgrow(groupWidget, Priority.ALWAYS);
                GridPane.setVgrow(groupWidget, Priority.ALWAYS);

                this.gridPaneGroupWidget = new GridPane();
                this.gridPaneGroupWidget.setId("gridPaneGroupWidget");
                groupWidget.setCenter(this.gridPaneGroupWidget);
                this.gridPaneGroupWidget.setVgap(5);
                this.gridPaneGroupWidget.setHgap(3);
                this.gridPaneGroupWidget.getColumnConstraints().addAll(column1, column2);

                // Sits in the bottom slot under the master data and is passed to
                // addMasterDataGroup as a second target grid.
                final GridPane actionGridPane = new GridPane();
                actionGridPane.setId("actionGridPane");
                groupWidget.setBottom(actionGridPane);
                actionGridPane.setVgap(5);
                actionGridPane.setHgap(3);
                actionGridPane.getColumnConstraints().addAll(column1, column2);

                final BlockWidget groupWidgetRadio = new BlockWidget();
                groupWidgetRadio.setId("groupWidgetRadio");
                groupWidgetRadio.setHeaderText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                        EnumTourLangData.GROUPWIDGET_RADIO_HEADERTEXT));

                this.rootNode.getChildren().add(groupWidgetRadio);

                GridPane.setColumnIndex(groupWidgetRadio, 1);
                GridPane.setHgrow(groupWidgetRadio, Priority.ALWAYS);
                GridPane.setVgrow(groupWidgetRadio, Priority.ALWAYS);
                // A minimum height of 75 keeps the box visible even when the helper adds no rows
                // to it.
                groupWidgetRadio.setMinHeight(75);

                this.gridRadio = new GridPane();
                groupWidgetRadio.setCenter(this.gridRadio);
                this.gridRadio.setId("gridRadio");
                this.gridRadio.setVgap(5);
                this.gridRadio.setHgap(3);
                this.gridRadio.setLayoutX(5);
                this.gridRadio.setLayoutY(-2);
                this.gridRadio.getColumnConstraints().addAll(column1, column2);

                this.groupWidgetReading = new BlockWidget();
                this.groupWidgetReading.setId("groupWidgetReading");
                this.rootNode.getChildren().add(this.groupWidgetReading);

                this.groupWidgetReading.setHeaderText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                        EnumTourLangData.GROUPWIDGET_READING_HEADERTEXT));
                GridPane.setColumnIndex(this.groupWidgetReading, 0);
                GridPane.setRowIndex(this.groupWidgetReading, 1);
                GridPane.setHgrow(this.groupWidgetReading, Priority.ALWAYS);
                GridPane.setVgrow(this.groupWidgetReading, Priority.ALWAYS);
                this.groupWidgetReading.setMinHeight(75);

                this.gridReading = new GridPane();
                this.gridReading.setId("gridReading");
                this.gridReading.setVgap(5);
                this.gridReading.setHgap(3);
                this.gridReading.setLayoutX(5);
                this.gridReading.setLayoutY(-2);
                this.gridReading.getColumnConstraints().addAll(column1, column2);
                this.groupWidgetReading.setCenter(this.gridReading);

                this.groupWidgetDateReading = new BlockWidget();
                this.groupWidgetDateReading.setId("groupWidgetDateReading");
                this.rootNode.getChildren().add(this.groupWidgetDateReading);

                this.groupWidgetDateReading.setHeaderText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                        EnumTourLangData.GROUPWIDGET_DATEREADING_HEADERTEXT));
                GridPane.setColumnIndex(this.groupWidgetDateReading, 1);
                GridPane.setRowIndex(this.groupWidgetDateReading, 1);
                GridPane.setHgrow(this.groupWidgetDateReading, Priority.ALWAYS);
                GridPane.setVgrow(this.groupWidgetDateReading, Priority.ALWAYS);
                this.groupWidgetDateReading.setMinHeight(75);

                this.gridDateReading = new GridPane();
                this.gridDateReading.setId("gridDateReading");
                this.gridDateReading.setVgap(5);
                this.gridDateReading.setHgap(3);
                this.gridDateReading.setLayoutX(5);
                this.gridDateReading.setLayoutY(-2);
                this.gridDateReading.getColumnConstraints().addAll(column1, column2);
                this.groupWidgetDateReading.setCenter(this.gridDateReading);

                final BlockWidget groupWidgetAdditionalInfo = new BlockWidget();
                groupWidgetAdditionalInfo.setId("groupWidgetAdditionalInfo");
                groupWidgetAdditionalInfo.setHeaderText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                        EnumTourLangData.ADD_INFO));

                this.rootNode.getChildren().add(groupWidgetAdditionalInfo);

                GridPane.setColumnIndex(groupWidgetAdditionalInfo, 0);
                GridPane.setRowIndex(groupWidgetAdditionalInfo, 2);
                GridPane.setHgrow(groupWidgetAdditionalInfo, Priority.ALWAYS);
                GridPane.setVgrow(groupWidgetAdditionalInfo, Priority.ALWAYS);
                groupWidgetAdditionalInfo.setMinHeight(75);

                final GridPane griddAddInfo = new GridPane();
                groupWidgetAdditionalInfo.setCenter(griddAddInfo);
                griddAddInfo.setId("gridRadio");
                griddAddInfo.setVgap(5);
                griddAddInfo.setHgap(3);
                griddAddInfo.setLayoutX(5);
                griddAddInfo.setLayoutY(-2);
                griddAddInfo.getColumnConstraints().addAll(column1, column2);

                // Every helper call below reads from this bean, so all the values shown belong to
                // the old point, not the new one.
                final MeteringPointBean oldMeteringPointBean = BeanFactory.INSTANCE
                        .createMeteringPointBean(this.oldMeteringPoint);

                // ---------------------------------
                // MESSPUNKT
                // ---------------------------------

                DetailHelper.INSTANCE.addMasterDataGroup(false, this.gridPaneGroupWidget, oldMeteringPointBean, null,
                        actionGridPane);

                // ---------------------------------
                // ZÄHLER
                // ---------------------------------

                DetailHelper.INSTANCE.addRadio(oldMeteringPointBean, this.gridRadio);

                // A single call fills both reading grids and the additional-info grid, also
                // receiving their widgets and the old bean's main meter uid.
                DetailHelper.INSTANCE.addHistoricAndReadings(oldMeteringPointBean, this.gridReading, this.gridDateReading,
                        this.groupWidgetDateReading, this.groupWidgetReading, griddAddInfo, groupWidgetAdditionalInfo, oldMeteringPointBean.getMainMeterUid());
            } catch (Exception ex) {
                // Any failure while building or filling is only logged, so the constructor never
                // throws from here and the tab may appear partly filled.
                LOG.error(ex.getMessage(), ex);
            }
        }
    }

    /**
     * find old metering point
     */
    private void findOldMeteringPoint() {

        try {
            // The lookup runs only for actions X or I; for any other action the old point stays
            // null and the tab is not shown.
            if (this.newMeteringPointBean.getAction().get() == EnumMeteringPointAction.X || this.newMeteringPointBean.getAction().get() == EnumMeteringPointAction.I) {

                final ITourService tourService = ServicesImpl.INSTANCE.getTourService();
                // The new bean's index is used as the device id; the device action found carries
                // the id of the older metering point.
                final MeteringPointAction deviceAction = tourService.getDeviceActionToDeviceId(
                        this.newMeteringPointBean.getIndex().get());
                if (deviceAction != null) {
                    final MeteringPoint oldMPoint = tourService.getMeteringPointById(deviceAction.getMeteringPointId());
                    // The linked point is accepted only if its own action is X; otherwise the
                    // field stays null.
                    if (EnumMeteringPointAction.X == oldMPoint.getAction()) {
                        this.oldMeteringPoint = oldMPoint;
                    }
                }
            }
        } catch (PersistencyException e) {
            // Only persistence errors are caught here, leaving the field null and the tab hidden;
            // other runtime exceptions leave the constructor.
            LOG.error(e.getMessage(), e);
        }

    }

    @Override
    public String getHelpSection() {
        // Fixed key used to pick this tab's help section.
        return "replacementTab";
    }

    @Override
    public String getPanelName(final Labeled tabLabel) {
        // The localized title is looked up on each call and does not depend on the given label.
        return I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.REPLACEMENT_TAB_TITLE);
    }

    @Override
    public Pane getPanelNode() {
        // Null when no old point was found, because the panes are built only in that case.
        return this.rootNode;
    }

    /**
     * Nothing to do, since the constructor already built and filled every pane.
     */
    @Override
    public void init() { }

    @Override
    public boolean isInitialized() {
        // Always true, in line with init being empty.
        return true;
    }

    @Override
    public void onDisplay(final AbstractScreen screen) { }

    @Override
    public boolean onLeave() {
        // Leaving is never blocked, because the tab only shows data and holds no edits.
        return true;
    }

    /**
     * Lets the caller drop the tab when no old point was found by the constructor's lookup.
     */
    public boolean toBeDisplayed() {
        return this.oldMeteringPoint != null;
    }

    @Override
    public boolean isScrollWanted() {
        // With three rows of boxes at least 75 high each, the content can be taller than the
        // visible area.
        return true;
    }
}
