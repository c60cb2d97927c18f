/*
 * Carries permissions for editing proxy settings: a capacity count, the allowed authentication
 * methods as EnumAuthMethod values, and the allowed proxy type names. Setters store the lists by
 * reference, while the copy constructor gives each copy its own lists.
 */
package com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.auth;

import com.bridetra.metering.izar.obfuscation.Keep;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

/**
 * Configuration Authorization - Proxy
 *
 */

@Keep
public class UserAuthorizationEditProxy implements Serializable 
{
	/** Serial UID. */
	private static final long serialVersionUID = -3763869553056718291L;

	/** Authentication types : */
	private List<EnumAuthMethod> authTypes ;

	/** Add authentication instances */
	private int capacity ;

	/** Available proxy types */
	private List<String> proxyTypes ;

	public void setAuthTypes(List<EnumAuthMethod> authTypes) {
		this.authTypes = authTypes;
	}

	public void setCapacity(int capacity) {
		this.capacity = capacity;
	}

	public void setProxyTypes(List<String> proxyTypes) {
		this.proxyTypes = proxyTypes;
	}
	
	/**
	 * Default constructor
	 */
	public UserAuthorizationEditProxy( )
	{
		super( ) ;
	}
	
	/** @return the capacity */
	public int getCapacity( )
	{
		return this.capacity ;
	}

	/** @return the proxyTypes */
	public List<String> getProxyTypes( )
	{
		return this.proxyTypes ;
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
	public UserAuthorizationEditProxy( UserAuthorizationEditProxy ori )
	{
		super( ) ;
		
		// A null source leaves capacity 0 and both lists null.
		if( ori != null )
		{
			// Each list is checked on its own, so a copy may hold one list and a null for the
			// other, matching its source.
			if( ori.authTypes != null )
			{
				this.authTypes = new LinkedList< EnumAuthMethod >( ori.authTypes ) ;
			}
			this.capacity = ori.capacity ;
			if( ori.proxyTypes != null )
			{
				this.proxyTypes = new LinkedList< String >( ori.proxyTypes ) ;
			}
		}
	}
	

}
