/*
 * Holds the capability flags of the main LAN interface description and maps them to and from
 * RESP_LAN_INTERFACE_MAIN_DESC. The ASN.1 form has three nested levels: top-level DHCP and static
 * flags; an optional static block with its IPv4 flag; and inside that an optional IPv4 block with
 * gateway, DNS, second DNS and broadcast flags. Decoding fills the flags from whichever levels are
 * present. Encoding writes a level only when the flag of the level above is true, so flags below a
 * false parent are dropped.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.laninterface;

import com.bridetra.metering.asn1.ti2.IP4_INTERFACE_DESC;
import com.bridetra.metering.asn1.ti2.LAN_INTERFACE_DESC;
import com.bridetra.metering.asn1.ti2.LAN_INTERFACE_STATIC_DESC;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.RESP_LAN_INTERFACE_MAIN_DESC;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

public final class LanInterfaceMainDescResponseTelegram extends AbstractTertiaryResponseTelegram<RESP_LAN_INTERFACE_MAIN_DESC> {

    private boolean supportsDhcp;
    private boolean supportsStatic;
    /**
     * Starts true, unlike the other flags, but any decode overwrites it and sets it to false when
     * no static block is present.
     */
    private boolean supportStaticIpv4 = true;
    private boolean supportsGatewayIpv4;
    private boolean supportsDnsIpv4;
    private boolean supportsDns2Ipv4;
    private boolean supportsBroadcastIpv4;

    public boolean isSupportsDhcp() {
        return supportsDhcp;
    }

    public void setSupportsDhcp(final boolean aSupportsDhcp) {
        this.supportsDhcp = aSupportsDhcp;
    }

    public boolean isSupportsStatic() {
        return supportsStatic;
    }

    public void setSupportsStatic(final boolean aSupportsStatic) {
        this.supportsStatic = aSupportsStatic;
    }

    public boolean isSupportStaticIpv4() {
        return supportStaticIpv4;
    }

    public void setSupportStaticIpv4(final boolean aSupportStaticIpv4) {
        this.supportStaticIpv4 = aSupportStaticIpv4;
    }

    public boolean isSupportsGatewayIpv4() {
        return supportsGatewayIpv4;
    }

    public void setSupportsGatewayIpv4(final boolean aSupportsGatewayIpv4) {
        this.supportsGatewayIpv4 = aSupportsGatewayIpv4;
    }

    public boolean isSupportsDnsIpv4() {
        return supportsDnsIpv4;
    }

    public void setSupportsDnsIpv4(final boolean aSupportsDnsIpv4) {
        this.supportsDnsIpv4 = aSupportsDnsIpv4;
    }

    public boolean isSupportsDns2Ipv4() {
        return supportsDns2Ipv4;
    }

    public void setSupportsDns2Ipv4(final boolean aSupportsDns2Ipv4) {
        this.supportsDns2Ipv4 = aSupportsDns2Ipv4;
    }

    public boolean isSupportsBroadcastIpv4() {
        return supportsBroadcastIpv4;
    }

    public void setSupportsBroadcastIpv4(final boolean aSupportsBroadcastIpv4) {
        this.supportsBroadcastIpv4 = aSupportsBroadcastIpv4;
    }

    @Override
    public Class<RESP_LAN_INTERFACE_MAIN_DESC> getMessageType() {
        return RESP_LAN_INTERFACE_MAIN_DESC.class;
    }

    @Override
    protected RESP_LAN_INTERFACE_MAIN_DESC performExtractFromAsn1(final PDU anAsn1Message) {
        return anAsn1Message.getMessage().getNetwork().getLan_interface().getResponse_lan_interface_main_desc();
    }

    @Override
    protected void performMappingFromAsn1(final RESP_LAN_INTERFACE_MAIN_DESC anDescription) {
        final RESP_LAN_INTERFACE_MAIN_DESC msg = anDescription;
        // lan_interface_main_desc
        final LAN_INTERFACE_DESC value = msg.getValue();
        // The top-level flags are copied directly; only the nested blocks below them need presence
        // checks.
        this.supportsDhcp = value.getSupports_dhcp();
        this.supportsStatic = value.getSupports_static();

        // Resets all nested flags first, so values from an earlier decode or setter call never
        // survive when the optional blocks are absent.
        this.supportStaticIpv4 = false;
        this.supportsGatewayIpv4 = false;
        this.supportsDnsIpv4 = false;
        this.supportsDns2Ipv4 = false;
        this.supportsBroadcastIpv4 = false;

        if (value.isLan_interface_static_descPresent()) {
            // lan_interface_static_desc
            final LAN_INTERFACE_STATIC_DESC staticIface = value.getLan_interface_static_desc();

            // Set from the static block even when the IPv4 block is missing, so supportStaticIpv4
            // can be true while the four IPv4 flags stay false.
            this.supportStaticIpv4 = staticIface.getSupports_ip4();

            if (staticIface.isIp4_interface_descPresent()) {
                // ip4_interface_desc
                final IP4_INTERFACE_DESC staticIfaceIpv4 = staticIface.getIp4_interface_desc();

                this.supportsGatewayIpv4 = staticIfaceIpv4.getSupports_gateway();
                this.supportsDnsIpv4 = staticIfaceIpv4.getSupports_dns();
                this.supportsDns2Ipv4 = staticIfaceIpv4.getSupports_dns2();
                this.supportsBroadcastIpv4 = staticIfaceIpv4.getSupports_broadcast();
            }
        }
    }

    @Override
    protected void performMappingToAsn1(final PDU anAsn1Message) {
        final PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();
        final PDU.MessageChoiceType.NetworkChoiceType netChoiceType = new PDU.MessageChoiceType.NetworkChoiceType();
        final PDU.MessageChoiceType.NetworkChoiceType.Lan_interfaceChoiceType lanChoiceType = new PDU.MessageChoiceType.NetworkChoiceType.Lan_interfaceChoiceType();

        final RESP_LAN_INTERFACE_MAIN_DESC msg = new RESP_LAN_INTERFACE_MAIN_DESC();
        final LAN_INTERFACE_DESC value = new LAN_INTERFACE_DESC();
        value.setSupports_dhcp(this.supportsDhcp);
        value.setSupports_static(this.supportsStatic);
        msg.setValue(value);

        // Example: supportsStatic=false with supportsGatewayIpv4=true encodes no static block, so
        // decoding that PDU yields gateway support false.
        if (this.supportsStatic) {
            final LAN_INTERFACE_STATIC_DESC staticIface = new LAN_INTERFACE_STATIC_DESC();
            value.setLan_interface_static_desc(staticIface);
            staticIface.setSupports_ip4(this.supportStaticIpv4);

            // The IPv4 block is written only when the static IPv4 flag is true, mirroring the
            // presence check used when decoding.
            if (this.supportStaticIpv4) {
                final IP4_INTERFACE_DESC staticIfaceIpv4 = new IP4_INTERFACE_DESC();
                staticIface.setIp4_interface_desc(staticIfaceIpv4);

                staticIfaceIpv4.setSupports_broadcast(this.supportsBroadcastIpv4);
                staticIfaceIpv4.setSupports_dns(this.supportsDnsIpv4);
                staticIfaceIpv4.setSupports_dns2(this.supportsDns2Ipv4);
                staticIfaceIpv4.setSupports_gateway(this.supportsGatewayIpv4);
            }
        }

        // The response sits under lan_interface/response_lan_interface_main_desc, the same path
        // that performExtractFromAsn1 reads.
        lanChoiceType.selectResponse_lan_interface_main_desc(msg);

        netChoiceType.selectLan_interface(lanChoiceType);
        msgChoiceType.selectNetwork(netChoiceType);
        anAsn1Message.setMessage(msgChoiceType);
    }
}
