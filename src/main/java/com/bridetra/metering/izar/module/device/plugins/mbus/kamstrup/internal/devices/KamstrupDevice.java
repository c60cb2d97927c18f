/*
 * Base type for Kamstrup device handlers. It fixes the four operations each concrete device
 * supplies: semantic adaptation, rearranging due-date readings, status determination and frame
 * layout lookup. It also holds two constants that subclasses share.
 */
package com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal.devices;

import com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal.KamstrupDevicePluginException;
import com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal.com.KamstrupDibVibCombination;
import com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal.status.KamstrupStatusMappingsProvider;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.DeviceErrorDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretCallable;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.StatusMappings;

import java.util.List;

public abstract class KamstrupDevice {

    /**
     * Two-byte manufacturer code that FlowIq2101 and FlowIq3100 put first in each of their device
     * filters.
     */
    protected static final byte[] KAMSTRUP_MANUFACTURER_CODE = new byte[]{(byte) 0x2D, (byte) 0x2C};

    /**
     * Loaded once when the class initialises and shared by every subclass as the source for status
     * interpretation.
     */
    protected static final StatusMappings kamstrupStatusMappings = KamstrupStatusMappingsProvider.getStatusMappings();


    public abstract  <F extends AbstractFrameDescMBus> void adaptSemantics(final AbstractReadingData<F, ISemanticValue> aReadingData);

    public abstract  <F extends AbstractFrameDescMBus> void rearrangeDueDateReadings(final AbstractReadingData<F, ISemanticValue> aReadingData, String typeNumber, String configNumber);

    /**
     * Returns error descriptions for the reading. The callbacks are varargs, so callers may pass
     * none at all.
     */
    public abstract <F extends AbstractFrameDescMBus> List<DeviceErrorDesc> determineStatus(final AbstractReadingData<F, ISemanticValue> aReadingData,
                                                                                            IInterpretCallable... statusCallback);

    /**
     * Maps the type and configuration number strings to the expected DIB/VIB layout and reports
     * failure with the plugin's checked exception.
     */
    public abstract List<KamstrupDibVibCombination> getFormatFrameDescription(final String typeNumber, final String configNumberStr) throws KamstrupDevicePluginException;

}
