package com.bridetra.metering.izar.modules.sensor.status.interpreter.boundary;

import com.bridetra.metering.izar.modules.sensor.status.interpreter.control.CustomStatus;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.control.ManufacturerSpecificStatus;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.control.mbus.BridetraMeteringStatusByte;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.control.mbus.MbusErrorFlags;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.control.mbus.MbusErrorReport;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.control.mbus.MbusStatusByte;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.control.prios.PriosFrameStatus;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.control.prios.PriosScrFrameStatus;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.control.realdata.RealDataErrorReportStatus;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.DefaultStatusMappingsProvider;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.SensorStatusMapping;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.SensorType;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.StatusDefinition;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.StatusMappings;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.StatusSource;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Facade that builds the sensor types from the given mappings once and then creates status objects
 * for the different frame kinds.
 */
public class StatusInterpreter {

	private static final Logger LOG = LoggerFactory.getLogger(StatusInterpreter.class);

	/**
	 * Keyed by sensor type name; a later mapping with the same name replaces the earlier one.
	 */
	private final Map<String, SensorType> sensorTypeCache;

	/**
	 * Union of the category names of all mappings; duplicates collapse.
	 */
	private final Set<String> categoryNames;

	private final StatusSource priosDefaultStatusSource;
	private final StatusSource priosScrStatusSource;
	private final StatusSource rs232StatusSource;
	private final StatusSource ehzAlarmFrameStatusSource;

	/**
	 * <p>
	 * Constructor of the facade status interpreter class. It needs current sensor definitions to
	 * return sensor specific interpretations for given status bytes.
	 * 
	 * @param statusMappings the relevant status definitions
	 * @throws NullPointerException if {@code statusMappings} is {@code null}
	 */
	public StatusInterpreter(StatusMappings statusMappings) {
		this.sensorTypeCache = new HashMap<>();
		this.categoryNames = new HashSet<>();

		for (final SensorStatusMapping statusMapping : statusMappings.getSensorStatusMappings()) {
			final SensorType sensorType = new SensorType(statusMapping.getSensorTypeName());
			for (final StatusSource statusSource : statusMapping.getStatusSources()) {
				sensorType.addStatusSource(statusSource);
			}

			sensorTypeCache.put(sensorType.getName(), sensorType);

			categoryNames.addAll(statusMapping.getCategoryNames());
		}

		// These run only after the cache is filled, because assignIfPresent reads it; run earlier,
		// they would always take the defaults. rs232 and ehz_alarmframe use the same source name
		// but differ in sensor type.
		priosDefaultStatusSource = assignIfPresent("izar", StatusSource.Name.PRIOS_FRAME);
		priosScrStatusSource = assignIfPresent("scr", StatusSource.Name.PRIOS_SCR_FRAME);
		rs232StatusSource = assignIfPresent("rs232", StatusSource.Name.REAL_DATA_ERROR_REPORT_FRAME_STATUS);
		ehzAlarmFrameStatusSource = assignIfPresent("ehz_alarmframe", StatusSource.Name.REAL_DATA_ERROR_REPORT_FRAME_STATUS);
	}

	// Falls back to the default status source if the sensor type is not in the given mappings.
	private StatusSource assignIfPresent(String sensorTypename, StatusSource.Name statusSourcename) {
		// The default is taken only when the sensor type is absent. A present type's own lookup is
		// used even if that yields null.
		return sensorTypeCache.get(sensorTypename) == null ? DefaultStatusMappingsProvider.getDefaultStatusSource(sensorTypename, statusSourcename)
				: sensorTypeCache.get(sensorTypename).getStatusSource(statusSourcename);
	}

	/**
	 * @return The sensor type with the given name, or null if it is not known.
	 */
	public SensorType getSensorType(String name) {
		return sensorTypeCache.get(name);
	}

	/**
	 * @return The available category names. Will be not null.
	 */
	public Set<String> getCategoryNames() {
		// A copy, so callers cannot change the interpreter's set.
		return new HashSet<>(categoryNames);
	}

	/**
	 * <p>
	 * Returns the names of the exclusive and parallel status definitions of the given sensor type and status source.
	 *
	 * @param sensorTypeName sensor type name
	 * @param statusSource status source
	 * @return the sensor specific states, empty if the status source is {@code null} or unknown
	 */
	public Set<String> getSensorSpecificStates(String sensorTypeName, StatusSource.Name statusSource) {
		// The enum name is lowercased to form the lookup key, e.g. PRIOS_FRAME becomes
		// "prios_frame".
		return statusSource == null ? Collections.emptySet() : getSensorSpecificStates(sensorTypeName, statusSource.toString().toLowerCase());
	}

	/**
	 * <p>
	 * Returns the names of the exclusive and parallel status definitions of the given sensor type and status source.
	 *
	 * @param sensorTypeName sensor type name
	 * @param statusSourceName status source name
	 * @return the sensor specific states, empty if the sensor type or status source is unknown
	 */
	private Set<String> getSensorSpecificStates(String sensorTypeName, String statusSourceName) {

		final SensorType sensorType = sensorTypeCache.get(sensorTypeName);
		if (sensorType != null) {

			final StatusSource statusSource = sensorType.getStatusSource(statusSourceName);
			if (statusSource != null) {
				// A set, so a name in both the exclusive and the parallel list appears once. This
				// set is fresh and mutable, while the empty result below is immutable.
				final Set<String> sensorSpecificStatusNames = new HashSet<>();
				for (final StatusDefinition statusDefinition : statusSource.getExclusiveStatusDefs()) {
					sensorSpecificStatusNames.add(statusDefinition.getName());
				}
				for (final StatusDefinition statusDefinition : statusSource.getParallelStatusDefs()) {
					sensorSpecificStatusNames.add(statusDefinition.getName());
				}
				return sensorSpecificStatusNames;
			}
		}
		return Collections.emptySet();
	}

	public CustomStatus getStatus(String statusBytes, String statusSourceName) {
		return new CustomStatus(statusBytes, statusSourceName);
	}

	/**
	 * Static and independent of this interpreter's mappings; the SensorStatus interprets with its
	 * own interpreter.
	 */
	public static SensorStatus getSensorStatus(byte[] status, StatusSource statusSource) {
		return new SensorStatus(status, statusSource);
	}

	public ManufacturerSpecificStatus getManufacturerSpecificStatus(byte[] statusBytes, SensorType sensorType) {
		return new ManufacturerSpecificStatus(statusBytes, sensorType);
	}

	public MbusStatusByte getMbusStatusByte(byte statusByte, SensorType sensorType) {
		return new MbusStatusByte(statusByte, sensorType);
	}

	public BridetraMeteringStatusByte getBridetraMeteringStatusByte(byte statusByte, SensorType sensorType) {
		return new BridetraMeteringStatusByte(statusByte, sensorType);
	}

	public MbusErrorFlags getMbusErrorFlags(byte[] errorFlags, SensorType sensorType) {
		return new MbusErrorFlags(errorFlags, sensorType);
	}

	public MbusErrorReport getMbusErrorReport(byte[] errorCode, SensorType sensorType) {
		return new MbusErrorReport(errorCode, sensorType);
	}

	public PriosFrameStatus getPriosFrameStatus(byte[] status) {
		return new PriosFrameStatus(priosDefaultStatusSource, status);
	}

	/**
	 * @param status the status bytes
	 * @param sensorType may be {@code null}. Then the default PRIOS mapping will
	 *            be used.
	 * @return The status object for the given status bytes.
	 */
	public PriosFrameStatus getPriosFrameStatus(byte[] status, SensorType sensorType) {
		// Only a sensor type with its own "prios_frame" source is interpreted specifically.
		// Otherwise, including for null, the source resolved for "izar" is used.
		boolean isSensorSpecific = sensorType != null && sensorType.getStatusSource("prios_frame") != null;
		return isSensorSpecific ? new PriosFrameStatus(sensorType, status) : getPriosFrameStatus(status);
	}

	/**
	 * @param secondByteOfDataField second byte
	 * @return The status for the given byte.
	 */
	public PriosScrFrameStatus getPriosScrFrameStatus(byte secondByteOfDataField) {
		return new PriosScrFrameStatus(priosScrStatusSource, secondByteOfDataField);
	}

	public RealDataErrorReportStatus getRealDataErrorReportStatus(byte moduleType, byte[] status) {
		RealDataErrorReportStatus errorReportStatus;
		switch (moduleType) {
		// The cast is needed because byte is signed: 0x8A is 138 as an int, outside byte range,
		// and is matched as (byte) 0x8A, i.e. -118.
		case (byte) 0x8A:
			errorReportStatus = new RealDataErrorReportStatus(moduleType, status, ehzAlarmFrameStatusSource);
			break;
		// These five module types share the rs232 source.
		case 0x60:
		case 0x61:
		case 0x62:
		case 0x63:
		case 0x64:
			errorReportStatus = new RealDataErrorReportStatus(moduleType, status, rs232StatusSource);
			break;
		default:
			// Unknown module types still get an object, built without any status source.
			LOG.warn("The passed mudule type {} is not known. Status cannot be determined.", moduleType);
			errorReportStatus = new RealDataErrorReportStatus(moduleType, status);
			break;
		}
		return errorReportStatus;
	}
}
