/*
 * EMF model object describing a memory run through name, offset, size, mask, interpretation type
 * and byte order, each exposed as a getter and setter pair; offset and size are longs.
 */
package com.bridetra.metering.izar.device.module.framework.devicemodel.api;

import org.eclipse.emf.ecore.EObject;

/**
 * A run of bits or bytes in device memory.
 */
public interface IByteDefinition extends EObject {

  String getName();

  void setName(String value);

  long getOffset();

  void setOffset(long value);

  long getSize();

  void setSize(long value);

  String getMask();

  void setMask(String value);

  ByteDefinitionType getType();

  void setType(ByteDefinitionType value);

  DataOrderType getByteOrder();

  void setByteOrder(DataOrderType value);
}
