/*
 * Merges the energy readings of a Kamstrup base-module meter that holds a heat unit and a cooling
 * unit. adaptSemantics takes the main measurement source and derives the cooling unit's identifier
 * as sub device 3 of it. It then passes the current reading of both units, and each index-paired
 * due-date reading, to shiftEnergyMain. That method copies the cooling energy's value, precision
 * and unit into the main entry when the cooling number is larger. The frame description and
 * due-date rearrangement hooks do nothing for this device, and the public filters select which
 * frames it handles.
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

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

import javax.measure.Quantity;
import javax.measure.Unit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This device represents a Kamstrup meter with a base module version 07 or 0F.
 * The device is able to measure and report heat and cooling.
 * The main energy value is taken from whichever of the two units
 * reports the larger value.
 */
public class MulticalBaseModule extends KamstrupHeatMeter {

	/**
	 * Base module versions named in the class description, used as the second field of the device
	 * filters below.
	 */
	private static final byte BASE_MODULE_07 = 0x07;
	private static final byte BASE_MODULE_0F = 0x0F;
	
	/**
	 * Energy entries are looked up under this one semantic UID in both units, so a unit without an
	 * entry under it never takes part in a shift.
	 */
	private static final String ENERGY_MAIN_SEMANTIC = new SemanticValueMBus(SemanticValueMBus.EnumDescription.ENERGY).getUid();
	
	/**
	 * Each filter pairs the Kamstrup manufacturer code with a base module version and a third
	 * one-byte value, giving two filters for version 07 and three for version 0F.
	 */
	public static final IMBusDevicePluginSPI.DeviceFilterMBus DEVICE_FILTER_BASE_MODULE_07_HEAT = new IMBusDevicePluginSPI.DeviceFilterMBus(new HexString(KAMSTRUP_MANUFACTURER_CODE), new HexString(new byte[] { BASE_MODULE_07 }), new HexString(new byte[] { 0x04 }));
	public static final IMBusDevicePluginSPI.DeviceFilterMBus DEVICE_FILTER_BASE_MODULE_07_HEAT_INLET = new IMBusDevicePluginSPI.DeviceFilterMBus(new HexString(KAMSTRUP_MANUFACTURER_CODE), new HexString(new byte[] { BASE_MODULE_07 }), new HexString(new byte[] { 0x0C }));
	public static final IMBusDevicePluginSPI.DeviceFilterMBus DEVICE_FILTER_BASE_MODULE_0F_HEAT = new IMBusDevicePluginSPI.DeviceFilterMBus(new HexString(KAMSTRUP_MANUFACTURER_CODE), new HexString(new byte[] { BASE_MODULE_0F }), new HexString(new byte[] { 0x04 }));
	public static final IMBusDevicePluginSPI.DeviceFilterMBus DEVICE_FILTER_BASE_MODULE_0F_COOLING_INLET = new IMBusDevicePluginSPI.DeviceFilterMBus(new HexString(KAMSTRUP_MANUFACTURER_CODE), new HexString(new byte[] { BASE_MODULE_0F }), new HexString(new byte[] { 0x0B }));
	public static final IMBusDevicePluginSPI.DeviceFilterMBus DEVICE_FILTER_BASE_MODULE_0F_COOLING_OUTLET = new IMBusDevicePluginSPI.DeviceFilterMBus(new HexString(KAMSTRUP_MANUFACTURER_CODE), new HexString(new byte[] { BASE_MODULE_0F }), new HexString(new byte[] { 0x0A }));

	private static final Logger LOG = LoggerFactory.getLogger(MulticalBaseModule.class);
	
	/**
	 * Returns an empty list for every type and configuration number, so no DIB/VIB combinations
	 * are described for this sub unit.
	 */
	@Override
	public List<KamstrupDibVibCombination> getFormatFrameDescription(String typeNumber, String configNumber) throws KamstrupDevicePluginException {
		return Collections.emptyList();
	}

	@Override
	public <F extends AbstractFrameDescMBus> void rearrangeDueDateReadings(AbstractReadingData<F, ISemanticValue> interpretedContent, String typeNumber, String configNumber) {
		// nothing to do for base module sub unit	
	}
	
	/**
	 * Does nothing when the content has no main measurement source, because the cooling identifier
	 * can only be derived from it.
	 */
	@Override
	public <F extends AbstractFrameDescMBus> void adaptSemantics(AbstractReadingData<F, ISemanticValue> interpretedContent) {
		MeasurementSource mainEnergyUnitMeasurementSource = interpretedContent.getMainMeasurementSource();
		
		if (mainEnergyUnitMeasurementSource != null) {
			// Sub device index 3 of the main source identifies the cooling unit, and its
			// measurements are looked up by this UID string rather than by a MeasurementSource.
			String coolingMeasurementDeviceIdentifier = mainEnergyUnitMeasurementSource.getUid().createSubDeviceIdentifiable(3).getUid();
			/*
			 * as we have two devices in one meter we may have to shift measures between the two
			 */
			Measurement<ISemanticValue> mainEnergyCurrentMeasurement = interpretedContent.getMeasurementsCurrent(mainEnergyUnitMeasurementSource);
			Measurement<ISemanticValue> coolingCurrentMeasurement = interpretedContent.getMeasurementsCurrent(coolingMeasurementDeviceIdentifier);
			// The current values are compared only when both units have a current measurement, so
			// a missing one on either side leaves the main value unchanged.
			if (mainEnergyCurrentMeasurement != null && coolingCurrentMeasurement != null) {
				AbstractMeasurementData<ISemanticValue> energyCurrentMainUnit = mainEnergyCurrentMeasurement.getMeasurement(ENERGY_MAIN_SEMANTIC);
				AbstractMeasurementData<ISemanticValue> energyCurrentCoolingUnit = coolingCurrentMeasurement.getMeasurement(ENERGY_MAIN_SEMANTIC);

				shiftEnergyMain(energyCurrentMainUnit, energyCurrentCoolingUnit);
			}
			
			List<Measurement<ISemanticValue>> mainEnergyDueDatemeasurements = interpretedContent.getMeasurementsHistory(mainEnergyUnitMeasurementSource);
			List<Measurement<ISemanticValue>> coolingDueDatemeasurements = interpretedContent.getMeasurementsHistory(coolingMeasurementDeviceIdentifier);
			
			// History lists are paired by index, and both must be non-null because isEmpty is
			// called on them directly. For example, with 13 main and 12 cooling entries, pairs 0
			// to 11 are compared and main entry 12 is left as read; extra cooling entries are
			// never visited.
			if (!mainEnergyDueDatemeasurements.isEmpty() && !coolingDueDatemeasurements.isEmpty()) {
				for (int i = 0; i < mainEnergyDueDatemeasurements.size(); i++) {
					Measurement<ISemanticValue> energyMainUnitMeasurement = mainEnergyDueDatemeasurements.get(i);
					if (i < coolingDueDatemeasurements.size()) {
						Measurement<ISemanticValue> energyCoolingUnitMeasurement = coolingDueDatemeasurements.get(i);
						
						// getMeasurement may yield null here, and a null fails the instanceof
						// check in shiftEnergyMain, so that pair is skipped.
						AbstractMeasurementData<ISemanticValue> energyCurrentMainUnit = energyMainUnitMeasurement.getMeasurement(ENERGY_MAIN_SEMANTIC);
						AbstractMeasurementData<ISemanticValue> energyCurrentCoolingUnit = energyCoolingUnitMeasurement.getMeasurement(ENERGY_MAIN_SEMANTIC);
						shiftEnergyMain(energyCurrentMainUnit, energyCurrentCoolingUnit);
					}
				}
			}
		}
	}
	
	/**
	 * Changes the main unit's entry in place and never changes the cooling entry. On a tie the
	 * heat value stays, and the cooling value wins only when strictly larger.
	 */
	private void shiftEnergyMain(AbstractMeasurementData<ISemanticValue> energyCurrentMainUnit, AbstractMeasurementData<ISemanticValue> energyCurrentCoolingUnit) {
		// only MeasurementQuantity are expected
		if (energyCurrentMainUnit instanceof MeasurementQuantity && energyCurrentCoolingUnit instanceof MeasurementQuantity) {
			@SuppressWarnings("unchecked")
			Quantity energyMainUnitValue = ((MeasurementQuantity)energyCurrentMainUnit).getValue();
			@SuppressWarnings("unchecked")
			Quantity energyCoolingUnitValue = ((MeasurementQuantity)energyCurrentCoolingUnit).getValue();
			
			// Both numbers go through double into BigDecimal and are compared as they stand,
			// without converting units first.
			BigDecimal bdMainValue = BigDecimal.valueOf(energyMainUnitValue.getValue().doubleValue());
			// For example, main 120.5 and cooling 130.0 give compareTo > 0, so the main entry
			// takes 130.0 with the cooling precision and unit, while main 130.0 against cooling
			// 120.5 keeps the main entry untouched.
			BigDecimal bdCoolingValue = BigDecimal.valueOf(energyCoolingUnitValue.getValue().doubleValue());
			
			// if because of rounding errors the bd values are equal we keep the one from the Heat unit
			if (bdCoolingValue.compareTo(bdMainValue) > 0) {
				((MeasurementQuantity)energyCurrentMainUnit).setValue(energyCoolingUnitValue);
				((MeasurementQuantity)energyCurrentMainUnit).setPrecision(((MeasurementQuantity)energyCurrentCoolingUnit).getPrecision());
				// reassign the unit of the cooling energy
				@SuppressWarnings("unchecked")
				Unit unit = ((MeasurementQuantity)energyCurrentCoolingUnit).getUnit();
				((MeasurementQuantity)energyCurrentMainUnit).setUnit(unit);
				
			}
		}
	}
}
