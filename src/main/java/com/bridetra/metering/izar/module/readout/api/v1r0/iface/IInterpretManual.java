package com.bridetra.metering.izar.module.readout.api.v1r0.iface;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;

/**
 * This interface describes the functionality to interpret a manual input format.
 * 
 */
public interface IInterpretManual {

    /**
     * This method tries to interpret a full manual input and access the meter data. <br>
     * 
     * @implNote the expected header format of the input is defined by the {@link ETransportLayer#MANUAL} <br>
     * 
     * @param input
     *            the wrapped input human readable byte array
     * 
     * @return an object, containing the result of the decoding process/the interpreted values
     */
    AbstractReadingData<AbstractFrameDescMBus, ISemanticValue> interpretFull(final RawMessage input);

}
