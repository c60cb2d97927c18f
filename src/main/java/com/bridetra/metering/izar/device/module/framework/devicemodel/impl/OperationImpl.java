package com.bridetra.metering.izar.device.module.framework.devicemodel.impl;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.EnumDeviceOperation;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IOperation;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IOperationParameter;
import com.bridetra.metering.izar.device.module.framework.utils.DeviceModelNameParser;
import com.bridetra.metering.izar.device.module.framework.utils.NlsUtil;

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
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>Operation</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.bridetra.metering.izar.device.module.framework.devicemodel.impl.OperationImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.device.module.framework.devicemodel.impl.OperationImpl#getNLSKey <em>NLS Key</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.device.module.framework.devicemodel.impl.OperationImpl#getID <em>ID</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.device.module.framework.devicemodel.impl.OperationImpl#getDefaultOperation <em>Default Operation</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.device.module.framework.devicemodel.impl.OperationImpl#getSuffix <em>Suffix</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.device.module.framework.devicemodel.impl.OperationImpl#getParameters <em>Parameters</em>}</li>
 * </ul>
 */
public class OperationImpl extends EObjectImpl implements IOperation
{
	/**
	 * eIsSet reports the ID as unset only while it equals this value, and eUnset restores it.
	 */
	protected static final int ID_EDEFAULT = -1000000;

	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 *
	 * @see #getName()
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getNLSKey() <em>NLS Key</em>}' attribute.
	 *
	 * @see #getNLSKey()
	 */
	protected static final String NLS_KEY_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getDefaultOperation() <em>Default Operation</em>}' attribute.
	 *
	 * @see #getDefaultOperation()
	 */
	protected static final EnumDeviceOperation DEFAULT_OPERATION_EDEFAULT = EnumDeviceOperation.START_RADIO_INSTALLATION_TELEGRAM;

	/**
	 * The default value of the '{@link #getSuffix() <em>Suffix</em>}' attribute.
	 *
	 * @see #getSuffix()
	 */
	protected static final String SUFFIX_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 *
	 * @see #getName()
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getNLSKey() <em>NLS Key</em>}' attribute.
	 *
	 * @see #getNLSKey()
	 */
	protected String nlsKey = NLS_KEY_EDEFAULT;

	/**
	 * The cached value of the '{@link #getID() <em>ID</em>}' attribute.
	 *
	 * @see #getID()
	 */
	protected int id = ID_EDEFAULT;

	/**
	 * The cached value of the '{@link #getDefaultOperation() <em>Default Operation</em>}' attribute.
	 *
	 * @see #getDefaultOperation()
	 */
	protected EnumDeviceOperation defaultOperation = DEFAULT_OPERATION_EDEFAULT;

	/**
	 * The cached value of the '{@link #getSuffix() <em>Suffix</em>}' attribute.
	 *
	 * @see #getSuffix()
	 */
	protected String suffix = SUFFIX_EDEFAULT;

	/**
	 * The cached value of the '{@link #getParameters() <em>Parameter</em>}' containment reference list.
	 *
	 * @see #getParameters()
	 */
	protected EList<IOperationParameter> parameters;

	protected OperationImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		return DeviceModelPackageImpl.Literals.OPERATION;
	}

	/**
	 * With a default operation the name is built from its literal, plus the suffix when the suffix
	 * is non-empty. The stored name is returned only while the default operation is null.
	 */
	@Override
	public String getName()
	{
		EnumDeviceOperation deviceOperation = getDefaultOperation();
		String suffixString = getSuffix();

		if (deviceOperation == null)
		{
			return this.name;
		}
		else
		{
			// An empty suffix is treated like null, so the bare literal is returned.
			if(suffixString != null && !suffixString.isEmpty())
			{
				return DeviceModelNameParser.getClassname("", deviceOperation.getLiteral(), suffixString);
			}
			else
			{
				return deviceOperation.getLiteral();
			}
		}
	}

	/**
	 * The stored field changes even when getName derives its result elsewhere. The notification
	 * carries the old and new field values, not the derived name.
	 */
	@Override
	public void setName(String newName)
	{
		String oldName = this.name;
		this.name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldName, this.name));
	}

	/**
	 * The key comes from NlsUtil for this object, so the nlsKey field is not read here. eIsSet and
	 * toString still read that field.
	 */
	@Override
	public String getNLSKey()
	{
		return NlsUtil.INSTANCE.getNLSKey(this);
	}

	@Override
	public int getID()
	{
		return this.id;
	}

	@Override
	public void setID(int newID)
	{
		int oldID = this.id;
		this.id = newID;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldID, this.id));
	}

	@Override
	public EnumDeviceOperation getDefaultOperation()
	{
		return this.defaultOperation;
	}

	/**
	 * A null argument is replaced by the default operation, so this setter never stores null. The
	 * notification still reports the previous value as it was.
	 */
	@Override
	public void setDefaultOperation(EnumDeviceOperation newDefaultOperation)
	{
		EnumDeviceOperation oldDefaultOperation = this.defaultOperation;
		this.defaultOperation = newDefaultOperation == null ? DEFAULT_OPERATION_EDEFAULT : newDefaultOperation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldDefaultOperation, this.defaultOperation));
	}

	@Override
	public String getSuffix()
	{
		return this.suffix;
	}

	@Override
	public void setSuffix(String newSuffix)
	{
		String oldSuffix = this.suffix;
		this.suffix = newSuffix;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldSuffix, this.suffix));
	}

	/**
	 * The list is created on first access. As a containment list with feature ID 5, adding a
	 * parameter moves it out of any previous container, and it resolves proxies when elements are
	 * read.
	 */
	@Override
	public List<IOperationParameter> getParameters()
	{
		if (this.parameters == null)
		{
			this.parameters = new EObjectContainmentEList.Resolving<>(IOperationParameter.class, this, 5);
		}
		return this.parameters;
	}

	/**
	 * This is called when a contained parameter is detached or moved to another owner. Feature 5
	 * must match the ID the parameters list was created with.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
	{
		switch (featureID)
		{
			case 5: // Parameters
				return ((InternalEList<?>)getParameters()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * Feature IDs 0 to 5 must stay in step with the IDs used in the setters' notifications and in
	 * the parameters list. IDs without a case go to the superclass.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType)
	{
		switch (featureID)
		{
			case 0: // Name
				return getName();
			case 1: // NLS key
				return getNLSKey();
			case 2: // ID
				return getID();
			case 3: // Default operation
				return getDefaultOperation();
			case 4: // Suffix
				return getSuffix();
			case 5: // Parameters
				return getParameters();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Feature 1 has no case here and goes to the superclass. The ID value is unboxed from Integer,
	 * so a null value throws NullPointerException.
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
			case 2: // ID
				setID((Integer)newValue);
				return;
			case 3: // Default operation
				setDefaultOperation((EnumDeviceOperation)newValue);
				return;
			case 4: // Suffix
				setSuffix((String)newValue);
				return;
			case 5: // Parameters
				// The list is cleared before the new elements are added, so the collection
				// replaces the contents rather than extending them.
				getParameters().clear();
				getParameters().addAll((Collection<? extends IOperationParameter>)newValue);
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
			case 2: // ID
				setID(ID_EDEFAULT);
				return;
			case 3: // Default operation
				setDefaultOperation(DEFAULT_OPERATION_EDEFAULT);
				return;
			case 4: // Suffix
				setSuffix(SUFFIX_EDEFAULT);
				return;
			case 5: // Parameters
				getParameters().clear();
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * A feature counts as set only while it differs from its default. Setting the ID to the
	 * default ID, or the default operation to its default constant, therefore reads as unset.
	 */
	@Override
	public boolean eIsSet(int featureID)
	{
		switch (featureID)
		{
			case 0: // Name
				return NAME_EDEFAULT == null ? this.name != null : !NAME_EDEFAULT.equals(this.name);
			case 1: // NLS key
				return NLS_KEY_EDEFAULT == null ? this.nlsKey != null : !NLS_KEY_EDEFAULT.equals(this.nlsKey);
			case 2: // ID
				return this.id != ID_EDEFAULT;
			case 3: // Default operation
				return this.defaultOperation != DEFAULT_OPERATION_EDEFAULT;
			case 4: // Suffix
				return SUFFIX_EDEFAULT == null ? this.suffix != null : !SUFFIX_EDEFAULT.equals(this.suffix);
			case 5: // Parameters
				return this.parameters != null && !this.parameters.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	/**
	 * This prints the raw fields, not the derived name or the NlsUtil key.
	 */
	@Override
	public String toString()
	{
		if (eIsProxy())
			return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (Name: ");
		result.append(this.name);
		result.append(", NLSKey: ");
		result.append(this.nlsKey);
		result.append(", ID: ");
		result.append(this.id);
		result.append(", DefaultOperation: ");
		result.append(this.defaultOperation);
		result.append(", Suffix: ");
		result.append(this.suffix);
		result.append(')');
		return result.toString();
	}

} // OperationImpl
