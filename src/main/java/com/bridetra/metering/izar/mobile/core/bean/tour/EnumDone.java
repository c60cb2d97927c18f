/*
 * Marks the reading state of a metering point, each constant carrying whether it counts as read.
 */
package com.bridetra.metering.izar.mobile.core.bean.tour;

/**
 * Reading state of a metering point.
 */
public enum EnumDone {

	NOT_DONE(false),
	SKIPPED(false),
	/**
	 * DONE and the three READ_ states count as read, READ_NOT_DECRYPTED included; NOT_DONE and
	 * SKIPPED do not.
	 */
	DONE(true),
	/** read; the telegram was transmitted in clear text */
	READ_CLEARTEXT(true),
	/** read; the telegram was ciphered and decrypted */
	READ_CIPHERED(true),
	/** read; the telegram is ciphered and could not be decrypted */
	READ_NOT_DECRYPTED(true);

	private final boolean done;

	EnumDone(final boolean done) {
		this.done = done;
	}

	/**
	 * @return true if the metering point was read
	 */
	public boolean isDone() {
		return this.done;
	}
}
