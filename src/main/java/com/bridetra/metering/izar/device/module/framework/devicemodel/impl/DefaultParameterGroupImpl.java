/*
 * Implements a parameter group whose name and member list live in EMF's dynamic settings and are
 * reached through package features on every call; the group holds no fields of its own.
 */
package com.bridetra.metering.izar.device.module.framework.devicemodel.impl;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IDefaultParameterGroup;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IParameter;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * A named group of device parameters. Its features are kept reflectively; the parameter list is
 * the other end of each parameter's default group.
 */
public class DefaultParameterGroupImpl extends EObjectImpl implements IDefaultParameterGroup {

  protected DefaultParameterGroupImpl() {
    super();
  }

  @Override
  protected EClass eStaticClass() {
    return DeviceModelPackageImpl.eINSTANCE.getDefaultParameterGroup();
  }

  @Override
  protected int eStaticFeatureCount() {
    return 0;
  }

  @Override
  public String getName() {
    return (String) eGet(DeviceModelPackageImpl.eINSTANCE.getDefaultParameterGroup_Name(), true);
  }

  @Override
  public void setName(final String value) {
    eSet(DeviceModelPackageImpl.eINSTANCE.getDefaultParameterGroup_Name(), value);
  }

  @Override
  @SuppressWarnings("unchecked")
  public List<IParameter> getParameters() {
    // Returns the live member list, so adding a parameter here edits the group in the model rather
    // than a copy.
    return (List<IParameter>) eGet(DeviceModelPackageImpl.eINSTANCE.getDefaultParameterGroup_Parameters(), true);
  }
}
