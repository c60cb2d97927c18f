/*
 * Builds and parses the request that asks a device for its list of configured data exports. The
 * request body is empty, so encoding only selects the nested choices and decoding reads nothing.
 * The reply is expected as an FtpPackageExportsResponseTelegram.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.scheduling.ftpdataexport;

import com.bridetra.metering.asn1.ti2.GET_DATA_EXPORTS;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType.SchedulingChoiceType;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType.SchedulingChoiceType.Data_exportChoiceType;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

import org.bn.coders.IASN1PreparedElement;

public final class FtpPackageExportsGetTelegram extends AbstractTertiaryRequestTelegram<GET_DATA_EXPORTS>
{

	/**
	 * Returns a new response object on each call, so each request gets its own fresh item list to
	 * decode into.
	 */
	@Override
	public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram()
	{
		return new FtpPackageExportsResponseTelegram();
	}

	@Override
	public int getType()
	{
		// Fixed type code for this request; the set request uses 1.
		return 0;
	}

	@Override
	public Class<GET_DATA_EXPORTS> getMessageType()
	{
		return GET_DATA_EXPORTS.class;
	}

	@Override
	protected GET_DATA_EXPORTS performExtractFromAsn1(PDU message)
	{
		return message.getMessage().getScheduling().getData_export().getGet_data_exports();
	}

	@Override
	protected void performMappingFromAsn1(GET_DATA_EXPORTS message)
	{
		// nothing to do here
	}

	@Override
	protected void performMappingToAsn1(PDU message)
	{
		PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();
		SchedulingChoiceType schedulingChoice = new SchedulingChoiceType();
		Data_exportChoiceType ftpChoiceType = new Data_exportChoiceType();

		// An empty GET_DATA_EXPORTS is the whole payload.
		ftpChoiceType.selectGet_data_exports(new GET_DATA_EXPORTS());
		schedulingChoice.selectData_export(ftpChoiceType);
		msgChoiceType.selectScheduling(schedulingChoice);
		message.setMessage(msgChoiceType);
	}
}
