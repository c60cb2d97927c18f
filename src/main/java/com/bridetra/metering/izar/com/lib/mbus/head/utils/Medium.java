package com.bridetra.metering.izar.com.lib.mbus.head.utils;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;

/**
 * The Class Medium.
 */
public final class Medium implements Comparable<Medium> {

    /** The id. */
    private final String id;
    private final String name;

    /** The hex. */
    private final HexString hex;

    /**
     * Gets the id.
     * 
     * @return the id
     */
    public String getId() {
        return id;
    }
    
    public String getName() {
        return name;
    }

    /**
     * Gets the hex.
     * 
     * @return the hex
     */
    public HexString getHex() {
        return hex;
    }

    /**
     * Instantiates a new medium.
     * 
     * @param id
     *            the id
     * @param name
     *            the name
     * @param hex
     *            the hex, an empty one if null
     */
    public Medium(String id, String name, HexString hex) {
        this.id = id;
        this.name = name;
        if (hex == null) {
            // A null hex becomes an empty one, so compareTo, equals, hashCode and toString never
            // meet a null hex of their own.
            hex = new HexString(new byte[0]);
        }
        this.hex = hex;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    @Override
    public int compareTo(Medium o) {
        // Ordering, equality and hash use only the hex. Two media that differ only in id or name
        // therefore count as the same and stay consistent in sorted and hashed collections.
        return hex.compareTo(o.getHex());
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        return hex.hashCode();
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (getClass() != obj.getClass()) {
            return false;
        } else {

            Medium other = (Medium) obj;
            return hex.equals(other.hex);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Gives "hex:name". A null name shows as "null".
        return hex.toString() + ':' + name;
    }

}
