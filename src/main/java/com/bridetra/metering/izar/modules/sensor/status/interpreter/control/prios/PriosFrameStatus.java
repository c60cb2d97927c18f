/*
 * Decodes the first three data-field bytes of a PRIOS frame into alarm flags, a radio sending
 * interval and a residual lifetime, all fixed at construction. Flags with a matching name among
 * the source's parallel status definitions become a list of those definitions in
 * getSensorSpecificStates, via a name-keyed map built in the constructor. The general alarm,
 * random generator, radio interval, lifetime and submarine values are exposed only through
 * getters.
 */
package com.bridetra.metering.izar.modules.sensor.status.interpreter.control.prios;

import com.bridetra.metering.izar.modules.sensor.status.interpreter.boundary.SensorStatus;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.SensorType;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.StatusDefinition;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.StatusSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PriosFrameStatus extends SensorStatus {

	private static final Logger LOG = LoggerFactory.getLogger(PriosFrameStatus.class);

	public static final String PRIOS_FRAME = "prios_frame";

	private static final String PRIOS_LEAKAGE_CURRENTLY = "izar_is_leak";
	private static final String PRIOS_LEAKAGE_PREVIOUSLY = "izar_was_leak";
	private static final String PRIOS_SENSOR_FRAUD_CURRENTLY = "izar_is_manip_ele";
	private static final String PRIOS_SENSOR_FRAUD_PREVIOUSLY = "izar_was_manip_ele";
	private static final String PRIOS_MECHANICAL_FRAUD_CURRENTLY = "izar_is_manip_mec";
	private static final String PRIOS_MECHANICAL_FRAUD_PREVIOUSLY = "izar_was_manip_mec";
	private static final String PRIOS_METER_BLOCKED = "izar_blocked";
	private static final String PRIOS_BACKFLOW = "izar_backflow";
	private static final String PRIOS_UNDERFLOW = "izar_underflow";
	private static final String PRIOS_OVERFLOW = "izar_overflow";

	private static final int SENDING_INTERVAL = 4;

	private static final String TOO_FEW_BYTES_MESSAGE = "To determine the status of the PRIOS Frame at least byte 1, 2 and 3 of the Data Field must be passed.";

	/**
	 * Parallel status definitions keyed by name; a later definition with a duplicate name replaces
	 * the earlier one.
	 */
	private final Map<String, StatusDefinition> map = new HashMap<>();

	private final boolean generalAlarm;
	private final byte randomGenerator;
	private final int radioInterval;
	private final boolean leakageCurrently;
	private final boolean leakagePreviously;
	private final boolean meterBlocked;
	private final int residualLifetimeInHalfYears;
	private final boolean backflow;
	private final boolean underflow;
	private final boolean overflow;
	private final boolean submarine;
	private final boolean sensorFraudCurrently;
	private final boolean sensorFraudPreviously;
	private final boolean mechanicalFraudCurrently;
	private final boolean mechanicalFraudPreviously;

	/**
	 * Takes the source directly, so callers can supply it without a SensorType.
	 */
	public PriosFrameStatus(StatusSource statusSource, byte[] status) {
		super(status);
		this.statusSource = statusSource;

		// create mapping for parallel status
		Stream<StatusDefinition> stream = statusSource.getParallelStatusDefs().stream();
		// The map is filled before the length check, so a null statusSource throws
		// NullPointerException here whatever the bytes are.
		stream.forEach(statusDef -> map.put(statusDef.getName(), statusDef));

		// Fewer than three bytes is rejected; bytes beyond the third are ignored.
		if (status.length < 3) {
			LOG.error(TOO_FEW_BYTES_MESSAGE);
			throw new IllegalArgumentException(TOO_FEW_BYTES_MESSAGE);
		}

		byte byteNoOne = status[0];
		this.generalAlarm = (byteNoOne & 0x80) != 0;
		// Bits 6 to 4 are kept in place, not shifted down: 0x35 gives 0x30.
		this.randomGenerator = (byte) (byteNoOne & 0x70);
		// The low nibble n gives 2^n times 4: 0x03 gives 32, and the largest nibble, 15, gives
		// 131072.
		this.radioInterval = determineRadioSendingInterval(byteNoOne & 0x0f);

		byte byteNoTwo = status[1];
		this.leakageCurrently = (byteNoTwo & 0x80) != 0;
		this.leakagePreviously = (byteNoTwo & 0x40) != 0;
		this.meterBlocked = (byteNoTwo & 0x20) != 0;
		// Low five bits, so the value ranges from 0 to 31 half-years.
		this.residualLifetimeInHalfYears = byteNoTwo & 0x1F;

		byte byteNoThree = status[2];
		this.backflow = (byteNoThree & 0x80) != 0;
		this.underflow = (byteNoThree & 0x40) != 0;
		this.overflow = (byteNoThree & 0x20) != 0;
		// Decoded but never turned into a status definition.
		this.submarine = (byteNoThree & 0x10) != 0;
		this.sensorFraudCurrently = (byteNoThree & 8) != 0;
		this.sensorFraudPreviously = (byteNoThree & 4) != 0;
		this.mechanicalFraudCurrently = (byteNoThree & 2) != 0;
		this.mechanicalFraudPreviously = (byteNoThree & 1) != 0;
	}

	/**
	 * Looks up the source registered under "prios_frame"; a null sensor type throws
	 * NullPointerException.
	 */
	public PriosFrameStatus(SensorType sensorType, byte[] status) {
		this(sensorType.getStatusSource(PRIOS_FRAME), status);
	}

	private static int determineRadioSendingInterval(int octett) {
		// Math.pow returns a double; for nibble values 0 to 15 the cast to int is exact.
		return (int) Math.pow(2, octett) * SENDING_INTERVAL;
	}

	public boolean isGeneralAlarm() {
		return generalAlarm;
	}

	public byte getRandomGenerator() {
		return randomGenerator;
	}

	public int getRadioInterval() {
		return radioInterval;
	}

	public boolean isLeakageCurrently() {
		return leakageCurrently;
	}

	public boolean isLeakagePreviously() {
		return leakagePreviously;
	}

	public boolean isMeterBlocked() {
		return meterBlocked;
	}

	public int getResidualLifetimeInHalfYears() {
		return residualLifetimeInHalfYears;
	}

	public boolean isBackflow() {
		return backflow;
	}

	public boolean isUnderflow() {
		return underflow;
	}

	public boolean isOverflow() {
		return overflow;
	}

	public boolean isSubmarine() {
		return submarine;
	}

	public boolean isSensorFraudCurrently() {
		return sensorFraudCurrently;
	}

	public boolean isSensorFraudPreviously() {
		return sensorFraudPreviously;
	}

	public boolean isMechanicalFraudCurrently() {
		return mechanicalFraudCurrently;
	}

	public boolean isMechanicalFraudPreviously() {
		return mechanicalFraudPreviously;
	}

	@Override
	// provides the detected PRIOS states as status definitions
	public List<StatusDefinition> getSensorSpecificStates() {
		List<StatusDefinition> res = new ArrayList<StatusDefinition>();
		addStatusDefIf(leakageCurrently, PRIOS_LEAKAGE_CURRENTLY, res);
		addStatusDefIf(leakagePreviously, PRIOS_LEAKAGE_PREVIOUSLY, res);
		addStatusDefIf(meterBlocked, PRIOS_METER_BLOCKED, res);
		addStatusDefIf(backflow, PRIOS_BACKFLOW, res);
		addStatusDefIf(underflow, PRIOS_UNDERFLOW, res);
		addStatusDefIf(overflow, PRIOS_OVERFLOW, res);
		addStatusDefIf(sensorFraudCurrently, PRIOS_SENSOR_FRAUD_CURRENTLY, res);
		addStatusDefIf(sensorFraudPreviously, PRIOS_SENSOR_FRAUD_PREVIOUSLY, res);
		addStatusDefIf(mechanicalFraudCurrently, PRIOS_MECHANICAL_FRAUD_CURRENTLY, res);
		addStatusDefIf(mechanicalFraudPreviously, PRIOS_MECHANICAL_FRAUD_PREVIOUSLY, res);
		return res;
	}

	private void addStatusDefIf(boolean statusDetected, String name, List<StatusDefinition> detectedStates) {
		if (statusDetected) {
			// If no parallel definition has this name, the map lookup yields null and null is
			// added to the list.
			detectedStates.add(map.get(name));
		}
	}
}
