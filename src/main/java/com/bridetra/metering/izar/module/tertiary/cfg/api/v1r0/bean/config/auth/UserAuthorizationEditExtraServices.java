/*
 * Carries five on/off permissions for editing extra device settings: device lifetime, GNSS, LED
 * status, SSH and update configuration. Values come in through the setters or the copy constructor
 * and go out through the is-getters. All fields are primitive booleans, so a copy shares no state
 * with its source.
 */
package com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.auth;

import com.bridetra.metering.izar.obfuscation.Keep;

import java.io.Serializable;

/**
 * Configuration Authorization - Service
 *
 */

@Keep
public class UserAuthorizationEditExtraServices implements Serializable 
{
	/** Serial UID. */
	private static final long serialVersionUID = -1381519285207368322L;

	/** deviceLifetime */
	private boolean allowDeviceLifetimeConfig ;
	
	/** gnss */
	private boolean allowGnssConfig ;

	/** ledStatus */
	private boolean allowLedStatusConfig ;

	/** ssh */
	private boolean allowSshConfig ;

	/** update */
	private boolean allowUpdateConfig ;

	/**
	 * Each setter stores its flag as given; a new instance starts with every flag false.
	 */
	public void setAllowDeviceLifetimeConfig(boolean allowDeviceLifetimeConfig) {
		this.allowDeviceLifetimeConfig = allowDeviceLifetimeConfig;
	}

	public void setAllowGnssConfig(boolean allowGnssConfig) {
		this.allowGnssConfig = allowGnssConfig;
	}

	public void setAllowLedStatusConfig(boolean allowLedStatusConfig) {
		this.allowLedStatusConfig = allowLedStatusConfig;
	}

	public void setAllowSshConfig(boolean allowSshConfig) {
		this.allowSshConfig = allowSshConfig;
	}

	public void setAllowUpdateConfig(boolean allowUpdateConfig) {
		this.allowUpdateConfig = allowUpdateConfig;
	}
	
	/**
	 * Default constructor
	 */
	public UserAuthorizationEditExtraServices( )
	{
		super( ) ;
	}	

	/**
	 * @return the allowLedStatusConfig
	 */
	public boolean isAllowLedStatusConfig() {
		return allowLedStatusConfig;
	}

	/** @return the allowGnssConfig */
	public boolean isAllowGnssConfig( )
	{
		return this.allowGnssConfig ;
	}

	/** @return the allowDeviceLifetimeConfig */
	public boolean isAllowDeviceLifetimeConfig( )
	{
		return this.allowDeviceLifetimeConfig ;
	}

	/** @return the allowUpdateConfig */
	public boolean isAllowUpdateConfig( )
	{
		return this.allowUpdateConfig ;
	}

	/** @return the allowSshConfig */
	public boolean isAllowSshConfig( )
	{
		return this.allowSshConfig ;
	}

	/**
	 * Copy constructor
	 * 
	 * @param ori original object
	 */
	public UserAuthorizationEditExtraServices( UserAuthorizationEditExtraServices ori )
	{
		super( ) ;
		
		// A null source gives an instance with all five flags false, the same as the default
		// constructor.
		if( ori != null )
		{
			// Only primitives are copied, so later changes to either object do not affect the
			// other.
			this.allowDeviceLifetimeConfig = ori.allowDeviceLifetimeConfig ;
			this.allowGnssConfig = ori.allowGnssConfig ;
			this.allowLedStatusConfig = ori.allowLedStatusConfig;
			this.allowSshConfig = ori.allowSshConfig ;
			this.allowUpdateConfig = ori.allowUpdateConfig ;
		}	
	}
}
