package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.meteringdatareception;

import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.REC_FILTER_LIST_ITEM;
import com.bridetra.metering.asn1.ti2.REC_FILTER_OBJECTS_TYP1;
import com.bridetra.metering.asn1.ti2.RESP_REC_FILTERS;
import com.bridetra.metering.asn1.ti2.UINT64;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.utils.UINT64Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The Response Telegram related to Reception Filter Get Request.
 */
public final class ReceptionFiltersResponseTelegram extends
        AbstractTertiaryResponseTelegram<RESP_REC_FILTERS> {

    /**
     * One list instance is kept for the life of the telegram. Decoding refills it in place, so a
     * list obtained from getItems stays valid and shows the decoded items.
     */
    private final List<REC_FILTER_LIST_ITEM> items = new ArrayList<>();

    /**
     * @return the list of filters declared in the received message.
     *         Note that the list is the underlying implementation of the telegram. Therefore any
     *         changes on this list implies modification into the telegram.
     */
    public List<REC_FILTER_LIST_ITEM> getItems() {
        return this.items;
    }

    /**
     * @return the number of filters declared.
     */
    public int getFilterCount() {
        return items.size();
    }

    /**
     * @param index
     *            the filter index to be get - starts at 0.
     * @return the corresponding filter index.
     */
    public int getFilterIndex(final int index) {
        // Returns the index carried in the item, which may differ from its position in the list. A
        // position outside 0 to getFilterCount() - 1 throws IndexOutOfBoundsException.
        return items.get(index).getIndex().getValue();
    }

    /**
     * @param index
     *            the filter index to be read - starts at 0
     * @return the type 1 dimension given as an index value.
     * @see #getFilter1DimensionEnum(int)
     */
    public int getFilter1Dimension(final int index) {
        // Assumes the item holds a type 1 filter. The ordinal follows the declaration order of
        // REC_FILTER_OBJECTS_TYP1.EnumType, so reordering that enumeration changes these numbers.
        return items.get(index).getRec_filter_typ().getRec_filter_typ1().getObject().getValue()
                .ordinal();
    }

    /**
     * @param index
     *            the filter index to be read - starts at 0
     * @return the type 1 dimension given as an enumeration.
     * @see #getFilter1Dimension(int)
     */
    public REC_FILTER_OBJECTS_TYP1.EnumType getFilter1DimensionEnum(final int index) {
        return items.get(index).getRec_filter_typ().getRec_filter_typ1().getObject().getValue();
    }

    /**
     * @param index
     *            the filter index to be read - starts at 0
     * @return the type 1 pass flag.
     */
    public boolean isFilter1Pass(final int index) {
        return items.get(index).getRec_filter_typ().getRec_filter_typ1().getPass();
    }

    /**
     * @param index
     *            the filter index to be read - starts at 0
     * @return the filter type 1 value. Its meaning depends on the related filter dimension.
     */
    public long getFilter1Value(final int index) {
        // The unsigned 64-bit value is turned into a Java long by UINT64Utils.
        final UINT64 sequence = items.get(index).getRec_filter_typ().getRec_filter_typ1()
                .getValue();
        return UINT64Utils.decode(sequence);
    }

    @Override
    public Class<RESP_REC_FILTERS> getMessageType() {
        return RESP_REC_FILTERS.class;
    }

    @Override
    protected RESP_REC_FILTERS performExtractFromAsn1(final PDU message) {
        return message.getMessage().getMetering_data_reception().getResponse_reception_filters();
    }

    @Override
    protected void performMappingFromAsn1(final RESP_REC_FILTERS filters) {
        final RESP_REC_FILTERS msg = filters;
        // Clearing first keeps a reused telegram from appending to items left from an earlier
        // message.
        items.clear();
        items.addAll(msg.getValue());
    }

    @Override
    protected void performMappingToAsn1(final PDU message) {
        final PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();
        final PDU.MessageChoiceType.Metering_data_receptionChoiceType meteringChoiceType = new PDU.MessageChoiceType.Metering_data_receptionChoiceType();
        final RESP_REC_FILTERS msg = new RESP_REC_FILTERS();
        // The live list is handed to the message, so items added through getItems() before
        // encoding are sent.
        msg.setValue(items);
        meteringChoiceType.selectResponse_reception_filters(msg);
        msgChoiceType.selectMetering_data_reception(meteringChoiceType);
        message.setMessage(msgChoiceType);
    }

}
