/*
 * Declares accessors for a selection key's name, context, unique key and stored arguments, plus a
 * double-underscore separator and a single-underscore argument separator.
 */
package com.bridetra.metering.izar.module.common.api.v1r0.bean;

import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.List;

@Keep
public interface ISelectionKey {

    public static final String SEPARATOR = "__";
    public static final char ARG_SEPARATOR = '_';

    /**
     * SELECTION KEY NAME
     */
    public String getName();

    /**
     * CONTEXT
     */
    public String getContext();

    /**
     * UNIQUE KEY
     */
    public String getKey();

    /**
     * KEY ARGS STORED
     */
    public List<String> getArgs();

}
