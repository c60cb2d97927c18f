/*
 * Declares a RAM byte definition with an ID and documentation text, plus the lists of parameters
 * that write it and read it.
 */
package com.bridetra.metering.izar.device.module.framework.devicemodel.api;

import java.util.List;

/**
 * A named position in a RAM area, with the parameters that read and write it.
 */
public interface IRAMPosition extends IByteDefinition {

  String getID();

  void setID(String value);

  String getDocumentation();

  void setDocumentation(String value);

  List<IParameter> getWrittenBy();

  List<IParameter> getReadBy();
}
