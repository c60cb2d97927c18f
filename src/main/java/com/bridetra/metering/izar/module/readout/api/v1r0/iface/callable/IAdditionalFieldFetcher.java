package com.bridetra.metering.izar.module.readout.api.v1r0.iface.callable;

import com.bridetra.metering.izar.module.common.api.v1r0.common.Identifiable;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretCallable;

/**
 * Interface for additional field data fetching.
 */
public interface IAdditionalFieldFetcher extends IInterpretCallable {

    /**
     * returns additional device specific field data.
     *
     * @param key  key string
     * @param uid  uid string
     * @return data
     */
    String getAdditionalField(String key, String uid);

    /**
     * returns additional device specific field data.
     *
     * @param fieldName  key string
     * @param identifiable  identifiable providing the uid
     * @return data
     */
    String getAdditionalField(String fieldName, Identifiable identifiable);
}
