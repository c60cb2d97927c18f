/*
 * Builds and reads the request for the device's cellular modem state, meaning signal strength and
 * connection state; the request itself has no payload. Writing selects an empty
 * GET_CELL_MODEM_STATE_MAIN through the cellular, network and message choices in that order, and
 * extraction follows the same getters back. Its expected answer is a new
 * CellModemStateMainResponseTelegram, whose integer fields start at 0.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.cellularmodeminterface;

import com.bridetra.metering.asn1.ti2.GET_CELL_MODEM_STATE_MAIN;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

import org.bn.coders.IASN1PreparedElement;

/**
 * Request, used to get the cellular modem main state from the device.
 * 
 */
public final class CellModemStateMainGetTelegram extends AbstractTertiaryRequestTelegram<GET_CELL_MODEM_STATE_MAIN> {
    /**
     * {@inheritDoc}
     */
    public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram() {
        // A new response object is created per call, so values decoded for one exchange do not
        // carry into the next.
        return new CellModemStateMainResponseTelegram();
    }

    /**
     * {@inheritDoc}
     */
    public int getType() {
        // This is the same 0 as the interface get request; the set telegram in this package
        // returns 1.
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    public Class<GET_CELL_MODEM_STATE_MAIN> getMessageType() {
        return GET_CELL_MODEM_STATE_MAIN.class;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected GET_CELL_MODEM_STATE_MAIN performExtractFromAsn1(PDU message) {
        return message.getMessage().getNetwork().getCellular_modem_interface().getGet_cellular_modem_state_main();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void performMappingFromAsn1(GET_CELL_MODEM_STATE_MAIN msg) {
        // no data
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void performMappingToAsn1(PDU message) {
        MessageChoiceType msgChoiceType = new MessageChoiceType();
        MessageChoiceType.NetworkChoiceType netChoiceType = new MessageChoiceType.NetworkChoiceType();
        MessageChoiceType.NetworkChoiceType.Cellular_modem_interfaceChoiceType cellChoiceType = new MessageChoiceType.NetworkChoiceType.Cellular_modem_interfaceChoiceType();
        GET_CELL_MODEM_STATE_MAIN msg = new GET_CELL_MODEM_STATE_MAIN();

        // Selection runs inside out: the empty request first, then the cellular and network
        // levels. The PDU receives the outermost choice last, matching the getter chain in
        // performExtractFromAsn1.
        cellChoiceType.selectGet_cellular_modem_state_main(msg);
        netChoiceType.selectCellular_modem_interface(cellChoiceType);
        msgChoiceType.selectNetwork(netChoiceType);
        message.setMessage(msgChoiceType);
    }
}
