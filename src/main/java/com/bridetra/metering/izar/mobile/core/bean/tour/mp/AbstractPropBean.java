/*
 * Holds string properties in a map and converts them to and from text with one key=value line per
 * entry. load, clear and setAll each replace the whole map and then call the subclass hook
 * postLoad, so subclasses can rebuild derived state from it. The allowLf flag decides whether line
 * feeds inside values are escaped as backslash-n on save and restored on load. The typed getters
 * read the same map and fall back to 0, a default or null instead of throwing.
 */
package com.bridetra.metering.izar.mobile.core.bean.tour.mp;

import izar.apache.commons.io.IOUtils;

import java.io.IOException;
import java.io.Reader;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;
import thirdparty.org.apache.commons.lang3.math.NumberUtils;

public abstract class AbstractPropBean implements Serializable {

    private static final long serialVersionUID = -1305758356664507067L;

    private static final Logger LOG = LoggerFactory.getLogger(AbstractPropBean.class);
    
    private boolean allowLf;
    
    /**
     * The map passed to the second constructor is stored as is, so the caller and this bean share
     * it.
     */
    private final Map<String, String> properties;
    
    public Map<String, String> getProperties() {
        return properties;
    }

    public boolean isAllowLf() {
        return allowLf;
    }

    public AbstractPropBean(boolean allowLf) {
        this(allowLf, new HashMap());
    }

    public AbstractPropBean(boolean allowLf, Map<String, String> properties) {
        this.allowLf = allowLf;
        this.properties = properties;
    }

    /**
     * The map is cleared before the copy, so passing this bean itself leaves it empty.
     */
    public final void setAll(AbstractPropBean abstractPropBean) {
        properties.clear();
        properties.putAll(abstractPropBean.properties);
        postLoad();
    }

    public final String save() {
        Set<java.util.Map.Entry<String, String>> entrySet = properties.entrySet();
        // Reserves about 200 characters per entry. Entry order follows the map, which is
        // unspecified for the default HashMap.
        StringBuilder builder = new StringBuilder(200 * entrySet.size());
        if (allowLf) {
            for (java.util.Map.Entry<String, String> elt : properties.entrySet()) {
                // Escaping keeps each entry on one line. For example, key k with value a, line
                // feed, b is written as k=a\nb with a literal backslash, and load turns that back
                // into a line feed.
                builder.append(elt.getKey()).append('=').append(elt.getValue().replace("\n", "\\n")).append('\n');
            }
        } else {
            for (java.util.Map.Entry<String, String> elt : properties.entrySet()) {
                builder.append(elt.getKey()).append('=').append(elt.getValue()).append('\n');
            }
        }
        return builder.toString();
    }
    
    public void clear() {
        properties.clear();
        postLoad();
    }

    public void load(Reader reader) throws IOException {
        // A null reader leaves the map untouched and skips postLoad.
        if (reader != null) {
            properties.clear();
            if (allowLf) {
                for (String line : IOUtils.readLines(reader)) {
                    int index = line.indexOf('=');
                    // Splits at the first '=', so a=b=c gives key a and value b=c. A line with no
                    // '=', or one starting with '=', is stored whole as a key with an empty value.
                    // A later duplicate key overwrites the earlier one.
                    if (index > 0) {
                        String key = line.substring(0, index);
                        // save wrote the line feeds of the value as a backslash followed by n.
                        String val = StringUtils.substring(line, index + 1).replace("\\n", "\n");
                        properties.put(key, val);
                    } else {
                        properties.put(line, "");
                    }
                }
            } else {
                for (String line : IOUtils.readLines(reader)) {
                    int index = line.indexOf('=');
                    if (index > 0) {
                        String key = line.substring(0, index);
                        String val = StringUtils.substring(line, index + 1);
                        properties.put(key, val);
                    } else {
                        properties.put(line, "");
                    }
                }
            }
            postLoad();
        }
    }
    
    /**
     * Runs after load, clear or setAll has replaced the map.
     */
    protected abstract void postLoad();
    
    public final String getAsString(String key) {
        return properties.get(key);
    }

    public final long getAsLong(String key) {
        long res = 0;
        String prop = properties.get(key);
        // isCreatable also accepts forms such as 1.5 or 0x1F, which parseLong rejects. Those reach
        // the catch and give 0, as does a missing key.
        if (NumberUtils.isCreatable(prop)) {
            try {
                res = Long.parseLong(properties.get(key));
            } catch (Exception ex) {
                res = 0;
                LOG.debug(ex.getMessage(), ex);
            }
        }
        return res;
    }

    public final long getAsLongDefaultIfNull(String key, long defaultValue) {
        long res = 0;
        try {
            String property = properties.get(key);
            // toLong returns defaultValue both for a missing key and for text that is not a whole
            // number, such as abc.
            res = NumberUtils.toLong(property, defaultValue);
        } catch (Exception ex) {
            res = 0;
            LOG.debug(ex.getMessage(), ex);
        }
        return res;
    }

    public final double getAsDouble(String key) {
        return getAsDouble(key, 0.0);
    }

    public final Double getAsDouble(String key, Double defaultValue) {
        Double res = defaultValue;
        try {
            String value = properties.get(key);
            // Accepts a decimal comma, so 3,5 reads as 3.5. A missing key makes valueOf throw; the
            // exception is caught and the default is kept.
            String escapedValue = StringUtils.replace(value, ",", ".");
            res = Double.valueOf(escapedValue);
        } catch (Exception ex) {
            LOG.debug(ex.getMessage(), ex);
        }
        return res;
    }
    
    protected final Double getAsNullAbleDouble(String key) {
        Double res = null;
        String value = properties.get(key);
        if (value != null) {
            String escapedValue = StringUtils.replace(value, ",", ".");
            try {
                res = Double.parseDouble(escapedValue);
            } catch (Exception ex) {
                LOG.debug(ex.getMessage(), ex);
            }
        }
        return res;
    }

    protected final Integer getAsNullAbleInteger(String key) {
        Integer res = null;
        try {
            String value = properties.get(key);
            if (value != null) {
                // The comma becomes a dot before parseInt, so 3,0 turns into 3.0, fails to parse
                // and yields null, the same as a missing key.
                String escapedValue = StringUtils.replace(value, ",", ".");
                res =  Integer.parseInt(escapedValue);
            }
        } catch (Exception ex) {
            // NOP
        }
        return res;
    }

    @Deprecated
    public void setAllowLf(boolean allowLf) {
        // Affects only later save and load calls; values already in the map are not changed.
        this.allowLf = allowLf;
    }
}
