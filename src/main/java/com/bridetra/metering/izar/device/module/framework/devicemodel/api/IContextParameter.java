package com.bridetra.metering.izar.device.module.framework.devicemodel.api;

/**
 * A parameter whose value a context computes from the parameters it listens on.
 */
public interface IContextParameter extends IContext, IParameter {
}
