package com.bridetra.metering.izar.modules.sensor.status.interpreter.control;

import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.StatusDefinition;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.StatusSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CustomStatusInterpreter {
	
	private static final Logger LOG = LoggerFactory.getLogger(CustomStatusInterpreter.class);
	
	/*
	 * A custom status is a String, not a bit string. It is compared literally with the values
	 * of the status definitions: every matching parallel definition and at most one matching
	 * exclusive definition are returned.
	 */
	public List<StatusDefinition> interpretStatus(String statusValue, StatusSource statusSource) {
		// get out early in specific cases
		if(statusValue == null || statusValue.isEmpty()) {
			return Collections.emptyList();
		}
		if(statusSource == null) {
			LOG.warn("There are is status source definition for the status {}", statusValue);
			return Collections.emptyList();
		}
		
		List<StatusDefinition> parallelStatusDefinitions = statusSource.getParallelStatusDefs();
		List<StatusDefinition> exclusiveStatusDefinitions = statusSource.getExclusiveStatusDefs();
		
		// With no definitions at all, nothing can match, and unlike the bit interpreter no unknown
		// state is added.
		if(parallelStatusDefinitions.isEmpty() && exclusiveStatusDefinitions.isEmpty()) {
			return Collections.emptyList();
		}
		
		List<StatusDefinition> detectedStatusDefinitions = new ArrayList<>();

		for(StatusDefinition parallelStatusDefinition : parallelStatusDefinitions) {
			String value = parallelStatusDefinition.getValue();
			// Matching is exact and case-sensitive. A definition whose value is null never
			// matches, because equals(null) is false.
			if(statusValue.equals(value)) {
				detectedStatusDefinitions.add(parallelStatusDefinition);
			}
		}
		
		// Exclusive definitions are checked in list order, so if several share the value only the
		// first one is returned.
		for(StatusDefinition exclusiveStatusDefinition : exclusiveStatusDefinitions) {
			String value = exclusiveStatusDefinition.getValue();
			if(statusValue.equals(value)) {
				detectedStatusDefinitions.add(exclusiveStatusDefinition);
				break; // only one exclusive status definition
			}
		}
		
		return detectedStatusDefinitions;
	}
	
}
