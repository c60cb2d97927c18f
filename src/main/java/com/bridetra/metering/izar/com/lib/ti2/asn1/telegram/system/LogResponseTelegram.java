package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.system;

import com.bridetra.metering.asn1.ti2.LOG_ENTRY;
import com.bridetra.metering.asn1.ti2.LOG_ENTRY_STREAM;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType.SystemChoiceType;
import com.bridetra.metering.asn1.ti2.RESP_LOG;
import com.bridetra.metering.asn1.ti2.STREAM_INFO;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

import java.util.Date;

/**
 * Providing access to telegram data relevant to the get log response telegram.<br>
 * Implementing the *response* to Get Telegram from Log Object (<code>RESP_LOG</code>).
 *
 */
public final class LogResponseTelegram extends AbstractTertiaryResponseTelegram<RESP_LOG> {
	/**
	 * Stream info, which is relevant providing information about a single telegram which is send in streaming chunks.
	 */
	private STREAM_INFO streamInfo;
	/**
	 * Log entry.
	 */
	private LOG_ENTRY entry;

	/**
	 * Constructor.
	 */
	public LogResponseTelegram() {
		// Both fields start as empty objects rather than null, so the getters return an object
		// before any response has been mapped.
		streamInfo = new STREAM_INFO();
		entry = new LOG_ENTRY();
	}

	@Override
	public STREAM_INFO getStreamInfo() {
		return streamInfo;
	}

	public void setStreamInfo(final STREAM_INFO streamInfo) {
		this.streamInfo = streamInfo;
	}

	public LOG_ENTRY getEntry() {
		return entry;
	}

	public void setEntry(final LOG_ENTRY entry) {
		this.entry = entry;
	}

	/**
	 * Get the package number of the current stream .
	 * 
	 * @return 1 based index number of the currently in process stream chunk.
	 */
	@Override
	public long getStreamPackageNumber() {
		// This reads the package counter from the current stream info, which is replaced each time
		// a response package is mapped.
		return this.streamInfo.getPackage_count().getValue();
	}

	public String getLogString() {
		StringBuilder buffer = new StringBuilder();
		// The timestamp is in seconds and Date expects milliseconds, so 1000 s becomes 1,000,000
		// ms. Date.toString then prints it in the JVM default time zone.
		buffer.append(new Date(entry.getTimestamp().getValue().getValue().longValue() * 1000L));
		// name() gives the enum constant name of the level, not its numeric value.
		buffer.append(", Level: ").append(entry.getLevel().getValue().name());
		buffer.append(", Domain: ").append(entry.getDomain().getValue());
		buffer.append(", Event: ").append(entry.getEvent().getValue());
		buffer.append(", Source: ").append(entry.getSource().getValue());
		buffer.append(", Message: ").append(entry.getMessage().getValue());

		return buffer.toString();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Class<RESP_LOG> getMessageType() {
		return RESP_LOG.class;
	}

	/**
	 * Extracts the {@link RESP_LOG} message.
	 * 
	 * @param message
	 *            the message to extract from
	 * 
	 * @return the extracted {@link RESP_LOG} message
	 */
	@Override
	protected RESP_LOG performExtractFromAsn1(PDU message) {
		return message.getMessage().getSystem().getResponse_log();
	}

	/**
	 * Performs mapping of the ASN.1 telegram to the instance variables relevant for the
	 * {@link LogResponseTelegram } of the initiative.
	 * 
	 * @param message
	 *            the telegram to map from.
	 */
	@Override
	protected void performMappingFromAsn1(RESP_LOG message) {
		// Both fields are replaced by the decoded stream info and entry, so values set before
		// mapping are not kept.
		this.streamInfo = message.getValue().getStreaming_information();
		this.entry = message.getValue().getData();
	}

	/**
	 * Performs mapping of the instance variables relevant for the {@link LogResponseTelegram} of the initiative to the
	 * ASN.1 telegram.
	 * 
	 * @param message
	 *            the telegram to map to.
	 */
	@Override
	protected void performMappingToAsn1(PDU message) {
		MessageChoiceType msgChoiceType = new MessageChoiceType();
		SystemChoiceType choice = new SystemChoiceType();
		RESP_LOG msg = new RESP_LOG();
		LOG_ENTRY_STREAM stream = new LOG_ENTRY_STREAM();
		// The stream info and entry are encoded as they are currently held. This method adds no
		// defaults of its own.
		stream.setStreaming_information(streamInfo);
		stream.setData(this.entry);
		msg.setValue(stream);
		choice.selectResponse_log(msg);
		msgChoiceType.selectSystem(choice);
		message.setMessage(msgChoiceType);
	}
}
