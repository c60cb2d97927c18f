/*
 * Selects the frame layout for MC403 meters with version byte 52 from the communication module
 * number held in the last two characters of the type number, looked up in HeatCommunicationModule.
 * After interpretation, adaptSemantics converts three manufacturer-specific string entries: two
 * become accumulated volume-temperature product quantities and one becomes an error-flags number.
 * Unlike Multical402, an unknown module number is reported as an unchecked
 * IllegalArgumentException. rearrangeDueDateReadings changes nothing.
 */
package com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal.devices;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal.com.DibVibCombination;
import com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal.com.KamstrupDibVibCombination;
import com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal.com.heat.HeatCommunicationModule;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.AbstractMeasurementData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementNumber;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementQuantity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementSource;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementString;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticStrImpl;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IMBusDevicePluginSPI;

import java.util.List;

import javax.measure.Unit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tec.uom.se.unit.Units;

public class Multical403 extends KamstrupHeatMeter{

	private static final Logger LOG = LoggerFactory.getLogger(Multical403.class);
	public static final String METER_NAME = "MC403";
	
	private final static byte VERSION = 52; //0x34
	
	/**
	 * Shared suffix for both rejection messages in extractCommunicationModuleNumber.
	 */
	private static final String IS_INVALID = ") is invalid.";

	/**
	 * As in Multical402, the two filters differ only in their third byte: 0x4 here and 0xc for the
	 * outlet filter.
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
	 * Only the type number selects the list; configNumber is ignored.
	 */
	@Override
	public List<KamstrupDibVibCombination> getFormatFrameDescription(final String typeNo, final String configNumber){

		// The Integer returned by the extraction is unboxed here; it cannot be null because every
		// failing path in the extraction throws.
		int communicationModuleNumber = extractCommunicationModuleNumber(typeNo);
		HeatCommunicationModule module = HeatCommunicationModule.getByModuleNumber(communicationModuleNumber);
		if(module==null){
			String errorMessage = "There is no communication module defined for the passed communication module number: " + communicationModuleNumber;
			LOG.error(errorMessage);
			throw new IllegalArgumentException(errorMessage);
		}
		
		return module.getKamstrupDibVibCombinations();
	}
	
	

	@Override
	public <F extends AbstractFrameDescMBus> void rearrangeDueDateReadings(final AbstractReadingData<F, ISemanticValue> interpretedContent, final String typeNumber, final String configNumber) {
		// no adaption needed
		
	}

	/**
	 * Extracts the communication module number from the passed typeNumber.<br/>
	 * <b>Note:</b>The last 2 digits of the type No. represent the communication module number.
	 * 
	 * @param typeNumber
	 *            The type number, from wich to extract the communication
	 *            module number.
	 * @return Returns the extracted communication module number as an integer
	 */
	private static Integer extractCommunicationModuleNumber(final String typeNumber) {
		// A null value or one shorter than three characters is logged and rejected before
		// substring is attempted.
		if (typeNumber == null || typeNumber.isEmpty() || typeNumber.length() < 3) {
			String errorMessage = "The passed typeNo (" + typeNumber + IS_INVALID;
			LOG.error(errorMessage);
			throw new IllegalArgumentException(errorMessage);
		}
		Integer retVal = null;
		try {
				// Takes the final two characters: "403T12" yields "12", giving 12, and "40307"
				// yields "07", giving 7; non-digits land in the catch below.
				retVal = Integer.valueOf(typeNumber.substring(typeNumber.length() - 2));
		} catch (NumberFormatException e) {
			String errorMessage = "The passed typeNo (" + typeNumber + IS_INVALID;
			LOG.error(errorMessage, e);
			throw new IllegalArgumentException(errorMessage, e);
		}
		return retVal;
	}
	
	/**
	 * The unchecked suppression covers the casts of generic entries to
	 * MeasurementString<ISemanticValue>.
	 */
	@SuppressWarnings({ "unchecked"})
	@Override
	public <F extends AbstractFrameDescMBus> void adaptSemantics(final AbstractReadingData<F, ISemanticValue> interpretedContent) {
		// Every Measurement in each source's measurements map is checked for the three entries
		// independently; absent entries are skipped.
		for (MeasurementSource measurementSource : interpretedContent.getMeasurementSources()) {
			for (Measurement<ISemanticValue> measurement : interpretedContent.getMeasurementsMap(measurementSource).values()) {
				// This entry arrives as a MeasurementString of hex text, which HexString decodes
				// through getTypeB into a Long before it is wrapped as a quantity. Any other entry
				// type, or no entry at all, is left untouched.
				AbstractMeasurementData<ISemanticValue> measurementE8 = measurement.getMeasurement(DibVibCombination.MANUFACTURER_SPECIFIC_DER_DATA_SIZE_NOT_IMPLEMENTED.getSemanticValueMBus().getUid());
				if (measurementE8 instanceof MeasurementString){

					Long value = new HexString((((MeasurementString<ISemanticValue>) measurementE8).getValue())).getTypeB();
					Unit<?> unit = (Unit<?>)Units.CUBIC_METRE.multiply(Units.CELSIUS);
					// The decoded value is kept as is, with 0 as the second argument and cubic
					// metre times degree Celsius as the unit. The old entry is removed before the
					// new one is added, so only the converted form remains.
					MeasurementQuantity<?, ISemanticValue> newMeasurementEntry = new MeasurementQuantity<>(value, 0, unit);
					newMeasurementEntry.setSemantic(new SemanticStrImpl("volume_inlet_temperature_product.accumulated", "volume_inlet_temperature_product.accumulated"));
					measurement.removeMeasurement(measurementE8);
					measurement.addMeasurement(newMeasurementEntry);
					
				}
				
				// Same decoding for the reserved error-code entry, which is stored as the outlet
				// volume-temperature product.
				AbstractMeasurementData<ISemanticValue> measurementE9 = measurement.getMeasurement(DibVibCombination.MANUFACTURER_SPECIFIC_DATA_ERROR_CODE_RESERVED.getSemanticValueMBus().getUid());
				if (measurementE9 instanceof MeasurementString){

					Long value = new HexString(((MeasurementString<ISemanticValue>) measurementE9).getValue()).getTypeB();
					Unit<?> unit = (Unit<?>)Units.CUBIC_METRE.multiply(Units.CELSIUS);
					MeasurementQuantity<?, ISemanticValue> newMeasurementEntry = new MeasurementQuantity<>(value, 0, unit);
					newMeasurementEntry.setSemantic(new SemanticStrImpl("volume_outlet_temperature_product.accumulated", "volume_outlet_temperature_product.accumulated"));
					measurement.removeMeasurement(measurementE9);
					measurement.addMeasurement(newMeasurementEntry);
					
				}
				
				// The entry under the MANUFACTURER_SPECIFIC_PER_TIME semantic is decoded the same
				// way but becomes a plain MeasurementNumber with the standard ERRORFLAGS semantic.
				// Later consumers therefore see it as error flags rather than as a
				// manufacturer-specific string.
				AbstractMeasurementData<ISemanticValue> manufacturerSpecificErrorCode = measurement.getMeasurement(DibVibCombination.MANUFACTURER_SPECIFIC_PER_TIME.getSemanticValueMBus().getUid());
				if (manufacturerSpecificErrorCode instanceof MeasurementString){
					Long errorCode = new HexString(((MeasurementString<ISemanticValue>) manufacturerSpecificErrorCode).getValue()).getTypeB();
					SemanticValueMBus mbusErrorCodeSemantik = new SemanticValueMBus(SemanticValueMBus.EnumDescription.ERRORFLAGS);
					MeasurementNumber<SemanticValueMBus> mbusErrorCode = new MeasurementNumber<SemanticValueMBus>(errorCode, mbusErrorCodeSemantik);
					measurement.removeMeasurement(manufacturerSpecificErrorCode);
					measurement.addMeasurement(mbusErrorCode);
				}
				
			}
			
			
		}
		
		
	}

}
