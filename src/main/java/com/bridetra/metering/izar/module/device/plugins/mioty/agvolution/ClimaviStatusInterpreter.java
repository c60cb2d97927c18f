/*
 * Turns a Climavi sensor status byte array into the list of matching status definitions. The
 * constructor takes the status source named climavi_sensor_status from the sensor type.
 * getSensorSpecificStates then hex-encodes the status bytes, indexes the source's definitions by
 * name, and tests bits 0 to 15. For each set bit it adds the definition whose name matches the
 * flag assigned to that bit. Bits above 15 are not examined.
 */
package com.bridetra.metering.izar.module.device.plugins.mioty.agvolution;

import com.bridetra.metering.izar.modules.sensor.status.interpreter.boundary.SensorStatus;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.SensorType;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.StatusDefinition;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClimaviStatusInterpreter extends SensorStatus {

	/**
	 * With a null sensor type, statusSource is not assigned here, yet getSensorSpecificStates
	 * reads it without a check.
	 */
	protected ClimaviStatusInterpreter(byte[] status, SensorType sensorType) {
		super(status);

		if (null != sensorType) {
			this.statusSource = sensorType.getStatusSource("climavi_sensor_status");
		}
	}

	/**
	 * Maps each set bit of the status (bit 0 = CHRG_TIME ... bit 15 = FDC0)
	 * to its status definition.
	 */
	@Override
	public List<StatusDefinition> getSensorSpecificStates() {
		String hexString = encodeUsingBigIntegerStringFormat(status);
		List<StatusDefinition> allSensorStates = this.statusSource.getStatusDefs();
		Map<String,Integer> sensorStateNameIdMap = new HashMap<>();

		// If two definitions share a name, the later index overwrites the earlier one in the map.
		for (int i = 0; i < allSensorStates.size(); i++) {
			sensorStateNameIdMap.put(allSensorStates.get(i).getName(), i);
		}

		List<StatusDefinition> detectedSensorStates = new ArrayList<>();
		// Bit numbers count from the least significant bit of the last byte, because the hex
		// string is read as a big-endian number. For example, status {0x00, 0x05} gives 0005, so
		// bits 0 and 2 select CHRG_TIME and RAIN.
		addStatusDefintion(detectedSensorStates, hexString, 0, allSensorStates, sensorStateNameIdMap, ClimaviStatus.CHRG_TIME.toString());
		addStatusDefintion(detectedSensorStates, hexString, 1, allSensorStates, sensorStateNameIdMap, ClimaviStatus.BAT.toString());
		addStatusDefintion(detectedSensorStates, hexString, 2, allSensorStates, sensorStateNameIdMap, ClimaviStatus.RAIN.toString());
		addStatusDefintion(detectedSensorStates, hexString, 3, allSensorStates, sensorStateNameIdMap, ClimaviStatus.TCN4b.toString());
		addStatusDefintion(detectedSensorStates, hexString, 4, allSensorStates, sensorStateNameIdMap, ClimaviStatus.TCN4a.toString());
		addStatusDefintion(detectedSensorStates, hexString, 5, allSensorStates, sensorStateNameIdMap, ClimaviStatus.TCN49.toString());
		addStatusDefintion(detectedSensorStates, hexString, 6, allSensorStates, sensorStateNameIdMap, ClimaviStatus.TCN48.toString());
		addStatusDefintion(detectedSensorStates, hexString, 7, allSensorStates, sensorStateNameIdMap, ClimaviStatus.BME77.toString());
		addStatusDefintion(detectedSensorStates, hexString, 8, allSensorStates, sensorStateNameIdMap, ClimaviStatus.BME76.toString());
		addStatusDefintion(detectedSensorStates, hexString, 9, allSensorStates, sensorStateNameIdMap, ClimaviStatus.L3.toString());
		addStatusDefintion(detectedSensorStates, hexString, 10, allSensorStates, sensorStateNameIdMap, ClimaviStatus.WIND.toString());
		addStatusDefintion(detectedSensorStates, hexString, 11, allSensorStates, sensorStateNameIdMap, ClimaviStatus.L1.toString());
		addStatusDefintion(detectedSensorStates, hexString, 12, allSensorStates, sensorStateNameIdMap, ClimaviStatus.FDC3.toString());
		addStatusDefintion(detectedSensorStates, hexString, 13, allSensorStates, sensorStateNameIdMap, ClimaviStatus.FDC2.toString());
		addStatusDefintion(detectedSensorStates, hexString, 14, allSensorStates, sensorStateNameIdMap, ClimaviStatus.FDC1.toString());
		addStatusDefintion(detectedSensorStates, hexString, 15, allSensorStates, sensorStateNameIdMap, ClimaviStatus.FDC0.toString());
		return detectedSensorStates;
	}

	public void addStatusDefintion(List<StatusDefinition> detected, String statusString, int bitToTest, List<StatusDefinition> allSensorStates,
			Map<String,Integer> sensorStateNameIdMap, String name) {
		// When the bit is set, the name must be a key of the map, because the Integer lookup is
		// unboxed to a list index.
		if (isSet(statusString, bitToTest)) {
			detected.add(allSensorStates.get(sensorStateNameIdMap.get(name)));
		}
	}

	/**
	 *
	 * @param hex      - string to check
	 * @param position - bit position
	 * @return true if set
	 */
	private static boolean isSet(String hex, int position) {
		// The string is parsed again for each of the sixteen calls. Hex digits alone give a
		// non-negative value, so testBit reads the plain bit pattern.
		BigInteger bigInt = new BigInteger(hex,16);
		return bigInt.testBit(position);
	}

	/** Formats the bytes as an upper-case hex string, two digits per byte. */
	private static String encodeUsingBigIntegerStringFormat(byte[] bytes) {
		BigInteger bigInt = new BigInteger(1, bytes);
		// The width is twice the byte count, so leading zero bytes stay as 00 pairs. For example,
		// {0x00, 0x05} formats as 0005 rather than 5.
		return String.format("%0" + (bytes.length << 1) + "X", bigInt);
	}

}
