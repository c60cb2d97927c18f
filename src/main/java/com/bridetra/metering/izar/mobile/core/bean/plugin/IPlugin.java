package com.bridetra.metering.izar.mobile.core.bean.plugin;

import java.io.IOException;

/**
 * Listener type shares the status enum T, so listeners receive the same values that getStatus
 * returns.
 */
public interface IPlugin<T extends Enum<T>, U extends IPluginListener<T>> {

	/**
	 * @return unique identifier for this plugin
	 */
	String getName();

	/**
	 * @return the current status of this plugin
	 */
	T getStatus();

	/**
	 * List of statuses of this plugin that are meant to be displayed.
	 */
    T[] getDisplayableStatus();
	
	/**
	 * Register a listener to the plugin in order to receive status changed events.
	 * 
	 * @param listener listener to register
	 */
	void addListener(U listener);

    /**
     * Initializes Plugin
     */
    void init()
        throws IOException;
}
