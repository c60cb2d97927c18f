package com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.auth;

import com.bridetra.metering.izar.obfuscation.Keep;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

/**
 * Configuration Authorization - File Server
 *
 */

@Keep
public class UserAuthorizationEditFileSrv implements Serializable 
{
	/** Serial UID. */
	private static final long serialVersionUID = -3223079941167402224L;

	/** confidentiality_auth_current */
	private List<EnumAuthMethod> authTypes ;

	/** Add or remove fileServer instances */
	private int capacity ;

	/**
	 * Stores the given list as is, without copying it.
	 */
	public void setAuthTypes(List<EnumAuthMethod> authTypes) {
		this.authTypes = authTypes;
	}

	public void setCapacity(int capacity) {
		this.capacity = capacity;
	}
	
	/**
	 * Default constructor
	 */
	public UserAuthorizationEditFileSrv( )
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
	 * @param srv original object
	 */
	public UserAuthorizationEditFileSrv( UserAuthorizationEditFileSrv srv )
	{
		super( ) ;
		
		// A null source yields null auth types, not an empty list, and capacity 0.
		if( srv != null )
		{
			if( srv.authTypes != null )
			{
				// The new list is owned by the copy. The enum entries themselves are shared.
				this.authTypes = new LinkedList< EnumAuthMethod >( srv.authTypes ) ;
			}
			this.capacity = srv.capacity ;
		}
	}
}
