/*
 * Exercises parameter definitions against an InMemoryStorage: a key-mapped view of the storage, a
 * default filling an absent entry, a parameter mapped to another type, and a table parameter whose
 * entries are stored under the table name plus the entry key. Each test builds its own storage, so
 * none depends on another.
 */
package com.bridetra.metering.izar.parameters.parameter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.bridetra.metering.izar.parameters.KeyValueStorage;
import com.bridetra.metering.izar.parameters.Parameter;
import com.bridetra.metering.izar.parameters.SafeParameter;
import com.bridetra.metering.izar.parameters.storage.InMemoryStorage;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import org.junit.Test;

public class ParametersTest {

    @Test
    public void mappedKeysReachTheUnderlyingStorage() {
        final InMemoryStorage storage = new InMemoryStorage();
        // mapKey gives a view that rewrites every key before it reaches the storage, so "host"
        // lands under "plugin.host", and a load through the view rewrites the key the same way.
        final KeyValueStorage prefixed = storage.mapKey(key -> "plugin." + key);
        prefixed.store("host", "example.org");
        assertEquals(Optional.of("example.org"), storage.load("plugin.host"));
        assertEquals(Optional.of("example.org"), prefixed.load("host"));
    }

    @Test
    public void defaultValueFillsAMissingEntry() {
        final InMemoryStorage storage = new InMemoryStorage();
        final SafeParameter<Long> port = Parameters.longParameter("port").withDefaultValue(8080L);
        // Nothing is stored yet, so the default 8080 comes back; after 9090 is stored, the stored
        // value wins over the default.
        assertEquals(Long.valueOf(8080L), port.loadFrom(storage));
        port.storeTo(storage, 9090L);
        assertEquals(Long.valueOf(9090L), port.loadFrom(storage));
    }

    @Test
    public void mappedParameterConvertsBothWays() {
        final InMemoryStorage storage = new InMemoryStorage();
        final Parameter<String> text = Parameters.stringParameter("n");
        // String::valueOf writes 42 as "42" into the string parameter, and Integer::valueOf turns
        // "42" back into 42 on load.
        final Parameter<Integer> number = text.map(String::valueOf, Integer::valueOf);
        number.storeTo(storage, 42);
        assertEquals(Optional.of("42"), text.loadFrom(storage));
        assertEquals(Optional.of(42), number.loadFrom(storage));
    }

    @Test
    public void tableValuesAreMappedPerEntry() {
        final InMemoryStorage storage = new InMemoryStorage();
        final TableParameter<String, List<String>> lists = Parameters.dynamicStringListTableParameter("lists");
        final Table<String, List<String>> table = lists.loadFrom(storage);
        table.persist("a", Arrays.asList("x", "y"));
        // The list is stored as one value joined by commas under "lists.a".
        assertEquals(Optional.of("x,y"), storage.load("lists.a"));
        table.updateValueWith("a", list -> Arrays.asList("z"));
        assertEquals(Optional.of(Arrays.asList("z")), table.get("a"));
        assertFalse(table.get("b").isPresent());
    }
}
