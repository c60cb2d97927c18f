/*
 * Builds and reads the scheduling request that clears data imports. The request carries no
 * payload. Encoding nests an empty CLEAR_DATA_IMPORTS in the data-import, scheduling and message
 * choices of the PDU, decoding walks that same path back out, and the expected reply is a plain
 * acknowledgement.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.scheduling.ftpdataimport;

import com.bridetra.metering.asn1.ti2.CLEAR_DATA_IMPORTS;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType.SchedulingChoiceType;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType.SchedulingChoiceType.Data_importChoiceType;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.confirmation.AckTelegram;

import org.bn.coders.IASN1PreparedElement;

public final class FtpControlImportsClearTelegram extends AbstractTertiaryRequestTelegram<CLEAR_DATA_IMPORTS> {

	@Override
	public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram() {
		return new AckTelegram();
	}

	@Override
	public int getType() {
		// Type code 3, which differs from the 0 of the two get requests and the 1 of the set
		// request.
		return 3;
	}

	@Override
	public Class<CLEAR_DATA_IMPORTS> getMessageType() {
		return CLEAR_DATA_IMPORTS.class;
	}

	@Override
	protected CLEAR_DATA_IMPORTS performExtractFromAsn1(PDU message) {
		// Assumes the PDU holds the scheduling and data-import choices, which is the exact path
		// performMappingToAsn1 builds.
		return message.getMessage().getScheduling().getData_import()
				.getClear_data_imports();
	}

	@Override
	protected void performMappingFromAsn1(CLEAR_DATA_IMPORTS message) {
	}

	@Override
	protected void performMappingToAsn1(PDU message) {
		// outer PDU choice
		MessageChoiceType msgChoiceType = new MessageChoiceType();
		// scheduling choice
		SchedulingChoiceType schedulingChoice = new SchedulingChoiceType();
		// ftp choice
		Data_importChoiceType ftpChoiceType = new Data_importChoiceType();
		// clear data imports 
		ftpChoiceType.selectClear_data_imports(new CLEAR_DATA_IMPORTS());
		// Choices are filled innermost first, so each outer choice receives an inner one that is
		// already selected.
		schedulingChoice.selectData_import(ftpChoiceType);
		msgChoiceType.selectScheduling(schedulingChoice);
		message.setMessage(msgChoiceType);
	}
	
}
