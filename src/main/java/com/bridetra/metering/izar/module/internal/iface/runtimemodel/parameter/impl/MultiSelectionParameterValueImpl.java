package com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.impl;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.ParameterType;
import com.bridetra.metering.izar.module.common.api.v1r0.exception.IEnumErrorCode;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;
import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IMultiSelectionParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ram.api.IRAMValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.api.ISubGroup;

import java.lang.reflect.Method;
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
import org.eclipse.emf.ecore.util.EObjectWithInverseResolvingEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Multi Selection Parameter Value</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.impl.MultiSelectionParameterValueImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.impl.MultiSelectionParameterValueImpl#getDefaultParameter <em>Default Parameter</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.impl.MultiSelectionParameterValueImpl#getEnum <em>Enum</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.impl.MultiSelectionParameterValueImpl#isVisible <em>Visible</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.impl.MultiSelectionParameterValueImpl#isActive <em>Active</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.impl.MultiSelectionParameterValueImpl#isReadOnly <em>Read Only</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.impl.MultiSelectionParameterValueImpl#isChanged <em>Changed</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.impl.MultiSelectionParameterValueImpl#isValid <em>Valid</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.impl.MultiSelectionParameterValueImpl#isMandatory <em>Mandatory</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.impl.MultiSelectionParameterValueImpl#getErrorMessage <em>Error Message</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.impl.MultiSelectionParameterValueImpl#getListenedBy <em>Listened By</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.impl.MultiSelectionParameterValueImpl#getListensOn <em>Listens On</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.impl.MultiSelectionParameterValueImpl#getReadsRam <em>Reads Ram</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.impl.MultiSelectionParameterValueImpl#getWritesRam <em>Writes Ram</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.impl.MultiSelectionParameterValueImpl#isUserVisible <em>User Visible</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.impl.MultiSelectionParameterValueImpl#isUserWriteable <em>User Writeable</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.impl.MultiSelectionParameterValueImpl#isInProfile <em>In Profile</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.impl.MultiSelectionParameterValueImpl#getSubGroups <em>Sub Groups</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.impl.MultiSelectionParameterValueImpl#getRawGetterMethod <em>Raw Getter Method</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.impl.MultiSelectionParameterValueImpl#getRawSetterMethod <em>Raw Setter Method</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.impl.MultiSelectionParameterValueImpl#getRawValidatorMethod <em>Raw Validator Method</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.impl.MultiSelectionParameterValueImpl#getParameterGetterMethod <em>Parameter Getter Method</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.impl.MultiSelectionParameterValueImpl#getParameterDefaultGetterMethod <em>Parameter Default Getter Method</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.impl.MultiSelectionParameterValueImpl#getParameterSetterMethod <em>Parameter Setter Method</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.impl.MultiSelectionParameterValueImpl#getContextChangeMethods <em>Context Change Methods</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.impl.MultiSelectionParameterValueImpl#getRamChangeMethods <em>Ram Change Methods</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.impl.MultiSelectionParameterValueImpl#getContextObject <em>Context Object</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.impl.MultiSelectionParameterValueImpl#getInvocationObject <em>Invocation Object</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.impl.MultiSelectionParameterValueImpl#getRawInvocationObject <em>Raw Invocation Object</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.impl.MultiSelectionParameterValueImpl#getType <em>Type</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.impl.MultiSelectionParameterValueImpl#getSelection <em>Selection</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.impl.MultiSelectionParameterValueImpl#getPossibleValues <em>Possible Values</em>}</li>
 * </ul>
 *
 * @param <V> the value type
 */
@SuppressWarnings("all")
public class MultiSelectionParameterValueImpl<V> extends EObjectImpl implements IMultiSelectionParameterValue<V> {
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
	 * The cached value of the '{@link #getSelection() <em>Selection</em>}' attribute list.
	 * @see #getSelection()
	 */
	protected EList<V> selection;

	/**
	 * The cached value of the '{@link #getPossibleValues() <em>Possible Values</em>}' attribute list.
	 * @see #getPossibleValues()
	 */
	protected EList<V> possibleValues;

	/**
	 * Runtime model object for a parameter whose value is a set of choices. getSelection holds the
	 * chosen values and getPossibleValues holds the offered ones, both typed V. Visible, active,
	 * read-only, valid and in-profile start true; changed, mandatory, user-visible and
	 * user-writeable start false. The constructor is protected, so only subclasses and code in
	 * this package can create instances.
	 */
	protected MultiSelectionParameterValueImpl() {
		super();
	}

	/**
	 * Feature IDs 0 to 31 are positions in this EClass. They are used by the setter notifications,
	 * the list constructors and the eGet, eSet, eUnset and eIsSet switches. Inserting or
	 * reordering a feature in the model means renumbering every one of these literals together.
	 */
	@Override
	protected EClass eStaticClass() {
		return ParameterPackageImpl.Literals.MULTI_SELECTION_PARAMETER_VALUE;
	}

	@Override
	public String getName() {
		return this.name;
	}

	/**
	 * Every single-valued setter follows the same pattern. The old value is read before the field
	 * is written, so the notification carries both values. The notification is only built when
	 * eNotificationRequired reports listeners. No equality check is made, so setting the same
	 * value again still notifies.
	 */
	@Override
	public void setName(String newName) {
		String oldName = this.name;
		this.name = newName;
		if (this.eNotificationRequired())
			this.eNotify(new ENotificationImpl(this, Notification.SET, 0, oldName, this.name));
	}

	@Override
	public IParameter getDefaultParameter() {
		return this.defaultParameter;
	}

	@Override
	public void setDefaultParameter(IParameter newDefaultParameter) {
		IParameter oldDefaultParameter = this.defaultParameter;
		this.defaultParameter = newDefaultParameter;
		if (this.eNotificationRequired())
			this.eNotify(new ENotificationImpl(this, Notification.SET, 1, oldDefaultParameter,
					this.defaultParameter));
	}

	@Override
	public IEnumParameters getEnum() {
		return this.enum_;
	}

	@Override
	public void setEnum(IEnumParameters newEnum) {
		IEnumParameters oldEnum = this.enum_;
		this.enum_ = newEnum;
		if (this.eNotificationRequired())
			this.eNotify(new ENotificationImpl(this, Notification.SET, 2, oldEnum, this.enum_));
	}

	@Override
	public boolean isVisible() {
		return this.visible;
	}

	/**
	 * Boolean setters pass primitives to ENotificationImpl, which records them as boolean old and
	 * new values rather than as objects.
	 */
	@Override
	public void setVisible(boolean newVisible) {
		boolean oldVisible = this.visible;
		this.visible = newVisible;
		if (this.eNotificationRequired())
			this.eNotify(new ENotificationImpl(this, Notification.SET, 3, oldVisible, this.visible));
	}

	@Override
	public boolean isActive() {
		return this.active;
	}

	@Override
	public void setActive(boolean newActive) {
		boolean oldActive = this.active;
		this.active = newActive;
		if (this.eNotificationRequired())
			this.eNotify(new ENotificationImpl(this, Notification.SET, 4, oldActive, this.active));
	}

	@Override
	public boolean isReadOnly() {
		return this.readOnly;
	}

	/**
	 * A new instance starts read-only because READ_ONLY_EDEFAULT is true, and eUnset returns it to
	 * true. Callers that need an editable value must set false explicitly.
	 */
	@Override
	public void setReadOnly(boolean newReadOnly) {
		boolean oldReadOnly = this.readOnly;
		this.readOnly = newReadOnly;
		if (this.eNotificationRequired())
			this.eNotify(new ENotificationImpl(this, Notification.SET, 5, oldReadOnly, this.readOnly));
	}

	@Override
	public boolean isChanged() {
		return this.changed;
	}

	@Override
	public void setChanged(boolean newChanged) {
		boolean oldChanged = this.changed;
		this.changed = newChanged;
		if (this.eNotificationRequired())
			this.eNotify(new ENotificationImpl(this, Notification.SET, 6, oldChanged, this.changed));
	}

	@Override
	public boolean isValid() {
		return this.valid;
	}

	@Override
	public void setValid(boolean newValid) {
		boolean oldValid = this.valid;
		this.valid = newValid;
		if (this.eNotificationRequired())
			this.eNotify(new ENotificationImpl(this, Notification.SET, 7, oldValid, this.valid));
	}

	@Override
	public boolean isMandatory() {
		return this.mandatory;
	}

	@Override
	public void setMandatory(boolean newMandatory) {
		boolean oldMandatory = this.mandatory;
		this.mandatory = newMandatory;
		if (this.eNotificationRequired())
			this.eNotify(new ENotificationImpl(this, Notification.SET, 8, oldMandatory, this.mandatory));
	}

	@Override
	public IEnumErrorCode getErrorMessage() {
		return this.errorMessage;
	}

	@Override
	public void setErrorMessage(IEnumErrorCode newErrorMessage) {
		IEnumErrorCode oldErrorMessage = this.errorMessage;
		this.errorMessage = newErrorMessage;
		if (this.eNotificationRequired())
			this.eNotify(new ENotificationImpl(this, Notification.SET, 9, oldErrorMessage, this.errorMessage));
	}

	/**
	 * This list and getListensOn both hold IParameterValue objects and are each other's opposite.
	 * Here 10 is this feature and 11 is the opposite. Adding B to A's listenedBy also puts A into
	 * B's listensOn, and removing B undoes both sides. The list is created on the first call, so
	 * the field stays null until then.
	 */
	@Override
	public List<IParameterValue> getListenedBy() {
		if (this.listenedBy == null)
			this.listenedBy = new EObjectWithInverseResolvingEList.ManyInverse<IParameterValue>(IParameterValue.class, this,
					10, 11);
		return this.listenedBy;
	}

	/**
	 * The two IDs are swapped relative to getListenedBy: 11 here, 10 on the other end. Keeping the
	 * pair crossed is what makes the two lists mirror each other.
	 */
	@Override
	public List<IParameterValue> getListensOn() {
		if (this.listensOn == null)
			this.listensOn = new EObjectWithInverseResolvingEList.ManyInverse<IParameterValue>(IParameterValue.class, this,
					11, 10);
		return this.listensOn;
	}

	/**
	 * 12 is this feature and 6 is the feature ID on the IRAMValue side that holds the reverse
	 * link. If either number changes, it must still match that class's feature order.
	 */
	@Override
	public List<IRAMValue> getReadsRam() {
		if (this.readsRam == null)
			this.readsRam = new EObjectWithInverseResolvingEList.ManyInverse<IRAMValue>(IRAMValue.class, this, 12,
					6);
		return this.readsRam;
	}

	/**
	 * Works like getReadsRam, but 13 here pairs with feature 7 on IRAMValue, so reads and writes
	 * are kept as separate back-links on the RAM value.
	 */
	@Override
	public List<IRAMValue> getWritesRam() {
		if (this.writesRam == null)
			this.writesRam = new EObjectWithInverseResolvingEList.ManyInverse<IRAMValue>(IRAMValue.class, this, 13,
					7);
		return this.writesRam;
	}

	@Override
	public boolean isUserVisible() {
		return this.userVisible;
	}

	@Override
	public void setUserVisible(boolean newUserVisible) {
		boolean oldUserVisible = this.userVisible;
		this.userVisible = newUserVisible;
		if (this.eNotificationRequired())
			this.eNotify(new ENotificationImpl(this, Notification.SET, 14, oldUserVisible, this.userVisible));
	}

	@Override
	public boolean isUserWriteable() {
		return this.userWriteable;
	}

	@Override
	public void setUserWriteable(boolean newUserWriteable) {
		boolean oldUserWriteable = this.userWriteable;
		this.userWriteable = newUserWriteable;
		if (this.eNotificationRequired())
			this.eNotify(new ENotificationImpl(this, Notification.SET, 15, oldUserWriteable, this.userWriteable));
	}

	@Override
	public boolean isInProfile() {
		return this.inProfile;
	}

	@Override
	public void setInProfile(boolean newInProfile) {
		boolean oldInProfile = this.inProfile;
		this.inProfile = newInProfile;
		if (this.eNotificationRequired())
			this.eNotify(new ENotificationImpl(this, Notification.SET, 16, oldInProfile, this.inProfile));
	}

	/**
	 * 17 pairs with feature 2 on ISubGroup, so adding a sub group here also records this value on
	 * the sub group's side.
	 */
	@Override
	public List<ISubGroup> getSubGroups() {
		if (this.subGroups == null)
			this.subGroups = new EObjectWithInverseResolvingEList.ManyInverse<ISubGroup>(ISubGroup.class, this, 17,
					2);
		return this.subGroups;
	}

	@Override
	public Method getRawGetterMethod() {
		return this.rawGetterMethod;
	}

	@Override
	public void setRawGetterMethod(Method newRawGetterMethod) {
		Method oldRawGetterMethod = this.rawGetterMethod;
		this.rawGetterMethod = newRawGetterMethod;
		if (this.eNotificationRequired())
			this.eNotify(new ENotificationImpl(this, Notification.SET, 18, oldRawGetterMethod,
					this.rawGetterMethod));
	}

	@Override
	public Method getRawSetterMethod() {
		return this.rawSetterMethod;
	}

	@Override
	public void setRawSetterMethod(Method newRawSetterMethod) {
		Method oldRawSetterMethod = this.rawSetterMethod;
		this.rawSetterMethod = newRawSetterMethod;
		if (this.eNotificationRequired())
			this.eNotify(new ENotificationImpl(this, Notification.SET, 19, oldRawSetterMethod,
					this.rawSetterMethod));
	}

	@Override
	public Method getRawValidatorMethod() {
		return this.rawValidatorMethod;
	}

	@Override
	public void setRawValidatorMethod(Method newRawValidatorMethod) {
		Method oldRawValidatorMethod = this.rawValidatorMethod;
		this.rawValidatorMethod = newRawValidatorMethod;
		if (this.eNotificationRequired())
			this.eNotify(new ENotificationImpl(this, Notification.SET, 20, oldRawValidatorMethod,
					this.rawValidatorMethod));
	}

	@Override
	public Method getParameterGetterMethod() {
		return this.parameterGetterMethod;
	}

	@Override
	public void setParameterGetterMethod(Method newParameterGetterMethod) {
		Method oldParameterGetterMethod = this.parameterGetterMethod;
		this.parameterGetterMethod = newParameterGetterMethod;
		if (this.eNotificationRequired())
			this.eNotify(new ENotificationImpl(this, Notification.SET, 21, oldParameterGetterMethod,
					this.parameterGetterMethod));
	}

	@Override
	public Method getParameterDefaultGetterMethod() {
		return this.parameterDefaultGetterMethod;
	}

	@Override
	public void setParameterDefaultGetterMethod(Method newParameterDefaultGetterMethod) {
		Method oldParameterDefaultGetterMethod = this.parameterDefaultGetterMethod;
		this.parameterDefaultGetterMethod = newParameterDefaultGetterMethod;
		if (this.eNotificationRequired())
			this.eNotify(new ENotificationImpl(this, Notification.SET, 22,
					oldParameterDefaultGetterMethod, this.parameterDefaultGetterMethod));
	}

	@Override
	public Method getParameterSetterMethod() {
		return this.parameterSetterMethod;
	}

	@Override
	public void setParameterSetterMethod(Method newParameterSetterMethod) {
		Method oldParameterSetterMethod = this.parameterSetterMethod;
		this.parameterSetterMethod = newParameterSetterMethod;
		if (this.eNotificationRequired())
			this.eNotify(new ENotificationImpl(this, Notification.SET, 23, oldParameterSetterMethod,
					this.parameterSetterMethod));
	}

	/**
	 * EDataTypeUniqueEList keeps each Method only once; adding an equal Method a second time
	 * leaves the list as it is. The list is created lazily with feature ID 24.
	 */
	@Override
	public List<Method> getContextChangeMethods() {
		if (this.contextChangeMethods == null)
			this.contextChangeMethods = new EDataTypeUniqueEList<Method>(Method.class, this, 24);
		return this.contextChangeMethods;
	}

	@Override
	public List<Method> getRamChangeMethods() {
		// Follows the same uniqueness and lazy-creation rules as getContextChangeMethods, with
		// feature ID 25.
		if (this.ramChangeMethods == null)
			this.ramChangeMethods = new EDataTypeUniqueEList<Method>(Method.class, this, 25);
		return this.ramChangeMethods;
	}

	@Override
	public Object getContextObject() {
		return this.contextObject;
	}

	@Override
	public void setContextObject(Object newContextObject) {
		Object oldContextObject = this.contextObject;
		this.contextObject = newContextObject;
		if (this.eNotificationRequired())
			this.eNotify(new ENotificationImpl(this, Notification.SET, 26, oldContextObject, this.contextObject));
	}

	@Override
	public Object getInvocationObject() {
		return this.invocationObject;
	}

	@Override
	public void setInvocationObject(Object newInvocationObject) {
		Object oldInvocationObject = this.invocationObject;
		this.invocationObject = newInvocationObject;
		if (this.eNotificationRequired())
			this.eNotify(
					new ENotificationImpl(this, Notification.SET, 27, oldInvocationObject, this.invocationObject));
	}

	@Override
	public Object getRawInvocationObject() {
		return this.rawInvocationObject;
	}

	@Override
	public void setRawInvocationObject(Object newRawInvocationObject) {
		Object oldRawInvocationObject = this.rawInvocationObject;
		this.rawInvocationObject = newRawInvocationObject;
		if (this.eNotificationRequired())
			this.eNotify(new ENotificationImpl(this, Notification.SET, 28, oldRawInvocationObject,
					this.rawInvocationObject));
	}

	@Override
	public ParameterType getType() {
		return this.type;
	}

	@Override
	public void setType(ParameterType newType) {
		ParameterType oldType = this.type;
		this.type = newType;
		if (this.eNotificationRequired())
			this.eNotify(new ENotificationImpl(this, Notification.SET, 29, oldType, this.type));
	}

	/**
	 * EDataTypeUniqueEList rejects duplicates, so adding a value that is already selected leaves
	 * the list unchanged. The element class is Object, so V is not checked at run time, and any
	 * object can reach this list through an unchecked cast. Elements are not checked against
	 * getPossibleValues here.
	 */
	@Override
	public List<V> getSelection() {
		if (this.selection == null)
			this.selection = new EDataTypeUniqueEList<V>(Object.class, this, 30);
		return this.selection;
	}

	/**
	 * Follows the same unique-list rules as getSelection, with feature ID 31. The list is created
	 * on first call, so it stays null in the field until then.
	 */
	@Override
	public List<V> getPossibleValues() {
		if (this.possibleValues == null)
			this.possibleValues = new EDataTypeUniqueEList<V>(Object.class, this, 31);
		return this.possibleValues;
	}

	/**
	 * Called by the opposite end while it links itself to this object, so the add here must not
	 * start another inverse handshake. basicAdd puts otherEnd into the list without calling back
	 * into otherEnd, which keeps the two sides from looping. Only the five two-way reference lists
	 * (10, 11, 12, 13 and 17) are handled here; every other ID is passed to EObjectImpl.
	 */
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case 10:
			// The double cast through InternalEList<?> is needed because the list is typed by the
			// model interface while basicAdd takes an InternalEObject. The getter also creates the
			// list first if it is still null.
			return ((InternalEList<InternalEObject>) (InternalEList<?>) this.getListenedBy()).basicAdd(otherEnd, msgs);
		case 11:
			return ((InternalEList<InternalEObject>) (InternalEList<?>) this.getListensOn()).basicAdd(otherEnd, msgs);
		case 12:
			return ((InternalEList<InternalEObject>) (InternalEList<?>) this.getReadsRam()).basicAdd(otherEnd, msgs);
		case 13:
			return ((InternalEList<InternalEObject>) (InternalEList<?>) this.getWritesRam()).basicAdd(otherEnd, msgs);
		case 17:
			return ((InternalEList<InternalEObject>) (InternalEList<?>) this.getSubGroups()).basicAdd(otherEnd, msgs);
		}
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	/**
	 * Mirror of eInverseAdd. The opposite end has already dropped this object, so basicRemove only
	 * takes otherEnd out of the list here and sends no inverse call back.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case 10:
			return ((InternalEList<?>) this.getListenedBy()).basicRemove(otherEnd, msgs);
		case 11:
			return ((InternalEList<?>) this.getListensOn()).basicRemove(otherEnd, msgs);
		case 12:
			return ((InternalEList<?>) this.getReadsRam()).basicRemove(otherEnd, msgs);
		case 13:
			return ((InternalEList<?>) this.getWritesRam()).basicRemove(otherEnd, msgs);
		case 17:
			return ((InternalEList<?>) this.getSubGroups()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * Boolean features are returned boxed. List features are returned as the live list, created on
	 * demand, so a caller that changes the returned list changes this object. resolve and coreType
	 * are not used for the features handled here.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 0:
			return this.getName();
		case 1:
			return this.getDefaultParameter();
		case 2:
			return this.getEnum();
		case 3:
			return this.isVisible();
		case 4:
			return this.isActive();
		case 5:
			return this.isReadOnly();
		case 6:
			return this.isChanged();
		case 7:
			return this.isValid();
		case 8:
			return this.isMandatory();
		case 9:
			return this.getErrorMessage();
		case 10:
			return this.getListenedBy();
		case 11:
			return this.getListensOn();
		case 12:
			return this.getReadsRam();
		case 13:
			return this.getWritesRam();
		case 14:
			return this.isUserVisible();
		case 15:
			return this.isUserWriteable();
		case 16:
			return this.isInProfile();
		case 17:
			return this.getSubGroups();
		case 18:
			return this.getRawGetterMethod();
		case 19:
			return this.getRawSetterMethod();
		case 20:
			return this.getRawValidatorMethod();
		case 21:
			return this.getParameterGetterMethod();
		case 22:
			return this.getParameterDefaultGetterMethod();
		case 23:
			return this.getParameterSetterMethod();
		case 24:
			return this.getContextChangeMethods();
		case 25:
			return this.getRamChangeMethods();
		case 26:
			return this.getContextObject();
		case 27:
			return this.getInvocationObject();
		case 28:
			return this.getRawInvocationObject();
		case 29:
			return this.getType();
		case 30:
			return this.getSelection();
		case 31:
			return this.getPossibleValues();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * newValue must match the feature's type. The casts throw ClassCastException on a wrong type,
	 * and the Boolean cases throw NullPointerException on null when the value is unboxed.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 0:
			this.setName((String) newValue);
			return;
		case 1:
			this.setDefaultParameter((IParameter) newValue);
			return;
		case 2:
			this.setEnum((IEnumParameters) newValue);
			return;
		case 3:
			this.setVisible((Boolean) newValue);
			return;
		case 4:
			this.setActive((Boolean) newValue);
			return;
		case 5:
			this.setReadOnly((Boolean) newValue);
			return;
		case 6:
			this.setChanged((Boolean) newValue);
			return;
		case 7:
			this.setValid((Boolean) newValue);
			return;
		case 8:
			this.setMandatory((Boolean) newValue);
			return;
		case 9:
			this.setErrorMessage((IEnumErrorCode) newValue);
			return;
		// List features are replaced by clearing and then adding all of newValue, so each old link
		// is first removed from its opposite end. newValue must be a separate collection, not this
		// same live list, since clear runs before addAll reads it.
		case 10:
			this.getListenedBy().clear();
			this.getListenedBy().addAll((Collection<? extends IParameterValue>) newValue);
			return;
		case 11:
			this.getListensOn().clear();
			this.getListensOn().addAll((Collection<? extends IParameterValue>) newValue);
			return;
		case 12:
			this.getReadsRam().clear();
			this.getReadsRam().addAll((Collection<? extends IRAMValue>) newValue);
			return;
		case 13:
			this.getWritesRam().clear();
			this.getWritesRam().addAll((Collection<? extends IRAMValue>) newValue);
			return;
		case 14:
			this.setUserVisible((Boolean) newValue);
			return;
		case 15:
			this.setUserWriteable((Boolean) newValue);
			return;
		case 16:
			this.setInProfile((Boolean) newValue);
			return;
		case 17:
			this.getSubGroups().clear();
			this.getSubGroups().addAll((Collection<? extends ISubGroup>) newValue);
			return;
		case 18:
			this.setRawGetterMethod((Method) newValue);
			return;
		case 19:
			this.setRawSetterMethod((Method) newValue);
			return;
		case 20:
			this.setRawValidatorMethod((Method) newValue);
			return;
		case 21:
			this.setParameterGetterMethod((Method) newValue);
			return;
		case 22:
			this.setParameterDefaultGetterMethod((Method) newValue);
			return;
		case 23:
			this.setParameterSetterMethod((Method) newValue);
			return;
		case 24:
			this.getContextChangeMethods().clear();
			this.getContextChangeMethods().addAll((Collection<? extends Method>) newValue);
			return;
		case 25:
			this.getRamChangeMethods().clear();
			this.getRamChangeMethods().addAll((Collection<? extends Method>) newValue);
			return;
		// Object-typed features take newValue as it is, with no cast and no check.
		case 26:
			this.setContextObject(newValue);
			return;
		case 27:
			this.setInvocationObject(newValue);
			return;
		case 28:
			this.setRawInvocationObject(newValue);
			return;
		case 29:
			this.setType((ParameterType) newValue);
			return;
		case 30:
			this.getSelection().clear();
			this.getSelection().addAll((Collection<? extends V>) newValue);
			return;
		case 31:
			this.getPossibleValues().clear();
			this.getPossibleValues().addAll((Collection<? extends V>) newValue);
			return;
		}
		// IDs outside 0 to 31 are passed to EObjectImpl.
		super.eSet(featureID, newValue);
	}

	/**
	 * Single-valued features go back to their EDEFAULT through the normal setter, so listeners see
	 * the reset. List features are emptied instead, which for the reference lists also unlinks
	 * this object from the opposite ends.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 0:
			this.setName(NAME_EDEFAULT);
			return;
		case 1:
			this.setDefaultParameter(DEFAULT_PARAMETER_EDEFAULT);
			return;
		case 2:
			this.setEnum(ENUM_EDEFAULT);
			return;
		case 3:
			this.setVisible(VISIBLE_EDEFAULT);
			return;
		case 4:
			this.setActive(ACTIVE_EDEFAULT);
			return;
		case 5:
			this.setReadOnly(READ_ONLY_EDEFAULT);
			return;
		case 6:
			this.setChanged(CHANGED_EDEFAULT);
			return;
		case 7:
			this.setValid(VALID_EDEFAULT);
			return;
		case 8:
			this.setMandatory(MANDATORY_EDEFAULT);
			return;
		case 9:
			this.setErrorMessage(ERROR_MESSAGE_EDEFAULT);
			return;
		case 10:
			this.getListenedBy().clear();
			return;
		case 11:
			this.getListensOn().clear();
			return;
		case 12:
			this.getReadsRam().clear();
			return;
		case 13:
			this.getWritesRam().clear();
			return;
		case 14:
			this.setUserVisible(USER_VISIBLE_EDEFAULT);
			return;
		case 15:
			this.setUserWriteable(USER_WRITEABLE_EDEFAULT);
			return;
		case 16:
			this.setInProfile(IN_PROFILE_EDEFAULT);
			return;
		case 17:
			this.getSubGroups().clear();
			return;
		case 18:
			this.setRawGetterMethod(RAW_GETTER_METHOD_EDEFAULT);
			return;
		case 19:
			this.setRawSetterMethod(RAW_SETTER_METHOD_EDEFAULT);
			return;
		case 20:
			this.setRawValidatorMethod(RAW_VALIDATOR_METHOD_EDEFAULT);
			return;
		case 21:
			this.setParameterGetterMethod(PARAMETER_GETTER_METHOD_EDEFAULT);
			return;
		case 22:
			this.setParameterDefaultGetterMethod(PARAMETER_DEFAULT_GETTER_METHOD_EDEFAULT);
			return;
		case 23:
			this.setParameterSetterMethod(PARAMETER_SETTER_METHOD_EDEFAULT);
			return;
		case 24:
			this.getContextChangeMethods().clear();
			return;
		case 25:
			this.getRamChangeMethods().clear();
			return;
		case 26:
			this.setContextObject(CONTEXT_OBJECT_EDEFAULT);
			return;
		case 27:
			this.setInvocationObject(INVOCATION_OBJECT_EDEFAULT);
			return;
		case 28:
			this.setRawInvocationObject(RAW_INVOCATION_OBJECT_EDEFAULT);
			return;
		case 29:
			this.setType(TYPE_EDEFAULT);
			return;
		case 30:
			this.getSelection().clear();
			return;
		case 31:
			this.getPossibleValues().clear();
			return;
		}
		super.eUnset(featureID);
	}

	/**
	 * A single-valued feature counts as set when it differs from its default. A boolean written
	 * explicitly with its default value therefore reads as unset; for example, readOnly set to
	 * true reports false here.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 0:
			// With a null default this reduces to a non-null check. The equals branch is only
			// reached if the default is changed to a non-null value.
			return NAME_EDEFAULT == null ? this.name != null : !NAME_EDEFAULT.equals(this.name);
		case 1:
			return DEFAULT_PARAMETER_EDEFAULT == null ? this.defaultParameter != null : !DEFAULT_PARAMETER_EDEFAULT.equals(this.defaultParameter);
		case 2:
			return ENUM_EDEFAULT == null ? this.enum_ != null : !ENUM_EDEFAULT.equals(this.enum_);
		case 3:
			return this.visible != VISIBLE_EDEFAULT;
		case 4:
			return this.active != ACTIVE_EDEFAULT;
		case 5:
			return this.readOnly != READ_ONLY_EDEFAULT;
		case 6:
			return this.changed != CHANGED_EDEFAULT;
		case 7:
			return this.valid != VALID_EDEFAULT;
		case 8:
			return this.mandatory != MANDATORY_EDEFAULT;
		case 9:
			return ERROR_MESSAGE_EDEFAULT == null ? this.errorMessage != null : !ERROR_MESSAGE_EDEFAULT.equals(this.errorMessage);
		// The field is read directly rather than through the getter, so asking does not create the
		// list. A list that was never touched and an empty list both count as unset.
		case 10:
			return this.listenedBy != null && !this.listenedBy.isEmpty();
		case 11:
			return this.listensOn != null && !this.listensOn.isEmpty();
		case 12:
			return this.readsRam != null && !this.readsRam.isEmpty();
		case 13:
			return this.writesRam != null && !this.writesRam.isEmpty();
		case 14:
			return this.userVisible != USER_VISIBLE_EDEFAULT;
		case 15:
			return this.userWriteable != USER_WRITEABLE_EDEFAULT;
		case 16:
			return this.inProfile != IN_PROFILE_EDEFAULT;
		case 17:
			return this.subGroups != null && !this.subGroups.isEmpty();
		case 18:
			return RAW_GETTER_METHOD_EDEFAULT == null ? this.rawGetterMethod != null : !RAW_GETTER_METHOD_EDEFAULT.equals(this.rawGetterMethod);
		case 19:
			return RAW_SETTER_METHOD_EDEFAULT == null ? this.rawSetterMethod != null : !RAW_SETTER_METHOD_EDEFAULT.equals(this.rawSetterMethod);
		case 20:
			return RAW_VALIDATOR_METHOD_EDEFAULT == null ? this.rawValidatorMethod != null : !RAW_VALIDATOR_METHOD_EDEFAULT.equals(this.rawValidatorMethod);
		case 21:
			return PARAMETER_GETTER_METHOD_EDEFAULT == null ? this.parameterGetterMethod != null : !PARAMETER_GETTER_METHOD_EDEFAULT.equals(this.parameterGetterMethod);
		case 22:
			return PARAMETER_DEFAULT_GETTER_METHOD_EDEFAULT == null ? this.parameterDefaultGetterMethod != null
					: !PARAMETER_DEFAULT_GETTER_METHOD_EDEFAULT.equals(this.parameterDefaultGetterMethod);
		case 23:
			return PARAMETER_SETTER_METHOD_EDEFAULT == null ? this.parameterSetterMethod != null : !PARAMETER_SETTER_METHOD_EDEFAULT.equals(this.parameterSetterMethod);
		case 24:
			return this.contextChangeMethods != null && !this.contextChangeMethods.isEmpty();
		case 25:
			return this.ramChangeMethods != null && !this.ramChangeMethods.isEmpty();
		case 26:
			return CONTEXT_OBJECT_EDEFAULT == null ? this.contextObject != null : !CONTEXT_OBJECT_EDEFAULT.equals(this.contextObject);
		case 27:
			return INVOCATION_OBJECT_EDEFAULT == null ? this.invocationObject != null : !INVOCATION_OBJECT_EDEFAULT.equals(this.invocationObject);
		case 28:
			return RAW_INVOCATION_OBJECT_EDEFAULT == null ? this.rawInvocationObject != null : !RAW_INVOCATION_OBJECT_EDEFAULT.equals(this.rawInvocationObject);
		case 29:
			return TYPE_EDEFAULT == null ? this.type != null : !TYPE_EDEFAULT.equals(this.type);
		case 30:
			return this.selection != null && !this.selection.isEmpty();
		case 31:
			return this.possibleValues != null && !this.possibleValues.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy has not loaded its attributes, so only the EObjectImpl form is returned.
		if (this.eIsProxy())
			return super.toString();

		// Only attributes and attribute lists are printed; the five reference lists are left out.
		// List fields are printed as they stand, so a list that was never accessed shows as null
		// and an empty one as [].
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (Name: ");
		result.append(this.name);
		result.append(", DefaultParameter: ");
		result.append(this.defaultParameter);
		result.append(", Enum: ");
		result.append(this.enum_);
		result.append(", Visible: ");
		result.append(this.visible);
		result.append(", Active: ");
		result.append(this.active);
		result.append(", ReadOnly: ");
		result.append(this.readOnly);
		result.append(", Changed: ");
		result.append(this.changed);
		result.append(", Valid: ");
		result.append(this.valid);
		result.append(", Mandatory: ");
		result.append(this.mandatory);
		result.append(", ErrorMessage: ");
		result.append(this.errorMessage);
		result.append(", UserVisible: ");
		result.append(this.userVisible);
		result.append(", UserWriteable: ");
		result.append(this.userWriteable);
		result.append(", InProfile: ");
		result.append(this.inProfile);
		result.append(", RawGetterMethod: ");
		result.append(this.rawGetterMethod);
		result.append(", RawSetterMethod: ");
		result.append(this.rawSetterMethod);
		result.append(", RawValidatorMethod: ");
		result.append(this.rawValidatorMethod);
		result.append(", ParameterGetterMethod: ");
		result.append(this.parameterGetterMethod);
		result.append(", ParameterDefaultGetterMethod: ");
		result.append(this.parameterDefaultGetterMethod);
		result.append(", ParameterSetterMethod: ");
		result.append(this.parameterSetterMethod);
		result.append(", ContextChangeMethods: ");
		result.append(this.contextChangeMethods);
		result.append(", RamChangeMethods: ");
		result.append(this.ramChangeMethods);
		result.append(", ContextObject: ");
		result.append(this.contextObject);
		result.append(", InvocationObject: ");
		result.append(this.invocationObject);
		result.append(", RawInvocationObject: ");
		result.append(this.rawInvocationObject);
		result.append(", Type: ");
		result.append(this.type);
		result.append(", Selection: ");
		result.append(this.selection);
		result.append(", PossibleValues: ");
		result.append(this.possibleValues);
		result.append(')');
		return result.toString();
	}

} //MultiSelectionParameterValueImpl
