/*
 * Builds and reads the request for the data-import capability description. The request has no
 * fields. Encoding nests an empty GET_DATA_IMPORTS_DESC in the data-import, scheduling and message
 * choices, decoding reads it back along that path, and mapping from ASN.1 has nothing to copy. The
 * answer is decoded by FtpControlImportsDescResponseTelegram, which reads retry, delay,
 * compression, encryption and connection-type support.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.scheduling.ftpdataimport;

import com.bridetra.metering.asn1.ti2.GET_DATA_IMPORTS_DESC;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType.SchedulingChoiceType;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType.SchedulingChoiceType.Data_importChoiceType;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

import org.bn.coders.IASN1PreparedElement;

public final class FtpControlImportsDescGetTelegram extends AbstractTertiaryRequestTelegram<GET_DATA_IMPORTS_DESC> {

	@Override
	public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram() {
		// A new response object is returned on each call, so each exchange decodes into its own
		// capability flags.
		return new FtpControlImportsDescResponseTelegram();
	}

	@Override
	public int getType() {
		// Returns 0, the same type code as FtpControlImportsGetTelegram.
		return 0;
	}

	@Override
	public Class<GET_DATA_IMPORTS_DESC> getMessageType() {
		return GET_DATA_IMPORTS_DESC.class;
	}

	@Override
	protected GET_DATA_IMPORTS_DESC performExtractFromAsn1(PDU message) {
		return message.getMessage().getScheduling().getData_import()
				.getGet_data_imports_desc();
	}

	@Override
	protected void performMappingFromAsn1(GET_DATA_IMPORTS_DESC message) {
	}

	@Override
	protected void performMappingToAsn1(PDU message) {
		// outer PDU choice
		MessageChoiceType msgChoiceType = new MessageChoiceType();
		// scheduling choice
		SchedulingChoiceType schedulingChoice = new SchedulingChoiceType();
		// ftp choice
		Data_importChoiceType ftpChoiceType = new Data_importChoiceType();
		// get data imports desc asn1 
		ftpChoiceType.selectGet_data_imports_desc(new GET_DATA_IMPORTS_DESC());
		// The inner choice is selected before it is passed outward, and the result mirrors the
		// path that performExtractFromAsn1 reads.
		schedulingChoice.selectData_import(ftpChoiceType);
		msgChoiceType.selectScheduling(schedulingChoice);
		message.setMessage(msgChoiceType);
	}
	
}
