package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.meteringdatareception;

import com.bridetra.metering.asn1.ti2.INDEX;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.REC_FILTER_LIST_ITEM;
import com.bridetra.metering.asn1.ti2.REC_FILTER_OBJECTS_TYP1;
import com.bridetra.metering.asn1.ti2.REC_FILTER_TYP1;
import com.bridetra.metering.asn1.ti2.SET_REC_FILTERS;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.confirmation.AckTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.utils.UINT64Utils;

import java.util.ArrayList;
import java.util.List;

import org.bn.coders.IASN1PreparedElement;

/**
 * Reception Filter List Set Request Telegram
 */
public final class ReceptionFiltersSetTelegram extends AbstractTertiaryRequestTelegram<SET_REC_FILTERS> {

    /**
     * Next filter index handed out by addReceptionFilter; only that method changes it.
     */
    private int listindex = 0;
    private final List<REC_FILTER_LIST_ITEM> items = new ArrayList<>();

    /**
     * @return the list of filters declared by this message. This list is actually the message
     *         representation and should be used prior to initiate the message encoding.
     *         Note that any changes made onto this list also implies changes into the message.
     */
    public List<REC_FILTER_LIST_ITEM> getItems() {
        return this.items;
    }

    @Override
    public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram() {
        return new AckTelegram();
    }

    @Override
    public int getType() {
        return 1;
    }

    /**
     * Add a new filter to the underlying filter list.
     * 
     * @return the index of the new filter item. It corresponds to the index of the internal list
     *         and is also used as the filter item index.
     */
    public int addReceptionFilter() {
        final REC_FILTER_LIST_ITEM item = new REC_FILTER_LIST_ITEM();
        // The post-increment makes listindex - 1 the value just used. Example: the first call
        // gives the item index 0 and returns 0, and the second gives index 1 and returns 1.
        item.setIndex(new INDEX(Integer.valueOf(listindex++)));
        // A new item starts with an empty filter type choice; the type 1 setters below select and
        // fill it.
        item.setRec_filter_typ(new REC_FILTER_LIST_ITEM.Rec_filter_typChoiceType());
        // The item goes in at position listindex - 1, so position and filter index agree as long
        // as items are only added through this method.
        items.add(listindex - 1, item);
        return listindex - 1;
    }

    /**
     * @return the number of filters in the list.
     */
    public int getFilterCount() {
        return items.size();
    }

    /**
     * Change the index of an existing filter item.
     * 
     * @param index
     *            the index of the underlying list (equivalently, the index of the corresponding
     *            byte array, in case of preliminary encoding)
     * @param filterindex
     *            the new filter item index.
     */
    public void setFilterIndex(final int index, final int filterindex) {
        // Only the index stored in the item changes. Its position in the list stays the same, so
        // later calls still address it by position.
        items.get(index).getIndex().setValue(filterindex);
    }

    /**
     * Change the filter type 1 dimension using an integer value.
     * 
     * @param index
     *            the index of the underlying list.
     * @param dimension
     *            the new dimension of type 1 filter - given as the ordinal of the enumeration.
     * @see #setFilterType1Dimension(int, REC_FILTER_OBJECTS_TYP1.EnumType)
     */
    public void setFilterType1Dimension(final int index, final int dimension) {
        // The ordinal must be a valid position in EnumType.values(), otherwise
        // ArrayIndexOutOfBoundsException is thrown. Example: 0 maps to the first declared
        // constant.
        setFilterType1Dimension(index, REC_FILTER_OBJECTS_TYP1.EnumType.values()[dimension]);
    }

    /**
     * Change the filter type 1 dimension using an enum value.
     * 
     * @param index
     *            the index of the underlying list
     * @param dimension
     *            the new dimension of type 1 filter - given as an enumeration.
     * @see #setFilterType1Dimension(int, int)
     */
    public void setFilterType1Dimension(final int index, final REC_FILTER_OBJECTS_TYP1.EnumType dimension) {
        // All three type 1 setters reuse the selected type 1 filter, or create and select one.
        // They can therefore be called in any order and still fill the same object.
        final REC_FILTER_LIST_ITEM.Rec_filter_typChoiceType recFilterTyp = items.get(index).getRec_filter_typ();
        final REC_FILTER_TYP1 value;
        if (recFilterTyp.isRec_filter_typ1Selected())
            value = recFilterTyp.getRec_filter_typ1();
        else {
            value = new REC_FILTER_TYP1();
            recFilterTyp.selectRec_filter_typ1(value);
        }

        // A new wrapper is built on each call and replaces the previous dimension.
        final REC_FILTER_OBJECTS_TYP1 val = new REC_FILTER_OBJECTS_TYP1();
        val.setValue(dimension);

        value.setObject(val);
    }

    /**
     * Change the filter type 1 pass status.
     * 
     * @param index
     *            the index of the underlying list
     * @param pass
     *            the new pass status.
     */
    public void setFilterType1Pass(final int index, final boolean pass) {
        final REC_FILTER_LIST_ITEM.Rec_filter_typChoiceType recFilterTyp = items.get(index).getRec_filter_typ();
        final REC_FILTER_TYP1 value;
        if (recFilterTyp.isRec_filter_typ1Selected())
            value = recFilterTyp.getRec_filter_typ1();
        else {
            value = new REC_FILTER_TYP1();
            recFilterTyp.selectRec_filter_typ1(value);
        }

        value.setPass(pass);
    }

    /**
     * Change the filter type 1 value. Its meaning depends on the current filter type 1
     * dimension.
     * 
     * @param index
     *            the index of the underlying list
     * @param longvalue
     *            the new filter type 1 value.
     */
    public void setFilterType1Value(final int index, final long longvalue) {
        final REC_FILTER_LIST_ITEM.Rec_filter_typChoiceType recFilterTyp = items.get(index).getRec_filter_typ();
        final REC_FILTER_TYP1 value;
        if (recFilterTyp.isRec_filter_typ1Selected())
            value = recFilterTyp.getRec_filter_typ1();
        else {
            value = new REC_FILTER_TYP1();
            recFilterTyp.selectRec_filter_typ1(value);
        }

        // Stored as a UINT64 built by UINT64Utils.encode; its meaning depends on the dimension set
        // for the same item.
        value.setValue(UINT64Utils.encode(longvalue));
    }

    @Override
    public Class<SET_REC_FILTERS> getMessageType() {
        return SET_REC_FILTERS.class;
    }

    @Override
    protected SET_REC_FILTERS performExtractFromAsn1(final PDU message) {
        return message.getMessage().getMetering_data_reception().getSet_reception_filters();
    }

    @Override
    protected void performMappingFromAsn1(final SET_REC_FILTERS filters) {
        final SET_REC_FILTERS msg = filters;
        // Clearing first keeps a reused telegram from mixing decoded items with earlier ones.
        items.clear();
        items.addAll(msg.getValue());
    }

    @Override
    protected void performMappingToAsn1(final PDU message) {
        final PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();
        final PDU.MessageChoiceType.Metering_data_receptionChoiceType meteringChoiceType = new PDU.MessageChoiceType.Metering_data_receptionChoiceType();
        final SET_REC_FILTERS msg = new SET_REC_FILTERS();
        // The live list is encoded, so every item must be filled in before encoding.
        msg.setValue(items);
        meteringChoiceType.selectSet_reception_filters(msg);
        msgChoiceType.selectMetering_data_reception(meteringChoiceType);
        message.setMessage(msgChoiceType);
    }

}
