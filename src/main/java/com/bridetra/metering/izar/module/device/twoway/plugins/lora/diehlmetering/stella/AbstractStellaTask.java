/*
 * Shared base for stella downlink tasks: it holds the transaction id that the tasks write as the
 * first byte of their frame, looks up named parameters, and turns a plain command into an
 * encrypted payload. The static generateCommand appends a CRC, steps the downlink counter, then
 * encrypts once with role key 1 or, when the required key type is APP_SESSION_KEY2, first with
 * role key 2 and then with role key 1.
 */
package com.bridetra.metering.izar.module.device.twoway.plugins.lora.diehlmetering.stella;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.Checksum;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.utils.LoraAppLayerUtils;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EUI64;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.IzarEui64;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.IzarKeyType;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.AbstractSpecificTask;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.param.Parameter;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.protocol.TwoWayProtocolSpecificaLora;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.security.TwoWaySecurityContextLora;

public abstract class AbstractStellaTask extends AbstractSpecificTask<TwoWaySecurityContextLora, TwoWayProtocolSpecificaLora> {
    public static final String PACKAGE_NAME = "stella";

    /**
     * Stays 0 until setTransactionId is called.
     */
    private int transactionId = 0;

    protected AbstractStellaTask(String taskId) {
        super(PACKAGE_NAME, taskId);
    }

    /**
     * @return Transaction ID of downLink
     */
    public int getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(int transactionId) {
        this.transactionId = transactionId;
    }

    public byte[] generateCommand(String deviceId, TwoWaySecurityContextLora securityContext, int downlinkCounter, HexString downLinkCommandWithTransactionId) {
        // Passes this task's own getRequiredKeyType to the static form, so each subclass chooses
        // single or double encryption through that method.
        return AbstractStellaTask.generateCommand(deviceId, securityContext, downlinkCounter, downLinkCommandWithTransactionId, this.getRequiredKeyType());
    }

    public static byte[] generateCommand(String deviceId, TwoWaySecurityContextLora securityContext, int downlinkCounter, HexString downLinkCommandWithTransactionId, String requiredKeyType) {
        //add CRC to downLinkCommand
        byte[] data = downLinkCommandWithTransactionId.getByteArray();
        HexString downLinkCommandWithTransactionIdCrc = new HexString(data);
        // The CRC is computed over the whole input, transaction id included, and appended after
        // it.
        downLinkCommandWithTransactionIdCrc.append(new HexString(Checksum.getCrc1021(data, 0, data.length)));

        int downlink = downlinkCounter + 1; //already increased since device will receive incremented
        // Example: a counter of 10 gives 11, which the modulo leaves unchanged, and 11 is used for
        // both encryption passes.
        downlink = downlink%65535;

        EUI64 eui64 = new IzarEui64(deviceId).getEui64();
        // With APP_SESSION_KEY2 the role-key-2 ciphertext becomes the input of the role-key-1
        // pass; any other key type skips this step.
        if(IzarKeyType.APP_SESSION_KEY2.name().equals(requiredKeyType))
            downLinkCommandWithTransactionIdCrc = new HexString(LoraAppLayerUtils.encrypt(securityContext.getRoleKey2(), downLinkCommandWithTransactionIdCrc.getByteArray(), downlink, eui64));
        return LoraAppLayerUtils.encrypt(securityContext.getRoleKey1(), downLinkCommandWithTransactionIdCrc.getByteArray(), downlink, eui64);
    }

    public Parameter getParameter(String parameterName) {
        // Returns the first parameter whose name matches exactly, or null when the list is null or
        // has no match.
        if(getParameters() != null){
            for(Parameter param : getParameters()){
                if(param.getName().equals(parameterName))
                    return param;
            }
        }

        return null;
    }

    @Override
    public boolean isValidParameterSet() {
        // No validation is done; every parameter set is accepted.
        return true;
    }
}
