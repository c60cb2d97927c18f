package com.bridetra.metering.izar.plugin.api;

/**
 * Plugin object, allows plugins to cleanup their resources
 */
public interface Plugin extends AutoCloseable {

    /**
     * Closes plugin and releases its resources
     */
    @Override
    void close();

}
