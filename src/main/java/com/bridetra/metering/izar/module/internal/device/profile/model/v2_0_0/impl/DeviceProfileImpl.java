package com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.impl;

import com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.api.EnumDataItemType;
import com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.api.IDeviceProfile;
import com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.api.IDeviceProfileValue;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Profile</b></em>'.
 * <p>
 * The following features are implemented; the feature IDs used below are their zero-based positions in this list:
 * <ul>
 *   <li>{@link com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.impl.DeviceProfileImpl#getCreationTimeMillis <em>Creation Time Millis</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.impl.DeviceProfileImpl#getEnumDeviceModule <em>Enum Device Module</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.impl.DeviceProfileImpl#getValues <em>Values</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.impl.DeviceProfileImpl#getDeviceManufacturer <em>Device Manufacturer</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.impl.DeviceProfileImpl#getDeviceGeneration <em>Device Generation</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.impl.DeviceProfileImpl#getDeviceRadioModuleType <em>Device Radio Module Type</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.impl.DeviceProfileImpl#getDeviceFirmwareMain <em>Device Firmware Main</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.impl.DeviceProfileImpl#getDeviceFirmwareSub <em>Device Firmware Sub</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.impl.DeviceProfileImpl#getDeviceFirmwarePatch <em>Device Firmware Patch</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.impl.DeviceProfileImpl#getEnumType <em>Enum Type</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.impl.DeviceProfileImpl#getDeviceRdcType <em>Device Rdc Type</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.impl.DeviceProfileImpl#getCreationUserRole <em>Creation User Role</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.impl.DeviceProfileImpl#getProfileName <em>Profile Name</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.impl.DeviceProfileImpl#getSurroundingValues <em>Surrounding Values</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.impl.DeviceProfileImpl#isSystemProvided <em>System Provided</em>}</li>
 * </ul>
 */
@SuppressWarnings("all")
public class DeviceProfileImpl extends EObjectImpl implements IDeviceProfile {
	/**
	 * The default value of the '{@link #getCreationTimeMillis() <em>Creation Time Millis</em>}' attribute.
	 * @see #getCreationTimeMillis()
	 */
	protected static final long CREATION_TIME_MILLIS_EDEFAULT = 0L;

	/**
	 * The default value of the '{@link #isSystemProvided() <em>System Provided</em>}' attribute.
	 * @see #isSystemProvided()
	 */
	protected static final boolean SYSTEM_PROVIDED_EDEFAULT = false;

	/**
	 * The default value of the '{@link #getEnumDeviceModule() <em>Enum Device Module</em>}' attribute.
	 * @see #getEnumDeviceModule()
	 */
	protected static final String ENUM_DEVICE_MODULE_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getDeviceManufacturer() <em>Device Manufacturer</em>}' attribute.
	 * @see #getDeviceManufacturer()
	 */
	protected static final String DEVICE_MANUFACTURER_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getDeviceGeneration() <em>Device Generation</em>}' attribute.
	 * @see #getDeviceGeneration()
	 */
	protected static final String DEVICE_GENERATION_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getDeviceRadioModuleType() <em>Device Radio Module Type</em>}' attribute.
	 * @see #getDeviceRadioModuleType()
	 */
	protected static final String DEVICE_RADIO_MODULE_TYPE_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getDeviceFirmwareMain() <em>Device Firmware Main</em>}' attribute.
	 * @see #getDeviceFirmwareMain()
	 */
	protected static final String DEVICE_FIRMWARE_MAIN_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getDeviceFirmwareSub() <em>Device Firmware Sub</em>}' attribute.
	 * @see #getDeviceFirmwareSub()
	 */
	protected static final String DEVICE_FIRMWARE_SUB_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getDeviceFirmwarePatch() <em>Device Firmware Patch</em>}' attribute.
	 * @see #getDeviceFirmwarePatch()
	 */
	protected static final String DEVICE_FIRMWARE_PATCH_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getEnumType() <em>Enum Type</em>}' attribute.
	 * @see #getEnumType()
	 */
	protected static final EnumDataItemType ENUM_TYPE_EDEFAULT = EnumDataItemType.SNAPSHOT;

	/**
	 * The default value of the '{@link #getDeviceRdcType() <em>Device Rdc Type</em>}' attribute.
	 * @see #getDeviceRdcType()
	 */
	protected static final String DEVICE_RDC_TYPE_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getCreationUserRole() <em>Creation User Role</em>}' attribute.
	 * @see #getCreationUserRole()
	 */
	protected static final String CREATION_USER_ROLE_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getProfileName() <em>Profile Name</em>}' attribute.
	 * @see #getProfileName()
	 */
	protected static final String PROFILE_NAME_EDEFAULT = null;

	/**
	 * A value of 0 equals the default, so eIsSet(0) cannot tell an explicit 0 from a value that
	 * was never assigned.
	 */
	protected long creationTimeMillis = CREATION_TIME_MILLIS_EDEFAULT;

	/**
	 * The cached value of the '{@link #getEnumDeviceModule() <em>Enum Device Module</em>}' attribute.
	 * @see #getEnumDeviceModule()
	 */
	protected String enumDeviceModule = ENUM_DEVICE_MODULE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getValues() <em>Values</em>}' containment reference list.
	 * @see #getValues()
	 */
	protected EList<IDeviceProfileValue> values;

	/**
	 * The cached value of the '{@link #getDeviceManufacturer() <em>Device Manufacturer</em>}' attribute.
	 * @see #getDeviceManufacturer()
	 */
	protected String deviceManufacturer = DEVICE_MANUFACTURER_EDEFAULT;

	/**
	 * The cached value of the '{@link #getDeviceGeneration() <em>Device Generation</em>}' attribute.
	 * @see #getDeviceGeneration()
	 */
	protected String deviceGeneration = DEVICE_GENERATION_EDEFAULT;

	/**
	 * The cached value of the '{@link #getDeviceRadioModuleType() <em>Device Radio Module Type</em>}' attribute.
	 * @see #getDeviceRadioModuleType()
	 */
	protected String deviceRadioModuleType = DEVICE_RADIO_MODULE_TYPE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getDeviceFirmwareMain() <em>Device Firmware Main</em>}' attribute.
	 * @see #getDeviceFirmwareMain()
	 */
	protected String deviceFirmwareMain = DEVICE_FIRMWARE_MAIN_EDEFAULT;

	/**
	 * The cached value of the '{@link #getDeviceFirmwareSub() <em>Device Firmware Sub</em>}' attribute.
	 * @see #getDeviceFirmwareSub()
	 */
	protected String deviceFirmwareSub = DEVICE_FIRMWARE_SUB_EDEFAULT;

	/**
	 * This is true if the Device Firmware Sub attribute has been set.
	 */
	protected boolean deviceFirmwareSubESet;

	/**
	 * The cached value of the '{@link #getDeviceFirmwarePatch() <em>Device Firmware Patch</em>}' attribute.
	 * @see #getDeviceFirmwarePatch()
	 */
	protected String deviceFirmwarePatch = DEVICE_FIRMWARE_PATCH_EDEFAULT;

	/**
	 * This is true if the Device Firmware Patch attribute has been set.
	 */
	protected boolean deviceFirmwarePatchESet;

	/**
	 * The cached value of the '{@link #getEnumType() <em>Enum Type</em>}' attribute.
	 * @see #getEnumType()
	 */
	protected EnumDataItemType enumType = ENUM_TYPE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getDeviceRdcType() <em>Device Rdc Type</em>}' attribute.
	 * @see #getDeviceRdcType()
	 */
	protected String deviceRdcType = DEVICE_RDC_TYPE_EDEFAULT;

	/**
	 * This is true if the Device Rdc Type attribute has been set.
	 */
	protected boolean deviceRdcTypeESet;

	/**
	 * The cached value of the '{@link #getCreationUserRole() <em>Creation User Role</em>}' attribute.
	 * @see #getCreationUserRole()
	 */
	protected String creationUserRole = CREATION_USER_ROLE_EDEFAULT;

	/**
	 * This is true if the Creation User Role attribute has been set.
	 */
	protected boolean creationUserRoleESet;

	/**
	 * The cached value of the '{@link #getProfileName() <em>Profile Name</em>}' attribute.
	 * @see #getProfileName()
	 */
	protected String profileName = PROFILE_NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getSurroundingValues() <em>Surrounding Values</em>}' containment reference list.
	 * @see #getSurroundingValues()
	 */
	protected EList<IDeviceProfileValue> surroundingValues;

	/**
	 * The cached value of the '{@link #isSystemProvided() <em>System Provided</em>}' attribute.
	 * @see #isSystemProvided()
	 */
	protected boolean systemProvided = SYSTEM_PROVIDED_EDEFAULT;


	/**
	 * Protected, so only this package and subclasses can construct instances directly. All fields
	 * start at their defaults, with unset flags false and lists null.
	 */
	protected DeviceProfileImpl() {
		super();
	}


	/**
	 * The feature IDs hard-coded throughout this class must stay in the same order as the
	 * structural features of this EClass.
	 */
	@Override
	protected EClass eStaticClass() {
		return ProfileModel_2_0_0PackageImpl.Literals.DEVICE_PROFILE;
	}


	@Override
	public long getCreationTimeMillis() {
		return this.creationTimeMillis;
	}


	/**
	 * Every setter in this class notifies on each call, even when the new value equals the old
	 * one. The integer passed to ENotificationImpl is the feature ID and must match this feature's
	 * position in the class comment and in the switches below.
	 */
	@Override
	public void setCreationTimeMillis(final long newCreationTimeMillis) {
		final long oldCreationTimeMillis = this.creationTimeMillis;
		this.creationTimeMillis = newCreationTimeMillis;
		if (this.eNotificationRequired()) {
			this.eNotify(new ENotificationImpl(this, Notification.SET,
					0, oldCreationTimeMillis,
					this.creationTimeMillis));
		}
	}


	@Override
	public String getEnumDeviceModule() {
		return this.enumDeviceModule;
	}


	@Override
	public void setEnumDeviceModule(final String newEnumDeviceModule) {
		final String oldEnumDeviceModule = this.enumDeviceModule;
		this.enumDeviceModule = newEnumDeviceModule;
		if (this.eNotificationRequired()) {
			this.eNotify(new ENotificationImpl(this, Notification.SET,
					1, oldEnumDeviceModule,
					this.enumDeviceModule));
		}
	}


	/**
	 * The list is created lazily on first access, with feature ID 2 so that child containment and
	 * inverse removal map back to Values. Reading the field directly can therefore see null, which
	 * eIsSet handles.
	 */
	@Override
	public List<IDeviceProfileValue> getValues() {
		if (this.values == null) {
			this.values = new EObjectContainmentEList<IDeviceProfileValue>(IDeviceProfileValue.class, this,
					2);
		}
		return this.values;
	}


	@Override
	public String getDeviceManufacturer() {
		return this.deviceManufacturer;
	}


	@Override
	public void setDeviceManufacturer(final String newDeviceManufacturer) {
		final String oldDeviceManufacturer = this.deviceManufacturer;
		this.deviceManufacturer = newDeviceManufacturer;
		if (this.eNotificationRequired()) {
			this.eNotify(new ENotificationImpl(this, Notification.SET,
					3, oldDeviceManufacturer,
					this.deviceManufacturer));
		}
	}


	@Override
	public String getDeviceGeneration() {
		return this.deviceGeneration;
	}


	@Override
	public void setDeviceGeneration(final String newDeviceGeneration) {
		final String oldDeviceGeneration = this.deviceGeneration;
		this.deviceGeneration = newDeviceGeneration;
		if (this.eNotificationRequired()) {
			this.eNotify(new ENotificationImpl(this, Notification.SET,
					4, oldDeviceGeneration,
					this.deviceGeneration));
		}
	}


	@Override
	public String getDeviceRadioModuleType() {
		return this.deviceRadioModuleType;
	}


	@Override
	public void setDeviceRadioModuleType(final String newDeviceRadioModuleType) {
		final String oldDeviceRadioModuleType = this.deviceRadioModuleType;
		this.deviceRadioModuleType = newDeviceRadioModuleType;
		if (this.eNotificationRequired()) {
			this.eNotify(new ENotificationImpl(this, Notification.SET,
					5, oldDeviceRadioModuleType,
					this.deviceRadioModuleType));
		}
	}


	@Override
	public String getDeviceFirmwareMain() {
		return this.deviceFirmwareMain;
	}


	@Override
	public void setDeviceFirmwareMain(final String newDeviceFirmwareMain) {
		final String oldDeviceFirmwareMain = this.deviceFirmwareMain;
		this.deviceFirmwareMain = newDeviceFirmwareMain;
		if (this.eNotificationRequired()) {
			this.eNotify(new ENotificationImpl(this, Notification.SET,
					6, oldDeviceFirmwareMain,
					this.deviceFirmwareMain));
		}
	}


	@Override
	public String getDeviceFirmwareSub() {
		return this.deviceFirmwareSub;
	}


	/**
	 * Device Firmware Sub is unsettable: any call here marks it set, even with null. So
	 * isSetDeviceFirmwareSub() and eIsSet(7) report true after setDeviceFirmwareSub(null), even
	 * though the value equals the default. The last notification argument is true only when this
	 * call changed the feature from unset to set.
	 */
	@Override
	public void setDeviceFirmwareSub(final String newDeviceFirmwareSub) {
		final String oldDeviceFirmwareSub = this.deviceFirmwareSub;
		this.deviceFirmwareSub = newDeviceFirmwareSub;
		final boolean oldDeviceFirmwareSubESet = this.deviceFirmwareSubESet;
		this.deviceFirmwareSubESet = true;
		if (this.eNotificationRequired()) {
			this.eNotify(new ENotificationImpl(this, Notification.SET,
					7, oldDeviceFirmwareSub,
					this.deviceFirmwareSub, !oldDeviceFirmwareSubESet));
		}
	}


	/**
	 * Restores the null default and clears the set flag. The notification's last argument is true
	 * only if the feature was set before, so unsetting an already unset feature reports no
	 * set-state change.
	 */
	@Override
	public void unsetDeviceFirmwareSub() {
		final String oldDeviceFirmwareSub = this.deviceFirmwareSub;
		final boolean oldDeviceFirmwareSubESet = this.deviceFirmwareSubESet;
		this.deviceFirmwareSub = DEVICE_FIRMWARE_SUB_EDEFAULT;
		this.deviceFirmwareSubESet = false;
		if (this.eNotificationRequired()) {
			this.eNotify(new ENotificationImpl(this, Notification.UNSET,
					7, oldDeviceFirmwareSub,
					DEVICE_FIRMWARE_SUB_EDEFAULT, oldDeviceFirmwareSubESet));
		}
	}


	@Override
	public boolean isSetDeviceFirmwareSub() {
		return this.deviceFirmwareSubESet;
	}


	@Override
	public String getDeviceFirmwarePatch() {
		return this.deviceFirmwarePatch;
	}


	/**
	 * Same unsettable rule as Device Firmware Sub: any call, including with null, marks the
	 * feature set, and the notification flags the unset-to-set transition.
	 */
	@Override
	public void setDeviceFirmwarePatch(final String newDeviceFirmwarePatch) {
		final String oldDeviceFirmwarePatch = this.deviceFirmwarePatch;
		this.deviceFirmwarePatch = newDeviceFirmwarePatch;
		final boolean oldDeviceFirmwarePatchESet = this.deviceFirmwarePatchESet;
		this.deviceFirmwarePatchESet = true;
		if (this.eNotificationRequired()) {
			this.eNotify(new ENotificationImpl(this, Notification.SET,
					8, oldDeviceFirmwarePatch,
					this.deviceFirmwarePatch, !oldDeviceFirmwarePatchESet));
		}
	}


	@Override
	public void unsetDeviceFirmwarePatch() {
		final String oldDeviceFirmwarePatch = this.deviceFirmwarePatch;
		final boolean oldDeviceFirmwarePatchESet = this.deviceFirmwarePatchESet;
		this.deviceFirmwarePatch = DEVICE_FIRMWARE_PATCH_EDEFAULT;
		this.deviceFirmwarePatchESet = false;
		if (this.eNotificationRequired()) {
			this.eNotify(new ENotificationImpl(this, Notification.UNSET,
					8, oldDeviceFirmwarePatch,
					DEVICE_FIRMWARE_PATCH_EDEFAULT, oldDeviceFirmwarePatchESet));
		}
	}


	@Override
	public boolean isSetDeviceFirmwarePatch() {
		return this.deviceFirmwarePatchESet;
	}


	@Override
	public EnumDataItemType getEnumType() {
		return this.enumType;
	}


	/**
	 * A null argument is stored as the default SNAPSHOT. So enumType never becomes null through
	 * this setter, and eIsSet(9) can compare enum literals by identity. Calling setEnumType(null)
	 * therefore leaves eIsSet(9) false.
	 */
	@Override
	public void setEnumType(final EnumDataItemType newEnumType) {
		final EnumDataItemType oldEnumType = this.enumType;
		this.enumType = newEnumType == null ? ENUM_TYPE_EDEFAULT : newEnumType;
		if (this.eNotificationRequired()) {
			this.eNotify(new ENotificationImpl(this, Notification.SET,
					9, oldEnumType, this.enumType));
		}
	}


	@Override
	public String getDeviceRdcType() {
		return this.deviceRdcType;
	}


	/**
	 * Unsettable like Device Firmware Sub: the set flag, not the value, decides eIsSet(10) and
	 * what toString prints.
	 */
	@Override
	public void setDeviceRdcType(final String newDeviceRdcType) {
		final String oldDeviceRdcType = this.deviceRdcType;
		this.deviceRdcType = newDeviceRdcType;
		final boolean oldDeviceRdcTypeESet = this.deviceRdcTypeESet;
		this.deviceRdcTypeESet = true;
		if (this.eNotificationRequired()) {
			this.eNotify(new ENotificationImpl(this, Notification.SET,
					10, oldDeviceRdcType, this.deviceRdcType,
					!oldDeviceRdcTypeESet));
		}
	}


	@Override
	public void unsetDeviceRdcType() {
		final String oldDeviceRdcType = this.deviceRdcType;
		final boolean oldDeviceRdcTypeESet = this.deviceRdcTypeESet;
		this.deviceRdcType = DEVICE_RDC_TYPE_EDEFAULT;
		this.deviceRdcTypeESet = false;
		if (this.eNotificationRequired()) {
			this.eNotify(new ENotificationImpl(this, Notification.UNSET,
					10, oldDeviceRdcType,
					DEVICE_RDC_TYPE_EDEFAULT, oldDeviceRdcTypeESet));
		}
	}


	@Override
	public boolean isSetDeviceRdcType() {
		return this.deviceRdcTypeESet;
	}


	@Override
	public String getCreationUserRole() {
		return this.creationUserRole;
	}


	/**
	 * Unsettable like Device Firmware Sub: the set flag, not the value, decides eIsSet(11) and
	 * what toString prints.
	 */
	@Override
	public void setCreationUserRole(final String newCreationUserRole) {
		final String oldCreationUserRole = this.creationUserRole;
		this.creationUserRole = newCreationUserRole;
		final boolean oldCreationUserRoleESet = this.creationUserRoleESet;
		this.creationUserRoleESet = true;
		if (this.eNotificationRequired()) {
			this.eNotify(new ENotificationImpl(this, Notification.SET,
					11, oldCreationUserRole,
					this.creationUserRole, !oldCreationUserRoleESet));
		}
	}


	@Override
	public void unsetCreationUserRole() {
		final String oldCreationUserRole = this.creationUserRole;
		final boolean oldCreationUserRoleESet = this.creationUserRoleESet;
		this.creationUserRole = CREATION_USER_ROLE_EDEFAULT;
		this.creationUserRoleESet = false;
		if (this.eNotificationRequired()) {
			this.eNotify(new ENotificationImpl(this, Notification.UNSET,
					11, oldCreationUserRole,
					CREATION_USER_ROLE_EDEFAULT, oldCreationUserRoleESet));
		}
	}


	@Override
	public boolean isSetCreationUserRole() {
		return this.creationUserRoleESet;
	}


	@Override
	public String getProfileName() {
		return this.profileName;
	}


	@Override
	public void setProfileName(final String newProfileName) {
		final String oldProfileName = this.profileName;
		this.profileName = newProfileName;
		if (this.eNotificationRequired()) {
			this.eNotify(new ENotificationImpl(this, Notification.SET,
					12, oldProfileName, this.profileName));
		}
	}


	/**
	 * Created lazily with feature ID 13, the ID that eInverseRemove uses to route removals back to
	 * this list.
	 */
	@Override
	public List<IDeviceProfileValue> getSurroundingValues() {
		if (this.surroundingValues == null) {
			this.surroundingValues = new EObjectContainmentEList<IDeviceProfileValue>(IDeviceProfileValue.class, this,
					13);
		}
		return this.surroundingValues;
	}


	/**
	 * @see #isSystemProvided()
	 */
	@Override
	public boolean isSystemProvided() {
		return this.systemProvided;
	}


	/**
	 * @see #isSystemProvided()
	 */
	@Override
	public void setSystemProvided(final boolean newSystemProvided) {
		final boolean oldSystemProvided = this.systemProvided;
		this.systemProvided = newSystemProvided;
		if (this.eNotificationRequired()) {
			this.eNotify(new ENotificationImpl(this, Notification.SET,
					14, oldSystemProvided,
					this.systemProvided));
		}
	}


	@SuppressWarnings("rawtypes")
	@Override
	public NotificationChain eInverseRemove(final InternalEObject otherEnd, final int featureID, NotificationChain msgs) {
		// Feature IDs 2 and 13 are the two containment lists. basicRemove takes the child out of
		// the list without starting another inverse update, so a child leaving this profile is
		// dropped from exactly one list.
		switch (featureID) {
			case 2:
				return ((InternalEList<?>) this.getValues()).basicRemove(otherEnd, msgs);
			case 13:
				return ((InternalEList<?>) this.getSurroundingValues()).basicRemove(otherEnd, msgs);
		}
		// Feature IDs other than the two containment lists are left to the base class.
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}


	/**
	 * resolve and coreType are ignored because this class has no non-containment references to
	 * resolve. The long and boolean features are returned boxed.
	 */
	@Override
	public Object eGet(final int featureID, final boolean resolve, final boolean coreType) {
		switch (featureID) {
			case 0:
				return this.getCreationTimeMillis();
			case 1:
				return this.getEnumDeviceModule();
			case 2:
				return this.getValues();
			case 3:
				return this.getDeviceManufacturer();
			case 4:
				return this.getDeviceGeneration();
			case 5:
				return this.getDeviceRadioModuleType();
			case 6:
				return this.getDeviceFirmwareMain();
			case 7:
				return this.getDeviceFirmwareSub();
			case 8:
				return this.getDeviceFirmwarePatch();
			case 9:
				return this.getEnumType();
			case 10:
				return this.getDeviceRdcType();
			case 11:
				return this.getCreationUserRole();
			case 12:
				return this.getProfileName();
			case 13:
				return this.getSurroundingValues();
			case 14:
				return this.isSystemProvided();
		}
		// IDs outside 0 to 14 go to the base class.
		return super.eGet(featureID, resolve, coreType);
	}


	/**
	 * The casts assume the value type of each feature. A null for feature 0 or 14 throws
	 * NullPointerException on unboxing. A value of the wrong type throws ClassCastException before
	 * any state changes.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(final int featureID, final Object newValue) {
		switch (featureID) {
			case 0:
				this.setCreationTimeMillis((Long) newValue);
				return;
			case 1:
				this.setEnumDeviceModule((String) newValue);
				return;
			// Replaces the whole list: clear() detaches the current children before addAll()
			// adopts the new ones. Because the list is a containment list, each added element
			// belongs to this profile afterwards.
			case 2:
				this.getValues().clear();
				this.getValues().addAll((Collection<? extends IDeviceProfileValue>) newValue);
				return;
			case 3:
				this.setDeviceManufacturer((String) newValue);
				return;
			case 4:
				this.setDeviceGeneration((String) newValue);
				return;
			case 5:
				this.setDeviceRadioModuleType((String) newValue);
				return;
			case 6:
				this.setDeviceFirmwareMain((String) newValue);
				return;
			case 7:
				this.setDeviceFirmwareSub((String) newValue);
				return;
			case 8:
				this.setDeviceFirmwarePatch((String) newValue);
				return;
			case 9:
				this.setEnumType((EnumDataItemType) newValue);
				return;
			case 10:
				this.setDeviceRdcType((String) newValue);
				return;
			case 11:
				this.setCreationUserRole((String) newValue);
				return;
			case 12:
				this.setProfileName((String) newValue);
				return;
			// Same clear-then-add replacement as Values, applied to the Surrounding Values
			// containment list.
			case 13:
				this.getSurroundingValues().clear();
				this.getSurroundingValues().addAll((Collection<? extends IDeviceProfileValue>) newValue);
				return;
			case 14:
				this.setSystemProvided(((Boolean) newValue));
				return;
		}
		// IDs outside 0 to 14 go to the base class.
		super.eSet(featureID, newValue);
	}


	/**
	 * Features without a set flag are reset by storing their default through the normal setter, so
	 * listeners see a SET notification rather than an UNSET. Only 7, 8, 10 and 11 go through their
	 * unset methods.
	 */
	@Override
	public void eUnset(final int featureID) {
		switch (featureID) {
			case 0:
				this.setCreationTimeMillis(CREATION_TIME_MILLIS_EDEFAULT);
				return;
			case 1:
				this.setEnumDeviceModule(ENUM_DEVICE_MODULE_EDEFAULT);
				return;
			case 2:
				this.getValues().clear();
				return;
			case 3:
				this.setDeviceManufacturer(DEVICE_MANUFACTURER_EDEFAULT);
				return;
			case 4:
				this.setDeviceGeneration(DEVICE_GENERATION_EDEFAULT);
				return;
			case 5:
				this.setDeviceRadioModuleType(DEVICE_RADIO_MODULE_TYPE_EDEFAULT);
				return;
			case 6:
				this.setDeviceFirmwareMain(DEVICE_FIRMWARE_MAIN_EDEFAULT);
				return;
			case 7:
				this.unsetDeviceFirmwareSub();
				return;
			case 8:
				this.unsetDeviceFirmwarePatch();
				return;
			case 9:
				this.setEnumType(ENUM_TYPE_EDEFAULT);
				return;
			case 10:
				this.unsetDeviceRdcType();
				return;
			case 11:
				this.unsetCreationUserRole();
				return;
			case 12:
				this.setProfileName(PROFILE_NAME_EDEFAULT);
				return;
			case 13:
				this.getSurroundingValues().clear();
				return;
			case 14:
				this.setSystemProvided(SYSTEM_PROVIDED_EDEFAULT);
				return;
		}
		// IDs outside 0 to 14 go to the base class.
		super.eUnset(featureID);
	}


	/**
	 * For plain attributes, "set" means "differs from the default", so explicitly storing the
	 * default reads as unset. For example, setCreationTimeMillis(0) makes case 0 false. Features
	 * 7, 8, 10 and 11 use their own flags instead. The lists are checked through the fields so the
	 * check never creates them, and an empty list counts as unset.
	 */
	@Override
	public boolean eIsSet(final int featureID) {
		switch (featureID) {
			case 0:
				return this.creationTimeMillis != CREATION_TIME_MILLIS_EDEFAULT;
			case 1:
				return ENUM_DEVICE_MODULE_EDEFAULT == null ? this.enumDeviceModule != null
						: !ENUM_DEVICE_MODULE_EDEFAULT.equals(this.enumDeviceModule);
			case 2:
				return this.values != null && !this.values.isEmpty();
			case 3:
				return DEVICE_MANUFACTURER_EDEFAULT == null ? this.deviceManufacturer != null
						: !DEVICE_MANUFACTURER_EDEFAULT.equals(this.deviceManufacturer);
			case 4:
				return DEVICE_GENERATION_EDEFAULT == null ? this.deviceGeneration != null
						: !DEVICE_GENERATION_EDEFAULT.equals(this.deviceGeneration);
			case 5:
				return DEVICE_RADIO_MODULE_TYPE_EDEFAULT == null ? this.deviceRadioModuleType != null
						: !DEVICE_RADIO_MODULE_TYPE_EDEFAULT.equals(this.deviceRadioModuleType);
			case 6:
				return DEVICE_FIRMWARE_MAIN_EDEFAULT == null ? this.deviceFirmwareMain != null
						: !DEVICE_FIRMWARE_MAIN_EDEFAULT.equals(this.deviceFirmwareMain);
			case 7:
				return this.isSetDeviceFirmwareSub();
			case 8:
				return this.isSetDeviceFirmwarePatch();
			case 9:
				return this.enumType != ENUM_TYPE_EDEFAULT;
			case 10:
				return this.isSetDeviceRdcType();
			case 11:
				return this.isSetCreationUserRole();
			case 12:
				return PROFILE_NAME_EDEFAULT == null ? this.profileName != null
						: !PROFILE_NAME_EDEFAULT.equals(this.profileName);
			case 13:
				return this.surroundingValues != null && !this.surroundingValues.isEmpty();
			case 14:
				return this.systemProvided != SYSTEM_PROVIDED_EDEFAULT;
		}
		// IDs outside 0 to 14 go to the base class.
		return super.eIsSet(featureID);
	}


	/**
	 * A proxy prints only the base representation, because its attributes are not loaded. For
	 * unsettable features that were never set, "<unset>" is printed instead of the stored value,
	 * which keeps an explicit null distinguishable from never set. The two lists are not printed.
	 */
	@Override
	public String toString() {
		if (this.eIsProxy()) {
			return super.toString();
		}

		final StringBuilder result = new StringBuilder(super.toString());
		result.append(" (CreationTimeMillis: "); //$NON-NLS-1$
		result.append(this.creationTimeMillis);
		result.append(", EnumDeviceModule: "); //$NON-NLS-1$
		result.append(this.enumDeviceModule);
		result.append(", DeviceManufacturer: "); //$NON-NLS-1$
		result.append(this.deviceManufacturer);
		result.append(", DeviceGeneration: "); //$NON-NLS-1$
		result.append(this.deviceGeneration);
		result.append(", DeviceRadioModuleType: "); //$NON-NLS-1$
		result.append(this.deviceRadioModuleType);
		result.append(", DeviceFirmwareMain: "); //$NON-NLS-1$
		result.append(this.deviceFirmwareMain);
		result.append(", DeviceFirmwareSub: "); //$NON-NLS-1$
		if (this.deviceFirmwareSubESet) {
			result.append(this.deviceFirmwareSub);
		} else {
			result.append("<unset>"); //$NON-NLS-1$
		}
		result.append(", DeviceFirmwarePatch: "); //$NON-NLS-1$
		if (this.deviceFirmwarePatchESet) {
			result.append(this.deviceFirmwarePatch);
		} else {
			result.append("<unset>"); //$NON-NLS-1$
		}
		result.append(", EnumType: "); //$NON-NLS-1$
		result.append(this.enumType);
		result.append(", DeviceRdcType: "); //$NON-NLS-1$
		if (this.deviceRdcTypeESet) {
			result.append(this.deviceRdcType);
		} else {
			result.append("<unset>"); //$NON-NLS-1$
		}
		result.append(", CreationUserRole: "); //$NON-NLS-1$
		if (this.creationUserRoleESet) {
			result.append(this.creationUserRole);
		} else {
			result.append("<unset>"); //$NON-NLS-1$
		}
		result.append(", ProfileName: "); //$NON-NLS-1$
		result.append(this.profileName);
		result.append(", SystemProvided: "); //$NON-NLS-1$
		result.append(this.systemProvided);
		result.append(')');
		return result.toString();
	}

} // DeviceProfileImpl
