/*
 * Holds a device's description of its data-export capabilities: which optional fields (delay,
 * fallback index, name, retries, compression, encryption) it supports, which connection types it
 * accepts, how many export entries it can hold and how many exist, and which package types it can
 * produce. performExtractFromAsn1 pulls the description out of a received PDU, and
 * performMappingFromAsn1 copies it into the fields, which callers then read through the getters.
 * performMappingToAsn1 builds a PDU from the fields in the other direction. The two package-type
 * checks scan the list that the mapping fills.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.scheduling.ftpdataexport;

import com.bridetra.metering.asn1.ti2.CONNECTION_TYPE;
import com.bridetra.metering.asn1.ti2.DATA_EXPORT_LIST_DESC;
import com.bridetra.metering.asn1.ti2.LIST_DESC;
import com.bridetra.metering.asn1.ti2.PACKAGE_TYPE;
import com.bridetra.metering.asn1.ti2.PACKAGE_TYPE_DESC;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType.SchedulingChoiceType;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType.SchedulingChoiceType.Data_exportChoiceType;
import com.bridetra.metering.asn1.ti2.RESP_DATA_EXPORTS_DESC;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

import java.util.ArrayList;
import java.util.List;

public final class FtpPackageExportsDescResponseTelegram extends AbstractTertiaryResponseTelegram<RESP_DATA_EXPORTS_DESC>
{
	/**
	 * Number of entries in use. On decode it is overwritten only when the message carries it;
	 * otherwise the earlier value stays.
	 */
	private int currentItem;
	private boolean supportsDelay;
	private boolean supportsFallbackIndex;
	private boolean supportsName;
	private boolean supportsRetries;
	private int maxItems;
	/**
	 * Boxed, so unlike the primitive flags it can hold null as well as true or false.
	 */
	private Boolean supportsEncryption;
	private Boolean supportsCompression;
	/**
	 * Package types taken from the description. getTypes returns this list directly, so callers
	 * see and can change the same list that the package-type checks scan.
	 */
	private final List<PACKAGE_TYPE> types = new ArrayList<>();
	private boolean supportConnectionTypeSelection;
	private boolean supportConnectionTypeFtp;
	private boolean supportConnectionTypeSftp;

	public int getMaxItems()
	{
		return this.maxItems;
	}

	public void setMaxItems(int maxitems)
	{
		this.maxItems = maxitems;
	}

	public int getCurrentItem()
	{
		return this.currentItem;
	}

	public void setCurrentItem(int cur)
	{
		this.currentItem = cur;
	}

	public boolean isSupportsDelay()
	{
		return this.supportsDelay;
	}

	public void setSupportsDelay(boolean enable)
	{
		this.supportsDelay = enable;
	}

	public boolean isSupportsFallbackIndex()
	{
		return supportsFallbackIndex;
	}

	public void setSupportsFallbackIndex(boolean enable)
	{
		this.supportsFallbackIndex = enable;
	}

	public boolean isSupportsRetries()
	{
		return supportsRetries;
	}

	public void setSupportsRetries(boolean enable)
	{
		this.supportsRetries = enable;
	}

	public boolean isSupportsName()
	{
		return supportsName;
	}

	public void setSupportsName(boolean enable)
	{
		this.supportsName = enable;
	}

	public Boolean getSupportsCompression()
	{
		return supportsCompression;
	}

	public void setSupportsCompression(Boolean supportsCompression)
	{
		this.supportsCompression = supportsCompression;
	}

	public Boolean getSupportsEncryption()
	{
		return supportsEncryption;
	}

	public void setSupportsEncryption(Boolean supportsEncryption)
	{
		this.supportsEncryption = supportsEncryption;
	}

	public boolean isSupportConnectionTypeSelection()
	{
		return supportConnectionTypeSelection;
	}

	public void setSupportConnectionTypeSelection(boolean supportConnectionTypeSelection)
	{
		this.supportConnectionTypeSelection = supportConnectionTypeSelection;
	}

	public boolean isSupportConnectionTypeFtp()
	{
		return supportConnectionTypeFtp;
	}

	public void setSupportConnectionTypeFtp(boolean supportConnectionTypeFtp)
	{
		this.supportConnectionTypeFtp = supportConnectionTypeFtp;
	}

	public boolean isSupportConnectionTypeSftp()
	{
		return supportConnectionTypeSftp;
	}

	public void setSupportConnectionTypeSftp(boolean supportConnectionTypeSftp)
	{
		this.supportConnectionTypeSftp = supportConnectionTypeSftp;
	}

	public List<PACKAGE_TYPE> getTypes()
	{
		return types;
	}

	/**
	 * Linear scan that stops at the first diagnostic_data_package entry; an empty list gives
	 * false.
	 */
	public boolean getSupportsDiagnosticDataPackage()
	{
		boolean result = false;
		for(PACKAGE_TYPE elt : types)
		{
			if (elt.getValue() == PACKAGE_TYPE.EnumType.diagnostic_data_package)
			{
				result = true;
				break;
			}
		}
		return result;
	}

	/**
	 * Same scan as above, for metering_data_package.
	 */
	public boolean getSupportsMeterDataPackage()
	{
		boolean result = false;
		for(PACKAGE_TYPE elt : types)
		{
			if (elt.getValue() == PACKAGE_TYPE.EnumType.metering_data_package)
			{
				result = true;
				break;
			}
		}
		return result;
	}

	@Override
	public Class<RESP_DATA_EXPORTS_DESC> getMessageType()
	{
		return RESP_DATA_EXPORTS_DESC.class;
	}

	@Override
	protected RESP_DATA_EXPORTS_DESC performExtractFromAsn1(PDU message) 
	{
		// Stays null when the scheduling choice is null, so callers must handle a null result.
		RESP_DATA_EXPORTS_DESC result = null;
		SchedulingChoiceType schedulingChoiceType = message.getMessage().getScheduling();
		if (schedulingChoiceType != null) 
		{
			result = schedulingChoiceType.getData_export().getResponse_data_exports_desc();
		}
		return result;
	}

	@Override
	protected void performMappingFromAsn1(RESP_DATA_EXPORTS_DESC msg)
	{
		this.supportsDelay = msg.getValue().getSupports_delay();
		this.supportsFallbackIndex = msg.getValue().getSupports_ftp_fallback_index();
		this.supportsName = msg.getValue().getSupports_name();
		this.supportsRetries = msg.getValue().getSupports_retries();
		this.supportsCompression = msg.getValue().getSupports_compression();
		this.supportsEncryption = msg.getValue().getSupports_encryption();

		// Connection-type selection counts as supported exactly when the optional connection-type
		// list is present, even if that list is empty.
		supportConnectionTypeSelection = msg.getValue().isConnection_type_descPresent();
		if (msg.getValue().isConnection_type_descPresent())
		{
			for (CONNECTION_TYPE connectionType : msg.getValue().getConnection_type_desc().getValue())
			{
				supportConnectionTypeSelection = true;
				// Each listed type sets one flag. sftp sets the SFTP flag, and every other value
				// falls to the default and sets the FTP flag, so a list of [ftp, sftp] leaves both
				// flags true.
				switch (connectionType.getValue())
				{
					case sftp:
						supportConnectionTypeSftp = true;
						break;

					default:
						supportConnectionTypeFtp = true;
						break;
				}
			}
		}
		else
		{
			// Without the list, the device is taken to offer plain FTP only.
			supportConnectionTypeSelection = false;
			supportConnectionTypeFtp = true;
			supportConnectionTypeSftp = false;
		}

		this.maxItems = msg.getValue().getList_desc().getMax_items();
		// current_items is optional. When it is null the field keeps its earlier value, which also
		// avoids unboxing a null Integer into a NullPointerException.
		if (msg.getValue().getList_desc().getCurrent_items() != null)
		{
			this.currentItem = msg.getValue().getList_desc().getCurrent_items();
		}

		// Clearing first makes a repeated decode replace the types rather than append to them.
		this.types.clear();
		this.types.addAll(msg.getValue().getPackage_type_desc().getValue());
	}

	@Override
	protected void performMappingToAsn1(PDU message)
	{
		MessageChoiceType msgChoiceType = new MessageChoiceType();
		SchedulingChoiceType schedulingChoice = new SchedulingChoiceType();
		Data_exportChoiceType ftpChoiceType = new Data_exportChoiceType();

		RESP_DATA_EXPORTS_DESC value = new RESP_DATA_EXPORTS_DESC();
		DATA_EXPORT_LIST_DESC desc = new DATA_EXPORT_LIST_DESC();
		LIST_DESC lstDesc = new LIST_DESC();
		lstDesc.setMax_items(this.maxItems);
		// current_items is always written here, even though decoding treats it as optional.
		lstDesc.setCurrent_items(this.currentItem);
		desc.setList_desc(lstDesc);
		desc.setSupports_delay(this.supportsDelay);
		desc.setSupports_ftp_fallback_index(this.supportsFallbackIndex);
		desc.setSupports_name(this.supportsName);
		desc.setSupports_retries(this.supportsRetries);

		desc.setPackage_type_desc(new PACKAGE_TYPE_DESC(this.types));

		value.setValue(desc);

		// The nested choices are selected from the inside out: the response goes inside data
		// export, data export goes inside scheduling, and scheduling becomes the PDU message.
		ftpChoiceType.selectResponse_data_exports_desc(value);
		schedulingChoice.selectData_export(ftpChoiceType);
		msgChoiceType.selectScheduling(schedulingChoice);
		message.setMessage(msgChoiceType);

	}

}
