/*
 * Declares an operation parameter that can listen on other parameters of operations.
 */
package com.bridetra.metering.izar.device.module.framework.devicemodel.api;

import java.util.List;

/**
 * A parameter of an operation.
 */
public interface IOperationParameter extends IDefaultParameter {

  List<IOperationParameter> getListensOnOperationParameter();
}
