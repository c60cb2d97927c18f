package com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.impl;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.ParameterType;
import com.bridetra.metering.izar.module.common.api.v1r0.exception.IEnumErrorCode;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;
import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IParameterWithUnit;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ram.api.IRAMValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.api.ISubGroup;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.List;

import javax.measure.Unit;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;
import org.eclipse.emf.ecore.util.EObjectWithInverseResolvingEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * EMF model object for a parameter whose value is one selection of type V, held next to a list of
 * possible values. Every feature has a fixed integer ID from 0 to 32. The same ID appears in its
 * setter's notification and in eGet, eSet, eUnset and eIsSet, and those numbers must match the
 * feature order of SINGLE_SELECTION_PARAMETER_VALUE. Renumbering one place alone sends reflective
 * access to the wrong field.
 */
public class SingleSelectionParameterValueImpl<V> extends EObjectImpl implements
		ISingleSelectionParameterValue<V> {
	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getDefaultParameter() <em>Default Parameter</em>}' attribute.
	 * @see #getDefaultParameter()
	 */
	protected static final IParameter DEFAULT_PARAMETER_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getEnum() <em>Enum</em>}' attribute.
	 * @see #getEnum()
	 */
	protected static final IEnumParameters ENUM_EDEFAULT = null;

	/**
	 * The default value of the '{@link #isVisible() <em>Visible</em>}' attribute.
	 * @see #isVisible()
	 */
	protected static final boolean VISIBLE_EDEFAULT = true;

	/**
	 * The default value of the '{@link #isActive() <em>Active</em>}' attribute.
	 * @see #isActive()
	 */
	protected static final boolean ACTIVE_EDEFAULT = true;

	/**
	 * The default value of the '{@link #isReadOnly() <em>Read Only</em>}' attribute.
	 * @see #isReadOnly()
	 */
	protected static final boolean READ_ONLY_EDEFAULT = true;

	/**
	 * The default value of the '{@link #isChanged() <em>Changed</em>}' attribute.
	 * @see #isChanged()
	 */
	protected static final boolean CHANGED_EDEFAULT = false;

	/**
	 * The default value of the '{@link #isValid() <em>Valid</em>}' attribute.
	 * @see #isValid()
	 */
	protected static final boolean VALID_EDEFAULT = true;

	/**
	 * The default value of the '{@link #isMandatory() <em>Mandatory</em>}' attribute.
	 * @see #isMandatory()
	 */
	protected static final boolean MANDATORY_EDEFAULT = false;

	/**
	 * The default value of the '{@link #getErrorMessage() <em>Error Message</em>}' attribute.
	 * @see #getErrorMessage()
	 */
	protected static final IEnumErrorCode ERROR_MESSAGE_EDEFAULT = null;

	/**
	 * The default value of the '{@link #isUserVisible() <em>User Visible</em>}' attribute.
	 * @see #isUserVisible()
	 */
	protected static final boolean USER_VISIBLE_EDEFAULT = false;

	/**
	 * The default value of the '{@link #isUserWriteable() <em>User Writeable</em>}' attribute.
	 * @see #isUserWriteable()
	 */
	protected static final boolean USER_WRITEABLE_EDEFAULT = false;

	/**
	 * The default value of the '{@link #isInProfile() <em>In Profile</em>}' attribute.
	 * @see #isInProfile()
	 */
	protected static final boolean IN_PROFILE_EDEFAULT = true;

	/**
	 * The default value of the '{@link #getRawGetterMethod() <em>Raw Getter Method</em>}' attribute.
	 * @see #getRawGetterMethod()
	 */
	protected static final Method RAW_GETTER_METHOD_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getRawSetterMethod() <em>Raw Setter Method</em>}' attribute.
	 * @see #getRawSetterMethod()
	 */
	protected static final Method RAW_SETTER_METHOD_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getRawValidatorMethod() <em>Raw Validator Method</em>}' attribute.
	 * @see #getRawValidatorMethod()
	 */
	protected static final Method RAW_VALIDATOR_METHOD_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getParameterGetterMethod() <em>Parameter Getter Method</em>}' attribute.
	 * @see #getParameterGetterMethod()
	 */
	protected static final Method PARAMETER_GETTER_METHOD_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getParameterDefaultGetterMethod() <em>Parameter Default Getter Method</em>}' attribute.
	 * @see #getParameterDefaultGetterMethod()
	 */
	protected static final Method PARAMETER_DEFAULT_GETTER_METHOD_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getParameterSetterMethod() <em>Parameter Setter Method</em>}' attribute.
	 * @see #getParameterSetterMethod()
	 */
	protected static final Method PARAMETER_SETTER_METHOD_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getContextObject() <em>Context Object</em>}' attribute.
	 * @see #getContextObject()
	 */
	protected static final Object CONTEXT_OBJECT_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getInvocationObject() <em>Invocation Object</em>}' attribute.
	 * @see #getInvocationObject()
	 */
	protected static final Object INVOCATION_OBJECT_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getRawInvocationObject() <em>Raw Invocation Object</em>}' attribute.
	 * @see #getRawInvocationObject()
	 */
	protected static final Object RAW_INVOCATION_OBJECT_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getType() <em>Type</em>}' attribute.
	 * @see #getType()
	 */
	protected static final ParameterType TYPE_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getUnit() <em>Unit</em>}' attribute.
	 * @see #getUnit()
	 */
	protected static final Unit UNIT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getDefaultParameter() <em>Default Parameter</em>}' attribute.
	 * @see #getDefaultParameter()
	 */
	protected IParameter defaultParameter = DEFAULT_PARAMETER_EDEFAULT;

	/**
	 * The cached value of the '{@link #getEnum() <em>Enum</em>}' attribute.
	 * @see #getEnum()
	 */
	protected IEnumParameters enum_ = ENUM_EDEFAULT;

	/**
	 * The cached value of the '{@link #isVisible() <em>Visible</em>}' attribute.
	 * @see #isVisible()
	 */
	protected boolean visible = VISIBLE_EDEFAULT;

	/**
	 * The cached value of the '{@link #isActive() <em>Active</em>}' attribute.
	 * @see #isActive()
	 */
	protected boolean active = ACTIVE_EDEFAULT;

	/**
	 * The cached value of the '{@link #isReadOnly() <em>Read Only</em>}' attribute.
	 * @see #isReadOnly()
	 */
	protected boolean readOnly = READ_ONLY_EDEFAULT;

	/**
	 * The cached value of the '{@link #isChanged() <em>Changed</em>}' attribute.
	 * @see #isChanged()
	 */
	protected boolean changed = CHANGED_EDEFAULT;

	/**
	 * The cached value of the '{@link #isValid() <em>Valid</em>}' attribute.
	 * @see #isValid()
	 */
	protected boolean valid = VALID_EDEFAULT;

	/**
	 * The cached value of the '{@link #isMandatory() <em>Mandatory</em>}' attribute.
	 * @see #isMandatory()
	 */
	protected boolean mandatory = MANDATORY_EDEFAULT;

	/**
	 * The cached value of the '{@link #getErrorMessage() <em>Error Message</em>}' attribute.
	 * @see #getErrorMessage()
	 */
	protected IEnumErrorCode errorMessage = ERROR_MESSAGE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getListenedBy() <em>Listened By</em>}' reference list.
	 * @see #getListenedBy()
	 */
	protected EList<IParameterValue> listenedBy;

	/**
	 * The cached value of the '{@link #getListensOn() <em>Listens On</em>}' reference list.
	 * @see #getListensOn()
	 */
	protected EList<IParameterValue> listensOn;

	/**
	 * The cached value of the '{@link #getReadsRam() <em>Reads Ram</em>}' reference list.
	 * @see #getReadsRam()
	 */
	protected EList<IRAMValue> readsRam;

	/**
	 * The cached value of the '{@link #getWritesRam() <em>Writes Ram</em>}' reference list.
	 * @see #getWritesRam()
	 */
	protected EList<IRAMValue> writesRam;

	/**
	 * The cached value of the '{@link #isUserVisible() <em>User Visible</em>}' attribute.
	 * @see #isUserVisible()
	 */
	protected boolean userVisible = USER_VISIBLE_EDEFAULT;

	/**
	 * The cached value of the '{@link #isUserWriteable() <em>User Writeable</em>}' attribute.
	 * @see #isUserWriteable()
	 */
	protected boolean userWriteable = USER_WRITEABLE_EDEFAULT;

	/**
	 * The cached value of the '{@link #isInProfile() <em>In Profile</em>}' attribute.
	 * @see #isInProfile()
	 */
	protected boolean inProfile = IN_PROFILE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getSubGroups() <em>Sub Groups</em>}' reference list.
	 * @see #getSubGroups()
	 */
	protected EList<ISubGroup> subGroups;

	/**
	 * The cached value of the '{@link #getRawGetterMethod() <em>Raw Getter Method</em>}' attribute.
	 * @see #getRawGetterMethod()
	 */
	protected Method rawGetterMethod = RAW_GETTER_METHOD_EDEFAULT;

	/**
	 * The cached value of the '{@link #getRawSetterMethod() <em>Raw Setter Method</em>}' attribute.
	 * @see #getRawSetterMethod()
	 */
	protected Method rawSetterMethod = RAW_SETTER_METHOD_EDEFAULT;

	/**
	 * The cached value of the '{@link #getRawValidatorMethod() <em>Raw Validator Method</em>}' attribute.
	 * @see #getRawValidatorMethod()
	 */
	protected Method rawValidatorMethod = RAW_VALIDATOR_METHOD_EDEFAULT;

	/**
	 * The cached value of the '{@link #getParameterGetterMethod() <em>Parameter Getter Method</em>}' attribute.
	 * @see #getParameterGetterMethod()
	 */
	protected Method parameterGetterMethod = PARAMETER_GETTER_METHOD_EDEFAULT;

	/**
	 * The cached value of the '{@link #getParameterDefaultGetterMethod() <em>Parameter Default Getter Method</em>}' attribute.
	 * @see #getParameterDefaultGetterMethod()
	 */
	protected Method parameterDefaultGetterMethod = PARAMETER_DEFAULT_GETTER_METHOD_EDEFAULT;

	/**
	 * The cached value of the '{@link #getParameterSetterMethod() <em>Parameter Setter Method</em>}' attribute.
	 * @see #getParameterSetterMethod()
	 */
	protected Method parameterSetterMethod = PARAMETER_SETTER_METHOD_EDEFAULT;

	/**
	 * The cached value of the '{@link #getContextChangeMethods() <em>Context Change Methods</em>}' attribute list.
	 * @see #getContextChangeMethods()
	 */
	protected EList<Method> contextChangeMethods;

	/**
	 * The cached value of the '{@link #getRamChangeMethods() <em>Ram Change Methods</em>}' attribute list.
	 * @see #getRamChangeMethods()
	 */
	protected EList<Method> ramChangeMethods;

	/**
	 * The cached value of the '{@link #getContextObject() <em>Context Object</em>}' attribute.
	 * @see #getContextObject()
	 */
	protected Object contextObject = CONTEXT_OBJECT_EDEFAULT;

	/**
	 * The cached value of the '{@link #getInvocationObject() <em>Invocation Object</em>}' attribute.
	 * @see #getInvocationObject()
	 */
	protected Object invocationObject = INVOCATION_OBJECT_EDEFAULT;

	/**
	 * The cached value of the '{@link #getRawInvocationObject() <em>Raw Invocation Object</em>}' attribute.
	 * @see #getRawInvocationObject()
	 */
	protected Object rawInvocationObject = RAW_INVOCATION_OBJECT_EDEFAULT;

	/**
	 * The cached value of the '{@link #getType() <em>Type</em>}' attribute.
	 * @see #getType()
	 */
	protected ParameterType type = TYPE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getUnit() <em>Unit</em>}' attribute.
	 * @see #getUnit()
	 */
	protected Unit unit = UNIT_EDEFAULT;

	/**
	 * The cached value of the '{@link #getSelection() <em>Selection</em>}' attribute.
	 * @see #getSelection()
	 */
	protected V selection;

	/**
	 * The cached value of the '{@link #getPossibleValues() <em>Possible Values</em>}' attribute list.
	 * @see #getPossibleValues()
	 */
	protected EList<V> possibleValues;

	/**
	 * All fields start at their EDEFAULT values, and every list field stays null until its getter
	 * is first called.
	 */
	protected SingleSelectionParameterValueImpl() {
		super();
	}

	/**
	 * The feature IDs used throughout this class are positions within the EClass returned here.
	 */
	@Override
	protected EClass eStaticClass() {
		return ParameterPackageImpl.Literals.SINGLE_SELECTION_PARAMETER_VALUE;
	}

	public String getName() {
		return name;
	}

	/**
	 * Pattern shared by every single-valued setter. The field is written first, then a SET
	 * notification carrying the old and new values is sent. It is sent even when the two are
	 * equal, and only when eNotificationRequired() reports a listener. The third argument is this
	 * feature's ID and must match the case in eGet and eSet.
	 */
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldName, name));
	}

	public IParameter getDefaultParameter() {
		return defaultParameter;
	}

	public void setDefaultParameter(IParameter newDefaultParameter) {
		IParameter oldDefaultParameter = defaultParameter;
		defaultParameter = newDefaultParameter;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldDefaultParameter, defaultParameter));
	}

	public IEnumParameters getEnum() {
		return enum_;
	}

	public void setEnum(IEnumParameters newEnum) {
		IEnumParameters oldEnum = enum_;
		enum_ = newEnum;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldEnum, enum_));
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean newVisible) {
		boolean oldVisible = visible;
		visible = newVisible;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldVisible, visible));
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean newActive) {
		boolean oldActive = active;
		active = newActive;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldActive, active));
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean newReadOnly) {
		boolean oldReadOnly = readOnly;
		readOnly = newReadOnly;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldReadOnly, readOnly));
	}

	public boolean isChanged() {
		return changed;
	}

	/**
	 * Only stores the flag and notifies. Nothing in this class sets it automatically when
	 * selection or another feature changes.
	 */
	public void setChanged(boolean newChanged) {
		boolean oldChanged = changed;
		changed = newChanged;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldChanged, changed));
	}

	public boolean isValid() {
		return valid;
	}

	/**
	 * Only stores the flag and notifies. No validation runs here, and errorMessage is not cleared
	 * or set alongside it.
	 */
	public void setValid(boolean newValid) {
		boolean oldValid = valid;
		valid = newValid;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldValid, valid));
	}

	public boolean isMandatory() {
		return mandatory;
	}

	public void setMandatory(boolean newMandatory) {
		boolean oldMandatory = mandatory;
		mandatory = newMandatory;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldMandatory, mandatory));
	}

	public IEnumErrorCode getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(IEnumErrorCode newErrorMessage) {
		IEnumErrorCode oldErrorMessage = errorMessage;
		errorMessage = newErrorMessage;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldErrorMessage, errorMessage));
	}

	/**
	 * The list is created lazily on first read, so the field stays null until then. As a
	 * ManyInverse list it is a many-to-many pair: adding a value here also adds this object to
	 * that value's feature 11, and removing it here removes it there.
	 */
	public List<IParameterValue> getListenedBy() {
		if (listenedBy == null) {
			// opposite end is the "listens on" list of the other parameter value
			listenedBy = new EObjectWithInverseResolvingEList.ManyInverse<IParameterValue>(IParameterValue.class, this, 10, 11);
		}
		return listenedBy;
	}

	public List<IParameterValue> getListensOn() {
		if (listensOn == null) {
			// opposite end is the "listened by" list of the other parameter value
			listensOn = new EObjectWithInverseResolvingEList.ManyInverse<IParameterValue>(IParameterValue.class, this, 11, 10);
		}
		return listensOn;
	}

	/**
	 * Paired with feature 6 of IRAMValue. Changing this list updates that feature on each RAM
	 * value, and it also calls back into eInverseAdd or eInverseRemove with ID 12.
	 */
	public List<IRAMValue> getReadsRam() {
		if (readsRam == null) {
			readsRam = new EObjectWithInverseResolvingEList.ManyInverse<IRAMValue>(IRAMValue.class, this, 12, 6);
		}
		return readsRam;
	}

	/**
	 * Paired with feature 7 of IRAMValue, in the same way as readsRam with its own ID 13.
	 */
	public List<IRAMValue> getWritesRam() {
		if (writesRam == null) {
			writesRam = new EObjectWithInverseResolvingEList.ManyInverse<IRAMValue>(IRAMValue.class, this, 13, 7);
		}
		return writesRam;
	}

	public boolean isUserVisible() {
		return userVisible;
	}

	public void setUserVisible(boolean newUserVisible) {
		boolean oldUserVisible = userVisible;
		userVisible = newUserVisible;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldUserVisible, userVisible));
	}

	public boolean isUserWriteable() {
		return userWriteable;
	}

	public void setUserWriteable(boolean newUserWriteable) {
		boolean oldUserWriteable = userWriteable;
		userWriteable = newUserWriteable;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, oldUserWriteable, userWriteable));
	}

	public boolean isInProfile() {
		return inProfile;
	}

	public void setInProfile(boolean newInProfile) {
		boolean oldInProfile = inProfile;
		inProfile = newInProfile;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 16, oldInProfile, inProfile));
	}

	/**
	 * Paired with feature 2 of ISubGroup. Adding a subgroup here also records this object on the
	 * subgroup's side.
	 */
	public List<ISubGroup> getSubGroups() {
		if (subGroups == null) {
			subGroups = new EObjectWithInverseResolvingEList.ManyInverse<ISubGroup>(ISubGroup.class, this, 17, 2);
		}
		return subGroups;
	}

	public Method getRawGetterMethod() {
		return rawGetterMethod;
	}

	public void setRawGetterMethod(Method newRawGetterMethod) {
		Method oldRawGetterMethod = rawGetterMethod;
		rawGetterMethod = newRawGetterMethod;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 18, oldRawGetterMethod, rawGetterMethod));
	}

	public Method getRawSetterMethod() {
		return rawSetterMethod;
	}

	public void setRawSetterMethod(Method newRawSetterMethod) {
		Method oldRawSetterMethod = rawSetterMethod;
		rawSetterMethod = newRawSetterMethod;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 19, oldRawSetterMethod, rawSetterMethod));
	}

	public Method getRawValidatorMethod() {
		return rawValidatorMethod;
	}

	public void setRawValidatorMethod(Method newRawValidatorMethod) {
		Method oldRawValidatorMethod = rawValidatorMethod;
		rawValidatorMethod = newRawValidatorMethod;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 20, oldRawValidatorMethod, rawValidatorMethod));
	}

	public Method getParameterGetterMethod() {
		return parameterGetterMethod;
	}

	public void setParameterGetterMethod(Method newParameterGetterMethod) {
		Method oldParameterGetterMethod = parameterGetterMethod;
		parameterGetterMethod = newParameterGetterMethod;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 21, oldParameterGetterMethod, parameterGetterMethod));
	}

	public Method getParameterDefaultGetterMethod() {
		return parameterDefaultGetterMethod;
	}

	public void setParameterDefaultGetterMethod(
			Method newParameterDefaultGetterMethod) {
		Method oldParameterDefaultGetterMethod = parameterDefaultGetterMethod;
		parameterDefaultGetterMethod = newParameterDefaultGetterMethod;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 22, oldParameterDefaultGetterMethod, parameterDefaultGetterMethod));
	}

	public Method getParameterSetterMethod() {
		return parameterSetterMethod;
	}

	public void setParameterSetterMethod(Method newParameterSetterMethod) {
		Method oldParameterSetterMethod = parameterSetterMethod;
		parameterSetterMethod = newParameterSetterMethod;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 23, oldParameterSetterMethod, parameterSetterMethod));
	}

	/**
	 * Unique attribute list of Method objects. Adding a method that is already present (by equals)
	 * is rejected rather than stored twice. There is no inverse side, unlike the reference lists.
	 */
	public List<Method> getContextChangeMethods() {
		if (contextChangeMethods == null) {
			contextChangeMethods = new EDataTypeUniqueEList<Method>(Method.class, this, 24);
		}
		return contextChangeMethods;
	}

	/**
	 * Same rules as contextChangeMethods, under feature 25.
	 */
	public List<Method> getRamChangeMethods() {
		if (ramChangeMethods == null) {
			ramChangeMethods = new EDataTypeUniqueEList<Method>(Method.class, this, 25);
		}
		return ramChangeMethods;
	}

	public Object getContextObject() {
		return contextObject;
	}

	public void setContextObject(Object newContextObject) {
		Object oldContextObject = contextObject;
		contextObject = newContextObject;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 26, oldContextObject, contextObject));
	}

	public Object getInvocationObject() {
		return invocationObject;
	}

	public void setInvocationObject(Object newInvocationObject) {
		Object oldInvocationObject = invocationObject;
		invocationObject = newInvocationObject;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 27, oldInvocationObject, invocationObject));
	}

	public Object getRawInvocationObject() {
		return rawInvocationObject;
	}

	public void setRawInvocationObject(Object newRawInvocationObject) {
		Object oldRawInvocationObject = rawInvocationObject;
		rawInvocationObject = newRawInvocationObject;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 28, oldRawInvocationObject, rawInvocationObject));
	}

	public ParameterType getType() {
		return type;
	}

	public void setType(ParameterType newType) {
		ParameterType oldType = type;
		type = newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 29, oldType, type));
	}

	public Unit getUnit() {
		return unit;
	}

	public void setUnit(Unit newUnit) {
		Unit oldUnit = unit;
		unit = newUnit;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 30, oldUnit, unit));
	}

	public V getSelection() {
		return selection;
	}

	/**
	 * No check is made that newSelection is one of getPossibleValues(). Null is accepted and
	 * leaves eIsSet(31) false.
	 */
	public void setSelection(V newSelection) {
		V oldSelection = selection;
		selection = newSelection;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 31, oldSelection, selection));
	}

	/**
	 * The list is built with Object.class because V is erased at runtime. Being a unique list, it
	 * rejects a value already present by equals, so duplicates never appear. It has no opposite
	 * end, and the list itself is the only holder of the values.
	 */
	public List<V> getPossibleValues() {
		if (possibleValues == null) {
			possibleValues = new EDataTypeUniqueEList<V>(Object.class, this, 32);
		}
		return possibleValues;
	}

	/**
	 * Called by EMF when the other end of a bidirectional reference adds this object. Only the
	 * inverse-resolving lists (10, 11, 12, 13 and 17) are handled here. Every other ID falls
	 * through to the superclass.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID,
			NotificationChain msgs) {
		switch (featureID) {
			case 10:
				// basicAdd inserts without calling back into the other end, which stops the two
				// sides from updating each other in a loop. The cast goes through InternalEList<?>
				// because the element type differs from InternalEObject. It is unchecked, so the
				// element type is not verified at runtime.
				return ((InternalEList<InternalEObject>)(InternalEList<?>)getListenedBy()).basicAdd(otherEnd, msgs);
			case 11:
				return ((InternalEList<InternalEObject>)(InternalEList<?>)getListensOn()).basicAdd(otherEnd, msgs);
			case 12:
				return ((InternalEList<InternalEObject>)(InternalEList<?>)getReadsRam()).basicAdd(otherEnd, msgs);
			case 13:
				return ((InternalEList<InternalEObject>)(InternalEList<?>)getWritesRam()).basicAdd(otherEnd, msgs);
			case 17:
				return ((InternalEList<InternalEObject>)(InternalEList<?>)getSubGroups()).basicAdd(otherEnd, msgs);
		}
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	/**
	 * Mirror of eInverseAdd, used when the other end removes this object. The IDs must be the same
	 * set as in eInverseAdd, or one side of a pair is left stale.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 10:
				return ((InternalEList<?>)getListenedBy()).basicRemove(otherEnd, msgs);
			case 11:
				return ((InternalEList<?>)getListensOn()).basicRemove(otherEnd, msgs);
			case 12:
				return ((InternalEList<?>)getReadsRam()).basicRemove(otherEnd, msgs);
			case 13:
				return ((InternalEList<?>)getWritesRam()).basicRemove(otherEnd, msgs);
			case 17:
				return ((InternalEList<?>)getSubGroups()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * resolve and coreType are ignored because every feature is returned as is. Booleans come back
	 * boxed, and list features come back as the live list, created on first access.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getName();
			case 1:
				return getDefaultParameter();
			case 2:
				return getEnum();
			case 3:
				return isVisible();
			case 4:
				return isActive();
			case 5:
				return isReadOnly();
			case 6:
				return isChanged();
			case 7:
				return isValid();
			case 8:
				return isMandatory();
			case 9:
				return getErrorMessage();
			case 10:
				return getListenedBy();
			case 11:
				return getListensOn();
			case 12:
				return getReadsRam();
			case 13:
				return getWritesRam();
			case 14:
				return isUserVisible();
			case 15:
				return isUserWriteable();
			case 16:
				return isInProfile();
			case 17:
				return getSubGroups();
			case 18:
				return getRawGetterMethod();
			case 19:
				return getRawSetterMethod();
			case 20:
				return getRawValidatorMethod();
			case 21:
				return getParameterGetterMethod();
			case 22:
				return getParameterDefaultGetterMethod();
			case 23:
				return getParameterSetterMethod();
			case 24:
				return getContextChangeMethods();
			case 25:
				return getRamChangeMethods();
			case 26:
				return getContextObject();
			case 27:
				return getInvocationObject();
			case 28:
				return getRawInvocationObject();
			case 29:
				return getType();
			case 30:
				return getUnit();
			case 31:
				return getSelection();
			case 32:
				return getPossibleValues();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Reflective counterpart of the setters. Single values go through the setter so listeners are
	 * notified, and lists are replaced by clear plus addAll. An unknown ID is passed to the
	 * superclass.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setName((String)newValue);
				return;
			case 1:
				setDefaultParameter((IParameter)newValue);
				return;
			case 2:
				setEnum((IEnumParameters)newValue);
				return;
			case 3:
				// The Boolean is unboxed, so a null newValue here throws NullPointerException. Use
				// eUnset to restore the default instead.
				setVisible((Boolean)newValue);
				return;
			case 4:
				setActive((Boolean)newValue);
				return;
			case 5:
				setReadOnly((Boolean)newValue);
				return;
			case 6:
				setChanged((Boolean)newValue);
				return;
			case 7:
				setValid((Boolean)newValue);
				return;
			case 8:
				setMandatory((Boolean)newValue);
				return;
			case 9:
				setErrorMessage((IEnumErrorCode)newValue);
				return;
			// Replaces the whole contents, so each old entry is removed from its opposite end
			// before the new ones are added. If newValue is this same list instance, clear()
			// empties it first and nothing is copied back. A newValue that is not a Collection
			// fails with ClassCastException.
			case 10:
				getListenedBy().clear();
				getListenedBy().addAll((Collection<? extends IParameterValue>)newValue);
				return;
			case 11:
				getListensOn().clear();
				getListensOn().addAll((Collection<? extends IParameterValue>)newValue);
				return;
			case 12:
				getReadsRam().clear();
				getReadsRam().addAll((Collection<? extends IRAMValue>)newValue);
				return;
			case 13:
				getWritesRam().clear();
				getWritesRam().addAll((Collection<? extends IRAMValue>)newValue);
				return;
			case 14:
				setUserVisible((Boolean)newValue);
				return;
			case 15:
				setUserWriteable((Boolean)newValue);
				return;
			case 16:
				setInProfile((Boolean)newValue);
				return;
			case 17:
				getSubGroups().clear();
				getSubGroups().addAll((Collection<? extends ISubGroup>)newValue);
				return;
			case 18:
				setRawGetterMethod((Method)newValue);
				return;
			case 19:
				setRawSetterMethod((Method)newValue);
				return;
			case 20:
				setRawValidatorMethod((Method)newValue);
				return;
			case 21:
				setParameterGetterMethod((Method)newValue);
				return;
			case 22:
				setParameterDefaultGetterMethod((Method)newValue);
				return;
			case 23:
				setParameterSetterMethod((Method)newValue);
				return;
			case 24:
				getContextChangeMethods().clear();
				getContextChangeMethods().addAll((Collection<? extends Method>)newValue);
				return;
			case 25:
				getRamChangeMethods().clear();
				getRamChangeMethods().addAll((Collection<? extends Method>)newValue);
				return;
			case 26:
				setContextObject(newValue);
				return;
			case 27:
				setInvocationObject(newValue);
				return;
			case 28:
				setRawInvocationObject(newValue);
				return;
			case 29:
				setType((ParameterType)newValue);
				return;
			case 30:
				setUnit((Unit)newValue);
				return;
			case 31:
				// Unchecked cast: V is erased, so a value of the wrong type is accepted here and
				// only fails later, where it is used as V.
				setSelection((V)newValue);
				return;
			case 32:
				getPossibleValues().clear();
				getPossibleValues().addAll((Collection<? extends V>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Restores each feature to its EDEFAULT. Lists are cleared but the field is not set back to
	 * null, which is why eIsSet tests emptiness as well as null.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setName(NAME_EDEFAULT);
				return;
			case 1:
				setDefaultParameter(DEFAULT_PARAMETER_EDEFAULT);
				return;
			case 2:
				setEnum(ENUM_EDEFAULT);
				return;
			case 3:
				setVisible(VISIBLE_EDEFAULT);
				return;
			case 4:
				setActive(ACTIVE_EDEFAULT);
				return;
			case 5:
				setReadOnly(READ_ONLY_EDEFAULT);
				return;
			case 6:
				setChanged(CHANGED_EDEFAULT);
				return;
			case 7:
				setValid(VALID_EDEFAULT);
				return;
			case 8:
				setMandatory(MANDATORY_EDEFAULT);
				return;
			case 9:
				setErrorMessage(ERROR_MESSAGE_EDEFAULT);
				return;
			case 10:
				// Clearing also removes this object from the opposite side of each former entry.
				getListenedBy().clear();
				return;
			case 11:
				getListensOn().clear();
				return;
			case 12:
				getReadsRam().clear();
				return;
			case 13:
				getWritesRam().clear();
				return;
			case 14:
				setUserVisible(USER_VISIBLE_EDEFAULT);
				return;
			case 15:
				setUserWriteable(USER_WRITEABLE_EDEFAULT);
				return;
			case 16:
				setInProfile(IN_PROFILE_EDEFAULT);
				return;
			case 17:
				getSubGroups().clear();
				return;
			case 18:
				setRawGetterMethod(RAW_GETTER_METHOD_EDEFAULT);
				return;
			case 19:
				setRawSetterMethod(RAW_SETTER_METHOD_EDEFAULT);
				return;
			case 20:
				setRawValidatorMethod(RAW_VALIDATOR_METHOD_EDEFAULT);
				return;
			case 21:
				setParameterGetterMethod(PARAMETER_GETTER_METHOD_EDEFAULT);
				return;
			case 22:
				setParameterDefaultGetterMethod(PARAMETER_DEFAULT_GETTER_METHOD_EDEFAULT);
				return;
			case 23:
				setParameterSetterMethod(PARAMETER_SETTER_METHOD_EDEFAULT);
				return;
			case 24:
				getContextChangeMethods().clear();
				return;
			case 25:
				getRamChangeMethods().clear();
				return;
			case 26:
				setContextObject(CONTEXT_OBJECT_EDEFAULT);
				return;
			case 27:
				setInvocationObject(INVOCATION_OBJECT_EDEFAULT);
				return;
			case 28:
				setRawInvocationObject(RAW_INVOCATION_OBJECT_EDEFAULT);
				return;
			case 29:
				setType(TYPE_EDEFAULT);
				return;
			case 30:
				setUnit(UNIT_EDEFAULT);
				return;
			case 31:
				// Selection has no EDEFAULT constant. Unsetting it stores null, which eIsSet
				// treats as unset.
				setSelection((V)null);
				return;
			case 32:
				getPossibleValues().clear();
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Reports whether a feature differs from its default, which is what serialization and copying
	 * use to decide what to write. The list cases test the field for null first, so asking about
	 * an unread list does not create it.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// All object-typed defaults in this class are null, so only the "!= null" branch
				// is ever taken. The equals branch would matter only if a default were made
				// non-null.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 1:
				return DEFAULT_PARAMETER_EDEFAULT == null ? defaultParameter != null : !DEFAULT_PARAMETER_EDEFAULT.equals(defaultParameter);
			case 2:
				return ENUM_EDEFAULT == null ? enum_ != null : !ENUM_EDEFAULT.equals(enum_);
			case 3:
				// A boolean counts as set only when it differs from its default. Visible defaults
				// to true, so setVisible(true) still reports unset.
				return visible != VISIBLE_EDEFAULT;
			case 4:
				return active != ACTIVE_EDEFAULT;
			case 5:
				return readOnly != READ_ONLY_EDEFAULT;
			case 6:
				return changed != CHANGED_EDEFAULT;
			case 7:
				return valid != VALID_EDEFAULT;
			case 8:
				return mandatory != MANDATORY_EDEFAULT;
			case 9:
				return ERROR_MESSAGE_EDEFAULT == null ? errorMessage != null : !ERROR_MESSAGE_EDEFAULT.equals(errorMessage);
			case 10:
				return listenedBy != null && !listenedBy.isEmpty();
			case 11:
				return listensOn != null && !listensOn.isEmpty();
			case 12:
				return readsRam != null && !readsRam.isEmpty();
			case 13:
				return writesRam != null && !writesRam.isEmpty();
			case 14:
				return userVisible != USER_VISIBLE_EDEFAULT;
			case 15:
				return userWriteable != USER_WRITEABLE_EDEFAULT;
			case 16:
				return inProfile != IN_PROFILE_EDEFAULT;
			case 17:
				return subGroups != null && !subGroups.isEmpty();
			case 18:
				return RAW_GETTER_METHOD_EDEFAULT == null ? rawGetterMethod != null : !RAW_GETTER_METHOD_EDEFAULT.equals(rawGetterMethod);
			case 19:
				return RAW_SETTER_METHOD_EDEFAULT == null ? rawSetterMethod != null : !RAW_SETTER_METHOD_EDEFAULT.equals(rawSetterMethod);
			case 20:
				return RAW_VALIDATOR_METHOD_EDEFAULT == null ? rawValidatorMethod != null : !RAW_VALIDATOR_METHOD_EDEFAULT.equals(rawValidatorMethod);
			case 21:
				return PARAMETER_GETTER_METHOD_EDEFAULT == null ? parameterGetterMethod != null : !PARAMETER_GETTER_METHOD_EDEFAULT.equals(parameterGetterMethod);
			case 22:
				return PARAMETER_DEFAULT_GETTER_METHOD_EDEFAULT == null ? parameterDefaultGetterMethod != null : !PARAMETER_DEFAULT_GETTER_METHOD_EDEFAULT.equals(parameterDefaultGetterMethod);
			case 23:
				return PARAMETER_SETTER_METHOD_EDEFAULT == null ? parameterSetterMethod != null : !PARAMETER_SETTER_METHOD_EDEFAULT.equals(parameterSetterMethod);
			case 24:
				return contextChangeMethods != null && !contextChangeMethods.isEmpty();
			case 25:
				return ramChangeMethods != null && !ramChangeMethods.isEmpty();
			case 26:
				return CONTEXT_OBJECT_EDEFAULT == null ? contextObject != null : !CONTEXT_OBJECT_EDEFAULT.equals(contextObject);
			case 27:
				return INVOCATION_OBJECT_EDEFAULT == null ? invocationObject != null : !INVOCATION_OBJECT_EDEFAULT.equals(invocationObject);
			case 28:
				return RAW_INVOCATION_OBJECT_EDEFAULT == null ? rawInvocationObject != null : !RAW_INVOCATION_OBJECT_EDEFAULT.equals(rawInvocationObject);
			case 29:
				return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT.equals(type);
			case 30:
				return UNIT_EDEFAULT == null ? unit != null : !UNIT_EDEFAULT.equals(unit);
			case 31:
				// Null and unset are the same for selection. There is no way to record an explicit
				// null choice as set.
				return selection != null;
			case 32:
				return possibleValues != null && !possibleValues.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	// maps the local unit feature (30) to the unit feature (0) of IParameterWithUnit
	@Override
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
		// Maps this class's feature 30 (unit) to feature 0 of IParameterWithUnit, so code that
		// works through that interface by feature ID reaches the unit field. Any other ID returns
		// -1, meaning it has no counterpart in that interface.
		if (baseClass == IParameterWithUnit.class) {
			switch (derivedFeatureID) {
				// Only the unit feature is shared with IParameterWithUnit, at its position 0.
				case 30: return 0;
				default: return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	/**
	 * Reverse of eBaseStructuralFeatureID: feature 0 of IParameterWithUnit maps to local ID 30.
	 * The two methods must stay in step, or reflective unit access breaks one way only.
	 */
	@Override
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass) {
		if (baseClass == IParameterWithUnit.class) {
			switch (baseFeatureID) {
				case 0: return 30;
				default: return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

	@Override
	public String toString() {
		// An unresolved proxy prints only its identity and proxy URI, because its fields hold no
		// loaded data yet.
		if (eIsProxy()) return super.toString();

		// Only attributes are printed. The reference lists (listenedBy, listensOn, readsRam,
		// writesRam, subGroups) are left out, so printing never walks into other objects that
		// point back here. Attribute lists that were never read print as "null" rather than "[]",
		// because the field is still null.
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (Name: ");
		result.append(name);
		result.append(", DefaultParameter: ");
		result.append(defaultParameter);
		result.append(", Enum: ");
		result.append(enum_);
		result.append(", Visible: ");
		result.append(visible);
		result.append(", Active: ");
		result.append(active);
		result.append(", ReadOnly: ");
		result.append(readOnly);
		result.append(", Changed: ");
		result.append(changed);
		result.append(", Valid: ");
		result.append(valid);
		result.append(", Mandatory: ");
		result.append(mandatory);
		result.append(", ErrorMessage: ");
		result.append(errorMessage);
		result.append(", UserVisible: ");
		result.append(userVisible);
		result.append(", UserWriteable: ");
		result.append(userWriteable);
		result.append(", InProfile: ");
		result.append(inProfile);
		result.append(", RawGetterMethod: ");
		result.append(rawGetterMethod);
		result.append(", RawSetterMethod: ");
		result.append(rawSetterMethod);
		result.append(", RawValidatorMethod: ");
		result.append(rawValidatorMethod);
		result.append(", ParameterGetterMethod: ");
		result.append(parameterGetterMethod);
		result.append(", ParameterDefaultGetterMethod: ");
		result.append(parameterDefaultGetterMethod);
		result.append(", ParameterSetterMethod: ");
		result.append(parameterSetterMethod);
		result.append(", ContextChangeMethods: ");
		result.append(contextChangeMethods);
		result.append(", RamChangeMethods: ");
		result.append(ramChangeMethods);
		result.append(", ContextObject: ");
		result.append(contextObject);
		result.append(", InvocationObject: ");
		result.append(invocationObject);
		result.append(", RawInvocationObject: ");
		result.append(rawInvocationObject);
		result.append(", Type: ");
		result.append(type);
		result.append(", Unit: ");
		result.append(unit);
		result.append(", Selection: ");
		result.append(selection);
		result.append(", PossibleValues: ");
		result.append(possibleValues);
		result.append(')');
		return result.toString();
	}

} //SingleSelectionParameterValueImpl
