package com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.auth;

import com.bridetra.metering.izar.obfuscation.Keep;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

/**
 * Configuration Authorization - G5
 *
 */

@Keep
public class UserAuthorizationEditG5 implements Serializable 
{
	/** Serial UID. */
	private static final long serialVersionUID = -5868405732945853994L;

	/** Authentication types */
	private List<EnumAuthMethod> authTypes ;

	/** Add G5 instances */
	private int capacity ;

	public void setAuthTypes(List<EnumAuthMethod> authTypes) {
		this.authTypes = authTypes;
	}

	public void setCapacity(int capacity) {
		this.capacity = capacity;
	}
	
	/**
	 * Default constructor
	 */
	public UserAuthorizationEditG5( )
	{
		super( ) ;
	}

	/** @return the capacity */
	public int getCapacity( )
	{
		return this.capacity ;
	}

	/** @return the authTypes */
	public List<EnumAuthMethod> getAuthTypes( )
	{
		return this.authTypes ;
	}

	/**
	 * Copy constructor
	 * 
	 * @param g5 original object
	 */
	public UserAuthorizationEditG5( UserAuthorizationEditG5 g5 )
	{
		super( ) ;
		
		// A null source yields null auth types and capacity 0.
		if( g5 != null )
		{
			if( g5.authTypes != null )
			{
				// The copy owns its own list. A null list stays null.
				this.authTypes = new LinkedList< EnumAuthMethod >( g5.authTypes ) ;
			}
			this.capacity = g5.capacity ;
		}
	}
	

}
