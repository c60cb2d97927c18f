package com.bridetra.metering.izar.device.module.framework.devicemodel.api;

import java.util.List;

/**
 * A RAM area of the device and the positions in it.
 */
public interface IRAMData extends IData {

  List<IRAMPosition> getRAMPosition();

  int getRAMStartAddress();

  void setRAMStartAddress(int value);

  int getRAMEndAddress();

  void setRAMEndAddress(int value);
}
