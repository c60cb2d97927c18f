package com.bridetra.metering.izar.device.module.framework.devicemodel.api;

import java.util.List;

/**
 * A context: code of the device family that reacts to changes of the parameters it listens on.
 */
public interface IContext extends IService {

  /** The parameters this context listens on; the other end of {@link IParameter#getListenedBy()}. */
  List<IParameter> getListensOn();
}
