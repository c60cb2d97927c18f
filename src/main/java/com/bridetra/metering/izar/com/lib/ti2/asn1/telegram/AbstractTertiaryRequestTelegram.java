package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram;

import org.bn.coders.IASN1PreparedElement;

/**
 * The abstract implementation of a request telegram.
 *
 * @param <T> The ASN1 message type the telegram use.
 */
@SuppressWarnings("java:S1610")
public abstract class AbstractTertiaryRequestTelegram<T extends IASN1PreparedElement>
	extends AbstractTertiaryTelegram<T> {

	/**
	 * A request defaults to a single non-stream telegram, with package number -1 and no
	 * last-package flag.
	 */
	@Override
	public boolean isStreamTelegram() {
		return false;
	}

	@Override
	public long getStreamPackageNumber() {
		return -1;
	}

	@Override
	public boolean isLastPackageInStream() {
		return false;
	}

	/**
	 * This method provide the expected response telegram to the request telegram.
	 *
	 * @return The expected response telegram.
	 */
	public abstract AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram();

}
