/*
 * Builds the request that writes a list of data-export entries to a device; the expected reply is
 * an acknowledgement. Callers add entries with addFtpPackageExport, which returns the entry's
 * position, and then fill each entry through the setters using that position. performMappingToAsn1
 * wraps the list into a PDU. Decoding replaces the list with the items from a received message.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.scheduling.ftpdataexport;

import com.bridetra.metering.asn1.ti2.BINARY_STRING;
import com.bridetra.metering.asn1.ti2.CONNECTION_TYPE;
import com.bridetra.metering.asn1.ti2.DATA_EXPORT_LIST_ITEM;
import com.bridetra.metering.asn1.ti2.INDEX;
import com.bridetra.metering.asn1.ti2.PACKAGE_TYPE;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType.SchedulingChoiceType;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType.SchedulingChoiceType.Data_exportChoiceType;
import com.bridetra.metering.asn1.ti2.SECOND;
import com.bridetra.metering.asn1.ti2.SET_DATA_EXPORTS;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.confirmation.AckTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.utils.UTF8StringUtils;

import java.util.ArrayList;
import java.util.List;

import javax.crypto.SecretKey;

import org.bn.coders.IASN1PreparedElement;

public final class FtpPackageExportsSetTelegram extends AbstractTertiaryRequestTelegram<SET_DATA_EXPORTS>
{
	/**
	 * Counter for the next entry's index. It starts at 0, is raised by each addFtpPackageExport
	 * call and is reset nowhere in this class.
	 */
	private int listindex = 0;
	private final List<DATA_EXPORT_LIST_ITEM> items = new ArrayList<>();

	public List<DATA_EXPORT_LIST_ITEM> getItems()
	{
		return this.items;
	}

	@Override
	public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram()
	{
		return new AckTelegram();
	}

	/**
	 * Add FtpPackageExport
	 * 
	 * @return the new index
	 */
	public int addFtpPackageExport()
	{
		// Defaults come first from initWithDefaults. Then the delay, FTP and timer indices get
		// fresh wrapper objects, and the fallback index is set to null, where it stays unless
		// setFtpFallbackIndex is called.
		DATA_EXPORT_LIST_ITEM item = new DATA_EXPORT_LIST_ITEM();
		item.initWithDefaults();

		// Defaults
		item.setDelay(new SECOND());
		item.setFtp_index(new INDEX());
		item.setFtp_fallback_index(null);
		item.setTimer_index(new INDEX());
		// The counter value becomes both the item's index and, below, its list position. The first
		// call gives index 0 at position 0, the second index 1 at position 1.
		item.setIndex(new INDEX(listindex++));

		// List.add at a position needs that position to be no greater than the list size. This
		// holds while entries are added only through this method and the counter matches the list
		// length.
		this.items.add(item.getIndex().getValue(), item);
		return item.getIndex().getValue();
	}

	/**
	 * Changes only the item's index field; the item stays at the same list position, which the
	 * setters keep using.
	 */
	public void setIndex(int index, int idx)
	{
		this.items.get(index).setIndex(new INDEX(idx));
	}

	public void setName(int index, String name)
	{
		this.items.get(index).setName(UTF8StringUtils.encode(name));
	}

	public void setDelay(int index, long delay)
	{
		this.items.get(index).setDelay(new SECOND(delay));
	}

	/**
	 * Writes the same compression flag as setCompressionStatus.
	 */
	public void setGzCompression(int index, boolean allowGz)
	{
		this.items.get(index).setCompression_status(allowGz);
	}

	public void setFtpFallbackIndex(int index, int fallbackidx)
	{
		this.items.get(index).setFtp_fallback_index(new INDEX(fallbackidx));
	}

	public void setFtpIndex(int index, int idx)
	{
		this.items.get(index).setFtp_index(new INDEX(idx));
	}

	public void setPackageTyp(int index, PACKAGE_TYPE.EnumType type)
	{
		PACKAGE_TYPE packagetype = new PACKAGE_TYPE();
		packagetype.setValue(type);
		this.items.get(index).setPackage_typ(packagetype);
	}

	public void setRetries(int index, long retries)
	{
		this.items.get(index).setRetries(retries);
	}

	public void setTimerIndex(int index, int idx)
	{
		this.items.get(index).setTimer_index(new INDEX(idx));
	}

	public void setDataSourceIndex(int index, int idx)
	{
		this.items.get(index).setSource_index(new INDEX(idx));
	}

	/**
	 * Stores raw key bytes but, unlike setCipherKey, leaves the encryption status as it is.
	 */
	public void setEncryptionKey(int index, byte[] cipherKey)
	{
		this.items.get(index).setEncryption_key(new BINARY_STRING(cipherKey));
	}

	public void setEncryptionStatus(int index, boolean isEncrypted)
	{
		this.items.get(index).setEncryption_status(isEncrypted);
	}

	public void setCompressionStatus(int index, boolean isCompressed)
	{
		this.items.get(index).setCompression_status(isCompressed);
	}
	
	public void setConnectionType(int index, CONNECTION_TYPE connectionType)
	{
		this.items.get(index).setConnection_type(connectionType);
	}	

	/**
	 * A null key removes the key and marks the entry unencrypted. Otherwise the key's encoded
	 * bytes are stored and the entry is marked encrypted.
	 */
	public void setCipherKey(int index, SecretKey cipherKey)
	{
		if (cipherKey == null)
		{
			this.items.get(index).setEncryption_key(null);
			this.items.get(index).setEncryption_status(false);
		}
		else
		{
			this.items.get(index).setEncryption_key(new BINARY_STRING(cipherKey.getEncoded()));
			this.items.get(index).setEncryption_status(true);
		}
		
	}
	
	@Override
	public int getType()
	{
		// Fixed type code for this request; the get request uses 0.
		return 1;
	}

	@Override
	public Class<SET_DATA_EXPORTS> getMessageType()
	{
		return SET_DATA_EXPORTS.class;
	}

	@Override
	protected SET_DATA_EXPORTS performExtractFromAsn1(PDU message)
	{
		return message.getMessage().getScheduling().getData_export().getSet_data_exports();
	}

	@Override
	protected void performMappingFromAsn1(SET_DATA_EXPORTS msg)
	{
		// Clearing first makes decode replace the list rather than append to it.
		this.items.clear();
		this.items.addAll(msg.getValue());
	}

	@Override
	protected void performMappingToAsn1(PDU message)
	{
		MessageChoiceType msgChoiceType = new MessageChoiceType();
		SchedulingChoiceType schedulingChoice = new SchedulingChoiceType();
		Data_exportChoiceType ftpChoiceType = new Data_exportChoiceType();

		SET_DATA_EXPORTS msg = new SET_DATA_EXPORTS();
		msg.setValue(this.items);

		ftpChoiceType.selectSet_data_exports(msg);
		schedulingChoice.selectData_export(ftpChoiceType);
		msgChoiceType.selectScheduling(schedulingChoice);
		message.setMessage(msgChoiceType);
	}
}
