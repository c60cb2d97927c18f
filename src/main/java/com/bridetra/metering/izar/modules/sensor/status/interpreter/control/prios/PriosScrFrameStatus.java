/*
 * Interprets the second data-field byte of a PRIOS SCR frame, whose top three bits encode one
 * communication result. The constructor sets exactly one flag, and getSensorSpecificStates maps it
 * to the exclusive status definition of the same name, giving a one-element list.
 */
package com.bridetra.metering.izar.modules.sensor.status.interpreter.control.prios;

import com.bridetra.metering.izar.modules.sensor.status.interpreter.boundary.SensorStatus;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.StatusDefinition;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.StatusSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PriosScrFrameStatus extends SensorStatus {

	private static final String PRIOS_SCR_NO_ANSWER = "no_answer";
	private static final String PRIOS_SCR_COMMUNICATION_TIMEOUT = "communication_timeout";
	private static final String PRIOS_SCR_PROTOCOL_ERROR_ONE = "mbus_protocol";
	private static final String PRIOS_SCR_PROTOCOL_ERROR_TWO = "protocol_err2";
	private static final String PRIOS_SCR_PROTOCOL_ERROR_THREE = "protocol_err3";
	private static final String PRIOS_SCR_NO_ERROR = "no_error";
	
	private final Map<String, StatusDefinition> map = new HashMap<>();
	private boolean noError;
	private boolean noAswer;
	private boolean communicationTimeout;			
	private boolean protocolErrorOne;
	private boolean protocolErrorTwo;
	private boolean protocolErrorThree;
		
	public PriosScrFrameStatus(StatusSource statusSource, byte secondByteOfDataField) {
		// The single byte and the source go to SensorStatus; a null source then throws
		// NullPointerException in the loop below.
		super(new byte[] {secondByteOfDataField}, statusSource);
						
		// create mapping for exclusive status
		for(StatusDefinition statusDefinition : statusSource.getExclusiveStatusDefs()) {
			map.put(statusDefinition.getName(), statusDefinition);
		}	
		// Masking with 224 (0xE0) keeps bits 7 to 5; the cast to byte turns 0x80 into -128 and
		// 0xA0 into -96, which is why those cases are negative. For example 0xB5 masks to 0xA0 and
		// sets protocolErrorThree.
		byte maskedSecondByte = (byte) (secondByteOfDataField & 224);
		switch(maskedSecondByte) { // only the three upper bits are significant
			case 32 :
				noAswer = true;
				break;
			case 64 :
				communicationTimeout = true;
				break;
			case 96 :
				protocolErrorOne = true;
				break;
			case -128 :
				protocolErrorTwo = true;
				break;
			case -96 :
				protocolErrorThree = true;
				break;
			// Covers 0x00, 0xC0 and 0xE0, which all count as no error.
			default :
				noError = true;
				break;
		 }						
	}
			
	@Override
	public List<StatusDefinition> getSensorSpecificStates(){

		List<StatusDefinition> detectedStates = new ArrayList<>();
		addStatusDefinitionIf(noAswer, PRIOS_SCR_NO_ANSWER, detectedStates);
		addStatusDefinitionIf(communicationTimeout, PRIOS_SCR_COMMUNICATION_TIMEOUT, detectedStates);
		addStatusDefinitionIf(protocolErrorOne, PRIOS_SCR_PROTOCOL_ERROR_ONE, detectedStates);
		addStatusDefinitionIf(protocolErrorTwo, PRIOS_SCR_PROTOCOL_ERROR_TWO, detectedStates);
		addStatusDefinitionIf(protocolErrorThree, PRIOS_SCR_PROTOCOL_ERROR_THREE, detectedStates);
		addStatusDefinitionIf(noError, PRIOS_SCR_NO_ERROR, detectedStates);		
			
		return detectedStates;
	}

	private void addStatusDefinitionIf(boolean statusDetected, String name, List<StatusDefinition> detectedStates) {
		if(statusDetected) {
			// A name with no exclusive definition adds null to the list.
			detectedStates.add(map.get(name));
		}
	}
	
}
