package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema;

import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * @param <T> enum type of the data schema
 */
@Keep
public interface IDataSchema<T extends Enum<T>> {
    /**
     * get enum value of data schema
     *
     * @return enum value
     */
    T getEnum();
}
