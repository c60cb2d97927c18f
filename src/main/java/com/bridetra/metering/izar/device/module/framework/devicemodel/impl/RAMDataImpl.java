package com.bridetra.metering.izar.device.module.framework.devicemodel.impl;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.EnumUserRole;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IRAMData;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IRAMPosition;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>RAM Data</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.bridetra.metering.izar.device.module.framework.devicemodel.impl.RAMDataImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.device.module.framework.devicemodel.impl.RAMDataImpl#getReadRoles <em>Read Roles</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.device.module.framework.devicemodel.impl.RAMDataImpl#getWriteRoles <em>Write Roles</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.device.module.framework.devicemodel.impl.RAMDataImpl#getRAMPosition <em>RAM Position</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.device.module.framework.devicemodel.impl.RAMDataImpl#getRAMStartAddress <em>RAM Start Address</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.device.module.framework.devicemodel.impl.RAMDataImpl#getRAMEndAddress <em>RAM End Address</em>}</li>
 * </ul>
 */
public class RAMDataImpl extends EObjectImpl implements IRAMData
{
	/**
	 * The default value of the '{@link #getRAMEndAddress() <em>RAM End Address</em>}' attribute.
	 *
	 * @see #getRAMEndAddress()
	 */
	protected static final int RAM_END_ADDRESS_EDEFAULT = 0;

	/**
	 * The default value of the '{@link #getRAMStartAddress() <em>RAM Start Address</em>}' attribute.
	 *
	 * @see #getRAMStartAddress()
	 */
	protected static final int RAM_START_ADDRESS_EDEFAULT = 0;

	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 *
	 * @see #getName()
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 *
	 * @see #getName()
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getReadRoles() <em>Read Roles</em>}' attribute list.
	 *
	 * @see #getReadRoles()
	 */
	protected EList<EnumUserRole> readRoles;

	/**
	 * The cached value of the '{@link #getWriteRoles() <em>Write Roles</em>}' attribute list.
	 *
	 * @see #getWriteRoles()
	 */
	protected EList<EnumUserRole> writeRoles;

	/**
	 * The cached value of the '{@link #getRAMPosition() <em>RAM Position</em>}' containment reference list.
	 *
	 * @see #getRAMPosition()
	 */
	protected EList<IRAMPosition> ramPosition;

	/**
	 * The cached value of the '{@link #getRAMStartAddress() <em>RAM Start Address</em>}' attribute.
	 *
	 * @see #getRAMStartAddress()
	 */
	protected int ramStartAddress = RAM_START_ADDRESS_EDEFAULT;

	/**
	 * The cached value of the '{@link #getRAMEndAddress() <em>RAM End Address</em>}' attribute.
	 *
	 * @see #getRAMEndAddress()
	 */
	protected int ramEndAddress = RAM_END_ADDRESS_EDEFAULT;

	/**
	 * Feature IDs used below: 0 name, 1 read roles, 2 write roles, 3 RAM position, 4 start
	 * address, 5 end address.
	 */
	protected RAMDataImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		return DeviceModelPackageImpl.Literals.RAM_DATA;
	}

	@Override
	public String getName()
	{
		return this.name;
	}

	@Override
	public void setName(String newName)
	{
		String oldName = this.name;
		this.name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldName, this.name));
	}

	/**
	 * The list is unsettable, so it tells "never set or unset" apart from "set to empty". Creating
	 * it here does not mark it set.
	 */
	@Override
	public List<EnumUserRole> getReadRoles()
	{
		if (this.readRoles == null)
		{
			this.readRoles = new EDataTypeUniqueEList.Unsettable<>(EnumUserRole.class, this, 1);
		}
		return this.readRoles;
	}

	/**
	 * If the list was never created there is nothing to unset, and isSetReadRoles already reports
	 * false.
	 */
	@Override
	public void unsetReadRoles()
	{
		if (this.readRoles != null) ((InternalEList.Unsettable<?>)this.readRoles).unset();
	}

	@Override
	public boolean isSetReadRoles()
	{
		// This is false while the list has never been created, so eIsSet can be asked before
		// getReadRoles without allocating the list.
		return this.readRoles != null && ((InternalEList.Unsettable<?>)this.readRoles).isSet();
	}

	/**
	 * This works like getReadRoles, using feature ID 2.
	 */
	@Override
	public List<EnumUserRole> getWriteRoles()
	{
		if (this.writeRoles == null)
		{
			this.writeRoles = new EDataTypeUniqueEList.Unsettable<>(EnumUserRole.class, this, 2);
		}
		return this.writeRoles;
	}

	@Override
	public void unsetWriteRoles()
	{
		if (this.writeRoles != null) ((InternalEList.Unsettable<?>)this.writeRoles).unset();
	}

	@Override
	public boolean isSetWriteRoles()
	{
		return this.writeRoles != null && ((InternalEList.Unsettable<?>)this.writeRoles).isSet();
	}

	/**
	 * This containment list uses feature ID 3. Adding a position moves it out of any previous
	 * container, and proxies are resolved on read.
	 */
	@Override
	public List<IRAMPosition> getRAMPosition()
	{
		if (this.ramPosition == null)
		{
			this.ramPosition = new EObjectContainmentEList.Resolving<>(IRAMPosition.class, this, 3);
		}
		return this.ramPosition;
	}

	@Override
	public int getRAMStartAddress()
	{
		return this.ramStartAddress;
	}

	/**
	 * The start and end addresses are stored independently, and neither setter compares the value
	 * with the other address.
	 */
	@Override
	public void setRAMStartAddress(int newRAMStartAddress)
	{
		int oldRAMStartAddress = this.ramStartAddress;
		this.ramStartAddress = newRAMStartAddress;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldRAMStartAddress, this.ramStartAddress));
	}

	@Override
	public int getRAMEndAddress()
	{
		return this.ramEndAddress;
	}

	@Override
	public void setRAMEndAddress(int newRAMEndAddress)
	{
		int oldRAMEndAddress = this.ramEndAddress;
		this.ramEndAddress = newRAMEndAddress;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldRAMEndAddress, this.ramEndAddress));
	}

	/**
	 * This is called when a contained RAM position is detached or moved. Feature 3 must match the
	 * ID passed when the list was created.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
	{
		switch (featureID)
		{
			case 3: // RAM position
				return ((InternalEList<?>)getRAMPosition()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType)
	{
		switch (featureID)
		{
			case 0: // Name
				return getName();
			case 1: // Read roles
				return getReadRoles();
			case 2: // Write roles
				return getWriteRoles();
			case 3: // RAM position
				return getRAMPosition();
			case 4: // RAM start address
				return getRAMStartAddress();
			case 5: // RAM end address
				return getRAMEndAddress();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * The addresses are unboxed from Integer, so a null value throws NullPointerException. List
	 * features are cleared and refilled, replacing their contents.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void eSet(int featureID, Object newValue)
	{
		switch (featureID)
		{
			case 0: // Name
				setName((String)newValue);
				return;
			case 1: // Read roles
				getReadRoles().clear();
				getReadRoles().addAll((Collection<? extends EnumUserRole>)newValue);
				return;
			case 2: // Write roles
				getWriteRoles().clear();
				getWriteRoles().addAll((Collection<? extends EnumUserRole>)newValue);
				return;
			case 3: // RAM position
				getRAMPosition().clear();
				getRAMPosition().addAll((Collection<? extends IRAMPosition>)newValue);
				return;
			case 4: // RAM start address
				setRAMStartAddress((Integer)newValue);
				return;
			case 5: // RAM end address
				setRAMEndAddress((Integer)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID)
	{
		switch (featureID)
		{
			case 0: // Name
				setName(NAME_EDEFAULT);
				return;
			// Unlike RAM position, the role lists are unset rather than cleared. Afterwards eIsSet
			// reports false even if the list is later read as empty.
			case 1: // Read roles
				unsetReadRoles();
				return;
			case 2: // Write roles
				unsetWriteRoles();
				return;
			case 3: // RAM position
				getRAMPosition().clear();
				return;
			case 4: // RAM start address
				setRAMStartAddress(RAM_START_ADDRESS_EDEFAULT);
				return;
			case 5: // RAM end address
				setRAMEndAddress(RAM_END_ADDRESS_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID)
	{
		switch (featureID)
		{
			case 0: // Name
				return NAME_EDEFAULT == null ? this.name != null : !NAME_EDEFAULT.equals(this.name);
			case 1: // Read roles
				return isSetReadRoles();
			case 2: // Write roles
				return isSetWriteRoles();
			case 3: // RAM position
				return this.ramPosition != null && !this.ramPosition.isEmpty();
			// An address explicitly set to 0 reads as unset, because 0 is the default for both.
			case 4: // RAM start address
				return this.ramStartAddress != RAM_START_ADDRESS_EDEFAULT;
			case 5: // RAM end address
				return this.ramEndAddress != RAM_END_ADDRESS_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString()
	{
		if (eIsProxy())
			return super.toString();

		// The role lists print as null until first accessed, and the RAM positions are not
		// printed.
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (Name: ");
		result.append(this.name);
		result.append(", ReadRoles: ");
		result.append(this.readRoles);
		result.append(", WriteRoles: ");
		result.append(this.writeRoles);
		result.append(", RAMStartAddress: ");
		result.append(this.ramStartAddress);
		result.append(", RAMEndAddress: ");
		result.append(this.ramEndAddress);
		result.append(')');
		return result.toString();
	}

} // RAMDataImpl
