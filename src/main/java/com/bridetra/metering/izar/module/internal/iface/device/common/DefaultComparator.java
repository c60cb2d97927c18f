/*
 * Orders values for sorting: nulls come first, then a chain of type checks picks a comparison from
 * the runtime types, falling back to Comparable when both objects share a class and logging an
 * error and returning 1 when nothing applies.
 */
package com.bridetra.metering.izar.module.internal.iface.device.common;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;

import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Generic, default object comparator, which supports the most well known types of compared {@link Object}s to be
 * compared.
 *
 */
public final class DefaultComparator implements Comparator<Object> {

	private static final Logger LOG = LoggerFactory.getLogger(DefaultComparator.class);

	@Override
	public int compare(final Object o1, final Object o2) {
		final int returnValue;
		// Null sorts before any non-null value, so null against 5 gives -1 and two nulls compare
		// as equal.
		if (o1 == null) {
			if (o2 == null) {
				returnValue = 0;
			} else {
				returnValue = -1;
			}
		} else if (o2 == null) {
			returnValue = 1;
		} else {
			returnValue = compareObjects(o1, o2);
		}
		return returnValue;
	}

	private static int compareObjects(final Object o1, final Object o2) {
		final int returnValue;
		if (o1 instanceof Boolean && o2 instanceof Boolean) {
			returnValue = Boolean.compare((Boolean) o1, (Boolean) o2);
		} else if (o1 instanceof Float && o2 instanceof Number) {
			returnValue = Float.compare((Float) o1, ((Number) o2).floatValue());
		} else if (o1 instanceof Double && o2 instanceof Number) {
			returnValue = Double.compare((Double) o1, ((Number) o2).doubleValue());
		} else if (o1 instanceof Integer && o2 instanceof Number) {
			returnValue = Integer.compare((Integer) o1, ((Number) o2).intValue());
		} else if (o1 instanceof Long && o2 instanceof Number) {
			returnValue = Long.compare((Long) o1, ((Number) o2).longValue());
		} else if (o1 instanceof DmNumber && o2 instanceof Number) {
			returnValue = Double.compare(((DmNumber) o1).doubleValue(), ((Number) o2).doubleValue());
		} else if (o1 instanceof Date && o2 instanceof Date) {
			final Calendar d1 = Calendar.getInstance();
			final Calendar d2 = Calendar.getInstance();
			d1.setTime((Date) o1);
			d2.setTime((Date) o2);
			// Both calendars are compared by their millisecond instants.
			returnValue = d1.compareTo(d2);
		} else if (o1 instanceof HexString && o2 instanceof HexString) {
			returnValue = ((HexString) o1).compareTo((HexString) o2);
		} else if (o1 instanceof TimePoint && o2 instanceof TimePoint) {
			final Calendar d1 = Calendar.getInstance();
			final Calendar d2 = Calendar.getInstance();
			d1.setTimeInMillis(((TimePoint) o1).getTimeInMillis());
			d2.setTimeInMillis(((TimePoint) o2).getTimeInMillis());
			returnValue = d1.compareTo(d2);
		} else if ((o1 instanceof Enum) && (o2 instanceof Enum)) {
			final String translation1 = ((Enum<?>) o1).name();
			final String translation2 = ((Enum<?>) o2).name();
			// Enums compare by constant name, ignoring case, not by declaration order, so
			// constants of different enum types can also be ordered.
			returnValue = translation1.compareToIgnoreCase(translation2);
		} else {
			final Class<?> class1 = o1.getClass();
			final Class<?> class2 = o2.getClass();
			// Both checks hold only when the two runtime classes are the same, so a subclass
			// against its parent falls through to the error branch.
			if (class2.isInstance(o1) && class1.isInstance(o2)) {
				if (Comparable.class.isInstance(o1) && Comparable.class.isInstance(o2)) {
					returnValue = ((Comparable<Object>) o1).compareTo(o2);
				} else {
					LOG.error("Uncomparable objects of unsupported type {} detected. Assume o1 > o2.", class1.getName());
					returnValue = 1;
				}
			} else {
				LOG.error("Could not compare Objects of different type: {} vs {}. Assume o1 > o2", o1, o2);
				returnValue = 1;
			}
		}
		return returnValue;
	}

}
