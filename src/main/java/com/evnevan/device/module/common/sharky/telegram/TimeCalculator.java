/*
 * Computes the byte length of a time block from three inputs: the data record's DIF fields,
 * whether the record is an error-time record, and the device's main firmware version. Content
 * elements that are not communication telegram records give zero.
 */
package com.evnevan.device.module.common.sharky.telegram;

import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;
import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;
import com.evnevan.device.module.common.IDataInformationBlock;
import com.evnevan.device.module.common.types.SelectableDataRecordsList;

public class TimeCalculator<E extends IEnumParameters> extends AbstractLengthCalculator<E> {
    /**
     * The FL2 fw version starting from this main version, needs another length of a time block
     */
    private static final int FL2_FIRMWARE_MAIN = 3;

    /**
     * Source of the runtime firmware version, read on every calculation of a record that is not
     * error time.
     */
    private final IDeviceModel deviceModel;

    public TimeCalculator(final IDeviceModel deviceModel) {
        this.deviceModel = deviceModel;
    }

    @Override
    public int calculate(final IGenericRamData<E> ramData, final IDataInformationBlock contentElement) {
        final int result;
        // Only this record type carries the data record name and arguments needed below, so any
        // other element falls through to zero.
        if (contentElement instanceof CommunicationTelegramContentsEnumeration) {
            final CommunicationTelegramContentsEnumeration dataRecord = (CommunicationTelegramContentsEnumeration)contentElement;
            final int difLength = AbstractLengthCalculator.calculateDif(dataRecord.getSubUnit(),
                                                                            dataRecord.getTariff(), dataRecord.getStorageId());

            final String errorTimeName = SelectableDataRecordsList.ERRORTIME.getName();

            final int vifLength;
            final int valueLength;
            // A record counts as error time when its own name matches that name or its arguments
            // contain it.
            if (dataRecord.getDataRecord().getName().equals(errorTimeName)
                    || dataRecord.getDataRecord().getArgs().contains(errorTimeName)) {
                vifLength = 2; // VIF + VIFE
                valueLength = 2; //16 Bit length time
            } else {
                vifLength = 1;
                // the value length depends on the main firmware version of the device
                valueLength = deviceModel.getDeviceRuntimeData().getDeviceFirmwareVersionMain().intValue() >= FL2_FIRMWARE_MAIN ? 3:2;
            }

            result = difLength + vifLength + valueLength;
        } else {
            result = 0;
        }
        return result;
    }
}
