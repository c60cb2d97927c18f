/*
 * An EMF object for a translated label whose name lives only in EMF's reflective storage, reached
 * through eGet and eSet on a feature taken from the device model package. The NLS key is never
 * stored: getNLSKey computes it from the current name through DeviceModelNameParser. The
 * reflective eGet answers feature 1 with that computed key, so generic EMF access sees the same
 * value as getNLSKey.
 */
package com.bridetra.metering.izar.device.module.framework.devicemodel.impl;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.INLSLabel;
import com.bridetra.metering.izar.device.module.framework.utils.DeviceModelNameParser;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * A translated label. Its name is kept reflectively; the NLS key is derived from the name.
 */
public class NLSLabelImpl extends EObjectImpl implements INLSLabel {

  protected NLSLabelImpl() {
    super();
  }

  @Override
  protected EClass eStaticClass() {
    return DeviceModelPackageImpl.eINSTANCE.getNLSLabel();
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
    // Nothing is cached, so a name changed through setName shows up in the very next key.
    return DeviceModelNameParser.getNLSLabelKeyName(getName());
  }

  @Override
  public Object eGet(final int featureID, final boolean resolve, final boolean coreType) {
    // 1: the derived NLS key
    if (featureID == 1) {
      return getNLSKey();
    }
    return super.eGet(featureID, resolve, coreType);
  }
}
