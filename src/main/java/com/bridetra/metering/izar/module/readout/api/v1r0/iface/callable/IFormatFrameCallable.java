package com.bridetra.metering.izar.module.readout.api.v1r0.iface.callable;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretCallable;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.List;

/**
 * Interface to provide formated frame and extracted dib vibs.
 *
 */
@Keep
public interface IFormatFrameCallable extends IInterpretCallable {

    /**
     * returns formated frame or null (e.g. unknown meter).
     *
     * @param frameDesc
     *            the previous result of {@link IInterpretCallable#determineFrameDesc}
     * @return formated frame
     */
    <T extends AbstractFrameDescMBus> RawMessage getFormatFrame(T frameDesc);

    /**
     * return DIB and VIB values extracted from the frame.
     *
     * @param frameDesc
     *            the previous result of {@link IInterpretCallable#determineFrameDesc}
     * @param <T>
     * @return dib vib
     */
    <T extends AbstractFrameDescMBus> List<IDibVib> getDibVib(final T frameDesc);

}
