/*
 * Carries the cellular modem interface settings to write to a device (SIM PIN, access point name,
 * user name and password) and maps them to and from SET_CELL_MODEM_INTERFACE_MAIN. Callers fill
 * the fields through the setters before the telegram is written. performMappingToAsn1 then builds
 * the interface structure, placing authentication under the access point only when the outer
 * values are non-empty, and wraps it in the cellular, network and message choices. The device's
 * answer is decoded as an AckTelegram, and decoding a received set message fills the same fields
 * by the reverse route.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.cellularmodeminterface;

import com.bridetra.metering.asn1.ti2.AUTHENTICATION;
import com.bridetra.metering.asn1.ti2.CELL_ACCESS_POINT;
import com.bridetra.metering.asn1.ti2.CELL_MODEM_INTERFACE;
import com.bridetra.metering.asn1.ti2.PASSWORD;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType;
import com.bridetra.metering.asn1.ti2.SET_CELL_MODEM_INTERFACE_MAIN;
import com.bridetra.metering.asn1.ti2.UTF8_STRING;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.confirmation.AckTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.utils.UTF8StringUtils;

import org.bn.coders.IASN1PreparedElement;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Setter, used to configure the cellular interface main state on the device.
 * 
 */
public final class CellModemInterfaceMainSetTelegram extends AbstractTertiaryRequestTelegram<SET_CELL_MODEM_INTERFACE_MAIN> {
    /**
     * All four fields start empty; an empty or null apn suppresses the whole access point on
     * write, whatever the other fields hold.
     */
    private String apn;
    private String username;
    private String password;
    private String simPin;
    
    /**
     * Constructor.
     */
    public CellModemInterfaceMainSetTelegram() {
        apn = StringUtils.EMPTY;
        username = StringUtils.EMPTY;
        password = StringUtils.EMPTY;
        simPin = StringUtils.EMPTY;
    }
    
    /**
     * @return the apn
     */
    public String getApn() {
        return apn;
    }

    /**
     * @param apn the apn to set
     */
    public void setApn(String apn) {
        this.apn = apn;
    }

    /**
     * @return the username
     */
    public String getUsername() {
        return username;
    }

    /**
     * @param username the username to set
     */
    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * @return the password
     */
    public String getPassword() {
        return password;
    }

    /**
     * @param password the password to set
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * @return the simPin
     */
    public String getSimPin() {
        return simPin;
    }

    /**
     * @param simPin the simPin to set
     */
    public void setSimPin(String simPin) {
        this.simPin = simPin;
    }

    /**
     * {@inheritDoc}
     */
    public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram() {
        // Each call returns a new AckTelegram, so a set exchange decodes its answer as an
        // acknowledgement rather than as settings.
        return new AckTelegram();
    }

    /**
     * {@inheritDoc}
     */
    public int getType() {
        // This differs from the 0 returned by the get telegrams in this package.
        return 1;
    }

    /**
     * {@inheritDoc}
     */
    public Class<SET_CELL_MODEM_INTERFACE_MAIN> getMessageType() {
        return SET_CELL_MODEM_INTERFACE_MAIN.class;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected SET_CELL_MODEM_INTERFACE_MAIN performExtractFromAsn1(PDU message) {
        return message.getMessage().getNetwork().getCellular_modem_interface().getSet_cellular_modem_interface_main();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void performMappingFromAsn1(SET_CELL_MODEM_INTERFACE_MAIN msg) {
        final CELL_MODEM_INTERFACE msgState = msg.getValue();
        
        // The SIM PIN is read straight from the structure with no decode step; the access point
        // strings below are decoded through UTF8StringUtils.
        this.simPin = msgState.getSim_pin();
        
        final CELL_ACCESS_POINT accesspoint = msgState.getAccess_point();
        // When the access point is absent, apn, username and password stay as they were, so a
        // reused instance can carry values from an earlier message.
        if ( null != accesspoint ) {
            this.apn = UTF8StringUtils.decode(accesspoint.getName());
            // authentication and password are optional
            final AUTHENTICATION authentication = accesspoint.getAuthentication();
            if ( null != authentication ) {
                // The user is decoded whenever authentication exists, but the password only when
                // its PASSWORD wrapper is present.
                if ( null != authentication.getPassword() ) {
                    this.password = UTF8StringUtils.decode(authentication.getPassword().getValue());
                }
                this.username = UTF8StringUtils.decode(authentication.getUser());
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void performMappingToAsn1(PDU message) {
        final CELL_MODEM_INTERFACE cellModemInterface = new CELL_MODEM_INTERFACE();
        cellModemInterface.setSim_pin(this.simPin);
                
        // With apn "net", username "u" and password empty, the result is an access point whose
        // authentication holds only the user. With apn "net", username empty and password "p", the
        // access point has no authentication, so the password is not sent.
        if ( StringUtils.isNotEmpty(apn) ) {
            final CELL_ACCESS_POINT accesspoint = new CELL_ACCESS_POINT();
            accesspoint.setName(new UTF8_STRING(this.apn));
            cellModemInterface.setAccess_point(accesspoint);
            
            if (StringUtils.isNotEmpty(this.username)) {
                final AUTHENTICATION authentication = new AUTHENTICATION();
                accesspoint.setAuthentication(authentication);
                authentication.setUser(UTF8StringUtils.encode(this.username));
                
                if (StringUtils.isNotEmpty(this.password)) {
                    final PASSWORD pwd = new PASSWORD();
                    pwd.setValue(UTF8StringUtils.encode(this.password));
                    authentication.setPassword(pwd);
                }
            }   
        }

        // building complete message
        final MessageChoiceType msgChoiceType = new MessageChoiceType();
        final MessageChoiceType.NetworkChoiceType netChoiceType = new MessageChoiceType.NetworkChoiceType();
        final MessageChoiceType.NetworkChoiceType.Cellular_modem_interfaceChoiceType cellChoiceType = new MessageChoiceType.NetworkChoiceType.Cellular_modem_interfaceChoiceType();
        final SET_CELL_MODEM_INTERFACE_MAIN msg = new SET_CELL_MODEM_INTERFACE_MAIN();

        // The payload is attached first, then selected into the cellular choice and wrapped
        // outward; the PDU receives only the finished message choice, at the end.
        msg.setValue(cellModemInterface);
        cellChoiceType.selectSet_cellular_modem_interface_main(msg);
        netChoiceType.selectCellular_modem_interface(cellChoiceType);
        msgChoiceType.selectNetwork(netChoiceType);
        message.setMessage(msgChoiceType);
    }
}
