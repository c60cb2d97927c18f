/*
 * Operation result of type EMPTY whose contents are always an empty list and whose sorting,
 * reversing and entry-removal calls do nothing.
 */
package com.bridetra.metering.izar.module.internal.iface.device.common.operationresult;

import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.IDeviceOperationResult;

import java.util.Collections;
import java.util.List;

/**
 * Operation result without any content.
 */
public class OperationResultEmpty implements IDeviceOperationResult {

    @Override
    public EnumOperationResultType getType() {
        return EnumOperationResultType.EMPTY;
    }

    @Override
    public List<?> getContents() {
        // The shared empty list is immutable, so adding to it throws
        // UnsupportedOperationException.
        return Collections.emptyList();
    }

    @Override
    public void sortByDateNewToOld() {
        // ignore
    }

    @Override
    public void inverseOrder() {
        // ignore
    }

    @Override
    public void removeLastEntry() {
        // ignore
    }
}
