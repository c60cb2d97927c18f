/*
 * Holds one screen of the UI model as an EMF object with five many-valued features: a list of
 * tabs, a contained list of operations, a list of parameter values, and two maps that send
 * default-operation and device-operation enum values to device operations. Every collection is
 * built lazily by its getter, so a field stays null until first use. The reflective methods eGet,
 * eSet, eUnset and eIsSet switch on feature IDs 0 to 4, the same IDs the getters pass to the list
 * and map constructors. eInverseRemove lets EMF take contained operations and map entries out of
 * this screen when the other side removes them.
 */
package com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.impl;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.EnumDeviceOperation;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.api.EnumDeviceDefaultOperation;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.api.IOperation;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.api.IScreen;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.api.ITab;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;
import org.eclipse.emf.ecore.util.EcoreEMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Screen</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 * <li>{@link com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.impl.
 * ScreenImpl#getTabs <em>Tabs</em>}</li>
 * <li>{@link com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.impl.
 * ScreenImpl#getOperations <em>Operations</em>}</li>
 * <li>{@link com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.impl.
 * ScreenImpl#getParameters <em>Parameters</em>}</li>
 * <li>{@link com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.impl.
 * ScreenImpl#getDefaultOperations <em>Default Operations</em>}</li>
 * <li>{@link com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.impl.
 * ScreenImpl#getSpecialOperations <em>Special Operations</em>}</li>
 * </ul>
 *
 * @see com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.impl.UiPackageImpl
 */
public class ScreenImpl extends EObjectImpl implements IScreen
{

  /**
   * The cached value of the '{@link #getTabs() <em>Tabs</em>}' reference list.
   *
   * @see #getTabs()
   */
  protected EList<ITab> tabs;

  /**
   * The cached value of the '{@link #getOperations() <em>Operations</em>}'
   * containment reference list.
   *
   * @see #getOperations()
   */
  protected EList<IOperation> operations;

  /**
   * The cached value of the '{@link #getParameters() <em>Parameters</em>}'
   * reference list.
   *
   * @see #getParameters()
   */
  protected EList<IParameterValue> parameters;

  /**
   * The cached value of the '{@link #getDefaultOperations() <em>Default Operations</em>}'
   * map.
   *
   * @see #getDefaultOperations()
   */
  protected EMap<EnumDeviceDefaultOperation, IDeviceOperation> defaultOperations;

  /**
   * The cached value of the '{@link #getSpecialOperations() <em>Special Operations</em>}'
   * map.
   *
   * @see #getSpecialOperations()
   */
  protected EMap<EnumDeviceOperation, IDeviceOperation> specialOperations;

  /**
   * Protected, so instances come only from subclasses or code in this package; the collection
   * fields start as null.
   */
  protected ScreenImpl()
  {
    super();
  }

  /**
   * The feature IDs 0 to 4 used in the switch statements below are this EClass's features.
   */
  @Override
  protected EClass eStaticClass()
  {
    return UiPackageImpl.Literals.SCREEN;
  }

  @Override
  public List<ITab> getTabs()
  {
    // Created on first call; a resolving non-containment list, so adding a tab does not change the
    // tab's container, and proxies are resolved when read. Feature ID 0 matches case 0 in the
    // reflective methods.
    if (this.tabs == null)
    {
      this.tabs =
          new EObjectResolvingEList<>(ITab.class, this, 0);
    }
    return this.tabs;
  }

  @Override
  public List<IOperation> getOperations()
  {
    if (this.operations == null)
    {
      // Containment list: adding an operation makes this screen its container and takes it out of
      // any earlier container. The ID 1 passed here is the featureID that eInverseRemove receives
      // in case 1.
      this.operations =
          new EObjectContainmentEList.Resolving<>(IOperation.class, this,
              1);
    }
    return this.operations;
  }

  @Override
  public List<IParameterValue> getParameters()
  {
    if (this.parameters == null)
    {
      // Same kind of list as the tabs, under feature ID 2; it sets no back-reference on the
      // parameter values.
      this.parameters =
          new EObjectResolvingEList<>(IParameterValue.class, this,
              2);
    }
    return this.parameters;
  }

  @SuppressWarnings("unchecked")
  @Override
  public Map<EnumDeviceDefaultOperation, IDeviceOperation> getDefaultOperations()
  {
    if (this.defaultOperations == null)
    {
      // The EcoreEMap keeps each key/value pair as an entry object of the given entry EClass,
      // built from EnumDeviceDefaultOperationToIDeviceOperationImpl and contained by this screen
      // under feature ID 3.
      this.defaultOperations =
          new EcoreEMap<>(UiPackageImpl.Literals.ENUM_DEVICE_DEFAULT_OPERATION_TO_IDEVICE_OPERATION,
              EnumDeviceDefaultOperationToIDeviceOperationImpl.class, this,
              3);
    }
    // Callers get the java.util.Map view; puts and removes through it change the entry objects in
    // the EMap behind it.
    return this.defaultOperations.map();
  }

  @SuppressWarnings("unchecked")
  @Override
  public Map<EnumDeviceOperation, IDeviceOperation> getSpecialOperations()
  {
    if (this.specialOperations == null)
    {
      // Same structure as the default operations map, with EnumDeviceOperation keys and feature ID
      // 4.
      this.specialOperations =
          new EcoreEMap<>(UiPackageImpl.Literals.ENUM_DEVICE_OPERATION_TO_IDEVICE_OPERATION,
              EnumDeviceOperationToIDeviceOperationImpl.class, this,
              4);
    }
    return this.specialOperations.map();
  }

  @Override
  public NotificationChain eInverseRemove(final InternalEObject otherEnd, final int featureID,
      final NotificationChain msgs)
  {
    switch (featureID)
    {
    case 1: // Operations
      // EMF calls this when a contained operation is removed from the other side; basicRemove
      // drops it from the list without calling back into the operation, so the two ends do not
      // loop.
      return ((InternalEList<?>) this.getOperations()).basicRemove(otherEnd, msgs);
    case 3: // DefaultOperations
      // The getter returns a map view, which is cast back to InternalMapView to reach the EMap;
      // its entry list supports basicRemove for the contained entry objects.
      return ((InternalEList<?>) ((EMap.InternalMapView<EnumDeviceDefaultOperation, IDeviceOperation>) this
          .getDefaultOperations()).eMap()).basicRemove(otherEnd, msgs);
    case 4: // SpecialOperations
      return ((InternalEList<?>) ((EMap.InternalMapView<EnumDeviceOperation, IDeviceOperation>) this
          .getSpecialOperations()).eMap()).basicRemove(otherEnd, msgs);
    default:
      break;
    }
    return super.eInverseRemove(otherEnd, featureID, msgs);
  }

  @SuppressWarnings("unchecked")
  @Override
  public Object eGet(final int featureID, final boolean resolve, final boolean coreType)
  {
    switch (featureID)
    {
    case 0: // Tabs
      return this.getTabs();
    case 1: // Operations
      return this.getOperations();
    case 2: // Parameters
      return this.getParameters();
    case 3: // DefaultOperations
      // With coreType true the caller gets the EMap itself, the list of entry objects that
      // reflective EMF code expects; otherwise it gets the java.util.Map view from the getter.
      if (coreType)
        return ((EMap.InternalMapView<EnumDeviceDefaultOperation, IDeviceOperation>) this.getDefaultOperations())
            .eMap();
      else
        return this.getDefaultOperations();
    case 4: // SpecialOperations
      if (coreType)
        return ((EMap.InternalMapView<EnumDeviceOperation, IDeviceOperation>) this.getSpecialOperations()).eMap();
      else
        return this.getSpecialOperations();
    default:
      break;
    }
    // IDs not handled in this switch go to EObjectImpl.
    return super.eGet(featureID, resolve, coreType);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void eSet(final int featureID, final Object newValue)
  {
    switch (featureID)
    {
    case 0: // Tabs
      // Replaces the whole list: clear first, then add, so setting a collection of two tabs leaves
      // exactly those two. A value that is not a Collection fails the cast.
      this.getTabs().clear();
      this.getTabs().addAll((Collection<? extends ITab>) newValue);
      return;
    case 1: // Operations
      // Clearing first takes the old operations out of this screen's containment before the new
      // ones are added.
      this.getOperations().clear();
      this.getOperations().addAll((Collection<? extends IOperation>) newValue);
      return;
    case 2: // Parameters
      this.getParameters().clear();
      this.getParameters().addAll((Collection<? extends IParameterValue>) newValue);
      return;
    // The EMap is also an EStructuralFeature.Setting, and its set replaces the current entries
    // with those in newValue.
    case 3: // DefaultOperations
      ((EStructuralFeature.Setting) ((EMap.InternalMapView<EnumDeviceDefaultOperation, IDeviceOperation>) this
          .getDefaultOperations()).eMap()).set(newValue);
      return;
    case 4: // SpecialOperations
      ((EStructuralFeature.Setting) ((EMap.InternalMapView<EnumDeviceOperation, IDeviceOperation>) this
          .getSpecialOperations()).eMap()).set(newValue);
      return;
    default:
      break;
    }
    super.eSet(featureID, newValue);
  }

  @Override
  public void eUnset(final int featureID)
  {
    switch (featureID)
    {
    case 0: // Tabs
      this.getTabs().clear();
      return;
    case 1: // Operations
      this.getOperations().clear();
      return;
    case 2: // Parameters
      this.getParameters().clear();
      return;
    case 3: // DefaultOperations
      // Clearing the map view removes every entry object from the EMap.
      this.getDefaultOperations().clear();
      return;
    case 4: // SpecialOperations
      this.getSpecialOperations().clear();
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
    case 0: // Tabs
      // A list that was never built and an empty list both count as unset, so calling a getter
      // alone does not make a feature set.
      return this.tabs != null && !this.tabs.isEmpty();
    case 1: // Operations
      return this.operations != null && !this.operations.isEmpty();
    case 2: // Parameters
      return this.parameters != null && !this.parameters.isEmpty();
    case 3: // DefaultOperations
      return this.defaultOperations != null && !this.defaultOperations.isEmpty();
    case 4: // SpecialOperations
      return this.specialOperations != null && !this.specialOperations.isEmpty();
    default:
      break;
    }
    return super.eIsSet(featureID);
  }

} // ScreenImpl
