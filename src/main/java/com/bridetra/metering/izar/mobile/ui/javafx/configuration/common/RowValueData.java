/*
 * Holds one row of measurement values with its time point, as a read-only list plus an index from
 * each value's id to that value, which getByUid uses for lookups.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.common;

import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.AbstractMeasurementData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class RowValueData {

	private final DateTimePoint dateTimePoint;
	private final boolean dateTime;
	private final List<AbstractMeasurementData<ISemanticValue>> valueList;
	/**
	 * Filled only in the constructor and keyed by getId, so a value with a null id stops
	 * construction with a NullPointerException.
	 */
	private final Map<String, AbstractMeasurementData<ISemanticValue>> uidToValueMap = new ConcurrentHashMap<>();

	public DateTimePoint getDateTimePoint() {
		return dateTimePoint;
	}

	public boolean isDateTime() {
		return dateTime;
	}

	public List<AbstractMeasurementData<ISemanticValue>> getValueList() {
		return valueList;
	}

	public RowValueData(final DateTimePoint dateTimePoint, final boolean dateTime,
			final List<AbstractMeasurementData<ISemanticValue>> valueList) {
		this.dateTimePoint = dateTimePoint;
		this.dateTime = dateTime;
		// The list is copied before it is wrapped, so later changes to the caller's list do not
		// show here.
		this.valueList = Collections.unmodifiableList(new ArrayList<>(valueList));

		for (final AbstractMeasurementData<ISemanticValue> value : valueList) {
			// If two values share an id, the later one wins in the map while the list keeps both.
			uidToValueMap.put(value.getId(), value);
		}
	}

	/**
	 * Returns null for an unknown id. A null id throws a NullPointerException. The caller names the measurement
	 * type it expects; a wrong type fails where the value is used.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public <T extends AbstractMeasurementData> T getByUid(final String id) {
		return (T) uidToValueMap.get(id);
	}
}
