/*
 * Supplies a volume measurement definition for LoRa devices from metadata held per EUI-64 UID.
 * Callers fill that metadata through getStellaMetaInformation, and getUnit reads it back to build
 * the definition. Alarm data and sensor type names are not provided, so those methods return null.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.tour.read.callable;

import com.bridetra.metering.izar.module.common.api.v1r0.common.Identifiable;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.IzarEui64;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.callable.ILoraMetaDataProvider;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.measure.Unit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class LoraMetaDataProviderImpl implements ILoraMetaDataProvider {

	private static final Logger LOG = LoggerFactory.getLogger(LoraMetaDataProviderImpl.class);

	public static final LoraMetaDataProviderImpl INSTANCE = new LoraMetaDataProviderImpl();

	private final Map<String, Map<String, String>> stellaMetaInformation = new ConcurrentHashMap<>();

	private LoraMetaDataProviderImpl() {

	}

	/**
	 * Returns the live internal map, not a copy, so callers add or remove device metadata through
	 * it directly.
	 */
	public Map<String, Map<String, String>> getStellaMetaInformation() {
		return stellaMetaInformation;
	}

	@Override
	public MeasurementValueDefinition getUnit(Identifiable pIdentifier, Dimension pDimension) {

		// Any other dimension, or an identifier that is not an IzarEui64, gets null.
		if (pDimension == Dimension.INDEX && pIdentifier instanceof IzarEui64) {
			IzarEui64 eui64 = (IzarEui64) pIdentifier;
			String stellaUid = eui64.getEui64().getUid();

			// validate the expected data
			Map<String, String> stellaInformation = stellaMetaInformation.get(stellaUid);
			// A definition is built only when both the exponent and the unit string are present
			// for the UID.
			if (stellaInformation != null && stellaInformation.containsKey("IzarStellaVolumeExponent")
					&& stellaInformation.containsKey("IzarStellaVolumeUnit")) {
				try {
					// The stored text must be a plain integer, so "-3" gives an exponent of -3,
					// while "1.5" throws and leads to null.
					int exponent = Integer.parseInt(stellaInformation.get("IzarStellaVolumeExponent"));
					Unit<?> unit = AdvUnits.FORMATTER.parse(stellaInformation.get("IzarStellaVolumeUnit"));
					SemanticValueMBus semanticValue = new SemanticValueMBus(SemanticValueMBus.EnumDescription.VOLUME);
					// create the complete measurement value definition with volume exponent, the volume unit and the semantic value volume.
					return new MeasurementValueDefinition(exponent, unit, semanticValue);
				} catch (NumberFormatException e) {
					// After a bad exponent the method falls through and returns null instead of
					// failing.
					LOG.warn("Cannot parse number for stella unit volume exponent.", e);
				}
			}
		}
		return null;
	}

	@Override
	public MeasurementValueDefinition getUnitAlarmData(long pTimestamp, Identifiable pIdentifier) {
		// Always returns null, whatever timestamp or identifier is given.
		return null;
	}

	@Override
	public String getSensorTypeName(Identifiable pIdentifier) {
		// Always returns null, so no sensor type name is offered for any device.
		return null;
	}

}
