/*
 * Builds and reads the request that fetches the configured data-import list. The request is empty.
 * Encoding nests a bare GET_DATA_IMPORTS in the data-import, scheduling and message choices, and
 * decoding pulls it back along the same path. The reply is FtpControlImportsResponseTelegram,
 * which copies the returned DATA_IMPORT_LIST_ITEM entries into its list and exposes them by
 * position.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.scheduling.ftpdataimport;

import com.bridetra.metering.asn1.ti2.GET_DATA_IMPORTS;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType.SchedulingChoiceType;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType.SchedulingChoiceType.Data_importChoiceType;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

import org.bn.coders.IASN1PreparedElement;

public final class FtpControlImportsGetTelegram extends AbstractTertiaryRequestTelegram<GET_DATA_IMPORTS> {

	@Override
	public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram() {
		// Returns a new response on each call, and that response replaces its item list with the
		// decoded entries.
		return new FtpControlImportsResponseTelegram();
	}

	@Override
	public int getType() {
		// Returns the same type code 0 as the description request; the two differ in
		// getMessageType and in the choice they select.
		return 0;
	}

	@Override
	public Class<GET_DATA_IMPORTS> getMessageType() {
		return GET_DATA_IMPORTS.class;
	}

	@Override
	protected GET_DATA_IMPORTS performExtractFromAsn1(final PDU message) {
		// Expects the PDU to carry the scheduling and data-import choices, as performMappingToAsn1
		// builds them.
		return message.getMessage().getScheduling().getData_import()
				.getGet_data_imports();
	}

	@Override
	protected void performMappingFromAsn1(final GET_DATA_IMPORTS message) {
		// nothing to do
	}

	@Override
	protected void performMappingToAsn1(final PDU message) {
		// outer PDU choice
		final MessageChoiceType msgChoiceType = new MessageChoiceType();
		// scheduling choice
		final SchedulingChoiceType schedulingChoice = new SchedulingChoiceType();
		// ftp choice
		final Data_importChoiceType ftpChoiceType = new Data_importChoiceType();
		// get data imports asn1 
		ftpChoiceType.selectGet_data_imports(new GET_DATA_IMPORTS());
		schedulingChoice.selectData_import(ftpChoiceType);
		msgChoiceType.selectScheduling(schedulingChoice);
		message.setMessage(msgChoiceType);
	}

}
