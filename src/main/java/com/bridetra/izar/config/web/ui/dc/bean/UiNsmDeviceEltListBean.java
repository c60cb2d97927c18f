/*
 * Collects NsmDeviceElt entries in one list and serializes the whole bean through Gson, so the UI
 * receives an object holding a single devices array.
 */
package com.bridetra.izar.config.web.ui.dc.bean;

import com.bridetra.izar.config.web.ui.common.bean.IJsonSerializable;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.common.NsmDeviceElt;
import com.bridetra.metering.izar.obfuscation.Keep;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import java.util.LinkedList;
import java.util.List;

/**
 * List of the NSM devices of a data concentrator, as the web UI shows it.
 */
@Keep
public class UiNsmDeviceEltListBean implements IJsonSerializable {

    /**
     * Final. Callers fill it through the live list that getDevices returns.
     */
    private final List<NsmDeviceElt> devices = new LinkedList<>();

    public UiNsmDeviceEltListBean() {}

    public List<NsmDeviceElt> getDevices() {
        return devices;
    }

    @Override
    public JsonElement toJSon() {
        final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").create();
        // An empty list still yields {"devices":[]}, and Gson writes each element field by field.
        // The result reflects the list as it stands at the moment of the call.
        return gson.toJsonTree(this);
    }
}
