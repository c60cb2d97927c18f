/*
 * Stores one step's session values in two concurrent maps, Strings in one and all other objects in
 * the other, and answers typed lookups that check the String map first. StepStack builds merged
 * views by copying several sessions into a fresh one with addAll, so later sessions override
 * earlier ones key by key. Looking up an absent key yields null, while a present value of the
 * wrong type throws ClassCastException after logging.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

final class Session implements ISessionWritable {
    private static final Logger LOG = LoggerFactory.getLogger(Session.class);

    /**
     * String values live here, and setObject routes every String value here as well, so getObject
     * finds them before anything in the object map.
     */
    private final Map<String, String> variables = new ConcurrentHashMap<>();
    private final Map<String, Object> objects = new ConcurrentHashMap<>();

    /**
     * Reads only the String map; if the key is absent there but holds a non-String object, it
     * throws ClassCastException naming the stored class instead of returning null.
     */
    public String get(String key) {
        String result = variables.get(key);
        if (result == null && objects.containsKey(key)) {
            throw new ClassCastException("Requested String.class but was: " + objects.get(key).getClass().getName());
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getObject(String key, final Class<T> clazz) {
        Object result;
        if (variables.containsKey(key)) {
            result = variables.get(key);
        } else {
            result = objects.get(key);
        }

        try {
            // Class.cast serves only as a type check; for an absent key result is null, which
            // casts without error, so the method returns null.
            clazz.cast(result);
        } catch (ClassCastException e) {
            LOG.error("unamble to cast into {}", clazz.getName(), e);
            throw e;
        }

        return (T) result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getObjectOrDefault(String key, T object) {
        T result;
        // With a null default no target class is known, so only the object map is read and the
        // unchecked cast is not verified at this point.
        if (object == null) {
            try {
                result = (T) objects.getOrDefault(key, null);
            } catch (ClassCastException e) {
                LOG.error("Cannor parse object to (T).", e);
                throw e;
            }
        } else {
            // The default's runtime class drives the check: with default Integer 5, a key holding
            // String "x" throws, while an absent key returns 5.
            result = getObject(key, (Class<T>) object.getClass());

            if (result == null) {
                result = object;
            }

            try {
                object.getClass().cast(result);
            } catch (ClassCastException e) {
                LOG.error("unable to cast into {}", object.getClass().getName(), e);
                throw e;
            }
        }
        return result;
    }

    public String getOrDefault(String key, String val) {
        String ret = get(key);
        if (ret == null) {
            ret = val;
        }
        return ret;
    }

    @Override
    public boolean isSet(String key) {
        return variables.containsKey(key) || objects.containsKey(key);
    }

    @Override
    public void clear() {
        variables.clear();
        objects.clear();
    }

    public void set(String key, String value) {
        // Skips the put when key or value is null or empty, so this method never removes an entry.
        if (StringUtils.isNotEmpty(key) && StringUtils.isNotEmpty(value)) {
            variables.put(key, value);
        }
    }

    @Override
    public <T> void setObject(String key, T value) {
        // Null or empty keys are ignored; a null value removes the key from both maps, as
        // ConcurrentHashMap rejects null values.
        if (StringUtils.isNotEmpty(key)) {
            if (value instanceof String) { // service calls can return String object as well so handle
                // them as variables...
                variables.put(key, (String) value);
            } else if (value == null) {
                // Both maps are cleared here, so no String under the same key remains.
                variables.remove(key);
                objects.remove(key);
            } else {
                objects.put(key, value);
            }
        }
    }

    @Override
    public void unSet(String key) {
        // The object map is touched only when the String map held no entry for the key.
        if (variables.remove(key) == null) {
            objects.remove(key);
        }
    }

    /**
     * Insert all existing from and overwriting variables with 'from'
     *
     * @param from sessions to copy from
     */
    public void addAll(final Session... from) {
        Session fromSession;
        // Sources are merged map by map in argument order, so for a duplicate key the last session
        // passed wins.
        for (int i = 0; i < from.length; i++) {
            fromSession = from[i];
            variables.putAll(fromSession.variables);
            objects.putAll(fromSession.objects);
        }
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Hash code and equality both rest on the contents of the two maps, which keeps them
        // consistent with each other.
        result = prime * result + objects.hashCode();
        result = prime * result + variables.hashCode();
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        Session other = (Session) obj;
        if (!objects.equals(other.objects)) {
            return false;
        }
        return variables.equals(other.variables);
    }
}
