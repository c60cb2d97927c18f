/*
 * Maps M-Bus description enums, and their extension enums, to fixed dimension strings through one
 * shared instance. Both EnumMaps are filled once in the private constructor and only read
 * afterward, so callers go through INSTANCE and the two lookup getters.
 */
package com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic;

import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.EnumMap;
import java.util.Map;

@Keep
public final class SemanticValueMBusWrapper {
    public static final SemanticValueMBusWrapper INSTANCE = new SemanticValueMBusWrapper();
    private final Map<SemanticValueMBus.EnumDescription, String> enumDescToString;
    private final Map<SemanticValueMBus.EnumDescriptionExt, String> enumDescExtToString;

    private SemanticValueMBusWrapper() {
        // EnumMap is keyed by the enum class, so lookups index by constant rather than by hashing.
        this.enumDescToString = new EnumMap<>(SemanticValueMBus.EnumDescription.class);
        this.enumDescExtToString = new EnumMap<>(SemanticValueMBus.EnumDescriptionExt.class);
        // The strings are exact keys: OPERATING_TIME maps to "OPERATINGTIME", but VOLUME_FLOW
        // keeps its underscore as "VOLUME_FLOW".
        enumDescToString.put(SemanticValueMBus.EnumDescription.VOLUME, "VOLUME");
        enumDescToString.put(SemanticValueMBus.EnumDescription.TEMPERATURE_DIFFERENCE, "TEMPERATUREDIFFERENCE");
        enumDescToString.put(SemanticValueMBus.EnumDescription.ENERGY, "ENERGY");
        enumDescToString.put(SemanticValueMBus.EnumDescription.MASS, "MASS");
        enumDescToString.put(SemanticValueMBus.EnumDescription.OPERATING_TIME, "OPERATINGTIME");
        enumDescToString.put(SemanticValueMBus.EnumDescription.POWER, "POWER");
        enumDescToString.put(SemanticValueMBus.EnumDescription.VOLUME_FLOW, "VOLUME_FLOW");

        enumDescExtToString.put(SemanticValueMBus.EnumDescriptionExt.PER_TIME, "PERTIME");
    }

    /**
     * Returns null for a null argument or for any description not put above.
     */
    public String getCsiDimensionStringByDescription(final SemanticValueMBus.EnumDescription enumCsiDescription) {
        return enumDescToString.get(enumCsiDescription);
    }

    /**
     * Only PER_TIME has an entry, so every other extension returns null.
     */
    public String getCsiDimensionExtStringByDescriptionExtension(final SemanticValueMBus.EnumDescriptionExt enumCsiDescriptionExtension) {
        return enumDescExtToString.get(enumCsiDescriptionExtension);
    }
}
