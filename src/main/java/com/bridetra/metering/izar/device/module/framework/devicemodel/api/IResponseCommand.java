/*
 * Declares a device response that links back to the request it answers, mirroring the link on
 * IRequestCommand.
 */
package com.bridetra.metering.izar.device.module.framework.devicemodel.api;

/**
 * A response of the device, paired with the request it answers.
 */
public interface IResponseCommand extends IConfigurationCommand {

  IRequestCommand getAccordingRequest();

  void setAccordingRequest(IRequestCommand value);
}
