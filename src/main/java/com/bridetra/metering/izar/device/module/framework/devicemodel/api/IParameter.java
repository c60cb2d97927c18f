/*
 * Declares a device parameter that refers to its default group both as an object and as a name,
 * links to the RAM positions it reads and writes, and carries profile and writeable flags.
 */
package com.bridetra.metering.izar.device.module.framework.devicemodel.api;

import java.util.List;

/**
 * A device parameter: held by a default parameter group, read from and written to RAM positions,
 * and watched by contexts.
 */
public interface IParameter extends IDefaultParameter {

  IDefaultParameterGroup getDefaultGroup();

  void setDefaultGroup(IDefaultParameterGroup value);

  String getDefaultParameter();

  void setDefaultParameter(String value);

  List<IRAMPosition> getWritesRam();

  List<IRAMPosition> getReadsRam();

  /** The contexts listening on this parameter; the other end of {@link IContext#getListensOn()}. */
  List<IContext> getListenedBy();

  boolean isInProfile();

  void setInProfile(boolean value);

  boolean isWriteable();

  void setWriteable(boolean value);
}
