/*
 * Builds the parameterless join-request downlink: the transaction id, the command value 0x13 and a
 * CRC over those two bytes, returned as a one-element list. Like the reset task it asks for
 * APP_SESSION_KEY2, so the base class's generateCommand, given this task, wraps the frame with
 * role key 2 before role key 1.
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
 * Forces the device to send a new join request.
 */
public class TaskForceJoinRequest extends AbstractStellaTask {
    public static final String TASK_ID = "forceJoinRequest";

    /**
     * Nothing adds to this list, so getParameter returns null for any name.
     */
    private final List<Parameter> parameters = new ArrayList<>();

    public TaskForceJoinRequest() {
        super(TASK_ID);
    }

    @Override
    public ParameterInfo getParameterInfo() {
        // The empty ParameterInfo tells callers that this task takes no input, and generateCommand
        // reads neither parameters nor protocolSpecifica.
        ParameterInfo parameterInfo = new ParameterInfo();

        return parameterInfo;
    }

    @Override
    public List<Parameter> getParameters() {
        return parameters;
    }

    @Override
    public List<byte[]> generateCommand(String deviceId, List<Parameter> parameters, TwoWaySecurityContextLora securityContext, TwoWayProtocolSpecificaLora protocolSpecifica) {
        List<byte[]> result = new ArrayList<byte[]>();

        HexString downLinkCommand = new HexString(new int[]{getTransactionId()});
        downLinkCommand.append(new int[]{0x13});

        // The CRC is taken over the two bytes already in the buffer, the transaction id and 0x13,
        // before being appended.
        byte[] crc = Checksum.getCrc1021(downLinkCommand.getByteArray(), 0, downLinkCommand.getByteArray().length);
        downLinkCommand.append(new HexString(crc)); //Append crc

        // Only one frame is produced, so the list always has one element.
        result.add(downLinkCommand.getByteArray());

        return result;
    }

    @Override
    public String getRequiredKeyType() {
        return IzarKeyType.APP_SESSION_KEY2.name();
    }
}
