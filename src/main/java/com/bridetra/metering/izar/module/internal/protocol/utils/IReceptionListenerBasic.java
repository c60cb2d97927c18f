package com.bridetra.metering.izar.module.internal.protocol.utils;

import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmCTOAcknowledgement;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmCTOCancelResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmCTOListResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmCTOStatusResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmClearAllQueuesResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmDutyCycleResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmInterfaceVersionResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmRadioEventsResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmTxBlockerResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmUniFrame;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmWMBusCTR;

/**
 * Listener use by MessagePackReader to dispatch incoming MessagePack handling
 * Give only basic handling such as CTO, interface version and duty cycle
 */
public interface IReceptionListenerBasic {

    /**
     * handle new CTO acknowledgment
     * @param framedTi2 the object
     */
    void onCtAck(final DmCTOAcknowledgement framedTi2);

    /**
     * handle new ctcr
     * @param dmCTOCancelResponse the object
     */
    void onCtcr(final DmCTOCancelResponse dmCTOCancelResponse);

    /**
     * handle new cti
     * @param dmUniFrame the object
     */
    void onCti(final DmUniFrame dmUniFrame);

    /**
     * handle new ctlr
     * @param dmCTOListResponse the object
     */
    void onCtlr(final DmCTOListResponse dmCTOListResponse);

    /**
     * handle new ctr
     * @param dmWMBusCTR the object
     */
    void onCtr(final DmWMBusCTR dmWMBusCTR);

    /**
     * handle new ctsr
     * @param dmCTOStatusResponse the object
     */
    void onCtsr(final DmCTOStatusResponse dmCTOStatusResponse);

    /**
     * handle new onDmClearAllQueuesResponse
     * @param dmClearAllQueuesResponse the object
     */
    void onDmClearAllQueuesResponse(final DmClearAllQueuesResponse dmClearAllQueuesResponse);

    /**
     * handle new Duty Cycle Response
     * @param dmDutyCycleRsp the object
     */
    void onDutyCycleRsp(DmDutyCycleResponse dmDutyCycleRsp);

    /**
     * handle new Radio Events Response
     * @param dmRadioEventsRsp the object
     */
    void onRadioEventsRsp(DmRadioEventsResponse dmRadioEventsRsp);

    /**
     * handle new  Interface Version Response
     * @param dmInterfaceVersionRsp the object
     */
    void onInterfaceVersionRsp(DmInterfaceVersionResponse dmInterfaceVersionRsp);

    /**
     * handle new TX Blocker Response
     * @param dmTxBlockerResponse the object
     */
    void onTxBlockerRsp(DmTxBlockerResponse dmTxBlockerResponse);
}
