/*
 * Exposes a device's services and default parameter groups as EMF values looked up by feature
 * through package metadata instead of Java fields.
 */
package com.bridetra.metering.izar.device.module.framework.devicemodel.impl;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IDefaultParameterGroup;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IDeviceService;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IService;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * The services and parameter groups of a device. Its features are kept reflectively.
 */
public class DeviceServiceImpl extends EObjectImpl implements IDeviceService {

  protected DeviceServiceImpl() {
    super();
  }

  @Override
  protected EClass eStaticClass() {
    // eGet finds its features through this class from the package singleton.
    return DeviceModelPackageImpl.eINSTANCE.getDeviceService();
  }

  @Override
  protected int eStaticFeatureCount() {
    // Zero means no feature is generated, so every value lives in dynamic storage.
    return 0;
  }

  @Override
  @SuppressWarnings("unchecked")
  public List<IService> getService() {
    // Passing true resolves proxies; the unchecked cast surfaces wrong element types only on read.
    return (List<IService>) eGet(DeviceModelPackageImpl.eINSTANCE.getDeviceService_Service(), true);
  }

  @Override
  @SuppressWarnings("unchecked")
  public List<IDefaultParameterGroup> getDefaultParameters() {
    return (List<IDefaultParameterGroup>) eGet(DeviceModelPackageImpl.eINSTANCE.getDeviceService_DefaultParameters(), true);
  }
}
