/*
 * Loads the device configuration into the RAM image in two request/reply exchanges.
 * initializeOperation sends 0F 01 and stores reply bytes from offset 19 up to 23 at RAM address 0.
 * execute then sends 0F 11, stores bytes 16 up to 19 at address 100 and fills four 10-byte slots
 * from address 103 with a default pattern. It then copies up to four 10-byte records from the
 * reply into those slots, chosen by primary address. A reply that is not ReceiveData leaves that
 * exchange's RAM untouched.
 */
package com.evnevan.device.module.izar.rec.mbus.ev2.action;

import com.bridetra.metering.izar.mobile.core.services.impl.device.model.bean.DeviceRuntimeData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.hygroup.HyGroupIrdaTelegram;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.evnevan.device.module.izar.rec.mbus.ev2.Annotations;
import com.evnevan.device.module.izar.rec.mbus.ev2.IRamData;

import java.io.IOException;

public final class ReadConfigurationOperation implements IDeviceOperation {

	@Annotations.DeviceInject
	private IRamData ramdata;
	@Annotations.DeviceInject
	private IDeviceModel deviceModel;
	/**
	 * Set at the start of execute and read by initializeOperation, so initializeOperation must
	 * only run after that assignment.
	 */
	private IApplicationLayer applicationlayer;

	protected void setRamdata(final IRamData ramdata) {
		this.ramdata = ramdata;
	}

	protected void setDeviceModel(IDeviceModel deviceModel) {
		this.deviceModel = deviceModel;
	}

	/**
	 * Byte 0 is read as an active flag and byte 1 as the primary address. Addresses 1 to 4 map to
	 * 103 + 10 × (address − 1), so address 3 maps to 123. Any other address, or an inactive
	 * record, leaves the slot's default pattern in place. The whole 10-byte record, including
	 * those two bytes, is copied.
	 */
	private void writeToRAM(HexString line, IRamData ramdata) {
		final boolean deviceactive = line.getSlice(0, 1).getTypeD();
		final int primaryaddress = line.getSlice(1, 2).getTypeC().intValue();
		// Each primary address has its own 10 byte slot in the RAM
		int ramaddress;
		switch (primaryaddress) {
		case 0x01:
			ramaddress = 103;
			break;
		case 0x02:
			ramaddress = 113;
			break;
		case 0x03:
			ramaddress = 123;
			break;
		case 0x04:
			ramaddress = 133;
			break;
		default:
			return;
		}
		if (deviceactive) {
			ramdata.writeRam(ramaddress, line.getByteArray());
		}
	}

	@Override
	public void execute(final ITaskController monitor) throws DeviceException {
		((DeviceRuntimeData) this.deviceModel.getDeviceRuntimeData()).setStatus(null);
		try {
			applicationlayer = this.deviceModel.getDeviceRuntimeData().getApplicationLayer();
			initializeOperation();
			// The header 0F is followed by command 11.
			final byte[] senddata = HexString.getByteArray("0F11");
			monitor.setProgressTimer(0.9, 1.5);
			applicationlayer.write(senddata);
			final Object reply = applicationlayer.read();
			if (reply instanceof ReceiveData) {
				final ReceiveData rawdata = (ReceiveData) reply;
				final byte[] data = new HyGroupIrdaTelegram(rawdata.getData()).getData();
				final HexString hexdata = new HexString(data);
				HexString variables = hexdata;
				variables = variables.getSlice(16, 19);
				ramdata.writeRam(100, variables.getByteArray());

				// Parse the mbus telegrams and write them into the RAMData
				ramdata.writeRam(103, new byte[] { 0, 1, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff,
						(byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff, 0, 2, (byte) 0xff, (byte) 0xff,
						(byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff, 0, 3,
						(byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff,
						(byte) 0xff, 0, 4, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff,
						(byte) 0xff, (byte) 0xff, (byte) 0xff });
				// Records sit back to back at offsets 19, 29, 39 and 49, each 10 bytes wide,
				// matching the 10-byte slot spacing in writeToRAM.
				HexString line = hexdata.getSlice(19, 29);
				writeToRAM(line, ramdata);
				line = hexdata.getSlice(29, 39);
				writeToRAM(line, ramdata);
				line = hexdata.getSlice(39, 49);
				writeToRAM(line, ramdata);
				line = hexdata.getSlice(49, 59);
				writeToRAM(line, ramdata);
			}
		} catch (final IOException e) {
			throw new DeviceException(e);
		} finally {
			// Runs even when an exchange fails, so the monitor is always released.
			monitor.setDone();
		}
	}

	private void initializeOperation() throws IOException {
		final HexString commandheader = new HexString("0F");
		final HexString command = new HexString("01");
		final HexString senddata = HexString.concatenate(commandheader, command);
		applicationlayer.write(senddata.getByteArray());
		final Object reply = applicationlayer.read();
		if (reply instanceof ReceiveData) {
			final ReceiveData rawdata = (ReceiveData) reply;
			final byte[] data = new HyGroupIrdaTelegram(rawdata.getData()).getData();
			// Only this 4-byte slice of the first reply is kept, at RAM address 0.
			final HexString hexdata = new HexString(data).getSlice(19, 23);
			ramdata.writeRam(0, hexdata.getByteArray());
		}
	}
}
