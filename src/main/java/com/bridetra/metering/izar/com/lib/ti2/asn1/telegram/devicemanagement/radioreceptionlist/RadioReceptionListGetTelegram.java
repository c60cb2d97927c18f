/*
 * Request telegram that asks for the radio reception list. It carries no data, so encoding wraps
 * an empty GET_RADIO_RECEPTION_LIST in the PDU's nested choices, and decoding walks the same path
 * back. It differs from the clear request in three ways: its type code, the reply it expects (a
 * RadioReceptionListResponseTelegram), and being flagged as a stream telegram. That flag matches
 * the package count and last-package flag that the response carries.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.devicemanagement.radioreceptionlist;

import com.bridetra.metering.asn1.ti2.GET_RADIO_RECEPTION_LIST;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

import org.bn.coders.IASN1PreparedElement;

public final class RadioReceptionListGetTelegram
		extends AbstractTertiaryRequestTelegram<GET_RADIO_RECEPTION_LIST>
{
	public RadioReceptionListGetTelegram()
	{
	}

	/***********************************************************************
	 * {@inheritDoc}
	 **********************************************************************/
	@Override
	public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram()
	{
		// Returns a new, empty response object on each call; its performMappingFromAsn1 fills it
		// when a reply is decoded.
		return new RadioReceptionListResponseTelegram();
	}

	/***********************************************************************
	 * {@inheritDoc}
	 **********************************************************************/
	@Override
	public int getType()
	{
		// Fixed type code handed to the base class; the clear request of the same package uses 3.
		return 4;
	}

	/***********************************************************************
	 * {@inheritDoc}
	 **********************************************************************/
	@Override
	public boolean isStreamTelegram()
	{
		// Flags this request as a stream telegram; the matching response exposes a package number
		// and a last-package flag through its STREAM_INFO.
		return true;
	}

	/***********************************************************************
	 * {@inheritDoc}
	 **********************************************************************/
	@Override
	public Class<GET_RADIO_RECEPTION_LIST> getMessageType()
	{
		return GET_RADIO_RECEPTION_LIST.class;
	}


	/***********************************************************************
	 * {@inheritDoc}
	 **********************************************************************/
	@Override
	protected GET_RADIO_RECEPTION_LIST performExtractFromAsn1(PDU message)
	{
		// Mirror of performMappingToAsn1: follows the message, device management and radio
		// reception list choices down to the get element.
		return  message
				.getMessage()
				.getDevice_management()
				.getRadio_reception_list()
				.getGet_radio_reception_list();
	}

	/***********************************************************************
	 * {@inheritDoc}
	 **********************************************************************/
	@Override
	protected void performMappingFromAsn1(GET_RADIO_RECEPTION_LIST message)
	{
	}

	/***********************************************************************
	 * {@inheritDoc}
	 **********************************************************************/
	@Override
	protected void performMappingToAsn1(PDU message)
	{
		// Builds the choice chain from the inside out around an empty get element, then overwrites
		// the PDU's message with it.
		PDU.MessageChoiceType msgChoiceType
								= new PDU.MessageChoiceType();
		PDU.MessageChoiceType.Device_managementChoiceType devChoice
								= new PDU.MessageChoiceType.Device_managementChoiceType();
		PDU.MessageChoiceType.Device_managementChoiceType.Radio_reception_listChoiceType radiolistChoiceType
								= new PDU.MessageChoiceType.Device_managementChoiceType.Radio_reception_listChoiceType();
		GET_RADIO_RECEPTION_LIST msg
								= new GET_RADIO_RECEPTION_LIST();

		radiolistChoiceType.selectGet_radio_reception_list(msg);
		devChoice.selectRadio_reception_list(radiolistChoiceType);
		msgChoiceType.selectDevice_management(devChoice);
		message.setMessage(msgChoiceType);
	}
}
