package com.bridetra.metering.izar.module.readout.api.v1r0.bean.data;

import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.DeviceErrorDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumTsPrecision;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * This class stores a certain amount of {@link AbstractMeasurementData} objects in a
 * time ordered sequence. 
 *
 * @param <S> the semantic implementation for which this data is reported.
 */
@Keep
public class Measurement <S extends ISemanticValue> implements Iterable<AbstractMeasurementData<S>> {

	// - M E M B E R - V A R I A B L E S - - - - - - - - - - - - - - - - - - - - - - -

	private final Map<String, List<AbstractMeasurementData<S>>> measurementMap = new TreeMap<String, List<AbstractMeasurementData<S>>>();

	/**
	 * Every added data in insertion order, including data without an id. measurementMap indexes
	 * the same instances by getId(), sorted by id because it is a TreeMap.
	 */
	private final List<AbstractMeasurementData<S>> measurementValues = new LinkedList<AbstractMeasurementData<S>>();

	/**
	 * Duplicate states collapse according to DeviceErrorDesc equality.
	 */
	private final Set<DeviceErrorDesc> deviceStates = new HashSet<DeviceErrorDesc>();

	private boolean isDueDate = false;
	
	private boolean isLogValue = false;

	/**
	 * Starts as DATE_TIME; setTimePoint with an invalid time lowers it to DATE.
	 */
	private EnumTsPrecision tsPrecision = EnumTsPrecision.DATE_TIME;

	private DateTimePoint timePoint;
	
	/**
	 * Starts at 0 and changes only through increaseDateCounter.
	 */
	private int dateCounter;

	// - C O N S T R U C T O R S - - - - - - - - - - - - - - - - - - - - - - - - - - -

	public Measurement() {}

	/**
	 * Add a measurement data of any kind to the measurement. 
	 *
	 * @param data -  {@link AbstractMeasurementData} strongly typed to a specific kind of measurement
	 */
	public final void addMeasurement(final AbstractMeasurementData<? extends S> data) {
		// Null data is ignored.
		if (data != null) {
			// The cast only changes the type parameter; the same instance is stored in both
			// collections.
			@SuppressWarnings("unchecked")
			final AbstractMeasurementData<S> e = (AbstractMeasurementData<S>) data;

			this.measurementValues.add(e);

			// The id is taken once, at add time. A later setSemantic does not move the entry, and
			// removeMeasurement then looks under the new id.
			final String valueId = data.getId();
			// Data whose semantic uid is null goes only into measurementValues.
			if (valueId != null) {
				List<AbstractMeasurementData<S>> list = this.measurementMap.get(valueId);
				if (list == null) {
					list = new LinkedList<AbstractMeasurementData<S>>();
					list.add(e);
					this.measurementMap.put(valueId, list);
				}
				else {
					list.add(e);
				}
			}
		}
	}


	/**
	 * Remove the measurement's measurement data of any kind.
	 *
	 * @param data the measurement data to remove.
	 */
	public final void removeMeasurement(final AbstractMeasurementData<S> data) {
		if (data != null) {
			// Removes the first element equal to data from both structures. An id whose list
			// becomes empty is dropped, so getMeasurementIds lists only ids that still hold data.
			this.measurementValues.remove(data);

			final String valuerId = data.getId();
			if (valuerId != null) {
				final List<AbstractMeasurementData<S>> abstractMeasurementData = this.measurementMap.get(valuerId);
				if ((abstractMeasurementData != null) &&
					!abstractMeasurementData.isEmpty()) {
					abstractMeasurementData.remove(data);

					if (abstractMeasurementData.isEmpty()) {
						this.measurementMap.remove(valuerId);
					}
				}
			}
		}
	}

	/**
	 * Get all measurements.
	 *
	 * @return Data in form of a List of {@link AbstractMeasurementData}.
	 */
	@Deprecated
	public List<AbstractMeasurementData<S>> getAllMeasurement() {
		// Ordered by id, then by insertion within each id, unlike iterator(), which follows plain
		// insertion order. Data without an id is missing here.
		final List<AbstractMeasurementData<S>> ret = new ArrayList<>();
		for (final List<AbstractMeasurementData<S>> e : measurementMap.values()) {
			ret.addAll(e);
		}
		return ret;
	}
	
	public int getDateCounter() {
		return dateCounter;
	}

	/**
	 * Get the first measurement data for the given id. 
	 *
	 * @param id - A unique identifier as a string. See {@link ISemanticValue} uid
	 * @return the first measurement data for the requested id or <code>null</code>.
	 */
	public final AbstractMeasurementData<S> getMeasurement(final String id) {
		// Gives the earliest added data for the id, or null for an unknown id.
		final List<AbstractMeasurementData<S>> mes = measurementMap.get(id);
		return null != mes ? mes.get(0) : null;
	}

	/**
	 * Counts every added data, including data without an id.
	 */
	public int getMeasurementCount() {
		return this.measurementValues.size();
	}

	/**
	 * Get the ids of all measurement data.
	 *
	 * @return Snapshot of ids.
	 */
	public final Collection<String> getMeasurementIds() {
		// The copy is sorted by id and not affected by later changes.
		return new ArrayList<String>(this.measurementMap.keySet());
	}

	/**
	 * Retrieve the measurement values in a time ordered set of read-outs.
	 *
	 * @param id - A unique identifier as a string. See {@link ISemanticValue} uid
	 * @return Measurement data for specific id
	 */
	public final List<AbstractMeasurementData<S>> getMeasurements(final String id) {
		// Returns the internal list itself, or null for an unknown id; changes made through it do
		// not reach measurementValues.
		return this.measurementMap.get(id);
	}

	/**
	 * The reported device errors at time of readout.
	 *
	 * @return DeviceErrorDesc An unmodifiable set of {@link DeviceErrorDesc}.
	 */
	public Set<DeviceErrorDesc> getDeviceStates() {
		// A read-only view that still reflects states added later.
		return Collections.unmodifiableSet(this.deviceStates);
	}

	public void addDeviceState(final DeviceErrorDesc deviceStatus) {
		this.deviceStates.add(deviceStatus);
	}

	public void addAllDeviceStates(final List<DeviceErrorDesc> deviceStatesParam) {
		this.deviceStates.addAll(deviceStatesParam);
	}

	public DateTimePoint getTimePoint() {
		return this.timePoint;
	}

	public final void setTimePoint(final DatePoint timestamp) {
		setTimePoint(new DateTimePoint(timestamp, TimePoint.createInvalid()));
	}

	/**
	 * timestamp must not be null, since its time is read here. Precision is only ever lowered to
	 * DATE, so a valid time keeps whatever precision was set before.
	 */
	public final void setTimePoint(final DateTimePoint timestamp) {
		this.timePoint = timestamp;

		if (this.timePoint.getTime().isInvalid()) {
			this.tsPrecision = EnumTsPrecision.DATE;
		}
	}

	/**
	 * Takes the precision as given, whatever the validity of the time.
	 */
	public final void setTimePoint(final DateTimePoint timestamp, final EnumTsPrecision precision) {
		this.timePoint = timestamp;
		this.tsPrecision = precision;
	}

	public boolean isDueDate() {
		return this.isDueDate;
	}

	public void setDueDate(final boolean isDueDate) {
		this.isDueDate = isDueDate;
	}

	public boolean isLogValue() {
		return this.isLogValue;
	}

	public void setLogValue(final boolean isLogValue) {
		this.isLogValue = isLogValue;
	}

	public final EnumTsPrecision getTsPrecision() {
		return this.tsPrecision;
	}

	public final void setTsPrecision(final EnumTsPrecision tsPrecision) {
		this.tsPrecision = tsPrecision;
	}
	
	public void increaseDateCounter() {
		++dateCounter;
	}
	
	/**
	 * Iterator over native structure of all measurement data.
	 * @see java.lang.Iterable#iterator()
	 */
	@Override
	public Iterator<AbstractMeasurementData<S>> iterator() {
		// This is the internal list's iterator; removing through it does not update
		// measurementMap.
		return measurementValues.iterator();
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Output is the header line followed by "values=[a, b, ...]" in insertion order.
		final StringBuilder sb = getFirstMessageLine();
		sb.append("values=[");

		final Collection<String> values = new LinkedList<>();
		for (final AbstractMeasurementData<S> entry : this.measurementValues) {
			values.add(entry.toString());
		}
		sb.append(StringUtils.join(values, ", "));
		sb.append(']');

		return sb.toString();
	}

	public String toStringHumanReadable(final String indent) {
		final StringBuilder sb = getFirstMessageLine();
		sb.append(indent).append("values=[\n");

		final Collection<String> values = new LinkedList<>();
		for (final AbstractMeasurementData<S> entry : this.measurementValues) {
			values.add(indent + '\t' + entry.toString());
		}
		sb.append(StringUtils.join(values, ",\n"));
		sb.append("\n").append(indent).append("]\n");

		return sb.toString();
	}

	/**
	 * Prints "Date=<date>" for DATE precision and "Date/Time=<date> <time>" otherwise. The date
	 * part is left out when no time point is set, and the line always ends with "
	 * isDueDate=<flag>,\n".
	 */
	private StringBuilder getFirstMessageLine() {
		final StringBuilder sb = new StringBuilder();
		if (this.timePoint != null) {
			final DatePoint date = this.timePoint.getDate();
			if (this.tsPrecision == EnumTsPrecision.DATE) {
				sb.append("Date=").append(date);
			}
			else {
				final TimePoint time = this.timePoint.getTime();
				sb.append("Date/Time=").append(date).append(' ').append(time);
			}
		}
		sb.append(' ').append("isDueDate=").append(this.isDueDate).append(",\n");
		return sb;
	}
}
