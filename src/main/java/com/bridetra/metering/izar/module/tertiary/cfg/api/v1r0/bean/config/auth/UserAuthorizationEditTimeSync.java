package com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.auth;

import com.bridetra.metering.izar.obfuscation.Keep;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

/**
 * Configuration Authorization - Time Sync
 *
 */

@Keep
public class UserAuthorizationEditTimeSync implements Serializable 
{
	/** Serial UID. */
	private static final long serialVersionUID = -8507412383671802989L;

	/** GNSS time synchronization : Enabled / Disabled */
	private boolean gnssTimeSync ;
	
	/** NTP keys types : MD5, AES, HMAC */
	private List<String> keyTypes ;

	/** NTP versions : v1,v2,v3,v4  */
	private List<String> versions ;

	public void setGnssTimeSync(boolean gnssTimeSync) {
		this.gnssTimeSync = gnssTimeSync;
	}

	/**
	 * Stores the caller's list directly, without copying.
	 */
	public void setKeyTypes(List<String> keyTypes) {
		this.keyTypes = keyTypes;
	}

	public void setVersions(List<String> versions) {
		this.versions = versions;
	}
	
	/**
	 * Default constructor
	 */
	public UserAuthorizationEditTimeSync( )
	{
		super( ) ;
	}	
	
	/** @return the versions */
	public List<String> getVersions( )
	{
		return this.versions ;
	}

	/** @return the keyTypes */
	public List<String> getKeyTypes( )
	{
		return this.keyTypes ;
	}

	/** @return the gnssTimeSync */
	public boolean isGnssTimeSync( )
	{
		return this.gnssTimeSync ;
	}

	/**
	 * Copy constructor
	 * 
	 * @param ori original object
	 */
	public UserAuthorizationEditTimeSync( UserAuthorizationEditTimeSync ori )
	{
		super( ) ;
		
		// A null source leaves GNSS sync false and both lists null.
		if( ori != null )
		{
			this.gnssTimeSync = ori.gnssTimeSync ;
			if( ori.keyTypes != null )
			{
				// Each list is copied into a new one only when present. The strings are shared,
				// the lists are not.
				this.keyTypes = new LinkedList< String >( ori.keyTypes ) ;
			}
			if( ori.versions != null )
			{
				this.versions = new LinkedList< String >( ori.versions ) ;
			}
		}
	}
}
