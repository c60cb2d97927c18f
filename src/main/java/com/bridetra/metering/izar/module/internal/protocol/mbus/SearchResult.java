package com.bridetra.metering.izar.module.internal.protocol.mbus;

import com.bridetra.metering.izar.module.common.api.v1r0.common.Identifiable;
import com.bridetra.metering.izar.module.internal.readout.address.mbus.MbusMeterAddress;

/**
 * Holds an MBUS secondary address and assigns a {@link FoundType} to the address. The latter contains the result REQ_Search. 
 * 
 *
 */
public class SearchResult {
	
	private final MbusMeterAddress sid;
	private final FoundType type;

	/**
	 * Any Identifiable that is not an MbusMeterAddress leaves the address null, so
	 * getMbusMeterAddress may return null.
	 */
	public SearchResult( final Identifiable id, final FoundType type ) {
		if ( id instanceof MbusMeterAddress ) {
			this.sid = (MbusMeterAddress)id;
		} else {
			sid = null;
		}
		this.type = type;
	}
	
	public SearchResult( final MbusMeterAddress id, final FoundType type ) {
		this.sid = id;
		this.type = type;
	}

	public MbusMeterAddress getMbusMeterAddress() {
		return sid;
	}

	public FoundType getType() {
		return type;
	}

}
