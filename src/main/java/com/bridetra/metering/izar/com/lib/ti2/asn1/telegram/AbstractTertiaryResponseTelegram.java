package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram;

import com.bridetra.metering.asn1.ti2.STREAM_INFO;

import java.util.Arrays;

import org.bn.coders.IASN1PreparedElement;

import thirdparty.org.apache.commons.lang3.BooleanUtils;

/**
 * The abstract implementation of a response telegram.
 *
 * @param <T> The asn1 message type the telegram use.
 */
@SuppressWarnings("java:S1610")
public abstract class AbstractTertiaryResponseTelegram<T extends IASN1PreparedElement>
	extends AbstractTertiaryTelegram<T> {

	@Override
	public final int getType() {
		// Type 2 marks a response, and it is final so subclasses cannot change it.
		return 2;
	}

	/**
	 * This method returns if this response message is an answer to the request message.
	 *
	 * @return True if the request message matches this response; otherwise false.
	 */
	public final boolean isExpectedTelegram() {
		// Before read() the read id is null, so this only holds if getMessageId() is also null.
		return Arrays.equals(super.getReadMessageId(), getMessageId());
	}

	/**
	 * This method returns if this response code is a negative acknowledge.
	 *
	 * @return True if this response is a nack; otherwise false.
	 */
	public boolean isNackTelegram() {
		return false;
	}

	/**
	 * This method returns if this response is an acknowledge.
	 *
	 * @return True if this response message is an acknowledge; otherwise false.
	 */
	public boolean isAckTelegram() {
		return false;
	}

	@Override
	public final boolean isStreamTelegram() {
		return getStreamInfo() != null;
	}

	@Override
	public final boolean isLastPackageInStream() {
		STREAM_INFO streamInfo = getStreamInfo();

		// A telegram without stream info counts as its own last package. A null last_package flag
		// counts as not last.
		return streamInfo == null || BooleanUtils.isTrue(streamInfo.getLast_package());
	}

	@Override
	public long getStreamPackageNumber() {
		return -1;
	}

	/**
	 * This method returns the stream info.
	 *
	 * @return The stream info or null.
	 */
	public STREAM_INFO getStreamInfo() {
		return null;
	}

}
