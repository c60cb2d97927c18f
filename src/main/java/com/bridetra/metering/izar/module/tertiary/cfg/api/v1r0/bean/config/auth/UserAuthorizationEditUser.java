/*
 * Carries permissions for editing users: a capacity count and lists of offered profiles as
 * EnumUserProfile, authentication methods as EnumAuthMethod, and scopes as Option objects. Setters
 * and getters pass list references through unchanged; only the copy constructor builds new lists.
 */
package com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.auth;

import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.Option;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

/**
 * Configuration Authorization : User
 *
 */

@Keep
public class UserAuthorizationEditUser implements Serializable 
{
	/** Serial UID. */
	private static final long serialVersionUID = 1965351966271160354L;

	/** Add roles */
	private int capacity ;

	/** Available profiles */
	private List<EnumUserProfile> roles ;

	/** Available authentication types : */
	private List<EnumAuthMethod> authTypes ;

	/** Available scopes : */
	private List<Option> scopes ;
	
	public void setAuthTypes(List<EnumAuthMethod> authTypes) {
		this.authTypes = authTypes;
	}

	public void setCapacity(int capacity) {
		this.capacity = capacity;
	}

	public void setRoles(List<EnumUserProfile> roles) {
		this.roles = roles;
	}

	public void setScopes(List<Option> scopes) {
		this.scopes = scopes;
	}
	
	/**
	 * Default constructor
	 */
	public UserAuthorizationEditUser( )
	{
		super( ) ;
	}	

	/** @return the capacity */
	public int getCapacity( )
	{
		return this.capacity ;
	}

	/** @return the roles */
	public List<EnumUserProfile> getRoles( )
	{
		return this.roles ;
	}

	/** @return the authTypes */
	public List<EnumAuthMethod> getAuthTypes( )
	{
		return this.authTypes ;
	}

	/** @return the scopes */
	public List<Option> getScopes( )
	{
		return this.scopes ;
	}

	/**
	 * Copy constructor
	 * 
	 * @param ori original object
	 */
	public UserAuthorizationEditUser( UserAuthorizationEditUser ori )
	{
		super( ) ;
		
		// A null source leaves capacity 0 and all three lists null.
		if( ori != null )
		{
			this.capacity = ori.capacity ;
			if( ori.roles != null )
			{
				this.roles = new LinkedList< EnumUserProfile >( ori.roles ) ;
			}
			if( ori.authTypes != null )
			{
				this.authTypes = new LinkedList< EnumAuthMethod >( ori.authTypes ) ;
			}
			// Copying is shallow: the new scopes list is separate, but its Option elements are the
			// same objects as in the source, so a change made to one Option shows in both
			// instances.
			if( ori.scopes != null )
			{
				this.scopes = new LinkedList< Option >( ori.scopes ) ;
			}
		}
	}
}
