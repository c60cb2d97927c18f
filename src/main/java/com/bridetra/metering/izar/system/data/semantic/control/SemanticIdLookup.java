package com.bridetra.metering.izar.system.data.semantic.control;

import com.bridetra.metering.izar.system.data.semantic.entity.Dimension;
import com.bridetra.metering.izar.system.data.semantic.entity.SemanticDefinition;
import com.bridetra.metering.izar.system.data.semantic.entity.SemanticDefinitions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Convenience methods for lookup of UUIDs based on CSI dimension plus tarif and function-field.
 * 
 * 
 * 
 */
public final class SemanticIdLookup {

    /**
     * Lookup table for semantic ID lookups. This is a mapping from dimension, function-field, tarif and dimension-extension
     * hashcode to a semantic definition.
     */
    protected Map<String, Map<Integer, Map<Integer, Map<Integer, SemanticDefinition>>>> semanticIdLookup;

    /**
     * Initializes a new lookup table for the specified semantic definitions.
     * 
     * @param semanticDefinitions semantic definitions to be used for this lookup table
     */
    public SemanticIdLookup(SemanticDefinitions semanticDefinitions){
     // fill lookup-Maps:
        this.semanticIdLookup = new HashMap<String, Map<Integer, Map<Integer,Map<Integer,SemanticDefinition>>>>();
        String dimensionName;
        int tariff, functionField, dimExHashcode;
        // Each definition is stored under every CSI dimension it lists, along the path dimension
        // name → function field → tariff → extension hash.
        for (SemanticDefinition semanticDefinition : semanticDefinitions.getSemanticDefinitions()) {
            for (Dimension dimension : semanticDefinition.getCsiDimensions()) {
                dimensionName = dimension.getName();
                tariff = dimension.getTariff();
                functionField = dimension.getFunctionField();
                if(dimension.getDimensionExtentions().isEmpty()){
                // Key 0 marks a dimension with no extensions. A lookup with a null or empty
                // extension list reads this key.
                addMapEntry(dimensionName, functionField, tariff, semanticDefinition, 0);
                }else{
                    // Each extension is stored separately under its own string hash, and the whole
                    // set under its sorted-set hash. A definition is therefore found by a lookup that
                    // names exactly one of its extensions, or all of them.
                    for (String dimensionExtension : dimension.getDimensionExtentions()) {
                        dimExHashcode = getDimensionExtentionsHashcode(dimensionExtension);
                        addMapEntry(dimensionName, functionField, tariff, semanticDefinition,dimExHashcode);                        
                    }
                    dimExHashcode = new TreeSet<String>(dimension.getDimensionExtentions()).hashCode();
                    addMapEntry(dimensionName, functionField, tariff, semanticDefinition, dimExHashcode);
                }
            }
        }
    }

    /**
     * Builds any missing intermediate maps on the way down, then stores the definition at the last
     * level.
     */
    private void addMapEntry(String dimensionName, int functionField, int tariff, SemanticDefinition semanticDefinition, int dimensionExtension) {
        if(semanticIdLookup.containsKey(dimensionName)){
            
            Map<Integer, Map<Integer, Map<Integer, SemanticDefinition>>> functionFieldMap = semanticIdLookup.get(dimensionName);
            if(functionFieldMap.containsKey(functionField)){
                Map<Integer, Map<Integer, SemanticDefinition>> tariffMap = functionFieldMap.get(functionField);
                if(tariffMap.containsKey(tariff)){
                    Map<Integer, SemanticDefinition> dimensionExtentionHashcodeMap = tariffMap.get(tariff);
                    // A second definition with the same dimension, function field, tariff and
                    // extension hash replaces the first one.
                    dimensionExtentionHashcodeMap.put(dimensionExtension,semanticDefinition);
                }else{
                    Map<Integer, SemanticDefinition> dimensionExtentionHashcodeMap = new HashMap<Integer, SemanticDefinition>();
                    dimensionExtentionHashcodeMap.put(dimensionExtension,semanticDefinition);
                    tariffMap.put(tariff,dimensionExtentionHashcodeMap);
                }
            }else{
                Map<Integer, SemanticDefinition> dimensionExtentionHashcodeMap = new HashMap<Integer, SemanticDefinition>();
                dimensionExtentionHashcodeMap.put(dimensionExtension,semanticDefinition);
                Map<Integer, Map<Integer, SemanticDefinition>> tariffToDimExMap = new HashMap<Integer, Map<Integer,SemanticDefinition>>();
                tariffToDimExMap.put(tariff, dimensionExtentionHashcodeMap);
                functionFieldMap.put(functionField,tariffToDimExMap);
            }
            
        }else{
            Map<Integer, SemanticDefinition> dimensionExtentionHashcodeMap = new HashMap<Integer, SemanticDefinition>();
            dimensionExtentionHashcodeMap.put(dimensionExtension,semanticDefinition);
            Map<Integer, Map<Integer, SemanticDefinition>> tariffToDimExMap = new HashMap<Integer, Map<Integer,SemanticDefinition>>();
            tariffToDimExMap.put(tariff, dimensionExtentionHashcodeMap);
            Map<Integer,Map<Integer,Map<Integer,SemanticDefinition>>> fctToTariffMap = new HashMap<Integer, Map<Integer,Map<Integer,SemanticDefinition>>>();
            fctToTariffMap.put(functionField, tariffToDimExMap);
        
            semanticIdLookup.put(dimensionName,fctToTariffMap);
        }
    }
    
    private int getDimensionExtentionsHashcode(String dimensionExtension) {
        return dimensionExtension.hashCode();
    }

    private int getDimensionExtentionsHashcode(List<String> dimensionExtensions) {
        int result;
        // A single extension uses the string's own hash, matching what the constructor stored.
        // Several extensions are hashed as a sorted set, so ["a","b"] and ["b","a"] give the same
        // key, and repeated entries count once.
        if(dimensionExtensions.size() == 1){
            
            result = dimensionExtensions.get(0).hashCode();
        }else{
            result = new TreeSet<String>(dimensionExtensions).hashCode();
        }
        return result;
    }

    /**
     * Gets semantic ID for csi dimension, tarif (a.k.a rate) and function-field.
     * 
     * There is a convenience lookup method provided: This method get the semantic ID as {@link String} from hierarchical {@link Map}s.
     * 
     * @param csiDimension
     *            csi dimension
     * @param tariffNumber
     *            the tariff-number
     * @param functionField
     *            function-field
     * @return the semantic ID for the given csi dimension, tarif and function-field.
     */
    public String getSemanticId(String csiDimension, List<String> csiDimensionExtensions, int tariffNumber, int functionField) {
        // Null when no definition matches, so callers see no difference between bad input and an
        // unknown combination.
        SemanticDefinition semanticDefinition = getSemanticDefinition(csiDimension, csiDimensionExtensions, tariffNumber, functionField);
        return semanticDefinition == null ? null : semanticDefinition.getSemanticId();
    }

    public SemanticDefinition getSemanticDefinition(String csiDimension, List<String> csiDimensionExtensions, int tariffNumber, int functionField) {
        // Bad arguments and any missing level along the key path both give null instead of an
        // exception. The function field must be 0 to 3 and the tariff must not be negative.
        SemanticDefinition definition;
        // in order to keep an easy lookup mechanism:
        // check if parameter are valid
        if (csiDimension == null || tariffNumber < 0 || functionField < 0 || functionField > 3) {
            definition = null;
        } else if (semanticIdLookup.get(csiDimension) == null) {
            definition = null;
        } else if (semanticIdLookup.get(csiDimension).get(functionField) == null) {
            definition = null;
        } else if (semanticIdLookup.get(csiDimension).get(functionField).get(tariffNumber) == null) {
            definition = null;
        } else {
            if (csiDimensionExtensions == null || csiDimensionExtensions.isEmpty()) {
                // A null or empty extension list finds only definitions whose dimension was stored
                // with no extensions.
                definition = semanticIdLookup.get(csiDimension).get(functionField).get(tariffNumber).get(0);
            } else {
                int csiDimensionExtentionsHashcode = getDimensionExtentionsHashcode(csiDimensionExtensions);
                definition = semanticIdLookup.get(csiDimension).get(functionField).get(tariffNumber).get(csiDimensionExtentionsHashcode);
            }
        }
        return definition;
    }
}
