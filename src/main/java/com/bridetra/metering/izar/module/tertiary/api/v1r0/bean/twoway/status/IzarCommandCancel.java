package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway.status;

import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Wrapper used to request cancellation of a commanding transaction.
 */
@Keep
public class IzarCommandCancel extends IzarTransactionRelatedRequest {

	/**
	 * Force requests below specific threshold will be canceled.
	 */
	private boolean force = true;
	
	/**
	 * Constructor
	 * 
	 * @param transactionUuid UUID of the transaction
	 */
	public IzarCommandCancel(final String transactionUuid) {
		// Force starts as true, so a cancel forces unless setForce(false) is called.
		super(transactionUuid);
	}

	/**
	 * @return <tt>true</tt> to force canceling of settings applied to the device
	 * 	below specific threshold
	 */
	public boolean isForce() {
		return force;
	}

	/**
	 * @param force <tt>true</tt> to force canceling of settings applied to the device
	 * 	below specific threshold
	 */
	public void setForce(boolean force) {
		// False restricts cancellation to requests that do not need forcing.
		this.force = force;
	}
	
}
