package com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.impl;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.ParameterType;
import com.bridetra.metering.izar.module.common.api.v1r0.exception.IEnumErrorCode;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;
import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IParameterWithUnit;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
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
 * An implementation of the model object '
 * <em><b>Primitive Parameter Value</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link PrimitiveParameterValueImpl#getName <em>Name</em>}</li>
 *   <li>{@link PrimitiveParameterValueImpl#getDefaultParameter <em>Default Parameter</em>}</li>
 *   <li>{@link PrimitiveParameterValueImpl#getEnum <em>Enum</em>}</li>
 *   <li>{@link PrimitiveParameterValueImpl#isVisible <em>Visible</em>}</li>
 *   <li>{@link PrimitiveParameterValueImpl#isActive <em>Active</em>}</li>
 *   <li>{@link PrimitiveParameterValueImpl#isReadOnly <em>Read Only</em>}</li>
 *   <li>{@link PrimitiveParameterValueImpl#isChanged <em>Changed</em>}</li>
 *   <li>{@link PrimitiveParameterValueImpl#isValid <em>Valid</em>}</li>
 *   <li>{@link PrimitiveParameterValueImpl#isMandatory <em>Mandatory</em>}</li>
 *   <li>{@link PrimitiveParameterValueImpl#getErrorMessage <em>Error Message</em>}</li>
 *   <li>{@link PrimitiveParameterValueImpl#getListenedBy <em>Listened By</em>}</li>
 *   <li>{@link PrimitiveParameterValueImpl#getListensOn <em>Listens On</em>}</li>
 *   <li>{@link PrimitiveParameterValueImpl#getReadsRam <em>Reads Ram</em>}</li>
 *   <li>{@link PrimitiveParameterValueImpl#getWritesRam <em>Writes Ram</em>}</li>
 *   <li>{@link PrimitiveParameterValueImpl#isUserVisible <em>User Visible</em>}</li>
 *   <li>{@link PrimitiveParameterValueImpl#isUserWriteable <em>User Writeable</em>}</li>
 *   <li>{@link PrimitiveParameterValueImpl#isInProfile <em>In Profile</em>}</li>
 *   <li>{@link PrimitiveParameterValueImpl#getSubGroups <em>Sub Groups</em>}</li>
 *   <li>{@link PrimitiveParameterValueImpl#getRawGetterMethod <em>Raw Getter Method</em>}</li>
 *   <li>{@link PrimitiveParameterValueImpl#getRawSetterMethod <em>Raw Setter Method</em>}</li>
 *   <li>{@link PrimitiveParameterValueImpl#getRawValidatorMethod <em>Raw Validator Method</em>}</li>
 *   <li>{@link PrimitiveParameterValueImpl#getParameterGetterMethod <em>Parameter Getter Method</em>}</li>
 *   <li>{@link PrimitiveParameterValueImpl#getParameterDefaultGetterMethod <em>Parameter Default Getter Method</em>}</li>
 *   <li>{@link PrimitiveParameterValueImpl#getParameterSetterMethod <em>Parameter Setter Method</em>}</li>
 *   <li>{@link PrimitiveParameterValueImpl#getContextChangeMethods <em>Context Change Methods</em>}</li>
 *   <li>{@link PrimitiveParameterValueImpl#getRamChangeMethods <em>Ram Change Methods</em>}</li>
 *   <li>{@link PrimitiveParameterValueImpl#getContextObject <em>Context Object</em>}</li>
 *   <li>{@link PrimitiveParameterValueImpl#getInvocationObject <em>Invocation Object</em>}</li>
 *   <li>{@link PrimitiveParameterValueImpl#getRawInvocationObject <em>Raw Invocation Object</em>}</li>
 *   <li>{@link PrimitiveParameterValueImpl#getType <em>Type</em>}</li>
 *   <li>{@link PrimitiveParameterValueImpl#getUnit <em>Unit</em>}</li>
 *   <li>{@link PrimitiveParameterValueImpl#getValue <em>Value</em>}</li>
 * </ul>
 * <p>
 * Feature IDs 0 to 31 follow the order of this list.
 * </p>
 */
public class PrimitiveParameterValueImpl extends EObjectImpl implements IPrimitiveParameterValue
{
   /**
    * The default value of the '{@link #isActive() <em>Active</em>}' attribute.
    *
    * @see #isActive()
    */
   protected static final boolean ACTIVE_EDEFAULT = true;

   /**
    * The default value of the '{@link #isChanged() <em>Changed</em>}' attribute.
    *
    * @see #isChanged()
    */
   protected static final boolean CHANGED_EDEFAULT = false;

   /**
    * The default value of the '{@link #isInProfile() <em>In Profile</em>}' attribute.
    *
    * @see #isInProfile()
    */
   protected static final boolean IN_PROFILE_EDEFAULT = true;

   /**
    * The default value of the '{@link #isMandatory() <em>Mandatory</em>}' attribute.
    *
    * @see #isMandatory()
    */
   protected static final boolean MANDATORY_EDEFAULT = false;

   /**
    * The default value of the '{@link #isReadOnly() <em>Read Only</em>}' attribute.
    *
    * @see #isReadOnly()
    */
   protected static final boolean READ_ONLY_EDEFAULT = true;

   /**
    * The default value of the '{@link #isUserVisible() <em>User Visible</em>}' attribute.
    *
    * @see #isUserVisible()
    */
   protected static final boolean USER_VISIBLE_EDEFAULT = false;

   /**
    * The default value of the '{@link #isUserWriteable() <em>User Writeable</em>}' attribute.
    *
    * @see #isUserWriteable()
    */
   protected static final boolean USER_WRITEABLE_EDEFAULT = false;

   /**
    * The default value of the '{@link #isValid() <em>Valid</em>}' attribute.
    *
    * @see #isValid()
    */
   protected static final boolean VALID_EDEFAULT = true;

   /**
    * The default value of the '{@link #isVisible() <em>Visible</em>}' attribute.
    *
    * @see #isVisible()
    */
   protected static final boolean VISIBLE_EDEFAULT = true;

   /**
    * The default value of the '{@link #getName() <em>Name</em>}' attribute.
    *
    * @see #getName()
    */
   protected static final String NAME_EDEFAULT = null;

   /**
    * The default value of the '{@link #getDefaultParameter() <em>Default Parameter</em>}' attribute.
    *
    * @see #getDefaultParameter()
    */
   protected static final IParameter DEFAULT_PARAMETER_EDEFAULT = null;

   /**
    * The default value of the '{@link #getEnum() <em>Enum</em>}' attribute.
    *
    * @see #getEnum()
    */
   protected static final IEnumParameters ENUM_EDEFAULT = null;

   /**
    * The default value of the '{@link #getErrorMessage() <em>Error Message</em>}' attribute.
    *
    * @see #getErrorMessage()
    */
   protected static final IEnumErrorCode ERROR_MESSAGE_EDEFAULT = null;

   /**
    * The default value of the '{@link #getRawGetterMethod() <em>Raw Getter Method</em>}' attribute.
    *
    * @see #getRawGetterMethod()
    */
   protected static final Method RAW_GETTER_METHOD_EDEFAULT = null;

   /**
    * The default value of the '{@link #getRawSetterMethod() <em>Raw Setter Method</em>}' attribute.
    *
    * @see #getRawSetterMethod()
    */
   protected static final Method RAW_SETTER_METHOD_EDEFAULT = null;

   /**
    * The default value of the '{@link #getRawValidatorMethod() <em>Raw Validator Method</em>}' attribute.
    *
    * @see #getRawValidatorMethod()
    */
   protected static final Method RAW_VALIDATOR_METHOD_EDEFAULT = null;

   /**
    * The default value of the '{@link #getParameterGetterMethod() <em>Parameter Getter Method</em>}' attribute.
    *
    * @see #getParameterGetterMethod()
    */
   protected static final Method PARAMETER_GETTER_METHOD_EDEFAULT = null;

   /**
    * The default value of the '{@link #getParameterDefaultGetterMethod() <em>Parameter Default Getter Method</em>}' attribute.
    *
    * @see #getParameterDefaultGetterMethod()
    */
   protected static final Method PARAMETER_DEFAULT_GETTER_METHOD_EDEFAULT = null;

   /**
    * The default value of the '{@link #getParameterSetterMethod() <em>Parameter Setter Method</em>}' attribute.
    *
    * @see #getParameterSetterMethod()
    */
   protected static final Method PARAMETER_SETTER_METHOD_EDEFAULT = null;

   /**
    * The default value of the '{@link #getContextObject() <em>Context Object</em>}' attribute.
    *
    * @see #getContextObject()
    */
   protected static final Object CONTEXT_OBJECT_EDEFAULT = null;

   /**
    * The default value of the '{@link #getInvocationObject() <em>Invocation Object</em>}' attribute.
    *
    * @see #getInvocationObject()
    */
   protected static final Object INVOCATION_OBJECT_EDEFAULT = null;

   /**
    * The default value of the '{@link #getRawInvocationObject() <em>Raw Invocation Object</em>}' attribute.
    *
    * @see #getRawInvocationObject()
    */
   protected static final Object RAW_INVOCATION_OBJECT_EDEFAULT = null;

   /**
    * The default value of the '{@link #getType() <em>Type</em>}' attribute.
    *
    * @see #getType()
    */
   protected static final ParameterType TYPE_EDEFAULT = null;

   /**
    * The default value of the '{@link #getUnit() <em>Unit</em>}' attribute.
    *
    * @see #getUnit()
    */
   protected static final Unit UNIT_EDEFAULT = null;

   /**
    * The default value of the '{@link #getValue() <em>Value</em>}' attribute.
    *
    * @see #getValue()
    */
   protected static final Object VALUE_EDEFAULT = null;

   /**
    * The cached value of the '{@link #getContextChangeMethods() <em>Context Change Methods</em>}' attribute list.
    *
    * @see #getContextChangeMethods()
    */
   protected EList<Method> contextChangeMethods;

   /**
    * The cached value of the '{@link #getListenedBy() <em>Listened By</em>}' reference list.
    *
    * @see #getListenedBy()
    */
   protected EList<IParameterValue> listenedBy;

   /**
    * The cached value of the '{@link #getListensOn() <em>Listens On</em>}' reference list.
    *
    * @see #getListensOn()
    */
   protected EList<IParameterValue> listensOn;

   /**
    * The cached value of the '{@link #getRamChangeMethods() <em>Ram Change Methods</em>}' attribute list.
    *
    * @see #getRamChangeMethods()
    */
   protected EList<Method> ramChangeMethods;

   /**
    * The cached value of the '{@link #getReadsRam() <em>Reads Ram</em>}' reference list.
    *
    * @see #getReadsRam()
    */
   protected EList<IRAMValue> readsRam;

   /**
    * The cached value of the '{@link #getSubGroups() <em>Sub Groups</em>}' reference list.
    *
    * @see #getSubGroups()
    */
   protected EList<ISubGroup> subGroups;

   /**
    * The cached value of the '{@link #getWritesRam() <em>Writes Ram</em>}' reference list.
    *
    * @see #getWritesRam()
    */
   protected EList<IRAMValue> writesRam;

   /**
    * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
    *
    * @see #getName()
    */
   protected String name = NAME_EDEFAULT;

   /**
    * The cached value of the '{@link #getDefaultParameter() <em>Default Parameter</em>}' attribute.
    *
    * @see #getDefaultParameter()
    */
   protected IParameter defaultParameter = DEFAULT_PARAMETER_EDEFAULT;

   /**
    * The cached value of the '{@link #getEnum() <em>Enum</em>}' attribute.
    *
    * @see #getEnum()
    */
   protected IEnumParameters enum_ = ENUM_EDEFAULT;

   /**
    * The cached value of the '{@link #isVisible() <em>Visible</em>}' attribute.
    *
    * @see #isVisible()
    */
   protected boolean visible = VISIBLE_EDEFAULT;

   /**
    * The cached value of the '{@link #isActive() <em>Active</em>}' attribute.
    *
    * @see #isActive()
    */
   protected boolean active = ACTIVE_EDEFAULT;

   /**
    * The cached value of the '{@link #isReadOnly() <em>Read Only</em>}' attribute.
    *
    * @see #isReadOnly()
    */
   protected boolean readOnly = READ_ONLY_EDEFAULT;

   /**
    * The cached value of the '{@link #isChanged() <em>Changed</em>}' attribute.
    *
    * @see #isChanged()
    */
   protected boolean changed = CHANGED_EDEFAULT;

   /**
    * The cached value of the '{@link #isValid() <em>Valid</em>}' attribute.
    *
    * @see #isValid()
    */
   protected boolean valid = VALID_EDEFAULT;

   /**
    * The cached value of the '{@link #isMandatory() <em>Mandatory</em>}' attribute.
    *
    * @see #isMandatory()
    */
   protected boolean mandatory = MANDATORY_EDEFAULT;

   /**
    * The cached value of the '{@link #getErrorMessage() <em>Error Message</em>}' attribute.
    *
    * @see #getErrorMessage()
    */
   protected IEnumErrorCode errorMessage = ERROR_MESSAGE_EDEFAULT;

   /**
    * The cached value of the '{@link #isUserVisible() <em>User Visible</em>}' attribute.
    *
    * @see #isUserVisible()
    */
   protected boolean userVisible = USER_VISIBLE_EDEFAULT;

   /**
    * The cached value of the '{@link #isUserWriteable() <em>User Writeable</em>}' attribute.
    *
    * @see #isUserWriteable()
    */
   protected boolean userWriteable = USER_WRITEABLE_EDEFAULT;

   /**
    * The cached value of the '{@link #isInProfile() <em>In Profile</em>}' attribute.
    *
    * @see #isInProfile()
    */
   protected boolean inProfile = IN_PROFILE_EDEFAULT;

   /**
    * The cached value of the '{@link #getRawGetterMethod() <em>Raw Getter Method</em>}' attribute.
    *
    * @see #getRawGetterMethod()
    */
   protected Method rawGetterMethod = RAW_GETTER_METHOD_EDEFAULT;

   /**
    * The cached value of the '{@link #getRawSetterMethod() <em>Raw Setter Method</em>}' attribute.
    *
    * @see #getRawSetterMethod()
    */
   protected Method rawSetterMethod = RAW_SETTER_METHOD_EDEFAULT;

   /**
    * The cached value of the '{@link #getRawValidatorMethod() <em>Raw Validator Method</em>}' attribute.
    *
    * @see #getRawValidatorMethod()
    */
   protected Method rawValidatorMethod = RAW_VALIDATOR_METHOD_EDEFAULT;

   /**
    * The cached value of the '{@link #getParameterGetterMethod() <em>Parameter Getter Method</em>}' attribute.
    *
    * @see #getParameterGetterMethod()
    */
   protected Method parameterGetterMethod = PARAMETER_GETTER_METHOD_EDEFAULT;

   /**
    * The cached value of the '{@link #getParameterDefaultGetterMethod() <em>Parameter Default Getter Method</em>}' attribute.
    *
    * @see #getParameterDefaultGetterMethod()
    */
   protected Method parameterDefaultGetterMethod = PARAMETER_DEFAULT_GETTER_METHOD_EDEFAULT;

   /**
    * The cached value of the '{@link #getParameterSetterMethod() <em>Parameter Setter Method</em>}' attribute.
    *
    * @see #getParameterSetterMethod()
    */
   protected Method parameterSetterMethod = PARAMETER_SETTER_METHOD_EDEFAULT;

   /**
    * The cached value of the '{@link #getContextObject() <em>Context Object</em>}' attribute.
    *
    * @see #getContextObject()
    */
   protected Object contextObject = CONTEXT_OBJECT_EDEFAULT;

   /**
    * The cached value of the '{@link #getInvocationObject() <em>Invocation Object</em>}' attribute.
    *
    * @see #getInvocationObject()
    */
   protected Object invocationObject = INVOCATION_OBJECT_EDEFAULT;

   /**
    * The cached value of the '{@link #getRawInvocationObject() <em>Raw Invocation Object</em>}' attribute.
    *
    * @see #getRawInvocationObject()
    */
   protected Object rawInvocationObject = RAW_INVOCATION_OBJECT_EDEFAULT;

   /**
    * The cached value of the '{@link #getType() <em>Type</em>}' attribute.
    *
    * @see #getType()
    */
   protected ParameterType type = TYPE_EDEFAULT;

   /**
    * The cached value of the '{@link #getUnit() <em>Unit</em>}' attribute.
    *
    * @see #getUnit()
    */
   protected Unit unit = UNIT_EDEFAULT;

   /**
    * The cached value of the '{@link #getValue() <em>Value</em>}' attribute.
    *
    * @see #getValue()
    */
   protected Object value = VALUE_EDEFAULT;

   /**
    * Protected, so instances come only from this package or a subclass. Attributes start at their
    * EDEFAULT constants, and list features stay null until first read.
    */
   protected PrimitiveParameterValueImpl()
   {
      super();
   }

   /**
    * The returned class must describe its features in the same 0 to 31 order as the numeric IDs
    * used throughout this class. eGet, eSet, eUnset, eIsSet and every notification depend on that
    * order.
    */
   @Override
   protected EClass eStaticClass()
   {
      return ParameterPackageImpl.Literals.PRIMITIVE_PARAMETER_VALUE;
   }

   @Override
   public String getName()
   {
      return this.name;
   }

   /**
    * Setter for feature 0. Null is accepted and is also the default, so setting null makes eIsSet
    * report the name as unset.
    */
   @Override
   public void setName(String newName)
   {
      String oldName = this.name;
      this.name = newName;
      // The notification is built only when adapters are attached. It fires even if the new name
      // equals the old one, and it carries both the old and the new value.
      if (this.eNotificationRequired())
         this.eNotify(new ENotificationImpl(this, Notification.SET, 0, oldName, this.name));
   }

   @Override
   public IParameter getDefaultParameter()
   {
      return this.defaultParameter;
   }

   /**
    * Feature 1; null is the default and counts as unset.
    */
   @Override
   public void setDefaultParameter(IParameter newDefaultParameter)
   {
      IParameter oldDefaultParameter = this.defaultParameter;
      this.defaultParameter = newDefaultParameter;
      if (this.eNotificationRequired())
         this.eNotify(new ENotificationImpl(this, Notification.SET, 1, oldDefaultParameter,
            this.defaultParameter));
   }

   @Override
   public IEnumParameters getEnum()
   {
      return this.enum_;
   }

   /**
    * Feature 2; null is the default and counts as unset.
    */
   @Override
   public void setEnum(IEnumParameters newEnum)
   {
      IEnumParameters oldEnum = this.enum_;
      this.enum_ = newEnum;
      if (this.eNotificationRequired())
         this.eNotify(new ENotificationImpl(this, Notification.SET, 2, oldEnum, this.enum_));
   }

   @Override
   public boolean isVisible()
   {
      return this.visible;
   }

   /**
    * Feature 3. The default is true, so a fresh instance is visible, and setting true again makes
    * eIsSet report false.
    */
   @Override
   public void setVisible(boolean newVisible)
   {
      boolean oldVisible = this.visible;
      this.visible = newVisible;
      if (this.eNotificationRequired())
         this.eNotify(new ENotificationImpl(this, Notification.SET, 3, oldVisible, this.visible));
   }

   @Override
   public boolean isActive()
   {
      return this.active;
   }

   /**
    * Feature 4; the default is true, so a fresh instance is active.
    */
   @Override
   public void setActive(boolean newActive)
   {
      boolean oldActive = this.active;
      this.active = newActive;
      if (this.eNotificationRequired())
         this.eNotify(new ENotificationImpl(this, Notification.SET, 4, oldActive, this.active));
   }

   @Override
   public boolean isReadOnly()
   {
      return this.readOnly;
   }

   /**
    * Feature 5; the default is true, so a fresh instance reads as read-only until this is set to
    * false.
    */
   @Override
   public void setReadOnly(boolean newReadOnly)
   {
      boolean oldReadOnly = this.readOnly;
      this.readOnly = newReadOnly;
      if (this.eNotificationRequired())
         this.eNotify(new ENotificationImpl(this, Notification.SET, 5, oldReadOnly, this.readOnly));
   }

   @Override
   public boolean isChanged()
   {
      return this.changed;
   }

   /**
    * Feature 6; the default is false.
    */
   @Override
   public void setChanged(boolean newChanged)
   {
      boolean oldChanged = this.changed;
      this.changed = newChanged;
      if (this.eNotificationRequired())
         this.eNotify(new ENotificationImpl(this, Notification.SET, 6, oldChanged, this.changed));
   }

   @Override
   public boolean isValid()
   {
      return this.valid;
   }

   /**
    * Feature 7; the default is true, so a fresh instance reads as valid before any check has run.
    */
   @Override
   public void setValid(boolean newValid)
   {
      boolean oldValid = this.valid;
      this.valid = newValid;
      if (this.eNotificationRequired())
         this.eNotify(new ENotificationImpl(this, Notification.SET, 7, oldValid, this.valid));
   }

   @Override
   public boolean isMandatory()
   {
      return this.mandatory;
   }

   /**
    * Feature 8; the default is false.
    */
   @Override
   public void setMandatory(boolean newMandatory)
   {
      boolean oldMandatory = this.mandatory;
      this.mandatory = newMandatory;
      if (this.eNotificationRequired())
         this.eNotify(new ENotificationImpl(this, Notification.SET, 8, oldMandatory, this.mandatory));
   }

   @Override
   public IEnumErrorCode getErrorMessage()
   {
      return this.errorMessage;
   }

   /**
    * Created on first access, so eIsSet can report an untouched list as unset without allocating
    * it. The arguments 10 and 11 are this feature and the opposite feature on the other object.
    * Both ends are parameter values, so adding B here also puts this object into B's listens-on
    * list.
    */
   @Override
   public List<IParameterValue> getListenedBy()
   {
      if (this.listenedBy == null)
         this.listenedBy = new EObjectWithInverseResolvingEList.ManyInverse<IParameterValue>(IParameterValue.class, this,
            10, 11);
      return this.listenedBy;
   }

   /**
    * Mirror of the listened-by list with the IDs swapped: this feature is 11 and its opposite is
    * 10. The two lists must keep these IDs paired, or inverse updates land in the wrong list on
    * the partner.
    */
   @Override
   public List<IParameterValue> getListensOn()
   {
      if (this.listensOn == null)
         this.listensOn = new EObjectWithInverseResolvingEList.ManyInverse<IParameterValue>(IParameterValue.class, this,
            11, 10);
      return this.listensOn;
   }

   /**
    * Adding a RAM value here also adds this object to feature 6 of that RAM value, and removing it
    * undoes that.
    */
   @Override
   public List<IRAMValue> getReadsRam()
   {
      // inverse feature is the RAM value's list of reading parameter values
      if (this.readsRam == null)
         this.readsRam = new EObjectWithInverseResolvingEList.ManyInverse<IRAMValue>(IRAMValue.class, this, 12,
            6);
      return this.readsRam;
   }

   /**
    * The opposite is feature 7 on the RAM value. This list is separate from the reading list, so
    * the same RAM value may appear in both.
    */
   @Override
   public List<IRAMValue> getWritesRam()
   {
      // inverse feature is the RAM value's list of writing parameter values
      if (this.writesRam == null)
         this.writesRam = new EObjectWithInverseResolvingEList.ManyInverse<IRAMValue>(IRAMValue.class, this, 13,
            7);
      return this.writesRam;
   }

   @Override
   public boolean isUserVisible()
   {
      return this.userVisible;
   }

   /**
    * Feature 14; the default is false.
    */
   @Override
   public void setUserVisible(boolean newUserVisible)
   {
      boolean oldUserVisible = this.userVisible;
      this.userVisible = newUserVisible;
      if (this.eNotificationRequired())
         this.eNotify(new ENotificationImpl(this, Notification.SET, 14, oldUserVisible, this.userVisible));
   }

   @Override
   public boolean isUserWriteable()
   {
      return this.userWriteable;
   }

   /**
    * Feature 15; the default is false.
    */
   @Override
   public void setUserWriteable(boolean newUserWriteable)
   {
      boolean oldUserWriteable = this.userWriteable;
      this.userWriteable = newUserWriteable;
      if (this.eNotificationRequired())
         this.eNotify(new ENotificationImpl(this, Notification.SET, 15, oldUserWriteable,
            this.userWriteable));
   }

   @Override
   public boolean isInProfile()
   {
      return this.inProfile;
   }

   /**
    * Feature 16; the default is true.
    */
   @Override
   public void setInProfile(boolean newInProfile)
   {
      boolean oldInProfile = this.inProfile;
      this.inProfile = newInProfile;
      if (this.eNotificationRequired())
         this.eNotify(new ENotificationImpl(this, Notification.SET, 16, oldInProfile, this.inProfile));
   }

   /**
    * The opposite is feature 2 on the sub group. Both sides are lists, so a parameter value may
    * belong to several sub groups.
    */
   @Override
   public List<ISubGroup> getSubGroups()
   {
      // inverse feature is the sub group's content list
      if (this.subGroups == null)
         this.subGroups = new EObjectWithInverseResolvingEList.ManyInverse<ISubGroup>(ISubGroup.class, this, 17,
            2);
      return this.subGroups;
   }

   @Override
   public Method getRawGetterMethod()
   {
      return this.rawGetterMethod;
   }

   /**
    * Feature 18. The Method is only stored here and is never invoked by this class.
    */
   @Override
   public void setRawGetterMethod(Method newRawGetterMethod)
   {
      Method oldRawGetterMethod = this.rawGetterMethod;
      this.rawGetterMethod = newRawGetterMethod;
      if (this.eNotificationRequired())
         this.eNotify(new ENotificationImpl(this, Notification.SET, 18, oldRawGetterMethod,
            this.rawGetterMethod));
   }

   @Override
   public Method getRawSetterMethod()
   {
      return this.rawSetterMethod;
   }

   /**
    * Feature 19; stored only, null by default.
    */
   @Override
   public void setRawSetterMethod(Method newRawSetterMethod)
   {
      Method oldRawSetterMethod = this.rawSetterMethod;
      this.rawSetterMethod = newRawSetterMethod;
      if (this.eNotificationRequired())
         this.eNotify(new ENotificationImpl(this, Notification.SET, 19, oldRawSetterMethod,
            this.rawSetterMethod));
   }

   @Override
   public Method getRawValidatorMethod()
   {
      return this.rawValidatorMethod;
   }

   /**
    * Feature 20; stored only, null by default.
    */
   @Override
   public void setRawValidatorMethod(Method newRawValidatorMethod)
   {
      Method oldRawValidatorMethod = this.rawValidatorMethod;
      this.rawValidatorMethod = newRawValidatorMethod;
      if (this.eNotificationRequired())
         this.eNotify(new ENotificationImpl(this, Notification.SET, 20, oldRawValidatorMethod,
            this.rawValidatorMethod));
   }

   @Override
   public Method getParameterGetterMethod()
   {
      return this.parameterGetterMethod;
   }

   /**
    * Feature 21; stored only, null by default.
    */
   @Override
   public void setParameterGetterMethod(Method newParameterGetterMethod)
   {
      Method oldParameterGetterMethod = this.parameterGetterMethod;
      this.parameterGetterMethod = newParameterGetterMethod;
      if (this.eNotificationRequired())
         this.eNotify(new ENotificationImpl(this, Notification.SET, 21, oldParameterGetterMethod,
            this.parameterGetterMethod));
   }

   @Override
   public Method getParameterDefaultGetterMethod()
   {
      return this.parameterDefaultGetterMethod;
   }

   /**
    * Feature 22; stored only, null by default.
    */
   @Override
   public void setParameterDefaultGetterMethod(Method newParameterDefaultGetterMethod)
   {
      Method oldParameterDefaultGetterMethod = this.parameterDefaultGetterMethod;
      this.parameterDefaultGetterMethod = newParameterDefaultGetterMethod;
      if (this.eNotificationRequired())
         this.eNotify(new ENotificationImpl(this, Notification.SET, 22,
            oldParameterDefaultGetterMethod, this.parameterDefaultGetterMethod));
   }

   @Override
   public Method getParameterSetterMethod()
   {
      return this.parameterSetterMethod;
   }

   /**
    * Feature 23; stored only, null by default.
    */
   @Override
   public void setParameterSetterMethod(Method newParameterSetterMethod)
   {
      Method oldParameterSetterMethod = this.parameterSetterMethod;
      this.parameterSetterMethod = newParameterSetterMethod;
      if (this.eNotificationRequired())
         this.eNotify(new ENotificationImpl(this, Notification.SET, 23, oldParameterSetterMethod,
            this.parameterSetterMethod));
   }

   /**
    * Feature 24. EDataTypeUniqueEList rejects a Method that is already present, so adding the same
    * method twice leaves one entry. Unlike the reference lists, it has no opposite end.
    */
   @Override
   public List<Method> getContextChangeMethods()
   {
      if (this.contextChangeMethods == null)
         this.contextChangeMethods = new EDataTypeUniqueEList<Method>(Method.class, this, 24);
      return this.contextChangeMethods;
   }

   /**
    * Feature 25; the same uniqueness rule as the context change methods applies.
    */
   @Override
   public List<Method> getRamChangeMethods()
   {
      if (this.ramChangeMethods == null)
         this.ramChangeMethods = new EDataTypeUniqueEList<Method>(Method.class, this, 25);
      return this.ramChangeMethods;
   }

   @Override
   public Object getContextObject()
   {
      return this.contextObject;
   }

   /**
    * Feature 26; accepts any object, including null, which is the default.
    */
   @Override
   public void setContextObject(Object newContextObject)
   {
      Object oldContextObject = this.contextObject;
      this.contextObject = newContextObject;
      if (this.eNotificationRequired())
         this.eNotify(new ENotificationImpl(this, Notification.SET, 26, oldContextObject,
            this.contextObject));
   }

   @Override
   public Object getInvocationObject()
   {
      return this.invocationObject;
   }

   /**
    * Feature 27; accepts any object, including null, which is the default.
    */
   @Override
   public void setInvocationObject(Object newInvocationObject)
   {
      Object oldInvocationObject = this.invocationObject;
      this.invocationObject = newInvocationObject;
      if (this.eNotificationRequired())
         this.eNotify(new ENotificationImpl(this, Notification.SET, 27, oldInvocationObject,
            this.invocationObject));
   }

   @Override
   public Object getRawInvocationObject()
   {
      return this.rawInvocationObject;
   }

   /**
    * Feature 28; accepts any object, including null, which is the default.
    */
   @Override
   public void setRawInvocationObject(Object newRawInvocationObject)
   {
      Object oldRawInvocationObject = this.rawInvocationObject;
      this.rawInvocationObject = newRawInvocationObject;
      if (this.eNotificationRequired())
         this.eNotify(new ENotificationImpl(this, Notification.SET, 28, oldRawInvocationObject,
            this.rawInvocationObject));
   }

   @Override
   public ParameterType getType()
   {
      return this.type;
   }

   /**
    * Feature 29; null is the default.
    */
   @Override
   public void setType(ParameterType newType)
   {
      ParameterType oldType = this.type;
      this.type = newType;
      if (this.eNotificationRequired())
         this.eNotify(new ENotificationImpl(this, Notification.SET, 29, oldType, this.type));
   }

   @Override
   public Unit getUnit()
   {
      return this.unit;
   }

   /**
    * Feature 30. This is also feature 0 of IParameterWithUnit, but notifications always use the
    * local ID 30.
    */
   @Override
   public void setUnit(Unit newUnit)
   {
      Unit oldUnit = this.unit;
      this.unit = newUnit;
      if (this.eNotificationRequired())
         this.eNotify(new ENotificationImpl(this, Notification.SET, 30, oldUnit, this.unit));
   }

   @Override
   public Object getValue()
   {
      return this.value;
   }

   /**
    * Feature 31; accepts any object and is null by default. Listeners receive the old value, so
    * they can compare it with the new one.
    */
   @Override
   public void setValue(Object newValue)
   {
      Object oldValue = this.value;
      this.value = newValue;
      if (this.eNotificationRequired())
         this.eNotify(new ENotificationImpl(this, Notification.SET, 31, oldValue, this.value));
   }

   /**
    * Called when the other end of a bidirectional reference has added this object. basicAdd
    * inserts without calling back into the other end; a normal add would update that end again and
    * bounce the change between the two objects. The cast through InternalEList<?> is needed
    * because the typed list cannot be cast directly to InternalEList<InternalEObject>.
    */
   @SuppressWarnings("unchecked")
   @Override
   public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs)
   {
      switch (featureID)
      {
         case 10:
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
      // Features without an opposite end fall through to the superclass.
      return super.eInverseAdd(otherEnd, featureID, msgs);
   }

   /**
    * Counterpart of eInverseAdd for removals. basicRemove also leaves the other end alone, because
    * that end has already started the removal.
    */
   @Override
   public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
   {
      switch (featureID)
      {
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
      // Features without an opposite end fall through to the superclass.
      return super.eInverseRemove(otherEnd, featureID, msgs);
   }

   /**
    * Reflective read by feature ID. resolve and coreType are not used for these features. Boolean
    * attributes come back boxed. List features are returned live, and reading one that is still
    * null creates it.
    */
   @Override
   public Object eGet(int featureID, boolean resolve, boolean coreType)
   {
      switch (featureID)
      {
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
            return this.getUnit();
         case 31:
            return this.getValue();
      }
      // IDs outside 0 to 31 are left to the superclass.
      return super.eGet(featureID, resolve, coreType);
   }

   /**
    * Reflective write by feature ID. Boolean features unbox newValue, so passing null for one of
    * them throws NullPointerException. List features replace the whole contents: the list is
    * cleared and then filled from newValue, which must be a Collection.
    */
   @SuppressWarnings("unchecked")
   @Override
   public void eSet(int featureID, Object newValue)
   {
      switch (featureID)
      {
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
         case 10:
            // Clearing an inverse list also removes this object from each former partner's
            // opposite list before the new partners are added.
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
            // Duplicates inside newValue collapse to one entry because this list is unique.
            this.getContextChangeMethods().clear();
            this.getContextChangeMethods().addAll((Collection<? extends Method>) newValue);
            return;
         case 25:
            this.getRamChangeMethods().clear();
            this.getRamChangeMethods().addAll((Collection<? extends Method>) newValue);
            return;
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
            this.setUnit((Unit) newValue);
            return;
         case 31:
            this.setValue(newValue);
            return;
      }
      // IDs outside 0 to 31 are left to the superclass.
      super.eSet(featureID, newValue);
   }

   /**
    * Resets a feature to its default. For booleans that is not always false: Visible, Active,
    * ReadOnly, Valid and InProfile go back to true. Lists are cleared, not set back to null.
    */
   @Override
   public void eUnset(int featureID)
   {
      switch (featureID)
      {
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
            this.setUnit(UNIT_EDEFAULT);
            return;
         case 31:
            this.setValue(VALUE_EDEFAULT);
            return;
      }
      // IDs outside 0 to 31 are left to the superclass.
      super.eUnset(featureID);
   }

   /**
    * A feature counts as set when it differs from its default. Setting a boolean back to its
    * default value therefore reads as unset; for example, setVisible(true) leaves feature 3 unset.
    * Lists count as set only when non-empty.
    */
   @Override
   public boolean eIsSet(int featureID)
   {
      switch (featureID)
      {
         case 0:
            // With a null default, any non-null value counts as set.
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
         case 10:
            // The null check comes first so this test never creates the list.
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
            return PARAMETER_DEFAULT_GETTER_METHOD_EDEFAULT == null ? this.parameterDefaultGetterMethod != null : !PARAMETER_DEFAULT_GETTER_METHOD_EDEFAULT.equals(this.parameterDefaultGetterMethod);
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
            return UNIT_EDEFAULT == null ? this.unit != null : !UNIT_EDEFAULT.equals(this.unit);
         case 31:
            return VALUE_EDEFAULT == null ? this.value != null : !VALUE_EDEFAULT.equals(this.value);
      }
      // IDs outside 0 to 31 are left to the superclass.
      return super.eIsSet(featureID);
   }

   /**
    * Any other local feature returns -1, which tells the caller it is not part of
    * IParameterWithUnit. Other base classes are resolved by the superclass. This mapping must stay
    * the exact inverse of eDerivedStructuralFeatureID.
    */
   @Override
   public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass)
   {
      // the unit feature (30) maps to feature 0 of IParameterWithUnit
      if (baseClass == IParameterWithUnit.class)
      {
         switch (derivedFeatureID)
         {
            case 30:
               return 0;
            default:
               return -1;
         }
      }
      return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
   }

   /**
    * Inverse of eBaseStructuralFeatureID: feature 0 of IParameterWithUnit is the local unit
    * feature 30, and every other base ID returns -1. Both methods must change together.
    */
   @Override
   public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass)
   {
      if (baseClass == IParameterWithUnit.class)
      {
         switch (baseFeatureID)
         {
            case 0:
               return 30;
            default:
               return -1;
         }
      }
      return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
   }

   /**
    * A proxy prints only the superclass form and skips the attribute listing.
    */
   @Override
   public String toString()
   {
      if (this.eIsProxy())
         return super.toString();

      // The reference lists (listened by, listens on, RAM and sub groups) are left out. The two
      // method lists print as null until they are first accessed.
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
      result.append(", Unit: ");
      result.append(this.unit);
      result.append(", Value: ");
      result.append(this.value);
      result.append(')');
      return result.toString();
   }

   /**
    * Setter for feature 9. It is placed after toString but numbered with the other attributes;
    * null is the default.
    */
   @Override
   public void setErrorMessage(IEnumErrorCode newErrorMessage)
   {
      IEnumErrorCode oldErrorMessage = this.errorMessage;
      this.errorMessage = newErrorMessage;
      if (this.eNotificationRequired())
         this.eNotify(new ENotificationImpl(this, Notification.SET, 9, oldErrorMessage, this.errorMessage));
   }

} //PrimitiveParameterValueImpl
