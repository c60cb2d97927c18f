/*
 * Writes changed configuration values to the meter and then checks that each one was accepted.
 * Each set* helper reads the modification flags in the injected RAM data. When any flag for its
 * area is set, the helper appends one or more request frames to a shared list. Every frame has the
 * same layout: the bytes appres, lenght1, lenght2, three address bytes, command and configcmd,
 * then the access password, then the value bytes, most of them reversed by HexString.getReverted.
 * execute builds the whole list first and sends it in order over the runtime application layer,
 * reading one reply per request, and only then validates all replies. The task monitor is polled
 * for cancellation, receives progress, and is marked done in a finally block on every exit path.
 */
package com.evnevan.device.module.aerius.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.IApplicationLayerMBus;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.hygroup.HyGroupIrdaTelegram;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceRuntimeData;
import com.evnevan.device.module.aerius.Annotations;
import com.evnevan.device.module.aerius.EnumRamVariables;
import com.evnevan.device.module.aerius.IRamData;
import com.evnevan.device.module.aerius.SimpleRawValues;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Holds no state of its own between calls beyond the injected collaborators. execute builds a new
 * request list and a new reply list on every call.
 */
public final class WriteConfigurationOperation implements IDeviceOperation {

	/**
	 * Supplies the runtime data: the application layer used for all I/O, the stored communication
	 * password, and the settings that control password writing.
	 */
	@Annotations.DeviceInject
	private IDeviceModel deviceModel;

	/**
	 * Holds the values to write and their modification flags. Every set* helper reads from it, and
	 * the due-date helpers also write a configuration date back into it.
	 */
	@Annotations.DeviceInject
	private IRamData ramdata;

	@Annotations.DeviceInject
	private SimpleRawValues simpleRawValues;

	public WriteConfigurationOperation() {
		super();
	}

	/**
	 * Builds every request before sending any, so an exception thrown while building happens
	 * before the first write reaches the device. Requests are written in list order. Replies are
	 * validated only after the last request has been answered, so a bad reply fails the operation
	 * only after everything has already been sent.
	 */
	@Override
	public void execute(final ITaskController monitor) throws DeviceException {
		// The outer try exists only for its finally block. It makes sure setDone runs after a
		// normal finish, after a return on cancellation, and after any exception.
		try {

			// This flag decides whether each reply is reshaped before parsing. It becomes true
			// only when the application layer implements IApplicationLayerMBus.
			boolean isMBus = false;

			// Fetched once here and reused for the application layer and for every
			// password-writing setting read later in this method.
			final IDeviceRuntimeData<?, ?> runtimeData = this.deviceModel.getDeviceRuntimeData();
			final IApplicationLayer applicationLayer = runtimeData.getApplicationLayer();

			if (applicationLayer instanceof IApplicationLayerMBus) {
				isMBus = true;
			}

			// PASSWORD KEY
			HexString password = this.deviceModel.getDeviceRuntimeData().getCommunicationPassword();
			// password used for the configuration requests
			final HexString openPasswordKey;

			// DATA TO SEND
			final HexString senddata = new HexString(new byte[] { (byte) 0x0F });

			// The index order of requests is the send order. The replies list is filled in the
			// same order, so replies.get(i) answers requests.get(i).
			final List<HexString> requests = new ArrayList<HexString>();
			final List<ReceiveData> replies = new ArrayList<ReceiveData>();

			// The inner try turns an IOException from the write/read round trips into a
			// DeviceException that carries it as its cause. A DeviceException thrown by the reply
			// checks passes through unchanged.
			try {

				// When password writing is on but no new optical password is supplied, no password
				// request is added and the stored communication password stays in use. When
				// password writing is off, the else branch also keeps the stored password.
				if (runtimeData.isWritePasswords()) {
					final HexString opticalPasswordKey;
					// new optical key available
					if ((opticalPasswordKey = runtimeData.getWriteOpticalPassword()) != null) {
						// Header for the optical password request, with configcmd 0x8B and lenght1
						// 0x0A. Its payload is the current password followed by the new optical
						// key.
						final byte appres = (byte) 0xB0;
						final byte lenght1 = (byte) 0x0A;
						final byte lenght2 = (byte) 0x00;
						final byte address1 = (byte) 0xFD;
						final byte address2 = (byte) 0xFF;
						final byte address3 = (byte) 0x8E;
						final byte command = (byte) 0x0B;
						final byte configCmd = (byte) 0x8B;

						// Added before any helper runs, so it is always the first frame sent.
						// Every later frame is built with the new key. Appending this request
						// later in the list would send earlier frames carrying a key that has not
						// yet been written.
						requests.add(HexString.concatenate(new HexString[] { new HexString(new byte[] { appres }),
						        new HexString(new byte[] { lenght1 }), new HexString(new byte[] { lenght2 }),
						        new HexString(new byte[] { address1 }), new HexString(new byte[] { address2 }),
						        new HexString(new byte[] { address3 }), new HexString(new byte[] { command }),
						        new HexString(new byte[] { configCmd }), password, opticalPasswordKey }));
					}
					// subsequent requests use the new optical password when one is supplied
					openPasswordKey = opticalPasswordKey != null ? opticalPasswordKey : password;
				} else {
					// Without password writing, every request, including any added later in this
					// method, carries the stored communication password.
					openPasswordKey = password;
				}

				// The order of these calls fixes the send order. Each helper appends nothing when
				// its flags are not modified. If nothing is modified and passwords are not
				// written, the list stays empty: the increment becomes 1.0 / 0, which is Infinity
				// with no exception, both loops are skipped, and only setDone runs.
				this.setDateTime(requests, openPasswordKey);
				this.setPrimaryAddress(requests, openPasswordKey);
				this.setSecondaryAddress(requests, openPasswordKey);
				this.setOwnershipNumber(requests, openPasswordKey);
				this.setVolume(requests, openPasswordKey);
				this.setDueDate1(requests, openPasswordKey);
				this.setDueDate2(requests, openPasswordKey);
				this.setDueDate3(requests, openPasswordKey);
				this.setReferenceValue(requests, openPasswordKey);
				this.setRadioState(requests, openPasswordKey);
				this.setDisplay(requests, openPasswordKey);

				// The open metering key request is appended after all configuration requests,
				// using configcmd 0x85 and lenght1 0x12. It is built with openPasswordKey, so it
				// carries the new optical key whenever one was added at the start of this run.
				if (runtimeData.isWritePasswords()) {
					final byte appres = (byte) 0xB0;
					final byte lenght1 = (byte) 0x12;
					final byte lenght2 = (byte) 0x00;
					final byte address1 = (byte) 0xFD;
					final byte address2 = (byte) 0xFF;
					final byte address3 = (byte) 0x8E;
					final byte command = (byte) 0x0B;
					final byte configCmd = (byte) 0x85;

					// open metering key
					final HexString openMeteringKey = runtimeData.getWriteOpenMeteringKey();
					requests.add(HexString.concatenate(new HexString[] { new HexString(new byte[] { appres }),
					        new HexString(new byte[] { lenght1 }), new HexString(new byte[] { lenght2 }),
					        new HexString(new byte[] { address1 }), new HexString(new byte[] { address2 }),
					        new HexString(new byte[] { address3 }), new HexString(new byte[] { command }),
					        new HexString(new byte[] { configCmd }), openPasswordKey, openMeteringKey }));

				}

				// Increment for progress bar, used multiple times
				final double incremnet = (double) 1 / (requests.size());

				// Progress is reported after each round trip as incremnet * i. For example, with 4
				// requests the increment is 0.25 and the reported values are 0.0, 0.25, 0.5 and
				// 0.75.
				for (int i = 0; i < requests.size(); i++) {

					// Checked before every send. Returning here leaves the earlier requests
					// already written, skips the validation of their replies, and still reaches
					// setDone through the finally block.
					if (monitor.isCancelled()) {
						return;
					}

					HexString nextrequest = requests.get(i);
					// The senddata byte 0x0F is prepended only at send time. The stored list holds
					// the frames without it.
					nextrequest = HexString.concatenate(senddata, nextrequest);

					// Each write is followed at once by exactly one read, which keeps replies
					// aligned with requests one to one.
					applicationLayer.write(nextrequest.getByteArray());
					final Object replydata = applicationLayer.read();

					// TelegramChecker.checkTelegram turns the raw object returned by read into
					// ReceiveData. If it throws, the loop stops and the remaining requests are
					// never sent.
					replies.add(TelegramChecker.checkTelegram(replydata));

					monitor.setProgressTimer(incremnet * i, 1);
				}

				// The second pass runs only after every request has been sent. It checks each
				// stored reply in send order and stops at the first reply that fails.
				for (final ReceiveData reply : replies) {

					if (monitor.isCancelled()) {
						return;
					}

					byte[] telegramBytes = reply.getData();

					// M-Bus replies are rebuilt before parsing: a 0x02 byte followed by
					// getSlice(5, length - 2) of the raw bytes. For example, a 20-byte reply
					// becomes 0x02 followed by getSlice(5, 18). The result is then parsed as a
					// HyGroupIrdaTelegram, just like non-M-Bus replies.
					if (isMBus) {
						telegramBytes = HexString.concatenate(new HexString(new byte[] { 0x02 }),
						        new HexString(telegramBytes).getSlice(5, telegramBytes.length - 2)).getByteArray();
					}

					final HyGroupIrdaTelegram telegram = new HyGroupIrdaTelegram(telegramBytes);
					// A reply is accepted only when its C field is 0x02 and its second data byte
					// is 0x72. Failing either test throws COMMUNICATION_DATA_ERROR, and no later
					// reply is checked.
					if (telegram.getCField() != 0x02) {
						throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
					}
					if (!(telegram.getData()[1] == 0x72)) {
						throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
					}
				}

			} catch (final IOException io) {
				// Wraps the I/O failure so callers only ever see a DeviceException. The monitor is
				// still marked done by the outer finally block.
				throw new DeviceException(io);
			}

		} finally {
			// Runs on every exit, including the early returns on cancellation, so the monitor is
			// never left in a running state by this method.
			monitor.setDone();
		}

	}

	// appres, lenght1, lenght2, address1, address2, address3, command, configcmd,
	// password, second, minute, hour, dow, day, month, year
	private void setDateTime(final List<HexString> requestList, final HexString password) {

		// Any one of the six date/time flags triggers a full frame. All seven fields are sent from
		// the current RAM values, including day of week, whose flag is not checked here.
		if (!(this.ramdata.isModified(EnumRamVariables.DAY) || this.ramdata.isModified(EnumRamVariables.MONTH)
		        || this.ramdata.isModified(EnumRamVariables.YEAR) || this.ramdata.isModified(EnumRamVariables.HOUR)
		        || this.ramdata.isModified(EnumRamVariables.MINUTE) || this.ramdata.isModified(EnumRamVariables.SECOND))) {
			return;
		}

		final byte appres = (byte) 0xB0;
		final byte lenght1 = (byte) 0x0A;
		final byte lenght2 = (byte) 0x00;
		final byte address1 = (byte) 0xFD;
		final byte address2 = (byte) 0xFF;
		final byte address3 = (byte) 0x8E;
		final byte command = (byte) 0x0B;
		final byte configcmd = (byte) 0x81;

		// Each field has its byte order reversed before it is appended. In the frame the order
		// runs from second first to year last, matching the layout comment above the method.
		final HexString second = HexString.getReverted(this.ramdata.getSecond());
		final HexString minute = HexString.getReverted(this.ramdata.getMinute());
		final HexString hour = HexString.getReverted(this.ramdata.getHour());
		final HexString dow = HexString.getReverted(this.ramdata.getDayOfWeek());
		final HexString day = HexString.getReverted(this.ramdata.getDay());
		final HexString month = HexString.getReverted(this.ramdata.getMonth());
		final HexString year = HexString.getReverted(this.ramdata.getYear());

		requestList.add(HexString.concatenate(new HexString[] { new HexString(new byte[] { appres }), new HexString(new byte[] { lenght1 }),
		        new HexString(new byte[] { lenght2 }), new HexString(new byte[] { address1 }), new HexString(new byte[] { address2 }),
		        new HexString(new byte[] { address3 }), new HexString(new byte[] { command }), new HexString(new byte[] { configcmd }), password,
		        second, minute, hour, dow, day, month, year }));

	}

	// appres,lenght1,lenght2,mfr0,mfr1,address3,command,cmd,password,address8
	private void setPrimaryAddress(final List<HexString> requestList, final HexString password) {

		// Only the PRIMARYADDRESS flag triggers this request, which uses configcmd 0x87 and
		// lenght1 0x03.
		if (!(this.ramdata.isModified(EnumRamVariables.PRIMARYADDRESS))) {
			return;
		}

		final byte appres = (byte) 0xB0;
		final byte lenght1 = (byte) 0x03;
		final byte lenght2 = (byte) 0x00;
		final byte mfr0 = (byte) 0xFD;
		final byte mfr1 = (byte) 0xFF;
		final byte address3 = (byte) 0x8E;
		final byte command = (byte) 0x0B;
		final byte configcmd = (byte) 0x87;

		// The stored primary address is appended with its byte order reversed, directly after the
		// password.
		final HexString address8 = HexString.getReverted(this.ramdata.getPrimaryAddress());

		requestList.add(HexString.concatenate(new HexString[] { new HexString(new byte[] { appres }), new HexString(new byte[] { lenght1 }),
		        new HexString(new byte[] { lenght2 }), new HexString(new byte[] { mfr0 }), new HexString(new byte[] { mfr1 }),
		        new HexString(new byte[] { address3 }), new HexString(new byte[] { command }), new HexString(new byte[] { configcmd }), password,
		        address8 }));

	}

	// appres,lenght1,lenght2,mfr0,mfr1,address3,command,cmd,password,address8
	private void setSecondaryAddress(final List<HexString> requestList, final HexString password) {

		// Same frame shape as the primary address request, but with configcmd 0x88 and lenght1
		// 0x06. It is driven only by the SECONDARYADDRESS flag.
		if (!(this.ramdata.isModified(EnumRamVariables.SECONDARYADDRESS))) {
			return;
		}

		final byte appres = (byte) 0xB0;
		final byte lenght1 = (byte) 0x06;
		final byte lenght2 = (byte) 0x00;
		final byte mfr0 = (byte) 0xFD;
		final byte mfr1 = (byte) 0xFF;
		final byte address3 = (byte) 0x8E;
		final byte command = (byte) 0x0B;
		final byte configcmd = (byte) 0x88;

		// The secondary address is reversed in the same way as the primary address before being
		// appended.
		final HexString address8 = HexString.getReverted(this.ramdata.getSecondaryAddress());

		requestList.add(HexString.concatenate(new HexString[] { new HexString(new byte[] { appres }), new HexString(new byte[] { lenght1 }),
		        new HexString(new byte[] { lenght2 }), new HexString(new byte[] { mfr0 }), new HexString(new byte[] { mfr1 }),
		        new HexString(new byte[] { address3 }), new HexString(new byte[] { command }), new HexString(new byte[] { configcmd }), password,
		        address8 }));

	}

	// appres, lenght1, lenght2, address1, address2, address3, command, configcmd,
	// password, type, dataType, size, osn
	private void setOwnershipNumber(final List<HexString> requestList, final HexString password) {

		// Either the ownership number flag or its type flag triggers the frame. The data type and
		// size are sent as well, although their flags are not checked here.
		if (!(this.ramdata.isModified(EnumRamVariables.OWNERSHIPNUMBER)
		        || this.ramdata.isModified(EnumRamVariables.OWNERSHIPNUMBERTYPE))) {
			return;
		}

		final byte appres = (byte) 0xB0;
		final byte lenght1 = (byte) 0x2D;
		final byte lenght2 = (byte) 0x00;
		final byte address1 = (byte) 0xFD;
		final byte address2 = (byte) 0xFF;
		final byte address3 = (byte) 0x8E;
		final byte command = (byte) 0x0B;
		final byte configcmd = (byte) 0x86;

		// Type, data type and size are each reversed. The ownership number itself is appended as
		// stored, without reversal.
		final HexString type = HexString.getReverted(this.ramdata.getOwnershipNumberType());
		final HexString dataType = HexString.getReverted(this.ramdata.getOwnershipNumberDataType());
		final HexString size = HexString.getReverted(this.ramdata.getOwnershipNumberSize());
		final HexString osn = this.ramdata.getOwnershipNumber();

		requestList.add(HexString.concatenate(new HexString[] { new HexString(new byte[] { appres }), new HexString(new byte[] { lenght1 }),
		        new HexString(new byte[] { lenght2 }), new HexString(new byte[] { address1 }), new HexString(new byte[] { address2 }),
		        new HexString(new byte[] { address3 }), new HexString(new byte[] { command }), new HexString(new byte[] { configcmd }), password,
		        type, dataType, size, osn }));

	}

	// appres, lenght1, lenght2, address1, address2, address3, command, configcmd,
	// password, volume
	private void setVolume(final List<HexString> requestList, final HexString password) {

		// Only the VOLUME flag triggers this request, which uses configcmd 0x89 and lenght1 0x0A.
		if (!(this.ramdata.isModified(EnumRamVariables.VOLUME))) {
			return;
		}

		final byte appres = (byte) 0xB0;
		final byte lenght1 = (byte) 0x0A;
		final byte lenght2 = (byte) 0x00;
		final byte address1 = (byte) 0xFD;
		final byte address2 = (byte) 0xFF;
		final byte address3 = (byte) 0x8E;
		final byte command = (byte) 0x0B;
		final byte configcmd = (byte) 0x89;

		// The volume value is appended with its byte order reversed.
		final HexString volume = HexString.getReverted(this.ramdata.getVolume());

		requestList.add(HexString.concatenate(new HexString[] { new HexString(new byte[] { appres }), new HexString(new byte[] { lenght1 }),
		        new HexString(new byte[] { lenght2 }), new HexString(new byte[] { address1 }), new HexString(new byte[] { address2 }),
		        new HexString(new byte[] { address3 }), new HexString(new byte[] { command }), new HexString(new byte[] { configcmd }), password,
		        volume }));

	}

	// appres, lenght1, lenght2, address1, address2, address3, command, configcmd,
	// password, index, configDate, date, dateType
	private void setDueDate1(final List<HexString> requestList, final HexString password) {

		// Either the date flag or the type flag of the first due date triggers this frame.
		if (!(this.ramdata.isModified(EnumRamVariables.DUEDATE1DUEDATEDATE)
		        || this.ramdata.isModified(EnumRamVariables.DUEDATE1DUEDATETYPE))) {
			return;
		}

		final byte appres = (byte) 0xB0;
		final byte lenght1 = (byte) 0x0C;
		final byte lenght2 = (byte) 0x00;
		final byte address1 = (byte) 0xFD;
		final byte address2 = (byte) 0xFF;
		final byte address3 = (byte) 0x8E;
		final byte command = (byte) 0x0B;
		final byte configcmd = (byte) 0x83;

		// Index 0 selects the first due date inside the shared configcmd 0x83. setDueDate2 and
		// setDueDate3 differ from this method only in indexes 1 and 2 and in the RAM getters and
		// setters they use.
		final HexString index = new HexString(new int[] { 0 });
		// The configuration date is taken from the clock when the request is built, not when it is
		// sent. RAM receives the reversed form, while the frame carries the unreversed form. This
		// write to RAM happens even if the run is later cancelled or fails.
		final HexString configDate = new HexString(new DateTimePoint(Calendar.getInstance()), 4);
		this.ramdata.setDueDate1ConfigDate(HexString.getReverted(configDate));
		final HexString date = HexString.getReverted(this.ramdata.getDueDate1DueDateDate());
		final HexString dateType = HexString.getReverted(this.ramdata.getDueDate1DueDateType());

		requestList.add(HexString.concatenate(new HexString[] { new HexString(new byte[] { appres }), new HexString(new byte[] { lenght1 }),
		        new HexString(new byte[] { lenght2 }), new HexString(new byte[] { address1 }), new HexString(new byte[] { address2 }),
		        new HexString(new byte[] { address3 }), new HexString(new byte[] { command }), new HexString(new byte[] { configcmd }), password,
		        index, configDate, date, dateType }));
	}

	// appres, lenght1, lenght2, address1, address2, address3, command, configcmd,
	// password, index, configDate, date, dateType
	private void setDueDate2(final List<HexString> requestList, final HexString password) {

		// Either the date flag or the type flag of the second due date triggers this frame.
		if (!(this.ramdata.isModified(EnumRamVariables.DUEDATE2DUEDATEDATE)
		        || this.ramdata.isModified(EnumRamVariables.DUEDATE2DUEDATETYPE))) {
			return;
		}

		final byte appres = (byte) 0xB0;
		final byte lenght1 = (byte) 0x0C;
		final byte lenght2 = (byte) 0x00;
		final byte address1 = (byte) 0xFD;
		final byte address2 = (byte) 0xFF;
		final byte address3 = (byte) 0x8E;
		final byte command = (byte) 0x0B;
		final byte configcmd = (byte) 0x83;

		// Index 1 selects the second due date under the same configcmd 0x83.
		final HexString index = new HexString(new int[] { 1 });
		final HexString configDate = new HexString(new DateTimePoint(Calendar.getInstance()), 4);
		// RAM stores the reversed configuration date, while the frame below appends the unreversed
		// value.
		this.ramdata.setDueDate2ConfigDate(HexString.getReverted(configDate));
		final HexString date = HexString.getReverted(this.ramdata.getDueDate2DueDateDate());
		final HexString dateType = HexString.getReverted(this.ramdata.getDueDate2DueDateType());

		requestList.add(HexString.concatenate(new HexString[] { new HexString(new byte[] { appres }), new HexString(new byte[] { lenght1 }),
		        new HexString(new byte[] { lenght2 }), new HexString(new byte[] { address1 }), new HexString(new byte[] { address2 }),
		        new HexString(new byte[] { address3 }), new HexString(new byte[] { command }), new HexString(new byte[] { configcmd }), password,
		        index, configDate, date, dateType }));

	}

	// appres, lenght1, lenght2, address1, address2, address3, command, configcmd,
	// password, index, configDate, date, dateType
	private void setDueDate3(final List<HexString> requestList, final HexString password) {

		// Either the date flag or the type flag of the third due date triggers this frame.
		if (!(this.ramdata.isModified(EnumRamVariables.DUEDATE3DUEDATEDATE)
		        || this.ramdata.isModified(EnumRamVariables.DUEDATE3DUEDATETYPE))) {
			return;
		}

		final byte appres = (byte) 0xB0;
		final byte lenght1 = (byte) 0x0C;
		final byte lenght2 = (byte) 0x00;
		final byte address1 = (byte) 0xFD;
		final byte address2 = (byte) 0xFF;
		final byte address3 = (byte) 0x8E;
		final byte command = (byte) 0x0B;
		final byte configcmd = (byte) 0x83;

		// Index 2 selects the third due date. Each due-date helper calls Calendar.getInstance
		// separately, so the three configuration dates can differ if the clock crosses a boundary
		// between calls.
		final HexString index = new HexString(new int[] { 2 });
		final HexString configDate = new HexString(new DateTimePoint(Calendar.getInstance()), 4);
		this.ramdata.setDueDate3ConfigDate(HexString.getReverted(configDate));
		final HexString date = HexString.getReverted(this.ramdata.getDueDate3DueDateDate());
		final HexString dateType = HexString.getReverted(this.ramdata.getDueDate3DueDateType());

		requestList.add(HexString.concatenate(new HexString[] { new HexString(new byte[] { appres }), new HexString(new byte[] { lenght1 }),
		        new HexString(new byte[] { lenght2 }), new HexString(new byte[] { address1 }), new HexString(new byte[] { address2 }),
		        new HexString(new byte[] { address3 }), new HexString(new byte[] { command }), new HexString(new byte[] { configcmd }), password,
		        index, configDate, date, dateType }));

	}

	// appres, lenght1, lenght2, address1, address2, address3, command, configcmd,
	// password, referenceValue, referenceDate
	private void setReferenceValue(final List<HexString> requestList, final HexString password) {

		// Either the reference value flag or the reference date flag triggers the frame. Both
		// values are then sent, value first and date second, each reversed, under configcmd 0x8A.
		if (!(this.ramdata.isModified(EnumRamVariables.REFERENCEVALUE)
		        || this.ramdata.isModified(EnumRamVariables.REFERENCEVALUEDATE))) {
			return;
		}

		final byte appres = (byte) 0xB0;
		final byte lenght1 = (byte) 0x08;
		final byte lenght2 = (byte) 0x00;
		final byte address1 = (byte) 0xFD;
		final byte address2 = (byte) 0xFF;
		final byte address3 = (byte) 0x8E;
		final byte command = (byte) 0x0B;
		final byte configcmd = (byte) 0x8A;

		final HexString referenceValue = HexString.getReverted(this.ramdata.getReferenceValue());
		final HexString referenceDate = HexString.getReverted(this.ramdata.getReferenceValueDate());

		requestList.add(HexString.concatenate(new HexString[] { new HexString(new byte[] { appres }), new HexString(new byte[] { lenght1 }),
		        new HexString(new byte[] { lenght2 }), new HexString(new byte[] { address1 }), new HexString(new byte[] { address2 }),
		        new HexString(new byte[] { address3 }), new HexString(new byte[] { command }), new HexString(new byte[] { configcmd }), password,
		        referenceValue, referenceDate }));

	}

	// appres, lenght1, lenght2, address1, address2, address3, command, configcmd,
	// password, radio data
	private void setRadioState(final List<HexString> requestList, final HexString password) {

		// Radio State
		if (this.ramdata.isModified(EnumRamVariables.RADIOSTATE)) {

			// The radio state request is added independently of the version branch that follows,
			// so one run can send both a state frame and a scheme or active R3 frame.
			final byte appres = (byte) 0xB0;
			final byte lenght1 = (byte) 0x03;
			final byte lenght2 = (byte) 0x00;
			final byte address1 = (byte) 0xFD;
			final byte address2 = (byte) 0xFF;
			final byte address3 = (byte) 0x8E;
			final byte command = (byte) 0x0B;
			final byte configcmd = (byte) 0x90;

			final HexString state = HexString.getReverted(this.ramdata.getRadioState());

			requestList.add(HexString.concatenate(new HexString[] { new HexString(new byte[] { appres }), new HexString(new byte[] { lenght1 }),
			        new HexString(new byte[] { lenght2 }), new HexString(new byte[] { address1 }), new HexString(new byte[] { address2 }),
			        new HexString(new byte[] { address3 }), new HexString(new byte[] { command }), new HexString(new byte[] { configcmd }), password,
			        state }));

		}

		// Radio scheme for main version >= 1.3.0, otherwise active R3 configuration
		if (this.ramdata.getMainVersion().getTypeC(true).intValue() >= (256 * 256 + 3 * 256 + 0)) {

			// The threshold is 256*256 + 3*256 + 0 = 66304. A main version of 66304 or higher can
			// send the scheme frame, while 66303 or lower goes to the active R3 branch. The
			// version alone picks the branch, so a modified RADIOSCHEME on an older device sends
			// nothing, and the same holds for CONFIGURATIONACTIVER3 on a newer one.
			if (this.ramdata.isModified(EnumRamVariables.RADIOSCHEME)) {

				final byte appres = (byte) 0xB0;
				final byte lenght1 = (byte) 0x07;
				final byte lenght2 = (byte) 0x00;
				final byte address1 = (byte) 0xFD;
				final byte address2 = (byte) 0xFF;
				final byte address3 = (byte) 0x8E;
				final byte command = (byte) 0x0B;
				final byte configcmd = (byte) 0x97;

				// The scheme is copied with new HexString without reversal. The four period and
				// slot values after it are reversed.
				final HexString schemeByte = this.ramdata.getRadioScheme();
				final HexString scheme = new HexString(schemeByte);
				final HexString periodMobile = HexString.getReverted(this.ramdata.getRadioPeriodMobile());
				final HexString periodFixedR3 = HexString.getReverted(this.ramdata.getRadioPeriodFixedR3());
				final HexString periodFixedR4 = HexString.getReverted(this.ramdata.getRadioPeriodFixedR4());
				final HexString slotConfig = HexString.getReverted(this.ramdata.getRadioR4SlotConfig());

				requestList.add(HexString.concatenate(new HexString[] { new HexString(new byte[] { appres }), new HexString(new byte[] { lenght1 }),
				        new HexString(new byte[] { lenght2 }), new HexString(new byte[] { address1 }), new HexString(new byte[] { address2 }),
				        new HexString(new byte[] { address3 }), new HexString(new byte[] { command }), new HexString(new byte[] { configcmd }),
				        password, scheme, periodMobile, periodFixedR3, periodFixedR4, slotConfig }));

			}

		} else {
			// Active R3 configuration for older versions
			if (this.ramdata.isModified(EnumRamVariables.CONFIGURATIONACTIVER3)) {

				// The frame for older devices uses configcmd 0x8E and lenght1 0x04.
				final byte appres = (byte) 0xB0;
				final byte lenght1 = (byte) 0x04;
				final byte lenght2 = (byte) 0x00;
				final byte address1 = (byte) 0xFD;
				final byte address2 = (byte) 0xFF;
				final byte address3 = (byte) 0x8E;
				final byte command = (byte) 0x0B;
				final byte configcmd = (byte) 0x8E;

				// A fixed single 0x00 byte precedes the reversed active R3 configuration. It is
				// not taken from RAM.
				final HexString schema = new HexString(new int[] { 0x00 });
				final HexString configuration = HexString.getReverted(this.ramdata.getConfigurationActiveR3());

				requestList.add(HexString.concatenate(new HexString[] { new HexString(new byte[] { appres }), new HexString(new byte[] { lenght1 }),
				        new HexString(new byte[] { lenght2 }), new HexString(new byte[] { address1 }), new HexString(new byte[] { address2 }),
				        new HexString(new byte[] { address3 }), new HexString(new byte[] { command }), new HexString(new byte[] { configcmd }),
				        password, schema, configuration }));

			}

		}
	}

	// appres, lenght1, lenght2, address1, address2, address3, command, configcmd,
	// password, display set; one request per display set
	private void setDisplay(final List<HexString> requestList, final HexString password) {

		// If any one of the 16 display-set flags is modified, all 16 sets are sent, one frame each
		// in index order. A single changed set therefore costs 16 round trips and 16 progress
		// steps.
		if (!(this.ramdata.isModified(EnumRamVariables.DISPLAYSET0) || this.ramdata.isModified(EnumRamVariables.DISPLAYSET1)
		        || this.ramdata.isModified(EnumRamVariables.DISPLAYSET2) || this.ramdata.isModified(EnumRamVariables.DISPLAYSET3)
		        || this.ramdata.isModified(EnumRamVariables.DISPLAYSET4) || this.ramdata.isModified(EnumRamVariables.DISPLAYSET5)
		        || this.ramdata.isModified(EnumRamVariables.DISPLAYSET6) || this.ramdata.isModified(EnumRamVariables.DISPLAYSET7)
		        || this.ramdata.isModified(EnumRamVariables.DISPLAYSET8) || this.ramdata.isModified(EnumRamVariables.DISPLAYSET9)
		        || this.ramdata.isModified(EnumRamVariables.DISPLAYSET10) || this.ramdata.isModified(EnumRamVariables.DISPLAYSET11)
		        || this.ramdata.isModified(EnumRamVariables.DISPLAYSET12) || this.ramdata.isModified(EnumRamVariables.DISPLAYSET13)
		        || this.ramdata.isModified(EnumRamVariables.DISPLAYSET14) || this.ramdata.isModified(EnumRamVariables.DISPLAYSET15))) {
			return;
		}

		// These header bytes are shared by all 16 display frames. They use configcmd 0x80 and
		// lenght1 0x12.
		final byte appres = (byte) 0xB0;
		final byte lenght1 = (byte) 0x12;
		final byte address1 = (byte) 0xFD;
		final byte address2 = (byte) 0xFF;
		final byte address3 = (byte) 0x8E;
		final byte command = (byte) 0x0B;
		final byte configcmd = (byte) 0x80;

		final byte lenght2 = (byte) 0x00;

		// Display set 0 is sent first. Each following frame differs only in the display-set
		// getter, up to set 15.
		requestList.add(HexString.concatenate(new HexString[] { new HexString(new byte[] { appres }), new HexString(new byte[] { lenght1 }),
		        new HexString(new byte[] { lenght2 }), new HexString(new byte[] { address1 }), new HexString(new byte[] { address2 }),
		        new HexString(new byte[] { address3 }), new HexString(new byte[] { command }), new HexString(new byte[] { configcmd }), password,
		        HexString.getReverted(this.ramdata.getDisplaySet0()) }));

		requestList.add(HexString.concatenate(new HexString[] { new HexString(new byte[] { appres }), new HexString(new byte[] { lenght1 }),
		        new HexString(new byte[] { lenght2 }), new HexString(new byte[] { address1 }), new HexString(new byte[] { address2 }),
		        new HexString(new byte[] { address3 }), new HexString(new byte[] { command }), new HexString(new byte[] { configcmd }), password,
		        HexString.getReverted(this.ramdata.getDisplaySet1()) }));

		requestList.add(HexString.concatenate(new HexString[] { new HexString(new byte[] { appres }), new HexString(new byte[] { lenght1 }),
		        new HexString(new byte[] { lenght2 }), new HexString(new byte[] { address1 }), new HexString(new byte[] { address2 }),
		        new HexString(new byte[] { address3 }), new HexString(new byte[] { command }), new HexString(new byte[] { configcmd }), password,
		        HexString.getReverted(this.ramdata.getDisplaySet2()) }));

		requestList.add(HexString.concatenate(new HexString[] { new HexString(new byte[] { appres }), new HexString(new byte[] { lenght1 }),
		        new HexString(new byte[] { lenght2 }), new HexString(new byte[] { address1 }), new HexString(new byte[] { address2 }),
		        new HexString(new byte[] { address3 }), new HexString(new byte[] { command }), new HexString(new byte[] { configcmd }), password,
		        HexString.getReverted(this.ramdata.getDisplaySet3()) }));

		requestList.add(HexString.concatenate(new HexString[] { new HexString(new byte[] { appres }), new HexString(new byte[] { lenght1 }),
		        new HexString(new byte[] { lenght2 }), new HexString(new byte[] { address1 }), new HexString(new byte[] { address2 }),
		        new HexString(new byte[] { address3 }), new HexString(new byte[] { command }), new HexString(new byte[] { configcmd }), password,
		        HexString.getReverted(this.ramdata.getDisplaySet4()) }));

		requestList.add(HexString.concatenate(new HexString[] { new HexString(new byte[] { appres }), new HexString(new byte[] { lenght1 }),
		        new HexString(new byte[] { lenght2 }), new HexString(new byte[] { address1 }), new HexString(new byte[] { address2 }),
		        new HexString(new byte[] { address3 }), new HexString(new byte[] { command }), new HexString(new byte[] { configcmd }), password,
		        HexString.getReverted(this.ramdata.getDisplaySet5()) }));

		requestList.add(HexString.concatenate(new HexString[] { new HexString(new byte[] { appres }), new HexString(new byte[] { lenght1 }),
		        new HexString(new byte[] { lenght2 }), new HexString(new byte[] { address1 }), new HexString(new byte[] { address2 }),
		        new HexString(new byte[] { address3 }), new HexString(new byte[] { command }), new HexString(new byte[] { configcmd }), password,
		        HexString.getReverted(this.ramdata.getDisplaySet6()) }));

		requestList.add(HexString.concatenate(new HexString[] { new HexString(new byte[] { appres }), new HexString(new byte[] { lenght1 }),
		        new HexString(new byte[] { lenght2 }), new HexString(new byte[] { address1 }), new HexString(new byte[] { address2 }),
		        new HexString(new byte[] { address3 }), new HexString(new byte[] { command }), new HexString(new byte[] { configcmd }), password,
		        HexString.getReverted(this.ramdata.getDisplaySet7()) }));

		requestList.add(HexString.concatenate(new HexString[] { new HexString(new byte[] { appres }), new HexString(new byte[] { lenght1 }),
		        new HexString(new byte[] { lenght2 }), new HexString(new byte[] { address1 }), new HexString(new byte[] { address2 }),
		        new HexString(new byte[] { address3 }), new HexString(new byte[] { command }), new HexString(new byte[] { configcmd }), password,
		        HexString.getReverted(this.ramdata.getDisplaySet8()) }));

		requestList.add(HexString.concatenate(new HexString[] { new HexString(new byte[] { appres }), new HexString(new byte[] { lenght1 }),
		        new HexString(new byte[] { lenght2 }), new HexString(new byte[] { address1 }), new HexString(new byte[] { address2 }),
		        new HexString(new byte[] { address3 }), new HexString(new byte[] { command }), new HexString(new byte[] { configcmd }), password,
		        HexString.getReverted(this.ramdata.getDisplaySet9()) }));

		requestList.add(HexString.concatenate(new HexString[] { new HexString(new byte[] { appres }), new HexString(new byte[] { lenght1 }),
		        new HexString(new byte[] { lenght2 }), new HexString(new byte[] { address1 }), new HexString(new byte[] { address2 }),
		        new HexString(new byte[] { address3 }), new HexString(new byte[] { command }), new HexString(new byte[] { configcmd }), password,
		        HexString.getReverted(this.ramdata.getDisplaySet10()) }));

		requestList.add(HexString.concatenate(new HexString[] { new HexString(new byte[] { appres }), new HexString(new byte[] { lenght1 }),
		        new HexString(new byte[] { lenght2 }), new HexString(new byte[] { address1 }), new HexString(new byte[] { address2 }),
		        new HexString(new byte[] { address3 }), new HexString(new byte[] { command }), new HexString(new byte[] { configcmd }), password,
		        HexString.getReverted(this.ramdata.getDisplaySet11()) }));

		requestList.add(HexString.concatenate(new HexString[] { new HexString(new byte[] { appres }), new HexString(new byte[] { lenght1 }),
		        new HexString(new byte[] { lenght2 }), new HexString(new byte[] { address1 }), new HexString(new byte[] { address2 }),
		        new HexString(new byte[] { address3 }), new HexString(new byte[] { command }), new HexString(new byte[] { configcmd }), password,
		        HexString.getReverted(this.ramdata.getDisplaySet12()) }));

		requestList.add(HexString.concatenate(new HexString[] { new HexString(new byte[] { appres }), new HexString(new byte[] { lenght1 }),
		        new HexString(new byte[] { lenght2 }), new HexString(new byte[] { address1 }), new HexString(new byte[] { address2 }),
		        new HexString(new byte[] { address3 }), new HexString(new byte[] { command }), new HexString(new byte[] { configcmd }), password,
		        HexString.getReverted(this.ramdata.getDisplaySet13()) }));

		requestList.add(HexString.concatenate(new HexString[] { new HexString(new byte[] { appres }), new HexString(new byte[] { lenght1 }),
		        new HexString(new byte[] { lenght2 }), new HexString(new byte[] { address1 }), new HexString(new byte[] { address2 }),
		        new HexString(new byte[] { address3 }), new HexString(new byte[] { command }), new HexString(new byte[] { configcmd }), password,
		        HexString.getReverted(this.ramdata.getDisplaySet14()) }));

		// Display set 15 is the last frame added here, so it is followed in the send order only by
		// the open metering key request, when passwords are written.
		requestList.add(HexString.concatenate(new HexString[] { new HexString(new byte[] { appres }), new HexString(new byte[] { lenght1 }),
		        new HexString(new byte[] { lenght2 }), new HexString(new byte[] { address1 }), new HexString(new byte[] { address2 }),
		        new HexString(new byte[] { address3 }), new HexString(new byte[] { command }), new HexString(new byte[] { configcmd }), password,
		        HexString.getReverted(this.ramdata.getDisplaySet15()) }));
	}

}
