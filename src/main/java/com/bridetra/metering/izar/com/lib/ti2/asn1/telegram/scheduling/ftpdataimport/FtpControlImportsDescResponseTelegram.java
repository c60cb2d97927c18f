package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.scheduling.ftpdataimport;

import com.bridetra.metering.asn1.ti2.CONNECTION_TYPE;
import com.bridetra.metering.asn1.ti2.CONNECTION_TYPE_DESC;
import com.bridetra.metering.asn1.ti2.DATA_IMPORT_LIST_DESC;
import com.bridetra.metering.asn1.ti2.GET_DATA_IMPORTS_DESC;
import com.bridetra.metering.asn1.ti2.LIST_DESC;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType.SchedulingChoiceType;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType.SchedulingChoiceType.Data_importChoiceType;
import com.bridetra.metering.asn1.ti2.RESP_DATA_IMPORTS_DESC;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

/**
 * Device answer describing the data-import capabilities. All flags start false and listDesc starts
 * null until they are set or mapped from a message.
 */
public final class FtpControlImportsDescResponseTelegram extends
		AbstractTertiaryResponseTelegram<RESP_DATA_IMPORTS_DESC> {

	// global
	private LIST_DESC listDesc;
	private boolean supportRetries;
	private boolean supportDelay;
	private boolean supportCompression;
	private boolean supportEncryption;
	private boolean supportConnectionTypeSelection;
	private boolean supportConnectionTypeFtp;
	private boolean supportConnectionTypeSftp;

	/**
	 * Returns the list desc attribute.
	 * @return the list desc
	 */
	public LIST_DESC getListDesc() {
		return listDesc;
	}

	/**
	 * Sets the list desc attribute.
	 * @param listDesc the list desc to set
	 */
	public void setListDesc(final LIST_DESC listDesc) {
		this.listDesc = listDesc;
	}

	/**
	 * Returns the support retries attribute.
	 * @return the support retries
	 */
	public boolean isSupportRetries() {
		return supportRetries;
	}

	/**
	 * Sets the support retries attribute.
	 * @param supportRetries the support retries to set
	 */
	public void setSupportRetries(final boolean supportRetries) {
		this.supportRetries = supportRetries;
	}

	/**
	 * Returns the support delay attribute.
	 * @return the support delay
	 */
	public boolean isSupportDelay() {
		return supportDelay;
	}

	/**
	 * Sets the support delay attribute.
	 * @param supportDelay the support delay to set
	 */
	public void setSupportDelay(final boolean supportDelay) {
		this.supportDelay = supportDelay;
	}

	/**
	 * Returns the support compression attribute.
	 * @return the support compression
	 */
	public boolean isSupportCompression() {
		return supportCompression;
	}

	/**
	 * Sets the support compression attribute.
	 * @param supportCompression the support compression to set
	 */
	public void setSupportCompression(final boolean supportCompression) {
		this.supportCompression = supportCompression;
	}

	/**
	 * Returns the support encryption attribute.
	 * @return the support encryption
	 */
	public boolean isSupportEncryption() {
		return supportEncryption;
	}

	/**
	 * Sets the support encryption attribute.
	 * @param supportEncryption the support encryption to set
	 */
	public void setSupportEncryption(final boolean supportEncryption) {
		this.supportEncryption = supportEncryption;
	}

	/**
	 * Returns the support connection type selection attribute.
	 * @return the support connection type selection
	 */
	public boolean isSupportConnectionTypeSelection() {
		return supportConnectionTypeSelection;
	}

	/**
	 * Sets the support connection type selection attribute.
	 * @param supportConnectionTypeSelection the support connection type selection to set
	 */
	public void setSupportConnectionTypeSelection(final boolean supportConnectionTypeSelection) {
		this.supportConnectionTypeSelection = supportConnectionTypeSelection;
	}

	/**
	 * Returns the support connection type ftp attribute.
	 * @return the support connection type ftp
	 */
	public boolean isSupportConnectionTypeFtp() {
		return supportConnectionTypeFtp;
	}

	/**
	 * Sets the support connection type ftp attribute.
	 * @param supportConnectionTypeFtp the support connection type ftp to set
	 */
	public void setSupportConnectionTypeFtp(final boolean supportConnectionTypeFtp) {
		this.supportConnectionTypeFtp = supportConnectionTypeFtp;
	}

	/**
	 * Returns the support connection type sftp attribute.
	 * @return the support connection type sftp
	 */
	public boolean isSupportConnectionTypeSftp() {
		return supportConnectionTypeSftp;
	}

	/**
	 * Sets the support connection type sftp attribute.
	 * @param supportConnectionTypeSftp the support connection type sftp to set
	 */
	public void setSupportConnectionTypeSftp(final boolean supportConnectionTypeSftp) {
		this.supportConnectionTypeSftp = supportConnectionTypeSftp;
	}

	/**
	 * Returns the maxItems attribute.
	 * @return the maxItems
	 */
	public int getMaxItems() {
		// listDesc must be set first, either by setListDesc or by mapping from a message. While it
		// is null this call fails.
		return listDesc.getMax_items();
	}

	@Override
	public Class<RESP_DATA_IMPORTS_DESC> getMessageType() {
		return RESP_DATA_IMPORTS_DESC.class;
	}

	@Override
	protected RESP_DATA_IMPORTS_DESC performExtractFromAsn1(final PDU message) {
		// A missing scheduling or data-import level gives null here instead of failing. The outer
		// message itself is still read unchecked.
		final SchedulingChoiceType schedulingChoiceType = message.getMessage().getScheduling();
		if (schedulingChoiceType != null) {
			final Data_importChoiceType data_importChoiceType = schedulingChoiceType.getData_import();
			if (data_importChoiceType != null) {
				return data_importChoiceType.getResponse_data_imports_desc();
			}
		}
		return null;
	}

	@Override
	protected void performMappingFromAsn1(final RESP_DATA_IMPORTS_DESC msg) {
		supportRetries = msg.getValue().getSupports_retries();
		supportDelay = msg.getValue().getSupports_delay();
		listDesc = msg.getValue().getList_desc();
		// Encryption and compression are optional in the message, and an absent field counts as
		// not supported.
		final boolean supportEncryptionFlag = msg.getValue().isSupports_encryptionPresent();
		supportEncryption = (supportEncryptionFlag && msg.getValue().getSupports_encryption());
		final boolean supportCompressionFlag = msg.getValue().isSupports_compressionPresent();
		supportCompression = (supportCompressionFlag && msg.getValue().getSupports_compression());
		// Any entry other than sftp counts as ftp. On a fresh object, [ftp, sftp] raises all three
		// flags, while [sftp] raises only selection and sftp. Flags are only ever raised here, so
		// a reused object keeps earlier true values, and an empty list leaves selection unchanged.
		if (msg.getValue().isConnection_type_descPresent()) {
			for (CONNECTION_TYPE connectionType : msg.getValue().getConnection_type_desc().getValue()) {
				supportConnectionTypeSelection = true;
				switch (connectionType.getValue()) {
					case sftp:
						supportConnectionTypeSftp = true;
						break;
					default:
						supportConnectionTypeFtp = true;
						break;
				}
			}
		} else {
			// Without the field, only ftp is assumed and selection is reported as unsupported.
			supportConnectionTypeSelection = false;
			supportConnectionTypeFtp = true;
			supportConnectionTypeSftp = false;
		}
	}

	@Override
	protected void performMappingToAsn1(final PDU message) {
		// outer PDU choice
		final MessageChoiceType msgChoiceType = new MessageChoiceType();
		// scheduling choice
		final SchedulingChoiceType schedulingChoice = new SchedulingChoiceType();
		// ftp choice
		final Data_importChoiceType ftpChoiceType = new Data_importChoiceType();
		// get asn1 
		ftpChoiceType.selectGet_data_imports_desc(new GET_DATA_IMPORTS_DESC());
		schedulingChoice.selectData_import(ftpChoiceType);
		msgChoiceType.selectScheduling(schedulingChoice);
		// response asn1
		final RESP_DATA_IMPORTS_DESC msg = new RESP_DATA_IMPORTS_DESC();
		// value
		final DATA_IMPORT_LIST_DESC value = new DATA_IMPORT_LIST_DESC();
		// global
		value.setList_desc(listDesc);
		value.setSupports_delay(supportDelay);
		value.setSupports_retries(supportRetries);
		value.setSupports_encryption(supportEncryption);
		value.setSupports_compression(supportCompression);
		// The field is written only when selection is supported. Leaving it out makes
		// performMappingFromAsn1 fall back to ftp only. Ftp is listed before sftp, and if neither
		// flag is set an empty list is sent.
		if (supportConnectionTypeSelection) {
			CONNECTION_TYPE_DESC conTypeDes = new CONNECTION_TYPE_DESC();
			if (supportConnectionTypeFtp) {
				CONNECTION_TYPE ftpCon = new CONNECTION_TYPE();
				ftpCon.setValue(CONNECTION_TYPE.EnumType.ftp);
				conTypeDes.getValue().add(ftpCon);
			}
			if (supportConnectionTypeSftp) {
				CONNECTION_TYPE sftpCon = new CONNECTION_TYPE();
				sftpCon.setValue(CONNECTION_TYPE.EnumType.sftp);
				conTypeDes.getValue().add(sftpCon);
			}
			value.setConnection_type_desc(conTypeDes);
		}
		msg.setValue(value);
		// response asn1 to choices
		ftpChoiceType.selectResponse_data_imports_desc(msg);
		// set
		schedulingChoice.selectData_import(ftpChoiceType);
		msgChoiceType.selectScheduling(schedulingChoice);
		message.setMessage(msgChoiceType);
	}
	
}
