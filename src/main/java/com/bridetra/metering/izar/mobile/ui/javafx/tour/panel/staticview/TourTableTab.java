/*
 * Shows the metering points of the selected tours in a tree table held in a pane whose size
 * follows the width and height properties passed in. The constructor puts the inherited table view
 * into the pane, then calls init to set the row factory, the configured columns with filtering,
 * the size bindings and single selection. Finally it adds a double-click handler that selects the
 * clicked row and opens the detail view on the UI thread. onDisplay reloads empty or dirty
 * selected tours, updates the detail button from the current selection and refreshes the table;
 * onLeave disables the detail button again.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.staticview;

import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.BeanFactory;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.TourBean;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumTourViewStatus;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.screen.AbstractScreen;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.AbstractTreeTableTab;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.helper.FilteringTreeTableHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.helper.MPointTreeListHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.helper.TreeTableTabRowFactory;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.util.Collection;

import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.event.EventTarget;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Labeled;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TreeTableColumn;
import javafx.scene.control.TreeTableRow;
import javafx.scene.control.TreeTableView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Display a data grid with the list of meteringpoints.
 */
public final class TourTableTab extends AbstractTreeTableTab {

  /**
   * Pixels taken off the given height for the table's preferred height, so a height of 600 gives a
   * table of 550.
   */
  private static final int                 DELETE_FROM_HEIGHT = 50;
  public static final String               TABLE_PREFIX       = "_STATIC_WIDTH";

  private static final Logger              LOG                = LoggerFactory.getLogger(TourTableTab.class);

  private final Pane                       node;
  private final ReadOnlyDoubleProperty     width;
  private final ReadOnlyDoubleProperty     height;

  public TourTableTab(ReadOnlyDoubleProperty width, ReadOnlyDoubleProperty height) {
    super(TABLE_PREFIX);

    this.node = new Pane();
    // tableView comes from the superclass, so it exists here before init configures it.
    this.node.getChildren().add(this.tableView);

    this.width = width;
    this.height = height;

    // Must run after width and height are assigned, because init binds the table's preferred size
    // to both properties.
    init();

    this.tableView.setOnMouseClicked((MouseEvent event) -> {
      // Only double-clicks open the detail view; single clicks keep the table's normal selection
      // handling.
      if (event.getClickCount() == 2) {
        final EventTarget target = event.getTarget();

        // The clicked row is searched among the target and its parents.
        final Node eventNode = ((Node) target).getParent();
        final Parent parent = eventNode.getParent();

        @SuppressWarnings("rawtypes")
        TreeTableRow row;
        // Checks the target's parent first, then its grandparent, then the target itself; a row
        // nested deeper than that is not found and only a warning is logged.
        if (eventNode instanceof TreeTableRow) {
          row = (TreeTableRow) eventNode;
        }
        else if (parent instanceof TreeTableRow) {
          row = (TreeTableRow) parent;
        }
        else if (target instanceof TreeTableRow) {
          row = (TreeTableRow) target;
        }
        else {
          row = null;
          LOG.warn("Event target is wether a TableRow nor its parent is one. Parent={}.", parent);
        }

        // Rows past the last metering point have no item, so double-clicking them does nothing.
        if (row != null && row.getItem() != null) {
          // The row is selected before the detail action runs, so the action runs with the clicked
          // metering point selected.
          UiThreadUtil.INSTANCE.runLater(() -> {
            this.tableView.getSelectionModel().select(row.getIndex());
            TourControllerNavRight.INSTANCE.handleDetailButtonAction();
          });
        }
      }

    });
  }

  @Override
  public String getHelpSection() {
    return EnumTourViewStatus.METERINGPOINT_LIST.getHelpSection();
  }

  @Override
  public String getPanelName(Labeled labeled) {
    return I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.PANEL_NAME_TOUR_TABLE);
  }

  @Override
  public Pane getPanelNode() {
    return this.node;
  }

  @Override
  public void init() {

    this.tableView.setId("table-view" + getTablePrefix());
    this.tableView.setRowFactory(new TreeTableTabRowFactory());

    // The same column collection is handed to the filtering helper before it is added to the
    // table, and the empty last column is appended after the configured ones.
    final Collection<TreeTableColumn<MeteringPointBean, ?>> colums = MPointTreeListHelper.INSTANCE.getTableColumnsFromGivenConfig();
    FilteringTreeTableHelper.INSTANCE.init(colums);
    this.tableView.getColumns().addAll(colums);
    this.tableView.addEmptyLastColumn();
    
    this.tableView.prefHeightProperty().bind(this.height.subtract(DELETE_FROM_HEIGHT));
    this.tableView.prefWidthProperty().bind(this.width);

    final TreeTableView.TreeTableViewSelectionModel<MeteringPointBean> selectionModel = this.tableView.getSelectionModel();
    // With single selection, at most one metering point can be the target of the detail button.
    selectionModel.setSelectionMode(SelectionMode.SINGLE);

    addListener();
  }

  @Override
  public boolean isInitialized() {
    // node is final and set in the constructor, so this is true for any constructed instance.
    return this.node != null;
  }

  @Override
  public void onDisplay(final AbstractScreen screen) {
    ControllerHelper.INSTANCE.getMainController().setHelpSection(EnumTourViewStatus.METERINGPOINT_LIST.getHelpSection());
    // Empty or dirty tours are reloaded from the database.
    for (final TourBean tourBean : ControllerHelper.INSTANCE.getTourController().getSelectedTours()) {
      // Only tours that are empty or flagged dirty are read again; a tour not found leaves its
      // bean untouched, and a failure is logged so the remaining tours are still processed.
      if (tourBean.isEmpty() || tourBean.getDirty().get()) {
        try {
          final Tour tourFull = ServicesImpl.INSTANCE.getTourService().getTourById(tourBean.getTour().getId(), true, false);

          if (tourFull != null) {
            BeanFactory.INSTANCE.createTourBean(tourFull);
          }
        }
        catch (final Exception e) {
          LOG.error("Cannot load from db.", e);
        }
      }
    }

    // The detail button is enabled only when a row is already selected on entry.
    ControllerHelper.INSTANCE.getTourController().disableDetailButton(this.tableView.getSelectionModel().getSelectedItem() == null);
    updateTableView();
  }

  @Override
  public boolean onLeave() {
    // Leaving the tab disables the detail button whatever the selection.
    ControllerHelper.INSTANCE.getTourController().disableDetailButton(true);
    return super.onLeave();
  }

  @Override
  public boolean isScrollWanted() {
    return true;
  }
}
