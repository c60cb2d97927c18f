/*
 * Implements the GUI holder, whose only feature, the list of UI definitions, is fetched
 * reflectively through the package feature.
 */
package com.bridetra.metering.izar.device.module.framework.devicemodel.impl;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IDeviceGUI;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IUIDefinition;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * The UI definitions of a device. Its features are kept reflectively.
 */
public class DeviceGUIImpl extends EObjectImpl implements IDeviceGUI {

  protected DeviceGUIImpl() {
    super();
  }

  @Override
  protected EClass eStaticClass() {
    return DeviceModelPackageImpl.eINSTANCE.getDeviceGUI();
  }

  @Override
  protected int eStaticFeatureCount() {
    return 0;
  }

  @Override
  @SuppressWarnings("unchecked")
  public List<IUIDefinition> getUIDefinition() {
    // The list is live, so changes made through it are changes to the model.
    return (List<IUIDefinition>) eGet(DeviceModelPackageImpl.eINSTANCE.getDeviceGUI_UIDefinition(), true);
  }
}
