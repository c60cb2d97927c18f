package com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.auth;

import com.bridetra.metering.izar.obfuscation.Keep;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

/**
 * Configuration Authorization - Import Service
 *
 */

@Keep
public class UserAuthorizationEditImports implements Serializable 
{
	/** Serial UID. */
	private static final long serialVersionUID = -655699937034353230L;

	/** Add data import instances */
	private int capacity ;
	
	/** connectorTypes : ftp, sftp, local ... */
	private List<String> connectorTypes ;

	/** connectivity_delaySec */
	private boolean delay ;

	/** allow encryption */
	private boolean encryption ;

	/** allow fallback connector */
	private boolean fallbackConnector ;
	
	/** allow retries */
	private boolean retries ;
	
	public void setCapacity(int capacity) {
		this.capacity = capacity;
	}

	/**
	 * Keeps the caller's list, not a copy. Edits made by the caller later show through here.
	 */
	public void setConnectorTypes(List<String> connectorTypes) {
		this.connectorTypes = connectorTypes;
	}

	public void setDelay(boolean delay) {
		this.delay = delay;
	}

	public void setEncryption(boolean encryption) {
		this.encryption = encryption;
	}

	public void setFallbackConnector(boolean fallbackConnector) {
		this.fallbackConnector = fallbackConnector;
	}

	public void setRetries(boolean retries) {
		this.retries = retries;
	}	
	/**
	 * Default constructor
	 */
	public UserAuthorizationEditImports( )
	{
		super( ) ;
	}
	
	/** @return the capacity */
	public int getCapacity( )
	{
		return this.capacity ;
	}

	/** @return the fallbackConnector */
	public boolean isFallbackConnector( )
	{
		return this.fallbackConnector ;
	}

	/** @return the connectorTypes */
	public List<String> getConnectorTypes( )
	{
		return this.connectorTypes ;
	}

	/** @return the retries */
	public boolean isRetries( )
	{
		return this.retries ;
	}

	/** @return the delay */
	public boolean isDelay( )
	{
		return this.delay ;
	}

	/** @return the encryption */
	public boolean isEncryption( )
	{
		return this.encryption ;
	}

	/**
	 * Copy constructor
	 * 
	 * @param ori original object
	 */
	public UserAuthorizationEditImports( UserAuthorizationEditImports ori )
	{
		super( ) ;
		
		// A null source leaves every flag false, capacity 0 and the connector list null.
		if( ori != null )
		{
			this.capacity = ori.capacity ;
			if( ori.connectorTypes != null )
			{
				// The copy gets its own list, so edits on one object do not change the other. A
				// null list is kept as null.
				this.connectorTypes = new LinkedList< String >( ori.connectorTypes ) ;
			}
			this.delay = ori.delay ;
			this.encryption = ori.encryption ;
			this.fallbackConnector = ori.fallbackConnector ;
			this.retries = ori.retries ;
		}
	}
}
