/*
 * Answers unit and semantic queries for MIU LoRa values. It asks a caller-supplied
 * ILoraMetaDataProvider first and falls back to a built-in default whenever that answer is null.
 * The built-in default maps index readings to US gallons and flow rates to US gallons per minute.
 * It maps medium temperatures to Fahrenheit, each with a fixed exponent. It has no answer for
 * alarm data or sensor type names.
 */
package com.bridetra.metering.izar.module.device.plugin.lora.stella;

import com.bridetra.metering.izar.module.common.api.v1r0.common.Identifiable;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretCallable;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.callable.ILoraMetaDataProvider;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;

import tec.uom.se.unit.Units;

public class MiuMetaDataProvider implements ILoraMetaDataProvider {

	/**
	 * The fallback, which is always the built-in default.
	 */
	private final ILoraMetaDataProvider defaultMiuDataProvider;
	/**
	 * The first ILoraMetaDataProvider among the callbacks, or a second built-in default when none
	 * is found; in that case the fallback only repeats the same lookup.
	 */
	private ILoraMetaDataProvider callback;
 
	public MiuMetaDataProvider(final IInterpretCallable... callbacks) {
		this.defaultMiuDataProvider = new DefaultMiuMetaDataProvider();
		// Only the first matching callback is kept and later ones are ignored; with no callbacks
		// the loop does nothing.
		for (final IInterpretCallable callback : callbacks) {
			if (callback instanceof ILoraMetaDataProvider) {
				this.callback = (ILoraMetaDataProvider) callback;
				break;
			}
		}
		if (this.callback == null) {
			this.callback = new DefaultMiuMetaDataProvider();
		}
	}

	@Override
	public MeasurementValueDefinition getUnit(Identifiable key, Dimension dimension) {
		// Example: if the callback returns null for INDEX, the default supplies exponent -1 with
		// US gallons and VOLUME semantics.
		MeasurementValueDefinition retval = this.callback.getUnit(key, dimension);
		if (retval == null) {
			retval = this.defaultMiuDataProvider.getUnit(key, dimension);
		}
		return retval;
	}

	@Override
	public MeasurementValueDefinition getUnitAlarmData(long alarmCode, Identifiable caller) {
		// The default always returns null here, so the result is null whenever the callback has no
		// answer.
		MeasurementValueDefinition retval = this.callback.getUnitAlarmData(alarmCode, caller);
		if (retval == null) {
			retval = this.defaultMiuDataProvider.getUnitAlarmData(alarmCode, caller);
		}
		return retval;
	}

	@Override
	public String getSensorTypeName(Identifiable caller) {
		String retval = this.callback.getSensorTypeName(caller);
		if (retval == null) {
			retval = this.defaultMiuDataProvider.getSensorTypeName(caller);
		}
		return retval;
	}

	private static final class DefaultMiuMetaDataProvider implements ILoraMetaDataProvider {

		/**
		 * Exponents passed as the first argument of each MeasurementValueDefinition below.
		 */
		private static final int EXPONENT_ZERO = 0;
		private static final int TO_THE_POWER_OF_MINUS_ONE = -1;
		private static final int TO_THE_POWER_OF_MINUS_TWO = -2;

		@Override
		public MeasurementValueDefinition getUnit(Identifiable key, Dimension dimension) {
			MeasurementValueDefinition retval = null;

			// Dimensions without a case fall through to default and return null; a null dimension
			// makes the switch throw NullPointerException.
			switch (dimension) {

			case INDEX: {
				retval = new MeasurementValueDefinition(TO_THE_POWER_OF_MINUS_ONE, AdvUnits.US_GALLON,
						new SemanticValueMBus(SemanticValueMBus.EnumDescription.VOLUME));
			}
				break;
			// The plain and per-day variants share one definition, and maximum and minimum differ
			// only in the function field.
			case MAX_FLOW_RATE:
			case MAX_FLOW_RATE_PER_DAY: {
				retval = new MeasurementValueDefinition(TO_THE_POWER_OF_MINUS_TWO,
						AdvUnits.US_GALLON.divide(Units.MINUTE), new SemanticValueMBus(
								SemanticValueMBus.EnumDescription.VOLUME_FLOW, SemanticValueMBus.EnumFunctionField.MAX));
			}
				break;
			case MIN_FLOW_RATE:
			case MIN_FLOW_RATE_PER_DAY: {
				retval = new MeasurementValueDefinition(TO_THE_POWER_OF_MINUS_TWO,
						AdvUnits.US_GALLON.divide(Units.MINUTE), new SemanticValueMBus(
								SemanticValueMBus.EnumDescription.VOLUME_FLOW, SemanticValueMBus.EnumFunctionField.MIN));
			}
				break;
			case MAX_MEDIUM_TEMPERATURE: {
				retval = new MeasurementValueDefinition(EXPONENT_ZERO, AdvUnits.FAHRENHEIT, new SemanticValueMBus(
						SemanticValueMBus.EnumDescription.FLOW_TEMPERATURE, SemanticValueMBus.EnumFunctionField.MAX));
			}
				break;
			case AVG_MEDIUM_TEMPERATURE: {
				// The average is expressed as an INSTANT function field plus the AVR description
				// extension, with the two zero arguments passed as given.
				retval = new MeasurementValueDefinition(EXPONENT_ZERO, AdvUnits.FAHRENHEIT, new SemanticValueMBus(
						SemanticValueMBus.EnumDescription.FLOW_TEMPERATURE, SemanticValueMBus.EnumFunctionField.INSTANT,
						0, 0, SemanticValueMBus.EnumDescriptionExt.AVR));
			}
				break;
			case MIN_MEDIUM_TEMPERATURE: {
				retval = new MeasurementValueDefinition(EXPONENT_ZERO, AdvUnits.FAHRENHEIT, new SemanticValueMBus(
						SemanticValueMBus.EnumDescription.FLOW_TEMPERATURE, SemanticValueMBus.EnumFunctionField.MIN));
			}
				break;
			default:
			}

			return retval;
		}

		@Override
		public MeasurementValueDefinition getUnitAlarmData(long alarmCode, Identifiable caller) {
			return null;
		}

		@Override
		public String getSensorTypeName(Identifiable sensor) {
			return null;
		}

	}

}
