/*
 * Declares the abstract read side that each schema version's entities are adapted to, so later
 * code reads meter and sensor data the same way whatever the schema. Every wrapper takes its
 * source string once in the constructor and keeps it, while subclasses supply schema() and all the
 * data getters. The one concrete nested class, the sensor value pair, is immutable. The static
 * helper sets the date flag on a manual value for its caller.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.stream.read.wrapper;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.Wgs84Position;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.EnumIzarRawDataType;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarMeterData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.legacy.ManualTelegramValue;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;

import java.util.List;
import java.util.Map;

/**
 * The version independent view of the meter data and sensor data of a TI2 XML document. Each
 * schema version (V2R3Wrappers, V2R4Wrappers, V2R5Wrappers) adapts its own entities to these
 * wrappers, and MeterDataService turns them into izar meter data.
 */
public class HyTertiaryWrappers {

	/**
	 * The kind of the reception value of a meter data entry.
	 */
	public enum HyTertiaryReceptionValue {
		/**
		 * These are the same three names, in the same order, as DmReceptionValueType of V2R0 and
		 * V2R1, so a conversion by name() maps one to one.
		 */
		RSSI,
		RECEPTIONLEVEL,
		SNR
	}

	/**
	 * A manual value of dimension TIMEPOINT with a storage number above 0 is the due date of the
	 * values stored under that storage number, so its value is a date.
	 *
	 * @param value The manual telegram value.
	 */
	protected static void handleDueDateTimepointForManualData(final ManualTelegramValue value) {
		// Sets the flag unconditionally, so the caller must check the dimension and storage number
		// before calling.
		value.setDataIsDate(1);
	}

	/**
	 * The common part of all wrappers: the source (the gateway or device) the data came from.
	 */
	public abstract static class HyTertiaryWrapper {

		/**
		 * Final and set once, so the source never changes after construction; the constructor does
		 * not reject null.
		 */
		private final String source;

		protected HyTertiaryWrapper(final String source) {
			this.source = source;
		}

		public String getSource() {
			return source;
		}

		/**
		 * @return The schema version of the wrapped entity.
		 */
		public abstract EnumTi2Schema schema();
	}

	/**
	 * One meter data entry: radio or wired M-Bus data, a manual reading or custom data.
	 */
	public abstract static class HyTertiaryMeterDataWrapper extends HyTertiaryWrapper {

		protected HyTertiaryMeterDataWrapper(final String source) {
			super(source);
		}

		public abstract String getMb();

		public abstract String getRa();

		public abstract IzarMeterData getMan();

		public abstract HyTertiaryCustomMeterDataWrapper getCustom();

		public abstract Wgs84Position getGpsPosition();

		/**
		 * @return The time of the entry in milliseconds.
		 */
		public abstract Long getTime();

		public abstract Integer getModuleId();

		/**
		 * The reading comes as one Double, with getRecType giving its kind, unlike the sensor
		 * wrapper's separate getRssi and getSnr.
		 */
		public abstract Double getRecVal();

		public abstract HyTertiaryReceptionValue getRecType();

		public abstract String getAlm();

		public abstract Integer getPos();
	}

	/**
	 * The custom data block of a meter data entry.
	 */
	public abstract static class HyTertiaryCustomMeterDataWrapper extends HyTertiaryWrapper {

		protected HyTertiaryCustomMeterDataWrapper(final String source) {
			super(source);
		}

		public abstract List<String> getData();

		public abstract Map<String, String> getMetaData();

		public abstract String getType();
	}

	/**
	 * One sensor data entry with its values, manual readings and reception values.
	 */
	public abstract static class HyTertiarySensorDataWrapper extends HyTertiaryWrapper {

		protected HyTertiarySensorDataWrapper(final String source) {
			super(source);
		}

		public abstract List<HyTertiarySensorDataValueWrapper> getData();

		/**
		 * The wildcard type lets callers read IzarMeterData items but not add to the list, unlike
		 * the single getMan value of a meter data entry.
		 */
		public abstract List<? extends IzarMeterData> getMan();

		public abstract Map<String, String> getMetaData();

		public abstract Wgs84Position getGpsPosition();

		public abstract String getType();

		public abstract Integer getM();

		public abstract Double getRssi();

		public abstract EnumIzarRawDataType getT();

		public abstract Double getSnr();
	}

	/**
	 * One value of a sensor data entry: the hex data and its time in milliseconds.
	 */
	public static class HyTertiarySensorDataValueWrapper {

		private final String value;
		/**
		 * Boxed, so a value without a time can carry null here.
		 */
		private final Long ts;

		public HyTertiarySensorDataValueWrapper(final String value, final Long ts) {
			this.value = value;
			this.ts = ts;
		}

		public String getValue() {
			return value;
		}

		public Long getTs() {
			return ts;
		}
	}
}
