/*
 * Declares the device service container: one list holds every service element, and the other holds
 * the default parameter groups that parameters reference.
 */
package com.bridetra.metering.izar.device.module.framework.devicemodel.api;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * The services of a device: its parameters, operations, contexts and labels, and the parameter
 * groups.
 */
public interface IDeviceService extends EObject {

  List<IService> getService();

  List<IDefaultParameterGroup> getDefaultParameters();
}
