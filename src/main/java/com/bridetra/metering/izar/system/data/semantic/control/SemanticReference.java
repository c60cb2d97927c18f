package com.bridetra.metering.izar.system.data.semantic.control;

import com.bridetra.metering.izar.system.data.dictionary.entity.Dictionary;
import com.bridetra.metering.izar.system.data.dictionary.entity.Entry;
import com.bridetra.metering.izar.system.data.dictionary.entity.EntryType;
import com.bridetra.metering.izar.system.data.semantic.SemanticTypes;
import com.bridetra.metering.izar.system.data.semantic.entity.MapEntry;
import com.bridetra.metering.izar.system.data.semantic.entity.ReverseMapping;
import com.bridetra.metering.izar.system.data.semantic.entity.SemanticDefinition;
import com.bridetra.metering.izar.system.data.semantic.entity.SemanticDefinitions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Parses a dictionary into semantic aplha-numeric UUIDs and keeps lookup-Maps for
 * 
 * <ul>
 * <li>UUID to CSI dimension assingments</li>
 * <li>long to alpha-numeric UUID mapping</li>
 * <li>UUID to long mapping</li>
 * <li>alpha-numeric UUIDs to normalized units</li>
 * </ul>
 * 
 * 
 * 
 */
public final class SemanticReference {

    /**
     * Top-level lookup map (csi-dimension) to lookup semantic ID for a given csi-dimension, function-field and tariff.
     * 
     * @see SemanticIdLookup
     */
    private Map<String, Map<Integer, Map<Integer, MapEntry>>> csiDimensionsToSemanticIdMapping;
    
    /**
     * Lookup map for semantic UID to semantic definition.
     */
    private Map<String, SemanticDefinition> semanticUidToSemanticIdMapping;
    
    /**
     * Lookup map to get the alphanumeric UUID that is provided with a given long semantic representation.
     */
    private Map<String, String> semanticLongToShortMappings;

    /**
     * Lookup map to get the long semantic representation that corresponds with the given alphanumeric UUID.
     */
    private Map<String, String> semanticShortToLongMappings;

    /**
     * Lookup map to get the normalized unit for the given alpha-numeric UUID.
     * <p>
     * The normalized unit always equals the unit of the long semantic representation of this UUID.
     */
    private Map<String, String> semanticToNormUnitMappings;

    /**
     * Lookup map to get the aplpha-numeric identifier for the given long alarm
     */
    private final Map<String, String> alarmLongToShortMappings;

    /**
     * Lookup map to get the long alarm for the given alpha-numeric identifier
     */
    private final Map<String, String> alarmShortToLongMappings;

    /**
     * Lookup map to get all possible {@link SemanticDefinition semantic UUIDs} according to the names of all defined {@link Entry semantic entries}.
     */
    private final Map<String, String> nameToSemanticId;

    /**
     * Lookup map to get the reverse-mapping according to the semantic UUID
     */
    private final Map<String, ReverseMapping> semanticIdToReverseMapping;

    /**
     * Semantic definitions parsed from the dictionary
     */
    private final SemanticDefinitions semanticDefinitions;

    /**
     * Lookup map for semantic UUIDs according to their dimension, function-field and tariff
     */
    private final SemanticIdLookup semanticIdLookup;

    /**
     * Invoked with specifyied parsed dictionary. Parsing of the dictionary is done according to the syntactic structure of the given dictionary.
     * 
     * 
     * @param dictionary
     *            parsed dictionary
     */
    public SemanticReference(Dictionary dictionary) {

        // The five maps assigned here without final are replaced below by maps built from the
        // parsed definitions. The final maps are filled in place.
        csiDimensionsToSemanticIdMapping = new HashMap<String, Map<Integer, Map<Integer, MapEntry>>>();
        semanticUidToSemanticIdMapping = new HashMap<String, SemanticDefinition>();
        semanticLongToShortMappings = new HashMap<String, String>();
        semanticShortToLongMappings = new HashMap<String, String>();
        semanticToNormUnitMappings = new HashMap<String, String>();
        alarmLongToShortMappings = new HashMap<String, String>();
        alarmShortToLongMappings = new HashMap<String, String>();
        // Must exist before the dictionary is parsed, because parsing fills this map.
        nameToSemanticId = new HashMap<String, String>();
        semanticIdToReverseMapping = new HashMap<String, ReverseMapping>();
        // convert parsed dictionary to a list of semantics
        semanticDefinitions = parseDictionaryToSemantics(dictionary);
        // this container sorts semantic per csi to an appropriate hashmap
        // layout for a faster mapping of semantics
        this.csiDimensionsToSemanticIdMapping = semanticDefinitions.semanticsToCsiMapping();
        // These lookups are derived from the parsed definitions, so they can only be built after
        // parsing.
        this.semanticUidToSemanticIdMapping = semanticDefinitions.getUidToSemanticIdMapping();
        // mappings for faster token translation
        this.semanticLongToShortMappings = semanticDefinitions.getLongToShortMapping();
        this.semanticShortToLongMappings = semanticDefinitions.getShortToLongMapping();
        this.semanticToNormUnitMappings = semanticDefinitions.getSemanticToNormUnitMapping();
        // pre-sort csi-dimensions
        this.semanticIdLookup = new SemanticIdLookup(semanticDefinitions);
        // fill reverse mapping lookup table
        for (Entry entry : dictionary.getEntries()) {
            // Every entry is scanned here, whatever its type; only the semantic ID and the reverse
            // mapping matter.
            ReverseMapping reverseMapping = entry.getReverseMapping();
            String semanticId = entry.getSemanticId();
            // Entries missing either value are skipped. When semantic IDs repeat, the later entry
            // replaces the earlier one.
            if (semanticId != null && reverseMapping != null) {
                semanticIdToReverseMapping.put(semanticId, reverseMapping);
            }
        }
        // mapping of long <-> short alarm descriptions
        mapAlarms(dictionary);
    }

    /**
     * Gets normalized unit of this semantic UUID. The normalized unit always corresponds to the unit of its long semantic representation.
     * 
     * @param semanticId
     *            semantic UUID
     * @return the normalized unit for this semantic UUID if it exists
     */
    public String getNormUnit(String semanticId) {
        return semanticToNormUnitMappings.get(semanticId);
    }

    /**
     * Gets alpha-numeric UUID for the given long semantic description.
     * 
     * @param semanticId
     *            long semantic representation, used as a representative for the UUID
     * @return the corresponding alpha-numeric UUID if it is available
     */
    public String getShortMapping(String semanticId) {
        return semanticLongToShortMappings.get(semanticId);
    }

    /**
     * Gets long semantic description for the given semantic UUID.
     * 
     * @param shortSemanticId
     *            the alpha-numeric UUID that identifies the corresponding semantic
     * @return the corresponding long semantic description if it is available
     */
    public String getLongMapping(String shortSemanticId) {
        return semanticShortToLongMappings.get(shortSemanticId);
    }

    /**
     * Gets the semantic UUID for a given equipment using a consolidated dimension string, the given tariff (a.k.a rate) and function-field.
     * 
     * @param csiDimension
     *            the consolidated dimension string to be used
     * @param tariffNumber
     *            the tariff (a.k.a rate) number to be used
     * @param functionField
     *            the function-field to be used
     * @return the semantic ID, or {@code null} if none is found
     */
    public String getSemanticId(String csiDimension, List<String> dimensionExtension, int tariffNumber, int functionField) {
        // IDs are resolved only through semanticIdLookup, not through
        // csiDimensionsToSemanticIdMapping.
        return semanticIdLookup.getSemanticId(csiDimension, dimensionExtension, tariffNumber, functionField);
    }

    /**
     * Gets the semantic definition for a given equipment using a consolidated dimension string, the given tariff (a.k.a rate) and function-field.
     * 
     * @param csiDimension
     *            the consolidated dimension string to be used
     * @param tariffNumber
     *            the tariff (a.k.a rate) number to be used
     * @param functionField
     *            the function-field to be used
     * @return the semantic definition, or {@code null} if none is found
     */
    public SemanticDefinition getSemanticDefinition(String csiDimension, List<String> dimensionExtension, int tariffNumber, int functionField) {
        return semanticIdLookup.getSemanticDefinition(csiDimension, dimensionExtension, tariffNumber, functionField);
    }

    /**
     * Gets long alarm description for the given alpha-numeric identifier.
     * 
     * @param shortAlarm
     *            the alpha-numeric alarm identifier
     * @return the long alarm description
     */
    public String getLongAlarm(String shortAlarm) {
        return alarmShortToLongMappings.get(shortAlarm);
    }

    /**
     * Gets alpha-numeric identifier for the given long alarm description.
     * 
     * @param longAlarm
     *            long alarm description
     * @return the alpha-numeric alarm identifier
     */
    public String getShortAlarm(String longAlarm) {
        return alarmLongToShortMappings.get(longAlarm);
    }

    /**
     * Converts semantic entries into semantic definitions.
     * 
     * @param dictionary
     *            <code>Dictionary</code> as root of dictionary XML-document
     * @return semantic definitions
     */
    private SemanticDefinitions parseDictionaryToSemantics(Dictionary dictionary) {
        // create a new list storage:
        SemanticDefinitions semantics = new SemanticDefinitions();
        for (Entry entry : dictionary.getEntries()) {
            // Only SEMANTIC entries become definitions; alarms are handled separately in
            // mapAlarms. A type name unknown to SemanticTypes gives the definition a null class.
            if (entry.getEntryType() == EntryType.SEMANTIC) {
                // put all relevant data in a new semantic definition object:
                SemanticDefinition sdef =
                    new SemanticDefinition(entry.getSemanticId(), entry.getShortSemanticId(), SemanticTypes.getTYPE_MAPPINGS().get(
                        entry.getType()), entry.getCsiMappings(), entry.getSemanticIdentifiers());
                sdef.setNormalizedUnit(entry.getNormalizedUnit());
                semantics.addSemanticDefinition(sdef);
                // When two semantic entries share a name, the later entry's ID wins.
                nameToSemanticId.put(entry.getName(), entry.getSemanticId());
            }
        }
        return semantics;
    }

    /**
     * Stores long and short semantic alarm descriptions.
     * 
     * @param dictionary
     *            dictionary that contains all desired alarm data
     */
    private void mapAlarms(Dictionary dictionary) {
        // A second pass over the same entries, this time for alarms only. Both maps are filled
        // from the same entry, so each is the reverse of the other.
        for (Entry entry : dictionary.getEntries()) {
            // check if the entry is an alarm
            if (entry.getEntryType() == EntryType.ALARM) {
                // fill both mapping-maps
                alarmLongToShortMappings.put(entry.getSemanticId(), entry.getShortSemanticId());
                // If short IDs repeat, the later long alarm wins here, while the long-to-short map
                // keeps both.
                alarmShortToLongMappings.put(entry.getShortSemanticId(), entry.getSemanticId());
            }
        }
    }

    /**
     * Get all CSI dimension to semantic ID mappings.
     * 
     * @return dimension to semantic ID mappings
     */
    public Map<String, Map<Integer, Map<Integer, MapEntry>>> getCsiDimensionsToSemanticIdMapping() {
        // This is the map held by this object, so changes made through it affect later lookups.
        return this.csiDimensionsToSemanticIdMapping;
    }

    /**
     * Returns semantic definitions.
     * 
     * @return semantic definitions
     */
    public SemanticDefinitions getSemanticDefinitions() {
        return semanticDefinitions;
    }

    /**
     * Returns map of long semantic descriptions mapped to their short ids.
     * 
     * @return short semantic ids by given long descriptions
     */
    public Map<String, String> getSemanticLongToShortMappings() {
        return semanticLongToShortMappings;
    }

    /**
     * Returns map of short semantic ids mapped to their long semantic description.
     * 
     * @return long semantic descriptions by given short ids
     */
    public Map<String, String> getSemanticShortToLongMappings() {
        return semanticShortToLongMappings;
    }

    /**
     * Returns map of normalized units mapped to their long semantic description.
     * 
     * @return normalized units by given long semantic descriptions
     */
    public Map<String, String> getSemanticToNormUnitMappings() {
        return semanticToNormUnitMappings;
    }

    /**
     * Returns map of long alarm descriptions that are mapped to their short ids.
     * 
     * @return short alarm ids by given long alarm descriptions
     */
    public Map<String, String> getAlarmLongToShortMappings() {
        return alarmLongToShortMappings;
    }

    /**
     * Returns map of short alarm ids that are mapped to their long alarm descriptions.
     * 
     * @return long alarm descriptions by given short alarm ids
     */
    public Map<String, String> getAlarmShortToLongMappings() {
        return alarmShortToLongMappings;
    }

    /**
     * Gets reverse mapping to the semantic UUID
     * 
     * @param semanticId
     *            semnatic UUID to get the reverse mapping for
     * @return reverse mapping of the semantic UUID
     * @see ReverseMapping
     */
    public ReverseMapping getReverseMappingToSemanticId(String semanticId) {
        // Null if no entry with this ID carried a reverse mapping.
        return semanticIdToReverseMapping.get(semanticId);
    }

    /**
     * 
     * Returns semantic ID for provided name
     * 
     * @param name name of entry to get semantic ID for
     * @return semantic ID for provided name
     */
    public String getSemanticIdFromName(String name) {
        // Only SEMANTIC entries are registered here; other names give null.
        return nameToSemanticId.get(name);
    }

    /**
     * Returns semantic definition for given semantic UUID.
     * 
     * @param semanticUid
     *            the semantic UUID to get definition for
     * @return semantic definition or {@code null} it could not be found
     */
    public SemanticDefinition getSemanticDefinitionByUid(String semanticUid) {
        // Null when the UUID is not among the parsed semantic definitions.
        return semanticUidToSemanticIdMapping.get(semanticUid);
    }

}
