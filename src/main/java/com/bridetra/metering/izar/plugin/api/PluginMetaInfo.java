/*
 * Holds a plugin's id, name, description and version, set once in the constructor and read back
 * through accessors. PluginFactory.info returns one of these.
 */
package com.bridetra.metering.izar.plugin.api;

/**
 * Immutable meta information about a plugin.
 *
 */
@SuppressWarnings("WeakerAccess")
public class PluginMetaInfo {

    protected final String id;
    protected final String pluginName;
    protected final String description;
    protected final String version;

    public PluginMetaInfo(String id, String pluginName, String description, String version) {
        this.id = id;
        this.pluginName = pluginName;
        this.description = description;
        this.version = version;
    }

    public String id() {
        return id;
    }

    public String pluginName() {
        return pluginName;
    }

    public String description() {
        return description;
    }

    public String version() {
        return version;
    }

    @Override
    public String toString() {
        // Prints only the id and name; the description and version are left out.
        return "PluginMetaInfo { id='" + id() + "', name='" + pluginName() + "' }";
    }
}
