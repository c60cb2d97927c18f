package com.bridetra.metering.izar.module.internal.protocol.utils;

import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmBatteryStatusResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmFirmwareChunkAck;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmFirmwareUpdateResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmFirmwareUpdateStatus;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmFirmwareVersionResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmLurkListAddResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmLurkListClearResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmLurkListGetResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmMemoryUtilizationResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmRebootResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmShutdownResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmSystemFailureIndication;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmSystemTimeResponse;

/**
 * Listener use by MessagePackReader to dispatch incoming MessagePack handling
 */
public interface IReceptionListener extends IReceptionListenerBasic {

    /**
     * handle new exception triggered in consumer thread
     * @param e exception to convey
     */
    void onNewException(final Exception e);

    /**
     * handle new LURK list add response
     * @param dmLurkListAddResponse the object
     */
    void onLlar(final DmLurkListAddResponse dmLurkListAddResponse);

    /**
     * handle new LURK list clear response
     * @param dmLurkListClearResponse the object
     */
    void onLlcr(final DmLurkListClearResponse dmLurkListClearResponse);

    /**
     * handle new LURK list get response
     * @param dmLurkListGetResponse the object
     */
    void onLlgr(final DmLurkListGetResponse dmLurkListGetResponse);

    /**
     * handle new system time response
     * @param dmSystemTimeResponse the object
     */
    void onStr(final DmSystemTimeResponse dmSystemTimeResponse);

    /**
     * handle new memory utilization response
     * @param dmMemoryUtilizationResponse the object
     */
    void onUtlMemo(final DmMemoryUtilizationResponse dmMemoryUtilizationResponse);

    /**
     * handle new firmware update response
     * @param framedTi2 the object
     */
    void onFwUpdateRsp(final DmFirmwareUpdateResponse framedTi2);

    /**
     * handle new firmware update status
     * @param dmFirmwareUpdateStatus the object
     */
    void onFwStatus(final DmFirmwareUpdateStatus dmFirmwareUpdateStatus);

    /**
     * handle new firmware chunk ack
     * @param dmFirmwareChunkAck the object
     */
    void onFwChkAck(final DmFirmwareChunkAck dmFirmwareChunkAck);

    /**
     * handle new reboot response
     * @param dmRebootResponse the object
     */
    void onRebootRsp(final DmRebootResponse dmRebootResponse);

    /**
     * handle new shutdown response
     * @param dmShutdownResponse the object
     */
    void onShutDownRsp(final DmShutdownResponse dmShutdownResponse);

    /**
     * handle new system failure indication
     * @param dmSystemFailuerIndication the object
    */
    void onSystemFailureIndication(final DmSystemFailureIndication dmSystemFailuerIndication);

    /**
     * handle new firmware version response
     * @param dmFirmwareVersionResp the object
     */
    void onFwVersionRsp(DmFirmwareVersionResponse dmFirmwareVersionResp);

    /**
     * handle new battery status respone
     * @param dmBatteryStatusResponse the object
     */
    void onBatteryStatusRsp(final DmBatteryStatusResponse dmBatteryStatusResponse);
}
