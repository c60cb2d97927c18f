package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway.status;

import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Wrapper used to request the status of a command transaction
 */
@Keep
public class IzarCommandStatusRequest extends IzarTransactionRelatedRequest {

	/**
	 * Constructor
	 * 
	 * @param transactionUuid UUID of the transaction
	 */
	public IzarCommandStatusRequest(final String transactionUuid) {
		// Carries only the transaction UUID whose status is requested.
		super(transactionUuid);
	}

}
