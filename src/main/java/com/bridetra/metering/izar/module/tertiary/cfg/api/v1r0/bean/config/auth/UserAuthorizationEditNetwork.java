package com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.auth;

import com.bridetra.metering.izar.obfuscation.Keep;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

/**
 * Configuration Authorization - Network
 *
 */

@Keep
public class UserAuthorizationEditNetwork implements Serializable 
{
	/** Serial UID. */
	private static final long serialVersionUID = 582845896315823715L;

	/** Apply changes to firewalls */
	private boolean allowFw ;
	
	/** Apply changes to jail services : (ex: ssh & snmp) */
	private boolean allowJailServices ;

	/** Apply changes to routes */
	private boolean allowRoutes ;

	/** Add or remove DNS instances */
	private int dnsCapacity ;

	/** Add or remove firewalls instances */
	private int fwCapacity ;

	/** Enable/disable ipV4 */
	private boolean ipv4 ;

	/** Enable/disable ipV6 */
	private boolean ipv6 ;

	/** Add or remove routes instances */
	private int routesCapacity ;
	
	/** LAN, MAN */
	private List<String> types ;

	public void setAllowFw(boolean allowFw) {
		this.allowFw = allowFw;
	}

	public void setAllowJailServices(boolean allowJailServices) {
		this.allowJailServices = allowJailServices;
	}

	public void setAllowRoutes(boolean allowRoutes) {
		this.allowRoutes = allowRoutes;
	}

	public void setDnsCapacity(int dnsCapacity) {
		this.dnsCapacity = dnsCapacity;
	}

	public void setFwCapacity(int fwCapacity) {
		this.fwCapacity = fwCapacity;
	}

	public void setIpv4(boolean ipv4) {
		this.ipv4 = ipv4;
	}

	public void setIpv6(boolean ipv6) {
		this.ipv6 = ipv6;
	}

	public void setRoutesCapacity(int routesCapacity) {
		this.routesCapacity = routesCapacity;
	}

	/**
	 * Keeps the caller's list itself, not a copy.
	 */
	public void setTypes(List<String> types) {
		this.types = types;
	}

	/**
	 * Default constructor
	 */
	public UserAuthorizationEditNetwork( )
	{
		super( ) ;
	}
	
	/** @return the types */
	public List<String> getTypes( )
	{
		return this.types ;
	}

	/** @return the ipv4 */
	public boolean isIpv4( )
	{
		return this.ipv4 ;
	}

	/** @return the ipv6 */
	public boolean isIpv6( )
	{
		return this.ipv6 ;
	}

	/** @return the allowRoutes */
	public boolean isAllowRoutes( )
	{
		return this.allowRoutes ;
	}

	/** @return the routesCapacity */
	public int getRoutesCapacity( )
	{
		return this.routesCapacity ;
	}

	/** @return the dnsCapacity */
	public int getDnsCapacity( )
	{
		return this.dnsCapacity ;
	}

	/** @return the allowFw */
	public boolean isAllowFw( )
	{
		return this.allowFw ;
	}

	/** @return the fwCapacity */
	public int getFwCapacity( )
	{
		return this.fwCapacity ;
	}

	/** @return the allowJailServices */
	public boolean isAllowJailServices( )
	{
		return this.allowJailServices ;
	}

	/**
	 * Copy constructor
	 * 
	 * @param ori original object
	 */
	public UserAuthorizationEditNetwork( UserAuthorizationEditNetwork ori )
	{
		super( ) ;
		
		// A null source leaves every flag false, every capacity 0 and the type list null.
		if( ori != null )
		{
			this.allowFw = ori.allowFw ;
			this.allowJailServices = ori.allowJailServices ;
			this.allowRoutes = ori.allowRoutes ;
			// Capacities are copied as they are, with no range check. A negative or zero value
			// passes through unchanged.
			this.dnsCapacity = ori.dnsCapacity ;
			this.fwCapacity = ori.fwCapacity ;
			this.ipv4 = ori.ipv4 ;
			this.ipv6 = ori.ipv6 ;
			this.routesCapacity = ori.routesCapacity ;
			if( ori.types != null )
			{
				// The copy gets its own list of the same entries. A null list is kept as null, not
				// turned into an empty one.
				this.types = new LinkedList< String >( ori.types ) ;
			}
		}
	}
}
