/*
 * Returns a fixed answer to a format-frame lookup. Built with either a raw format frame or a list
 * of IDibVib entries, it hands back that same stored value for every frame it is asked about, and
 * null for the other kind.
 */
package com.bridetra.metering.izar.module.readout.api.v1r0.utils;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.callable.IDibVib;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.callable.IFormatFrameCallable;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.List;

@Keep
public class FormatFrameCallback implements IFormatFrameCallable {
    private final RawMessage formatFrame;
    private final List<IDibVib> dibVib;

    /**
     * The DIB/VIB list stays null here, so getDibVib returns null for any frame.
     */
    public FormatFrameCallback(final RawMessage formatFrame) {
        this.formatFrame = formatFrame;
        this.dibVib = null;
    }

    public FormatFrameCallback(final List<IDibVib> dibVib) {
        this.formatFrame = null;
        this.dibVib = dibVib;
    }

    @Override
    public <T extends AbstractFrameDescMBus> RawMessage getFormatFrame(final T frame) {
        return formatFrame;
    }

    @Override
    public <T extends AbstractFrameDescMBus> List<IDibVib> getDibVib(final T frame) {
        return dibVib;
    }
}
