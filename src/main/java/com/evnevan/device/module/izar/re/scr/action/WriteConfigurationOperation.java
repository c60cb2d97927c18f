/*
 * Writes the RAM contents that have been changed back to the device. Write passwords are first
 * copied into RAM if the runtime asks for it, and fixed telegram settings are set. Each entry of
 * the RAM modification map is then sent as a multiframe write, keyed by offset. Progress and the
 * done signal are reported only when there is something to write. The old due date is stored only
 * after every entry has been written.
 */
package com.evnevan.device.module.izar.re.scr.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.IApplicationPrios;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceRuntimeData;
import com.evnevan.device.module.izar.re.scr.Annotations;
import com.evnevan.device.module.izar.re.scr.IRamData;
import com.evnevan.device.module.izar.re.scr.SimpleRawValues;

import java.io.IOException;
import java.util.Map;

@SuppressWarnings("restriction")
/**
 * The class writes all cached RAM modifications back to the device
 */
public final class WriteConfigurationOperation implements IDeviceOperation {

    @Annotations.DeviceInject
    private IDeviceModel deviceModel;

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.DeviceInject
    private SimpleRawValues simpleRawValues;

    @SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
    public void execute(final ITaskController monitor) throws DeviceException {
        final IDeviceRuntimeData<? extends IApplicationLayer, ?> deviceRuntimeData = deviceModel.getDeviceRuntimeData();
        final IApplicationPrios applicationlayer = (IApplicationPrios) deviceRuntimeData.getApplicationLayer();

        // Each password is copied only when password writing is enabled and that password is
        // present. A null value leaves the RAM value as it was.
        if (deviceRuntimeData.isWritePasswords()) {
            final HexString userpassword = deviceRuntimeData.getWriteOpticalPassword();
            if (userpassword != null) {
                ramData.setUserPassword(HexString.getReverted(userpassword));
            }
            final HexString encryptionkey = deviceRuntimeData.getWriteRealdataPriosKey();
            if (encryptionkey != null) {
                ramData.setHfKey(HexString.getReverted(encryptionkey));
            }
        }

        // Set settings for the telegram
        ramData.setManufacturer(new HexString(new int[] { '#', '$' }));
        // These fixed telegram settings are written into RAM before the modification map is
        // retrieved below.
        ramData.setVersion(new HexString(new int[] { 0x83 }));
        ramData.setDevicetype(new HexString(new int[] { 0x0e }));

        ramData.setCrc1(new HexString(new int[] { 0xff, 0xff }));
        ramData.setEncryptVerify(new HexString(new int[] { 0x4b }));
        ramData.setComCount(new HexString(new int[] { 0x01, 0x00 }));

        // Keys are RAM offsets and values are the bytes to write there. With an empty map, nothing
        // is sent, no progress is reported and the monitor is not marked done here.
        final Map<Integer, byte[]> modmap = ramData.retrieveModificationMap();
        if (!modmap.isEmpty()) {
            try {
                // Each entry advances the progress by an equal share. For example, with 4 entries
                // the increment is 0.25 and the reported values are 0.25, 0.5, 0.75 and 1.0.
                final double increment = 1 / (double) modmap.size();
                int i = 0;
                for (final Map.Entry<Integer, byte[]> entry : modmap.entrySet()) {
                    // A cancel stops before the next entry, so entries already sent stay written.
                    if (monitor.isCancelled()) {
                        // the old due date is only stored after a complete write
                        return;
                    }
                    final Integer offset = entry.getKey();
                    final byte[] values = entry.getValue();

                    applicationlayer.sendWritingDataMultiframe(offset, values);
                    monitor.setProgressTimer(++i * increment, (double) 1);
                }
                // This line is reached only when every entry was sent without a cancel or an I/O
                // error, so a partial write keeps the previous stored due date.
                simpleRawValues.storeOldDueDate(simpleRawValues.getDueDate());
            } catch (final IOException e) {
                throw new DeviceException(e);
            } finally {
                // This is reached only inside the non-empty branch, on completion, on a cancel and
                // on an I/O error.
                monitor.setDone();
            }
        }
    }
}
