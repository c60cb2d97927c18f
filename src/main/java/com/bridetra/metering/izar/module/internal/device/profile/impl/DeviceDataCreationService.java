/*
 * Builds device data items from a device model and keeps a record of them. Each create method gets
 * a blank item from the profile factory, fills the shared device metadata through fillDefaultData,
 * and then adds values. Profiles take RAM values from the parameters of the current UI screen, and
 * snapshots take the whole RAM cache. The item is then appended to a per-module list in
 * profilesMap or snapshotsMap. The singleton INSTANCE holds those maps and the profileIndex
 * counter across calls. mergeProfiles returns a new profile without recording it, and
 * createFullProfileRDC builds a profile from a string map instead of a device model.
 */
package com.bridetra.metering.izar.module.internal.device.profile.impl;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.EnumUserRole;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.bean.DeviceModelImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.bean.IDeviceModelInternal;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.device.profile.iface.IDeviceDataCreationService;
import com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.api.EnumDataItemType;
import com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.api.IDeviceDataItem;
import com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.api.IDeviceProfile;
import com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.api.IDeviceProfileValue;
import com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.api.IDeviceSnapshot;
import com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.util.IProfileModel_2_0_0Factory;
import com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule;
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceRuntimeData;
import com.bridetra.metering.izar.module.internal.iface.device.runtimemodel.ram.util.RamValueUtil;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ram.api.IRAMValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ram.api.IRamCache;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Service class to create {@link IDeviceDataItem}s
 */
public final class DeviceDataCreationService implements IDeviceDataCreationService {

	private static final Logger LOG = LoggerFactory.getLogger(DeviceDataCreationService.class);
	
	/** UTF-8 charset */
	private static final Charset UTF_8 = StandardCharsets.UTF_8;

	/** the singleton instance */
	public static final DeviceDataCreationService INSTANCE = new DeviceDataCreationService();

	/** Integer member variable to increase the profileName everytime a new one is created */
	private int profileIndex = 0;

	/** the mappedProfiles, separated by DeviceModule. */
	private final Map<EnumDeviceModule, List<IDeviceProfile>> profilesMap = new ConcurrentHashMap<>();

	/** the mapped snapshots, separated by DeviceModule. */
	private final Map<EnumDeviceModule, List<IDeviceSnapshot>> snapshotsMap = new ConcurrentHashMap<>();

	/**
	 * Constructor
	 */
	private DeviceDataCreationService() {
	}

	/**
	 * Returns the profileIndex
	 * 
	 * @return returns the profileIndex
	 */
	public int getProfileIndex() {
		// This is the number the next change or full profile will carry. It equals how many such
		// profiles were created, because createFullProfileRDC does not use it.
		return profileIndex;
	}

	/**
	 * Returns the profilesMap
	 * 
	 * @return returns the profilesMap
	 */
	public Map<EnumDeviceModule, List<IDeviceProfile>> getProfilesMap() {
		// The live map is returned, not a copy, so anything a caller adds or removes changes the
		// service's own record.
		return profilesMap;
	}

	/**
	 * Returns the snapshotsMap
	 * 
	 * @return returns the snapshotsMap
	 */
	public Map<EnumDeviceModule, List<IDeviceSnapshot>> getSnapshotsMap() {
		return snapshotsMap;
	}

	/**
	 * Adds a {@link IDeviceProfileValue} to profile.
	 * 
	 * @param map the {@link Map} to add the {@link IDeviceProfileValue} to.
	 * @param ramValue the {@link IRAMValue} to create the value from.
	 */
	private static void addValueToProfile(final Map<String, IDeviceProfileValue> map, final IRAMValue ramValue) {
		// The value is stored under the RAM value's name. A later value with the same name
		// replaces the earlier one, and in a LinkedHashMap the replacement keeps the first entry's
		// position.
		IDeviceProfileValue newValue = IProfileModel_2_0_0Factory.INSTANCE.createDeviceProfileValue();
		newValue.setName(ramValue.getName());
		newValue.setValue(RamValueUtil.INSTANCE.getRamValueBytes(ramValue));
		map.put(ramValue.getName(), newValue);
	}

	/**
	 * Adds a {@link IDeviceDataItem} to a {@link Map}.
	 * 
	 * @param map the {@link Map} to add the {@link IDeviceDataItem} to.
	 * @param module the {@link EnumDeviceModule} to use as a key in the {@link Map}.
	 * @param profile the {@link IDeviceDataItem} to add.
	 */
	private static <T extends IDeviceDataItem> void addItemToMap(final Map<EnumDeviceModule, List<T>> map,
			final EnumDeviceModule module, final T profile) {
		// The module's list is created when its first item arrives. Items are appended, so each
		// list is in creation order.
		if (!map.containsKey(module)) {
			map.put(module, new ArrayList<T>());
		}
		map.get(module).add(profile);
	}

	/**
	 * Fill default data on {@link IDeviceDataItem}.
	 * 
	 * @param deviceModelIntern The corresponding device model this device profile was created from.
	 * @param dataItem The transient {@link IDeviceDataItem}.
	 */
	private static void fillDefaultData(final IDeviceModelInternal deviceModelIntern, final IDeviceDataItem dataItem) {
		// The time is taken when the metadata is filled, not when the values are collected.
		dataItem.setCreationTimeMillis(System.currentTimeMillis());
		dataItem.setEnumDeviceModule(deviceModelIntern.getDeviceModule().name());

		IDeviceRuntimeData<?, ?> runtimeData = deviceModelIntern.getDeviceRuntimeData();
		dataItem.setDeviceManufacturer(runtimeData.getDeviceManufacturerBytes().toString());
		dataItem.setDeviceRadioModuleType(
				runtimeData.getDeviceRadioModuleType() == null ? null : HexString.getString(new byte[] { runtimeData.getDeviceRadioModuleType().byteValue() }));
		dataItem.setDeviceGeneration(
				runtimeData.getDeviceGeneration() == null ? null : HexString.getString(new byte[] { runtimeData.getDeviceGeneration().byteValue() }));

		// When the main firmware version is null, this field is left as it is, while sub and patch
		// are explicitly unset below.
		Integer firmwareMain = runtimeData.getDeviceFirmwareVersionMain();
		if (firmwareMain != null) {
			dataItem.setDeviceFirmwareMain(HexString.getString(new int[] { firmwareMain }));
		}

		Integer firmwareSub = runtimeData.getDeviceFirmwareVersionSub();
		if (firmwareSub == null) {
			dataItem.unsetDeviceFirmwareSub();
		} else {
			dataItem.setDeviceFirmwareSub(HexString.getString(new int[] { firmwareSub }));
		}

		Integer firmwarePatch = runtimeData.getDeviceFirmwareVersionPatch();
		if (firmwarePatch == null) {
			dataItem.unsetDeviceFirmwarePatch();
		} else {
			dataItem.setDeviceFirmwarePatch(HexString.getString(new int[] { firmwarePatch }));
		}

		EnumUserRole role = runtimeData.getUserRole();
		if (role == null) {
			if (deviceModelIntern.getStaticDeviceModel().isRoleConceptEnabled()) {
				LOG.warn("Device has role concept, but no role is set. Using UTILITY.");

			} else {
				// Without the role concept and without a role, the creation role is cleared.
				dataItem.unsetCreationUserRole();
			}
		} else {
			dataItem.setCreationUserRole(role.getLiteral());
		}
	}

	/**
	 * @see IDeviceDataCreationService#createChangeProfile(IDeviceModelInternal)
	 */
	@Override
	public IDeviceProfile createChangeProfile(final IDeviceModelInternal deviceModelIntern) {
		// The name uses the current index before the increment, so the first profile is "Profile
		// 0" and the next is "Profile 1". The cast needs a DeviceModelImpl, and any other
		// implementation throws ClassCastException.
		IDeviceProfile profile = IProfileModel_2_0_0Factory.INSTANCE.createDeviceProfile();
		profile.setEnumType(EnumDataItemType.CHANGE_PROFILE);
		profile.setProfileName("Profile " + profileIndex);
		profileIndex++;
		fillDefaultData(deviceModelIntern, profile);
		collectParameterData(profile, ((DeviceModelImpl) deviceModelIntern).getRuntimeUiScreen().getParameters());
		addItemToMap(profilesMap, deviceModelIntern.getDeviceModule(), profile);
		return profile;
	}

	/**
	 * @see IDeviceDataCreationService#createFullProfile(IDeviceModelInternal)
	 */
	@Override
	public IDeviceProfile createFullProfile(final IDeviceModelInternal deviceModelIntern) {
		// The type has to be set before collectParameterData, which reads it to decide that every
		// written value of a qualifying parameter is taken, whether or not it was modified.
		IDeviceProfile profile = IProfileModel_2_0_0Factory.INSTANCE.createDeviceProfile();
		profile.setEnumType(EnumDataItemType.FULL_PROFILE);
		profile.setProfileName("Profile " + profileIndex);
		profileIndex++;
		fillDefaultData(deviceModelIntern, profile);
		collectParameterData(profile, ((DeviceModelImpl) deviceModelIntern).getRuntimeUiScreen().getParameters());
		addItemToMap(profilesMap, deviceModelIntern.getDeviceModule(), profile);
		return profile;
	}

	/**
	 * Fill the given profile with values from the given parameter list.
	 * 
	 * @param profile the {@link IDeviceProfile} to set values on.
	 * @param parameters the list of {@link IParameterValue}s to take values from.
	 */
	private static void collectParameterData(final IDeviceProfile profile, final List<IParameterValue> parameters) {
		// values holds written RAM values and surroundingValues holds read-only context. Both keep
		// the order in which names are first seen.
		Map<String, IDeviceProfileValue> values = new LinkedHashMap<>();
		Map<String, IDeviceProfileValue> surroundingValues = new LinkedHashMap<>();
		EnumDataItemType type = profile.getEnumType();

		for (final IParameterValue parameter : parameters) {
			// A parameter counts only if all six flags hold: in profile, not read-only, visible,
			// active, user visible and user writeable.
			boolean inProfile = parameter.isInProfile() && !parameter.isReadOnly() && parameter.isVisible();
			inProfile &= parameter.isActive() && parameter.isUserVisible() && parameter.isUserWriteable();
			if (LOG.isDebugEnabled()) {
				LOG.debug("Parameter {} {} in profile.", parameter.getName(), inProfile ? "is" : "is not");
			}
			for (final IRAMValue value : parameter.getWritesRam()) {
				// A full profile takes every written value of a qualifying parameter. A change
				// profile takes only the written values that RamValueUtil reports as modified.
				if (inProfile && (type == EnumDataItemType.FULL_PROFILE
						|| (type == EnumDataItemType.CHANGE_PROFILE && RamValueUtil.INSTANCE.isModified(value)))) {
					// A name recorded earlier as a surrounding value moves to values when a later
					// parameter writes it. For example, if A reads R1 and then B writes R1, R1
					// ends up only in values.
					if (surroundingValues.containsKey(value.getName())) {
						surroundingValues.remove(value.getName());
					}
					addValueToProfile(values, value);
					if (LOG.isDebugEnabled()) {
						LOG.debug("Add RAM value {}", value.getName());
					}
				} else if (type == EnumDataItemType.SNAPSHOT) {
					LOG.warn("Snapshot on parameters is not supported");
				} else if (LOG.isTraceEnabled()) {
					LOG.trace("Type {}: Ram value {} did not match any profile criteria and will not be included.", type.name(), value.getName());
				}
			}
			// Writes are handled before reads for each parameter. A parameter that both writes and
			// reads R1 therefore leaves R1 only in values. Read values are taken without checking
			// whether they were modified, even for change profiles.
			for (final IRAMValue value : parameter.getReadsRam()) {
				if (inProfile && (type == EnumDataItemType.FULL_PROFILE || type == EnumDataItemType.CHANGE_PROFILE)
						&& !values.containsKey(value.getName())) {
					addValueToProfile(surroundingValues, value);
					if (LOG.isDebugEnabled()) {
						LOG.debug("Add surrounding RAM value {}", value.getName());
					}
				}
			}
		}
		// The values are appended to the profile's existing lists in first-seen order.
		profile.getValues().addAll(values.values());
		profile.getSurroundingValues().addAll(surroundingValues.values());
	}

	/**
	 * @see IDeviceDataCreationService#createSnapshot(IDeviceModelInternal)
	 */
	@Override
	public IDeviceSnapshot createSnapshot(final IDeviceModelInternal deviceModelIntern) {
		// A snapshot takes every RAM cache value and ignores the parameter flags.
		IDeviceSnapshot snapshot = IProfileModel_2_0_0Factory.INSTANCE.createDeviceSnapshot();
		snapshot.setEnumType(EnumDataItemType.SNAPSHOT);
		fillDefaultData(deviceModelIntern, snapshot);
		snapshot.getValues().addAll(collectRamData(((DeviceModelImpl) deviceModelIntern).getRamCache()));
		// The snapshot is recorded before the fields below are set. Because the map holds the same
		// object, the stored entry ends up complete.
		addItemToMap(this.snapshotsMap, deviceModelIntern.getDeviceModule(), snapshot);
		IDeviceRuntimeData<?, ?> deviceRuntimeData = deviceModelIntern.getDeviceRuntimeData();
		snapshot.setDeviceFabricationNumber(deviceRuntimeData.getDeviceFabricationNumber());
		// StringUtils.equals accepts null, so a missing letter code goes to the else branch. Only
		// "SAP" switches to the SPDE number path, which clears medium and serial number.
		if (StringUtils.equals(deviceRuntimeData.getDeviceManufacturerLetterCode(), "SAP")) {
			snapshot.unsetDeviceMedium();
			snapshot.unsetDeviceSerialNumber();
			snapshot.setDeviceSpdeNumber(deviceRuntimeData.getDeviceSpdeNumber());
		} else {
			// Only the low byte of the medium is kept and written as hex.
			snapshot.setDeviceMedium(HexString.getString(new byte[] { deviceRuntimeData.getDeviceMedium().byteValue() }));

			snapshot.setDeviceSerialNumber(deviceRuntimeData.getDeviceSerialNumber());
			snapshot.unsetDeviceSpdeNumber();
		}
		return snapshot;
	}

	/**
	 * @see IDeviceDataCreationService#mergeProfiles(IDeviceProfile, IDeviceProfile)
	 */
	@Override
	public IDeviceProfile mergeProfiles(final IDeviceProfile profile1, final IDeviceProfile profile2) {
		// profile2 is put second, so on a name clash its value wins. For example, if both profiles
		// hold "X", the bytes from profile2 are used. The hash map does not keep order, so the
		// merged order is not defined.
		Map<String, IDeviceProfileValue> allValues = new ConcurrentHashMap<>();
		for (IDeviceProfileValue profile1Value : profile1.getValues()) {
			allValues.put(profile1Value.getName(), profile1Value);
		}
		for (IDeviceProfileValue profile2Value : profile2.getValues()) {
			allValues.put(profile2Value.getName(), profile2Value);
		}

		// The result carries only copied name and value pairs. It has no type, name, metadata or
		// surrounding values, and it is not added to profilesMap.
		IDeviceProfile newDeviceProfile = IProfileModel_2_0_0Factory.INSTANCE.createDeviceProfile();
		for (IDeviceProfileValue deviceProfileValue : allValues.values()) {
			IDeviceProfileValue newDeviceProfileValue = IProfileModel_2_0_0Factory.INSTANCE.createDeviceProfileValue();
			newDeviceProfileValue.setName(deviceProfileValue.getName());
			newDeviceProfileValue.setValue(deviceProfileValue.getValue());
			newDeviceProfile.getValues().add(newDeviceProfileValue);
		}

		return newDeviceProfile;
	}

	/**
	 * Collect ram cache data.
	 * 
	 * @param ramCache {@link IRamCache} to collect {@link IRAMValue}s from.
	 * @return list of {@link IDeviceProfileValue}s.
	 */
	private static List<IDeviceProfileValue> collectRamData(final IRamCache ramCache) {
		// 100 is only the starting capacity. If names repeat, the last bytes are kept at the
		// position of the first occurrence.
		Map<String, IDeviceProfileValue> map = new LinkedHashMap<>(100);
		for (IRAMValue value : ramCache.getRAMValues()) {
			addValueToProfile(map, value);
		}

		return new ArrayList<>(map.values());
	}

	/**
	 * @see com.bridetra.metering.izar.module.internal.device.profile.iface.IDeviceDataCreationService#createFullProfileRDC(java.util.Map, java.lang.String)
	 */
	@Override
	public IDeviceProfile createFullProfileRDC(final Map<String, String> keySet, final String rdcType) {
		// No profileIndex or profile name is used here. The module and the manufacturer string are
		// fixed instead of being read from a device.
		IDeviceProfile profile = IProfileModel_2_0_0Factory.INSTANCE.createDeviceProfile();
		profile.setEnumType(EnumDataItemType.FULL_PROFILE);
		profile.setCreationTimeMillis(System.currentTimeMillis());
		profile.setEnumDeviceModule(EnumDeviceModule.IZAR_RECEIVER_RDC_PREMIUM.name());
		profile.setDeviceManufacturer("2423");
		profile.setDeviceRdcType(rdcType);

		List<IDeviceProfileValue> deviceProfileValues = new ArrayList<>();
		for (Map.Entry<String, String> keySetEntry : keySet.entrySet()) {
			IDeviceProfileValue newDeviceProfileValue = IProfileModel_2_0_0Factory.INSTANCE.createDeviceProfileValue();
			// Entries whose key or value is null are skipped, and the value object created for
			// them is discarded. Values are stored as UTF-8 bytes, so "ab" becomes {0x61, 0x62}.
			if (keySetEntry.getKey() != null && keySetEntry.getValue() != null) {
				newDeviceProfileValue.setName(keySetEntry.getKey());
				newDeviceProfileValue.setValue(keySetEntry.getValue().getBytes(UTF_8));
				deviceProfileValues.add(newDeviceProfileValue);
			}
		}
		profile.getValues().addAll(deviceProfileValues);
		// The profile is recorded under the same fixed module it was tagged with.
		addItemToMap(profilesMap, EnumDeviceModule.IZAR_RECEIVER_RDC_PREMIUM, profile);
		return profile;
	}

}
