package com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.impl;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.EnumDeviceOperation;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.api.IOperation;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;

/**
 * An implementation of the model object '<em><b>Operation</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 * <li>{@link com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.impl.
 * OperationImpl#getTranslationKey <em>Translation Key</em>}</li>
 * <li>{@link com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.impl.
 * OperationImpl#isLongRunning <em>Long Running</em>}</li>
 * <li>{@link com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.impl.
 * OperationImpl#getOperation <em>Operation</em>}</li>
 * <li>{@link com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.impl.
 * OperationImpl#isUserExecutable <em>User Executable</em>}</li>
 * <li>{@link com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.impl.
 * OperationImpl#getID <em>ID</em>}</li>
 * <li>{@link com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.impl.
 * OperationImpl#getClassName <em>Class Name</em>}</li>
 * <li>{@link com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.impl.
 * OperationImpl#getParameters <em>Parameters</em>}</li>
 * </ul>
 *
 * @see com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.impl.UiPackageImpl
 */
public class OperationImpl extends EObjectImpl implements IOperation
{

  /**
   * The default value of the '{@link #isLongRunning() <em>Long Running</em>}' attribute.
   *
   * @see #isLongRunning()
   */
  protected static final boolean LONG_RUNNING_EDEFAULT = true;

  /**
   * The default value of the '{@link #isUserExecutable() <em>User Executable</em>}' attribute.
   *
   * @see #isUserExecutable()
   */
  protected static final boolean USER_EXECUTABLE_EDEFAULT = false;

  /**
   * The default value of the '{@link #getTranslationKey() <em>Translation Key</em>}' attribute.
   *
   * @see #getTranslationKey()
   */
  protected static final String TRANSLATION_KEY_EDEFAULT = null;

  /**
   * The default value of the '{@link #getOperation() <em>Operation</em>}' attribute.
   *
   * @see #getOperation()
   */
  protected static final IDeviceOperation OPERATION_EDEFAULT = null;

  /**
   * The default value of the '{@link #getID() <em>ID</em>}' attribute.
   *
   * @see #getID()
   */
  protected static final EnumDeviceOperation ID_EDEFAULT = null;

  /**
   * The default value of the '{@link #getClassName() <em>Class Name</em>}' attribute.
   *
   * @see #getClassName()
   */
  protected static final String CLASS_NAME_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getTranslationKey() <em>Translation Key</em>}' attribute.
   *
   * @see #getTranslationKey()
   */
  protected String translationKey = TRANSLATION_KEY_EDEFAULT;

  /**
   * The cached value of the '{@link #isLongRunning() <em>Long Running</em>}' attribute.
   *
   * @see #isLongRunning()
   */
  protected boolean longRunning = LONG_RUNNING_EDEFAULT;

  /**
   * The cached value of the '{@link #getOperation() <em>Operation</em>}' attribute.
   *
   * @see #getOperation()
   */
  protected IDeviceOperation operation = OPERATION_EDEFAULT;

  /**
   * The cached value of the '{@link #isUserExecutable() <em>User Executable</em>}' attribute.
   *
   * @see #isUserExecutable()
   */
  protected boolean userExecutable = USER_EXECUTABLE_EDEFAULT;

  /**
   * The cached value of the '{@link #getID() <em>ID</em>}' attribute.
   *
   * @see #getID()
   */
  protected EnumDeviceOperation id = ID_EDEFAULT;

  /**
   * The cached value of the '{@link #getClassName() <em>Class Name</em>}' attribute.
   *
   * @see #getClassName()
   */
  protected String className = CLASS_NAME_EDEFAULT;

  /**
   * The cached value of the '{@link #getParameters() <em>Parameters</em>}' reference list.
   *
   * @see #getParameters()
   */
  protected EList<IParameterValue> parameters;

  /**
   * Protected constructor: fields start at their *_EDEFAULT values, so a new operation is long
   * running (true) and not user executable (false) until set otherwise.
   */
  protected OperationImpl()
  {
    super();
  }

  @Override
  protected EClass eStaticClass()
  {
    // The feature IDs 0 to 6 used throughout this class are positions within this EClass.
    // Reordering its features without renumbering here would send eGet, eSet and notifications to
    // the wrong attribute.
    return UiPackageImpl.Literals.OPERATION;
  }

  @Override
  public String getTranslationKey()
  {
    return this.translationKey;
  }

  @Override
  public void setTranslationKey(final String newTranslationKey)
  {
    // The old value is kept so the SET notification can carry both old and new values. No
    // notification object is built when nothing listens.
    final String oldTranslationKey = this.translationKey;
    this.translationKey = newTranslationKey;
    // There is no equality check, so assigning the current value again still sends a SET event.
    // Listeners must tolerate events where old equals new.
    if (eNotificationRequired())
    {
      eNotify(new ENotificationImpl(this, Notification.SET, 0, oldTranslationKey,
          this.translationKey));
    }
  }

  @Override
  public boolean isLongRunning()
  {
    return this.longRunning;
  }

  @Override
  public void setLongRunning(final boolean newLongRunning)
  {
    final boolean oldLongRunning = this.longRunning;
    this.longRunning = newLongRunning;
    if (eNotificationRequired())
    {
      eNotify(new ENotificationImpl(this, Notification.SET, 1, oldLongRunning,
          this.longRunning));
    }
  }

  @Override
  public IDeviceOperation getOperation()
  {
    return this.operation;
  }

  @Override
  public void setOperation(final IDeviceOperation newOperation)
  {
    final IDeviceOperation oldOperation = this.operation;
    this.operation = newOperation;
    if (eNotificationRequired())
    {
      eNotify(new ENotificationImpl(this, Notification.SET, 2, oldOperation,
          this.operation));
    }
  }

  @Override
  public boolean isUserExecutable()
  {
    return this.userExecutable;
  }

  @Override
  public void setUserExecutable(final boolean newUserExecutable)
  {
    final boolean oldUserExecutable = this.userExecutable;
    this.userExecutable = newUserExecutable;
    if (eNotificationRequired())
    {
      eNotify(new ENotificationImpl(this, Notification.SET, 3, oldUserExecutable,
          this.userExecutable));
    }
  }

  @Override
  public EnumDeviceOperation getID()
  {
    return this.id;
  }

  @Override
  public void setID(final EnumDeviceOperation newID)
  {
    final EnumDeviceOperation oldID = this.id;
    this.id = newID;
    if (eNotificationRequired())
    {
      eNotify(new ENotificationImpl(this, Notification.SET, 4, oldID, this.id));
    }
  }

  @Override
  public String getClassName()
  {
    return this.className;
  }

  @Override
  public void setClassName(final String newClassName)
  {
    final String oldClassName = this.className;
    this.className = newClassName;
    if (eNotificationRequired())
    {
      eNotify(new ENotificationImpl(this, Notification.SET, 5, oldClassName,
          this.className));
    }
  }

  @Override
  public List<IParameterValue> getParameters()
  {
    // Created lazily so an untouched object does not allocate the list, and eIsSet can report it
    // as unset. This list only references parameter values and may hold proxies that resolve on
    // access. Adding one here does not change its container.
    if (this.parameters == null)
    {
      this.parameters = new EObjectResolvingEList<>(IParameterValue.class, this, 6);
    }
    return this.parameters;
  }

  /**
   * resolve and coreType do not affect these features. Booleans are returned boxed, and Parameters
   * returns the live list held in the field.
   */
  @Override
  public Object eGet(final int featureID, final boolean resolve, final boolean coreType)
  {
    switch (featureID)
    {
    case 0: // TranslationKey
      return this.getTranslationKey();
    case 1: // LongRunning
      return this.isLongRunning();
    case 2: // Operation
      return this.getOperation();
    case 3: // UserExecutable
      return this.isUserExecutable();
    case 4: // ID
      return this.getID();
    case 5: // ClassName
      return this.getClassName();
    case 6: // Parameters
      return this.getParameters();
    default:
      break;
    }
    return super.eGet(featureID, resolve, coreType);
  }

  /**
   * newValue is cast to the feature's type, so a wrong type throws ClassCastException. Passing
   * null for LongRunning or UserExecutable fails on unboxing. Parameters (ID 6) has its list
   * contents replaced by the given collection.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void eSet(final int featureID, final Object newValue)
  {
    switch (featureID)
    {
    case 0: // TranslationKey
      this.setTranslationKey((String) newValue);
      return;
    case 1: // LongRunning
      this.setLongRunning((Boolean) newValue);
      return;
    case 2: // Operation
      this.setOperation((IDeviceOperation) newValue);
      return;
    case 3: // UserExecutable
      this.setUserExecutable((Boolean) newValue);
      return;
    case 4: // ID
      this.setID((EnumDeviceOperation) newValue);
      return;
    case 5: // ClassName
      this.setClassName((String) newValue);
      return;
    case 6: // Parameters
      this.getParameters().clear();
      this.getParameters().addAll((Collection<? extends IParameterValue>) newValue);
      return;
    default:
      break;
    }
    super.eSet(featureID, newValue);
  }

  /**
   * Unset routes through the setters, so listeners receive a SET notification, not UNSET.
   * LongRunning returns to true, not false.
   */
  @Override
  public void eUnset(final int featureID)
  {
    switch (featureID)
    {
    case 0: // TranslationKey
      this.setTranslationKey(TRANSLATION_KEY_EDEFAULT);
      return;
    case 1: // LongRunning
      this.setLongRunning(LONG_RUNNING_EDEFAULT);
      return;
    case 2: // Operation
      this.setOperation(OPERATION_EDEFAULT);
      return;
    case 3: // UserExecutable
      this.setUserExecutable(USER_EXECUTABLE_EDEFAULT);
      return;
    case 4: // ID
      this.setID(ID_EDEFAULT);
      return;
    case 5: // ClassName
      this.setClassName(CLASS_NAME_EDEFAULT);
      return;
    case 6: // Parameters
      this.getParameters().clear();
      return;
    default:
      break;
    }
    super.eUnset(featureID);
  }

  @Override
  public boolean eIsSet(final int featureID)
  {
    switch (featureID)
    {
    case 0: // TranslationKey
      // With a null default, any non-null value counts as set.
      return TRANSLATION_KEY_EDEFAULT == null ? this.translationKey != null
          : !TRANSLATION_KEY_EDEFAULT.equals(this.translationKey);
    case 1: // LongRunning
      // Because the default is true, LongRunning counts as set only when it is false.
      return this.longRunning != LONG_RUNNING_EDEFAULT;
    case 2: // Operation
      return OPERATION_EDEFAULT == null ? this.operation != null : !OPERATION_EDEFAULT.equals(this.operation);
    case 3: // UserExecutable
      return this.userExecutable != USER_EXECUTABLE_EDEFAULT;
    case 4: // ID
      return ID_EDEFAULT == null ? this.id != null : !ID_EDEFAULT.equals(this.id);
    case 5: // ClassName
      return CLASS_NAME_EDEFAULT == null ? this.className != null : !CLASS_NAME_EDEFAULT.equals(this.className);
    case 6: // Parameters
      // An allocated list that is empty counts as unset, the same as one never created.
      return this.parameters != null && !this.parameters.isEmpty();
    default:
      break;
    }
    return super.eIsSet(featureID);
  }

  @Override
  public String toString()
  {
    // A proxy prints only the superclass form, without reading its unresolved attribute fields.
    if (this.eIsProxy())
    {
      return super.toString();
    }

    // Parameters is left out, so printing does not walk or resolve the list.
    final StringBuilder result = new StringBuilder(super.toString());
    result.append(" (TranslationKey: ");
    result.append(this.translationKey);
    result.append(", LongRunning: ");
    result.append(this.longRunning);
    result.append(", Operation: ");
    result.append(this.operation);
    result.append(", UserExecutable: ");
    result.append(this.userExecutable);
    result.append(", ID: ");
    result.append(this.id);
    result.append(", ClassName: ");
    result.append(this.className);
    result.append(')');
    return result.toString();
  }

} // OperationImpl
