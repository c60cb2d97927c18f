package org.sellelin.jhsheets.filtered.util;

import com.bridetra.metering.izar.mobile.core.bean.tour.EnumDone;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.math.BigDecimal;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.sellelin.jhsheets.filtered.operators.IFilterOperator;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Util methods for filters
 */
public class FilterUtil
{

	private static final Logger LOG = LoggerFactory.getLogger(FilterUtil.class);

	/**
	 * Single shared instance; the constructor is private and the class holds no mutable state.
	 */
	public static final FilterUtil INSTANCE = new FilterUtil();

	/**
	 * Private constructor
	 */
	private FilterUtil()
	{
	}

	/**
	 * Compares two calendars. Compares only these fields (date) and ignores other (e.g time)
	 * 
	 * @param calA
	 * @param calB
	 * @param dateFields
	 * @return the first non-zero comparison of the given fields, or 0 if all are equal
	 */
	private int dateCompare(final Calendar calA, final Calendar calB, int... dateFields)
	{
		// Year is compared before day of year, so day 366 of 2020 sorts before day 1 of 2021.
		for (int element : dateFields) {
			int di = Integer.compare(calA.get(element), calB.get(element));
			if (di != 0) {
				return di;
			}
		}
		return 0;
	}

	/**
	 * filters the given cell data through the collection of filter operators. If the data doesn't
	 * match any of the filter operators it is added to the removed list
	 * 
	 * @param removedList
	 * @param filter
	 * @param cellData
	 * @param item
	 */
	public <T> void filterBooleanValue(final List<T> removedList, final Collection<IFilterOperator<?>> filter, final T item, final boolean cellData)
	{
		// The item is added once for each operator it fails, so removedList may hold duplicates.
		// Passing one operator does not keep it.
		for (IFilterOperator<?> elt : filter) {
			filterBooleanValue(removedList, elt, item, cellData);
		}
	}

	/**
	 * filters the given cell data through a filter operator. If the data doesn't match the filter
	 * operator, it is added to the removed list
	 * 
	 * @param removedList
	 * @param filter
	 * @param inputObj
	 * @param item
	 */
	@SuppressWarnings("unchecked")
	public <T> void filterBooleanValue(final List<T> removedList, final IFilterOperator<?> filter, final T item, final boolean inputObj)
	{
		// A NONE operator or a non-Boolean value leaves the item in place. A true value requires
		// the cell to be true, and a false value requires it to be false.
		if (IFilterOperator.Type.NONE != filter.getType() && filter.getValue() instanceof Boolean) {
			Boolean filterBadge = (Boolean) filter.getValue();
			if (filterBadge.booleanValue()) {
				if (!inputObj) {
					// badge needs to be on field and is not => remove
					removedList.add(item);
				}
			} else {
				if (inputObj) {
					// badge must not be on field (is filtered out) but it
					// actually is => remove
					removedList.add(item);
				}
			}
		}
	}

	/**
	 * filters the given cell data through the collection of filter operators. If the data doesn't
	 * match any of the filter operators it is added to the removed list
	 * 
	 * @param removedList
	 * @param filter
	 * @param cellData
	 * @param item
	 */
	public <T> void filterDateValue(final List<T> removedList, final Collection<IFilterOperator<?>> filter, final T item, final Date cellData)
	{
		for (IFilterOperator<?> elt : filter) {
			filterDateValue(removedList, elt, item, cellData);
		}
	}

	/**
	 * filters the given cell data through a filter operator. If the data doesn't match the filter
	 * operator, it is added to the removed list
	 * 
	 * @param removedList
	 * @param filter
	 * @param inputObj
	 * @param item
	 */
	@SuppressWarnings("unchecked")
	public <T> void filterDateValue(final List<T> removedList, final IFilterOperator<?> filter, final T item, final Date inputObj)
	{
		if (IFilterOperator.Type.NONE != filter.getType()) {
			// A null cell, or one before the epoch (negative millis), is removed by every non-NONE
			// operator.
			if (inputObj == null || inputObj.getTime() < 0) {
				removedList.add(item);
				return;
			}
			Date date = (Date) filter.getValue();
			Calendar calFilter = Calendar.getInstance();
			Calendar calCell = Calendar.getInstance();
			calFilter.setTime(date);
			calCell.setTime(inputObj);
			// The cell is compared against the filter, so di > 0 means the cell's day is later.
			// Both calendars use the default time zone.
			int di = dateCompare(calCell, calFilter, Calendar.YEAR, Calendar.DAY_OF_YEAR);
			switch (filter.getType()) {
			case EQUALS:
				if (di != 0) {
					removedList.add(item);
				}
				break;
			case NOTEQUALS:
				if (di == 0) {
					removedList.add(item);
				}
				break;
			case AFTER:
				// AFTER excludes the same day; AFTERON keeps it.
				if (di <= 0) {
					removedList.add(item);
				}
				break;
			case AFTERON:
				if (di < 0) {
					removedList.add(item);
				}
				break;
			case BEFORE:
				if (di >= 0) {
					removedList.add(item);
				}
				break;
			case BEFOREON:
				if (di > 0) {
					removedList.add(item);
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * filters the given cell data through the collection of filter operators. If the data doesn't
	 * match any of the filter operators it is added to the removed list
	 * 
	 * @param removedList
	 * @param filter
	 * @param cellData
	 * @param item
	 */
	public <T> void filterDoubleValue(final List<T> removedList, final Collection<IFilterOperator<?>> filter, final T item, final Double cellData)
	{
		for (IFilterOperator<?> elt : filter) {
			filterNumberValue(removedList, elt, item, cellData);
		}
	}

	/**
	 * Filters the cell data by the given filter operators. The cell data is matched against each
	 * filter operator. It is kept when it matches at least one filter operator.
	 * 
	 * When a filter operator NONE is included, the removed list is cleared.
	 * 
	 * @param removedList
	 * @param filter
	 * @param cellData
	 * @param item
	 */
	public <T, U extends Enum<U>> void filterEnumValue(final List<T> removedList, final Collection<IFilterOperator<?>> filter, final T item, final Enum<?> cellData)
	{
		// Both temporary lists only ever hold this one item, so a single matching operator empties
		// tmpRemovedList through removeAll. Example: operators A and B with cell A: B adds the
		// item to tmpRemovedList, A adds it to addList, and nothing is removed.
		List<T> tmpRemovedList = new ArrayList<>();
		List<T> addList = new ArrayList<>();

		for (IFilterOperator<?> elt : filter) {
			if (IFilterOperator.Type.NONE == elt.getType()) {
				// one item is set to none => remove all => no match possible
				removedList.clear();
				// Clears everything already in removedList, including items added for other cells,
				// not only this item.
				return;
			}
			// Filter and add to tmpList if removed
			if (!filterEnumValue(tmpRemovedList, elt, item, cellData)) {
				// filter operator didnt remove element => add to add list (is
				// not allowed to appear in tmpRemovedList
				addList.add(item);
			}
		}
		// remove all elements of addList so they dont get added (at least one
		// filter matched)
		tmpRemovedList.removeAll(addList);
		removedList.addAll(tmpRemovedList);
	}

	/**
	 * filters the given cell data through a filter operator. If the data doesn't match the filter
	 * operator, it is added to the removed list
	 * 
	 * @param removedList
	 * @param filter
	 * @param inputObj
	 * @param item
	 * @return false when the cell data matches the filter operator, otherwise true
	 */
	@SuppressWarnings("unchecked")
	public <T> boolean filterEnumValue(final List<T> removedList, final IFilterOperator<?> filter, final T item, final Enum<?> inputObj)
	{
		if (IFilterOperator.Type.NONE == filter.getType()) {
			// no filter specified -> no filtering is done
			return true;
		} else if (!(filter.getValue() instanceof Enum)) {
			// filter operator is no enum -> filtering is not possible
			return true;
		} else {
			Enum<?> filterEnum = (Enum<?>) filter.getValue();
			// Compared by name, so constants of different enum types with the same name match.
			// inputObj must not be null.
			if (!StringUtils.equals(filterEnum.name(), inputObj.name())) {
				removedList.add(item);
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * filters the given cell data through the collection of filter operators. If the data doesn't
	 * match any of the filter operators it is added to the removed list
	 * 
	 * @param removedList
	 * @param filter
	 * @param cellData
	 * @param item
	 */
	public <T> void filterIntegerValue(final List<T> removedList, final Collection<IFilterOperator<?>> filter, final T item, final Integer cellData)
	{
		for (IFilterOperator<?> elt : filter) {
			filterNumberValue(removedList, elt, item, cellData);
		}
	}

	/**
	 * filters the given cell data through the collection of filter operators. If the data doesn't
	 * match any of the filter operators it is added to the removed list
	 * 
	 * @param removedList
	 * @param filter
	 * @param cellData
	 * @param item
	 */
	public <T> void filterLongValue(final List<T> removedList, final Collection<IFilterOperator<?>> filter, final T item, final Long cellData)
	{
		for (IFilterOperator<?> elt : filter) {
			filterNumberValue(removedList, elt, item, cellData);
		}
	}

	/**
	 * filters the given cell data through the collection of filter operators. If the data doesn't
	 * match any of the filter operators it is added to the removed list
	 * 
	 * @param removedList
	 * @param filter
	 * @param cellData
	 * @param item
	 */
	public <T> void filterNumberValue(final List<T> removedList, final Collection<IFilterOperator<?>> filter, final T item, final Number cellData)
	{
		for (IFilterOperator<?> elt : filter) {
			filterNumberValue(removedList, elt, item, cellData);
		}
	}

	/**
	 * filters the given cell data through a filter operator. If the data doesn't match the filter
	 * operator, it is added to the removed list
	 * 
	 * @param removedList
	 * @param filter
	 * @param inputObj
	 * @param item
	 */
	@SuppressWarnings("unchecked")
	public <T> void filterNumberValue(final List<T> removedList, final IFilterOperator<?> filter, final T item, final Number inputObj)
	{
		if (IFilterOperator.Type.NONE != filter.getType()) {
			// A null cell is removed by every non-NONE operator, before the filter value is read.
			if (inputObj == null) {
				removedList.add(item);
				return;
			}
			// Long values above 2^53 lose precision here: 9007199254740993L becomes
			// 9007199254740992.0 and so equals a filter of 9007199254740992.
			double filterItem = ((Number) filter.getValue()).doubleValue();
			double cellItem = inputObj.doubleValue();
			switch (filter.getType()) {
			case EQUALS:
				// compareTo ignores scale and BigDecimal has no negative zero, so 0.0 and -0.0
				// count as equal. NaN or infinite values make BigDecimal.valueOf throw
				// NumberFormatException.
				if (BigDecimal.valueOf(cellItem).compareTo(BigDecimal.valueOf(filterItem)) != 0) {
					removedList.add(item);
				}
				break;
			case NOTEQUALS:
				if (BigDecimal.valueOf(cellItem).compareTo(BigDecimal.valueOf(filterItem)) == 0) {
					removedList.add(item);
				}
				break;
			case GREATERTHAN:
				// Comparisons involving NaN are always false, so a NaN cell or filter is never
				// removed by the four relational operators.
				if (cellItem <= filterItem) {
					removedList.add(item);
				}
				break;
			case GREATERTHANEQUALS:
				if (cellItem < filterItem) {
					removedList.add(item);
				}
				break;
			case LESSTHAN:
				if (cellItem >= filterItem) {
					removedList.add(item);
				}
				break;
			case LESSTHANEQUALS:
				if (cellItem > filterItem) {
					removedList.add(item);
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * filters the given cell data through the collection of filter operators. If the data doesn't
	 * match any of the filter operators it is added to the removed list
	 * 
	 * @param removedList
	 * @param filter
	 * @param cellData
	 * @param item
	 */
	public <T> void filterStringValue(final List<T> removedList, final Collection<IFilterOperator<?>> filter, final T item, final String cellData)
	{
		for (IFilterOperator<?> elt : filter) {
			filterStringValue(removedList, elt, item, cellData);
		}
	}

	/**
	 * filters the given cell data through a filter operator. If the data doesn't match the filter
	 * operator, it is added to the removed list
	 * 
	 * @param removedList
	 * @param filter
	 * @param inputObj
	 * @param item
	 */
	@SuppressWarnings("unchecked")
	public <T> void filterStringValue(final List<T> removedList, final IFilterOperator<?> filter, final T item, final String inputObj)
	{
		if (IFilterOperator.Type.NONE != filter.getType()) {
			// A non-String filter value only logs, and the item stays in place.
			if (!(filter.getValue() instanceof String)) {
				LOG.error("String is expected for filter.getValue type");
				return;
			}
			String strItem = normalize((String) filter.getValue());
			String strCell = normalize(inputObj);
			switch (filter.getType()) {
			case CONTAINS:
				if (!strCell.contains(strItem)) {
					removedList.add(item);
				}
				break;
			case ENDSWITH:
				// ENDSWITH, EQUALS and NOTEQUALS test a multi-line cell line by line, while
				// CONTAINS and STARTSWITH always test the whole text. Only the whole string is
				// trimmed, not each line.
				if (strCell.contains("\n")) {
					String[] lines = strCell.split("\n");
					boolean matches = false;
					for (String line : lines) {
						if (line.endsWith(strItem)) {
							matches = true;
							break;
						}
					}
					if (!matches) {
						removedList.add(item);
					}
				} else {
					if (!strCell.endsWith(strItem)) {
						removedList.add(item);
					}
				}
				break;
			case EQUALS:
				if (strCell.contains("\n")) {
					String[] lines = strCell.split("\n");
					boolean matches = false;
					for (String line : lines) {
						if (StringUtils.equals(line, strItem)) {
							matches = true;
							break;
						}
					}
					if (!matches) {
						removedList.add(item);
					}
				} else {
					if (!strCell.equals(strItem)) {
						removedList.add(item);
					}
				}
				break;
			case NOTEQUALS:
				if (strCell.contains("\n")) {
					String[] lines = strCell.split("\n");
					boolean matches = false;
					for (String line : lines) {
						if (StringUtils.equals(line, strItem)) {
							matches = true;
							break;
						}
					}
					// NOTEQUALS removes the item when any single line equals the filter text.
					if (matches) {
						removedList.add(item);
					}
				} else {
					if (strCell.equals(strItem)) {
						removedList.add(item);
					}
				}
				break;
			case STARTSWITH:
				if (!strCell.startsWith(strItem)) {
					removedList.add(item);
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * removes all diacritics, trims leading or trailing space and converts to
	 * lowercase
	 * 
	 * @param input
	 * @return the normalized string, never null
	 */
	public String normalize(final String input)
	{
		// A null input becomes "", so the result is never null.
		String trimmed = StringUtils.trimToEmpty(input);
		// NFD splits accented letters into a base letter plus a combining mark, and the ASCII
		// filter drops the mark: "é" becomes "e". Letters with no ASCII decomposition, such as
		// "ß", are dropped entirely.
		final String normalizedValue = Normalizer.normalize(trimmed, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");
		// Lowercasing runs after the ASCII filter and uses the application locale, so its result
		// depends on that locale. The regex collapses two or more spaces into one ("a   b" becomes
		// "a b"); tabs are left as they are.
		return normalizedValue.toLowerCase(I18nManager.INSTANCE.getLocale()).replaceAll(" [ ]+", " ");
	}

	/**
	 * filters by the enum done
	 * 
	 * @param removedList
	 * @param filters
	 * @param item
	 * @param input
	 * @param ignoreSkip
	 */
	public <T> void filterEnumDoneValue(final List<T> removedList, final Collection<IFilterOperator<?>> filters, final T item, final boolean input, final boolean ignoreSkip)
	{
		List<T> singleRunRemovedList = new ArrayList<>();
		List<T> multiRunRemovedList = new ArrayList<>();
		for (IFilterOperator<?> elt : filters) {
			singleRunRemovedList.clear();
			// Each operator starts from a cleared list, so remove(item) in the single-operator
			// call never undoes an earlier operator's removal. The item is added once per
			// unfulfilled operator, and a fulfilled operator does not keep it.
			if (filterEnumDoneValue(singleRunRemovedList, elt, item, input, ignoreSkip)) {
				multiRunRemovedList.addAll(singleRunRemovedList);
			}
		}
		removedList.addAll(multiRunRemovedList);
	}

	/**
	 * fitlers by the enum done
	 * 
	 * @param removedList
	 * @param filter
	 * @param item
	 * @param input
	 * @param ignoreSkip
	 * @return false when the filter is fulfilled, otherwise true
	 */
	@SuppressWarnings("unchecked")
	public <T> boolean filterEnumDoneValue(final List<T> removedList, final IFilterOperator<?> filter, final T item, final boolean input, final boolean ignoreSkip)
	{
		if (IFilterOperator.Type.NONE == filter.getType()) {
			// no filter specified
			return true;
		} else if (!(filter.getValue() instanceof Enum)) {
			// no enum
			return true;
		} else {
			// With ignoreSkip true, every enum-valued operator adds the item, whatever its value
			// or the input. With ignoreSkip false, SKIPPED is always fulfilled and other values
			// need isDone() to equal input.
			if (EnumDone.SKIPPED == (EnumDone) filter.getValue()) {
				if (ignoreSkip == false) {
					// --> filter fulfilled
					removedList.remove(item);
					return false;
				} else {
					// ignorskip = true => filter not fulfilled
					removedList.add(item);
				}
			} else if (((EnumDone) filter.getValue()).isDone() != input) {
				// input is not equal filteroperator value => remove
				removedList.add(item);
			} else {
				if (ignoreSkip == false) {
					// --> allowed
					removedList.remove(item);
					return false;
				} else {
					// ignorskip = true => filter not fulfilled
					removedList.add(item);
				}
			}
			return true;
		}
	}

	/**
	 * filters the given cell data through the collection of filter operators. If the data doesn't
	 * match any of the filter operators it is added to the removed list
	 * 
	 * @param removedList
	 * @param filter
	 * @param cellData
	 * @param item
	 */
	public <T> void filterDateTimePointValue(final List<T> removedList, final Collection<IFilterOperator<?>> filter, final T item, final DateTimePoint cellData)
	{
		for (IFilterOperator<?> elt : filter) {
			// A NONE operator ends the whole loop, so operators after it are never applied.
			if (IFilterOperator.Type.NONE == elt.getType()) {
				break;
			}
			// An invalid or pre-epoch cell is added once and also ends the loop.
			if (cellData == null || cellData.getTimeInMillis() < 0 || cellData.getDate().isInvalid()) {
				removedList.add(item);
				break;
			}
			Date date = (Date) elt.getValue();
			Calendar calFilter = Calendar.getInstance();
			Calendar calCell = Calendar.getInstance();
			DatePoint datePoint = cellData.getDate();
			cellData.getTime();
			// Calendar months are zero-based, so DatePoint month 3 becomes Calendar.MARCH (2). The
			// time of day keeps the current clock value, but the year/day comparison ignores it.
			calCell.set(datePoint.getYear(), datePoint.getMonth() - 1, datePoint.getDay());
			calFilter.setTime(date);
			int di = dateCompare(calCell, calFilter, Calendar.YEAR, Calendar.DAY_OF_YEAR);
			switch (elt.getType()) {
			case EQUALS:
				if (di != 0) {
					removedList.add(item);
				}
				break;
			case NOTEQUALS:
				if (di == 0) {
					removedList.add(item);
				}
				break;
			case AFTER:
				if (di <= 0) {
					removedList.add(item);
				}
				break;
			case AFTERON:
				if (di < 0) {
					removedList.add(item);
				}
				break;
			case BEFORE:
				if (di >= 0) {
					removedList.add(item);
				}
				break;
			case BEFOREON:
				if (di > 0) {
					removedList.add(item);
				}
				break;
			default:
				break;
			}
		}
	}

}
