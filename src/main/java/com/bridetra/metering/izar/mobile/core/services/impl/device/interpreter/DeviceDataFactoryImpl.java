/*
 * Builds a device identification from a device's runtime data by collecting string values under
 * EnumDeviceDataKey entries in one EnumMap. createDeviceData creates the map, passes it through a
 * fixed series of private helpers that add firmware, generation, manufacturer, medium, number and
 * role entries, and then wraps the filled map in a DeviceIdentification. The helpers share no
 * state other than that map. isSpde decides, from the manufacturer letter code, whether the medium
 * is resolved and whether the serial or the SPDE number is stored.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.device.interpreter;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IScanResult;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.EnumDeviceDataKey;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.IDeviceIdentification;
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceRuntimeData;
import com.bridetra.metering.izar.module.internal.iface.device.iface.IDeviceIdentificationFactoryService;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.system.data.provider.IzarSystemDefinitionProvider;

import java.util.EnumMap;
import java.util.Map;

import lombok.Data;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Holds no per-call state; every createDeviceData call builds and fills a new map of its own.
 */
public final class DeviceDataFactoryImpl implements IDeviceIdentificationFactoryService {
	
	// Attributes

	private static final Logger LOG = LoggerFactory.getLogger(DeviceDataFactoryImpl.class);
	/**
	 * The only instance, since the constructor is private.
	 */
	public static final DeviceDataFactoryImpl INSTANCE = new DeviceDataFactoryImpl();
	
	// Constructor
	
	private DeviceDataFactoryImpl() {
	}
	
	// Methods
	
	@Override
	public IDeviceIdentification createDeviceData(final IDeviceRuntimeData<?, ?> deviceRuntimeData) {
		// Static data is optional, so the type key and name are left out when it is null; keys
		// never put read back as null through get.
		final Map<EnumDeviceDataKey, String> values = new EnumMap<>(EnumDeviceDataKey.class);
		if (deviceRuntimeData.getStaticData() != null) {
			values.put(EnumDeviceDataKey.DEVICE_TYPE_KEY, deviceRuntimeData.getStaticData().getEnumDeviceModule().name());
			values.put(EnumDeviceDataKey.DEVICE_NAME, deviceRuntimeData.getStaticData().getName());
		}
		putFirmware(values, deviceRuntimeData);
		putGenerationRadioModuleType(values, deviceRuntimeData);
		putManufacturer(values, deviceRuntimeData);
		putMedium(values, deviceRuntimeData);
		// The fabrication number is stored as given, even when null, because EnumMap accepts null
		// values; contains then reports true for PRODUCTION_NUMBER.
		values.put(EnumDeviceDataKey.PRODUCTION_NUMBER, deviceRuntimeData.getDeviceFabricationNumber());
		putSerialOrSpdeNumber(values, deviceRuntimeData);
		putLicenseAndRoleInformation(values, deviceRuntimeData);
		return new DeviceIdentification(values);
	}
	
	/**
	 * Joins the non-null version parts with dots and also stores each part under its own key.
	 * Example: main 2, sub null, patch 5 gives FIRMWARE "2.5" with FIRMWARE_SUB absent. With all
	 * three null, FIRMWARE is still put, as an empty text.
	 */
	private static void putFirmware(final Map<EnumDeviceDataKey, String> values, final IDeviceRuntimeData<?, ?> deviceRuntimeData) {
		final StringBuilder firmwareStr = new StringBuilder();
		final Integer verMain = deviceRuntimeData.getDeviceFirmwareVersionMain();
		if (verMain != null) {
			firmwareStr.append(verMain);
			values.put(EnumDeviceDataKey.FIRMWARE_MAIN, verMain.toString());
		}
		final Integer verSub = deviceRuntimeData.getDeviceFirmwareVersionSub();
		if (verSub != null) {
			if (firmwareStr.length() > 0) {
				firmwareStr.append('.');
			}
			firmwareStr.append(verSub);
			values.put(EnumDeviceDataKey.FIRMWARE_SUB, verSub.toString());
		}
		final Integer verPatch = deviceRuntimeData.getDeviceFirmwareVersionPatch();
		if (verPatch != null) {
			if (firmwareStr.length() > 0) {
				firmwareStr.append('.');
			}
			firmwareStr.append(verPatch);
			values.put(EnumDeviceDataKey.FIRMWARE_PATCH, verPatch.toString());
		}
		values.put(EnumDeviceDataKey.FIRMWARE, firmwareStr.toString());
	}
	
	/**
	 * The radio module type takes priority over the generation. Only its low byte is rendered
	 * through HexString, so 0x1A3 masks to 0xA3. The text is left-padded with zeros to at least
	 * two characters, so when both values are null GENERATION_HEX is "00".
	 */
	private static void putGenerationRadioModuleType(final Map<EnumDeviceDataKey, String> values, final IDeviceRuntimeData<?, ?> deviceRuntimeData) {
		final StringBuilder generationText = new StringBuilder();
		LOG.info("Create generation/radiomoduletype on static data.");
		final Integer generation = deviceRuntimeData.getDeviceGeneration();
		final Integer radioModuleType = deviceRuntimeData.getDeviceRadioModuleType();
		if (radioModuleType != null) {
			generationText.append(HexString.getString(new byte[] { (byte) (radioModuleType.intValue() & 0xFF) }));
		}
		else if (generation != null) {
			generationText.append(HexString.getString(new byte[] { (byte) (generation.intValue() & 0xFF) }));
		}
		while(generationText.length() < 2) {
			generationText.insert(0, '0');
		}
		values.put(EnumDeviceDataKey.GENERATION_HEX, generationText.toString());
	}
	
	/**
	 * Expects getDeviceManufacturerBytes to be non-null, as it is dereferenced directly. The hex
	 * and letter code are always stored; the full name is stored only when the system definition
	 * lookup returns non-blank text.
	 */
	private static void putManufacturer(final Map<EnumDeviceDataKey, String> values, final IDeviceRuntimeData<?, ?> deviceRuntimeData) {
		final String hexBytes = deviceRuntimeData.getDeviceManufacturerBytes().getString();
		final String threeLetterCode = deviceRuntimeData.getDeviceManufacturerLetterCode();
		values.put(EnumDeviceDataKey.MANUFACTURER_HEX, hexBytes);
		values.put(EnumDeviceDataKey.MANUFACTURER_LETTERCODE, threeLetterCode);
		String fullName = IzarSystemDefinitionProvider.INSTANCE.getFullManufacturerName(threeLetterCode);
		if (StringUtils.isNotBlank(fullName)) {
			values.put(EnumDeviceDataKey.MANUFACTURER_NAME, fullName);
		}
	}
	
	/**
	 * Skipped entirely for SPDE devices. A scan result as creation item supplies the medium as hex
	 * text, which is also stored as MEDIUM_HEX. Otherwise a positive device medium is turned into
	 * hex text, so 21 becomes "15", without setting MEDIUM_HEX.
	 */
	private static void putMedium(final Map<EnumDeviceDataKey, String> values, final IDeviceRuntimeData<?, ?> deviceRuntimeData) {
		if (!isSpde(deviceRuntimeData)) {
			String mediumString = "";
			final Object creationItem = deviceRuntimeData.getCreationItem();
			if (creationItem instanceof IScanResult<?>) {
				mediumString = ((IScanResult<?>) creationItem).getMedium();
				values.put(EnumDeviceDataKey.MEDIUM_HEX, mediumString);
			}
			else if (deviceRuntimeData.getDeviceMedium() != null && deviceRuntimeData.getDeviceMedium() > 0) {
				mediumString = Integer.toHexString(deviceRuntimeData.getDeviceMedium());
			}
			else {
				LOG.warn("Medium could not be determined from given data item: {}", creationItem == null ? null : creationItem.getClass().getName());
			}
			if (StringUtils.isNotBlank(mediumString)) {
				// The hex text is parsed back with radix 16 to look up the device type key, so
				// scan medium text that is not hex makes Integer.valueOf throw
				// NumberFormatException. The name is the translation of that key, or the raw key
				// when no translation is found.
				final String key = IzarSystemDefinitionProvider.INSTANCE.getDeviceTypeKey(Integer.valueOf(mediumString, 16));
				if (StringUtils.isNotBlank(key)) {
					final String translation = I18nManager.INSTANCE.getMessage("/i18n/deviceTypeDefinitions/deviceTypeDefinitions", key);
					if (StringUtils.isBlank(translation)) {
						values.put(EnumDeviceDataKey.MEDIUM_NAME, key);
					}
					else {
						values.put(EnumDeviceDataKey.MEDIUM_NAME, translation);
					}
				}
			}
		}
	}
	
	/**
	 * Stores exactly one of SPDE_ADDRESS or SERIAL_NUMBER, chosen by isSpde.
	 */
	private static void putSerialOrSpdeNumber(final Map<EnumDeviceDataKey, String> values, final IDeviceRuntimeData<?, ?> deviceRuntimeData) {
		if (isSpde(deviceRuntimeData)) {
			values.put(EnumDeviceDataKey.SPDE_ADDRESS, deviceRuntimeData.getDeviceSpdeNumber());
		}
		else {
			values.put(EnumDeviceDataKey.SERIAL_NUMBER, deviceRuntimeData.getDeviceSerialNumber());
		}
	}
	
	private static void putLicenseAndRoleInformation(final Map<EnumDeviceDataKey, String> values, final IDeviceRuntimeData<?, ?> deviceRuntimeData) {
		if (deviceRuntimeData.getUserRole() != null) {
			values.put(EnumDeviceDataKey.USER_ROLE, deviceRuntimeData.getUserRole().getName());
		}
		if (deviceRuntimeData.getAvailableUserGroup() != null) {
			values.put(EnumDeviceDataKey.USER_LICENSE, deviceRuntimeData.getAvailableUserGroup().getName());
		}
	}
	
	/**
	 * StringUtils.equals is null-safe, so a null letter code counts as not SPDE.
	 */
	private static boolean isSpde(final IDeviceRuntimeData<?, ?> deviceRuntimeData) {
		return StringUtils.equals(deviceRuntimeData.getDeviceManufacturerLetterCode(), "SAP");
	}
	
	/**
	 * Device identification backed by a map of device data keys to values.
	 */
	@Data
	public static class DeviceIdentification implements IDeviceIdentification {
		
		// Attributes
	    
		private final Map<EnumDeviceDataKey, String> values;
		
		public DeviceIdentification(final Map<EnumDeviceDataKey, String> values) {
			this.values = values;
		}
		
		@Override
		public String get(final EnumDeviceDataKey inputKey) {
			return this.values.get(inputKey);
		}
		
		@Override
		public boolean contains(final EnumDeviceDataKey inputKey) {
			return this.values.containsKey(inputKey);
		}
		
		public void set(final EnumDeviceDataKey inputKey, final String inputValue) {
			this.values.put(inputKey, inputValue);
		}
	}
	
}
