package com.bridetra.metering.izar.device.module.framework.devicemodel.impl;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.ArrayType;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IOperationParameter;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.ParameterType;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>Operation Parameter</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.bridetra.metering.izar.device.module.framework.devicemodel.impl.OperationParameterImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.device.module.framework.devicemodel.impl.OperationParameterImpl#getNLSKey <em>NLS Key</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.device.module.framework.devicemodel.impl.OperationParameterImpl#getType <em>Type</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.device.module.framework.devicemodel.impl.OperationParameterImpl#getPossibleValues <em>Possible Values</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.device.module.framework.devicemodel.impl.OperationParameterImpl#getArray <em>Array</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.device.module.framework.devicemodel.impl.OperationParameterImpl#getUnit <em>Unit</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.device.module.framework.devicemodel.impl.OperationParameterImpl#getListensOnOperationParameter <em>Listens On Operation Parameter</em>}</li>
 * </ul>
 */
public class OperationParameterImpl extends EObjectImpl implements IOperationParameter
{
	/**
	 * The default value of the '{@link #getUnit() <em>Unit</em>}' attribute.
	 *
	 * @see #getUnit()
	 */
	protected static final String UNIT_EDEFAULT = "EMPTY";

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
	 * The default value of the '{@link #getType() <em>Type</em>}' attribute.
	 *
	 * @see #getType()
	 */
	protected static final ParameterType TYPE_EDEFAULT = ParameterType.HEX_STRING;

	/**
	 * The default value of the '{@link #getArray() <em>Array</em>}' attribute.
	 *
	 * @see #getArray()
	 */
	protected static final ArrayType ARRAY_EDEFAULT = ArrayType.NO_ARRAY;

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
	 * The cached value of the '{@link #getType() <em>Type</em>}' attribute.
	 *
	 * @see #getType()
	 */
	protected ParameterType type = TYPE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getPossibleValues() <em>Possible Values</em>}' attribute list.
	 *
	 * @see #getPossibleValues()
	 */
	protected EList<String> possibleValues;

	/**
	 * The cached value of the '{@link #getArray() <em>Array</em>}' attribute.
	 *
	 * @see #getArray()
	 */
	protected ArrayType array = ARRAY_EDEFAULT;

	/**
	 * The cached value of the '{@link #getUnit() <em>Unit</em>}' attribute.
	 *
	 * @see #getUnit()
	 */
	protected String unit = UNIT_EDEFAULT;

	/**
	 * The cached value of the '{@link #getListensOnOperationParameter() <em>Listens On Operation Parameter</em>}' reference list.
	 *
	 * @see #getListensOnOperationParameter()
	 */
	protected EList<IOperationParameter> listensOnOperationParameter;

	/**
	 * Feature IDs used below: 0 name, 1 NLS key, 2 type, 3 possible values, 4 array, 5 unit, 6
	 * listens-on list.
	 */
	protected OperationParameterImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		return DeviceModelPackageImpl.Literals.OPERATION_PARAMETER;
	}

	@Override
	public String getName()
	{
		return name;
	}

	@Override
	public void setName(String newName)
	{
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldName, name));
	}

	/**
	 * This returns the field directly. Nothing in this class assigns it, so it stays at its
	 * default unless a subclass sets it.
	 */
	@Override
	public String getNLSKey()
	{
		return nlsKey;
	}

	@Override
	public ParameterType getType()
	{
		return this.type;
	}

	/**
	 * A null argument is replaced by TYPE_EDEFAULT, so the setter never stores null for the type.
	 */
	@Override
	public void setType(ParameterType newType)
	{
		ParameterType oldType = this.type;
		this.type = newType == null ? TYPE_EDEFAULT : newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldType, this.type));
	}

	/**
	 * The list is created on first access. It is a unique data-type list, so a value already
	 * present is not stored a second time, including values passed through eSet.
	 */
	@Override
	public List<String> getPossibleValues()
	{
		if (this.possibleValues == null)
		{
			this.possibleValues = new EDataTypeUniqueEList<>(String.class, this, 3);
		}
		return this.possibleValues;
	}

	@Override
	public ArrayType getArray()
	{
		return this.array;
	}

	/**
	 * A null argument is replaced by ARRAY_EDEFAULT.
	 */
	@Override
	public void setArray(ArrayType newArray)
	{
		ArrayType oldArray = this.array;
		this.array = newArray == null ? ARRAY_EDEFAULT : newArray;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldArray, this.array));
	}

	@Override
	public String getUnit()
	{
		return this.unit;
	}

	/**
	 * A null unit is stored as given. eIsSet compares with the non-null default "EMPTY", so null
	 * counts as set, while "EMPTY" counts as unset.
	 */
	@Override
	public void setUnit(String newUnit)
	{
		String oldUnit = this.unit;
		this.unit = newUnit;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldUnit, this.unit));
	}

	/**
	 * This is a non-containment reference list. The referenced parameters keep their own owner,
	 * which is why feature 6 needs no eInverseRemove handling.
	 */
	@Override
	public List<IOperationParameter> getListensOnOperationParameter()
	{
		if (listensOnOperationParameter == null)
		{
			listensOnOperationParameter = new EObjectResolvingEList<>(IOperationParameter.class, this, 6);
		}
		return listensOnOperationParameter;
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType)
	{
		switch (featureID)
		{
			case 0: // Name
				return getName();
			case 1: // NLS key
				return getNLSKey();
			case 2: // Type
				return getType();
			case 3: // Possible values
				return getPossibleValues();
			case 4: // Array
				return getArray();
			case 5: // Unit
				return getUnit();
			case 6: // Listens on operation parameter
				return getListensOnOperationParameter();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Features 1 (NLS key) and anything unknown go to the superclass. List features are cleared
	 * and then refilled, so the value must be a collection of the element type or a
	 * ClassCastException follows.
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
			case 2: // Type
				setType((ParameterType)newValue);
				return;
			case 3: // Possible values
				getPossibleValues().clear();
				getPossibleValues().addAll((Collection<? extends String>)newValue);
				return;
			case 4: // Array
				setArray((ArrayType)newValue);
				return;
			case 5: // Unit
				setUnit((String)newValue);
				return;
			case 6: // Listens on operation parameter
				getListensOnOperationParameter().clear();
				getListensOnOperationParameter().addAll((Collection<? extends IOperationParameter>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Unsetting the unit restores "EMPTY", not null.
	 */
	@Override
	public void eUnset(int featureID)
	{
		switch (featureID)
		{
			case 0: // Name
				setName(NAME_EDEFAULT);
				return;
			case 2: // Type
				setType(TYPE_EDEFAULT);
				return;
			case 3: // Possible values
				getPossibleValues().clear();
				return;
			case 4: // Array
				setArray(ARRAY_EDEFAULT);
				return;
			case 5: // Unit
				setUnit(UNIT_EDEFAULT);
				return;
			case 6: // Listens on operation parameter
				getListensOnOperationParameter().clear();
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Type and array are compared by identity with their enum defaults, so explicitly setting a
	 * default value reads as unset. List features count as set only when non-empty.
	 */
	@Override
	public boolean eIsSet(int featureID)
	{
		switch (featureID)
		{
			case 0: // Name
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 1: // NLS key
				return NLS_KEY_EDEFAULT == null ? nlsKey != null : !NLS_KEY_EDEFAULT.equals(nlsKey);
			case 2: // Type
				return this.type != TYPE_EDEFAULT;
			case 3: // Possible values
				return this.possibleValues != null && !this.possibleValues.isEmpty();
			case 4: // Array
				return this.array != ARRAY_EDEFAULT;
			case 5: // Unit
				return UNIT_EDEFAULT == null ? this.unit != null : !UNIT_EDEFAULT.equals(this.unit);
			case 6: // Listens on operation parameter
				return this.listensOnOperationParameter != null && !this.listensOnOperationParameter.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	/**
	 * The possible values print as null until getPossibleValues has been called once.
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
		result.append(", Type: ");
		result.append(this.type);
		result.append(", PossibleValues: ");
		result.append(this.possibleValues);
		result.append(", Array: ");
		result.append(this.array);
		result.append(", Unit: ");
		result.append(this.unit);
		result.append(')');
		return result.toString();
	}

} // OperationParameterImpl
