package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.meteringdatareception;

import com.bridetra.metering.asn1.ti2.LIST_DESC;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType;
import com.bridetra.metering.asn1.ti2.REC_FILTER_LIST_DESC;
import com.bridetra.metering.asn1.ti2.REC_FILTER_OBJECTS_TYP1;
import com.bridetra.metering.asn1.ti2.REC_FILTER_OBJECTS_TYP1.EnumType;
import com.bridetra.metering.asn1.ti2.REC_FILTER_TYP1_DESC;
import com.bridetra.metering.asn1.ti2.RESP_REC_FILTERS_DESC;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

/**
 * Response telegram for telegram Reception Filter Description Get
 */
public final class ReceptionFiltersDescResponseTelegram extends
        AbstractTertiaryResponseTelegram<RESP_REC_FILTERS_DESC> {

    private static final int DEFAULT_MAX_ITEMS = 256;

    private REC_FILTER_LIST_DESC desc = new REC_FILTER_LIST_DESC();

    /**
     * The defaults describe an empty list with room for 256 items and no type 1 filter support.
     * The getters therefore answer before any decoding, and an encode without setDesc sends these
     * values.
     */
    public ReceptionFiltersDescResponseTelegram() {
        final LIST_DESC value = new LIST_DESC();
        value.setCurrent_items(0);
        value.setMax_items(DEFAULT_MAX_ITEMS);
        desc.setList_desc(value);
        desc.setSupports_rec_filter_typ1(Boolean.FALSE);
    }

    /**
     * @return the list description received.
     */
    public REC_FILTER_LIST_DESC getDesc() {
        return desc;
    }

    /**
     * Set up a list description. This method should be called before the encoding of this
     * telegram.
     * 
     * @param desc
     *            the new list description.
     */
    public void setDesc(final REC_FILTER_LIST_DESC desc) {
        // The given object is stored by reference, so later changes to it appear in the next
        // encoding.
        this.desc = desc;
    }

    /**
     * @return the max size of the reception filter list.
     */
    public int getMaxItems() {
        return desc.getList_desc().getMax_items();
    }

    /**
     * @return true if Type 1 filters are supported.
     */
    public boolean isSupportsTyp1() {
        return desc.getSupports_rec_filter_typ1();
    }

    /**
     * @return the length of type 1 filter list.
     */
    public int getTyp1FilterListLength() {
        // Returns 0 when type 1 is unsupported or when no explicit object list is present, even
        // though searchType1 then treats three objects as supported.
        if (isSupportsTyp1()) {
            final REC_FILTER_TYP1_DESC elt = desc.getRec_filter_typ1_desc();
            if (elt != null && elt.getRec_filter_objects_typ1_desc() != null)
                return elt.getRec_filter_objects_typ1_desc().getValue().size();
        }
        return 0;
    }

    /**
     * @return true if and only if generation filter is supported with type 1 filters.
     */
    public boolean isSupportsTyp1Generation() {
        return isSupportsTyp1() ? searchType1(EnumType.generation) : false;
    }

    /**
     * @return true if and only if manufacturer filter is supported with type 1 filters.
     */
    public boolean isSupportsTyp1Manufacturer() {
        return isSupportsTyp1() ? searchType1(EnumType.manufacturer) : false;
    }

    /**
     * @return true if and only if medium filter is supported with type 1 filters.
     */
    public boolean isSupportsTyp1Medium() {
        return isSupportsTyp1() ? searchType1(EnumType.medium) : false;
    }

    /**
     * @return true if and only if telegram type filter is supported with type 1 filters.
     */
    public boolean isSupportsTyp1Telegram() {
        return isSupportsTyp1() ? searchType1(EnumType.module_telegram_type) : false;
    }

    /**
     * With an explicit object list, only its entries count, and an empty list supports nothing.
     * Without the list, manufacturer, generation and medium count as supported, but module
     * telegram type does not.
     */
    private boolean searchType1(final EnumType type) {
        if (isSupportsTyp1()) {
            final REC_FILTER_TYP1_DESC filtertypes = desc.getRec_filter_typ1_desc();
            if (filtertypes != null
                    && filtertypes.getRec_filter_objects_typ1_desc() != null) {
                for (final REC_FILTER_OBJECTS_TYP1 elt : filtertypes
                        .getRec_filter_objects_typ1_desc().getValue())
                    if (type == elt.getValue())
                        return true;
                return false;
            } else {
                // without an explicit list, manufacturer, generation and medium are assumed
                return (type == EnumType.manufacturer || type == EnumType.generation || type == EnumType.medium);
            }
        } else {
            return false;
        }
    }

    @Override
    public Class<RESP_REC_FILTERS_DESC> getMessageType() {
        return RESP_REC_FILTERS_DESC.class;
    }

    @Override
    protected RESP_REC_FILTERS_DESC performExtractFromAsn1(final PDU message) {
        final MessageChoiceType.Metering_data_receptionChoiceType metering_data_receptionChoiceType = message
                .getMessage().getMetering_data_reception();
        // The reception choice may be absent when the PDU carries another message group; null is
        // returned in that case.
        return metering_data_receptionChoiceType != null ? message.getMessage()
                .getMetering_data_reception().getResponse_reception_filters_desc() : null;
    }

    @Override
    protected void performMappingFromAsn1(final RESP_REC_FILTERS_DESC desc) {
        final RESP_REC_FILTERS_DESC msg = desc;
        // Replaces the default description with the decoded one, including its max items and type
        // 1 support.
        this.desc = msg.getValue();
    }

    @Override
    protected void performMappingToAsn1(final PDU message) {
        final PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();
        final PDU.MessageChoiceType.Metering_data_receptionChoiceType meteringChoiceType = new PDU.MessageChoiceType.Metering_data_receptionChoiceType();
        final RESP_REC_FILTERS_DESC msg = new RESP_REC_FILTERS_DESC();
        // The current description object is placed in the message as it is, so this sends whatever
        // setDesc or decoding stored last.
        msg.setValue(desc);
        meteringChoiceType.selectResponse_reception_filters_desc(msg);
        msgChoiceType.selectMetering_data_reception(meteringChoiceType);
        message.setMessage(msgChoiceType);
    }

}
