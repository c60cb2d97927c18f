/*
 * Declares a named collection of data blocks; the blocks are edited through the list the getter
 * returns.
 */
package com.bridetra.metering.izar.device.module.framework.devicemodel.api;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * A named set of device data blocks.
 */
public interface IDeviceData extends EObject {

  String getName();

  void setName(String value);

  List<IData> getData();
}
