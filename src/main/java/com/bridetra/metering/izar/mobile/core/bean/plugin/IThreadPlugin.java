package com.bridetra.metering.izar.mobile.core.bean.plugin;

/**
 * Plugin starting on its own thread
 */
public interface IThreadPlugin extends IPlugin<EnumThreadStatus, IPluginListener<EnumThreadStatus>>, Runnable {

	/**
	 * Starts the worker thread
	 */
	void start();

	/**
	 * Stops the worker thread
	 */
	void stop();

	/**
	 * @return true if the thread is running, false otherwise
	 */
	boolean isRunning();
}
