/*
 * Implements a parameter that is also a context and stores every feature reflectively: its getters
 * and setters pass package features from pkg() to eGet and eSet. The NLS key is computed by
 * NlsUtil rather than stored. The class inherits from both the parameter side and the context
 * side, so a feature ID counted within one supertype need not match this class's own numbering.
 * The two ID translation overrides map between the numberings by finding the supertype's EClass in
 * the package and locating the same feature object there. A reflective read of feature 1 is
 * redirected to getNLSKey.
 */
package com.bridetra.metering.izar.device.module.framework.devicemodel.impl;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.ArrayType;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IContext;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IContextParameter;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IDefaultParameterGroup;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IParameter;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IRAMPosition;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.ParameterType;
import com.bridetra.metering.izar.device.module.framework.utils.NlsUtil;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * A parameter computed by a context. Its features are kept reflectively; the NLS key is derived
 * like that of any parameter.
 */
public class ContextParameterImpl extends EObjectImpl implements IContextParameter {

  protected ContextParameterImpl() {
    super();
  }

  @Override
  protected EClass eStaticClass() {
    return DeviceModelPackageImpl.eINSTANCE.getContextParameter();
  }

  /**
   * Zero static features means every value below lives in dynamic settings, which is why the class
   * has no fields.
   */
  @Override
  protected int eStaticFeatureCount() {
    return 0;
  }

  /**
   * Reads the package singleton on every call; it only shortens the accessor lines and caches
   * nothing.
   */
  private static DeviceModelPackageImpl pkg() {
    return DeviceModelPackageImpl.eINSTANCE;
  }

  @Override
  public String getName() {
    return (String) eGet(pkg().getService_Name(), true);
  }

  @Override
  public void setName(final String value) {
    eSet(pkg().getService_Name(), value);
  }

  @Override
  public String getNLSKey() {
    // The cast cannot fail, because IContextParameter extends IParameter. It fixes the static type
    // that NlsUtil's getNLSKey is resolved against, since this object is also an IContext.
    return NlsUtil.INSTANCE.getNLSKey((IParameter) this);
  }

  @Override
  @SuppressWarnings("unchecked")
  public List<IParameter> getListensOn() {
    // Returns the live list of listened-on parameters, so edits made through it change the model.
    return (List<IParameter>) eGet(pkg().getContext_ListensOn(), true);
  }

  @Override
  public ParameterType getType() {
    return (ParameterType) eGet(pkg().getDefaultParameter_Type(), true);
  }

  @Override
  public void setType(final ParameterType value) {
    eSet(pkg().getDefaultParameter_Type(), value);
  }

  @Override
  @SuppressWarnings("unchecked")
  public List<String> getPossibleValues() {
    return (List<String>) eGet(pkg().getDefaultParameter_PossibleValues(), true);
  }

  @Override
  public ArrayType getArray() {
    return (ArrayType) eGet(pkg().getDefaultParameter_Array(), true);
  }

  @Override
  public void setArray(final ArrayType value) {
    eSet(pkg().getDefaultParameter_Array(), value);
  }

  @Override
  public String getUnit() {
    return (String) eGet(pkg().getDefaultParameter_Unit(), true);
  }

  @Override
  public void setUnit(final String value) {
    eSet(pkg().getDefaultParameter_Unit(), value);
  }

  @Override
  public IDefaultParameterGroup getDefaultGroup() {
    return (IDefaultParameterGroup) eGet(pkg().getParameter_DefaultGroup(), true);
  }

  @Override
  public void setDefaultGroup(final IDefaultParameterGroup value) {
    eSet(pkg().getParameter_DefaultGroup(), value);
  }

  @Override
  public String getDefaultParameter() {
    return (String) eGet(pkg().getParameter_DefaultParameter(), true);
  }

  @Override
  public void setDefaultParameter(final String value) {
    eSet(pkg().getParameter_DefaultParameter(), value);
  }

  @Override
  @SuppressWarnings("unchecked")
  public List<IRAMPosition> getWritesRam() {
    // Like the other list getters here, this returns the stored list itself rather than a
    // snapshot.
    return (List<IRAMPosition>) eGet(pkg().getParameter_WritesRam(), true);
  }

  @Override
  @SuppressWarnings("unchecked")
  public List<IRAMPosition> getReadsRam() {
    return (List<IRAMPosition>) eGet(pkg().getParameter_ReadsRam(), true);
  }

  @Override
  @SuppressWarnings("unchecked")
  public List<IContext> getListenedBy() {
    return (List<IContext>) eGet(pkg().getParameter_ListenedBy(), true);
  }

  @Override
  public boolean isInProfile() {
    // The Boolean from eGet is unboxed, so a null stored value would throw NullPointerException;
    // isWriteable behaves the same way.
    return (Boolean) eGet(pkg().getParameter_InProfile(), true);
  }

  @Override
  public void setInProfile(final boolean value) {
    eSet(pkg().getParameter_InProfile(), value);
  }

  @Override
  public boolean isWriteable() {
    return (Boolean) eGet(pkg().getParameter_Writeable(), true);
  }

  @Override
  public void setWriteable(final boolean value) {
    eSet(pkg().getParameter_Writeable(), value);
  }

  /**
   * A context parameter has two supertypes, so a feature ID given for one of them (by the other end
   * of a reference) differs from its ID here: it is translated through the supertype's class.
   */
  @Override
  public int eDerivedStructuralFeatureID(final int baseFeatureID, final Class<?> baseClass) {
    // Worked case: suppose a base class holds a feature at index 7 and this class lists the same
    // feature object at index 9. The feature is fetched from the base EClass by 7, and its index
    // here, 9, is returned. A base class that is not found in this package falls back to EMF's
    // default mapping.
    final EClass base = eClassOf(baseClass);
    return base == null ? super.eDerivedStructuralFeatureID(baseFeatureID, baseClass)
        : eClass().getFeatureID(base.getEStructuralFeature(baseFeatureID));
  }

  @Override
  public int eBaseStructuralFeatureID(final int derivedFeatureID, final Class<?> baseClass) {
    // This is the reverse mapping: a feature ID of this class becomes the ID that the same feature
    // has in the base class. It again defers to EMF when the base class is not part of this
    // package.
    final EClass base = eClassOf(baseClass);
    return base == null ? super.eBaseStructuralFeatureID(derivedFeatureID, baseClass)
        : base.getFeatureID(eClass().getEStructuralFeature(derivedFeatureID));
  }

  /**
   * Scans the package's classifiers for an EClass whose Java instance class is exactly the given
   * class and returns the first match, or null. The scan repeats on every ID translation; nothing
   * is cached.
   */
  private static EClass eClassOf(final Class<?> instanceClass) {
    for (final EClassifier classifier : pkg().getEClassifiers()) {
      if (classifier instanceof EClass && classifier.getInstanceClass() == instanceClass) {
        return (EClass) classifier;
      }
    }
    return null;
  }

  /**
   * IDs here are this class's own feature IDs, so feature 1 means the NLS key in this class's
   * numbering. Every other ID reaches the dynamic settings as usual.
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
