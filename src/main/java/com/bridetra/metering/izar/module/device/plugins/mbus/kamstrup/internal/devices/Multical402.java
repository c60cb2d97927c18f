/*
 * Selects the frame layout for MC402 meters whose frames carry version byte 25, using the
 * communication module number encoded in the device's type number. getFormatFrameDescription
 * parses the type number through extractCommunicationModuleNumber and looks the result up in
 * MC402CommunicationModule. After a reading has been interpreted, adaptSemantics walks its
 * measurements and replaces two numeric entries with accumulated volume-temperature product
 * quantities. rearrangeDueDateReadings leaves readings unchanged.
 */
package com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal.devices;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal.KamstrupDevicePluginException;
import com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal.com.DibVibCombination;
import com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal.com.KamstrupDibVibCombination;
import com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal.com.heat.MC402CommunicationModule;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.AbstractMeasurementData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementNumber;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementQuantity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementSource;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticStrImpl;
import com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IMBusDevicePluginSPI;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tec.uom.se.unit.Units;

public class Multical402 extends KamstrupHeatMeter{

	private static final Logger LOG = LoggerFactory.getLogger(Multical402.class);
	public static final String METER_NAME = "MC402";
	
	private final static byte VERSION = 25; //0x19
	
	/**
	 * Both filters share the manufacturer code and VERSION byte and differ only in their third
	 * byte: 0x4 here and 0xc in the outlet filter below.
	 */
	public static final IMBusDevicePluginSPI.DeviceFilterMBus DEVICE_FILTER_HEAT_INLET = new IMBusDevicePluginSPI.DeviceFilterMBus(
			new HexString(KamstrupDevice.KAMSTRUP_MANUFACTURER_CODE),
			new HexString(new byte[]{VERSION}),
			new HexString(new byte[]{ (byte) 0x4})
			);

	public static final IMBusDevicePluginSPI.DeviceFilterMBus DEVICE_FILTER_HEAT_OUTLET = new IMBusDevicePluginSPI.DeviceFilterMBus(
			new HexString(KamstrupDevice.KAMSTRUP_MANUFACTURER_CODE),
			new HexString(new byte[]{VERSION}),
			new HexString(new byte[]{ (byte) 0xc})
		);
	
	/**
	 * Returns the DIB/VIB list of the module named by the type number; configNumber is ignored. A
	 * malformed type number already fails in the extraction with an unchecked
	 * IllegalArgumentException, so only a well-formed but unknown module number reaches the
	 * checked exception.
	 */
	@Override
	public List<KamstrupDibVibCombination> getFormatFrameDescription(final String typeNo, final String configNumber)
			throws KamstrupDevicePluginException {
		
		Integer communicationModuleNumber = extractCommunicationModuleNumber(typeNo);
		MC402CommunicationModule module = MC402CommunicationModule.getByModuleNumber(communicationModuleNumber);
		if(module==null){
			throw new KamstrupDevicePluginException("There is no communication module defined for the passed communication module number: " + communicationModuleNumber);
		}
		
		return module.getKamstrupDibVibCombinations();
	}
	
	

	@Override
	public <F extends AbstractFrameDescMBus> void rearrangeDueDateReadings(final AbstractReadingData<F, ISemanticValue> interpretedContent, final String typeNumber, final String configNumber) {
		// no adaption needed
	}

	/**
	 * Extracts the communication module number from the passed typeNumber.<br/>
	 * <b>Note:</b> The type no. has to have a minimum size of 12 characters.
	 * 
	 * @param typeNumber
	 *            The type number, from wich to extract the communication
	 *            module number.
	 * @return Returns the extracted communication module number as an integer
	 */
	private static Integer extractCommunicationModuleNumber(final String typeNumber) {
		// Requiring at least twelve characters keeps both substring calls below within bounds; a
		// null or shorter value is logged and rejected.
		if (typeNumber == null || typeNumber.length() < 12) {
			String errorMessage = "The passed typeNo (" + typeNumber + ") in invalid.";
			LOG.error(errorMessage);
			throw new IllegalArgumentException(errorMessage);
		}
		Integer retVal = null;
		try {
			// Type numbers starting with "402W" hold the module number two positions further
			// right: "402W12340000" takes characters 6 and 7, "34", giving 34, whereas
			// "40260512ABCD" takes characters 4 and 5, "05", giving 5.
			if(typeNumber.startsWith("402W")){
				retVal = Integer.valueOf(typeNumber.substring(6, 8));
			}
			else{
				retVal = Integer.valueOf(typeNumber.substring(4, 6));
			}
		} catch (NumberFormatException e) {
			String errorMessage = "The passed typeNo (" + typeNumber + ") is invalid.";
			LOG.error(errorMessage, e);
			throw new IllegalArgumentException(errorMessage, e);
		}
		return retVal;
	}
	
	/**
	 * Converts entries in place in every Measurement of each source's measurements map;
	 * measurements without these entries are left as they are.
	 */
	@Override
	public <F extends AbstractFrameDescMBus> void adaptSemantics(final AbstractReadingData<F, ISemanticValue> interpretedContent) {
		for (MeasurementSource measurementSource : interpretedContent.getMeasurementSources()) {
			for (Measurement<ISemanticValue> measurement : interpretedContent.getMeasurementsMap(measurementSource).values()) {
				// The entry stored under the H_C_A_DATA_ERROR_CODE semantic is converted only if
				// it is a MeasurementNumber; a missing entry is null and fails the instanceof
				// test.
				AbstractMeasurementData<ISemanticValue> measurementE8 = measurement.getMeasurement(DibVibCombination.H_C_A_DATA_ERROR_CODE.getSemanticValueMBus().getUid());
				if (measurementE8 instanceof MeasurementNumber){

					Number value = ((MeasurementNumber) measurementE8).getValue();
					// The raw number is kept without scaling, with 0 as the second constructor
					// argument and cubic metre times degree Celsius as the unit.
					MeasurementQuantity<?, ISemanticValue> newMeasurementEntry = new MeasurementQuantity<>(value, 0, Units.CUBIC_METRE.multiply(Units.CELSIUS));
					newMeasurementEntry.setSemantic(new SemanticStrImpl("volume_inlet_temperature_product.accumulated", "volume_inlet_temperature_product.accumulated"));
					// The original entry is removed before the new one is added, so the
					// measurement does not keep both the error-code form and the converted form.
					measurement.removeMeasurement(measurementE8);
					measurement.addMeasurement(newMeasurementEntry);
					
				}
				
				// Same conversion for the entry under the reserved error-code semantic, which
				// becomes the outlet volume-temperature product.
				AbstractMeasurementData<ISemanticValue> measurementE9 = measurement.getMeasurement(DibVibCombination.H_C_A_DATA_ERROR_CODE_RESERVED.getSemanticValueMBus().getUid());
				if (measurementE9 instanceof MeasurementNumber){

					Number value = ((MeasurementNumber) measurementE9).getValue();
					MeasurementQuantity<?, ISemanticValue> newMeasurementEntry = new MeasurementQuantity<>(value, 0, Units.CUBIC_METRE.multiply(Units.CELSIUS));
					newMeasurementEntry.setSemantic(new SemanticStrImpl("volume_outlet_temperature_product.accumulated", "volume_outlet_temperature_product.accumulated"));
					measurement.removeMeasurement(measurementE9);
					measurement.addMeasurement(newMeasurementEntry);
					
				}
				
			}
			
			
		}
		
		
	}
	
}
