package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.scheduling.ftpdataimport;

import com.bridetra.metering.asn1.ti2.CONNECTION_TYPE;
import com.bridetra.metering.asn1.ti2.DATA_IMPORT_LIST_ITEM;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType.SchedulingChoiceType;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType.SchedulingChoiceType.Data_importChoiceType;
import com.bridetra.metering.asn1.ti2.RESP_DATA_IMPORTS;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents the response for FTP control imports.
 */
public final class FtpControlImportsResponseTelegram extends AbstractTertiaryResponseTelegram<RESP_DATA_IMPORTS> {
	
	// items
	private final List<DATA_IMPORT_LIST_ITEM> items = new ArrayList<DATA_IMPORT_LIST_ITEM>();

	/**
	 * Returns the items attribute.
	 * @return the items
	 */
	public List<DATA_IMPORT_LIST_ITEM> getItems() {
		// This is the list held by the telegram, and performMappingToAsn1 hands this same list to
		// the message.
		return items;
	}

	/**
	 * Returns the index value 
	 * of the FTP control import at the given index position.
	 * @param importindex the index position of the FTP control import
	 * @return the index value
	 */
	public int getIndex(final int importindex) {
		// Returns the item's own INDEX value, which need not match its list position. Every getter
		// here throws IndexOutOfBoundsException for a position outside 0 to count minus 1.
		return items.get(importindex).getIndex().getValue();
	}

	/**
	 * Returns the number of FTP imports.
	 * @return the number of FTP imports
	 */
	public int getFtpControlImportCount() {
		return items.size();
	}

	/**
	 * Returns the FTP index of the FTP control import 
	 * at the given index position.
	 * @param importindex the index position of the FTP control import
	 * @return the FTP index
	 */
	public int getFtpIndex(final int importindex) {
		return items.get(importindex).getFtp_index().getValue();
	}

	/**
	 * Returns the timer index of the FTP control import.
	 * @param importindex the index position of the FTP control import
	 * @return the timer index
	 */
	public int getTimerIndex(final int importindex) {
		return items.get(importindex).getTimer_index().getValue();
	}

	/**
	 * Returns the delay of the FTP control import
	 * or {@code null} if no delay is present.
	 * @param importindex the index position of the FTP control import.
	 * @return the delay
	 */
	public Integer getDelay(final int importindex) {
		final DATA_IMPORT_LIST_ITEM item = items.get(importindex);
		// The delay value is a long, and intValue keeps only its low 32 bits, so 4294967297 comes
		// back as 1.
		return item.isDelayPresent() ? Integer.valueOf(item.getDelay().getValue().intValue()) : null;
	}

	/**
	 * Returns the retries value of the FTP control import
	 * or {@code null} if no retries are present.
	 * @param importindex the index position of the FTP control
	 * @return the retries
	 */
	public Integer getRetries(final int importindex) {
		final DATA_IMPORT_LIST_ITEM item = items.get(importindex);
		// Retries are held as a long and are cut to an int the same way as the delay.
		return item.isRetriesPresent() ? Integer.valueOf(item.getRetries().intValue()) : null;
	}

	/**
	 * Returns the connection type of the FTP control import
	 * or {@code null} if no connection type is present.
	 * @param importindex the index position of the FTP control
	 * @return the connection type
	 */
	public CONNECTION_TYPE getConnectionType(final int importindex) {
		final DATA_IMPORT_LIST_ITEM item = items.get(importindex);
		return item.isConnection_typePresent() ? item.getConnection_type() : null;
	}

	/**
	 * Returns information if FTP control import is encrypted
	 * or {@code null} if no encryption status is present.
	 * @param importindex the index position of the FTP control
	 * @return the encryption status
	 */
	public Boolean isEncryptionEnabled(final int importindex) {
		final DATA_IMPORT_LIST_ITEM item = items.get(importindex);
		return item.isEncryption_statusPresent() ? item.getEncryption_status() : null;
	}

	/**
	 * Returns the encryption key of the FTP control import
	 * or {@code null} if no encryption key is present.
	 * @param importindex the index position of the FTP control
	 * @return the encryption key
	 */
	public byte[] getEncryptionKey(final int importindex) {
		final DATA_IMPORT_LIST_ITEM item = items.get(importindex);
		return item.isEncryption_keyPresent() ? item.getEncryption_key().getValue() : null;
	}

	/**
	 * Returns the initialization vector of the FTP control import
	 * or {@code null} if no IV key is present.
	 * @param importindex the index position of the FTP control
	 * @return the IV key
	 */
	public byte[] getEncryptionInitVector(final int importindex) {
		final DATA_IMPORT_LIST_ITEM item = items.get(importindex);
		return item.isEncryption_ivPresent() ? item.getEncryption_iv().getValue() : null;
	}

	@Override
	public Class<RESP_DATA_IMPORTS> getMessageType() {
		return RESP_DATA_IMPORTS.class;
	}

	@Override
	protected RESP_DATA_IMPORTS performExtractFromAsn1(final PDU message) {
		return message.getMessage().getScheduling().getData_import()
				.getResponse_data_imports();
	}

	@Override
	protected void performMappingFromAsn1(final RESP_DATA_IMPORTS msg) {
		// Clearing first makes a repeated mapping replace the items instead of appending to them.
		// The list object stays the same, so references obtained from getItems keep seeing the
		// current items.
		items.clear();
		items.addAll(msg.getValue());
	}

	@Override
	protected void performMappingToAsn1(final PDU message) {
		// outer PDU choice
		final MessageChoiceType msgChoiceType = new MessageChoiceType();
		// scheduling choice
		final SchedulingChoiceType schedulingChoice = new SchedulingChoiceType();
		// ftp choice
		final Data_importChoiceType ftpChoiceType = new Data_importChoiceType();
		final RESP_DATA_IMPORTS msg = new RESP_DATA_IMPORTS();
		msg.setValue(items);
		ftpChoiceType.selectResponse_data_imports(msg);
		schedulingChoice.selectData_import(ftpChoiceType);
		msgChoiceType.selectScheduling(schedulingChoice);
		message.setMessage(msgChoiceType);
	}

}
