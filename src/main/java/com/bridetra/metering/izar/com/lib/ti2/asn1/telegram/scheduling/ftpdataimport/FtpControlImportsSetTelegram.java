package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.scheduling.ftpdataimport;

import com.bridetra.metering.asn1.ti2.BINARY_STRING;
import com.bridetra.metering.asn1.ti2.CONNECTION_TYPE;
import com.bridetra.metering.asn1.ti2.DATA_IMPORT_LIST_ITEM;
import com.bridetra.metering.asn1.ti2.INDEX;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType.SchedulingChoiceType;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType.SchedulingChoiceType.Data_importChoiceType;
import com.bridetra.metering.asn1.ti2.SECOND;
import com.bridetra.metering.asn1.ti2.SET_DATA_IMPORTS;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.confirmation.AckTelegram;

import java.util.ArrayList;
import java.util.List;

import org.bn.coders.IASN1PreparedElement;

/**
 * Request that writes the data-import list. The device answers with a plain acknowledgement.
 */
public final class FtpControlImportsSetTelegram extends AbstractTertiaryRequestTelegram<SET_DATA_IMPORTS> {
	
	/**
	 * Holds the next list position and INDEX value handed out by addFtpControlImport, which is the
	 * only method that advances it.
	 */
	private int listindex = 0;
	private final List<DATA_IMPORT_LIST_ITEM> items = new ArrayList<DATA_IMPORT_LIST_ITEM>();

	/**
	 * Returns the items attribute.
	 * @return the items
	 */
	public List<DATA_IMPORT_LIST_ITEM> getItems() {
		return items;
	}

	/**
	 * Add a FTP control import to the list of FTP imports within this telegram.
	 * @return the index position of the added FTP control import.
	 */
	public int addFtpControlImport() {
		final DATA_IMPORT_LIST_ITEM item = new DATA_IMPORT_LIST_ITEM();
		item.initWithDefaults();
		// Delay, FTP index and timer index get fresh objects so they are present in every item
		// even if never set. Retries, connection type and the encryption fields stay as
		// initWithDefaults leaves them.
		item.setDelay(new SECOND());
		item.setFtp_index(new INDEX());
		item.setTimer_index(new INDEX());
		// The position and the INDEX value both take the counter, so the first call returns 0 and
		// the second returns 1. add(index, item) needs index to be at most items.size(), so the
		// two stay in step only while items is changed through this method alone.
		final int index = listindex++;
		item.setIndex(new INDEX(Integer.valueOf(index)));
		items.add(index, item);
		return index;
	}

	@Override
	public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram() {
		return new AckTelegram();
	}

	/**
	 * Sets the index value of the FTP control import
	 * at the given index position
	 * to the given value.
	 * @param importindex the index position of the FTP control import
	 * @param index the index value to be set
	 */
	public void setIndex(final int importindex, final int index) {
		// Changes only the INDEX value. The item keeps its list position, which is what all
		// setters here use.
		items.get(importindex).setIndex(new INDEX(Integer.valueOf(index)));
	}

	/**
	 * Sets the delay of the FTP control import
	 * at the given index position
	 * to the given value.
	 * @param importindex the index position of the FTP control import
	 * @param delay the delay to be set
	 */
	public void setDelay(final int importindex, final int delay) {
		// There is no range check, and the int is widened, so -5 is sent as -5.
		items.get(importindex).setDelay(new SECOND(Long.valueOf(delay)));		
	}

	/**
	 * Sets the FTP index of the FTP control import
	 * at the given index position
	 * to the given value.
	 * @param index the index position of the FTP control import
	 * @param ftpindex the FTP index
	 */
	public void setFtpIndex(final int index, final int ftpindex) {
		items.get(index).setFtp_index(new INDEX(Integer.valueOf(ftpindex)));
	}

	/**
	 * Sets the retries of the FTP control import
	 * at the given index position
	 * to the given value.
	 * @param importindex the index position of the FTP control import
	 * @param retries the retries to be set
	 */
	public void setRetries(final int importindex, final int retries) {
		// Retries are widened the same way without any range check.
		items.get(importindex).setRetries((long) retries);
	}

	/**
	 * Sets the timer index of the FTP control import
	 * at the given index position
	 * to the given value.
	 * @param index the index position of the FTP control import
	 * @param timerindex the timer index
	 */
	public void setTimerIndex(final int index, final int timerindex) {
		items.get(index).setTimer_index(new INDEX(Integer.valueOf(timerindex))); 
	}

	/**
	 * Sets the connection type of the FTP control import
	 * at the given index position 
	 * to the given value.
	 * @param index the index position of the FTP control import
	 * @param type the connection type to be set
	 */
	public void setConnectionType(final int index, final CONNECTION_TYPE type) {
		items.get(index).setConnection_type(type);
	}

	/**
	 * Sets the encryption status of the FTP control import
	 * at the given index position 
	 * to the given value.
	 * @param index the index position of the FTP control import
	 * @param b the encryption status to be set
	 */
	public void setEncryptionEnabled(final int index, final Boolean b) {
		items.get(index).setEncryption_status(b);
	}

	/**
	 * Sets the encryption key of the FTP control import
	 * at the given index position 
	 * to the given value.
	 * @param index the index position of the FTP control import
	 * @param b the encryption key to be set
	 */
	public void setEncryptionKey(final int index, final byte[] b) {
		items.get(index).setEncryption_key(new BINARY_STRING(b));
	}

	/**
	 * Sets the initialization vector of the FTP control import
	 * at the given index position 
	 * to the given value.
	 * @param index the index position of the FTP control import
	 * @param b the IV key to be set
	 */
	public void setEncryptionInitVector(final int index, final byte[] b) {
		items.get(index).setEncryption_iv(new BINARY_STRING(b));
	}

	@Override
	public int getType() {
		return 1;
	}

	@Override
	public Class<SET_DATA_IMPORTS> getMessageType() {
		return SET_DATA_IMPORTS.class;
	}

	@Override
	protected SET_DATA_IMPORTS performExtractFromAsn1(final PDU message) {
		return message.getMessage().getScheduling().getData_import()
				.getSet_data_imports();
	}

	@Override
	protected void performMappingFromAsn1(final SET_DATA_IMPORTS msg) {
		// items
		items.clear();
		// Replaces the list contents but leaves listindex as it was.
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
		// value
		final SET_DATA_IMPORTS msg = new SET_DATA_IMPORTS();
		// items
		msg.setValue(items);
		// item to choice
		ftpChoiceType.selectSet_data_imports(msg);
		// item set
		schedulingChoice.selectData_import(ftpChoiceType);
		msgChoiceType.selectScheduling(schedulingChoice);
		message.setMessage(msgChoiceType);
	}
	
}
