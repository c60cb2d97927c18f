/*
 * Keeps a device's radio reception filter list as child entities, along with what the device
 * reports it can filter on and one shared pass/drop flag per filter dimension. The list is filled
 * from tertiary filter responses, from XML capabilities and configuration, or from a string
 * profile. Once dirty, it is sent back as a clear telegram followed by one set telegram. The pass
 * flags are held per dimension, not per filter: each loaded filter overwrites the flag of its
 * dimension, and on sending every filter of a dimension gets that same flag.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumFilterDimension;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.ITertiaryTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.meteringdatareception.ReceptionFiltersClearTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.meteringdatareception.ReceptionFiltersDescGetTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.meteringdatareception.ReceptionFiltersDescResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.meteringdatareception.ReceptionFiltersGetTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.meteringdatareception.ReceptionFiltersResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.meteringdatareception.ReceptionFiltersSetTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.utils.xml.HyTertiary24Helper;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmCapabilities;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmConfigRadioFilters;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmConfigRadioFiltersCapabilities;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDeviceConfiguration;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDeviceDataId;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmRadioFilter;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmRadioFilterType;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.HyTertiary;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.EqualsAndHashCode;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@EqualsAndHashCode(callSuper = true)
public class ReceptionFiltersEntity extends AbstractArrayEntityImpl<ReceptionFilterEntity, ITertiaryTelegram>{
    
    private static final Logger LOG = LoggerFactory.getLogger(ReceptionFiltersEntity.class);
    /**
     * Capability flags start true, except telegram type, which starts false. A description
     * response can turn them off, while setCapabilities only ever turns them on.
     */
    private boolean supportsTyp1 = true;
    private boolean supportsTyp1Generation = true;
    private boolean supportsTyp1Manufacturer = true;
    private boolean supportsTyp1Medium = true;
    /**
     * While this stays false, setProfileOwn skips any profile entry whose dimension is telegram
     * type.
     */
    private boolean supportsTyp1TelegramType = false;
    /**
     * One pass/drop choice per dimension, default pass. getPassValueForFilterType reads these
     * flags when the set telegram is built.
     */
    private boolean typeGenerationPass = true;
    private boolean typeManufactuererPass = true;
    private boolean typeMediumPass = true;
    private boolean typeTelegrammPass = true;


    /**
     * Registers the four filter telegrams (description get, get, clear, set) as features of this
     * entity. The description request is the only one registered with false as the second
     * EntityFeature argument.
     */
    protected ReceptionFiltersEntity(AbstractEntityImpl<ITertiaryTelegram> parent) {
        super(parent);
        
        // define list of telegrams, which are handled by this type of entity
        
        // tertiary
        ReceptionFiltersDescGetTelegram filtersDescGetMessage = new ReceptionFiltersDescGetTelegram();
        this.addFeature(new EntityFeature(filtersDescGetMessage, false));

        // tertiary
        ReceptionFiltersGetTelegram filtersGetMessage = new ReceptionFiltersGetTelegram();
        this.addFeature(new EntityFeature(filtersGetMessage, true));
        
        // tertiary
        ReceptionFiltersClearTelegram filtersClearMessage = new ReceptionFiltersClearTelegram();
        this.addFeature(new EntityFeature(filtersClearMessage, true));
        
        // tertiary
        ReceptionFiltersSetTelegram filtersSetMessage = new ReceptionFiltersSetTelegram();
        this.addFeature(new EntityFeature(filtersSetMessage, true));
    }

    /**
     * Unlike the pass setters further down, the capability setters do not mark the entity dirty,
     * so changing them alone triggers no resend.
     */
    public void setSupportsTyp1(boolean supportsTyp1) {
        this.supportsTyp1 = supportsTyp1;
    }

    public boolean isSupportsTyp1() {
        return this.supportsTyp1;
    }

    public void setSupportsTyp1Generation(boolean supportsTyp1Generation) {
        this.supportsTyp1Generation = supportsTyp1Generation;
    }

    public boolean isSupportsTyp1Generation() {
        return this.supportsTyp1Generation;
    }

    public void setSupportsTyp1Manufacturer(boolean supportsTyp1Manufacturer) {
        this.supportsTyp1Manufacturer = supportsTyp1Manufacturer;
    }

    public boolean isSupportsTyp1Manufacturer() {
        return this.supportsTyp1Manufacturer;
    }

    public void setSupportsTyp1Medium(boolean supportsTyp1Medium) {
        this.supportsTyp1Medium = supportsTyp1Medium;
    }

    public boolean isSupportsTyp1Medium() {
        return this.supportsTyp1Medium;
    }

    public void setSupportsTyp1TelegramType(boolean supportsTyp1TelegramType) {
        this.supportsTyp1TelegramType = supportsTyp1TelegramType;
    }

    public boolean isSupportsTyp1TelegramType() {
        return this.supportsTyp1TelegramType;
    }
    
    
    /**
     * These getters return the flag shared by all filters of that dimension, not a value stored on
     * any single filter.
     */
    public boolean isTypeGenerationPass() {
        return this.typeGenerationPass;
    }


    public boolean isTypeManufactuererPass() {
        return this.typeManufactuererPass;
    }


    public boolean isTypeMediumPass() {
        return this.typeMediumPass;
    }


    public boolean isTypeTelegrammPass() {
        return this.typeTelegrammPass;
    }


    /**
     * Builds an empty list when nothing changed. When dirty, it builds exactly two telegrams: a
     * clear, then one set telegram listing every current child entity in child order.
     */
    @Override
    protected List<ITertiaryTelegram> getOwnMessageSet() {
        
        List<ITertiaryTelegram> ret = new ArrayList<>();
        if(isDirty()) {
            
            // create (and add) a FiltersSet Message
            ReceptionFiltersSetTelegram filtersSetMsg = new ReceptionFiltersSetTelegram();
            
            // iterate over filter objects
            for(IEntity<ITertiaryTelegram> filter : this.getSubEntities()) {
                ReceptionFilterEntity rfe = (ReceptionFilterEntity) filter;
                // addReceptionFilter returns the slot id that the following setters use to address
                // this filter inside the set telegram.
                int currentFilterId = filtersSetMsg.addReceptionFilter();
                filtersSetMsg.setFilterIndex(currentFilterId, rfe.getIndex().intValue());
                filtersSetMsg.setFilterType1Dimension(currentFilterId, rfe.getType1Dimension().getValue());
                filtersSetMsg.setFilterType1Value(currentFilterId, rfe.getType1Value());
                // The pass value comes from the shared flag of the filter's dimension, so two
                // manufacturer filters are always sent with the same pass value.
                filtersSetMsg.setFilterType1Pass(currentFilterId, getPassValueForFilterType(rfe));
            }
            
            // add a clear before, to remove old filters
            ret.add(new ReceptionFiltersClearTelegram());
            // The set must follow the clear. In the reverse order the clear would remove the
            // filters just written.
            ret.add(filtersSetMsg);
        }
        return ret;
        
    }


    /**
     * Returns a new empty map on every call, so this entity contributes no keys to a saved
     * profile.
     */
    @Override
    protected Map<String, String> getProfileOwn() {
        return new HashMap<>();
    }


    /**
     * Replaces the current filters with those found in the profile and marks the entity dirty,
     * even when none are found. An empty profile still yields a clear plus an empty set on the
     * next message set. Only indices 0 to maxElements-1 are probed, so with maxElements 0 nothing
     * is read.
     */
    @Override
    protected void setProfileOwn(Map<String, String> profile) {
        // first remove currently stored by device
        clearData();
        setDirty(true);
        String key = getProfileKeyPrefix();

        int maxelements = getMaxElements();
        for(int i = 0; i < maxelements; ++i) {

            // iterate over all possible ReceptionFilterEntries, search for them in profile and re-add them
            String localkey = key + i;
            // For example, with prefix P and i = 3, presence is checked on key P3. The values are
            // then read from P3.DimensionFilterType, P3.DropPassString and P3.HexValueString.
            if(profile.containsKey(localkey)) {

                // An entity is found in the profile
                localkey += '.';

                // Filters of Dimension TelegramType may only be set, if the device supports parsing
                if(Integer.parseInt(profile.get(localkey + "DimensionFilterType"))
                    == EnumFilterDimension.TELEGRAM_TYPE.getValue() && !supportsTyp1TelegramType) {
                    continue;
                }

                // new Filter Entry and fill it with settings from profile
                ReceptionFilterEntity newEntity = new ReceptionFilterEntity(this);
                // Boolean.parseBoolean returns false for a missing or non-"true" value, so such an
                // entry becomes drop. A missing dimension key instead makes Integer.parseInt throw
                // NumberFormatException.
                boolean pass = Boolean.parseBoolean(profile.get(localkey + "DropPassString"));
                int type = Integer.parseInt(profile.get(localkey + "DimensionFilterType"));
                // The filter index is the loop position i, not a value stored in the profile.
                newEntity.setIndex(Long.valueOf(i));
                newEntity.setType1Dimension(EnumFilterDimension.getEnumFilterDimension(type));
                // Long.parseLong reads this value as a decimal number.
                newEntity.setType1Value(Long.parseLong(profile.get(localkey + "HexValueString")));
                // Each entry overwrites the shared flag of its dimension, so when two entries
                // share a dimension, the later index decides pass or drop for both.
                setPassValueForFilterType(pass, EnumFilterDimension.getEnumFilterDimension(type));
                addSubEntity(newEntity);
                setDirty(true);
            }
        }
    }


    /**
     * Returns true only for the description response and the filter list response. Any other
     * telegram is left untouched and returns false.
     */
    @Override
    public boolean setMessageResponse(ITertiaryTelegram message) {
        
        if(message instanceof ReceptionFiltersDescResponseTelegram) {
            // Information about feature
            ReceptionFiltersDescResponseTelegram descresponse = (ReceptionFiltersDescResponseTelegram) message;
            // Max elements and the general type-1 support are always taken over. The per-dimension
            // support flags change only when the device lists at least one type-1 filter;
            // otherwise they keep their previous values.
            setMaxElements(descresponse.getMaxItems());
            setSupportsTyp1(descresponse.isSupportsTyp1());
            if (descresponse.getTyp1FilterListLength() > 0) {
                setSupportsTyp1Generation(descresponse.isSupportsTyp1Generation());
                setSupportsTyp1Manufacturer(descresponse.isSupportsTyp1Manufacturer());
                setSupportsTyp1Medium(descresponse.isSupportsTyp1Medium());

                setSupportsTyp1TelegramType(descresponse.isSupportsTyp1Telegram());
            }
        }
        
        else if (message instanceof ReceptionFiltersResponseTelegram) {
            // Received filters are appended to the current children without clearing them first,
            // and the entity is not marked dirty, so loading alone does not cause a resend.
            ReceptionFiltersResponseTelegram filtersGetAns = (ReceptionFiltersResponseTelegram) message;
            int size = filtersGetAns.getFilterCount();
            
            for(int i = 0; i < size; ++i) {
                ReceptionFilterEntity rfe = new ReceptionFilterEntity(this);
                EnumFilterDimension filterDimension = EnumFilterDimension.getEnumFilterDimension(filtersGetAns.getFilter1Dimension(i));
                
                rfe.setIndex((long)filtersGetAns.getFilterIndex(i));
                rfe.setType1Dimension(filterDimension);
                rfe.setType1Value(filtersGetAns.getFilter1Value(i));
                // As with the profile, the last received filter of a dimension sets that
                // dimension's shared pass flag.
                setPassValueForFilterType(filtersGetAns.isFilter1Pass(i), filterDimension);
                addSubEntity(rfe);
            }
        }
        else {
            // message nicht verarbeitet
            return false;
        }
        
        return true;
    }

    /**
     * Maps a dimension to its shared flag. A dimension outside these four, or null, changes
     * nothing. No dirty mark is set, because callers use this while loading device state.
     */
    private void setPassValueForFilterType(boolean pass, EnumFilterDimension dimen) {
        if(dimen == EnumFilterDimension.TELEGRAM_TYPE){
            typeTelegrammPass = pass;
        } else if (dimen == EnumFilterDimension.VERSION){
            typeGenerationPass = pass;
        } else if (dimen == EnumFilterDimension.DEVICE_TYPE){
            typeMediumPass = pass;
        } else if (dimen == EnumFilterDimension.MANUFACTURER){
            typeManufactuererPass = pass;
        }
    }

    /**
     * Public pass setters mark the entity dirty, so the next message set clears the device and
     * resends the whole list with the new flag.
     */
    public void setTypeGenerationPass(boolean isTypeGenerationPass) {
        this.typeGenerationPass = isTypeGenerationPass;
        setDirty(true);
    }


    public void setTypeManufactuererPass(boolean isTypeManufactuererPass) {
        this.typeManufactuererPass = isTypeManufactuererPass;
        setDirty(true);
    }


    public void setTypeMediumPass(boolean isTypeMediumPass) {
        this.typeMediumPass = isTypeMediumPass;
        setDirty(true);
    }


    public void setTypeTelegrammPass(boolean isTypeTelegrammPass) {
        this.typeTelegrammPass = isTypeTelegrammPass;
        setDirty(true);
    }


    /**
     * Any dimension other than the four handled ones is sent as pass.
     */
    protected boolean getPassValueForFilterType(ReceptionFilterEntity filter) {
        
        switch (filter.getType1Dimension()) {
        case TELEGRAM_TYPE:
            return typeTelegrammPass;
        case VERSION:
            return typeGenerationPass;
        case DEVICE_TYPE:
            return typeMediumPass;
        case MANUFACTURER:
            return typeManufactuererPass;
        default:
            return true;
        }
    }

    /**
     * Appends an empty filter and marks the entity dirty. The caller must fill index, dimension
     * and value before the message set is built, since getOwnMessageSet reads all three.
     */
    @Override
    public ReceptionFilterEntity addNewElement() {
        ReceptionFilterEntity rfe = new ReceptionFilterEntity(this);
        this.addSubEntity(rfe);
        setDirty(true);
        return rfe;
    }

    /**
     * Returns false and changes nothing when the tertiary has no radio filter capabilities.
     * Otherwise it enables the feature and turns on the support flag for each listed type, but
     * never turns one off. For example, a list holding only MANUFACTURER leaves generation and
     * medium at their current values and telegram type at false unless it was set earlier.
     */
    public boolean setCapabilities(HyTertiary tertiary) {
        DmCapabilities capabilites = HyTertiary24Helper.INSTANCE.getCapabilitesForTertiary(tertiary, DmDeviceDataId.radioFilters);
        
        if(capabilites != null && capabilites.getRadioFilters() != null){
            this.setFeaturesSupported(true);

            // parse information about feature
            DmConfigRadioFiltersCapabilities descresponse = capabilites.getRadioFilters();

            // A missing capacity keeps the current maximum element count.
            if(descresponse.getCapacity() != null)
                this.setMaxElements(descresponse.getCapacity());

            for(DmRadioFilterType t : descresponse.getTypes().getType()){
                
                switch (t) {
                case DEVICE_TYPE:
                    setSupportsTyp1Medium(true);
                    break;
                case DEVICE_VERSION:
                    setSupportsTyp1Generation(true);
                    break;
                case MANUFACTURER:
                    setSupportsTyp1Manufacturer(true);
                    break;
                case RADIO_TYPE:
                    setSupportsTyp1TelegramType(true);
                    break;
                default:
                    break;
                }
            }

            setSupportsTyp1(true);
            
            return true;
        }
        return false;
    }
    
    
    /**
     * Appends one child entity per configured radio filter and returns true, or returns false when
     * no radio filter configuration exists. XML types map to dimensions: DEVICE_VERSION to
     * VERSION, RADIO_TYPE to TELEGRAM_TYPE, and the others by the same name.
     */
    public boolean setConfiguration(HyTertiary tertiary) {
        DmDeviceConfiguration deviceConfig = HyTertiary24Helper.INSTANCE.getDeviceConfigurationForTertiary(tertiary);
        
        if(deviceConfig != null && null != deviceConfig.getRadioFilters()){
            DmConfigRadioFilters configDataSources = deviceConfig.getRadioFilters();
            
            for(DmRadioFilter filter : configDataSources.getRadioFilter()){
                ReceptionFilterEntity rfe = new ReceptionFilterEntity(this);
                rfe.setIndex((long) filter.getId().intValue());
                
                switch (filter.getType()) {
                case DEVICE_TYPE:
                    rfe.setType1Dimension(EnumFilterDimension.DEVICE_TYPE);
                    break;
                case DEVICE_VERSION:
                    rfe.setType1Dimension(EnumFilterDimension.VERSION);
                    break;
                case MANUFACTURER:
                    rfe.setType1Dimension(EnumFilterDimension.MANUFACTURER);
                    break;
                case RADIO_TYPE:
                    rfe.setType1Dimension(EnumFilterDimension.TELEGRAM_TYPE);
                    break;
                // An unlisted filter type leaves the dimension as the new entity holds it.
                default:
                    break;
                }
                
                // The value is read as a hex string through HexString.getTypeC(false). On a
                // NumberFormatException the value stays unset, but the filter is still added.
                try {
                    HexString hs = new HexString(filter.getValue());
                    rfe.setType1Value(hs.getTypeC(false).longValue());
                }
                catch (NumberFormatException nfe) {
                    LOG.debug("Cannot parse filter value", nfe);
                }
                
                
                // PASS or DROP overwrites the shared flag of this filter's dimension; any other
                // mode leaves it as it was.
                switch (filter.getMode()) {
                case PASS:
                    setPassValueForFilterType(true, rfe.getType1Dimension());
                    break;
                case DROP:
                    setPassValueForFilterType(false, rfe.getType1Dimension());
                    break;
                default:
                    break;
                }
                
                this.addSubEntity(rfe);
            }
            
            return true;
        }
        
        return false;
        
    }
    

    /**
     * Capabilities are applied first and their result is ignored. The returned value reflects only
     * whether a radio filter configuration was found.
     */
    @Override
    public boolean setMessageResponse2(HyTertiary tertiary) {
        setCapabilities(tertiary);
        return setConfiguration(tertiary);
    }




}
