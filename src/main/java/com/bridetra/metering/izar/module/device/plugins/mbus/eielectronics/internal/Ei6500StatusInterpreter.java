/*
 * Turns a status byte array into states of the "smoke_detector_head_status" source. Each
 * Ei6500Status whose bit is set adds the StatusDefinition of the same name, and a three-bit field
 * of the third byte adds the matching Ei6500DistanceToObstacle state.
 */
package com.bridetra.metering.izar.module.device.plugins.mbus.eielectronics.internal;

import com.bridetra.metering.izar.modules.sensor.status.interpreter.boundary.SensorStatus;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.SensorType;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.StatusDefinition;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

public class Ei6500StatusInterpreter extends SensorStatus{
	public Ei6500StatusInterpreter (byte status[], final SensorType sensorType) {
		super(status);
		if (sensorType != null) {
			super.statusSource = sensorType.getStatusSource("smoke_detector_head_status");
		}
	}

	@Override
	public List<StatusDefinition> getSensorSpecificStates() {

		List<StatusDefinition> statusDefs = statusSource.getStatusDefs();
		// BitSet.valueOf numbers bits little-endian, so bit position n is bit n % 8 of status[n /
		// 8].
		BitSet statusBytes = BitSet.valueOf(status);
		List<StatusDefinition> detectedStates = new ArrayList<>();
		for (Ei6500Status statusToEvaluate : Ei6500Status.values()) {
			determineStatus(detectedStates, statusBytes, statusDefs, statusToEvaluate);
		}

		// distance to obstacle is encoded in bits 4-6 of the third byte
		byte obstacleDistanceBytes = (byte) ((status[2] & 0x70) >> 4);
		// For example, status[2] = 0x35 masks to 0x30 and shifts to 3, which is compared with each
		// distance's bit pattern.
		for (Ei6500DistanceToObstacle distanceToEvaluate : Ei6500DistanceToObstacle.values()) {
			determineDistanceToObstacle(statusDefs, detectedStates, obstacleDistanceBytes, distanceToEvaluate);
		}
		
		return detectedStates;
	}

	private static void determineDistanceToObstacle(List<StatusDefinition> statusDefs, List<StatusDefinition> detectedStates, byte obstacleDistanceBytes, Ei6500DistanceToObstacle distanceToEvaluate) {
		// Only the first definition with a matching name is added; a name with no definition adds
		// nothing.
		if (distanceToEvaluate.getBitSet() == obstacleDistanceBytes) {
			for (StatusDefinition statusDef : statusDefs) {
				if (statusDef.getName().equals(distanceToEvaluate.getStatus())) {
					detectedStates.add(statusDef);
					break;
				}
			}
		}
	}

	private static void determineStatus(List<StatusDefinition> detectedStates, BitSet statusBitSet,
			List<StatusDefinition> statusDefinitions, Ei6500Status statusToEvaluate) {
		// Flags are handled the same way: a set bit adds the first definition with the flag's
		// name.
		if (statusBitSet.get(statusToEvaluate.getBitPosition())) {
			for (StatusDefinition statusDefinition : statusDefinitions) {
				if (statusDefinition.getName().equals(statusToEvaluate.getStatus())) {
					detectedStates.add(statusDefinition);
					break;
				}
			}
		}
	}
}
