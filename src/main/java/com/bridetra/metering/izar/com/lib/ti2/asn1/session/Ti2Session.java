/*
 * Holds a session UUID and a transaction counter that is incremented or set under the instance
 * lock, so concurrent callers never receive the same id.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.session;

import lombok.Data;

/**
 * This Class Represents a Ti 2.0 Session.
 */
@Data
public final class Ti2Session {

	private String sessionUuid;

	private int lastTransactionId;

	public int getNextTransactionId() {
		synchronized (this) {
			// Incrementing before returning means a fresh session, starting at 0, hands out 1
			// first.
			lastTransactionId++;

			return lastTransactionId;
		}
	}

	public void setLastTransactionId(final int transactionId) {
		synchronized (this) {
			this.lastTransactionId = transactionId;
		}
	}

}
