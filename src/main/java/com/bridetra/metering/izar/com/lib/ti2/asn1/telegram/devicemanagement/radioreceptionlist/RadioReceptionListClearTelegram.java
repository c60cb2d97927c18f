/*
 * Request telegram that asks for the radio reception list to be cleared. It carries no data of its
 * own, so encoding only wraps an empty CLEAR_RADIO_RECEPTION_LIST in the PDU's nested choices:
 * message, then device management, then radio reception list. Decoding walks the same path back.
 * The reply it expects is a plain acknowledgement, and the class keeps no state between calls.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.devicemanagement.radioreceptionlist;

import com.bridetra.metering.asn1.ti2.CLEAR_RADIO_RECEPTION_LIST;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.confirmation.AckTelegram;

import org.bn.coders.IASN1PreparedElement;

public final class RadioReceptionListClearTelegram
		extends AbstractTertiaryRequestTelegram<CLEAR_RADIO_RECEPTION_LIST>
{
	public RadioReceptionListClearTelegram()
	{
	}

	/***********************************************************************
	 * {@inheritDoc}
	 **********************************************************************/
	@Override
	public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram()
	{
		// A fresh AckTelegram is created on each call, so each request gets its own object to
		// decode the reply into.
		return new AckTelegram();
	}

	/***********************************************************************
	 * {@inheritDoc}
	 **********************************************************************/
	@Override
	public int getType()
	{
		// Fixed type code handed to the base class; the get request of the same package returns 4.
		return 3;
	}

	/***********************************************************************
	 * {@inheritDoc}
	 **********************************************************************/
	@Override
	public Class<CLEAR_RADIO_RECEPTION_LIST> getMessageType()
	{
		return CLEAR_RADIO_RECEPTION_LIST.class;
	}



	/***********************************************************************
	 * {@inheritDoc}
	 **********************************************************************/
	@Override
	protected CLEAR_RADIO_RECEPTION_LIST performExtractFromAsn1(PDU message)
	{
		// Walks the same choice chain that performMappingToAsn1 builds, from the top-level message
		// down to the clear element.
		return  message
				.getMessage()
				.getDevice_management()
				.getRadio_reception_list()
				.getClear_radio_reception_list();

	}

	/***********************************************************************
	 * {@inheritDoc}
	 **********************************************************************/
	@Override
	protected void performMappingFromAsn1(CLEAR_RADIO_RECEPTION_LIST message)
	{
	}

	/***********************************************************************
	 * {@inheritDoc}
	 **********************************************************************/
	@Override
	protected void performMappingToAsn1(PDU message)
	{
		// Each choice wrapper is created fresh, the empty clear element is selected at the
		// innermost level and then wrapped outward, and the result replaces whatever message the
		// PDU held before.
		PDU.MessageChoiceType msgChoiceType
								= new PDU.MessageChoiceType();

		PDU.MessageChoiceType.Device_managementChoiceType devChoice
								= new PDU.MessageChoiceType.Device_managementChoiceType();

		PDU.MessageChoiceType.Device_managementChoiceType.Radio_reception_listChoiceType radiolistChoiceType
								= new PDU.MessageChoiceType.Device_managementChoiceType.Radio_reception_listChoiceType();

		CLEAR_RADIO_RECEPTION_LIST msg = new CLEAR_RADIO_RECEPTION_LIST();

		radiolistChoiceType.selectClear_radio_reception_list(msg);
		devChoice.selectRadio_reception_list(radiolistChoiceType);
		msgChoiceType.selectDevice_management(devChoice);
		message.setMessage(msgChoiceType);
	}
}
