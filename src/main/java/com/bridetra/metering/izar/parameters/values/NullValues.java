package com.bridetra.metering.izar.parameters.values;

import com.bridetra.metering.izar.parameters.storage.NullStorage;

public final class NullValues extends DelegatedValues {

    /**
     * Wraps a DirectValues over a new NullStorage, and every read and write passes through to that
     * storage.
     */
    public NullValues() {
        super(new DirectValues(new NullStorage()));
    }

}
