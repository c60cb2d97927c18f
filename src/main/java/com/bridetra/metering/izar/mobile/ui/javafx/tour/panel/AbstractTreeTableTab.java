/*
 * Shows metering points as a filterable, sortable tree table inside a tab and keeps it in step
 * with the display settings. The constructor sets up the table, a click timer that separates
 * single from double header clicks, and the initial display settings. Subclasses then call
 * addListener to register the settings listener, the filter handler and the selection listener.
 * updateTableView rebuilds the rows from the current tours, drops rows removed by the active
 * filters and restores the selection. onChangeConfig either resizes columns in place or rebuilds
 * them, and onLeave saves the column layout.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.panel;

import com.bridetra.metering.izar.mobile.core.bean.common.utils.ThreadUtils;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.DisplaySettingsParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.DisplaySettingsParameter.TableColumnData;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumConfigPart;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.BeanFactory;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.TourBean;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumScreenUID;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.helper.FilteringTreeTableHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.helper.MPointTreeListHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.tab.ITabElement;
import com.bridetra.metering.izar.mobile.ui.javafx.util.TourUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.util.TreeTableViewUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Properties;
import java.util.Set;

import javafx.animation.PauseTransition;
import javafx.application.Platform;
import javafx.beans.property.IntegerProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.collections.FXCollections;
import javafx.event.EventTarget;
import javafx.scene.CacheHint;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeTableColumn;
import javafx.scene.control.TreeTableView;
import javafx.scene.input.MouseEvent;
import javafx.util.Duration;

import org.sellelin.jhsheets.filtered.FilteredTreeTableView;
import org.sellelin.jhsheets.filtered.operators.IFilterOperator;
import org.sellelin.jhsheets.filtered.treetablecolumn.TreeColumnFilterEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/** Abstract tab showing metering points in a filterable tree table. */
public abstract class AbstractTreeTableTab implements ITabElement, ISettingsService.IChangeConfigListener {
	private static final Logger LOG = LoggerFactory.getLogger(AbstractTreeTableTab.class);

	/** Width of each column */
	public static final int COLUMN_WIDTH = 100;

	/** All interesting meteringpoints. */
	private final Set<MeteringPointBean> meteringPointBeans;

	/** Map of all filter events. */
	private final Map<String, TreeColumnFilterEvent<?, ?, IFilterOperator<?>, ?>> allFilterMap;

	/** TreeTableView containing all meteringPoints. */
	public FilteredTreeTableView<MeteringPointBean> tableView;

	/** Fit column size to cell text or not boolean.*/
	private boolean isFitToColumnSize;
	/**
	 * If true, the table is sorted with the column comparator (set by a single header click);
	 * if false, sorting is off (set by a double header click).
	 */
	private boolean doSort;

	/** Table prefix. */
	private final String tablePrefix;

	/** Current display settings parameter. */
	private DisplaySettingsParameter currentDisplaySettingsParameter;

	protected AbstractTreeTableTab(final String prefix) {
		this.meteringPointBeans = new HashSet<>();
		this.allFilterMap = new HashMap<>();
		this.tableView = new FilteredTreeTableView<>();
		// An empty, hidden root makes each metering point a top-level row, with its child devices
		// nested below it.
		this.tableView.setRoot(new TreeItem<>());
		this.tableView.setShowRoot(false);
		this.tableView.setCache(true);
		this.tableView.setCacheHint(CacheHint.SPEED);

		this.tablePrefix = prefix;

		// Header clicks within 500 ms count as one sequence; each click restarts the timer, so
		// onFinished runs 500 ms after the last click.
		Duration maxTimeBetweenSequentialClicks = Duration.millis(500);
		PauseTransition clickTimer = new PauseTransition(maxTimeBetweenSequentialClicks);
		IntegerProperty sequentialClickCount = new SimpleIntegerProperty(0);

		// Example: one click sets count to 1, and if sorting was off it is switched on and the
		// table sorted; two clicks give count 2 and switch sorting off; three or more change
		// nothing. Every case resets the counter.
		clickTimer.setOnFinished(event -> {
			final int count = sequentialClickCount.get();
			if (count == 1 && !doSort) {
				doSort = true;
				this.tableView.sort();
			}
			if (count == 2) {
				doSort = false;
			}
			sequentialClickCount.set(0);
		});

		// The policy returns doSort, so while it is false the rows keep their build order and the
		// table treats the sort as refused.
		this.tableView.sortPolicyProperty().set(view -> {
			// Null items sort last; without a column comparator, rows are compared by tour
			// position through convertForReverse.
			Comparator<TreeItem<MeteringPointBean>> comparator =
					(r1, r2) -> r1 == null ? 1
							: r2 == null ? -1 : view.getComparator() == null ? TourUtils.INSTANCE
							.convertForReverse(Integer.compare(r1.getValue().getTourPosition().get(),
									r2.getValue().getTourPosition().get())) : view
									.getComparator().compare(r1, r2);
			if (doSort) {
				// Only the root's direct children are reordered; child device rows keep the order
				// they were added in.
				FXCollections.sort(this.tableView.getRoot().getChildren(), comparator);
				this.tableView.refresh();
			}
			return doSort;
		});

		this.tableView.addEventFilter(MouseEvent.MOUSE_CLICKED, event -> {
			EventTarget target = event.getTarget();
			String className = target.getClass().getName();
			// Header clicks are recognised by the target's class name, since the target is only
			// typed as EventTarget; the substring match also covers subclasses whose names contain
			// it.
			if (StringUtils.contains(className, "javafx.scene.control.skin.TableColumnHeader")) {
				sequentialClickCount.set(sequentialClickCount.get() + 1);
				clickTimer.playFromStart();
				try {
					if (event.getClickCount() == 2) {
						// The header's column is fetched by reflection; if getTableColumn is
						// missing or fails, the exception is logged below.
						final Method method = target.getClass().getMethod("getTableColumn");

						if (method != null) {
							Object invoke = method.invoke(target);
							if (invoke instanceof TreeTableColumn) {
								@SuppressWarnings("unchecked")
								final TreeTableColumn<MeteringPointBean, ?> col =
										(TreeTableColumn<MeteringPointBean, ?>) invoke;

								// One flag is shared by all columns, so double-clicking column A
								// fits it to its cell text, and a following double-click on column
								// B makes B's header fill its width.
								isFitToColumnSize = !isFitToColumnSize;
								if (isFitToColumnSize) {
									TreeTableViewUtils.INSTANCE.fitColumnSizeToCellText(col);
								} else {
									TreeTableViewUtils.INSTANCE.makeHeaderFillWidth(col);
								}
							}
						}

					}
				} catch (Exception e) {
					LOG.error("Cannot manipulate header size.", e);
				}
				// Only header clicks are consumed; other clicks reach the table unchanged.
				event.consume();
			}
		});
		try {
			// Loads the display settings that onChangeConfig later compares against.
			this.currentDisplaySettingsParameter =
					ServicesImpl.INSTANCE.getSettingsService().getConfig(new DisplaySettingsParameter());
		} catch (IOException ex) {
			// On a load failure the tab keeps a null parameter, which onChangeConfig treats
			// as changed settings.
			this.currentDisplaySettingsParameter = null;
			LOG.error("Canno load display settings.", ex);
		}

	}

	/**
	 * @return the tableView
	 */
	public FilteredTreeTableView<MeteringPointBean> getTableView() {
		return this.tableView;
	}

	/**
	 * @return the meteringPointBeans
	 */
	public Set<MeteringPointBean> getMeteringPointBeans() {
		return this.meteringPointBeans;
	}

	/**
	 * @return the tablePrefix
	 */
	public String getTablePrefix() {
		return this.tablePrefix;
	}

	/**
	 * @return the allFilterMap
	 */
	public Map<String, TreeColumnFilterEvent<?, ?, IFilterOperator<?>, ?>> getAllFilterMap() {
		return this.allFilterMap;
	}

	/**
	 * Each call registers another set of listeners, so a subclass should call it once after
	 * construction.
	 */
	protected final void addListener() {
		ServicesImpl.INSTANCE.getSettingsService().addChangeConfigListener(EnumConfigPart.DISPLAY, this);

		this.tableView.addEventHandler(TreeColumnFilterEvent.FILTER_CHANGED_EVENT,
				event -> {
					@SuppressWarnings("unchecked") final TreeColumnFilterEvent<?, ?, IFilterOperator<?>, ?> filterEvent =
							(TreeColumnFilterEvent<?, ?, IFilterOperator<?>, ?>) event;
					// Filters are keyed by the column header text, so a newer filter on the same
					// column replaces the old one, and columns with identical text share one
					// entry.
					final String key = filterEvent.getSourceColumn().textProperty().getValue();
					this.allFilterMap.put(key, filterEvent);
					updateTableView();
				});

		this.tableView.getSelectionModel().selectedItemProperty().addListener((observable, oldValue, newValue) -> {
			// The values are compared by reference; the button update is posted to the UI thread.
			if (oldValue != newValue) {
				UiThreadUtil.INSTANCE.runLater(() -> {
					// The "_STATIC_WIDTH" prefix updates the tour controller's detail button,
					// disabling it when nothing is selected; any other prefix updates the running
					// view's buttons.
					if ("_STATIC_WIDTH".equals(AbstractTreeTableTab.this.tablePrefix)) {
						ControllerHelper.INSTANCE.getTourController().disableDetailButton(newValue == null);
					} else {
						ControllerHelper.INSTANCE.getViewRunningController().disableButtonsOnSelection();
					}
				});
			}
		});

	}

	/**
	 * Gets the currently selected metering point.
	 *
	 * @return the selected MeteringPointBean, or null if nothing is selected
	 */
	public MeteringPointBean getActualSelectedMeteringPointBean() {
		TreeItem<MeteringPointBean> selectedItem = this.tableView.getSelectionModel().getSelectedItem();
		return selectedItem == null ? null : selectedItem.getValue();
	}

	/**
	 * Gets all interesting MeteringPoint beans.
	 *
	 * @return the list of all interesting MeteringPoint beans
	 */
	protected List<MeteringPointBean> getAllInterestingMeteringPoints() {
		final List<MeteringPointBean> allMeters = new ArrayList<>();

		// The navigation screen takes points from the displayed tours; every other screen takes
		// them from the selected tours.
		if (EnumScreenUID.NAVIGATION == ControllerHelper.INSTANCE.getMainController().getCurrentScreen()) {
			for (TourBean tourBean : ControllerHelper.INSTANCE.getViewRunningController().getToursToDisplay()) {
				allMeters.addAll(tourBean.getSortedMeteringPointList());
			}
		} else {
			for (TourBean tourBean : ControllerHelper.INSTANCE.getTourController().getSelectedTours()) {

				// Dirty tours are reloaded from the tour service with a new bean built. Load
				// errors are logged, and the points are still read from tourBean.
				if (tourBean.getDirty().get()) {
					Tour tourFull;
					try {
						tourFull = ServicesImpl.INSTANCE.getTourService().getTourById(tourBean.getTour().getId(), true, true);

						if (tourFull != null) {
							BeanFactory.INSTANCE.createTourBean(tourFull);
						}
					} catch (Exception e) {
						LOG.error("Cannot load tour from db.", e);
					}
				}

				allMeters.addAll(tourBean.getSortedMeteringPointList());
			}
		}

		return allMeters;
	}

	@Override
	public void onChangeConfig(final EnumConfigPart part, final Properties properties) {
		// Only DISPLAY changes are handled; other parts are ignored.
		if (EnumConfigPart.DISPLAY == part) {
			// A missing current parameter always counts as a change.
			boolean isDirty = this.currentDisplaySettingsParameter == null;

			Properties curSettingsVals = isDirty ? null : this.currentDisplaySettingsParameter.save();

			compare:
			{
				// Different sizes mean a change. Otherwise each current key is compared by value.
				// Example: current {a=1, b=2} and new {a=1, b=3} marks a change at b and leaves
				// the labelled block.
				if (curSettingsVals != null && curSettingsVals.size() == properties.size()) {
					for (String keys : curSettingsVals.stringPropertyNames()) {
						final String curVal = curSettingsVals.getProperty(keys);
						final String newVal = properties.getProperty(keys);
						if (!StringUtils.equals(curVal, newVal)) {
							isDirty = true;
							break compare;
						}
					}
				} else {
					isDirty = true;
				}
			}

			if (isDirty) {
				DisplaySettingsParameter newDisplaySettingsParameter = new DisplaySettingsParameter(properties);

				// The check resizes columns as it goes, so when it returns false part-way, earlier
				// columns may already be resized before the full rebuild runs.
				if (this.currentDisplaySettingsParameter == null
						|| !checkJustResizeTableColumns(newDisplaySettingsParameter)) {
					// The column rebuild runs on the FX application thread.
					Platform.runLater(() -> {
						// Create all table columns.
						this.tableView.getColumns().clear();
						final Collection<TreeTableColumn<MeteringPointBean, ?>> columns =
								MPointTreeListHelper.INSTANCE.getTableColumnsFromGivenConfig();
						this.tableView.getColumns().addAll(columns);
						this.tableView.addEmptyLastColumn();
						FilteringTreeTableHelper.INSTANCE.init(columns);
						// Stored filters are dropped because their columns were replaced, then the
						// rows are rebuilt without filters.
						this.allFilterMap.clear();
						updateTableView();
					});
				}

				// The new parameter is stored at once, before the queued rebuild runs, so later
				// changes compare against it.
				this.currentDisplaySettingsParameter = newDisplaySettingsParameter;
			}
		}
	}

	@Override
	public boolean onLeave() {
		// Save the column configuration in a separate thread.
		ThreadUtils.INSTANCE.createThread(() -> {
			try {
				TreeTableViewUtils.INSTANCE.setTableColumnsToConfig(this.tableView);
			} catch (Exception e) {
				LOG.error("Cannot set table config to file.", e);
			}
		}).start();

		return true;
	}

	/**
	 * Adds child devices depth-first in getChildDevices order; a null bean or item adds nothing.
	 */
	private void addChildBeansToTree(final MeteringPointBean bean, final TreeItem<MeteringPointBean> item) {
		if (bean != null && item != null) {
			for (MeteringPointBean childBean : bean.getChildDevices()) {
				TreeItem<MeteringPointBean> childItem = new TreeItem<>(childBean);
				item.getChildren().add(childItem);
				addChildBeansToTree(childBean, childItem);
			}
		}
	}

	/**
	 * Rebuilds the tree from all interesting metering points, applies the active filters
	 * and restores the previous selection.
	 */
	public final void updateTableView() {
		LOG.debug("========================== Update table view ===========================================");
		// The selected value is remembered before the rows are cleared, so it can be selected
		// again after the rebuild.
		TreeItem<MeteringPointBean> selectedItem = this.tableView.getSelectionModel().getSelectedItem();
		MeteringPointBean selectedBean = null;
		if (selectedItem != null) {
			selectedBean = selectedItem.getValue();
		}
		this.tableView.getSelectionModel().clearSelection();

		final List<MeteringPointBean> newPoints = getAllInterestingMeteringPoints();

		this.meteringPointBeans.clear();
		this.meteringPointBeans.addAll(newPoints);
		this.tableView.getRoot().getChildren().clear();
		this.tableView.getRoot().getChildren().removeAll(Collections.singleton((TreeItem<MeteringPointBean>) null));

		List<TreeItem<MeteringPointBean>> beans = new ArrayList<>();
		for (MeteringPointBean meteringPointBean : newPoints) {
			TreeItem<MeteringPointBean> parent = new TreeItem<>(meteringPointBean);
			beans.add(parent);
			addChildBeansToTree(meteringPointBean, parent);
			// Only top-level beans are matched by equals, so a selected child device row is not
			// restored.
			if (selectedBean != null && meteringPointBean.equals(selectedBean)) {
				selectedItem = parent;
			}
		}
		// Filters apply one after another in map order. Each removes the rows the helper returns,
		// so a row stays only if no filter removes it.
		for (TreeColumnFilterEvent<?, ?, IFilterOperator<?>, ?> elt : this.allFilterMap.values()) {
			final List<TreeItem<MeteringPointBean>> filteredList =
					FilteringTreeTableHelper.INSTANCE.filterMeteringPointTable(beans, elt);
			beans.removeAll(filteredList);
		}
		this.tableView.getRoot().getChildren().addAll(beans);
		// Selection is restored only when the item is still listed. If no bean matched,
		// selectedItem is still the old, discarded item and is not found.
		if (this.tableView.getListItems().contains(selectedItem)) {
			this.tableView.getSelectionModel().select(selectedItem);
		}

		// At last sort everything
		this.tableView.sort();
		this.tableView.refresh();
	}

	/**
	 * Checks for just resize table columns. If this is true there will be no reset for table. We just resize the columns.
	 *
	 * @param parameter the parameter
	 * @return true, if there are only resizing of columns
	 */
	private boolean checkJustResizeTableColumns(final DisplaySettingsParameter parameter) {
		DisplaySettingsParameter newDisplaySettingsParameter = parameter;
		boolean res = false;

		final Map<String, TableColumnData> tableSettingsNew = newDisplaySettingsParameter.getTableSettings();
		final Map<String, TableColumnData> tableSettingsOld = this.currentDisplaySettingsParameter.getTableSettings();
		// Need same size of setting's validation map.
		if (tableSettingsNew.size() == tableSettingsOld.size()) {

			for (Entry<String, TableColumnData> entryNew : tableSettingsNew.entrySet()) {
				final TableColumnData newCol = entryNew.getValue();

				final TableColumnData oldCol = tableSettingsOld.get(entryNew.getKey());

				// An equal entry needs nothing. A width change over 0.1 at the same order resizes
				// in place; anything else, such as a new key, a moved column or a change in
				// another field, forces a rebuild.
				if (newCol.equals(oldCol)) {
					// That's fine. Continue with next column.
				} else if (oldCol != null && Math.abs(oldCol.getColumnWidth() - newCol.getColumnWidth()) > 0.1 &&
						oldCol.getOrder() == newCol.getOrder()) {
					// Only width gaps. So column must be resized.
					final int columnIndex = oldCol.getOrder() - 1;
					this.tableView.getColumns().get(columnIndex).setPrefWidth(newCol.getColumnWidth());
				} else {
					// Skip this because resizing isn't possible.
					return false;
				}
			}

			// Only changed of width so we just resize the columns.
			res = true;
		}

		// The result is true only when every entry is unchanged or only resized.
		return res;
	}

}
