/*
 * Decodes one display set from a raw record, chooses which selectable data record it shows, and
 * encodes it back. The constructor reverses the raw bytes and reads the id at index 0, LCD data
 * from index 1, a valid flag at 11, and the button, timer, timing and function bytes at 12 to 15.
 * toHexString writes the same fields in that order, and toHexStringReverted reverses them to match
 * the constructor's input. A static text counter shared by all instances assigns TEXT records, so
 * the order of construction decides which set gets which text.
 */
package com.evnevan.device.module.aerius.utils;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.common.types.SelectableDataRecordsList;

public class DisplaySet {

	private int id = 0;
	private SelectableDataRecord dataRecord;
	private HexString lcdData = null;
	private boolean valid = false;
	private int nextButton = 0;
	private int nextTimer = 0;
	private int timing = 0;
	private int function = 0;

	/**
	 * Holds 1, 2 or 3 while only the constructor changes it; setTextCounter can store any other
	 * value, after which valid text sets keep a null record.
	 */
	private static int textCounter = 1;

	public void setDataRecord(final SelectableDataRecord dataRecord) {
		this.dataRecord = dataRecord;
	}

	public void setFunction(final int function) {
		this.function = function;
	}

	public void setId(final int id) {
		this.id = id;
	}

	public void setLcdData(final HexString lcdData) {
		this.lcdData = lcdData;
	}

	public void setNextButton(final int nextButton) {
		this.nextButton = nextButton;
	}

	public void setNextTimer(final int nextTimer) {
		this.nextTimer = nextTimer;
	}

	public void setTiming(final int timing) {
		this.timing = timing;
	}

	public void setValid(final boolean valid) {
		this.valid = valid;
	}

	protected DisplaySet(final HexString data) {

		// After reversal, index 0 is the last raw byte. The data needs at least 16 bytes or the
		// reads below throw, and bytes are signed, so an id byte above 127 becomes a negative int.
		final byte[] dataArray = HexString.getReverted(data).getByteArray();
		this.id = dataArray[0];
		this.lcdData = HexString.getReverted(data).getSlice(1, 11);

		// Any non-zero byte counts as valid, but toHexString writes back 1, so a stored 5 comes
		// back as 1.
		if (dataArray[11] != 0) {
			this.valid = true;
		} else {
			this.valid = false;
		}

		this.nextButton = dataArray[12];
		this.nextTimer = dataArray[13];
		this.timing = dataArray[14];
		this.function = dataArray[15];

		// Function codes 1 to 11 pick a record directly. Any other code, including 0, falls to the
		// default branch, which decides by id and validity.
		switch (this.function) {

			case 1:
			case 2:
			case 3:
				this.dataRecord = AeriusSelectableDataRecordsList.EDL_21;
				break;

			case 4:
			case 5:
				this.dataRecord = SelectableDataRecordsList.DUEDATE;
				break;

			case 9:
			case 10:
				this.dataRecord = SelectableDataRecordsList.DATE_TIME;
				break;

			case 11:
				this.dataRecord = SelectableDataRecordsList.ADDRESS_MBUS_SECONDARY;
				break;

			case 6:
			case 7:
			case 8:
				this.dataRecord = AeriusSelectableDataRecordsList.REFERENCE;
				break;

			default:
				// Ids 0, 1, 14 and 15 take fixed records whatever their validity; other ids get a
				// text record only when valid, and no record otherwise.
				if (this.id == 0) {
					this.dataRecord = SelectableDataRecordsList.VOLUME;

				} else if (this.id == 1) {
					this.dataRecord = SelectableDataRecordsList.FLOWRATE;

				} else if (this.id == 14) {
					this.dataRecord = SelectableDataRecordsList.FIRMWARE_VERSION;

				} else if (this.id == 15) {
					this.dataRecord = SelectableDataRecordsList.FIRMWARE_VERSION;

				} else if (this.valid) {

					// text records are handed out in turn across all display sets
					if (textCounter == 1) {
						this.dataRecord = AeriusSelectableDataRecordsList.TEXT_1;
						// Three valid text sets in a row get TEXT_1, TEXT_2 and TEXT_3, and a
						// fourth wraps back to TEXT_1.
						textCounter = 2;

					} else if (textCounter == 2) {
						this.dataRecord = AeriusSelectableDataRecordsList.TEXT_2;
						textCounter = 3;

					} else if (textCounter == 3) {
						this.dataRecord = AeriusSelectableDataRecordsList.TEXT_3;
						textCounter = 1;
					}
				} else {
					this.dataRecord = null;
				}
				break;
		}
	}

	public int getId() {
		return this.id;
	}

	public SelectableDataRecord getDataRecord() {
		return this.dataRecord;
	}

	public HexString getLcdData() {
		return this.lcdData;
	}

	public boolean isValid() {
		return this.valid;
	}

	public int getNextButton() {
		return this.nextButton;
	}

	public int getNextTimer() {
		return this.nextTimer;
	}

	public int getTiming() {
		return this.timing;
	}

	public int getFunction() {
		return this.function;
	}

	public static void setTextCounter(final int textCounter) {
		DisplaySet.textCounter = textCounter;
	}

	protected final HexString toHexString() {

		// The id is cast to a byte, so only its low eight bits are encoded.
		final HexString set = new HexString(new byte[] { (byte) this.id });
		set.append(this.lcdData);

		set.append(new HexString(new int[] { (this.valid) ? 1 : 0 }));

		set.append(new HexString(new int[] { this.nextButton }));
		set.append(new HexString(new int[] { this.nextTimer }));
		set.append(new HexString(new int[] { this.timing }));
		set.append(new HexString(new int[] { this.function }));

		return set;
	}

	protected final HexString toHexStringReverted() {
		// Reversing the encoding restores the raw order the constructor expects, so passing the
		// result back in reproduces the same fields.
		return HexString.getReverted(toHexString());
	}

	@Override
	public String toString() {
		// Returns the record key, or the literal text "null" when no record was chosen.
		return (this.dataRecord != null) ? this.dataRecord.getKey() : "null";
	}

}
