package com.bridetra.metering.izar.device.module.framework.devicemodel.api;

/**
 * A plain device parameter.
 */
public interface ISimpleParameter extends IParameter {
}
