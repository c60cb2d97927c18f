/*
 * Carries permissions for editing log settings: on/off flags for the application, export, G5
 * tertiary, primary and web UI log levels, a flag for a remote log server, and the list of log
 * level names on offer. Setters fill it, the is-getters and getLogLevels read it back, and the
 * copy constructor duplicates another instance with its own list.
 */
package com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.auth;

import com.bridetra.metering.izar.obfuscation.Keep;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

/**
 * Configuration Authorization - Service Log
 *
 */

@Keep
public class UserAuthorizationEditLog implements Serializable 
{
	/** Serial UID. */
	private static final long serialVersionUID = -2916706723227377382L;

	/** LogLevelAppl */
	private boolean allowApplicationLogLevel ;

	/** LogLevelExport */
	private boolean allowExportLogLevel ;

	/** LogLevelG5 */
	private boolean allowG5TertiaryLogLevel ;

	/** LogLevelPrim */
	private boolean allowPrimaryLogLevel ;

	/** allow log server */
	private boolean allowRemoteLogServer ;

	/** LogLevelWeb */
	private boolean allowWebUiLogLevel ;

	/** Available log levels */
	private List<String> logLevels ;

	/**
	 * Setters store values unchecked; flags left unset stay false.
	 */
	public void setAllowApplicationLogLevel(boolean allowApplicationLogLevel) {
		this.allowApplicationLogLevel = allowApplicationLogLevel;
	}

	public void setAllowExportLogLevel(boolean allowExportLogLevel) {
		this.allowExportLogLevel = allowExportLogLevel;
	}

	public void setAllowG5TertiaryLogLevel(boolean allowG5TertiaryLogLevel) {
		this.allowG5TertiaryLogLevel = allowG5TertiaryLogLevel;
	}

	public void setAllowPrimaryLogLevel(boolean allowPrimaryLogLevel) {
		this.allowPrimaryLogLevel = allowPrimaryLogLevel;
	}

	public void setAllowRemoteLogServer(boolean allowRemoteLogServer) {
		this.allowRemoteLogServer = allowRemoteLogServer;
	}

	public void setAllowWebUiLogLevel(boolean allowWebUiLogLevel) {
		this.allowWebUiLogLevel = allowWebUiLogLevel;
	}

	/**
	 * The list reference is kept, not copied, so the caller and this object share it.
	 */
	public void setLogLevels(List<String> logLevels) {
		this.logLevels = logLevels;
	}
	
	/**
	 * Default constructor
	 */
	public UserAuthorizationEditLog( )
	{
		super( ) ;
	}	

	/** @return the logLevels */
	public List<String> getLogLevels( )
	{
		// Null when never set, or when copied from an instance whose list was null.
		return this.logLevels ;
	}

	/** @return the allowApplicationLogLevel */
	public boolean isAllowApplicationLogLevel( )
	{
		return this.allowApplicationLogLevel ;
	}

	/** @return the allowWebUiLogLevel */
	public boolean isAllowWebUiLogLevel( )
	{
		return this.allowWebUiLogLevel ;
	}

	/** @return the allowExportLogLevel */
	public boolean isAllowExportLogLevel( )
	{
		return this.allowExportLogLevel ;
	}

	/** @return the allowG5TertiaryLogLevel */
	public boolean isAllowG5TertiaryLogLevel( )
	{
		return this.allowG5TertiaryLogLevel ;
	}

	/** @return the allowPrimaryLogLevel */
	public boolean isAllowPrimaryLogLevel( )
	{
		return this.allowPrimaryLogLevel ;
	}

	/** @return the allowRemoteLogServer */
	public boolean isAllowRemoteLogServer( )
	{
		return this.allowRemoteLogServer ;
	}

	/**
	 * Copy constructor
	 * 
	 * @param ori original object
	 */
	public UserAuthorizationEditLog( UserAuthorizationEditLog ori )
	{
		super( ) ;
		
		// A null source gives six false flags and a null logLevels list.
		if( ori != null )
		{
			this.allowApplicationLogLevel = ori.allowApplicationLogLevel ;
			this.allowExportLogLevel = ori.allowExportLogLevel ;
			this.allowG5TertiaryLogLevel = ori.allowG5TertiaryLogLevel ;
			this.allowPrimaryLogLevel = ori.allowPrimaryLogLevel ;
			this.allowRemoteLogServer = ori.allowRemoteLogServer ;
			this.allowWebUiLogLevel = ori.allowWebUiLogLevel ;
			// A null list stays null; otherwise a new LinkedList with the same strings in the same
			// order is built. For example, a source list of three names yields a separate
			// three-element list, so adding to one later does not change the other.
			if( ori.logLevels != null )
			{
				this.logLevels = new LinkedList< String >( ori.logLevels ) ;
			}
		}
	}
}
