/*
 * Implements a named data set by handing its name and its list of data blocks to EMF's reflective
 * eGet and eSet; it has no fields of its own.
 */
package com.bridetra.metering.izar.device.module.framework.devicemodel.impl;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IData;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IDeviceData;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * A named set of device data blocks. Its features are kept reflectively.
 */
public class DeviceDataImpl extends EObjectImpl implements IDeviceData {

  protected DeviceDataImpl() {
    super();
  }

  @Override
  protected EClass eStaticClass() {
    return DeviceModelPackageImpl.eINSTANCE.getDeviceData();
  }

  /**
   * Zero static features sends every access to the dynamic settings.
   */
  @Override
  protected int eStaticFeatureCount() {
    return 0;
  }

  @Override
  public String getName() {
    return (String) eGet(DeviceModelPackageImpl.eINSTANCE.getDeviceData_Name(), true);
  }

  @Override
  public void setName(final String value) {
    eSet(DeviceModelPackageImpl.eINSTANCE.getDeviceData_Name(), value);
  }

  @Override
  @SuppressWarnings("unchecked")
  public List<IData> getData() {
    // The returned list is the stored one, and callers add or remove data blocks through it.
    return (List<IData>) eGet(DeviceModelPackageImpl.eINSTANCE.getDeviceData_Data(), true);
  }
}
