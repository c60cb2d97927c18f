/*
 * Keeps extra string properties as raw bytes in java.util.Properties text format and parses them
 * only on first access. load replaces the bytes and marks them for re-parsing. Getters go through
 * initGet and the put methods through initSet, both of which parse lazily. save writes the parsed
 * object back to bytes only when a put has changed it. The loaded and changed flags link these
 * steps.
 */
package com.bridetra.metering.izar.mobile.core.bean.tour.mp;

import izar.apache.commons.io.IOUtils;
import izar.apache.commons.io.output.ByteArrayOutputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.sql.Clob;
import java.sql.SQLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class AdditionalFields implements Serializable {

    private static final long serialVersionUID = 7078276087912778202L;

    private static final Logger LOG = LoggerFactory.getLogger(AdditionalFields.class);

    /**
     * Transient, so serialization carries only rawData and the two flags.
     */
    private transient Properties data;

    private byte[] rawData = null;

    private boolean changed;
    private boolean loaded;
    
    /**
     * Unlike initGet, this always creates a Properties object, even without raw data, so a put on
     * an empty instance has somewhere to write.
     */
    private void initSet() {
        // Set accessor
        if (!loaded) {
            data = new Properties();
            if ((rawData != null) && (rawData.length >= 1)) {
                try (ByteArrayInputStream is = new ByteArrayInputStream(rawData)) {
                    data.load(is);
                } catch (IOException e) {
                    LOG.error("Cannot load raw data: {}", rawData, e);
                }
            }
            loaded = true;
        }
    }

    /**
     * With no raw data, this leaves data null and loaded false. Readers then get an empty string,
     * null or an empty map.
     */
    private void initGet() {
        // Get accessor
        if (!loaded) {
            if ((rawData != null) && (rawData.length >= 1)) {
                data = new Properties();
                try (ByteArrayInputStream is = new ByteArrayInputStream(rawData)) {
                    data.load(is);
                } catch (IOException e) {
                    LOG.error("Cannot load raw data: {}", rawData, e);
                }
                loaded = true;
            }
        }
    }

    public String getStringValue(String key) {
        String result = "";
        if (StringUtils.isNotEmpty(key)) {
            initGet();
            if (data != null) {
                // A missing key gives an empty string; found values are trimmed.
                result = StringUtils.trimToEmpty(data.getProperty(key));
            }
        }
        return result;
    }

    public Object getValue(Object key) {
        Object result = null;
        if (key != null) {
            initGet();
            if (data != null) {
                Object val = data.get(key);
                if (val != null) {
                    result = StringUtils.trimToEmpty(val.toString());
                }
            }
        }
        return result;
    }

    public void put(Object key, Object value) {
        if ((key == null) || (value == null)) {
            return;
        }

        initSet();

        // Set data
        data.setProperty(key.toString(), StringUtils.trimToEmpty(value.toString()));
        changed = true;
    }

    /**
     * Save other value to a property with given key
     */
    public void put(String key, String value) {
        // Both key and value must be non-empty. With String arguments an empty value stores
        // nothing, whereas the Object overload would store an empty string.
        if (StringUtils.isNoneEmpty(key, value)) {
            initSet();
            data.setProperty(key, StringUtils.trimToEmpty(value));
            changed = true;
        }
    }

    public boolean isEmpty() {
        // A single byte of raw data also counts as empty.
        return rawData == null || rawData.length <= 1;
    }

    public String save() {
        // With no change since the last load or save, the existing raw text is returned without
        // being rewritten.
        if (changed) {
            try (ByteArrayOutputStream out = new ByteArrayOutputStream()) {
                data.store(out, null);
                rawData = out.toByteArray();
                changed = false;
                out.flush();
            } catch (Exception e) {
                LOG.error("Cannot store data to raw data.", e);
            }
        }
		return (rawData == null) ? "" : new String(rawData, StandardCharsets.UTF_8);
    }

    public void load(String raw) {
        // A null or empty string is ignored and the earlier raw data stays. Otherwise the next
        // access re-parses the new bytes.
        if ((raw != null) && (raw.length() >= 1)) {
            rawData = raw.getBytes(StandardCharsets.UTF_8);
            loaded = false;
        }
    }

    public void load(Clob clob) throws IOException, SQLException {
        if ((clob != null) && (clob.length() >= 1)) {
            // Reads the character large object through its ASCII stream, one byte per character.
            try (InputStream is = clob.getAsciiStream()) {
                rawData = IOUtils.toByteArray(is);
                loaded = false;
            }
        }
    }

    public Map<String, String> getAllValuesForPrefix(String prefix) {
        Map<String, String> result = new HashMap<>();
        String key;
        Object value;

        initGet();
        if ((data != null) && StringUtils.isNotEmpty(prefix)) {
            for (Map.Entry<Object, Object> elt : data.entrySet()) {
                key = elt.getKey().toString();
                // Matches the prefix anywhere in the key, not only at its start, so prefix a. also
                // selects ba.c.
                if (StringUtils.contains(key, prefix)) {
                    value = elt.getValue();
                    if (value != null) {
                        result.put(key, StringUtils.trimToEmpty(value.toString()));
                    }
                }
            }
        }
        return result;
    }

    public Map<String, String> getAllValues() {
        Map<String, String> result = new HashMap<>();
        String key;
        Object value;

        initGet();
        if (data != null) {
            for (Map.Entry<Object, Object> elt : data.entrySet()) {
                key = elt.getKey().toString();
                value = elt.getValue();
                if (value != null) {
                    result.put(key, StringUtils.trimToEmpty(value.toString()));
                }
            }
        }
        // Unlike getAllValuesForPrefix, the returned map cannot be modified.
        return Collections.unmodifiableMap(result);
    }

    public boolean isDataNull() {
        return data == null;
    }
}
