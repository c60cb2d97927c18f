package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway.status;

import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Indicates acknowledgement reports are available for a transaction.
 */
@Keep
public class IzarCommandAcknowledgement extends IzarTransactionRelatedRequest {

	/**
	 * Constructor
	 * 
	 * @param transactionUuid UUID of the transaction
	 */
	public IzarCommandAcknowledgement(final String transactionUuid) {
		// Carries only the transaction UUID; the type alone marks it as an acknowledgement
		// request.
		super(transactionUuid);
	}
	
}
