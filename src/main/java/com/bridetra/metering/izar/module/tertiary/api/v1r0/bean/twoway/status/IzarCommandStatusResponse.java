package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway.status;

import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Wrapper returned when a single transaction was requested.
 */
@Keep
public class IzarCommandStatusResponse extends IzarTransactionRelatedRequest {

	/**
	 * Status of the execution
	 */
	private final IzarTransactionStatus status;
	
	/**
	 * Constructor
	 * 
	 * @param transactionUuid UUID of the transaction
	 * @param status Status of the execution
	 */
	public IzarCommandStatusResponse(final String transactionUuid, final IzarTransactionStatus status) {
		// Reuses the request base only to carry the UUID; a null status is accepted.
		super(transactionUuid);
		this.status = status;
	}
		
	/**
	 * @return Status of the execution
	 */
	public IzarTransactionStatus getStatus() {
		return status;
	}

}
