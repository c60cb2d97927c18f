/*
 * Supplies values to named inputs through typed callbacks, one method per value type, with the
 * input's name as its key.
 */
package com.bridetra.metering.izar.miniui.update;

import java.util.Collection;
import java.util.function.Consumer;

public interface UpdateSource {

    void updateString(final String id, Consumer<String> callback);
    void updateBoolean(final String id, Consumer<Boolean> callback);
    void updateLong(final String id, Consumer<Long> callback);
    void updateStringCollection(final String id, Consumer<Collection<String>> callback);

}
