/*
 * Pairs a literal status string with a status source looked up by name in a map shared by all
 * instances, and hands both to CustomStatusInterpreter. When no source is registered under the
 * name, the lookup yields null and getStates returns an empty list without calling the
 * interpreter.
 */
package com.bridetra.metering.izar.modules.sensor.status.interpreter.control;

import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.StatusDefinition;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.StatusSource;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomStatus {
	
	private final static Map<String, StatusSource> statusSources = new HashMap<>();
	
	private final CustomStatusInterpreter statusInterpreter;
	
	private final String statusValue;
	
	private final StatusSource statusSource;
	
	public CustomStatus(String status, String statusSourceName) {
		statusInterpreter = new CustomStatusInterpreter();
		statusValue = status;
		statusSource = statusSources.get(statusSourceName);
	}
	
	public List<StatusDefinition> getStates() {
		return statusSource == null ? Collections.emptyList() : statusInterpreter.interpretStatus(statusValue, statusSource);
	}
	
}
