/*
 * Extends IData with the configuration commands, reachable only through a getter returning a list.
 */
package com.bridetra.metering.izar.device.module.framework.devicemodel.api;

import java.util.List;

/**
 * Device data read and written through configuration commands.
 */
public interface IConfigurationCommandData extends IData {

  List<IConfigurationCommand> getCommand();
}
