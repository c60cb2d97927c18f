/*
 * Carries the device's list of configured data exports. performMappingFromAsn1 copies the decoded
 * items into the list, and the indexed getters each read one field of one item, turning wrapper
 * types such as INDEX, SECOND and BINARY_STRING into plain values. performMappingToAsn1 wraps the
 * same list back into a PDU. Each getter's argument is the position in the list, not the item's
 * own index field.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.scheduling.ftpdataexport;

import com.bridetra.metering.asn1.ti2.CONNECTION_TYPE;
import com.bridetra.metering.asn1.ti2.DATA_EXPORT_LIST_ITEM;
import com.bridetra.metering.asn1.ti2.PACKAGE_TYPE;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType.SchedulingChoiceType;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType.SchedulingChoiceType.Data_exportChoiceType;
import com.bridetra.metering.asn1.ti2.RESP_DATA_EXPORTS;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.utils.UTF8StringUtils;

import java.util.ArrayList;
import java.util.List;

public final class FtpPackageExportsResponseTelegram extends AbstractTertiaryResponseTelegram<RESP_DATA_EXPORTS>
{
	private final List<DATA_EXPORT_LIST_ITEM> items = new ArrayList<>();

	public List<DATA_EXPORT_LIST_ITEM> getItems()
	{
		return this.items;
	}

	/**
	 * Returns the index stored in the item, which can differ from the list position passed in. A
	 * position outside the list throws IndexOutOfBoundsException from List.get.
	 */
	public int getIndex(int index)
	{
		return this.items.get(index).getIndex().getValue();
	}

	public String getName(int index)
	{
		// The stored name is turned into a String by UTF8StringUtils.decode.
		return UTF8StringUtils.decode(this.items.get(index).getName());
	}

	public int getFtpPackageExportCount()
	{
		return this.items.size();
	}

	public int getFtpIndex(int index)
	{
		return this.items.get(index).getFtp_index().getValue();
	}

	public int getTimerIndex(int index)
	{
		return this.items.get(index).getTimer_index().getValue();
	}

	/**
	 * The fallback index is optional: this returns null when the item or its fallback index is
	 * missing, which the boxed return type allows.
	 */
	public Integer getFtpFallbackIndex(int index)
	{

		if (this.items.get(index) != null && this.items.get(index).getFtp_fallback_index() != null)
		{
			return this.items.get(index).getFtp_fallback_index().getValue();
		}
		else
		{
			return null;
		}
	}

	/**
	 * Delay follows the same rule, returning null when absent.
	 */
	public Long getDelay(int index)
	{

		if (this.items.get(index) != null && this.items.get(index).getDelay() != null)
		{
			return this.items.get(index).getDelay().getValue();
		}
		else
		{
			return null;
		}
	}

	public Long getRetries(int index)
	{
		return this.items.get(index).getRetries();
	}

	public PACKAGE_TYPE.EnumType getPackageType(int index)
	{
		return this.items.get(index).getPackage_typ().getValue();
	}

	public Boolean getEncryptionStatus(int index)
	{
		return this.items.get(index).getEncryption_status();
	}

	public Boolean getCompressionStatus(int index)
	{
		return this.items.get(index).getCompression_status();
	}

	/**
	 * Null when no key is stored; otherwise the raw key bytes from the BINARY_STRING.
	 */
	public byte[] getEncryptionKey(int index)
	{	
		return this.items.get(index).getEncryption_key() != null ? this.items.get(index).getEncryption_key().getValue() : null;
	}

	public Integer getDataSourceIndex(int index)
	{
		return this.items.get(index).getSource_index().getValue();
	}

	/**
	 * Checks the presence flag rather than the field, giving null for an item without a connection
	 * type.
	 */
	public CONNECTION_TYPE getConnectionType(int index)
	{
		DATA_EXPORT_LIST_ITEM item = this.items.get(index);
		return item.isConnection_typePresent() ? item.getConnection_type() : null;
	}

	@Override
	public Class<RESP_DATA_EXPORTS> getMessageType()
	{
		return RESP_DATA_EXPORTS.class;
	}

	@Override
	protected RESP_DATA_EXPORTS performExtractFromAsn1(PDU message)
	{
		return message.getMessage().getScheduling().getData_export().getResponse_data_exports();
	}

	@Override
	protected void performMappingFromAsn1(RESP_DATA_EXPORTS msg)
	{
		// Clearing first makes a second decode replace the items rather than append to them.
		this.items.clear();
		this.items.addAll(msg.getValue());
	}

	@Override
	protected void performMappingToAsn1(PDU message)
	{
		MessageChoiceType msgChoiceType = new MessageChoiceType();
		SchedulingChoiceType schedulingChoice = new SchedulingChoiceType();
		Data_exportChoiceType ftpChoiceType = new Data_exportChoiceType();

		RESP_DATA_EXPORTS msg = new RESP_DATA_EXPORTS();
		msg.setValue(this.items);

		ftpChoiceType.selectResponse_data_exports(msg);
		schedulingChoice.selectData_export(ftpChoiceType);
		msgChoiceType.selectScheduling(schedulingChoice);
		message.setMessage(msgChoiceType);
	}
}
