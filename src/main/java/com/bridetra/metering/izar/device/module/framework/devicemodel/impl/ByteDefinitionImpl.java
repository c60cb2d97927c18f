/*
 * Implements a byte definition, a named stretch of memory with an offset, a size, a mask, a type
 * and a byte order, entirely through EMF's reflective API. Each getter and setter passes a feature
 * object taken from the package singleton to eGet or eSet, so the storage layout is defined by the
 * package, not by fields in this class. The constructor is protected, so instances are made inside
 * the package, as DeviceModelFactoryImpl does.
 */
package com.bridetra.metering.izar.device.module.framework.devicemodel.impl;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.ByteDefinitionType;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.DataOrderType;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IByteDefinition;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * A run of bits or bytes in device memory. Its features are kept reflectively.
 */
public class ByteDefinitionImpl extends EObjectImpl implements IByteDefinition {

  protected ByteDefinitionImpl() {
    super();
  }

  @Override
  protected EClass eStaticClass() {
    return DeviceModelPackageImpl.eINSTANCE.getByteDefinition();
  }

  /**
   * Returning 0 declares that no feature has a static Java field, so EMF keeps every value in the
   * object's dynamic settings, and the accessors below must go through eGet and eSet.
   */
  @Override
  protected int eStaticFeatureCount() {
    return 0;
  }

  @Override
  public String getName() {
    // Passing true for resolve makes EMF resolve proxies before the value is returned.
    return (String) eGet(DeviceModelPackageImpl.eINSTANCE.getByteDefinition_Name(), true);
  }

  @Override
  public void setName(final String value) {
    eSet(DeviceModelPackageImpl.eINSTANCE.getByteDefinition_Name(), value);
  }

  @Override
  public long getOffset() {
    // eGet returns a boxed Long that is unboxed here, so a null offset value would throw
    // NullPointerException; the same holds for getSize.
    return (Long) eGet(DeviceModelPackageImpl.eINSTANCE.getByteDefinition_Offset(), true);
  }

  @Override
  public void setOffset(final long value) {
    eSet(DeviceModelPackageImpl.eINSTANCE.getByteDefinition_Offset(), value);
  }

  @Override
  public long getSize() {
    return (Long) eGet(DeviceModelPackageImpl.eINSTANCE.getByteDefinition_Size(), true);
  }

  @Override
  public void setSize(final long value) {
    eSet(DeviceModelPackageImpl.eINSTANCE.getByteDefinition_Size(), value);
  }

  @Override
  public String getMask() {
    return (String) eGet(DeviceModelPackageImpl.eINSTANCE.getByteDefinition_Mask(), true);
  }

  @Override
  public void setMask(final String value) {
    eSet(DeviceModelPackageImpl.eINSTANCE.getByteDefinition_Mask(), value);
  }

  @Override
  public ByteDefinitionType getType() {
    return (ByteDefinitionType) eGet(DeviceModelPackageImpl.eINSTANCE.getByteDefinition_Type(), true);
  }

  @Override
  public void setType(final ByteDefinitionType value) {
    eSet(DeviceModelPackageImpl.eINSTANCE.getByteDefinition_Type(), value);
  }

  @Override
  public DataOrderType getByteOrder() {
    return (DataOrderType) eGet(DeviceModelPackageImpl.eINSTANCE.getByteDefinition_ByteOrder(), true);
  }

  @Override
  public void setByteOrder(final DataOrderType value) {
    eSet(DeviceModelPackageImpl.eINSTANCE.getByteDefinition_ByteOrder(), value);
  }
}
