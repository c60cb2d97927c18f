package com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation;

import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.List;

/**
 * Result of a device operation, e.g. the entries of a log read from the device.
 */
@Keep
public interface IDeviceOperationResult {

    /**
     * Kind of an operation result, telling the type of its contents.
     */
    @Keep
    enum EnumOperationResultType {
        /** No contents. */
        EMPTY,
        /** Rows of simple values. */
        SIMPLE,
        /** M-Bus telegrams. */
        MBUS_TELEGRAM,
        /** M-Bus data records. */
        MBUS_DATA_RECORDS
    }

    /**
     * @return kind of the result
     */
    EnumOperationResultType getType();

    /**
     * @return the entries of the result
     */
    List<?> getContents();

    /**
     * Sorts the entries by their date, newest first.
     */
    void sortByDateNewToOld();

    /**
     * Reverses the order of the entries.
     */
    void inverseOrder();

    /**
     * Removes the last entry.
     */
    void removeLastEntry();
}
