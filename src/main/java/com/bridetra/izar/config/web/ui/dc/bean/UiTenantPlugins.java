/*
 * Lists a tenant's plugins with the uid of the default plugin, and turns the whole bean into a
 * Gson JSON tree through toJSon.
 */
package com.bridetra.izar.config.web.ui.dc.bean;

import com.bridetra.izar.config.web.ui.common.bean.IJsonSerializable;
import com.bridetra.metering.izar.obfuscation.Keep;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import java.util.LinkedList;
import java.util.List;

/**
 * Plugins bean.
 *
 */
@Keep
public class UiTenantPlugins implements IJsonSerializable {

    private String defaultPlugin;

    /**
     * Final and created empty by each constructor; calling code adds entries through getPlugins,
     * which returns this same list.
     */
    private final List<UiTenantPlugin> plugins;

    public void setDefaultPlugin(String v) {
        defaultPlugin = v;
    }

    public UiTenantPlugins() {

        plugins = new LinkedList<UiTenantPlugin>();
    }

    public UiTenantPlugins(String iDefaultPluginUid) {

        plugins = new LinkedList<UiTenantPlugin>();
        defaultPlugin = iDefaultPluginUid;
    }

    public String getDefaultPlugin() {
        return defaultPlugin;
    }

    public List<UiTenantPlugin> getPlugins() {
        return plugins;
    }

    @Override
    public JsonElement toJSon() {
        // Gson reads the fields by reflection, and because serializeNulls is not set, a null
        // defaultPlugin is left out of the tree.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").create();
        return gson.toJsonTree(this);
    }

}
