/*
 * Maps the UID of an M-Bus semantic value to the CSI fields that a legacy manual telegram value
 * needs: dimension, dimension extension, function field, tariff and sub unit. A single shared
 * INSTANCE fills a fixed table in its constructor, and only that constructor writes to it.
 * ManualHelper looks up each measurement's UID here and drops any value whose UID has no entry.
 * Every entry defined here has no function field, tariff -1 and sub unit 0.
 */
package com.bridetra.metering.izar.mobile.core.utils.common.exportimport.hytertiary.impl.manual;

import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;

import java.util.HashMap;
import java.util.Map;

/**
 * This manager class manages ("wraps") a number of CSI values that are used to identify something as MANUAL value.
 * It has to be synchronized with the imported manual values and the manual exported values
 * The wrapper holds all information required to identify/parse/create a the specific value
 *
 */
public final class ManualValuesWrapper {


    /**
     * Created eagerly when the class initialises, so the table is complete before any lookup.
     */
    public static final ManualValuesWrapper INSTANCE = new ManualValuesWrapper();

    /**
     * wraps up the legacy export data type (CSI)
     * this will contain the necessary elements to fill in the Csi field of {@link ManualTelegramValue}
     */
    public static class CsiContainer {
        /**
         * All container fields are final and set only by the constructor, so a container cannot
         * change after it is stored in the table.
         */
        private final String dimension;
        private final String dimensionExtension;
        private final SemanticValueMBus.EnumFunctionField functionField;
        /**
         * A negative value means the value has no tariff; ManualHelper then exports tariff 0.
         */
        private final int tariff;
        private final int subUnit;

        /**
         * get the value for the dimension value of {@link ManualTelegramValue }
         * @return the dimension or null if no dimension is defined
         */
        public String getDimension() {
            return dimension;
        }

        /**
         * get the value for the the dimension extension of {@link ManualTelegramValue }
         * @return the dimension extension or null if no dimension extension is defined
         */
        public String getDimensionExtension() {
            return dimensionExtension;
        }

        /**
         * get the function field
         * @return the function field, can be null if the value is undefined
         */
        public SemanticValueMBus.EnumFunctionField getFunctionField() {
            return functionField;
        }

        /**
         * gt the tariff value
         * @return the tariff value, negative if no tariff is used
         */
        public int getTariff() {
            return tariff;
        }

        /**
         * get the sub unit
         * @return the sub unit
         */
        public int getSubUnit() {
            return subUnit;
        }

        /**
         * create the container that wraps all data necessary to create manual values
         *
         * @param dim the dimension
         * @param dimExt The dimension extension
         * @param field The function filed defined as enum
         * @param tariff the tariff (defined only if used!)
         * @param subUnit the sub unit (defined only if used!)
         */
        public CsiContainer(String dim, String dimExt, SemanticValueMBus.EnumFunctionField field, int tariff, int subUnit) {
            dimension = dim;
            dimensionExtension = dimExt;
            functionField = field;
            this.tariff = tariff;
            this.subUnit = subUnit;
        }
    }

    /**
     * Keys are the UID strings produced by SemanticValueMBus, so VOLUME alone and VOLUME with an
     * extension form separate entries.
     */
    private final Map<String, CsiContainer> stringToWrapperObject = new HashMap<>();

    private ManualValuesWrapper(){
        // Dimension strings are copied unchanged into the exported dimension id, for example
        // OPERATING_TIME is written as "OPERATINGTIME" without the underscore.
        stringToWrapperObject.put(new SemanticValueMBus(SemanticValueMBus.EnumDescription.VOLUME).getUid(), new CsiContainer("VOLUME", null, null, -1, 0));
        stringToWrapperObject.put(new SemanticValueMBus(SemanticValueMBus.EnumDescription.ENERGY).getUid(), new CsiContainer("ENERGY", null, null, -1, 0));
        stringToWrapperObject.put(new SemanticValueMBus(SemanticValueMBus.EnumDescription.OPERATING_TIME).getUid(), new CsiContainer("OPERATINGTIME", null, null, -1, 0));
        stringToWrapperObject.put(new SemanticValueMBus(SemanticValueMBus.EnumDescription.VOLUME_FLOW).getUid(), new CsiContainer("VOLUMEFLOW", null, null, -1, 0));
        // The only entry with a dimension extension; ManualHelper exports it through
        // addDimensionExtension, while the other entries pass null there.
        stringToWrapperObject.put(new SemanticValueMBus(SemanticValueMBus.EnumDescription.VOLUME, SemanticValueMBus.EnumDescriptionExt.BASE_CONDITIONS).getUid(), new CsiContainer("VOLUME", "BASECONDITIONS", null, -1, 0));
        stringToWrapperObject.put(new SemanticValueMBus(SemanticValueMBus.EnumDescription.PRESSURE).getUid(), new CsiContainer("PRESSURE", null, null, -1, 0));
        stringToWrapperObject.put(new SemanticValueMBus(SemanticValueMBus.EnumDescription.EXTERNAL_TEMPERATURE).getUid(), new CsiContainer("EXTERNALTEMPERATURE", null, null, -1, 0));
    }

    /**
     * fetch the {@link CsiContainer} associated to a given uid
     * @param uid the string (aka UID) identifying something as manual value
     * @return the associated container or null if it is not found
     */
    public CsiContainer getWrapperById(String uid){
        // Returns null for any UID not put in by the constructor, and the caller treats that as
        // "skip this value".
        return stringToWrapperObject.get(uid);
    }
}
