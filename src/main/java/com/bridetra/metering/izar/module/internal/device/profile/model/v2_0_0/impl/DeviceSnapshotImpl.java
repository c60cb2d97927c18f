/*
 * Holds one device snapshot as a model object: creation time, device identity and firmware
 * strings, a kind tag, and a list of contained profile values, each addressed by a numeric feature
 * ID. Each typed setter stores its value and then, only when listeners need it, sends a change
 * notification carrying the old and new values. Seven string attributes also keep a separate "set"
 * flag, so a value explicitly set to null can be told apart from one never set. The reflective
 * eGet, eSet, eUnset and eIsSet methods map each feature ID to the matching typed accessor. The
 * values list is created on first access.
 */
package com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.impl;

import com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.api.EnumDataItemType;
import com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.api.IDeviceProfileValue;
import com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.api.IDeviceSnapshot;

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

/*
 * Feature IDs: 0 creationTimeMillis, 1 enumDeviceModule, 2 values, 3 deviceManufacturer,
 * 4 deviceGeneration, 5 deviceRadioModuleType, 6 deviceFirmwareMain, 7 deviceFirmwareSub,
 * 8 deviceFirmwarePatch, 9 enumType, 10 deviceRdcType, 11 creationUserRole,
 * 12 deviceFabricationNumber, 13 deviceSerialNumber, 14 deviceMedium, 15 deviceSpdeNumber.
 */
public class DeviceSnapshotImpl extends EObjectImpl implements IDeviceSnapshot {
	
	/**
	 * Defaults for every attribute: the fields start with them, eUnset restores them, and eIsSet
	 * compares against them for attributes that have no set flag. All string defaults are null and
	 * the time default is 0, so only the kind tag has a non-null default.
	 */
	protected static final long CREATION_TIME_MILLIS_EDEFAULT = 0L;
	protected static final String ENUM_DEVICE_MODULE_EDEFAULT = null;
	protected static final String DEVICE_MANUFACTURER_EDEFAULT = null;
	protected static final String DEVICE_GENERATION_EDEFAULT = null;
	protected static final String DEVICE_RADIO_MODULE_TYPE_EDEFAULT = null;
	protected static final String DEVICE_FIRMWARE_MAIN_EDEFAULT = null;
	protected static final String DEVICE_FIRMWARE_SUB_EDEFAULT = null;
	protected static final String DEVICE_FIRMWARE_PATCH_EDEFAULT = null;
	/**
	 * setEnumType replaces a null argument with this constant, so the setter never stores null in
	 * enumType.
	 */
	protected static final EnumDataItemType ENUM_TYPE_EDEFAULT = EnumDataItemType.SNAPSHOT;
	protected static final String DEVICE_RDC_TYPE_EDEFAULT = null;
	protected static final String CREATION_USER_ROLE_EDEFAULT = null;
	protected static final String DEVICE_FABRICATION_NUMBER_EDEFAULT = null;
	protected static final String DEVICE_SERIAL_NUMBER_EDEFAULT = null;
	protected static final String DEVICE_MEDIUM_EDEFAULT = null;
	protected static final String DEVICE_SPDE_NUMBER_EDEFAULT = null;
	
	protected long creationTimeMillis = CREATION_TIME_MILLIS_EDEFAULT;
	protected String enumDeviceModule = ENUM_DEVICE_MODULE_EDEFAULT;
	/**
	 * Stays null until getValues is first called; eIsSet reads the field directly so that a query
	 * does not create an empty list.
	 */
	protected EList<IDeviceProfileValue> values;
	protected String deviceManufacturer = DEVICE_MANUFACTURER_EDEFAULT;
	protected String deviceGeneration = DEVICE_GENERATION_EDEFAULT;
	protected String deviceRadioModuleType = DEVICE_RADIO_MODULE_TYPE_EDEFAULT;
	protected String deviceFirmwareMain = DEVICE_FIRMWARE_MAIN_EDEFAULT;
	protected String deviceFirmwareSub = DEVICE_FIRMWARE_SUB_EDEFAULT;
	/**
	 * Becomes true on any call to the setter, even one passing null, and goes back to false only
	 * in the matching unset method; the same rule holds for each ESet flag below.
	 */
	protected boolean deviceFirmwareSubESet;
	protected String deviceFirmwarePatch = DEVICE_FIRMWARE_PATCH_EDEFAULT;
	protected boolean deviceFirmwarePatchESet;
	protected EnumDataItemType enumType = ENUM_TYPE_EDEFAULT;
	protected String deviceRdcType = DEVICE_RDC_TYPE_EDEFAULT;
	protected boolean deviceRdcTypeESet;
	protected String creationUserRole = CREATION_USER_ROLE_EDEFAULT;
	protected boolean creationUserRoleESet;
	protected String deviceFabricationNumber = DEVICE_FABRICATION_NUMBER_EDEFAULT;
	protected String deviceSerialNumber = DEVICE_SERIAL_NUMBER_EDEFAULT;
	protected boolean deviceSerialNumberESet;
	protected String deviceMedium = DEVICE_MEDIUM_EDEFAULT;
	protected boolean deviceMediumESet;
	protected String deviceSpdeNumber = DEVICE_SPDE_NUMBER_EDEFAULT;
	protected boolean deviceSpdeNumberESet;

	/**
	 * The constructor is not public, so instances can only be created from this package or by
	 * subclasses; all fields start at their defaults and the values list is not yet created.
	 */
	protected DeviceSnapshotImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// The numeric feature IDs used in the notifications and in the switch statements below are
		// positions in the class returned here, so they must keep the same order as that class's
		// features.
		return ProfileModel_2_0_0PackageImpl.Literals.DEVICE_SNAPSHOT;
	}

	@Override
	public long getCreationTimeMillis() {
		return this.creationTimeMillis;
	}

	/**
	 * The new value is stored before the notification is built, and the notification is built only
	 * when eNotificationRequired is true. There is no equality check, so setting the same time
	 * again still notifies listeners.
	 */
	@Override
	public void setCreationTimeMillis(final long newCreationTimeMillis) {
		final long oldCreationTimeMillis = this.creationTimeMillis;
		this.creationTimeMillis = newCreationTimeMillis;
		if (this.eNotificationRequired()) {
			this.eNotify(new ENotificationImpl(this, Notification.SET, 0, oldCreationTimeMillis, this.creationTimeMillis));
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
			this.eNotify(new ENotificationImpl(this, Notification.SET, 1, oldEnumDeviceModule, this.enumDeviceModule));
		}
	}

	/**
	 * Creates the list on first use, tied to this object as feature 2. Because it is a containment
	 * list, adding a value makes this snapshot that value's container.
	 */
	@Override
	public List<IDeviceProfileValue> getValues() {
		if (this.values == null) {
			this.values = new EObjectContainmentEList<IDeviceProfileValue>(IDeviceProfileValue.class, this, 2);
		}
		return this.values;
	}

	@Override
	public String getDeviceManufacturer() {
		return this.deviceManufacturer;
	}

	/**
	 * This attribute has no set flag, so eIsSet treats it as set whenever it is non-null; eUnset
	 * resets it through this setter, which sends a SET notification rather than an UNSET one.
	 */
	@Override
	public void setDeviceManufacturer(final String newDeviceManufacturer) {
		final String oldDeviceManufacturer = this.deviceManufacturer;
		this.deviceManufacturer = newDeviceManufacturer;
		if (this.eNotificationRequired()) {
			this.eNotify(new ENotificationImpl(this, Notification.SET, 3, oldDeviceManufacturer, this.deviceManufacturer));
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
			this.eNotify(new ENotificationImpl(this, Notification.SET, 4, oldDeviceGeneration, this.deviceGeneration));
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
			this.eNotify(new ENotificationImpl(this, Notification.SET, 5, oldDeviceRadioModuleType, this.deviceRadioModuleType));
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
			this.eNotify(new ENotificationImpl(this, Notification.SET, 6, oldDeviceFirmwareMain, this.deviceFirmwareMain));
		}
	}

	@Override
	public String getDeviceFirmwareSub() {
		return this.deviceFirmwareSub;
	}

	/**
	 * The previous flag is captured before it is forced to true. The notification's final argument
	 * is its negation, so only the first set after an unset reports a change in set state. For
	 * example, going from unset to "1" reports true, and then "1" to "2" reports false.
	 */
	@Override
	public void setDeviceFirmwareSub(final String newDeviceFirmwareSub) {
		final String oldDeviceFirmwareSub = this.deviceFirmwareSub;
		this.deviceFirmwareSub = newDeviceFirmwareSub;
		final boolean oldDeviceFirmwareSubESet = this.deviceFirmwareSubESet;
		this.deviceFirmwareSubESet = true;
		if (this.eNotificationRequired()) {
			this.eNotify(new ENotificationImpl(this, Notification.SET, 7, oldDeviceFirmwareSub, this.deviceFirmwareSub, !oldDeviceFirmwareSubESet));
		}
	}

	/**
	 * Value and flag are captured before both are reset. The UNSET notification reports a
	 * set-state change only if the attribute was set before, so unsetting twice reports a change
	 * only the first time.
	 */
	@Override
	public void unsetDeviceFirmwareSub() {
		final String oldDeviceFirmwareSub = this.deviceFirmwareSub;
		final boolean oldDeviceFirmwareSubESet = this.deviceFirmwareSubESet;
		this.deviceFirmwareSub = DEVICE_FIRMWARE_SUB_EDEFAULT;
		this.deviceFirmwareSubESet = false;
		if (this.eNotificationRequired()) {
			this.eNotify(new ENotificationImpl(this, Notification.UNSET, 7, oldDeviceFirmwareSub, DEVICE_FIRMWARE_SUB_EDEFAULT, oldDeviceFirmwareSubESet));
		}
	}

	/**
	 * Returns the flag without looking at the value, so after setDeviceFirmwareSub(null) this is
	 * true even though the value equals the default.
	 */
	@Override
	public boolean isSetDeviceFirmwareSub() {
		return this.deviceFirmwareSubESet;
	}

	@Override
	public String getDeviceFirmwarePatch() {
		return this.deviceFirmwarePatch;
	}

	/**
	 * Works like setDeviceFirmwareSub, using feature 8 and its own flag.
	 */
	@Override
	public void setDeviceFirmwarePatch(final String newDeviceFirmwarePatch) {
		final String oldDeviceFirmwarePatch = this.deviceFirmwarePatch;
		this.deviceFirmwarePatch = newDeviceFirmwarePatch;
		final boolean oldDeviceFirmwarePatchESet = this.deviceFirmwarePatchESet;
		this.deviceFirmwarePatchESet = true;
		if (this.eNotificationRequired()) {
			this.eNotify(new ENotificationImpl(this, Notification.SET, 8, oldDeviceFirmwarePatch, this.deviceFirmwarePatch, !oldDeviceFirmwarePatchESet));
		}
	}

	/**
	 * Resets value and flag with the same ordering and notification rules as
	 * unsetDeviceFirmwareSub.
	 */
	@Override
	public void unsetDeviceFirmwarePatch() {
		final String oldDeviceFirmwarePatch = this.deviceFirmwarePatch;
		final boolean oldDeviceFirmwarePatchESet = this.deviceFirmwarePatchESet;
		this.deviceFirmwarePatch = DEVICE_FIRMWARE_PATCH_EDEFAULT;
		this.deviceFirmwarePatchESet = false;
		if (this.eNotificationRequired()) {
			this.eNotify(new ENotificationImpl(this, Notification.UNSET, 8, oldDeviceFirmwarePatch, DEVICE_FIRMWARE_PATCH_EDEFAULT, oldDeviceFirmwarePatchESet));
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
	 * A null argument becomes SNAPSHOT. The notification carries the stored value, not the
	 * argument, so passing null shows SNAPSHOT as the new value.
	 */
	@Override
	public void setEnumType(final EnumDataItemType type) {
		final EnumDataItemType newEnumType = type;
		final EnumDataItemType oldEnumType = this.enumType;
		this.enumType = newEnumType == null ? ENUM_TYPE_EDEFAULT : newEnumType;
		if (this.eNotificationRequired()) {
			this.eNotify(new ENotificationImpl(this, Notification.SET, 9, oldEnumType, this.enumType));
		}
	}

	@Override
	public String getDeviceRdcType() {
		return this.deviceRdcType;
	}

	/**
	 * Same pattern as the other flagged setters, using feature 10.
	 */
	@Override
	public void setDeviceRdcType(final String newDeviceRdcType) {
		final String oldDeviceRdcType = this.deviceRdcType;
		this.deviceRdcType = newDeviceRdcType;
		final boolean oldDeviceRdcTypeESet = this.deviceRdcTypeESet;
		this.deviceRdcTypeESet = true;
		if (this.eNotificationRequired()) {
			this.eNotify(new ENotificationImpl(this, Notification.SET, 10, oldDeviceRdcType, this.deviceRdcType, !oldDeviceRdcTypeESet));
		}
	}

	@Override
	public void unsetDeviceRdcType() {
		final String oldDeviceRdcType = this.deviceRdcType;
		final boolean oldDeviceRdcTypeESet = this.deviceRdcTypeESet;
		this.deviceRdcType = DEVICE_RDC_TYPE_EDEFAULT;
		this.deviceRdcTypeESet = false;
		if (this.eNotificationRequired()) {
			this.eNotify(new ENotificationImpl(this, Notification.UNSET, 10, oldDeviceRdcType, DEVICE_RDC_TYPE_EDEFAULT, oldDeviceRdcTypeESet));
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
	 * Same pattern as the other flagged setters, using feature 11. Passing null still counts as
	 * set.
	 */
	@Override
	public void setCreationUserRole(final String newCreationUserRole) {
		final String oldCreationUserRole = this.creationUserRole;
		this.creationUserRole = newCreationUserRole;
		final boolean oldCreationUserRoleESet = this.creationUserRoleESet;
		this.creationUserRoleESet = true;
		if (this.eNotificationRequired()) {
			this.eNotify(new ENotificationImpl(this, Notification.SET, 11, oldCreationUserRole, this.creationUserRole, !oldCreationUserRoleESet));
		}
	}

	@Override
	public void unsetCreationUserRole() {
		final String oldCreationUserRole = this.creationUserRole;
		final boolean oldCreationUserRoleESet = this.creationUserRoleESet;
		this.creationUserRole = CREATION_USER_ROLE_EDEFAULT;
		this.creationUserRoleESet = false;
		if (this.eNotificationRequired()) {
			this.eNotify(new ENotificationImpl(this, Notification.UNSET, 11, oldCreationUserRole, CREATION_USER_ROLE_EDEFAULT, oldCreationUserRoleESet));
		}
	}

	@Override
	public boolean isSetCreationUserRole() {
		return this.creationUserRoleESet;
	}

	@Override
	public String getDeviceFabricationNumber() {
		return this.deviceFabricationNumber;
	}

	/**
	 * Unlike the serial number below, the fabrication number has no flag. Setting it to null
	 * therefore makes eIsSet report it as not set.
	 */
	@Override
	public void setDeviceFabricationNumber(final String newDeviceFabricationNumber) {
		final String oldDeviceFabricationNumber = this.deviceFabricationNumber;
		this.deviceFabricationNumber = newDeviceFabricationNumber;
		if (this.eNotificationRequired()) {
			this.eNotify(new ENotificationImpl(this, Notification.SET, 12, oldDeviceFabricationNumber, this.deviceFabricationNumber));
		}
	}

	@Override
	public String getDeviceSerialNumber() {
		return this.deviceSerialNumber;
	}

	/**
	 * Flagged attribute, feature 13. eUnset goes through unsetDeviceSerialNumber rather than this
	 * setter.
	 */
	@Override
	public void setDeviceSerialNumber(final String newDeviceSerialNumber) {
		final String oldDeviceSerialNumber = this.deviceSerialNumber;
		this.deviceSerialNumber = newDeviceSerialNumber;
		final boolean oldDeviceSerialNumberESet = this.deviceSerialNumberESet;
		this.deviceSerialNumberESet = true;
		if (this.eNotificationRequired()) {
			this.eNotify(new ENotificationImpl(this, Notification.SET, 13, oldDeviceSerialNumber, this.deviceSerialNumber, !oldDeviceSerialNumberESet));
		}
	}

	@Override
	public void unsetDeviceSerialNumber() {
		final String oldDeviceSerialNumber = this.deviceSerialNumber;
		final boolean oldDeviceSerialNumberESet = this.deviceSerialNumberESet;
		this.deviceSerialNumber = DEVICE_SERIAL_NUMBER_EDEFAULT;
		this.deviceSerialNumberESet = false;
		if (this.eNotificationRequired()) {
			this.eNotify(new ENotificationImpl(this, Notification.UNSET, 13, oldDeviceSerialNumber, DEVICE_SERIAL_NUMBER_EDEFAULT, oldDeviceSerialNumberESet));
		}
	}

	@Override
	public boolean isSetDeviceSerialNumber() {
		return this.deviceSerialNumberESet;
	}

	@Override
	public String getDeviceMedium() {
		return this.deviceMedium;
	}

	/**
	 * Flagged attribute, feature 14. The flag, not the value, drives eIsSet and toString.
	 */
	@Override
	public void setDeviceMedium(final String newDeviceMedium) {
		final String oldDeviceMedium = this.deviceMedium;
		this.deviceMedium = newDeviceMedium;
		final boolean oldDeviceMediumESet = this.deviceMediumESet;
		this.deviceMediumESet = true;
		if (this.eNotificationRequired()) {
			this.eNotify(new ENotificationImpl(this, Notification.SET, 14, oldDeviceMedium, this.deviceMedium, !oldDeviceMediumESet));
		}
	}

	@Override
	public void unsetDeviceMedium() {
		final String oldDeviceMedium = this.deviceMedium;
		final boolean oldDeviceMediumESet = this.deviceMediumESet;
		this.deviceMedium = DEVICE_MEDIUM_EDEFAULT;
		this.deviceMediumESet = false;
		if (this.eNotificationRequired()) {
			this.eNotify(new ENotificationImpl(this, Notification.UNSET, 14, oldDeviceMedium, DEVICE_MEDIUM_EDEFAULT, oldDeviceMediumESet));
		}
	}

	@Override
	public boolean isSetDeviceMedium() {
		return this.deviceMediumESet;
	}

	@Override
	public String getDeviceSpdeNumber() {
		return this.deviceSpdeNumber;
	}

	/**
	 * Flagged attribute, feature 15. It is the last feature ID that this class handles itself.
	 */
	@Override
	public void setDeviceSpdeNumber(final String newDeviceSpdeNumber) {
		final String oldDeviceSpdeNumber = this.deviceSpdeNumber;
		this.deviceSpdeNumber = newDeviceSpdeNumber;
		final boolean oldDeviceSpdeNumberESet = this.deviceSpdeNumberESet;
		this.deviceSpdeNumberESet = true;
		if (this.eNotificationRequired()) {
			this.eNotify(new ENotificationImpl(this, Notification.SET, 15, oldDeviceSpdeNumber, this.deviceSpdeNumber, !oldDeviceSpdeNumberESet));
		}
	}

	@Override
	public void unsetDeviceSpdeNumber() {
		final String oldDeviceSpdeNumber = this.deviceSpdeNumber;
		final boolean oldDeviceSpdeNumberESet = this.deviceSpdeNumberESet;
		this.deviceSpdeNumber = DEVICE_SPDE_NUMBER_EDEFAULT;
		this.deviceSpdeNumberESet = false;
		if (this.eNotificationRequired()) {
			this.eNotify(new ENotificationImpl(this, Notification.UNSET, 15, oldDeviceSpdeNumber, DEVICE_SPDE_NUMBER_EDEFAULT, oldDeviceSpdeNumberESet));
		}
	}

	@Override
	public boolean isSetDeviceSpdeNumber() {
		return this.deviceSpdeNumberESet;
	}

	/**
	 * Called when a contained value is being detached from this snapshot, for example when it is
	 * added to another container. For feature 2 the value is removed from the list, and the
	 * removal joins the given notification chain. Other IDs go to the superclass.
	 */
	@Override
	public NotificationChain eInverseRemove(final InternalEObject otherEnd, final int featureID, final NotificationChain msgs) {
		switch (featureID) {
		case 2:
			return ((InternalEList<?>)this.getValues()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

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
			return this.getDeviceFabricationNumber();
		case 13:
			return this.getDeviceSerialNumber();
		case 14:
			return this.getDeviceMedium();
		case 15:
			return this.getDeviceSpdeNumber();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * The unchecked cast in case 2 is why the warning is suppressed.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(final int featureID, final Object newValue) {
		switch (featureID) {
		case 0:
			// newValue must be a non-null Long: a null fails on unboxing and an Integer fails the
			// cast.
			this.setCreationTimeMillis((Long)newValue);
			return;
		case 1:
			this.setEnumDeviceModule((String)newValue);
			return;
		// Replaces the whole list: clear runs first, then addAll, so listeners see a removal
		// followed by an addition rather than a single replacement. getValues is called twice, but
		// the list is created at most once.
		case 2:
			this.getValues().clear();
			this.getValues().addAll((Collection<? extends IDeviceProfileValue>)newValue);
			return;
		case 3:
			this.setDeviceManufacturer((String)newValue);
			return;
		case 4:
			this.setDeviceGeneration((String)newValue);
			return;
		case 5:
			this.setDeviceRadioModuleType((String)newValue);
			return;
		case 6:
			this.setDeviceFirmwareMain((String)newValue);
			return;
		case 7:
			this.setDeviceFirmwareSub((String)newValue);
			return;
		case 8:
			this.setDeviceFirmwarePatch((String)newValue);
			return;
		case 9:
			this.setEnumType((EnumDataItemType)newValue);
			return;
		case 10:
			this.setDeviceRdcType((String)newValue);
			return;
		case 11:
			this.setCreationUserRole((String)newValue);
			return;
		case 12:
			this.setDeviceFabricationNumber((String)newValue);
			return;
		case 13:
			this.setDeviceSerialNumber((String)newValue);
			return;
		case 14:
			this.setDeviceMedium((String)newValue);
			return;
		case 15:
			this.setDeviceSpdeNumber((String)newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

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
			this.setDeviceFabricationNumber(DEVICE_FABRICATION_NUMBER_EDEFAULT);
			return;
		case 13:
			this.unsetDeviceSerialNumber();
			return;
		case 14:
			this.unsetDeviceMedium();
			return;
		case 15:
			this.unsetDeviceSpdeNumber();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(final int featureID) {
		switch (featureID) {
		case 0:
			return this.creationTimeMillis != CREATION_TIME_MILLIS_EDEFAULT;
		case 1:
			// The default is null, so only the first branch of this test is ever taken: any
			// non-null string, including "", counts as set. Cases 3 to 6 and 12 follow the same
			// rule.
			return ENUM_DEVICE_MODULE_EDEFAULT == null ? this.enumDeviceModule != null : !ENUM_DEVICE_MODULE_EDEFAULT.equals(this.enumDeviceModule);
		case 2:
			// A list that was never created and a list that was emptied both report false.
			return this.values != null && !this.values.isEmpty();
		case 3:
			return DEVICE_MANUFACTURER_EDEFAULT == null ? this.deviceManufacturer != null : !DEVICE_MANUFACTURER_EDEFAULT.equals(this.deviceManufacturer);
		case 4:
			return DEVICE_GENERATION_EDEFAULT == null ? this.deviceGeneration != null : !DEVICE_GENERATION_EDEFAULT.equals(this.deviceGeneration);
		case 5:
			return DEVICE_RADIO_MODULE_TYPE_EDEFAULT == null ? this.deviceRadioModuleType != null : !DEVICE_RADIO_MODULE_TYPE_EDEFAULT.equals(this.deviceRadioModuleType);
		case 6:
			return DEVICE_FIRMWARE_MAIN_EDEFAULT == null ? this.deviceFirmwareMain != null : !DEVICE_FIRMWARE_MAIN_EDEFAULT.equals(this.deviceFirmwareMain);
		case 7:
			return this.isSetDeviceFirmwareSub();
		case 8:
			return this.isSetDeviceFirmwarePatch();
		case 9:
			// Enum values are compared by identity. Calling setEnumType(SNAPSHOT), or passing
			// null, which becomes SNAPSHOT, leaves this reporting false.
			return this.enumType != ENUM_TYPE_EDEFAULT;
		case 10:
			return this.isSetDeviceRdcType();
		case 11:
			return this.isSetCreationUserRole();
		case 12:
			return DEVICE_FABRICATION_NUMBER_EDEFAULT == null ? this.deviceFabricationNumber != null : !DEVICE_FABRICATION_NUMBER_EDEFAULT.equals(this.deviceFabricationNumber);
		case 13:
			return this.isSetDeviceSerialNumber();
		case 14:
			return this.isSetDeviceMedium();
		case 15:
			return this.isSetDeviceSpdeNumber();
		}
		return super.eIsSet(featureID);
	}

	/**
	 * A proxy prints only the base form. Otherwise the attributes are appended in feature order,
	 * leaving out the values list. Flagged attributes print "<unset>" when their flag is false, so
	 * a flagged string set to null prints "null" while a never-set one prints "<unset>".
	 */
	@Override
	public String toString() {
		if (this.eIsProxy()) {
			return super.toString();
		}

		final StringBuilder result = new StringBuilder(super.toString());
		result.append(" (CreationTimeMillis: ");
		result.append(this.creationTimeMillis);
		result.append(", EnumDeviceModule: ");
		result.append(this.enumDeviceModule);
		result.append(", DeviceManufacturer: ");
		result.append(this.deviceManufacturer);
		result.append(", DeviceGeneration: ");
		result.append(this.deviceGeneration);
		result.append(", DeviceRadioModuleType: ");
		result.append(this.deviceRadioModuleType);
		result.append(", DeviceFirmwareMain: ");
		result.append(this.deviceFirmwareMain);
		result.append(", DeviceFirmwareSub: ");
		// From here on, each flagged attribute prints its value only when its flag is true, even
		// if that value is null. Attributes without a flag always print their value.
		if (this.deviceFirmwareSubESet) {
			result.append(this.deviceFirmwareSub);
		} else {
			result.append("<unset>");
		}
		result.append(", DeviceFirmwarePatch: ");
		if (this.deviceFirmwarePatchESet) {
			result.append(this.deviceFirmwarePatch);
		} else {
			result.append("<unset>");
		}
		result.append(", EnumType: ");
		result.append(this.enumType);
		result.append(", DeviceRdcType: ");
		if (this.deviceRdcTypeESet) {
			result.append(this.deviceRdcType);
		} else {
			result.append("<unset>");
		}
		result.append(", CreationUserRole: ");
		if (this.creationUserRoleESet) {
			result.append(this.creationUserRole);
		} else {
			result.append("<unset>");
		}
		result.append(", DeviceFabricationNumber: ");
		result.append(this.deviceFabricationNumber);
		result.append(", DeviceSerialNumber: ");
		if (this.deviceSerialNumberESet) {
			result.append(this.deviceSerialNumber);
		} else {
			result.append("<unset>");
		}
		result.append(", DeviceMedium: ");
		if (this.deviceMediumESet) {
			result.append(this.deviceMedium);
		} else {
			result.append("<unset>");
		}
		result.append(", DeviceSpdeNumber: ");
		if (this.deviceSpdeNumberESet) {
			result.append(this.deviceSpdeNumber);
		} else {
			result.append("<unset>");
		}
		// Closes the parenthesis opened after the base form printed by the superclass.
		result.append(')');
		return result.toString();
	}

}
