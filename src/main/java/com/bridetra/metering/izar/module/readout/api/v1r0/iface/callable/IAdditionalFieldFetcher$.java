/*
 * Static helper that adapts an Identifiable to the uid-based lookup of an additional-field
 * fetcher.
 */
package com.bridetra.metering.izar.module.readout.api.v1r0.iface.callable;

import com.bridetra.metering.izar.module.common.api.v1r0.common.Identifiable;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretCallable;

public class IAdditionalFieldFetcher$ implements IInterpretCallable {

    public static String getAdditionalField(final IAdditionalFieldFetcher callable, final String fieldName,
        final Identifiable identifiable) {
        // The uid is read directly from identifiable, so a null identifiable throws
        // NullPointerException.
        return callable.getAdditionalField(fieldName, identifiable.getUid());
    }
}
