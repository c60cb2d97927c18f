/*
 * Declares a command that points to its response; the response type has the matching reverse link.
 */
package com.bridetra.metering.izar.device.module.framework.devicemodel.api;

/**
 * A command sent to the device, paired with the response it gets.
 */
public interface IRequestCommand extends IConfigurationCommand {

  IResponseCommand getAccordingResponse();

  void setAccordingResponse(IResponseCommand value);
}
