package com.bridetra.metering.izar.mobile.ui.javafx.util;

import com.bridetra.metering.izar.mobile.ui.javafx.ui.IMobileApp;

import javafx.application.Application;
import javafx.application.HostServices;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Necessary to get HostServices and update to component in the JavaFx application.
 */
public final class HostServicesUtils implements IMobileApp.IHostServices {

	/**
	 * The Constant LOG.
	 */
	private static final Logger LOG = LoggerFactory.getLogger(HostServicesUtils.class);

	/**
	 * The singleton.
	 */
	public static final HostServicesUtils INSTANCE = new HostServicesUtils();

	/**
	 * The JavaFX application used to retrieve the {@link HostServices}.
	 */
	private Application application;

	/** Object used to determine the boolean flags. */
	private IMobileApp.IHostServices appLoader;

	/** Check if the application was updated. */
	private boolean wasUpdated;

	/**
	 * Sets the JavaFX application.
	 * 
	 * @param application The application.
	 */
	public void setApplication(final Application application) {
		this.application = application;
	}

	/**
	 * Assign the object to get specific loading and start parameter.
	 * 
	 * @param appLoader The launcher interface.
	 */
	public void setAppLoader(final IMobileApp.IHostServices appLoader) {
		this.appLoader = appLoader;
	}

	/**
	 * Was the application updated.
	 * 
	 * @return the wasUpdated
	 */
	public boolean isWasUpdated() {
		return wasUpdated;
	}

	/**
	 * Constructor.
	 */
	private HostServicesUtils() {
	}

	/**
	 * Gets the HostServices to get access to the application while starting.
	 * 
	 * @return the {@link HostServices}
	 */
	public HostServices getHostServices() {
		// Returns null until setApplication has been called.
		return this.application == null ? null : this.application.getHostServices();
	}

	@Override
	public boolean allowJavaVersionCheck() {
		// Without an appLoader every flag defaults to false except allowEmbeddedKeyboard, which
		// defaults to true.
		return this.appLoader == null ? false : this.appLoader.allowJavaVersionCheck();
	}
	
	@Override
	public boolean forceFullScreen() {
		return this.appLoader == null ? false : this.appLoader.forceFullScreen();
	}
	
	@Override
	public boolean allowUserLogin() {
		return this.appLoader == null ? false : this.appLoader.allowUserLogin();
	}

	@Override
	public boolean allowEmbeddedKeyboard() {
		return this.appLoader == null ? true : this.appLoader.allowEmbeddedKeyboard();
	}

	@Override
	public boolean allowComPortHandling() {
		return this.appLoader == null ? false : this.appLoader.allowComPortHandling();
	}

	/**
	 * To know if the application was updated.
	 * 
	 * @param wasUpdated the wasUpdated to set
	 */
	public void setWasUpdated(final boolean wasUpdated) {
		this.wasUpdated = wasUpdated;
		// Only a true value is logged; resetting to false is silent.
		if (wasUpdated) {
			LOG.info("The application was updated !");
		}
	}

}
