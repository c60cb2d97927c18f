/*
 * Carries a device's description of its SFTP server list: the maximum and current number of
 * entries, and whether verbose mode and a generic proxy are supported. performMappingFromAsn1
 * copies these values out of a received RESP_SFTP_SERVERS_DESC into plain fields. The setters let
 * a caller fill the same fields directly. performMappingToAsn1 rebuilds the nested description
 * from them and places it in the PDU's network and sftp-servers choices. Values absent from a
 * received message leave the matching fields as they were.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.sftpservers;

import com.bridetra.metering.asn1.ti2.LIST_DESC;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.RESP_SFTP_SERVERS_DESC;
import com.bridetra.metering.asn1.ti2.SFTP_SERVER_DESC;
import com.bridetra.metering.asn1.ti2.SFTP_SERVER_LIST_DESC;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

public final class SftpServersDescResponseTelegram extends AbstractTertiaryResponseTelegram<RESP_SFTP_SERVERS_DESC>
{
    /**
     * Capacity of the list as given in LIST_DESC. It stays 0 on a new object until a list
     * description is received or the setter is used.
     */
    private int maxItems;
    /**
     * Number of entries currently held; an absent current_items value is read as 0.
     */
    private int currentItem;
    private boolean supportsVerboseMode;
    private boolean supportsGenericProxy;

    public int getMaxItems()
    {
        return maxItems;
    }

    public void setMaxItems(int maxItems)
    {
        this.maxItems = maxItems;
    }

    public int getCurrentItem()
    {
        return currentItem;
    }

    public void setCurrentItem(int currentItem)
    {
        this.currentItem = currentItem;
    }

    public boolean isSupportsVerboseMode()
    {
        return supportsVerboseMode;
    }

    public void setSupportsVerboseMode(boolean supportsVerboseMode)
    {
        this.supportsVerboseMode = supportsVerboseMode;
    }

    public boolean isSupportsGenericProxy()
    {
        return supportsGenericProxy;
    }

    public void setSupportsGenericProxy(boolean supportsGenericProxy)
    {
        this.supportsGenericProxy = supportsGenericProxy;
    }

    @Override
    public Class<RESP_SFTP_SERVERS_DESC> getMessageType()
    {
        return RESP_SFTP_SERVERS_DESC.class;
    }

    @Override
    protected RESP_SFTP_SERVERS_DESC performExtractFromAsn1(PDU pdu)
    {
        return pdu.getMessage().getNetwork().getSftp_servers().getResponse_sftp_servers_desc();
    }

    @Override
    protected void performMappingFromAsn1(RESP_SFTP_SERVERS_DESC msg)
    {
        // A null message leaves all four fields unchanged.
        if (msg != null) {
            this.supportsVerboseMode = msg.getValue().getSftp_server_desc().getSupports_sftp_verbose_mode();
            this.supportsGenericProxy = msg.getValue().getSupports_generic_proxy();

            final LIST_DESC listdesc = msg.getValue().getList_desc();
            // Without a list description, both counters keep their previous values, while the two
            // feature flags are still taken.
            if (listdesc != null) {
                this.maxItems = listdesc.getMax_items();

                final Integer cur = listdesc.getCurrent_items();
                // Example: max_items 8 with no current_items gives maxItems 8 and currentItem 0.
                this.currentItem = cur == null ? 0 : cur.intValue();
            }
        }
    }

    @Override
    protected void performMappingToAsn1(PDU pdu)
    {
        final PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();
        final PDU.MessageChoiceType.NetworkChoiceType netChoiceType = new PDU.MessageChoiceType.NetworkChoiceType();
        final PDU.MessageChoiceType.NetworkChoiceType.Sftp_serversChoiceType ftpChoiceType = new PDU.MessageChoiceType.NetworkChoiceType.Sftp_serversChoiceType();
        final RESP_SFTP_SERVERS_DESC msg = new RESP_SFTP_SERVERS_DESC();

        // Rebuilds the structure from the fields and always includes a list description, so a
        // currentItem of 0 is written explicitly rather than left out.
        SFTP_SERVER_LIST_DESC ftpServerListDesc = new SFTP_SERVER_LIST_DESC();
        LIST_DESC listDesc = new LIST_DESC();
        listDesc.setMax_items(this.maxItems);
        listDesc.setCurrent_items(this.currentItem);
        ftpServerListDesc.setList_desc(listDesc);
        SFTP_SERVER_DESC ftpServerDesc = new SFTP_SERVER_DESC();
        ftpServerDesc.setSupports_sftp_verbose_mode(this.supportsVerboseMode);
        ftpServerListDesc.setSftp_server_desc(ftpServerDesc);
        ftpServerListDesc.setSupports_generic_proxy(this.supportsGenericProxy);
        msg.setValue(ftpServerListDesc);

        ftpChoiceType.selectResponse_sftp_servers_desc(msg);
        netChoiceType.selectSftp_servers(ftpChoiceType);
        msgChoiceType.selectNetwork(netChoiceType);

        pdu.setMessage(msgChoiceType);
    }
}
