/*
 * Builds a device identification from a device profile data item. It copies the module type,
 * firmware parts, generation and manufacturer into a map keyed by EnumDeviceDataKey, then wraps
 * that map in DeviceDataFactoryImpl.DeviceIdentification. Firmware parts are converted from hex to
 * decimal text through decString. The manufacturer hex is also turned into bytes to get its letter
 * code. Snapshot items add their medium, serial and fabrication numbers. The class holds no
 * instance state and is reached through the single INSTANCE.
 */
package com.bridetra.metering.izar.module.config.dminternal.impl.util;

import com.bridetra.metering.izar.mobile.core.services.impl.device.interpreter.DeviceDataFactoryImpl;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.mbus.Manufacturer;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.EnumDeviceDataKey;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.IDeviceIdentification;
import com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.api.IDeviceDataItem;
import com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.api.IDeviceSnapshot;

import java.util.EnumMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class ProfileServiceUtil {

	private static final int BASE_HEX = 16;
	private static final Logger LOG = LoggerFactory.getLogger(ProfileServiceUtil.class);
	
	public final static ProfileServiceUtil INSTANCE = new ProfileServiceUtil();
	
	/**
	 * Private constructor
	 */
	private ProfileServiceUtil() {
	}

	/**
	 * Converts a hex value string to a decimal value.
	 * 
	 * @param hexString
	 *            the hex string
	 * @return a decimal value as string, null if argument is not a hex string
	 */
	public String decString(final String hexString) {

		// Stays null when parsing fails, so the caller then stores null under that firmware key.
		String ret = null;

		try {
			// Example: "1A" parses to 26 and becomes "26"; a leading sign such as "-1A" gives
			// "-26". Text beyond the int range, such as "80000000", throws and yields null.
			final Integer decInt = Integer.parseInt(hexString, BASE_HEX);
			ret = Integer.toString(decInt);
		} catch (final NumberFormatException nfe) {
			// Only the message is logged and the exception is swallowed, so callers see just the
			// null result.
			LOG.error(nfe.getMessage());
		}

		return ret;
	}

	/**
	 * Return the deviceIdentification of a device data item
	 * 
	 * @return deviceIdentification
	 */
	public IDeviceIdentification createDeviceIdentification(final IDeviceDataItem device) {

		// EnumMap keeps the keys in enum declaration order and allows null values, which decString
		// or the getters below may supply.
		final Map<EnumDeviceDataKey, String> ddi = new EnumMap<EnumDeviceDataKey, String>(EnumDeviceDataKey.class);

		ddi.put(EnumDeviceDataKey.DEVICE_TYPE_KEY, device.getEnumDeviceModule());

		// A blank firmware part is left out of the map, while text that is not hex is stored as
		// null.
		if (StringUtils.isNotBlank(device.getDeviceFirmwareMain())) {
			ddi.put(EnumDeviceDataKey.FIRMWARE_MAIN, decString(device.getDeviceFirmwareMain()));
		}

		if (StringUtils.isNotBlank(device.getDeviceFirmwareSub())) {
			ddi.put(EnumDeviceDataKey.FIRMWARE_SUB, decString(device.getDeviceFirmwareSub()));
		}

		if (StringUtils.isNotBlank(device.getDeviceFirmwarePatch())) {
			ddi.put(EnumDeviceDataKey.FIRMWARE_PATCH, decString(device.getDeviceFirmwarePatch()));
		}

		// The radio module type takes precedence; when it is blank, the generation is stored even
		// if it is itself blank or null.
		if (StringUtils.isNotBlank(device.getDeviceRadioModuleType())) {
			ddi.put(EnumDeviceDataKey.GENERATION_HEX, device.getDeviceRadioModuleType());
		} else {
			ddi.put(EnumDeviceDataKey.GENERATION_HEX, device.getDeviceGeneration());
		}

		ddi.put(EnumDeviceDataKey.MANUFACTURER_HEX, device.getDeviceManufacturer());

		final byte[] manuBytes = HexString.getByteArray(device.getDeviceManufacturer());
		ddi.put(EnumDeviceDataKey.MANUFACTURER_LETTERCODE, Manufacturer.extractManufacturer(manuBytes));

		// Only snapshot items carry a medium, serial number and fabrication number; the
		// fabrication number is stored under PRODUCTION_NUMBER.
		if (device instanceof IDeviceSnapshot) {
			ddi.put(EnumDeviceDataKey.MEDIUM_HEX, ((IDeviceSnapshot) device).getDeviceMedium());
			ddi.put(EnumDeviceDataKey.SERIAL_NUMBER, ((IDeviceSnapshot) device).getDeviceSerialNumber());
			ddi.put(EnumDeviceDataKey.PRODUCTION_NUMBER, ((IDeviceSnapshot) device).getDeviceFabricationNumber());
		}

		return new DeviceDataFactoryImpl.DeviceIdentification(ddi);
	}

}
