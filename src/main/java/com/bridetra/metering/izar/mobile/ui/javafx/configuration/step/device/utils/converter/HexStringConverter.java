/*
 * Converts HexString values to and from text. Leading zeros are removed by default, unless
 * setRemoveLeadingZeros(false) is called, as StringConverterProvider does. Text that the HexString
 * constructor rejects becomes an empty HexString.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.converter;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;

import javafx.util.StringConverter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * HexString <-> String converter
 */
public final class HexStringConverter extends StringConverter<HexString> {

    private static final Logger LOG = LoggerFactory.getLogger(HexStringConverter.class);
    
    /**
     * Read on every toString, so changing it affects later conversions.
     */
    private boolean removeLeadingZeros;

    public HexStringConverter() {
        removeLeadingZeros = true;
    }
    
    
    public boolean isRemoveLeadingZeros() {
		return removeLeadingZeros;
	}


	public void setRemoveLeadingZeros(boolean removeLeadingZeros) {
		this.removeLeadingZeros = removeLeadingZeros;
	}


	@Override
    public HexString fromString(final String v) {
        HexString hexString;
        try {
            hexString = new HexString(v);
        } catch (final HexStringException e) {
            // An empty string fails quietly; null or any other bad text is logged before the empty
            // fallback.
            if ((v == null) || (v.length() > 0)) {
                LOG.debug("Could not create HexString from String " + v, e);
            }
            hexString = new HexString(new byte[0]);
        }
        return hexString;
    }

    @Override
    public String toString(final HexString v) {
        String editString = "";
        if (v != null) {
        	editString = v.getString();
        	if (removeLeadingZeros) {
                // At least one character is kept, so "000" becomes "0" and "00A1" becomes "A1".
                while (editString.length() > 1 && editString.charAt(0) == '0') {
                    editString = editString.substring(1);
                }
        	}
        }
        return editString;
    }
}
