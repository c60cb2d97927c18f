/*
 * Prepares the shared RAM image for writing and sends every modified region to the device over the
 * PRIOS application layer. When the runtime data requests passwords, the optical password and the
 * RF keys are spread position by position into the RAM setters. A fixed set of due-date fields and
 * two memory ranges are then reset before the modification map is read. The map is sent entry by
 * entry with progress updates, and a decoder read follows once every entry has been sent.
 */
package com.evnevan.device.module.izar.ra.ehz.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.IApplicationPrios;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceRuntimeData;
import com.evnevan.device.module.izar.ra.ehz.Annotations;
import com.evnevan.device.module.izar.ra.ehz.IRamData;
import com.evnevan.device.module.izar.ra.ehz.SimpleParameterValues;
import com.evnevan.device.module.izar.ra.ehz.SimpleRawValues;

import java.io.IOException;
import java.util.Map;
import java.util.Map.Entry;

/**
 * <p>
 * Writes the modified RAM data to the device.
 * </p>
 * 
 */
public final class WriteConfigurationOperation implements IDeviceOperation {

	@Annotations.DeviceInject
	private IDeviceModel deviceModel;
	@Annotations.DeviceInject
	private SimpleParameterValues deviceservice;
	@Annotations.DeviceInject
	private IRamData ramData;
	@Annotations.DeviceInject
	private SimpleRawValues simpleRawValues;

	/**
	 * These accessors return the injected instances; execute itself uses the fields directly.
	 */
	protected IRamData getRamData() {
		return ramData;
	}

	protected IDeviceModel getDeviceModel() {
		return deviceModel;
	}

	protected SimpleParameterValues getDeviceservice() {
		return deviceservice;
	}

	protected SimpleRawValues getSimpleRawValues() {
		return simpleRawValues;
	}

	public WriteConfigurationOperation() {
		super();
	}

	@Override
	public void execute(final ITaskController controller) throws DeviceException {

		final IDeviceRuntimeData<? extends IApplicationLayer, ?> deviceRuntimeData = deviceModel.getDeviceRuntimeData();

		// Password and key fields are changed only when the runtime data asks for it; otherwise
		// the RAM keeps its current values for them.
		if (deviceRuntimeData.isWritePasswords()) {
			{
				final HexString userpasswordnew = deviceRuntimeData.getWriteOpticalPassword();

				if (userpasswordnew != null) {
					// Java evaluates index++ before the second argument, so the calls receive
					// (0,1), (1,2) and so on up to (7,8), and each setter takes the next single
					// position of the password.
					int index = 0;
					ramData.setUserId0(userpasswordnew.getSlice(index++, index));
					ramData.setUserId1(userpasswordnew.getSlice(index++, index));
					ramData.setUserId2(userpasswordnew.getSlice(index++, index));
					ramData.setUserId3(userpasswordnew.getSlice(index++, index));
					ramData.setUserId4(userpasswordnew.getSlice(index++, index));
					ramData.setUserId5(userpasswordnew.getSlice(index++, index));
					ramData.setUserId6(userpasswordnew.getSlice(index++, index));
					ramData.setUserId7(userpasswordnew.getSlice(index++, index));
				}
			}
			{
				// The open-metering key fills sixteen key slots, from position 0 to position 15.
				final HexString encryptionkeyaes = deviceRuntimeData.getWriteOpenMeteringKey();
				if (encryptionkeyaes != null) {
					int index = 0;
					ramData.setUserRfKey0(encryptionkeyaes.getSlice(index++, index));
					ramData.setUserRfKey1(encryptionkeyaes.getSlice(index++, index));
					ramData.setUserRfKey2(encryptionkeyaes.getSlice(index++, index));
					ramData.setUserRfKey3(encryptionkeyaes.getSlice(index++, index));
					ramData.setUserRfKey4(encryptionkeyaes.getSlice(index++, index));
					ramData.setUserRfKey5(encryptionkeyaes.getSlice(index++, index));
					ramData.setUserRfKey6(encryptionkeyaes.getSlice(index++, index));
					ramData.setUserRfKey7(encryptionkeyaes.getSlice(index++, index));
					ramData.setUserRfKey8(encryptionkeyaes.getSlice(index++, index));
					ramData.setUserRfKey9(encryptionkeyaes.getSlice(index++, index));
					ramData.setUserRfKey10(encryptionkeyaes.getSlice(index++, index));
					ramData.setUserRfKey11(encryptionkeyaes.getSlice(index++, index));
					ramData.setUserRfKey12(encryptionkeyaes.getSlice(index++, index));
					ramData.setUserRfKey13(encryptionkeyaes.getSlice(index++, index));
					ramData.setUserRfKey14(encryptionkeyaes.getSlice(index++, index));
					ramData.setUserRfKey15(encryptionkeyaes.getSlice(index++, index));
				}
			}
			{
				// This block runs after the previous one and writes the same first eight key
				// slots, so when both keys are present slots 0 to 7 come from this key and slots 8
				// to 15 keep the open-metering values.
				final HexString encryptionkeydes = deviceRuntimeData.getWriteRealdataPriosKey();
				if (encryptionkeydes != null) {
					int index = 0;
					ramData.setUserRfKey0(encryptionkeydes.getSlice(index++, index));
					ramData.setUserRfKey1(encryptionkeydes.getSlice(index++, index));
					ramData.setUserRfKey2(encryptionkeydes.getSlice(index++, index));
					ramData.setUserRfKey3(encryptionkeydes.getSlice(index++, index));
					ramData.setUserRfKey4(encryptionkeydes.getSlice(index++, index));
					ramData.setUserRfKey5(encryptionkeydes.getSlice(index++, index));
					ramData.setUserRfKey6(encryptionkeydes.getSlice(index++, index));
					ramData.setUserRfKey7(encryptionkeydes.getSlice(index++, index));
				}
			}

		}

		// These three values are the fixed contents for the due-date fields below: a two-element
		// date value, four zero bytes for each value field and a single zero byte for each control
		// field.
		final HexString zerodate = new HexString(new int[] { 1, 1 });
		final HexString zerovalue = new HexString(new byte[4]);
		final HexString zerocontrol = new HexString(new byte[] { 0 });

		ramData.setNextDueDate2(zerodate);
		ramData.setNextDueDate3(zerodate);
		ramData.setDueDate2(zerodate);
		ramData.setDueDate3(zerodate);
		ramData.setDueDate2Control(zerocontrol);
		ramData.setDueDate3Control(zerocontrol);
		ramData.setDueDate1Value(zerovalue);
		ramData.setDueDate2Value(zerovalue);
		ramData.setDueDate3Value(zerovalue);
		ramData.setDueDate4Value(zerovalue);

		// Two ranges of zero bytes go straight into the RAM image: 0x34 (52) bytes from offset
		// 0x206 and 0x2A (42) bytes from 0x25C. Both writes, like the setters, come before the map
		// is read below.
		ramData.writeRam(0x206, new byte[0x34]);
		ramData.writeRam(0x25c, new byte[0x2A]);

		// The keys are RAM offsets and the values are the bytes to send there.
		final Map<Integer, byte[]> modmap = ramData.retrieveModificationMap();

		// An empty map means no data is sent to the device.
		if (!modmap.isEmpty()) {
			try {
				final IDeviceRuntimeData<? extends IApplicationLayer, ?> data = deviceRuntimeData;
				final IApplicationPrios appLayer = (IApplicationPrios) data.getApplicationLayer();
				int counter = 0;
				// Each sent entry adds an equal share of progress; with four entries the timer
				// goes 0.25, 0.5, 0.75 and 1.0.
				final double modsize = 1.0d / modmap.size();

				for (final Entry<Integer, byte[]> entry : modmap.entrySet()) {
					// Returning from inside the try still runs the finally block, so a cancelled
					// write is marked done and the entries already sent stay written.
					if (!controller.isCancelled()) {
						final Integer ioffset = entry.getKey();
						final byte[] ivalues = entry.getValue();
						// Each entry is sent as a multi-frame write at its offset, in the map's
						// iteration order.
						appLayer.sendWritingDataMultiframe(ioffset, ivalues);
						counter++;
						controller.setProgressTimer(modsize * counter, 1.0D);
					}
					else {
						// cancelled: skip the final decoder read
						return;
					}
				}
				// This runs only when the loop finished without cancellation.
				appLayer.sendReadDecoder();
			}
			catch (final IOException e) {
				throw new DeviceException(e);
			}
			finally {
				// This runs after success, after cancellation and after an I/O failure that is
				// rethrown as a DeviceException.
				controller.setDone();
			}
		}
	}
}
