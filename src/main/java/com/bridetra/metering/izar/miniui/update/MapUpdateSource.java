/*
 * Feeds values from a string-keyed map to per-key callbacks. A callback runs only when the key
 * maps to a non-null value.
 */
package com.bridetra.metering.izar.miniui.update;

import java.util.Collection;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;

public class MapUpdateSource implements UpdateSource {

    private final Map<String, Object> source;

    public MapUpdateSource(Map<String, Object> source) {
        this.source = source;
    }

    @Override
    public void updateString(String keyName, Consumer<String> onUpdate) {

        // An absent key and a null value both skip the callback. Any other value is passed on as
        // its toString.
        Optional.ofNullable(source.get(keyName))
                .map(Object::toString)
                .ifPresent(onUpdate);

    }

    @Override
    public void updateLong(String keyName, Consumer<Long> onUpdate) {

        // A numeric string such as "42" yields 42L. Text like "12x" makes Long.valueOf throw
        // NumberFormatException.
        updateString(keyName, s -> onUpdate.accept(Long.valueOf(s)));

    }

    @Override
    public void updateBoolean(String keyName, Consumer<Boolean> onUpdate) {

        // Only "true", in any letter case, gives true. "yes" gives false.
        updateString(keyName, s -> onUpdate.accept(Boolean.valueOf(s)));

    }

    @Override
    @SuppressWarnings("unchecked")
    public void updateStringCollection(String id, Consumer<Collection<String>> onUpdate) {

        final Object o = source.get(id);

        if (o != null) {
            // The value must already be a collection. Its element types are not checked.
            onUpdate.accept((Collection<String>) o);
        }

    }

}
