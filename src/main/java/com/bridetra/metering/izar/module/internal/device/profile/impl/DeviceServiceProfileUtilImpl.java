package com.bridetra.metering.izar.module.internal.device.profile.impl;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.EnumUserRole;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.DeviceModelCreationServiceImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.DeviceServiceUtilImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.bean.DeviceModelImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.bean.IDeviceModelInternal;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.reflection.InvocationUtil;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.Pair;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile.IDeviceProfileHandle;
import com.bridetra.metering.izar.module.internal.device.profile.iface.IDeviceServiceProfileUtil;
import com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.api.EnumDataItemType;
import com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.api.IDeviceDataItem;
import com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.api.IDeviceProfile;
import com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.api.IDeviceProfileValue;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceProfileListener;
import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;
import com.bridetra.metering.izar.module.internal.iface.device.exception.DeviceServiceInitialisationException;
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceRuntimeData;
import com.bridetra.metering.izar.module.internal.iface.device.iface.IDeviceModelCreationService;
import com.bridetra.metering.izar.module.internal.iface.device.iface.IDeviceServiceUtil;
import com.bridetra.metering.izar.module.internal.iface.device.runtimemodel.ram.util.RamValueUtil;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ram.api.IRAMValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.api.IScreen;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.api.ISubGroup;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.api.ITab;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * Util for device service profile
 * 
 *
 */
public final class DeviceServiceProfileUtilImpl implements IDeviceServiceProfileUtil {

	/**
	 * Shared single instance; the constructor is private, so all callers go through this field.
	 */
	public static final DeviceServiceProfileUtilImpl INSTANCE = new DeviceServiceProfileUtilImpl();

	private static final Logger LOG = LoggerFactory.getLogger(DeviceServiceProfileUtilImpl.class);

	private final IDeviceModelCreationService deviceModelCreation = DeviceModelCreationServiceImpl.INSTANCE;

	private final IDeviceServiceUtil deviceServiceUtil = DeviceServiceUtilImpl.INSTANCE;

	private DeviceServiceProfileUtilImpl() {
		super();
	}

	/**
	 * apply incremental or full profile on existing device model
	 * 
	 * @param deviceModel
	 * @param dataItem
	 * @return
	 */
	@Override
	public List<IParameterValue> apply(IDeviceModel deviceModel, IDeviceDataItem dataItem) {
		// Listeners are told before anything changes. Here the refresh runs after afterApply,
		// while applyCreate refreshes before it.
		notifyProfileListeners((IDeviceModelInternal) deviceModel, true, dataItem);
		// mode for existing model = user notification set, no surrounding device
		Pair<IDeviceModel, List<IParameterValue>> result = applyInternal(dataItem,
				(IDeviceModelInternal) deviceModel, false, true);
		notifyProfileListeners((IDeviceModelInternal) deviceModel, false, dataItem);
		// applyInternal returns the same model instance it was given, so this refresh targets the
		// caller's model.
		deviceModel = result.getElt1();
		deviceServiceUtil.refreshParameterValues(deviceModel);
		return result.getElt2();
	}

	/**
	 * 
	 * apply incremental or full profile on a copy of existing device model
	 * 
	 * @param deviceModel
	 * @param dataItem
	 * @return
	 * @throws DeviceServiceInitialisationException
	 */
	@Override
	public Pair<IDeviceModel, List<IParameterValue>> applyCopy(IDeviceModel deviceModel, IDeviceDataItem dataItem)
			throws DeviceServiceInitialisationException {
		// A fresh model is built from the source's runtime data, so the source model's RAM is
		// never written by the profile.
		DeviceModelImpl model = (DeviceModelImpl) deviceModelCreation
				.createDeviceModel(deviceModel.getDeviceRuntimeData());
		notifyProfileListeners(model, true, dataItem);
		// The source's current RAM is copied in before the profile is applied. Otherwise
		// unchanged-value detection would compare against the fresh model's initial RAM instead of
		// the source's.
		applyRam((DeviceModelImpl) deviceModel, model);
		deviceServiceUtil.refreshParameterValues(model);
		// mode for device model copy -> no user notification set, no
		// surrounding device
		Pair<IDeviceModel, List<IParameterValue>> result = applyInternal(dataItem, model, false, false);
		notifyProfileListeners(model, false, dataItem);
		deviceModel = result.getElt1();
		deviceServiceUtil.refreshParameterValues(deviceModel);
		return result;
	}

	/**
	 * apply profile on new created device model
	 * 
	 * @param dataItem
	 * @param deviceRuntimeData
	 * @return
	 * @throws DeviceServiceInitialisationException
	 */
	@Override
	public <L extends IApplicationLayer, T extends IDeviceDataItem> Pair<IDeviceModel, List<IParameterValue>> applyCreate(
			T dataItem, IDeviceRuntimeData<L, ?> deviceRuntimeData)
			throws DeviceServiceInitialisationException {
		DeviceModelImpl deviceModel = (DeviceModelImpl) deviceModelCreation.createDeviceModel(deviceRuntimeData);
		notifyProfileListeners(deviceModel, true, dataItem);
		// mode for new model = no user notification set, with surrounding
		// device
		Pair<IDeviceModel, List<IParameterValue>> result = applyInternal(dataItem, deviceModel, true, false);
		IDeviceModel resultModel = result.getElt1();
		deviceServiceUtil.refreshParameterValues(resultModel);
		notifyProfileListeners(deviceModel, false, dataItem);
		return result;
	}

	/**
	 * internal method to apply different kind of dataitems to a device model.
	 * 
	 * @param dataItem
	 *            : item to apply
	 * @param deviceModel
	 *            : device model to apply the data item
	 * @param withSurroudingSet
	 *            : if true, the surrounding values of a profile are applied
	 *            too and no user role is taken into account
	 * @param userInitiated
	 *            : flag if change was from user or automatically
	 * @return
	 */
	private static Pair<IDeviceModel, List<IParameterValue>> applyInternal(IDeviceDataItem dataItem,
			IDeviceModelInternal deviceModel, boolean withSurroudingSet, boolean userInitiated) {
		List<IDeviceProfileValue> allValues = new ArrayList<>();
		List<IDeviceProfileValue> surroundingSet = new ArrayList<>();
		boolean isProfile = false;
		// check if instanceof profile and collect values

		EnumDataItemType dataItemType = dataItem.getEnumType();
		// Only full and change profiles count as profiles. A snapshot leaves this false.
		isProfile = dataItemType == EnumDataItemType.FULL_PROFILE
				|| dataItemType == EnumDataItemType.CHANGE_PROFILE;

		// Surrounding values are only applied for newly created models. They are written to RAM
		// but never added to allValues, so their reading parameters are not returned.
		if (withSurroudingSet && isProfile) {
			surroundingSet.addAll(((IDeviceProfile) dataItem).getSurroundingValues());
		}

		// if model is created for the first time, take no role, because the
		// profile is set to the device and not to the model
		// if the model was existing, it is already in user context and role of
		// the user should be set.
		EnumUserRole roleDevice = null;
		// A role is taken only for existing models. With a null role every matching RAM value is
		// writable in applyRamChanges.
		if (!withSurroudingSet) {
			roleDevice = deviceModel.getDeviceRuntimeData().getUserRole();
		}

		allValues.addAll(dataItem.getValues());

		Map<String, IRAMValue> ramCache = deviceModel.getRamCache().getNameCache();
		List<IRAMValue> changedRamValues = applyRamChanges(ramCache, allValues, surroundingSet, roleDevice);

		// Linked set keeps first-seen order and drops a parameter read by several RAM values.
		Set<IParameterValue> modelProfileParameters = new LinkedHashSet<>();

		boolean isSnapshot = !isProfile
				&& dataItemType == EnumDataItemType.SNAPSHOT;

		// collect parameters which are clear to update the screen
		for (IDeviceProfileValue var : allValues) {
			IRAMValue rv = ramCache.get(var.getName());
			if (rv != null) {
				// if no role provided, no matter if value has changed, all
				// dependant parameters should be return for update

				// if role provided, just the list of parameter of
				// changed values should be updated
				if (withSurroudingSet || (!withSurroudingSet && changedRamValues.contains(rv))) {
					for (IParameterValue param : rv.getReadByParameter()) {
						// invoke the RAM change methods for user initiated changes
						if (userInitiated) {
							InvocationUtil.INSTANCE.invokeRamChangeMethods(deviceModel, param,
									new IEnumParameters[] { rv.getEnum() });
						}

						// collect some parameters to be sure all to be written
						// parameters are in list to update screen
						// if snapshot, all links are relevant
						// if it is a profile, just the links which shall be
						// imported are relevant
						if (isSnapshot || (isProfile && param.isInProfile())) {
							modelProfileParameters.add(param);
						}
					}
				}
			}
		}

		List<IParameterValue> allParameters = new ArrayList<>(modelProfileParameters);

		// sort parameters for refresh
		List<IParameterValue> result = getSortedList(allParameters, deviceModel.getRuntimeUiScreen());

		return new Pair<>(deviceModel, result);
	}

	private static List<IRAMValue> applyRamChanges(Map<String, IRAMValue> ramCache,
			List<IDeviceProfileValue> dataItemValues, List<IDeviceProfileValue> dataItemSurroundingSet,
			EnumUserRole roleDevice) {
		// Item values are written before surrounding values, so a name in both ends with the
		// surrounding bytes.
		List<IDeviceProfileValue> allValues = new ArrayList<>(dataItemValues.size()
				+ dataItemSurroundingSet.size());
		allValues.addAll(dataItemValues);
		allValues.addAll(dataItemSurroundingSet);

		List<IRAMValue> changedRamValues = new ArrayList<>(allValues.size());

		// apply changes on ram cache
		for (IDeviceProfileValue deviceProfileValue : allValues) {
			IRAMValue ramValue = ramCache.get(deviceProfileValue.getName());
			if (ramValue != null) {
				byte[] oldRamValue = RamValueUtil.INSTANCE.getRamValueBytes(ramValue);
				byte[] newRamValue = deviceProfileValue.getValue();

				// A null old value is overwritten without any role or length check and is not
				// reported as changed.
				if (oldRamValue == null) {
					LOG.warn("Ram variable {} old value was null. Setting it to {} now.",
							deviceProfileValue.getName(), HexString.getString(newRamValue));
					RamValueUtil.INSTANCE.setRamValueBytes(ramValue, newRamValue);
				} else {
					if (newRamValue == null) {
						LOG.error("Skip ram variable {} because its new value is null.",
								deviceProfileValue.getName());
					} else {
						// Lengths must match exactly. For example, 2 stored bytes and 4 new bytes
						// means the value is skipped and logged.
						if (oldRamValue.length == newRamValue.length) {
							// True means the value must be skipped, not written.
							boolean isValueChange = checkRoleWritable(roleDevice, ramValue);
							if (!isValueChange) {
								boolean isIdenticalValue = true;
								// Stops at the first differing byte.
								for (int i = 0; isIdenticalValue && i < oldRamValue.length; i++) {
									isIdenticalValue = oldRamValue[i] == newRamValue[i];
								}
								if (isIdenticalValue) {
									// no change -> do nothing
									LOG.debug(
											"Value to set for RAM variable {} is equal to existing one. Do nothing.",
											deviceProfileValue.getName());
								} else {
									RamValueUtil.INSTANCE.setRamValueBytes(ramValue, newRamValue);
									changedRamValues.add(ramValue);
									LOG.debug("Set RAM variable from {} to {}",
											HexString.getString(oldRamValue),
											HexString.getString(newRamValue));
								}
							} else {
								LOG.error(
										"Skip ram variable {} because it is not writable with current role {}.",
										deviceProfileValue.getName(), roleDevice);
							}
						} else {
							LOG.error("Skip ram variable {} because its old and new value have different size.",
									deviceProfileValue.getName());
						}
					}
				}
			} else {
				LOG.error("Cannot find according RAM value for profile variable {}",
						deviceProfileValue.getName());
			}
		}
		// Holds only values whose bytes were rewritten by the length-checked path, in application
		// order.
		return changedRamValues;
	}

	/**
	 * user has no writable
	 * 
	 * @param roleDevice
	 * @param ramValue
	 * @return
	 */
	private static boolean checkRoleWritable(EnumUserRole roleDevice, IRAMValue ramValue) {
		if (roleDevice != null) {
			for (IParameterValue param : ramValue.getWrittenByParameter()) {
				boolean noWritable = !param.isUserVisible() || !param.isUserWriteable();
				if (noWritable) {
					return true;
				}

			}
		}
		return false;
	}

	/**
	 * applies all RAM values from one model to another model using the
	 * RAM variable names.
	 * 
	 * @param modelSource
	 *            model to take the values from
	 * @param modelTarget
	 *            model to apply the RAM values to
	 */
	private static void applyRam(DeviceModelImpl modelSource, DeviceModelImpl modelTarget) {
		List<IRAMValue> ramValues = modelSource.getRamCache().getRAMValues();
		for (IRAMValue rv : ramValues) {
			// Matching between models is by RAM variable name only. Source variables missing in
			// the target are logged and skipped.
			IRAMValue targetRam = modelTarget.getRamCache().getNameCache().get(rv.getName());
			// avoid null pointer for target
			if (targetRam == null) {
				LOG.error("Cannot find according RAM value for RAM variable {}", rv.getName());
			} else {
				// The source's calculated mask bytes are written, not its raw stored bytes.
				RamValueUtil.INSTANCE.setRamValueBytes(targetRam, RamValueUtil.INSTANCE.getCalculatedMask(rv));
			}
		}
	}

	/**
	 * sort parameters in order to refresh the screen
	 * 
	 * @param parameters
	 * @param currentScreen
	 * @return
	 */
	private static List<IParameterValue> getSortedList(List<IParameterValue> parameters, IScreen currentScreen) {
		List<IParameterValue> out = new ArrayList<>(parameters.size());

		// Output order follows the screen: tab, then subgroup, then parameter.
		for (ITab tab : currentScreen.getTabs()) {
			for (ISubGroup subGroup : tab.getSubGroups()) {
				for (IParameterValue param : subGroup.getParameters()) {
					if (parameters.contains(param)) {
						// Removing before adding moves a parameter that appears several times on
						// the screen to its last position, so it is listed once.
						out.remove(param);
						out.add(param);
					}
				}
			}
		}
		// Parameters not placed on the current screen are dropped from the result and only logged.
		if (out.size() != parameters.size()) {
			LOG.error("Sorting filtered out {} elements!", Integer.valueOf(parameters.size() - out.size()));
		}
		// overwrite in parameter be sure that sorted list is used
		parameters = out;
		return parameters;
	}

	/**
	 * 
	 * call notification to inform listener that incremental or full profile is
	 * about to be, or has been applied
	 * 
	 * @param deviceModel
	 * @param isBeforeApply
	 * @param dataItem
	 */
	private static void notifyProfileListeners(IDeviceModelInternal deviceModel, boolean isBeforeApply,
			IDeviceDataItem dataItem) {
		// Item types other than the three below leave this null, and listeners receive null.
		IDeviceProfileHandle.EnumProfileType enumnProfileType = null;

		switch (dataItem.getEnumType()) {
		case CHANGE_PROFILE:
			enumnProfileType = IDeviceProfileHandle.EnumProfileType.INCREMENTAL;
			break;
		case FULL_PROFILE:
			enumnProfileType = IDeviceProfileHandle.EnumProfileType.FULL;
			break;
		case SNAPSHOT:
			enumnProfileType = IDeviceProfileHandle.EnumProfileType.SNAPSHOT;
			break;
		default:
			break;
		}

		for (IDeviceProfileListener listener : deviceModel.getProfileListeners()) {
			if (isBeforeApply) {
				listener.beforeApply(enumnProfileType);
			} else {
				listener.afterApply(enumnProfileType);
			}
		}
	}
}
