package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway.status;

/**
 * Abstract wrapper carrying the transaction uuid
 */
public abstract class IzarTransactionRelatedRequest {

	/**
	 * UUID of the transaction
	 */
	private final String transactionUuid;
	
	/**
	 * Constructor
	 * 
	 * @param transactionUuid UUID of the transaction
	 */
	protected IzarTransactionRelatedRequest(final String transactionUuid) {
		// The UUID is immutable after construction and is not validated.
		this.transactionUuid = transactionUuid;
	}

	/**
	 * @return UUID of the transaction
	 */
	public String getTransactionUuid() {
		return transactionUuid;
	}
		
}
