/*
 * Holds the cellular modem state a device reports (a signal strength with its unit, and a
 * connection state) as plain ints, and converts them to and from RESP_CELL_MODEM_STATE_MAIN. The
 * unit and the connection state are stored as ordinals of the generated enums, while the signal
 * value is the INT16 number itself. Reading copies each part only when it is present. Writing
 * always emits both the signal and the connection, rebuilding the enums from the stored ordinals.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.cellularmodeminterface;

import com.bridetra.metering.asn1.ti2.CELL_MODEM_CONNECTION_STATE;
import com.bridetra.metering.asn1.ti2.CELL_MODEM_STATE;
import com.bridetra.metering.asn1.ti2.INT16;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType;
import com.bridetra.metering.asn1.ti2.RESP_CELL_MODEM_STATE_MAIN;
import com.bridetra.metering.asn1.ti2.SIGNAL_STRENGTH;
import com.bridetra.metering.asn1.ti2.SIGNAL_STRENGTH_UNITS;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

/**
 * Getter, used to get the cellular modem state from the device.
 * 
 */
public final class CellModemStateMainResponseTelegram extends AbstractTertiaryResponseTelegram<RESP_CELL_MODEM_STATE_MAIN> {
    /**
     * signalStrengthUnit and connectionState are enum ordinals; a value outside 0 to
     * values().length - 1 makes performMappingToAsn1 throw ArrayIndexOutOfBoundsException.
     */
    private int signalStrengthUnit;
    /**
     * signalStrengthValue is written into an INT16, so it is expected to fit that type's range.
     */
    private int signalStrengthValue;
    private int connectionState;
    
    /**
     * Constructor.
     */
    public CellModemStateMainResponseTelegram() {
        // With all zeros by default, a fresh instance writes ordinal 0 for both enums and a signal
        // value of 0.
        this.signalStrengthUnit = 0;
        this.signalStrengthValue = 0;
        this.connectionState = 0;
    }

    /**
     * @return the signalStrengthUnit
     */
    public int getSignalStrengthUnit() {
        return signalStrengthUnit;
    }

    /**
     * @param signalStrengthUnit the signalStrengthUnit to set
     */
    public void setSignalStrengthUnit(int signalStrengthUnit) {
        this.signalStrengthUnit = signalStrengthUnit;
    }

    /**
     * @return the signalStrengthValue
     */
    public int getSignalStrengthValue() {
        return signalStrengthValue;
    }

    /**
     * @param signalStrengthValue the signalStrengthValue to set
     */
    public void setSignalStrengthValue(int signalStrengthValue) {
        this.signalStrengthValue = signalStrengthValue;
    }

    /**
     * @return the connectionState
     */
    public int getConnectionState() {
        return connectionState;
    }

    /**
     * @param connectionState the connectionState to set
     */
    public void setConnectionState(int connectionState) {
        this.connectionState = connectionState;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Class<RESP_CELL_MODEM_STATE_MAIN> getMessageType() {
        return RESP_CELL_MODEM_STATE_MAIN.class;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected RESP_CELL_MODEM_STATE_MAIN performExtractFromAsn1(PDU message) {
        return message.getMessage().getNetwork().getCellular_modem_interface().getResponse_cellular_modem_state_main();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void performMappingFromAsn1(RESP_CELL_MODEM_STATE_MAIN msg) {
        final CELL_MODEM_STATE msgState = msg.getValue();
        
        final SIGNAL_STRENGTH signalStrength = msgState.getSignal();
        // When the signal is missing, both signal fields keep their previous values, which are 0
        // for a new instance.
        if ( null != signalStrength ) {
            // The unit is reduced to its ordinal; for example, the second constant of
            // SIGNAL_STRENGTH_UNITS.EnumType becomes 1, which performMappingToAsn1 turns back into
            // that constant with values()[1].
            this.signalStrengthUnit = signalStrength.getUnit_().getValue().ordinal();
            this.signalStrengthValue = signalStrength.getValue().getValue();
        }
        
        final CELL_MODEM_CONNECTION_STATE state = msgState.getConnection();
        // The connection state is optional in the same way and, when present, is stored as its
        // ordinal.
        if ( null != state ) {
            this.connectionState = state.getValue().ordinal();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void performMappingToAsn1(PDU message) {
        final MessageChoiceType msgChoiceType = new MessageChoiceType();
        final MessageChoiceType.NetworkChoiceType netChoiceType = new MessageChoiceType.NetworkChoiceType();
        final MessageChoiceType.NetworkChoiceType.Cellular_modem_interfaceChoiceType cellChoiceType = new MessageChoiceType.NetworkChoiceType.Cellular_modem_interfaceChoiceType();
        final RESP_CELL_MODEM_STATE_MAIN msg = new RESP_CELL_MODEM_STATE_MAIN();
        
        final CELL_MODEM_STATE cellModemState = new CELL_MODEM_STATE();
        final SIGNAL_STRENGTH signalStrength = new SIGNAL_STRENGTH();
        // Signal and connection are both emitted on every call, even if the message that was read
        // lacked them, carrying the fields' current values (0 for a fresh instance).
        signalStrength.setValue(new INT16(this.signalStrengthValue));
        cellModemState.setSignal(signalStrength);
        final SIGNAL_STRENGTH_UNITS signalStrengthUnits = new SIGNAL_STRENGTH_UNITS();
        signalStrengthUnits.setValue(SIGNAL_STRENGTH_UNITS.EnumType.values()[this.signalStrengthUnit]);
        signalStrength.setUnit_(signalStrengthUnits);
        
        final CELL_MODEM_CONNECTION_STATE cellModemConnectionState = new CELL_MODEM_CONNECTION_STATE();
        cellModemConnectionState.setValue(CELL_MODEM_CONNECTION_STATE.EnumType.values()[this.connectionState]);
        cellModemState.setConnection(cellModemConnectionState);    

        // The state is placed in the response and wrapped in the cellular, network and message
        // choices, innermost first, before being set on the PDU.
        msg.setValue(cellModemState);
        cellChoiceType.selectResponse_cellular_modem_state_main(msg);
        netChoiceType.selectCellular_modem_interface(cellChoiceType);
        msgChoiceType.selectNetwork(netChoiceType);
        message.setMessage(msgChoiceType);
    }
}
