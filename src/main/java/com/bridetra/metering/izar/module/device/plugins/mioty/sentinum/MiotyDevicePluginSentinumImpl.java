/*
 * Decodes cleartext uplink frames from one family of Mioty sensors into measurements and device
 * status entries; no decryption happens, and postHeadParsing hands the reading back unchanged.
 * Byte index 3 of the endpoint EUI picks the decoder: 0x01 and 0x02 give a distance, 0x03 a
 * climate set, and 0x04 a temperature plus either pressure or load-cell weights. interpretData
 * first checks the frame's version header, then adds battery voltage and uplink counter before the
 * type-specific values. determineStatus uses the same EUI byte to read alarm bytes from the raw
 * frame. All frame offsets count from index 0 of the frame given.
 */
package com.bridetra.metering.izar.module.device.plugins.mioty.sentinum;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.CustomTimeZone;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.common.api.v1r0.common.EnumDeviceCategory;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.readout.api.v1r0.IReadoutDecryptSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.DeviceErrorDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumErrorFlag;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumParsingLevel;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumSeverity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumTsPrecision;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementNumber;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementQuantity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMioty;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.DeviceDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.DeviceViewDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticStrImpl;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMioty;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretCallable;
import com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IDevicePluginSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IMiotyDevicePluginSPI;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import tec.uom.se.ComparableQuantity;
import tec.uom.se.quantity.Quantities;
import tec.uom.se.unit.MetricPrefix;
import tec.uom.se.unit.Units;

import thirdparty.org.apache.commons.lang3.ArrayUtils;

/**
 * Simple implementation: no enciphering of frames.
 * 
 *
 */
public final class MiotyDevicePluginSentinumImpl extends IMiotyDevicePluginSPI
{
	/**
	 * The only device filter this plugin reports; it is built once and wrapped unmodifiable, so
	 * every call to initialize hands out the same list.
	 */
	private static final List<DeviceFilterMioty> SUPPORTED_DEVICES = Collections.unmodifiableList( Collections.singletonList(
	              new DeviceFilterMioty( "FCA84A", null ) ) );

	
	/**
	 * Source tag attached to every status entry built in this class.
	 */
	private static final String SENTINUM_STATUS_SOURCE = "sentinum";

	private static final String DEFAULT_ERROR_CODE = "default_abnormal_condition";
	private static final String DEFAULT_CO2_ERROR_CODE = "abnormal_co2_concentration";

	@Override
	public List<DeviceFilterMioty> initialize()
    {
	    return SUPPORTED_DEVICES;
    }

	/**
	 * Reads one byte as an unsigned value from 0 to 255, or returns -1 when the index is past the
	 * end. ArrayUtils.getLength treats a null array as length 0, so a null frame also gives -1
	 * instead of throwing.
	 */
	private static int getQuietly(byte[] bytes, int indexOfByte) 
	{
		final int len = ArrayUtils.getLength(bytes);
		return len > indexOfByte ? bytes[indexOfByte] & 0xFF : -1;
	}
	
	/**
	 * Both checks run on their own, so one frame can yield zero, one or two entries. Reads go
	 * through getQuietly, so a frame too short for index 6 or 9 sees -1 and adds nothing for that
	 * check.
	 */
	private static List<DeviceErrorDesc> extractStatusApollonOrNeptun(byte[] bytes) 
	{
		List<DeviceErrorDesc> statusList = new ArrayList<>();
		if (getQuietly(bytes, 6) == 1) 
		{
			statusList.add(new DeviceErrorDesc(DEFAULT_ERROR_CODE, Collections.singleton( EnumErrorFlag.MAIN_HW ),
							EnumSeverity.ALARM, SENTINUM_STATUS_SOURCE));
		}
		// Codes 2, 4, 5, 7 and 14 share a single application-error alarm, and code 8 maps to a
		// software alarm. Any other value, including -1 from a short frame, adds nothing.
		switch (getQuietly(bytes, 9)) 
		{
			case 2 :
			case 7 :
			case 14:
			case 5 :
			case 4 :
				statusList.add(new DeviceErrorDesc(DEFAULT_ERROR_CODE, Collections.singleton( EnumErrorFlag.APPLICATION_ERROR),
								EnumSeverity.ALARM,	SENTINUM_STATUS_SOURCE));
				break;
			case 8: 	// temporary error
				statusList.add(new DeviceErrorDesc("default_temporary_error", Collections.singleton( EnumErrorFlag.MAIN_SW),
								EnumSeverity.ALARM,	SENTINUM_STATUS_SOURCE));
				break;
		}
		return statusList;
	}

	/**
	 * Reads index 12 directly rather than through getQuietly, so the frame must hold at least 13
	 * bytes. Values 1 and 2 produce the same error code and flag and differ only in severity,
	 * ERROR versus ALARM; any other value yields an empty list.
	 */
	private static List<DeviceErrorDesc> extractStatusFebris(byte[] bytes) 
	{
		List<DeviceErrorDesc> statusList = new ArrayList<>();
		final int alarm = bytes[12] & 0xFF;
		switch (alarm) {
			case 1 :
				statusList.add(new DeviceErrorDesc(DEFAULT_CO2_ERROR_CODE, Collections.singleton(EnumErrorFlag.NO_ALARM),
					EnumSeverity.ERROR, SENTINUM_STATUS_SOURCE));
				break;
			case 2 :
				statusList.add(new DeviceErrorDesc(DEFAULT_CO2_ERROR_CODE, Collections.singleton(EnumErrorFlag.NO_ALARM),
					EnumSeverity.ALARM, SENTINUM_STATUS_SOURCE));
				break;
		}
		return statusList;
	}

	/**
	 * The product type is the low nibble of frame byte 1, the same nibble decodeHelios switches
	 * on. For example, byte 1 = 0x13 gives type 3, so the four load-cell bytes 6 to 9 are checked.
	 * Types other than 1 and 3 give an empty list.
	 */
	private static List<DeviceErrorDesc> extractStatusHelios(byte[] bytes) 
	{
		List<DeviceErrorDesc> statusList = new ArrayList<>();
		
		final int productType = bytes[1] & 0xf;
		switch(productType) 
		{
			case 1:
				getPressureSensorStatus(bytes, statusList);
				break;
			case 3:
				getLoadCellStatus(statusList, bytes[6], "load-cell-1");
				getLoadCellStatus(statusList, bytes[7], "load-cell-2");
				getLoadCellStatus(statusList, bytes[8], "load-cell-3");
				getLoadCellStatus(statusList, bytes[9], "load-cell-4");
				break;
			default:
				break;
		}
		return statusList;
	}

	/**
	 * Bits 0 to 5 of byte 7 are tested one by one, so several pressure and temperature entries can
	 * appear together. Byte 8 is compared against single values, so at most one of the three
	 * probe, ADC or value errors is added.
	 */
	private static void getPressureSensorStatus(byte[] bytes, List<DeviceErrorDesc> statusList) 
	{
		if (isBitSet(bytes[7], 0)) {
			statusList.add(new DeviceErrorDesc("low_pressure", Collections.singleton(EnumErrorFlag.MAIN_SW),
							EnumSeverity.ALARM, SENTINUM_STATUS_SOURCE));
		}
		if (isBitSet(bytes[7], 1)) {
			statusList.add(new DeviceErrorDesc("high_pressure", Collections.singleton(EnumErrorFlag.MAIN_SW),
							EnumSeverity.ALARM, SENTINUM_STATUS_SOURCE));
		}
		if (isBitSet(bytes[7], 2)) {
			statusList.add(new DeviceErrorDesc("critical_pressure", Collections.singleton(EnumErrorFlag.MAIN_SW),
							EnumSeverity.ALARM, SENTINUM_STATUS_SOURCE));
		}
		if (isBitSet(bytes[7], 3)) {
			statusList.add(new DeviceErrorDesc("low_temperature", Collections.singleton(EnumErrorFlag.TEMP_SENSOR),
							EnumSeverity.ALARM, SENTINUM_STATUS_SOURCE));
		}
		if (isBitSet(bytes[7], 4)) {
			statusList.add(new DeviceErrorDesc("high_temperature", Collections.singleton(EnumErrorFlag.TEMP_SENSOR),
							EnumSeverity.ALARM, SENTINUM_STATUS_SOURCE));
		}
		if (isBitSet(bytes[7], 5)) {
			statusList.add(new DeviceErrorDesc("critical_temperature", Collections.singleton(EnumErrorFlag.TEMP_SENSOR),
							EnumSeverity.ALARM, SENTINUM_STATUS_SOURCE));
		}

		if (bytes[8] == 1) {
			statusList.add(new DeviceErrorDesc("error_probe", Collections.singleton(EnumErrorFlag.MAIN_HW),
							EnumSeverity.ERROR, SENTINUM_STATUS_SOURCE));
		}
		if (bytes[8] == 2) {
			statusList.add(new DeviceErrorDesc("error_adc", Collections.singleton(EnumErrorFlag.MAIN_HW),
							EnumSeverity.ERROR, SENTINUM_STATUS_SOURCE));
		}
		if (bytes[8] == 3) {
			statusList.add(new DeviceErrorDesc("error_value", Collections.singleton(EnumErrorFlag.MAIN_SW),
							EnumSeverity.ERROR, SENTINUM_STATUS_SOURCE));
		}
	}

	/**
	 * Status 0 and any value above 3 add nothing. Values 1, 2 and 3 add an ERROR entry whose code
	 * is the cell name, with a hardware, software or application flag respectively.
	 */
	private static void getLoadCellStatus(List<DeviceErrorDesc> statusList, byte statusByte, String errorCodeName) 
	{
		switch(statusByte & 0xFF)
		{
			case 0:  /* OK */	break;
			case 1:
			{
				statusList.add(new DeviceErrorDesc( errorCodeName, Collections.singleton(EnumErrorFlag.MAIN_HW), EnumSeverity.ERROR, SENTINUM_STATUS_SOURCE));
				break;
			}
			case 2:
			{
				statusList.add(new DeviceErrorDesc( errorCodeName, Collections.singleton(EnumErrorFlag.MAIN_SW), EnumSeverity.ERROR, SENTINUM_STATUS_SOURCE));
				break;
			}
			case 3:
			{
				statusList.add(new DeviceErrorDesc( errorCodeName, Collections.singleton(EnumErrorFlag.APPLICATION_ERROR), EnumSeverity.ERROR, SENTINUM_STATUS_SOURCE));
				break;
			}
		}
	}

	/**
	 * The device type is read from byte 3 of the EUI's byte array as a signed byte; only 0x01 to
	 * 0x04 reach a decoder. Status is taken from the raw frame of the RawMessage, not from the
	 * frame handed to interpretData.
	 */
	@Override
	public <F extends AbstractFrameDescMioty> List<DeviceErrorDesc> determineStatus(
			AbstractReadingData<F, ISemanticValue> arr,
	        IDevicePluginSPI.AbstractDefaultStatusInterpreter<AbstractFrameDescMioty, ISemanticValue> defaultInterpreter,
	        IInterpretCallable... arrayOfStatusInterpretCallbacks) 
	{
		final RawMessage rawMessage = arr.getRawMessage();
		final byte[] frame = rawMessage.getRawFrame();
		final int deviceType = arr.getFrameDescription().getEpEui().getAsHexString().getByteArray()[3];
		// A null or empty raw frame, or an unknown device type, returns the immutable
		// Collections.emptyList, while the decoders return a mutable ArrayList. Callers should not
		// rely on the result being mutable.
		return ArrayUtils.isNotEmpty(frame)
				? switch(deviceType) {
					case 0x01:
					case 0x02:
						yield extractStatusApollonOrNeptun(frame);
					case 0x03:
						yield extractStatusFebris(frame);
					case 0x04:
						yield extractStatusHelios(frame);
					default:
						yield Collections.emptyList();
				}
				: Collections.emptyList();
	}

	/**
	 * Copies manufacturer name and medium from the frame description. Types 0x01 and 0x02 only
	 * report DISTANCE here if interpretData has already run on the same reading, because that is
	 * where the medium is set.
	 */
	@Override
	public <F extends AbstractFrameDescMioty> DeviceDesc interpretDeviceDesc(
			AbstractReadingData<F, ISemanticValue> arr, 
			IDevicePluginSPI.IDefaultDeviceDescInterpreter<AbstractFrameDescMioty, ISemanticValue> defaultInterpreter,
	        IInterpretCallable... arrayOfInterpretCallbacks) 
	{
		final DeviceDesc result = new DeviceDesc();
		result.setManufacturerName(arr.getFrameDescription().getManufacturerName());
		result.setDeviceMedium(arr.getFrameDescription().getDeviceMedium());
		return result;
	}

	@Override
	public <F extends AbstractFrameDescMioty> DeviceViewDesc getViewDesc(
			AbstractReadingData<F, ISemanticValue> arr, 
			IDevicePluginSPI.IDefaultViewDescGetter<AbstractFrameDescMioty, ISemanticValue> defaultInterpreter,
			IInterpretCallable... arrayOfInterpretCallbacks) 
	{
		// View descriptions come entirely from the platform default.
		return defaultInterpreter.getViewDesc(arr, arrayOfInterpretCallbacks);
	}

	@Override
	public <F extends AbstractFrameDescMioty> AbstractReadingData<F, ISemanticValue> postHeadParsing(
			AbstractReadingData<F, ISemanticValue> arr, 
			byte[] frame,
	        int indexOfAppLayerFrameStart, 
	        Map<String, IMiotyAppLayerParser> appLayerParsers,
	        IReadoutDecryptSPI readoutDecrypt,
	        IInterpretCallable... arrayOfPostHeadParsingCallbacks ) {
		// Head parsing adds nothing for these devices; all decoding happens in interpretData.
		return arr;
	}		

	@Override
	public <F extends AbstractFrameDescMioty> AbstractReadingData<F, ISemanticValue> interpretData(
			AbstractReadingData<F, ISemanticValue> arr, 
			byte[] frame,
	        int indexOfAppLayerFrameStart, 
	        IReadoutDecryptSPI readoutDecrypt,
	        IDevicePluginSPI.IDefaultDataInterpreter<AbstractFrameDescMioty, ISemanticValue> defaultInterpreter,
	        IInterpretCallable... arrayOfInterpretCallbacks) 
	{
		// Every value lands in the single time point (0, 0).
		final Measurement<ISemanticValue> measurementsCurrent = arr.getOrCreateTimePoint(0, 0);
		
		//Create time point
		final long epochSeconds = arr.getRawMessage().getReceptionInstant();
		final int deviceType = arr.getFrameDescription().getEpEui().getAsHexString().getByteArray()[3];
		
		// A reception instant of 0 or less leaves the time point null instead of building a date
		// at or before the epoch.
		measurementsCurrent.setTimePoint(epochSeconds > 0L ? new DateTimePoint( epochSeconds, CustomTimeZone.GMT ) : null, EnumTsPrecision.DATE_TIME);

		if(ArrayUtils.isNotEmpty(frame)) 
		{
			// The first byte is split into generation (high nibble) and version (low nibble), and
			// the high nibble of byte 1 is the sub-version. For example, bytes 0x11, 0x13 give
			// generation 1, version 1 and sub-version 1, so the frame is accepted. A first byte of
			// 0x80 or more shifts to a negative generation and is rejected. Frames that fail the
			// check keep only the time point.
			final int generation = frame[0] >> 4;
			final int version = frame[0] & 0xF;
			final int subVersion = (frame[1] & 0xFF) >> 4;
			if (generation == 1 && version == 1 && subVersion >= 1) 
			{
				// These readings are added for every device type, including unknown ones. The
				// parsing level is raised to FULL_CLEARTEXT only in the three known branches.
				getBatteryVoltage(measurementsCurrent, frame);
				getUplinkCounter(measurementsCurrent, frame);
				// Decoders index fixed positions without length checks, so a frame that passes the
				// header must be long enough for its type. For example, the climate decoder reads
				// up to index 11.
				switch(deviceType) {
					case 0x01:
					case 0x02:
						interpretDistanceValue(measurementsCurrent, frame);
						arr.setFrameParsingLevel(EnumParsingLevel.FULL_CLEARTEXT);
						arr.getFrameDescription().setDeviceMedium(EnumDeviceCategory.DISTANCE);
						break;
					case 0x03:
						decodeFebris(measurementsCurrent, frame);
						arr.setFrameParsingLevel(EnumParsingLevel.FULL_CLEARTEXT);
						break;
					case 0x04:
						decodeHelios(measurementsCurrent, frame);
						arr.setFrameParsingLevel(EnumParsingLevel.FULL_CLEARTEXT);
						break;
				}

			}
		}
		return arr;
	}

	/**
	 * Temperature is (bytes 5..6)/10 − 100, so 0x04, 0xB0 = 1200 gives 20.0 °C. Humidity, pressure
	 * in hPa and CO2 in ppm are used raw. Bytes 12 to 14 are not decoded here; byte 12 feeds
	 * extractStatusFebris.
	 */
	private void decodeFebris(Measurement<ISemanticValue> mNumberMioty, byte[] frame) 
	{
		final DmNumber temperature = getDmNumberFromTwoBytes(frame[5], frame[6], 10, 100);
		ComparableQuantity<?> temperatureQuantity  = Quantities.getQuantity(temperature, Units.CELSIUS);
		ISemanticValue semanticValue = new SemanticValueMioty(SemanticValueMioty.EnumDescription.TEMPERATURE);
		mNumberMioty.addMeasurement(new MeasurementQuantity<>(temperatureQuantity, 1, semanticValue));

		final DmNumber rh = getDmNumberFromByte(frame[7], 0);
		ComparableQuantity<?> rhQuantity  = Quantities.getQuantity(rh, AdvUnits._RH);
		ISemanticValue rhSemanticValue = new SemanticValueMioty(SemanticValueMioty.EnumDescription.REL_HUMIDITY);
		mNumberMioty.addMeasurement(new MeasurementQuantity<>(rhQuantity, 0, rhSemanticValue));

		final DmNumber pressure = getDmNumberFromTwoBytes(frame[8], frame[9], 1, 0);
		ComparableQuantity<?> pressureQuantity  = Quantities.getQuantity(pressure, MetricPrefix.HECTO(Units.PASCAL));
		ISemanticValue pressureSemanticValue = new SemanticValueMioty(SemanticValueMioty.EnumDescription.PRESSURE);
		mNumberMioty.addMeasurement(new MeasurementQuantity<>(pressureQuantity, 1, pressureSemanticValue));

		final DmNumber co2 = getDmNumberFromTwoBytes(frame[10], frame[11], 1, 0);
		ComparableQuantity<?> co2Quantity  = Quantities.getQuantity(co2, AdvUnits.PPM);
		ISemanticValue co2SemanticValue = new SemanticValueMioty(SemanticValueMioty.EnumDescription.CO2);
		mNumberMioty.addMeasurement(new MeasurementQuantity<>(co2Quantity, 0, co2SemanticValue));

		// The extra values are decoded only when the frame is exactly 19 bytes long. Dew point and
		// the two temperatures subtract 100, so 0x78 = 120 gives 20 °C, while wall humidity is
		// used raw.
		if (frame.length == 19) 
		{
			final DmNumber dewPoint = getDmNumberFromByte(frame[15], 100);
			ComparableQuantity<?> dewPointQuantity  = Quantities.getQuantity(dewPoint, Units.CELSIUS);
			ISemanticValue dewPointSemanticValue = new SemanticStrImpl(SentinumDictionaryEntry.DEW_POINT.toString(), "");
			mNumberMioty.addMeasurement(new MeasurementQuantity<>(dewPointQuantity, 1, dewPointSemanticValue));

			final DmNumber temperatureWall = getDmNumberFromByte(frame[16], 100);
			ComparableQuantity<?> temperatureWallQuantity  = Quantities.getQuantity(temperatureWall, Units.CELSIUS);
			ISemanticValue temperatureWallSemanticValue = new SemanticStrImpl(SentinumDictionaryEntry.TEMPERATURE_WALL.toString(), "");
			mNumberMioty.addMeasurement(new MeasurementQuantity<>(temperatureWallQuantity, 1, temperatureWallSemanticValue));

			final DmNumber temperatureAmbient = getDmNumberFromByte(frame[17], 100);
			ComparableQuantity<?> temperatureAmbientQuantity  = Quantities.getQuantity(temperatureAmbient, Units.CELSIUS);
			ISemanticValue temperatureAmbientSemanticValue = new SemanticStrImpl(SentinumDictionaryEntry.TEMPERATURE_AMBIENT.toString(), "");
			mNumberMioty.addMeasurement(new MeasurementQuantity<>(temperatureAmbientQuantity, 1, temperatureAmbientSemanticValue));

			final DmNumber humidityWall = getDmNumberFromByte(frame[18], 0);
			ComparableQuantity<?> humidityWallQuantity  = Quantities.getQuantity(humidityWall, AdvUnits._RH);
			ISemanticValue humidityWallSemanticValue = new SemanticStrImpl(SentinumDictionaryEntry.HUMIDITY_WALL.toString(), "");
			mNumberMioty.addMeasurement(new MeasurementQuantity<>(humidityWallQuantity, 1, humidityWallSemanticValue));
		} 
	}

	/**
	 * Temperature is byte 5 minus 128, so 0x94 = 148 gives 20 °C. The low nibble of byte 1 then
	 * selects pressure (type 1) or load-cell weights (type 3). Any other type adds only the
	 * temperature.
	 */
	private void decodeHelios(Measurement<ISemanticValue> mNumberMioty, byte[] frame) 
	{
		final int productType = frame[1] & 0xf;
		DmNumber temperature = getDmNumberFromByte(frame[5], 128);
		ComparableQuantity<?> temperatureQuantity  = Quantities.getQuantity(temperature, Units.CELSIUS);
		ISemanticValue temperatureSemanticValue = new SemanticValueMioty(SemanticValueMioty.EnumDescription.TEMPERATURE);
		mNumberMioty.addMeasurement(new MeasurementQuantity<>(temperatureQuantity, 1, temperatureSemanticValue));

		switch (productType) 
		{
			case 1 :
			{
				final DmNumber pressure = getDmNumberFromTwoBytes(frame[9], frame[10], 1, 0);
				ComparableQuantity<?> pressureQuantity  = Quantities.getQuantity(pressure, MetricPrefix.MILLI(AdvUnits.BAR));
				ISemanticValue pressureSemanticValue = new SemanticValueMioty(SemanticValueMioty.EnumDescription.PRESSURE);
				mNumberMioty.addMeasurement(new MeasurementQuantity<>(pressureQuantity, 1, pressureSemanticValue));
				break;
			}
			case 3 : 
			{
				// Byte 10 is an unsigned exponent of ten. With byte 10 = 2 and bytes 11..12 =
				// 0xFF, 0x9C (signed −100), the weight is −100 × 100 / 1000 = −10.0 kg. Tare uses
				// bytes 13..14 the same way.
				final double acc_resolution = Math.pow(10, getDmNumberFromByte(frame[10],0).getValue());
				DmNumber weightKg = getDmNumberFromSignedBytes(acc_resolution, 1000, 4, frame[11], frame[12]);
				ComparableQuantity<?> weightQuantity  = Quantities.getQuantity(weightKg, Units.KILOGRAM);
				ISemanticValue weightSemanticValue = new SemanticValueMioty(SemanticValueMioty.EnumDescription.MASS);
				mNumberMioty.addMeasurement(new MeasurementQuantity<>(weightQuantity, 1, weightSemanticValue));
				
				DmNumber tareWeightKg = getDmNumberFromSignedBytes(acc_resolution, 1000, 4, frame[13], frame[14]);
				ComparableQuantity<?> tareQuantity  = Quantities.getQuantity(tareWeightKg, Units.KILOGRAM);
				ISemanticValue tareSemanticValue = new SemanticValueMioty(SemanticValueMioty.EnumDescription.TARE);
				mNumberMioty.addMeasurement(new MeasurementQuantity<>(tareQuantity, 1, tareSemanticValue));
			}				
		}
	}


	/**
	 * Swaps '0' and '1' by parking zeros on a space first; without the temporary, every digit
	 * would end up the same. The input must therefore contain no spaces.
	 */
	private String invertDigits( final String inStr ) 
	{
		String result = inStr;
		result = result.replace('0', ' ');
		result = result.replace('1', '0');
		result = result.replace(' ', '1');
		return result;
	}

	/**
	 * A leading '1' marks a negative value: the digits are inverted, parsed and turned into −(x +
	 * 1). For example, "1111111110011100" inverts to 99 and yields −100. An empty string makes
	 * charAt throw.
	 */
	private int getTwosComplement( final String data ) 
	{
		int result;
		if( data.charAt(0) == '1' ) 
		{
			String inverted = invertDigits(data);
			result = Integer.parseInt(inverted, 2);
			result = ( result + 1 ) * -1;
		} else result =  Integer.parseInt(data, 2);
		return result;
	}

	/**
	 * Each byte becomes an 8-digit zero-padded binary string, for example 0x05 gives "00000101".
	 * The strings are joined big-endian, so two bytes form one 16-bit two's-complement number,
	 * which is then scaled by multiplier/devider and kept to numberOfDecimals places.
	 */
	private DmNumber getDmNumberFromSignedBytes(final double multiplier, final double devider, final int numberOfDecimals, byte...values) 
	{
		StringBuilder builder = new StringBuilder();
		for (byte value : values) 
		{
			builder.append(String.format("%8s", Integer.toBinaryString(value & 0xFF)).replace(' ', '0'));
		}
		return new DmNumber(getTwosComplement(builder.toString()) * multiplier / devider, numberOfDecimals);
	}

	/**
	 * Combines the bytes as an unsigned big-endian value from 0 to 65535, then divides and
	 * subtracts; the result keeps 2 decimals.
	 */
	private DmNumber getDmNumberFromTwoBytes(final byte msb, final byte lsb, final double dividor, final double reduce) 
	{
		int rawValue = ( ( msb & 0xFF ) << 8 ) + ( lsb & 0xFF );
		return new DmNumber(rawValue / dividor - reduce, 2);
	}

	/**
	 * Treats the byte as unsigned (0 to 255) before subtracting, so 0xFF gives 255 − reduce and
	 * not −1 − reduce.
	 */
	private DmNumber getDmNumberFromByte(final byte value, final double reduce) 
	{
		int rawValue = value & 0xFF;
		return new DmNumber(rawValue - reduce, 2);
	}

	/**
	 * Bit 0 is the least significant bit; meaningful for bits 0 to 7.
	 */
	private static boolean isBitSet( final byte value, final int bit ) 
	{
		return ( value & 0xFF & (1 << bit ) ) != 0;
	}

	private void getBatteryVoltage(Measurement<ISemanticValue> mNumberMioty, byte[] frame) 
	{
		// Bytes 3..4 hold millivolts, so 0x0C, 0xE4 = 3300 gives 3.3 V.
		DmNumber voltage = getDmNumberFromTwoBytes(frame[3], frame[4], 1000.0, 0.0);
		ComparableQuantity<?> voltageQuantity  = Quantities.getQuantity(voltage, Units.VOLT);
		ISemanticValue voltageSemanticValue = new SemanticValueMioty(SemanticValueMioty.EnumDescription.BATTERY_VOLTAGE);
		mNumberMioty.addMeasurement(new MeasurementQuantity<>(voltageQuantity, 0, voltageSemanticValue));
	}

	private void getUplinkCounter(Measurement<ISemanticValue> mNumberMioty, byte[] frame) 
	{
		// Byte 2 is an unsigned counter from 0 to 255, stored as a plain number without a unit.
		DmNumber uplinkCnt = getDmNumberFromByte(frame[2], 0);
		ISemanticValue uplinkCntSemanticValue = new SemanticStrImpl(SentinumDictionaryEntry.TAG_WITHOUT_UNIT.toString(), "");
		mNumberMioty.addMeasurement(new MeasurementNumber<ISemanticValue>(uplinkCnt, uplinkCntSemanticValue));
	}

	private void interpretDistanceValue (Measurement<ISemanticValue> mNumberMioty, byte[] frame) {
		// Bytes 7..8 hold millimetres, so 0x03, 0xE8 = 1000 gives 1.0 m.
		DmNumber distance = getDmNumberFromTwoBytes(frame[7], frame[8], 1000.0, 0.0);
		ComparableQuantity<?> distanceQuantity  = Quantities.getQuantity(distance, Units.METRE);
		ISemanticValue distanceSemanticValue = new SemanticValueMioty(SemanticValueMioty.EnumDescription.DISTANCE);
		mNumberMioty.addMeasurement(new MeasurementQuantity<>(distanceQuantity, 0, distanceSemanticValue));

	}
}
