package com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.helper;

import com.bridetra.metering.izar.mobile.core.bean.common.utils.EnumContactType;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumDone;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.ContactElt;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.Contacts;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.common.type.StreetNumberComparable;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeTableColumn;

import org.sellelin.jhsheets.filtered.FilteredTreeTableView;
import org.sellelin.jhsheets.filtered.operators.IFilterOperator;
import org.sellelin.jhsheets.filtered.treetablecolumn.FilterableQuantityTableColumn;
import org.sellelin.jhsheets.filtered.treetablecolumn.TreeColumnFilterEvent;
import org.sellelin.jhsheets.filtered.util.FilterUtil;

import tec.uom.se.quantity.NumberQuantity;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Helper class for filtering of TableViews
 */
public final class FilteringTreeTableHelper {

	/* ***********************************************************************
	 * Constants
	 *************************************************************************/

	public static final FilteringTreeTableHelper INSTANCE = new FilteringTreeTableHelper();


	/* ***********************************************************************
	 * Member variable
	 *************************************************************************/

	/**
	 * Map with filtering function for each column.
	 */
	private final Map<String, IFilterList<TreeItem<MeteringPointBean>>> filters = new HashMap<>();


	/* ***********************************************************************
	 * Constructor
	 *************************************************************************/

	/**
	 * Hidden constructor
	 */
	private FilteringTreeTableHelper() {
	}


	/* ***********************************************************************
	 * Interfaces
	 *************************************************************************/

	protected interface IFilterList<T> {
		/**
		 * Evaluates the given tree items against the column's operators; items that fail end up in
		 * the first list.
		 */
		void filter(List<T> removeFilterItems, Collection<IFilterOperator<?>> allOperators, Collection<T> valuesToFilter, final int columnIndex);
	}


	/* ***********************************************************************
	 * Helper methods
	 *************************************************************************/

	/**
	 * returns the requested value of a contact type
	 */
	public static String getLocationValue(final Contacts contacts, final ContactElt.FieldEltValue fieldEltValue, final EnumContactType contactType) {
		// Stays "" when contacts is empty or no contact has the requested type.
		String value = "";
		for (final ContactElt contactElt : contacts) {
			if (contactType == contactElt.getType()) {
				value = contactElt.get(fieldEltValue);
				break;
			}
		}
		return value;
	}


	/* ***********************************************************************
	 * Public methods
	 *************************************************************************/

	/**
	 * Returns  a set of all columns ID's
	 * @return the columns ID
	 */
	public Set<String> getTableColumns() {
		// The map's live key view; removing a key through it also drops that column's filter.
		return filters.keySet();
	}

	/**
	 * Init the filtering helper with all columns
	 *
	 * @param columns
	 *            all columns
	 */
	public void init(final Collection<TreeTableColumn<MeteringPointBean, ?>> columns) {
		// Repeated calls replace entries with the same column id and keep all others, because the
		// map is never cleared.
		putAllCurrentFilter(columns);
	}

	/* ***********************************************************************
	 * Private methods
	 *************************************************************************/


	/**
	 * Add all available filters for each column based on the column type
	 * @param columns all available columns
	 */
	private void putAllCurrentFilter(final Collection<TreeTableColumn<MeteringPointBean, ?>> columns) {
		for (final TreeTableColumn<MeteringPointBean, ?> tableColumn : columns) {

			// Keyed by column id; two columns with the same id leave only the later one's filter.
			filters.put(tableColumn.getId(), new IFilterList<TreeItem<MeteringPointBean>>() {


				@Override
				public void filter(final List<TreeItem<MeteringPointBean>> removedItems, final Collection<IFilterOperator<?>> filtersArg,
								   final Collection<TreeItem<MeteringPointBean>> mpRowOrig, final int columnIndex) {
					for (final TreeItem<MeteringPointBean> mpRow : mpRowOrig) {
						// A top-level item is tested first, and its subtree is searched only if
						// the item itself landed in the list.
						addFilterBeans(tableColumn, removedItems, filtersArg, mpRow);
						if (removedItems.contains(mpRow)) {
							// Example: A fails, its child B fails, B's child C matches. A stays in
							// the list, B is added then taken out, C takes A out and expands B, so
							// A remains shown.
							checkIfChildMatches(tableColumn, removedItems, filtersArg, mpRow, mpRow);
						}
					}
				}
			});
		}
	}

	/**
	 * Checks if a tree item or one of its children machtes the filter
	 *
	 * @param tableColumn the column
	 * @param removedItems the removed items
	 * @param filtersArg the available filters
	 * @param mainItem the main item
	 * @param treeItem the tree item whose children are checked
	 */
	private void checkIfChildMatches(final TreeTableColumn<MeteringPointBean, ?> tableColumn, final List<TreeItem<MeteringPointBean>> removedItems, final Collection<IFilterOperator<?>> filtersArg, final TreeItem<MeteringPointBean> mainItem,
									 final TreeItem<MeteringPointBean> treeItem) {
		// Walks the subtree depth first; only the top-level item may stay in the list, and
		// children are always taken back out.
		for (final TreeItem<MeteringPointBean> child : treeItem.getChildren()) {
			addFilterBeans(tableColumn, removedItems, filtersArg, child);
			if (!removedItems.contains(child)) {
				// One matching descendant is enough to keep the whole top-level item.
				removedItems.remove(mainItem);
				// Expands the parent of the matching child so the match is visible.
				treeItem.setExpanded(true);
				// Stops this level after the first match; the remaining siblings are not tested.
				break;
			}
			// A failing child is removed again so that only top-level items are ever left in the
			// list.
			removedItems.remove(child);
			checkIfChildMatches(tableColumn, removedItems, filtersArg, mainItem, child);
		}
	}

	/**
	 * Adds the items in the collection for filtering depending on the table column.
	 *
	 * @param tableColumn the column
	 * @param added list with the beans
	 * @param filtersArg all available filters
	 * @param mpRow the mpRow
	 */
	private void addFilterBeans(final TreeTableColumn<MeteringPointBean, ?> tableColumn, final List<TreeItem<MeteringPointBean>> added, final Collection<IFilterOperator<?>> filtersArg, final TreeItem<MeteringPointBean> mpRow) {
		final Object cellData = tableColumn.getCellData(mpRow);
		if (cellData == null) {
			// if cell value is null, this is only used if there is no filter
			boolean emptyFilter = true;
			for (final IFilterOperator<?> filter : filtersArg) {
				if (filter.getType() != IFilterOperator.Type.NONE) {
					emptyFilter = false;
					break;
				}
			}
			// With at least one operator other than NONE the null-valued item is put in the list;
			// with no operators or only NONE it is left out.
			if (!emptyFilter) {
				added.add(mpRow);
			}
			return;
		}
		if (cellData instanceof String) {
			FilterUtil.INSTANCE.filterStringValue(added, filtersArg, mpRow, (String) cellData);
		} else if (tableColumn instanceof FilterableQuantityTableColumn<?>) {
			if (cellData instanceof NumberQuantity<?>) {
				FilterUtil.INSTANCE.filterNumberValue(added, filtersArg, mpRow, ((NumberQuantity<?>) cellData).getValue());
			}
		} else if (cellData instanceof Number) {
			FilterUtil.INSTANCE.filterNumberValue(added, filtersArg, mpRow, (Number) cellData);
		} else if (cellData instanceof Boolean) {
			FilterUtil.INSTANCE.filterBooleanValue(added, filtersArg, mpRow, ((Boolean) cellData).booleanValue());
		} else if (cellData instanceof EnumDone) {
			// The row's done and skipped flags are filtered, not the cell value itself; this
			// branch sits ahead of the general Enum branch.
			FilterUtil.INSTANCE.filterEnumDoneValue(added, filtersArg, mpRow, mpRow.getValue().getMeteringPoint().isDone(), mpRow.getValue().getMeteringPoint().isSkipped());
		} else if (cellData instanceof Enum) {
			FilterUtil.INSTANCE.filterEnumValue(added, filtersArg, mpRow, (Enum<?>) cellData);
		} else if (cellData instanceof Date) {
			FilterUtil.INSTANCE.filterDateValue(added, filtersArg, mpRow, (Date) cellData);
		} else if (cellData instanceof StreetNumberComparable) {
			// Only the street is filtered; the number part of the cell is ignored.
			FilterUtil.INSTANCE.filterStringValue(added, filtersArg, mpRow, ((StreetNumberComparable) cellData).getStreet());
		} else if (cellData instanceof DateTimePoint) {
			// Cells of any type not listed here produce no call, so the item is never put in the
			// list.
			FilterUtil.INSTANCE.filterDateTimePointValue(added, filtersArg, mpRow, (DateTimePoint) cellData);
		}
	}

	/**
	 * Invokes to filter all metering points
	 *
	 * @param meteringPointsInput the beans which needs to be filtered
	 * @param event the event to be invoked wich contains the column and filter values
	 * @return  the filtered list
	 */
	public List<TreeItem<MeteringPointBean>> filterMeteringPointTable(final List<TreeItem<MeteringPointBean>> meteringPointsInput, final TreeColumnFilterEvent<?, ?, IFilterOperator<?>, ?> event) {
		final List<TreeItem<MeteringPointBean>> beans = meteringPointsInput;
		final TreeColumnFilterEvent<?, ?, IFilterOperator<?>, ?> filterEvent = event;
		// the values left after filtering
		final List<TreeItem<MeteringPointBean>> filteredMeteringPoints = new ArrayList<>();
		// Any other event source gives an empty result.
		if (filterEvent.getSource() instanceof FilteredTreeTableView<?>) {
			int index = 0;
			final String id = filterEvent.getSourceColumn().getUniqueId();
			final FilteredTreeTableView<MeteringPointBean> view = (FilteredTreeTableView<MeteringPointBean>) filterEvent.getSource();
			// Finds the position of the filtered column: for columns [a, b, c] and id "b" the
			// index is 1, and with no match it equals the column count, 3.
			for (final TreeTableColumn<MeteringPointBean, ?> elt : view.getColumns()) {
				if (StringUtils.equals(elt.getId(), id)) {
					break;
				}
				index++;
			}
			final IFilterList<TreeItem<MeteringPointBean>> filterHelper = filters.get(id);
			// A column never passed to init has no filter, and the result is then empty.
			if (filterHelper != null) {
				final List<IFilterOperator<?>> filtersArg = filterEvent.getSourceColumn().getFilters();
				filterHelper.filter(filteredMeteringPoints, filtersArg, beans, index);
			}
		}
		return filteredMeteringPoints;
	}
}
