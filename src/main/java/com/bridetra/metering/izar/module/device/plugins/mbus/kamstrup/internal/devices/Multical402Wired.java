/*
 * Handles wired MC402 meters with version byte 11 and corrects the main energy reading of cooling
 * frames. No frame layout is supplied: getFormatFrameDescription returns an empty list whatever
 * the type or config number. adaptSemantics acts only on frames whose medium byte equals the hex
 * string of 10 (0xa, the same value as the filter's third byte). For those frames it copies the
 * energy value, precision and unit of sub-device 3 onto the main source, first for the current
 * readings and then for each history entry, paired by index.
 */
package com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal.devices;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal.KamstrupDevicePluginException;
import com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal.com.KamstrupDibVibCombination;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.AbstractMeasurementData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementQuantity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementSource;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IMBusDevicePluginSPI;

import java.util.Collections;
import java.util.List;

import javax.measure.Quantity;
import javax.measure.Unit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Multical402Wired extends KamstrupHeatMeter {

	private static final Logger LOG = LoggerFactory.getLogger(Multical402Wired.class);
	public static final String METER_NAME = "MC402";
	private final static byte VERSION = 11;

	/**
	 * Computed once from the ENERGY description and used as the lookup key on both the main and
	 * the sub-device measurements.
	 */
	private static final String ENERGY_MAIN_SEMANTIC = new SemanticValueMBus(SemanticValueMBus.EnumDescription.ENERGY).getUid();

	public static final IMBusDevicePluginSPI.DeviceFilterMBus DEVICE_FILTER_COOLING_OUTLET = new IMBusDevicePluginSPI.DeviceFilterMBus(
			new HexString(KamstrupDevice.KAMSTRUP_MANUFACTURER_CODE),
			new HexString(new byte[]{VERSION}),
			new HexString(new byte[]{ (byte) 0xa})
		);
	
	@Override
	public List<KamstrupDibVibCombination> getFormatFrameDescription(String typeNo, String configNumber) throws KamstrupDevicePluginException {
		return Collections.emptyList();
	}

	@Override
	public <F extends AbstractFrameDescMBus> void rearrangeDueDateReadings(final AbstractReadingData<F, ISemanticValue> interpretedContent, final String typeNumber, final String configNumber) {
		// no adaption needed
	}

	@Override
	public <F extends AbstractFrameDescMBus> void adaptSemantics(final AbstractReadingData<F, ISemanticValue> interpretedContent) {
		//only wired cooling devices needs shifting
		//make sure this is cooling
		if (HexString.getString(new int[]{10}).equals(interpretedContent.getFrameDescription().getMediumByte())) {
			// Without a main source there is no uid from which to derive the sub-device, so the
			// whole adaptation is skipped.
			final MeasurementSource mainDeviceIdentifiable = interpretedContent.getMainMeasurementSource();
			if(mainDeviceIdentifiable != null) {
				// The sub-device 3 uid is derived from the main source's uid and is then used to
				// look up that sub-device's measurements in the same reading.
				final String subDevice3Uid = mainDeviceIdentifiable.getUid().createSubDeviceIdentifiable(3).getUid();
				final Measurement<ISemanticValue> mainUnitCurrent = interpretedContent.getMeasurementsCurrent(mainDeviceIdentifiable);
				final Measurement<ISemanticValue> subUnitCurrent = interpretedContent.getMeasurementsCurrent(subDevice3Uid);
				// Current readings are shifted only when both sides have one; if either is
				// missing, the main value is left untouched.
				if(mainUnitCurrent != null && subUnitCurrent != null) {
					final AbstractMeasurementData<ISemanticValue> mainDeviceEntry = mainUnitCurrent.getMeasurement(ENERGY_MAIN_SEMANTIC);
					final AbstractMeasurementData<ISemanticValue> subDeviceEntry = subUnitCurrent.getMeasurement(ENERGY_MAIN_SEMANTIC);
					shiftEnergyMain(mainDeviceEntry, subDeviceEntry);
				}
				final List<Measurement<ISemanticValue>> mainUnitDueCurrents = interpretedContent.getMeasurementsHistory(mainDeviceIdentifiable);
				final List<Measurement<ISemanticValue>> subUnitDueCurrents = interpretedContent.getMeasurementsHistory(subDevice3Uid);
				// History entries are paired by position. With three main entries and two
				// sub-device entries, indices 0 and 1 are copied and index 2 keeps its own value.
				if(!mainUnitDueCurrents.isEmpty() && !subUnitDueCurrents.isEmpty()) {
					for (int counter = 0; counter < mainUnitDueCurrents.size(); counter++) {
						final Measurement<ISemanticValue> mainUnitDueCurrent = mainUnitDueCurrents.get(counter);
						if(counter < subUnitDueCurrents.size()) {
							final Measurement<ISemanticValue> subUnitDueCurrent = subUnitDueCurrents.get(counter);
							final AbstractMeasurementData<ISemanticValue> mainDeviceEntry = mainUnitDueCurrent.getMeasurement(ENERGY_MAIN_SEMANTIC);
							final AbstractMeasurementData<ISemanticValue> subDeviceEntry = subUnitDueCurrent.getMeasurement(ENERGY_MAIN_SEMANTIC);
							shiftEnergyMain(mainDeviceEntry, subDeviceEntry);
						}
					}
				}
			}
		}
	}

	/**
	 * Overwrites the main entry in place with the sub-device's quantity, precision and unit.
	 * Nothing happens unless both entries are MeasurementQuantity instances, so a null or
	 * differently typed entry on either side leaves the main entry unchanged. Value and unit are
	 * copied together so that the main reading stays a consistent quantity.
	 */
	private void shiftEnergyMain(final AbstractMeasurementData<ISemanticValue> mainDeviceEntry, final AbstractMeasurementData<ISemanticValue> subDeviceEntry) {
		if(mainDeviceEntry instanceof MeasurementQuantity && subDeviceEntry instanceof MeasurementQuantity) {
			Quantity value = ((MeasurementQuantity)subDeviceEntry).getValue();
			((MeasurementQuantity)mainDeviceEntry).setValue(value);
			((MeasurementQuantity)mainDeviceEntry).setPrecision(((MeasurementQuantity)subDeviceEntry).getPrecision());
			Unit unit = ((MeasurementQuantity)subDeviceEntry).getUnit();
			((MeasurementQuantity)mainDeviceEntry).setUnit(unit);
		}
	}
}
