/*
 * Builds one fixed downlink that clears alarms: transaction id, command byte 0x18, the three bytes
 * ff ff ff, then a CRC over all of them. It takes no parameters, so every call gives the same
 * frame apart from the transaction id, and the frame needs the first application session key.
 */
package com.bridetra.metering.izar.module.device.twoway.plugins.lora.diehlmetering.stella;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.Checksum;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.IzarKeyType;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.param.Parameter;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.param.ParameterInfo;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.protocol.TwoWayProtocolSpecificaLora;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.security.TwoWaySecurityContextLora;

import java.util.ArrayList;
import java.util.List;

/**
 * The Task to rest alarms.
 *
 */
public class TaskResetAlarms extends AbstractStellaTask {

    /** Task ID. */
    public static final String TASK_ID = "resetAlarms";

    /** List of parameters not used, since it is a fixed Implementation. */
    private final List<Parameter> parameters = new ArrayList<>();

    /** Constructor for rest alarms. */
    public TaskResetAlarms() {
        super(TASK_ID);
    }

    @Override
    public ParameterInfo getParameterInfo() {

        // No settings are offered, so the payload is always the same.
        final ParameterInfo parameterInfo = new ParameterInfo();

        return parameterInfo;
    }

    @Override
    public List<Parameter> getParameters() {
        // Stays empty, as the task reads no parameters.
        return parameters;
    }

    @Override
    public List<byte[]> generateCommand(final String sessionKeyId, final List<Parameter> parameterList,
            final TwoWaySecurityContextLora securityContext, TwoWayProtocolSpecificaLora protocolParams) {

        final List<byte[]> result = new ArrayList<>();

        // Transaction id      
        HexString downLinkCommand = new HexString(new int[] { getTransactionId() });

        // Command identifier
        downLinkCommand.append(new HexString("18"));

        // payload data
        // All alarms
        downLinkCommand.append(new HexString("ff ff ff"));

        // crc 
        byte[] crc1021 = Checksum.getCrc1021(downLinkCommand.getByteArray(), 0, downLinkCommand.getByteArray().length);
        // The CRC is computed over the id, the command byte and the three 0xff bytes, then
        // appended last.
        downLinkCommand.append(new HexString(crc1021));
       // final result 
        result.add(downLinkCommand.getByteArray());
        return result;
    }

    @Override
    public String getRequiredKeyType() {
        // The only key type this task needs is the first application session key.
        return IzarKeyType.APP_SESSION_KEY1.name();
    }
}
