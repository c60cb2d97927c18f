package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.system;

import com.bridetra.metering.asn1.ti2.BINARY_STREAM;
import com.bridetra.metering.asn1.ti2.BINARY_STRING;
import com.bridetra.metering.asn1.ti2.EXEC_SYS_FW_UPDATE;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType.SystemChoiceType;
import com.bridetra.metering.asn1.ti2.STREAM_INFO;
import com.bridetra.metering.asn1.ti2.UINT32;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.confirmation.AckTelegram;

import org.bn.coders.IASN1PreparedElement;

/**
 * Provides access to telegram data relevant to system firmware update Telegram.<br>
 * Implements the Exec Telegram for System Object (<code>EXEC_SYS_FW_UPDATE</code>).
 *
 */
public final class SystemFirmwareUpdateExecTelegram extends AbstractTertiaryRequestTelegram<EXEC_SYS_FW_UPDATE> {
	/**
	 * Stream info of this firmware package.
	 */
	private STREAM_INFO streamInfo;
	/**
	 * Firmware data carried by this package.
	 */
	private byte[] firmwareDataSegment;

	/**
	 * Constructor.
	 */
	public SystemFirmwareUpdateExecTelegram() {
		// The stream info must exist before the setters below run, because each of them writes
		// into it.
		streamInfo = new STREAM_INFO();
		// The defaults are not the last package, package number 0 and an empty data segment. The
		// total package count is left unset until setTotalPackageCount is called.
		setLastPackageInStream(false);
		setPackageCount(0);
		setFirmwareDataSegment(new byte[0]);
	}

	/**
	 * Get the firmwareDataSegment.
	 * 
	 * @return the firmwareDataSegment
	 */
	public byte[] getFirmwareDataSegment() {
		return firmwareDataSegment;
	}

	/**
	 * Set the firmwareDataSegment.
	 * 
	 * @param firmwareDataSegment
	 *            the firmwareDataSegment to set
	 */
	public void setFirmwareDataSegment(final byte[] firmwareDataSegment) {
		// The array is held by reference, so any change the caller makes to it afterwards is part
		// of what gets encoded.
		this.firmwareDataSegment = firmwareDataSegment;
	}

	/**
	 * The possible response of the meter to this telegram is {@link AckTelegram}
	 */
	@Override
	public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram() {
		return new AckTelegram();
	}

	@Override
	public int getType() {
		// This type value is shared with SystemRebootExecTelegram.
		return 4;
	}

	/**
	 * It's a streaming telegram.
	 * 
	 * @return {@code true}
	 */
	@Override
	public boolean isStreamTelegram() {
		return true;
	}

	/**
	 * Query, whether this is the last package of the streaming telegram.
	 * 
	 * @return {@code true} if this is the last package of the streaming telegram.
	 */
	@Override
	public boolean isLastPackageInStream() {
		// This is read from the stream info, which after decoding is the one taken from the
		// received message.
		return streamInfo.getLast_package();
	}

	/**
	 * Set whether this is the last package of a streaming telegram.
	 * 
	 * @param lastPackage
	 *            true/false
	 */
	public void setLastPackageInStream(final boolean lastPackage) {
		streamInfo.setLast_package(lastPackage);
	}

	/**
	 * Set this package's number in the sequence.
	 * 
	 * @param packageCount
	 *            the number of this package within the streaming telegram
	 */
	public void setPackageCount(final int packageCount) {
		// The int is widened to long before being wrapped in UINT32, so 3 becomes 3L.
		streamInfo.setPackage_count(new UINT32(Long.valueOf(packageCount)));
	}

	/**
	 * Set the total package count of the stream.
	 * 
	 * @param count
	 *            count to set.
	 * 
	 */
	public void setTotalPackageCount(final int count) {
		// The total is written into the same stream info as the package number, so both travel
		// with every package.
		streamInfo.setTotal_package_count(new UINT32(Long.valueOf(count)));
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Class<EXEC_SYS_FW_UPDATE> getMessageType() {
		return EXEC_SYS_FW_UPDATE.class;
	}

	/**
	 * Returns the {@link EXEC_SYS_FW_UPDATE} field of the passed {@link PDU}.
	 * 
	 * @return the contained {@link EXEC_SYS_FW_UPDATE} of the passed {@link PDU}
	 */
	@Override
	protected EXEC_SYS_FW_UPDATE performExtractFromAsn1(PDU message) {
		return message.getMessage().getSystem().getExec_system_firmware_update();
	}

	/**
	 * Performs mapping of the ASN.1 telegram to the instance variables relevant for the
	 * {@link SystemFirmwareUpdateExecTelegram} of the initiative.
	 * 
	 * @param message
	 *            the telegram to map from.
	 */
	@Override
	protected void performMappingFromAsn1(EXEC_SYS_FW_UPDATE message) {
		// Decoding replaces the stream info object, so later setter calls change the decoded one
		// rather than a fresh one.
		streamInfo = message.getValue().getStreaming_information();
		firmwareDataSegment = message.getValue().getData().getValue();
	}

	/**
	 * Performs mapping of the instance variables relevant for the {@link SystemFirmwareUpdateExecTelegram} of the
	 * initiative to the ASN.1 telegram.
	 * 
	 * @param message
	 *            the telegram to map to.
	 */
	@Override
	protected void performMappingToAsn1(PDU message) {
		// The ASN.1 representation of this specific telegram.
		MessageChoiceType msgChoiceType = new MessageChoiceType();
		SystemChoiceType choice = new SystemChoiceType();
		EXEC_SYS_FW_UPDATE msg = new EXEC_SYS_FW_UPDATE();
		BINARY_STREAM stream = new BINARY_STREAM();
		stream.setStreaming_information(streamInfo);
		// The current segment is wrapped into a BINARY_STRING only at encoding time. Each package
		// carries one segment together with its stream info.
		stream.setData(new BINARY_STRING(firmwareDataSegment));
		msg.setValue(stream);
		choice.selectExec_system_firmware_update(msg);
		msgChoiceType.selectSystem(choice);
		message.setMessage(msgChoiceType);
	}
}
