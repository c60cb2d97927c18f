/*
 * Carries edit permissions for data exports: a capacity count, on/off flags for compression, data
 * logging, delay, encryption, fallback connector and retries, and lists of allowed connector type
 * and export type names. Callers fill it through setters or copy another instance with the copy
 * constructor, and getters hand the stored values back. As a Serializable bean its fields make up
 * its serialized form.
 */
package com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.auth;

import com.bridetra.metering.izar.obfuscation.Keep;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

/**
 * Configuration Authorization - Service Export
 *
 */

@Keep
public class UserAuthorizationEditExports implements Serializable 
{
	/** Serial UID. */
	private static final long serialVersionUID = 6019316918055243654L;

	/** Add data export instances */
	private int capacity ;
	
	/** allow compression */
	private boolean compression ;
	
	/** connectorTypes : ftp, sftp, local ... */
	private List<String> connectorTypes ;
	
	/** confidentiality_applicative_currentConfig */
	private boolean dataLogging ;
	
	/** connectivity_delaySec */
	private boolean delay ;

	/** allow encryption */
	private boolean encryption ;

	/** Available export types : */
	private List<String> exportTypes ;

	/** allow fallback connector */
	private boolean fallbackConnector ;
	
	/** allow retries */
	private boolean retries ;
	
	/**
	 * Stored as given with no range check, so zero or negative values are kept as they are.
	 */
	public void setCapacity(int capacity) {
		this.capacity = capacity;
	}

	public void setCompression(boolean compression) {
		this.compression = compression;
	}

	/**
	 * Keeps the caller's list reference rather than a copy, so later changes the caller makes to
	 * that list show in this object and in getConnectorTypes.
	 */
	public void setConnectorTypes(List<String> connectorTypes) {
		this.connectorTypes = connectorTypes;
	}

	public void setDataLogging(boolean dataLogging) {
		this.dataLogging = dataLogging;
	}

	public void setDelay(boolean delay) {
		this.delay = delay;
	}

	public void setEncryption(boolean encryption) {
		this.encryption = encryption;
	}

	/**
	 * Same as connectorTypes: the reference is stored, not copied.
	 */
	public void setExportTypes(List<String> exportTypes) {
		this.exportTypes = exportTypes;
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
	public UserAuthorizationEditExports( )
	{
		super( ) ;
	}
	
	/** @return the capacity */
	public int getCapacity( )
	{
		return this.capacity ;
	}

	/** @return the exportTypes */
	public List<String> getExportTypes( )
	{
		// Returns the stored list itself; it is null when never set, or when copied from an
		// instance whose list was null.
		return this.exportTypes ;
	}

	/** @return the dataLogging */
	public boolean isDataLogging( )
	{
		return this.dataLogging ;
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

	/** @return the compression */
	public boolean isCompression( )
	{
		return this.compression ;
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
	public UserAuthorizationEditExports( UserAuthorizationEditExports ori )
	{
		super( ) ;
		
		// A null source leaves every field at its default: capacity 0, all six flags false and
		// both lists null.
		if( ori != null )
		{
			this.capacity = ori.capacity ;
			this.compression = ori.compression ;
			// Each list is copied into a new LinkedList so the two objects do not share it, though
			// the String elements are shared; a null list stays null rather than becoming empty.
			if( ori.connectorTypes != null )
			{
				this.connectorTypes = new LinkedList< String >( ori.connectorTypes ) ;
			}
			this.dataLogging = ori.dataLogging ;
			this.delay = ori.delay ;
			this.encryption = ori.encryption ;
			if( ori.exportTypes != null )
			{
				this.exportTypes = new LinkedList< String >( ori.exportTypes ) ;
			}
			this.fallbackConnector = ori.fallbackConnector ;
			this.retries = ori.retries ;
		}
	}
}
