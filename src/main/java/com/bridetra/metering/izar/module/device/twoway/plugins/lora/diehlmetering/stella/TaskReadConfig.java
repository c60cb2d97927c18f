/*
 * Builds one fixed downlink that requests configuration values: transaction id, command byte 0x00,
 * two two-byte identifiers 0x44 and 0x45, then a CRC over all of them. It takes no parameters, so
 * getParameterInfo returns an empty set and generateCommand always gives the same frame apart from
 * the transaction id. The frame needs the first application session key.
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
 * The Task for on Read config.
 *
 */
public class TaskReadConfig extends AbstractStellaTask {

    /** Task ID. */
    public static final String TASK_ID = "read_config";

    /** List of parameters not used, since it is a fixed Implementation. */
    private final List<Parameter> parameters = new ArrayList<>();

    /** Constructor for read config. */
    public TaskReadConfig() {
        super(TASK_ID);
    }

    @Override
    public ParameterInfo getParameterInfo() {

        final ParameterInfo parameterInfo = new ParameterInfo();

        // No settings are offered, so no input can change the payload.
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

        // Transeaction ID   
        HexString downLinkCommand = new HexString(new int[] { getTransactionId() });

        // Command Identifier
        // Config messages
        downLinkCommand.append(new int[] { 0x00 });

        // Payload data
        HexString identifierDueDateDay = new HexString("00 00");
        // Each identifier is written into its own two-byte field by setTypeC, and 0x44 is appended
        // before 0x45.
        identifierDueDateDay.setTypeC(0x44L);
        downLinkCommand.append( identifierDueDateDay );
        HexString identifierDueDateHour = new HexString("00 00");
        identifierDueDateHour.setTypeC(0x45L);
        downLinkCommand.append( identifierDueDateHour );

        // crc 
        byte[] crc1021 = Checksum.getCrc1021(downLinkCommand.getByteArray(), 0, downLinkCommand.getByteArray().length);
        // The CRC is computed over the id, the command byte and both identifiers, then appended
        // last.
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
