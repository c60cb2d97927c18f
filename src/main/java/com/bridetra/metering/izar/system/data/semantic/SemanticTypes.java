package com.bridetra.metering.izar.system.data.semantic;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Class to handle type mapping
 * 
 * 
 * 
 */
public final class SemanticTypes {

    // used mapping tld-type <-> java-type
    // to be extended by type if necessary
    protected static final Map<String, Class<?>> TYPE_MAPPINGS = new HashMap<String, Class<?>>();
    
    /**
     * Returns the type mappings.
     * 
     * @return map of mappings {@code tld-type <-> java-type}.
     */
    public static Map<String, Class<?>> getTYPE_MAPPINGS() {
        // Mappings added through the returned map are seen by get and fromClass, because this is
        // the same map they read.
        return TYPE_MAPPINGS;
    }

    /**
     * Private constructor.
     */
    private SemanticTypes() {
        // nothing to do here
    }

    /**
     * Gets the type name for a class.
     * 
     * @param clazz
     *            the java class for which we like to get the type name of the tld
     * @return the type name for the class, or {@code null} if there is none
     */
    public static String fromClass(Class<?> clazz) {
        String key = null;
        Set<Map.Entry<String, Class<?>>> entrySet = TYPE_MAPPINGS.entrySet();
        for (Map.Entry<String, Class<?>> entry : entrySet) {
            // A linear scan that returns the first match in HashMap order. Since "bigdecimal" and
            // "numeric_aggregate" both map to BigDecimal, which name comes back for BigDecimal is
            // not fixed.
            if (entry.getValue().equals(clazz)) {
                key = entry.getKey();
                break;
            }
        }
        return key;
    }

    /**
     * Gets the corresponding java class for a type if it exists
     * 
     * @param type
     *            the type for which we like to get the java class
     * @return the class for a type
     */
    public static Class<?> get(String type) {
        // Returns null for any type name not in the table.
        return TYPE_MAPPINGS.get(type);
    }

    static {
        // used mappings tld-type <-> java-type
        // to be extended by type if necessary and mapping is supported
        TYPE_MAPPINGS.put("double", Double.class);
        TYPE_MAPPINGS.put("string", String.class);
        TYPE_MAPPINGS.put("long", Long.class);
        TYPE_MAPPINGS.put("integer", Integer.class);
        TYPE_MAPPINGS.put("boolean", Boolean.class);
        TYPE_MAPPINGS.put("bigdecimal", BigDecimal.class);
        // A second name for BigDecimal. Because of it, the class-to-name mapping is not
        // one-to-one.
        TYPE_MAPPINGS.put("numeric_aggregate", BigDecimal.class);
    }

}
