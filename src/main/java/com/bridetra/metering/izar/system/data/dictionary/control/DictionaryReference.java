/*
 * Wraps one Dictionary in an immutable holder and stores the reference as given, with no copy or
 * null check.
 */
package com.bridetra.metering.izar.system.data.dictionary.control;

import com.bridetra.metering.izar.system.data.dictionary.entity.Dictionary;

public final class DictionaryReference {

    private final Dictionary dictionary;

    public DictionaryReference(final Dictionary dictionary) {
        this.dictionary = dictionary;
    }

    public Dictionary getDictionary() {
        return dictionary;
    }

}
