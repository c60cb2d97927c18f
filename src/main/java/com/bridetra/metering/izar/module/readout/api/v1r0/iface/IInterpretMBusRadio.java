package com.bridetra.metering.izar.module.readout.api.v1r0.iface;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.readout.api.v1r0.IReadoutDecryptSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBusRadio;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.List;

/**
 * This interface describes functionality to interpret a frame using a mbus radio format.
 * 
 */
@Keep
public interface IInterpretMBusRadio {

    /**
     * This method tries to interpret a full (radio) mbus telegram using the passed decryption service and access the meter data. <br>
     * 
     * @implNote the expected header format of the input is defined by the
     *           {@link ETransportLayer#GENERIC_MBUS_RADIO_NO_SECURITY/GENERIC_MBUS_RADIO_SECURITY} <br>
     * 
     * @param input
     *            the wrapped input byte array
     * @param decryptionService
     *            the decryption provider
     * @param additionalParametersOrInputs
     *            additional parameters depending on the interpretation method being in use.
     * 
     * @return an object, containing the result of the decoding process/the interpreted values
     */
    public AbstractReadingData<AbstractFrameDescMBusRadio, ISemanticValue> interpretFull(final RawMessage input,
            final IReadoutDecryptSPI decryptionService, final IInterpretCallable... additionalParametersOrInputs);

    /**
     * This method tries to interpret a full (radio) mbus telegram using the inputs/parameters to access the meter data. <br>
     * 
     * @implNote the expected header format of the input is defined by the
     *           {@link ETransportLayer#GENERIC_MBUS_RADIO_NO_SECURITY/GENERIC_MBUS_RADIO_SECURITY} <br>
     * 
     * @param input
     *            the wrapped input byte array
     * @param keys
     *            list of possible encryption keys for the readout attempt
     * @param additionalParametersOrInputs
     *            an array of additional parameters or inputs needed for interpreting the data field. This array can be null.
     * @return an {@link AbstractReadingData} object, containing the result of the decoding process/the interpreted values
     */
    public AbstractReadingData<AbstractFrameDescMBusRadio, ISemanticValue> interpretFull(final RawMessage input, final List<byte[]> keys,
            final IInterpretCallable... additionalParametersOrInputs);

    /**
     * This method tries to interpret a full (radio) mbus telegram using the inputs/parameters to access the meter data. <br>
     * 
     * @implNote the expected header format of the input is defined by the
     *           {@link ETransportLayer#GENERIC_MBUS_RADIO_NO_SECURITY/GENERIC_MBUS_RADIO_SECURITY} <br>
     * 
     * @param input
     *            the wrapped input byte array
     * @param additionalParametersOrInputs
     *            an array of additional parameters or inputs needed for interpreting the data field. This array can be null.
     * @return an {@link AbstractReadingData} object, containing the result of the decoding process/the interpreted values
     */
    public AbstractReadingData<AbstractFrameDescMBusRadio, ISemanticValue> interpretFull(final RawMessage input,
            final IInterpretCallable... additionalParametersOrInputs);

    /**
     * This method tries to interpret the header of a (radio) mbus frame. Using this method the generic protocol identifier is not necessary.
     * 
     * @implNote the expected header format of the input is defined by the
     *           {@link ETransportLayer#GENERIC_MBUS_RADIO_NO_SECURITY/GENERIC_MBUS_RADIO_SECURITY} except of the Generic Protocol ID field. <br>
     * 
     * @param input
     *            the wrapped input byte array
     * @return an object, containing the result of the decoding process/the interpreted values
     */
    public AbstractReadingData<AbstractFrameDescMBusRadio, ISemanticValue> interpretHead(final byte[] input);

    /**
     * This method tries to interpret the header of a (radio) mbus frame. Using this method the generic protocol identifier is necessary.<br>
     * 
     * @implNote the expected header format of the input is defined by the
     *           {@link ETransportLayer#GENERIC_MBUS_RADIO_NO_SECURITY/GENERIC_MBUS_RADIO_SECURITY} extended by the Generic Protocol ID <br>
     * 
     * @param input
     *            the wrapped input byte array
     * @return an object, containing the result of the decoding process/the interpreted values
     */
    public AbstractReadingData<AbstractFrameDescMBusRadio, ISemanticValue> interpretHead(final RawMessage input);

    /**
     * This method sets whether a custom ci-field algorithm is used during the interpretation process.
     * 
     * @param newWinCeCiFieldMode
     *            true to activate interpretation for *.win/*.cex/*.cix files
     */
    void setWinCeCiFieldMode(boolean newWinCeCiFieldMode);

}
