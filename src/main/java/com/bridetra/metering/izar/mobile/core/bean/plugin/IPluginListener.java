package com.bridetra.metering.izar.mobile.core.bean.plugin;

/**
 * Bound to the same enum type as the plugin's status.
 */
public interface IPluginListener<T extends Enum<T>> {

	/**
	 * This method is raised when the status of plugin has changed
	 * 
	 * @param status new status
	 */
	void onStatusChange(T status);

}
