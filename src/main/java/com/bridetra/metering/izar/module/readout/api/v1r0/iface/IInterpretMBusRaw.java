package com.bridetra.metering.izar.module.readout.api.v1r0.iface;

import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * This interface describes functionality to interpret a frame using a mbus raw format.
 * 
 */
@Keep
public interface IInterpretMBusRaw {

    /**
     * This method tries to interpret a full mbus raw telegram using the inputs/parameters to access the meter data. <br>
     * 
     * @implNote the expected input format is defined by the
     *           {@link ETransportLayer#GENERIC_MBUS_RAW_NO_SECURITY/GENERIC_MBUS_RAW_SECURITY} <br>
     * @implSpec the meter data and readout information will be filled into the readingData information. There is no decryption possible
     * 
     * @param rawInput
     *            human readable data of a VDB file
     * @param readingData
     *            the reading data information. Frame and content are filled into this structure
     */
    public <T extends AbstractFrameDesc> void interpretRawVdbData(final byte[] rawInput, AbstractReadingData<T, ISemanticValue> readingData);

}
