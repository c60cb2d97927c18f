/*
 * Carries permissions for editing SMTP settings: a capacity count and the allowed authentication
 * methods. Values are set one by one, or taken from another instance through the copy constructor.
 */
package com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.auth;

import com.bridetra.metering.izar.obfuscation.Keep;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

/**
 * Configuration Authorization - SMTP
 *
 */

@Keep
public class UserAuthorizationEditSmtp implements Serializable 
{
	/** Serial UID. */
	private static final long serialVersionUID = -3763869553056718291L;

	/** Authentication types : */
	private List<EnumAuthMethod> authTypes ;

	/** Add SMTP instances */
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
	public UserAuthorizationEditSmtp( )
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
	 * @param ori original object
	 */
	public UserAuthorizationEditSmtp( UserAuthorizationEditSmtp ori )
	{
		super( ) ;
		
		// With a null source the result keeps capacity 0 and a null authTypes list. Otherwise
		// authTypes gets its own LinkedList holding the same enum values, so later edits to either
		// list stay separate.
		if( ori != null )
		{
			if( ori.authTypes != null )
			{
				this.authTypes = new LinkedList< EnumAuthMethod >( ori.authTypes ) ;
			}
			this.capacity = ori.capacity ;
		}
	}
	

}
