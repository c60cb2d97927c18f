/*
 * MutableParameterValues backed by a new InMemoryStorage reached through a DirectValues. addValues
 * builds one from two existing value sets.
 */
package com.bridetra.metering.izar.parameters.values;

import com.bridetra.metering.izar.parameters.ParameterValues;
import com.bridetra.metering.izar.parameters.storage.InMemoryStorage;

import java.io.Serializable;

public final class InMemoryValues extends DelegatedValues implements Serializable {

    public InMemoryValues() {
        this(new InMemoryStorage());
    }

    private InMemoryValues(InMemoryStorage storage) {
        super(new DirectValues(storage));
    }

    public static InMemoryValues newValues() {
        return new InMemoryValues();
    }

    public static InMemoryValues addValues(ParameterValues a, ParameterValues b) {
        final InMemoryStorage storage = new InMemoryStorage();
        // a is written before b, so anything b stores under the same key is written last.
        a.storeTo(storage);
        b.storeTo(storage);
        return new InMemoryValues(storage);
    }

}
