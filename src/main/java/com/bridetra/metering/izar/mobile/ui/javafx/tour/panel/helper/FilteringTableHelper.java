/*
 * Filters metering-point table rows by a single column through the shared INSTANCE. init stores
 * one filter function per column id in the map; filterMeteringPointTable later looks up the
 * function for the column that raised a filter event and runs it over the rows. Each function
 * reads the row's cell value through the stored column and, by the value's type, passes the row,
 * the operators and the output list to FilterUtil. init must run before filtering: an unknown
 * column id yields an empty list.
 */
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

import javafx.scene.control.TableColumn;

import org.sellelin.jhsheets.filtered.FilteredTableView;
import org.sellelin.jhsheets.filtered.operators.IFilterOperator;
import org.sellelin.jhsheets.filtered.tablecolumn.ColumnFilterEvent;
import org.sellelin.jhsheets.filtered.tablecolumn.FilterableQuantityTableColumn;
import org.sellelin.jhsheets.filtered.util.FilterUtil;

import tec.uom.se.quantity.NumberQuantity;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Helper class for filtering of TableViews
 */
public final class FilteringTableHelper {


    /* ***********************************************************************
     * Constants
     *************************************************************************/

    public static final FilteringTableHelper INSTANCE = new FilteringTableHelper();


    /* ***********************************************************************
     * Member variable
     *************************************************************************/

    /**
     * Map with filtering function for each column.
     */
    private final Map<String, IFilterList<MeteringPointBean>> filters = new HashMap<>();


    /* ***********************************************************************
     * Constructor
     *************************************************************************/

    /**
     * Hidden constructor
     */
    private FilteringTableHelper() {
    }


    /* ***********************************************************************
     * Interfaces
     *************************************************************************/

    protected interface IFilterList<T> {
        /**
         * The first list is the output that the rows are added to, followed by the column's
         * operators, the rows to check and the column's position in the view.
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
        // Stays empty when no contact has the requested type; when several match, the first one in
        // iteration order wins.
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

    public List<MeteringPointBean> filterMeteringPointTable(final Collection<MeteringPointBean> meteringPointsInput, final ColumnFilterEvent<?, ?, IFilterOperator<?>, ?> event) {
        final Collection<MeteringPointBean> meteringPoints = meteringPointsInput;
        final ColumnFilterEvent<?, ?, IFilterOperator<?>, ?> filterEvent = event;
        // the values left after filtering
		final List<MeteringPointBean> filteredMeteringPoints = new ArrayList<>();
        // Any other event source skips all filtering, and an empty list is returned.
        if (filterEvent.getSource() instanceof FilteredTableView<?>) {
            // After the loop, index is the position of the first column whose id equals the unique
            // id; for columns a, b, c and id b it is 1, and with no match it equals the column
            // count, 3.
            int index = 0;
            final String id = filterEvent.getSourceColumn().getUniqueId();
			final FilteredTableView<MeteringPointBean> view = (FilteredTableView<MeteringPointBean>) filterEvent.getSource();
            for (final TableColumn<MeteringPointBean, ?> elt : view.getColumns()) {
                if (StringUtils.equals(elt.getId(), id)) {
                    break;
                }
                index++;
            }
            // Null when init was never given a column with this id; the result then stays empty.
            final IFilterList<MeteringPointBean> filterHelper = filters.get(id);
            if (filterHelper != null) {
                final List<IFilterOperator<?>> filtersArg = filterEvent.getSourceColumn().getFilters();
                filterHelper.filter(filteredMeteringPoints, filtersArg, meteringPoints, index);
            }
        }
        return filteredMeteringPoints;
    }

	/**
	 * HashMap.keySet returns a view, so later init calls show up in it and removing a key here
	 * removes that column's filter.
	 */
	public Set<String> getTableColumns() {
		return filters.keySet();
	}

	/**
	 * Can be called again: a column with an id already present replaces its filter, while entries
	 * for other ids remain.
	 */
	public void init(final Collection<TableColumn<MeteringPointBean, ?>> columns) {
		putAllCurrentFilter(columns);
	}

	/* ***********************************************************************
     * Private methods
     *************************************************************************/

	private void putAllCurrentFilter(final Collection<TableColumn<MeteringPointBean, ?>> columns) {
		for (final TableColumn<MeteringPointBean, ?> tableColumn : columns) {

			// The anonymous filter keeps this column instance and always reads cells through it,
			// so a new column object with the same id needs another init.
			filters.put(tableColumn.getId(), new IFilterList<MeteringPointBean>() {


				@Override
				public void filter(final List<MeteringPointBean> added, final Collection<IFilterOperator<?>> filtersArg,
						final Collection<MeteringPointBean> mpRowOrig, final int columnIndex) {

					for (final MeteringPointBean mpRow : mpRowOrig) {
						final Object cellData = tableColumn.getCellData(mpRow);
						// A null cell adds the row only when at least one operator has a type
						// other than NONE; with no operators, or only NONE ones, the row is left
						// out.
						if (cellData == null) {
							// if cell value is null, this is only used if there is no filter
							boolean emptyFilter = true;
							for (final IFilterOperator<?> filter : filtersArg) {
								if (filter.getType() != IFilterOperator.Type.NONE) {
									emptyFilter = false;
									break;
								}
							}
							if (!emptyFilter) {
								added.add(mpRow);
							}
							continue;
						}
						// Branch order matters: the quantity-column test precedes the Number test,
						// and EnumDone precedes the general Enum test. A value of any type not
						// listed here never adds its row.
						if (cellData instanceof String) {
							FilterUtil.INSTANCE.filterStringValue(added, filtersArg, mpRow, (String) cellData);
						} else if (tableColumn instanceof FilterableQuantityTableColumn<?, ?>) {
							// In a quantity column, a cell that is not a NumberQuantity adds
							// nothing and does not fall through to the Number branch.
							if (cellData instanceof NumberQuantity<?>) {
								FilterUtil.INSTANCE.filterNumberValue(added, filtersArg, mpRow, ((NumberQuantity<?>) cellData).getValue());
							}
						} else if (cellData instanceof Number) {
							FilterUtil.INSTANCE.filterNumberValue(added, filtersArg, mpRow, (Number) cellData);
						} else if (cellData instanceof Boolean) {
							FilterUtil.INSTANCE.filterBooleanValue(added, filtersArg, mpRow, ((Boolean) cellData).booleanValue());
						} else if (cellData instanceof EnumDone) {
							// Uses the metering point's done and skipped flags instead of the enum
							// value itself.
							FilterUtil.INSTANCE.filterEnumDoneValue(added, filtersArg, mpRow, mpRow.getMeteringPoint().isDone(), mpRow.getMeteringPoint().isSkipped());
						} else if (cellData instanceof Enum) {
							FilterUtil.INSTANCE.filterEnumValue(added, filtersArg, mpRow, (Enum<?>) cellData);
						} else if (cellData instanceof Date) {
							FilterUtil.INSTANCE.filterDateValue(added, filtersArg, mpRow, (Date) cellData);
						} else if (cellData instanceof StreetNumberComparable) {
							// Only the street text is matched; the number part of the value plays
							// no role in filtering.
							FilterUtil.INSTANCE.filterStringValue(added, filtersArg, mpRow, ((StreetNumberComparable) cellData).getStreet());
						} else if (cellData instanceof DateTimePoint) {
							FilterUtil.INSTANCE.filterDateTimePointValue(added, filtersArg, mpRow, (DateTimePoint) cellData);
						}
					}
				}
			});
		}
	}

}
