package com.bridetra.metering.izar.device.module.framework.devicemodel.api;

/**
 * A translated label of the device service.
 */
public interface INLSLabel extends IService {
}
