/*
 * Implements a context on top of EMF's reflective storage: the name and the listened-on parameters
 * are read and written through package features. The NLS key is never stored.
 * DeviceModelNameParser recomputes it from the current name every time it is asked for, including
 * when it is read reflectively.
 */
package com.bridetra.metering.izar.device.module.framework.devicemodel.impl;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IContext;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IParameter;
import com.bridetra.metering.izar.device.module.framework.utils.DeviceModelNameParser;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * A context of the device family. Its features are kept reflectively; the NLS key is derived from
 * the name like a parameter's label key.
 */
public class ContextImpl extends EObjectImpl implements IContext {

  protected ContextImpl() {
    super();
  }

  @Override
  protected EClass eStaticClass() {
    return DeviceModelPackageImpl.eINSTANCE.getContext();
  }

  @Override
  protected int eStaticFeatureCount() {
    return 0;
  }

  @Override
  public String getName() {
    return (String) eGet(DeviceModelPackageImpl.eINSTANCE.getService_Name(), true);
  }

  @Override
  public void setName(final String value) {
    eSet(DeviceModelPackageImpl.eINSTANCE.getService_Name(), value);
  }

  @Override
  public String getNLSKey() {
    return DeviceModelNameParser.getParameterLabelKeyName(getName());
  }

  @Override
  @SuppressWarnings("unchecked")
  public List<IParameter> getListensOn() {
    // Returns the live list held by the object, so adding or removing parameters through it
    // changes the model directly.
    return (List<IParameter>) eGet(DeviceModelPackageImpl.eINSTANCE.getContext_ListensOn(), true);
  }

  /**
   * A reflective read of feature 1 is answered from getNLSKey. The name feature must keep another
   * ID, because getNLSKey calls getName, which goes through this method and would otherwise loop
   * forever.
   */
  @Override
  public Object eGet(final int featureID, final boolean resolve, final boolean coreType) {
    // 1: the derived NLS key
    if (featureID == 1) {
      return getNLSKey();
    }
    return super.eGet(featureID, resolve, coreType);
  }
}
