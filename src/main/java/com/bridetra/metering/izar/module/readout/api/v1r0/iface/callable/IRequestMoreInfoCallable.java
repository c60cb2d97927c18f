package com.bridetra.metering.izar.module.readout.api.v1r0.iface.callable;

import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretCallable;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.Map;

/**
 * Interface for request additional info from external system with data.
 *
 */
@Keep
public interface IRequestMoreInfoCallable<T extends AbstractFrameDesc>
    extends IInterpretCallable {

    /**
     * Key strings differ from the constant names, so match on the value, e.g. "TZ" for
     * DEVICE_TIME_ZONE and "MIOTY_TYPE" for MIOTY_SENSOR_TYPE.
     */
    String FORMAT_FRAME = "FORMAT_FRAME";
    String DEVICE_TIME_ZONE = "TZ";
    String MIOTY_SENSOR_TYPE = "MIOTY_TYPE";

    /**
     * requests additional info data from external system with additional information data as input.
     *
     * @param frameDesc
     *            the previous result of {@link IInterpretCallable#determineFrameDesc}
     * @return additional data
     */
    Map<String, String> getMoreInformation(T frameDesc);

}
