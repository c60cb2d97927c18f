/*
 * Writes the meter configuration held in the injected RAM data to the device as a series of
 * requests. Each request starts with MANUFCMD, then a second byte and the communication password,
 * then its fields. execute builds the list of requests, sends each one and reads its reply,
 * updating progress as it goes. Only after every request has been sent does it check that each
 * reply carries the same fixed acknowledgement fields. A cancel stops sending, and the task is
 * always marked done.
 */
package com.evnevan.device.module.izar.rs.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.hygroup.HyGroupIrdaTelegram;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceRuntimeData;
import com.evnevan.device.module.izar.rs.Annotations;
import com.evnevan.device.module.izar.rs.EnumRamVariables;
import com.evnevan.device.module.izar.rs.IRamData;
import com.evnevan.device.module.izar.rs.util.HelperUtil;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class WriteConfigurationOperation implements IDeviceOperation {

	/**
	 * Source of every value written. execute may overwrite its two HF key halves before the
	 * requests are built, so configureHFTransmission sends the new key.
	 */
	@Annotations.DeviceInject
	private IRamData ramdata;

	@Annotations.DeviceInject
	private IDeviceModel deviceModel;

	/**
	 * First byte of every request this class builds. execute puts it alone in senddata, and each
	 * builder appends its own bytes after it.
	 */
	public static final byte MANUFCMD = 0x0F;

	/**
	 * Appends byte 0x17, the password, and then the meter values in this fixed order. Serial
	 * number, date and volume are passed through getReverted; the other values are appended as
	 * returned.
	 */
	private static HexString setMainVariables(final IRamData ramdata, final HexString senddata, final HexString communicationpassword) {
		senddata.append(new HexString(new byte[] { 0x17 }));
		senddata.append(communicationpassword);
		senddata.append(HexString.getReverted(ramdata.getModulSerialNum()));
		senddata.append(ramdata.getAFieldMedium());
		senddata.append(ramdata.getDayCnt());
		senddata.append(ramdata.getCurrentTimeMin());
		senddata.append(ramdata.getCurrentTimeHour());
		senddata.append(HexString.getReverted(ramdata.getCurrentDate()));
		senddata.append(HexString.getReverted(ramdata.getCurrentVolume()));
		senddata.append(ramdata.getNumerator());
		senddata.append(ramdata.getDenominator());
		senddata.append(ramdata.getLeakCheckPeriode());
		senddata.append(ramdata.getLeakCheckDuration());
		senddata.append(ramdata.getMeterBlockedCheckPeriode());
		senddata.append(ramdata.getMeterBlockedCheckDuration());
		senddata.append(ramdata.getBackflowTurns());
		return senddata;
	}

	/**
	 * Appends the new password directly after the current one. execute adds this request last,
	 * after the requests that still carry the current password.
	 */
	private static HexString setUserPassword(final HexString senddata, final HexString communicationpassword, final HexString newPassword) {
		senddata.append(new HexString(new byte[] { 0x10 }));
		senddata.append(communicationpassword);
		senddata.append(newPassword);
		return senddata;
	}

	private static HexString configureHFTransmission(final IRamData ramdata, final HexString senddata, final HexString communicationpassword) {
		senddata.append(new HexString(new byte[] { 0x16 }));
		senddata.append(communicationpassword);

		HexString datarecords = ramdata.getHfSelectedDataRecords();
		datarecords = HexString.getReverted(datarecords);
		// Keeps only byte 0 of the reverted record selection, so exactly one byte of that value is
		// sent.
		datarecords = new HexString(new byte[] { datarecords.getByteArray()[0] });
		senddata.append(datarecords);

		senddata.append(ramdata.getHfTransmissionInterval());
		senddata.append(ramdata.getHfEncryptionStatus());
		senddata.append(HexString.getReverted(ramdata.getRemainingDays()));

		// The two key halves are joined key0 then key1 and reverted before being appended.
		HexString hfkey = HexString.concatenate(ramdata.getHfKey0(),ramdata.getHfKey1());
		hfkey = HexString.getReverted(hfkey);
		senddata.append(hfkey);
		return senddata;
	}

	private static HexString selectHFProtocol(final IRamData ramdata, final HexString senddata, final HexString communicationpassword) {
		senddata.append(new HexString(new byte[] { 0x19 }));
		senddata.append(communicationpassword);
		senddata.append(ramdata.getHfProtocol());
		return senddata;
	}

	private static HexString setDueDate(final IRamData ramdata, final HexString senddata, final HexString communicationpassword) {
		senddata.append(new HexString(new byte[] { 0x14 }));
		senddata.append(communicationpassword);
		senddata.append(HexString.getReverted(ramdata.getDueDateStartDate()));
		senddata.append(ramdata.getDueDateStartDayOfWeek());
		senddata.append(ramdata.getDueDateType());
		return senddata;
	}

	/**
	 * Appends six SPDE values, 0 to 5, in index order after byte 0x1A and the password.
	 */
	private static HexString setSPDE(final IRamData ramdata, final HexString senddata, final HexString communicationpassword) {
		senddata.append(new HexString(new byte[] { 0x1A }));
		senddata.append(communicationpassword);
		senddata.append(ramdata.getHfSPDE0());
		senddata.append(ramdata.getHfSPDE1());
		senddata.append(ramdata.getHfSPDE2());
		senddata.append(ramdata.getHfSPDE3());
		senddata.append(ramdata.getHfSPDE4());
		senddata.append(ramdata.getHfSPDE5());
		return senddata;
	}

	@Override
	public void execute(ITaskController monitor) throws DeviceException {
		try {
			final IDeviceRuntimeData<? extends IApplicationLayer, ?> deviceRuntimeData = this.deviceModel.getDeviceRuntimeData();
			final IApplicationLayer applicationlayer = deviceRuntimeData.getApplicationLayer();
			final HexString communicationpassword = deviceRuntimeData.getCommunicationPassword();
			// Decides below whether the SPDE request is built at all.
			final boolean writespde = HelperUtil.INSTANCE.isSappel(deviceRuntimeData);
			final List<HexString> requests = new ArrayList<HexString>();
			final List<ReceiveData> replies = new ArrayList<ReceiveData>();
			final HexString senddata = new HexString(new byte[] { MANUFCMD });

			// When a real-data key is supplied, it is reverted and split into halves stored in
			// ramdata. This must happen before configureHFTransmission reads those halves.
			if (deviceRuntimeData.isWritePasswords()) {
				HexString hfkey = deviceRuntimeData.getWriteRealdataPriosKey();
				if (hfkey != null) {
					hfkey = HexString.getReverted(hfkey);
					this.ramdata.setHfKey0(hfkey.getSlice(0, 4));
					this.ramdata.setHfKey1(hfkey.getSlice(4, 8));
				}
			}

			if (this.ramdata.isModified(new EnumRamVariables[] { EnumRamVariables.DUEDATEVALUE1 })) {
				// Each builder gets new HexString(senddata) rather than senddata itself, because
				// the builders append into the object they are given.
				requests.add(WriteConfigurationOperation.
						setDueDate(this.ramdata,new HexString(senddata), communicationpassword));
			}

			if (writespde) {
				requests.add(WriteConfigurationOperation.
						setSPDE(this.ramdata,new HexString(senddata), communicationpassword));
			}

			// These three requests are added every time, so the list is never empty when
			// subprogress divides by its size.
			requests.add(WriteConfigurationOperation.
					selectHFProtocol(this.ramdata,new HexString(senddata), communicationpassword));

			requests.add(WriteConfigurationOperation.
					setMainVariables(this.ramdata,new HexString(senddata), communicationpassword));

			requests.add(WriteConfigurationOperation.
					configureHFTransmission(this.ramdata,new HexString(senddata), communicationpassword));

			if (deviceRuntimeData.isWritePasswords()) {
				final HexString newPassword = deviceRuntimeData.getWriteOpticalPassword();
				if (newPassword != null) {
					requests.add(WriteConfigurationOperation.
							setUserPassword(new HexString(senddata), communicationpassword, newPassword));
				}
			}

			// Each request is worth an equal share of progress; with 5 requests subprogress is
			// 0.2, so after the third reply progress is 0.6.
			final double subprogress = 1.0 / requests.size();
			int counter = 0;
			for (final HexString request : requests) {
				// A cancel returns at once: later requests are not sent and the replies already
				// read are not checked, though finally still marks the task done.
				if (monitor.isCancelled()) {
					return;
				}
				applicationlayer.write(request.getByteArray());
				final Object receivedData = applicationlayer.read();
				// TelegramChecker turns the raw read into ReceiveData; replies are kept in the
				// same order as requests.
				final ReceiveData data = TelegramChecker.checkTelegram(receivedData);
				replies.add(data);
				monitor.setProgressTimer(++counter * subprogress, 1.0); // NOSONAR

			}

			// Every reply is checked only after all requests have been sent. The first reply whose
			// C field is not 0x02 or whose data does not start 0x02, 0x72 throws
			// COMMUNICATION_DATA_ERROR.
			for (final ReceiveData reply : replies) {
				final HyGroupIrdaTelegram hygt = new HyGroupIrdaTelegram(reply.getData());
				if (hygt.getCField() != 0x02) {
					throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
				}
				final byte[] tdata = hygt.getData();
				if (tdata[0] != 0x02) {
					throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
				}
				if (tdata[1] != 0x72) {
					throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
				}
			}
		} catch (IOException e) {
			throw new DeviceException(e);
		} finally {
			// Runs on success, on cancel and on any thrown exception, so the monitor never stays
			// open.
			monitor.setDone();
		}
	}

}
