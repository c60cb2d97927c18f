/*
 * Holds one parsed M-Bus data block: the decoded value with how to read it (unit, exponent,
 * description and extensions, storage, tariff, subunit, kind and validity), plus copies of its raw
 * DIB and VIB bytes. A parser fills it through the setters, and interpretation reads it back
 * afterwards. setStorageNumber also sets the due-date flag. A later setDueDate therefore overrides
 * that flag, and an earlier one is overwritten. equals and hashCode use the same fields and leave
 * out the raw bytes, the due-date flag and the special data field meaning.
 */
package com.bridetra.metering.izar.module.internal.readout.mbus;

import com.bridetra.metering.izar.module.internal.readout.bean.EnumDataFieldMeaning;
import com.bridetra.metering.izar.module.internal.readout.bean.SpecDataFieldMeaning;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumDataType;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus.EnumDescription;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus.EnumDescriptionExt;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus.EnumFunctionField;

import java.util.ArrayList;
import java.util.List;

import javax.measure.Unit;

import thirdparty.org.apache.commons.lang3.StringUtils;

/*-
 * Parsed logical data block
 */
public final class MBusDataBlock {

    /**
     * Starts at 0 and is stored separately from value, so nothing in this class scales the value
     * by it.
     */
    private int multiplierExponent;

    /**
     * Null until set; multipliesUnit builds it up from successive factors.
     */
    private Unit<?> unit;

    private String userDefinedDescription;

    /**
     * With the default SEE_DIF, none of isCompactProfile, isDateType or isDmfb is true.
     */
    private MBusDataBlockExtType extType = MBusDataBlockExtType.SEE_DIF;

    private EnumDataFieldMeaning dataFieldMeaning = EnumDataFieldMeaning.NO_DATA;

    private EnumDescription description = EnumDescription.RESERVED;

    /**
     * List of IEC 13757-3 table 18 descriptions
     */
    private final List<EnumDescriptionExt> descriptionExts = new ArrayList<EnumDescriptionExt>();

    private EnumFunctionField functionField = EnumFunctionField.INSTANT;

    private SpecDataFieldMeaning specDataFieldMeaning = SpecDataFieldMeaning.USE_DATA_FIELD;

    /**
     * Storage, subunit and tariff all start at 0. The only setter for the storage number also
     * recomputes dueDate.
     */
    private int storageNumber = 0;

    private int subunit = 0;

    private int tariff = 0;

    // Non-Standard user-defined data type.
    private EnumDataType userDefinedDataType = EnumDataType.NONE;

    /**
     * Validity flag; a data block marked as invalid shall be ignored during interpretation.
     */
    private boolean validValue = true;
    
    /**
     * Marks a data block as Due Date; derived from the storage number.
     */
    private boolean dueDate = false;

    /**
     * Decoded value of any type; equals and hashCode rely on that type's own equals and hashCode.
     */
    private Object value = null;

    /**
     * Both stay null until setDib or setVib runs, and their getters then return null rather than
     * an empty array.
     */
    private byte[] dib = null;

    private byte[] vib = null;

    public MBusDataBlock() {
    }

    /**
     * The other fields keep their defaults. A null description is stored as given here, unlike
     * setDescription, which maps null to RESERVED.
     */
    public MBusDataBlock(final EnumDescription description, final Object value) {
        this.description = description;
        this.value = value;
    }

    /**
     * Null is skipped and duplicates are kept. The order of adding is the order that
     * getDescriptionExts returns and that getFirstOrNullDescriptionExt reads from.
     */
    public void addDescriptionExtensions(final EnumDescriptionExt ext) {
		if (ext != null) {
			this.descriptionExts.add(ext);
		}
    }
    
    /**
     * List.remove(Object) drops only the first matching entry, so an extension added twice needs
     * two calls to disappear.
     */
    public void removeDescriptionExtension(final EnumDescriptionExt ext) {
        if (ext != null && this.descriptionExts.contains(ext)) {
            this.descriptionExts.remove(ext);
        }
    }

    /**
     * Compares fields in a fixed order and stops at the first difference. unit,
     * userDefinedDescription and value match when both sides are null. Extension lists must agree
     * in order, not just in content.
     */
    @Override
    public boolean equals(final Object obj) {
        boolean equal = true;
        if (this == obj) {
            equal = true;
        } else if (obj == null) {
            equal = false;
        } else if (this.getClass() != obj.getClass()) {
            equal = false;
        } else {
            MBusDataBlock other = (MBusDataBlock) obj;
            if (extType != other.extType) {
                equal = false;
            } else if (dataFieldMeaning != other.dataFieldMeaning) {
                equal = false;
            } else if (description != other.description) {
                equal = false;
            } else if (!descriptionExts.equals(other.descriptionExts)) {
                equal = false;
            } else if (functionField != other.functionField) {
                equal = false;
            } else if (multiplierExponent != other.multiplierExponent) {
                equal = false;
            } else if (storageNumber != other.storageNumber) {
                equal = false;
            } else if (subunit != other.subunit) {
                equal = false;
            } else if (tariff != other.tariff) {
                equal = false;
            } else if (unit == null ? other.unit != null : !unit.equals(other.unit)) {
                equal = false;
            } else if (userDefinedDataType != other.userDefinedDataType) {
                equal = false;
            } else if (userDefinedDescription == null ? other.userDefinedDescription != null
                    : !userDefinedDescription.equals(other.userDefinedDescription)) {
                equal = false;
            } else if (validValue != other.validValue) {
                equal = false;
            } else if (value == null ? other.value != null : !value.equals(other.value)) {
                equal = false;
            }
        }
        return equal;
    }

	/**
	 * Joins the description and every extension with commas. With no extensions the result ends in
	 * a comma, for example "RESERVED,".
	 */
	public String extensionsToString() {
		return description.toString()+","+StringUtils.join(this.getDescriptionExts(), ",");
	}

    public EnumDataFieldMeaning getDataFieldMeaning() {
        return dataFieldMeaning;
    }

    public EnumDescription getDescription() {
        return description;
    }

    /**
     * Returns a fresh list on each call, so editing it does not change this block.
     */
    public List<EnumDescriptionExt> getDescriptionExts() {
		return new ArrayList<EnumDescriptionExt>(descriptionExts);
	}

    /**
     * Each call returns a new copy, so callers cannot alter the stored bytes.
     */
    public byte[] getDib() {
      return (dib == null) ? null : dib.clone();
    }

	/**
	 * Gives the extension added first, or null when none is present.
	 */
	public EnumDescriptionExt getFirstOrNullDescriptionExt() {
		return descriptionExts.isEmpty() ? null : descriptionExts.get(0);
	}

    public EnumFunctionField getFunctionField() {
        return functionField;
    }

    public int getMultiplierExponent() {
        return multiplierExponent;
    }

    public SpecDataFieldMeaning getSpecDataFieldMeaning() {
        return specDataFieldMeaning;
    }

    public int getStorageNumber() {
        return storageNumber;
    }

    public int getSubunit() {
        return subunit;
    }

    public int getTariff() {
        return tariff;
    }

    public Unit<?> getUnit() {
        return unit;
    }

    public EnumDataType getUserDefinedDataType() {
        return userDefinedDataType;
    }

    public String getUserDefinedDescription() {
        return userDefinedDescription;
    }
    
    public Object getValue() {
        return value;
    }

    public byte[] getVib() {
      return (vib == null) ? null : vib.clone();
    }

    /**
     * Mixes the same fields that equals compares, so equal blocks hash alike.
     */
    @Override
    public int hashCode() {
        final int[] enumPrime = {1231, 1237, 1249, 1259, 1277, 1279, 1283, 1289, 1291, 1297, 1301, 1303, 1307, 1319,
                1321, 1327, 1361, 1367, 1373};
        final int prime = 31;
        int result = 1;
        // Enum hash codes come from object identity, so the prime picked here can differ between
        // JVM runs. Math.abs applied after the remainder keeps the index within 0 to 18 for the 19
        // primes, even when the hash is negative.
        result = prime * result + enumPrime[Math.abs(extType.hashCode() % enumPrime.length)];
        result = prime * result + ((dataFieldMeaning == null) ? 0 : dataFieldMeaning.hashCode());
        result = prime * result + ((description == null) ? 0 : description.hashCode());
        result = prime * result + (descriptionExts.hashCode());
        result = prime * result + ((functionField == null) ? 0 : functionField.hashCode());
        result = prime * result + multiplierExponent;
        result = prime * result + storageNumber;
        result = prime * result + subunit;
        result = prime * result + tariff;
        result = prime * result + ((unit == null) ? 0 : unit.hashCode());
        result = prime * result + ((userDefinedDataType == null) ? 0 : userDefinedDataType.hashCode());
        result = prime * result + ((userDefinedDescription == null) ? 0 : userDefinedDescription.hashCode());
        result = prime * result + (validValue ? 1231 : 1237);
        result = prime * result + ((value == null) ? 0 : value.hashCode());
        return result;
    }

    /**
     * Each kind check compares the single extType, so at most one of the three can be true.
     */
    public boolean isCompactProfile() {
        return extType == MBusDataBlockExtType.COMPACT_PROFILE;
    }

    public boolean isDateType() {
        return extType == MBusDataBlockExtType.DATE_TYPE;
    }

    public boolean isDmfb() {
        return extType == MBusDataBlockExtType.DMFB;
    }

    public boolean isValidValue() {
        return validValue;
    }

    /**
     * With no unit yet, the factor becomes the unit. Otherwise the unit becomes the product: for
     * example, m³ followed by 1/h gives m³/h.
     */
    public void multipliesUnit(final Unit<?> unit) {
        if (this.unit == null) {
            this.setUnit(unit);
        } else {
            this.unit = this.unit.multiply(unit);
        }
    }

    public void setDataFieldMeaning(final EnumDataFieldMeaning dataFieldMeaning) {
        this.dataFieldMeaning = dataFieldMeaning;
    }

    /**
     * Null falls back to RESERVED, so extensionsToString never meets a null description set
     * through this path.
     */
    public void setDescription(final EnumDescription description) {
        this.description = description != null ? description : EnumDescription.RESERVED;
    }

    /**
     * Set both the normal description and the IEC 13757-3 table 18 description extensions.
     */
    public void setDescription(final EnumDescription description, final List<EnumDescriptionExt> descriptionExts) {
        // A null list leaves the existing extensions as they are. Any other list, even an empty
        // one, replaces them. Null entries inside it are copied too, unlike in
        // addDescriptionExtensions.
        this.description = description != null ? description : EnumDescription.RESERVED;
        if (descriptionExts != null) {
            this.descriptionExts.clear();
            for (EnumDescriptionExt descExt : descriptionExts) {
                this.descriptionExts.add(descExt);
            }
        }
    }

    /**
     * Copies sizeDib bytes starting at offset. The range must lie inside dibsource, or
     * System.arraycopy throws; a null source throws as well.
     */
    public void setDib(final byte[] dibsource , int offset, int sizeDib) {
	    
          dib = new byte[sizeDib];
          System.arraycopy(dibsource, offset, dib, 0, sizeDib);
      }

    public void setExtType(final MBusDataBlockExtType extType) {
        this.extType = extType;
    }

    public void setFunctionField(final EnumFunctionField functionField) {
        this.functionField = functionField;
    }

    public void setMultiplierExponent(final int multiplierExponent) {
        this.multiplierExponent = multiplierExponent;
    }

    public void setSpecDataFieldMeaning(final SpecDataFieldMeaning specDataFieldMeaning) {
        this.specDataFieldMeaning = specDataFieldMeaning;
    }

    /**
     * Recomputes dueDate from the number through MBusDataHelper.isDueDate, replacing any value set
     * earlier with setDueDate.
     */
    public void setStorageNumber(final int storageNbr) {
        this.storageNumber = storageNbr;
        this.dueDate = MBusDataHelper.isDueDate(storageNbr);
    }

    public void setSubunit(final int subunit) {
        this.subunit = subunit;
    }

    public void setTariff(final int tariff) {
        this.tariff = tariff;
    }

    public void setUnit(final Unit<?> unit) {
        this.unit = unit;
    }

    /**
     * Null maps to NONE, keeping the field non-null.
     */
    public void setUserDefinedDataType(final EnumDataType userDefinedDataType) {
        this.userDefinedDataType = userDefinedDataType != null ? userDefinedDataType : EnumDataType.NONE;
    }

    /**
     * Null is allowed, and equals and hashCode treat it like any other value.
     */
    public void setUserDefinedDescription(final String userDefinedDescription) {
        this.userDefinedDescription = userDefinedDescription;
    }

    public void setValidValue(final boolean validValue) {
        this.validValue = validValue;
    }

    public void setValue(final Object value) {
        this.value = value;
    }

    /**
     * Follows the same copy rules as setDib.
     */
    public void setVib(final byte[] vibsource, int offset, int sizeVib) {
        
            vib = new byte[sizeVib];
            System.arraycopy(vibsource, offset, vib, 0, sizeVib);
            
    }

    public boolean isDueDate() {
        return dueDate;
    }

    /**
     * Overrides the flag derived by setStorageNumber until the next setStorageNumber call.
     */
    public void setDueDate(boolean dueDate) {
        this.dueDate = dueDate;
    }

}
