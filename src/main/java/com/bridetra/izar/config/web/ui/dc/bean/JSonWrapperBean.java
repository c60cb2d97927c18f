/*
 * Wraps one bean of any type and turns it into a Gson JSON tree for the web UI. The bean is held
 * unchanged in a final field, and JSON null is returned when no bean was wrapped.
 */
package com.bridetra.izar.config.web.ui.dc.bean;

import com.bridetra.izar.config.web.ui.common.bean.IJsonSerializable;
import com.bridetra.metering.izar.obfuscation.Keep;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

/**
 * Wraps a bean of the configuration API so that the web UI can send it as JSON.
 *
 * @param <T> type of the wrapped bean
 */
@Keep
public class JSonWrapperBean<T> implements IJsonSerializable {

    private final T value;

    public JSonWrapperBean(final T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    /**
     * The wrapped bean itself is serialized; a null bean gives JSON null.
     */
    @Override
    public JsonElement toJSon() {
        if (value == null) {
            return JsonNull.INSTANCE;
        }
        // Gson serializes by the runtime class of value, since T is erased at run time. A fresh
        // Gson is built on every call and nothing is cached between calls.
        final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").create();
        return gson.toJsonTree(value);
    }
}
