/*
 * Implements the device profile SPI by converting between API handles and the internal model. It
 * unwraps DeviceProfileHandle and DeviceHandleImpl to their raw data items and device models,
 * passes them to shared profile utility, creation and snapshot storage services, and wraps the
 * results in new handles. Profiles and snapshots can be created from a device, applied to it in
 * place or to a copy, merged, dumped as text, and snapshots can be written to or read from
 * streams. A failed license check throws from the constructor, so no instance exists without a
 * valid license. Most methods cast their handle arguments, so they accept only these
 * implementation classes.
 */
package com.bridetra.metering.izar.module.config.dminternal.impl.service;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.EnumUserRole;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.DeviceMetaDataFactory;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.bean.DeviceRuntimeData;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.bean.IDeviceModelInternal;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.Pair;
import com.bridetra.metering.izar.module.common.api.v1r0.exception.GeneralRuntimeException;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.EnumDeviceDataKey;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.IDeviceIdentification;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;
import com.bridetra.metering.izar.module.config.basic.impl.bean.model.DeviceHandleImpl;
import com.bridetra.metering.izar.module.config.basic.impl.util.ModelHelper;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile.IDeviceProfileHandle;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile.IDeviceProfileHandle.EnumProfileType;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.service.IDeviceProfileSPI;
import com.bridetra.metering.izar.module.config.dminternal.impl.Initializer;
import com.bridetra.metering.izar.module.config.dminternal.impl.bean.DeviceProfileHandle;
import com.bridetra.metering.izar.module.config.dminternal.impl.util.ProfileServiceUtil;
import com.bridetra.metering.izar.module.internal.device.profile.iface.IDeviceDataCreationService;
import com.bridetra.metering.izar.module.internal.device.profile.iface.IDeviceServiceProfileUtil;
import com.bridetra.metering.izar.module.internal.device.profile.impl.DeviceDataCreationService;
import com.bridetra.metering.izar.module.internal.device.profile.impl.DeviceServiceProfileUtilImpl;
import com.bridetra.metering.izar.module.internal.device.profile.impl.DeviceSnapshotFileStorageService;
import com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.api.IDeviceDataItem;
import com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.api.IDeviceProfile;
import com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.api.IDeviceProfileValue;
import com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.api.IDeviceSnapshot;
import com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceProfileListener;
import com.bridetra.metering.izar.module.internal.iface.device.exception.DeviceServiceInitialisationException;
import com.bridetra.metering.izar.module.internal.iface.device.iface.IDeviceMetaDataFactory;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IParameterValue;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Device profile service (SPI) implementation
 */
public final class DeviceProfileServiceImpl implements IDeviceProfileSPI {
	/**
	 * Logging
	 */
	private static final Logger LOG = LoggerFactory.getLogger(DeviceProfileServiceImpl.class);

	/**
	 * Service singletons fetched in the constructor; every instance of this class shares the same
	 * three objects.
	 */
	private final IDeviceServiceProfileUtil profileUtil;
	private final IDeviceDataCreationService profileCreationService;
	private final IDeviceMetaDataFactory metaDataFactory;

	/**
	 * Constructor
	 */
	public DeviceProfileServiceImpl() {
		super();
		// Runs before the fields are set. If the license is invalid or lacks the advanced config
		// feature, an IllegalStateException leaves the constructor and no service is built. After
		// the first successful check, this call returns at once.
		Initializer.INSTANCE.initDeviceConfig();
		this.profileUtil = DeviceServiceProfileUtilImpl.INSTANCE;
		this.profileCreationService = DeviceDataCreationService.INSTANCE;
		this.metaDataFactory = DeviceMetaDataFactory.INSTANCE;
	}
	
	/**
	 * Sets the runtime data's user role from the role stored in the profile, but only when the
	 * device's static data says roles are supported. Otherwise the runtime data is left untouched.
	 */
	private static void addUserRole(final IDeviceDataItem rawprofile, final DeviceRuntimeData<?, ?> runtimeData) {
		final String roleString = rawprofile.getCreationUserRole();
		final boolean roleConceptRequired = runtimeData.getStaticData().isRoleConceptSupported();
		if (roleConceptRequired && StringUtils.isBlank(roleString)) {
			/*
			 * The profile has no role information but the device requires it,
			 * so the role falls back to UTILITY.
			 */
			LOG.error(
					"Loading profile/snapshot without user role information, but device requires this. Falling back to UTILITY.");
			runtimeData.setUserRole(EnumUserRole.UTILITY);
		} else if (roleConceptRequired && StringUtils.isNotBlank(roleString)) {
			final EnumUserRole userRole = EnumUserRole.get(roleString);
			if (userRole != null) {
				runtimeData.setUserRole(userRole);
			}
		}
	}

	/** {@inheritDoc} */
	@Override
	public void setProfileName(final IDeviceProfileHandle handle, final String profileName) {
		// Accepts only DeviceProfileHandle; any other IDeviceProfileHandle implementation fails
		// the cast. The name changes only for INCREMENTAL and FULL handles; for a snapshot the
		// call does nothing.
		final DeviceProfileHandle profileImpl = (DeviceProfileHandle) handle;
		profileImpl.setName(profileName);
	}

	/** {@inheritDoc} */
	@Override
	public void setProfileCreationTime(final IDeviceProfileHandle handle, final long newCreationTime) {
		final DeviceProfileHandle profileImpl = (DeviceProfileHandle) handle;
		// Writes straight into the wrapped data item, so every handle wrapping that same item sees
		// the new time.
		profileImpl.setCreationTimeInMillis(newCreationTime);
	}

	/** {@inheritDoc} */
	@Override
	public void applyProfile(final IDeviceProfileHandle handle, final IDeviceHandle deviceArg) {
		final IDeviceModel deviceModel = ((DeviceHandleImpl) deviceArg).getDeviceModel();
		final IDeviceProfile rawprofile = ((DeviceProfileHandle) handle).getRawProfile();
		// Changes the given device's own model in place; unlike applyProfileCopy, nothing new is
		// returned.
		this.profileUtil.apply(deviceModel, rawprofile);
	}

	/** {@inheritDoc} */
	@Override
	public Pair<IDeviceHandle, List<IParameter>> applyProfileCopy(final IDeviceProfileHandle handle,
			final IDeviceHandle deviceArg) {
		final IDeviceModel deviceModeltoCopy = ((DeviceHandleImpl) deviceArg).getDeviceModel();
		final IDeviceProfile rawprofile = ((DeviceProfileHandle) handle).getRawProfile();
		final IDeviceModel deviceModel;
		final List<IParameterValue> parameterValues;
		try {
			// The utility returns a separate model plus a list of parameter values. Its checked
			// initialisation exception is rethrown unchecked as INTERNAL_ERROR.
			final Pair<IDeviceModel, List<IParameterValue>> result = this.profileUtil.applyCopy(deviceModeltoCopy, rawprofile);
			deviceModel = result.getElt1();
			parameterValues = result.getElt2();
		} catch (final DeviceServiceInitialisationException e) {
			throw new GeneralRuntimeException(EnumDeviceErrorMessage.INTERNAL_ERROR, e);
		}
		// create new handle
		final IDeviceHandle copiedHandle = new DeviceHandleImpl(deviceModel, handle.getDeviceIdentification());
		final List<IParameter> parameterList = new ArrayList<>(parameterValues.size());
		for (final IParameterValue parameterValue : parameterValues) {
			parameterList.add(ModelHelper.INSTANCE.getApiParameterFromModel(parameterValue));
		}
		// Each model parameter value is converted to its API form in list order, and the list is
		// wrapped as unmodifiable before it is returned.
		return new Pair<IDeviceHandle, List<IParameter>>(copiedHandle, Collections.unmodifiableList(parameterList));
	}

	/** {@inheritDoc} */
	@Override
	public Pair<IDeviceHandle, List<IParameter>> createDeviceFromProfile(final IDeviceProfileHandle handle) {
		// Stays null, and is returned as null, when the handle is not a DeviceProfileHandle,
		// including when the handle is null.
		Pair<IDeviceHandle, List<IParameter>> result = null;

		if (handle instanceof DeviceProfileHandle) {
			// Uses the raw data item rather than getRawProfile, so snapshot handles are accepted
			// here as well as profiles.
			final IDeviceDataItem rawprofile = ((DeviceProfileHandle) handle).getRawDataItem();
			final IDeviceIdentification identification = handle.getDeviceIdentification();
			final DeviceRuntimeData<?, ?> runtimeData = (DeviceRuntimeData<?, ?>) this.metaDataFactory
					.createDeviceRuntimeData(
							rawprofile, identification);
			// The role must be set before applyCreate runs, because the same runtimeData object is
			// passed to it.
			addUserRole(rawprofile, runtimeData);

			final IDeviceModel deviceModel;
			final List<IParameterValue> parameterValues;
			try {
				final Pair<IDeviceModel, List<IParameterValue>> pair = this.profileUtil.applyCreate(rawprofile, runtimeData);
				deviceModel = pair.getElt1();
				parameterValues = pair.getElt2();
			} catch (final DeviceServiceInitialisationException e) {
				throw new GeneralRuntimeException(EnumDeviceErrorMessage.INTERNAL_ERROR, e);
			}
			// create new handle
			final IDeviceHandle newHandle = new DeviceHandleImpl(deviceModel, handle.getDeviceIdentification());
			final List<IParameter> parameterList = new ArrayList<IParameter>(parameterValues.size());
			for (final IParameterValue parameterValue : parameterValues) {
				parameterList.add(ModelHelper.INSTANCE.getApiParameterFromModel(parameterValue));
			}
			// Same conversion as in applyProfileCopy: API parameters in list order, wrapped as
			// unmodifiable.
			result = new Pair<>(newHandle, Collections.unmodifiableList(parameterList));
		}
		return result;
	}

	/** {@inheritDoc} */
	@Override
	public IDeviceProfileHandle createProfile(final IDeviceHandle handle, final EnumProfileType type) {
		// The device model must be an IDeviceModelInternal so that its profile listeners can be
		// reached.
		final IDeviceModelInternal deviceModel = (IDeviceModelInternal) ((DeviceHandleImpl) handle).getDeviceModel();
		for (final IDeviceProfileListener listener : deviceModel.getProfileListeners()) {
			// Listeners are told beforeCreation here and afterCreation once the item exists,
			// bracketing the creation call.
			listener.beforeCreation(type);
		}
		final IDeviceDataItem item;

		switch (type) {
			case INCREMENTAL:
				item = this.profileCreationService.createChangeProfile(deviceModel);
				break;
			case FULL:
				item = this.profileCreationService.createFullProfile(deviceModel);
				break;
			case SNAPSHOT:
				item = this.profileCreationService.createSnapshot(deviceModel);
				break;
			default:
				// Reached only for a type outside the three cases. Listeners have already been
				// told beforeCreation but receive no afterCreation, and no handle is made.
				return null;
		}
		for (final IDeviceProfileListener listener : deviceModel.getProfileListeners()) {
			listener.afterCreation(type);
		}
		// The new handle pairs the created item with the device handle's identification.
		final DeviceProfileHandle newHandle = new DeviceProfileHandle(item, type, handle.getDeviceIdentification());
		return newHandle;
	}

	/** {@inheritDoc} */
	@Override
	public IDeviceProfileHandle mergeProfiles(final IDeviceProfileHandle profile1, final IDeviceProfileHandle profile2) {
		final IDeviceProfile rawProfile1 = ((DeviceProfileHandle) profile1).getRawProfile();
		final IDeviceProfile rawProfile2 = ((DeviceProfileHandle) profile2).getRawProfile();

		final IDeviceProfile profile = this.profileCreationService.mergeProfiles(rawProfile1, rawProfile2);
		// The result is FULL only when both inputs are FULL. For example, FULL with INCREMENTAL,
		// or INCREMENTAL with INCREMENTAL, gives INCREMENTAL.
		EnumProfileType resultType = EnumProfileType.INCREMENTAL;
		if (profile1.getType() == EnumProfileType.FULL && profile2.getType() == EnumProfileType.FULL) {
			resultType = EnumProfileType.FULL;
		}
		// The merged handle takes its identification from profile1; profile2's identification is
		// not read.
		return new DeviceProfileHandle(profile, resultType, profile1.getDeviceIdentification());
	}
	
	/** {@inheritDoc} */
	@Override
	public boolean isInProfile(final IDeviceHandle handle, final IParameter parameter) {
		final IParameterValue emfParameter = ModelHelper.INSTANCE.getModelParameterFromApiParameter(handle, parameter);
		// A parameter counts only if it is in the profile, visible and active; any one of these
		// being false gives false.
		return emfParameter.isInProfile() && emfParameter.isVisible() && emfParameter.isActive();
	}

	/** {@inheritDoc} */
	@Override
	public String dumpProfile(final IDeviceProfileHandle handle) {
		final IDeviceDataItem dataItem = ((DeviceProfileHandle) handle).getRawDataItem();
		final IDeviceProfile rawProfile;
		// Snapshots skip the cast to IDeviceProfile and get no surrounding-values section.
		if (((DeviceProfileHandle) handle).getType() == EnumProfileType.SNAPSHOT) {
			rawProfile = null;
		} else {
			rawProfile = ((DeviceProfileHandle) handle).getRawProfile();
		}
		final StringBuilder builder = new StringBuilder();
		// Example: a FULL profile with two values and one surrounding value yields the RAM header,
		// two tab-indented "name = hex" lines, a blank line, the surrounding header and one more
		// such line.
		Iterator<IDeviceProfileValue> iter = dataItem.getValues().iterator();
		builder.append("RAM values\n");
		while (iter.hasNext()) {
			final IDeviceProfileValue next = iter.next();
			builder.append('\t').append(next.getName()).append(" = ").append(HexString.getString(next.getValue()))
					.append('\n');
		}

		if (rawProfile != null)

		{
			builder.append("\nSurrounding values:\n");
			iter = rawProfile.getSurroundingValues().iterator();
			while (iter.hasNext()) {
				final IDeviceProfileValue next = iter.next();
				builder.append('\t').append(next.getName()).append(" = ").append(HexString.getString(next.getValue()))
						.append('\n');
			}
		}

		return builder.toString();
	}

	@Override
	public void profileToStream(final IDeviceProfileHandle handle, final OutputStream out) {
		// Only snapshots are written. For other types an error is logged and nothing is written to
		// out.
		if (handle.getType() == EnumProfileType.SNAPSHOT) {
			DeviceSnapshotFileStorageService.INSTANCE.dumpSnapshotXmiStream(((DeviceProfileHandle) handle).getRawSnapshot(), out);
		} else {
			LOG.error("Only supported for SNAPSHOT.");
		}
	}

	@Override
	public IDeviceProfileHandle profileFromStream(final InputStream in, final boolean decrypt) {
		IDeviceIdentification deviceIdentification;
		final IDeviceSnapshot snapshot;
		try {
			// A ClassCastException here is treated as stream content that is not a snapshot: it is
			// logged and null is returned. Other exceptions propagate to the caller.
			snapshot = DeviceSnapshotFileStorageService.INSTANCE.loadSnapshotXmiStream(in, decrypt);
		} catch (final ClassCastException ex) {
			LOG.error("Only SNAPSHOT is currently supported", ex);
			return null;
		}

		// The identification is rebuilt from the snapshot's own contents, since no device handle
		// is available.
		deviceIdentification = ProfileServiceUtil.INSTANCE.createDeviceIdentification(snapshot);
		return new DeviceProfileHandle(snapshot, EnumProfileType.SNAPSHOT, deviceIdentification);
	}

	/** {@inheritDoc} */
	@Override
	public IDeviceProfileHandle createFullProfileRDC(final Map<String, String> map, final String rdcType) {
		final IDeviceDataItem item = this.profileCreationService.createFullProfileRDC(map, rdcType);

		// Fixed identification values for the RDC premium receiver; the creation service receives
		// only map and rdcType.
		final Map<EnumDeviceDataKey, String> valuesMap = new EnumMap<>(EnumDeviceDataKey.class);
		valuesMap.put(EnumDeviceDataKey.MANUFACTURER_HEX, "2423");
		valuesMap.put(EnumDeviceDataKey.MANUFACTURER_LETTERCODE, "HYD");
		valuesMap.put(EnumDeviceDataKey.DEVICE_TYPE_KEY, EnumDeviceModule.IZAR_RECEIVER_RDC_PREMIUM.toString());
		final EnumProfileType type = EnumProfileType.FULL;

		// A local identification backed by valuesMap. contains is true only for the three keys put
		// above, and get returns null for any other key.
		final IDeviceIdentification identification = new IDeviceIdentification() {

			@Override
			public boolean contains(final EnumDeviceDataKey key) {
				return valuesMap.containsKey(key);
			}

			@Override
			public String get(final EnumDeviceDataKey key) {
				return valuesMap.get(key);
			}

		};

		// The handle is always FULL, whatever rdcType is.
		return new DeviceProfileHandle(item, type, identification);
	}
}
