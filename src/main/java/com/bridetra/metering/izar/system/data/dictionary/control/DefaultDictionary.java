/*
 * Loads the default dictionary once and caches it in a static field. It then builds an
 * unmodifiable map from entry name to entry and caches that too. Later lookups reuse both and
 * never read the resource again.
 */
package com.bridetra.metering.izar.system.data.dictionary.control;

import com.bridetra.metering.izar.system.data.dictionary.entity.Dictionary;
import com.bridetra.metering.izar.system.data.dictionary.entity.Entry;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DefaultDictionary {

    private static final Logger LOGGER = LoggerFactory.getLogger(DefaultDictionary.class);

    private static Dictionary defaultDic;
    private static Map<String, Entry> entries;

    public static Dictionary getDefaultDictionary() throws IOException {
        if (defaultDic == null) {
            defaultDic = DictionaryReader.getDefaultDictionary();
        }
        return defaultDic;
    }

    /**
     * If reading fails, the warning is logged and an empty map is cached, so every later lookup
     * returns null and nothing is retried. When entries share a name, the map keeps the last one
     * listed.
     */
    public static Map<String, Entry> getDefaultDictionaryEntries() {
        if (entries == null) {
            Map<String, Entry> entriesByName = new HashMap<String, Entry>();
            try {
                Dictionary dic = getDefaultDictionary();
                for (Entry entry : dic.getEntries()) {
                    entriesByName.put(entry.getName(), entry);
                }
            } catch (IOException ex) {
                LOGGER.warn("Could not read default dictionary", ex);
            }
            entries = Collections.unmodifiableMap(entriesByName);
        }
        return entries;
    }

    /**
     * Returns null for a name the map does not hold.
     */
    public static Entry getDefaultDictionaryEntry(final String entryName) {
        return getDefaultDictionaryEntries().get(entryName);
    }

}
