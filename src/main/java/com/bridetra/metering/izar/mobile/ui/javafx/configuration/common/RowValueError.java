/*
 * Mutable row of error values for one time point, with a dateTime flag that starts as true.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.common;

import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;

import java.util.LinkedHashMap;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
public final class RowValueError {

	private DateTimePoint dateTimePoint;
	private boolean dateTime = true;
	/**
	 * Error ids keep the order in which they were put.
	 */
	private Map<String, Object> errorIdToValue = new LinkedHashMap<>();

}
