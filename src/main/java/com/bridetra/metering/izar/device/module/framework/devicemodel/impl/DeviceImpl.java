/*
 * Implements the model root. It hands the package name, the device service, the device data, the
 * GUI and the role flag to EMF's reflective storage, keyed by features from
 * DeviceModelPackageImpl. Single-valued children are replaced through their setters, while device
 * data sets are added through the returned list. Objects are created by DeviceModelFactoryImpl,
 * which can reach the protected constructor because it is in the same package.
 */
package com.bridetra.metering.izar.device.module.framework.devicemodel.impl;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IDevice;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IDeviceData;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IDeviceGUI;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IDeviceService;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * The root object of a device model. Its features are kept reflectively: no feature is static, so
 * eGet and eSet store every value.
 */
public class DeviceImpl extends EObjectImpl implements IDevice {

  protected DeviceImpl() {
    super();
  }

  @Override
  protected EClass eStaticClass() {
    return DeviceModelPackageImpl.Literals.DEVICE;
  }

  @Override
  protected int eStaticFeatureCount() {
    return 0;
  }

  @Override
  public String getPackageName() {
    return (String) eGet(DeviceModelPackageImpl.eINSTANCE.getDevice_PackageName(), true);
  }

  @Override
  public void setPackageName(final String value) {
    eSet(DeviceModelPackageImpl.eINSTANCE.getDevice_PackageName(), value);
  }

  @Override
  public IDeviceService getDeviceService() {
    return (IDeviceService) eGet(DeviceModelPackageImpl.eINSTANCE.getDevice_DeviceService(), true);
  }

  @Override
  public void setDeviceService(final IDeviceService value) {
    // Setting a new service replaces the previous value of the same feature, and passing null
    // clears it.
    eSet(DeviceModelPackageImpl.eINSTANCE.getDevice_DeviceService(), value);
  }

  @Override
  @SuppressWarnings("unchecked")
  public List<IDeviceData> getDeviceData() {
    // There is no setter for the data sets; add or remove them on this live list.
    return (List<IDeviceData>) eGet(DeviceModelPackageImpl.eINSTANCE.getDevice_DeviceData(), true);
  }

  @Override
  public IDeviceGUI getDeviceGUI() {
    return (IDeviceGUI) eGet(DeviceModelPackageImpl.eINSTANCE.getDevice_DeviceGUI(), true);
  }

  @Override
  public void setDeviceGUI(final IDeviceGUI value) {
    eSet(DeviceModelPackageImpl.eINSTANCE.getDevice_DeviceGUI(), value);
  }

  @Override
  public boolean isRoleConceptEnabled() {
    // The role flag is unboxed from eGet's result, so a null value would throw
    // NullPointerException.
    return (Boolean) eGet(DeviceModelPackageImpl.eINSTANCE.getDevice_RoleConceptEnabled(), true);
  }

  @Override
  public void setRoleConceptEnabled(final boolean value) {
    eSet(DeviceModelPackageImpl.eINSTANCE.getDevice_RoleConceptEnabled(), value);
  }
}
