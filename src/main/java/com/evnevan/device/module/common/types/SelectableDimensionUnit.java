/*
 * Builds a string key for a measuring unit from a context name, an optional description name and
 * unit arguments, and keeps an MBusDataBlock carrying the same unit. One constructor scales a base
 * unit by a power of ten and fills a new block; the other derives everything from an existing
 * block. Both finish through buildKey, and equals and hashCode compare only that key.
 */
package com.evnevan.device.module.common.types;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.ISelectionKey;
import com.bridetra.metering.izar.module.internal.readout.mbus.MBusDataBlock;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.measure.Unit;

import tec.uom.se.AbstractUnit;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Class to describe a Unit for a device/communications module.
 * This class tries to combine the Units of advanced meters with the unit of mBus devices,
 * as well as the value dimension unit.
 * This class implements {@link ISelectionKey} and therefor can be used as {@link String} keys.
 */
public class SelectableDimensionUnit implements ISelectionKey{
    
    /**
     * Yields context, then "__" and name if name is not blank, then "__" and args joined by '_';
     * context SelectableDimensionUnit, name X and args [M3, 1E-3] give
     * SelectableDimensionUnit__X__M3_1E-3, while a blank name and empty args give the context
     * alone.
     */
    private static String buildKey(String context, String name, List<String> args){
        StringBuilder keyBuilder = new StringBuilder();
        keyBuilder.append(context);
        if(StringUtils.isNotBlank(name)){  
            keyBuilder.append("__");
            keyBuilder.append(name);
        }
        if(!args.isEmpty()){
            keyBuilder.append("__");
            keyBuilder.append(StringUtils.join(args, '_'));
        }
        return keyBuilder.toString();
    }
    
    private static List<String> parseUnit(Unit<?> unit){
        List<String> tempArgs = new ArrayList<>(10);

        // Superscript two and three become digits, slashes become underscores, and middle dots,
        // parentheses and degree signs are dropped before upper-casing, so a formatted m³/h ends
        // as M3_H in a one-element list.
        String unitString = AdvUnits.FORMATTER.format(unit);
        //TODO is there a better way?
        String unitStringPlain = unitString.replace('\u00B2', '2')
                .replace('\u00B3', '3')
                .replace('/', '_')
                .replace("\u00B7", "")
                .replace("(", "")
                .replace(")", "")
                .replace("\u00B0", "")
                ;
        unitString = unitStringPlain.toUpperCase();
        tempArgs.add(unitString);
        
        return tempArgs;

    }

    private final String name;
    private final List<String> args;
    private final String context;
    private final String key;
    private final MBusDataBlock mbusDataBlock;
    private final int unitExponent;
    private final int variableExponent;
    
    

    public SelectableDimensionUnit(SemanticValueMBus.EnumDescription enumDescription, Unit<?> baseUnit, int unitExponent, int variableExponent){
        this.unitExponent = unitExponent;
        this.variableExponent = variableExponent;
        this.context = SelectableDimensionUnit.class.getSimpleName();
        if(enumDescription == null){
            this.name = "";
        } else {
            this.name = enumDescription.name();
        }
        
        Unit<?> tempUnit;
        // iFactor becomes 10 to the power |unitExponent|, e.g. 1000 for -3; int holds it exactly
        // only up to an exponent of 9.
        int iFactor = 1;
        for(int i = 0;i < Math.abs(unitExponent);i++){
            iFactor *= 10;
        }
        // Negative exponents divide and positive ones multiply, so -3 gives a thousandth of the
        // base unit; baseUnit may be null only when unitExponent is 0.
        if(unitExponent == 0){
            tempUnit = baseUnit;
        } else if(unitExponent < 0){
            tempUnit = baseUnit.divide(iFactor);
        } else {
            tempUnit = baseUnit.multiply(iFactor);
        }
        
        List<String> tempArgs = new ArrayList<>(2);
        // A null or dimensionless result (checked by reference against AbstractUnit.ONE) becomes
        // the lone argument 1E0 and ignores variableExponent.
        if(tempUnit == null || tempUnit == AbstractUnit.ONE){
            tempArgs.add("1E0");
        } else {
            tempArgs.addAll(parseUnit(tempUnit));

            if(variableExponent != 0){
                tempArgs.add("1E"+variableExponent);
            }
        }
        
        this.args = tempArgs;
        // The block gets the scaled unit, with unitExponent already folded in, and
        // variableExponent as its multiplier exponent.
        mbusDataBlock = new MBusDataBlock();
        mbusDataBlock.setDescription(enumDescription);
        mbusDataBlock.setUnit(tempUnit);
        mbusDataBlock.setMultiplierExponent(variableExponent);
        key = buildKey(context, name, args);
    }

    public SelectableDimensionUnit(final MBusDataBlock mbusDataBlock){
        this.unitExponent = mbusDataBlock.getMultiplierExponent(); //Just copy
        // Integer.MIN_VALUE marks that this unit has no separate variable exponent.
        this.variableExponent = Integer.MIN_VALUE; // not existing
        // Needs a non-null description, whereas the first constructor maps null to an empty name.
        String description = mbusDataBlock.getDescription().name();
        Unit<?> unit = mbusDataBlock.getUnit();
        List<String> tempArgs = new ArrayList<>(1);
        // A null unit leaves args empty, so the key ends after the name.
        if(unit != null){
            tempArgs.addAll(parseUnit(unit));
            // As in the other constructor, a zero exponent adds no "1E" part.
            if(mbusDataBlock.getMultiplierExponent() != 0){
                tempArgs.add("1E"+mbusDataBlock.getMultiplierExponent());
            }
        }
        context = SelectableDimensionUnit.class.getSimpleName();
        name = description;
        args = Collections.unmodifiableList(tempArgs);
        // The given block is kept as is, so getUnit follows later changes to it while the key
        // stays as built here.
        this.mbusDataBlock = mbusDataBlock;
        key = buildKey(context, name, args);
    }
    
    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final SelectableDimensionUnit other = (SelectableDimensionUnit) obj;
        // Only the key decides equality, so units from either constructor are equal whenever their
        // keys match, whatever their exponents.
        if (this.key == null) {
            if (other.key != null) {
                return false;
            }
        } else if (!this.key.equals(other.key)) {
            return false;
        }
        return true;
    }

    @Override
    public List<String> getArgs() {
        return new ArrayList<>(args);
    }

    @Override
    public String getContext() {
        return context;
    }

    @Override
    public String getKey() {
        return key;
    }

    public MBusDataBlock getMbusDataBlock() {
        return mbusDataBlock;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((this.key == null) ? 0 : this.key.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return this.getKey();
    }
    
    public Unit<?> getUnit(){
        return this.mbusDataBlock.getUnit();
    }

    public int getVariableExponent() {
        return variableExponent;
    }

    public int getUnitExponent() {
        return unitExponent;
    }
}
