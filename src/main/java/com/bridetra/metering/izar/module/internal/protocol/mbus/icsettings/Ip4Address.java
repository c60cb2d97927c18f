package com.bridetra.metering.izar.module.internal.protocol.mbus.icsettings;

import java.util.Arrays;

/**
 * A class to handle IPv4 addresses.
 */
public class Ip4Address
{
    /**
     * IPv4 address (four byte values providing the value of the address).
     */
    private byte[] address = {0, 0, 0, 0};


    /**
     * Constructor that initializes an IPv4 address with four byte value.
     *
     * @param first Byte 1 of address
     * @param second Byte 2 of address
     * @param third Byte 3 of address
     * @param fourth Byte 4 of address
     */
    public Ip4Address(final byte first,
            final byte second,
            final byte third,
            final byte fourth)
    {
        // Java bytes are signed, so an octet of 192 is passed as (byte)0xC0, which is -64.
        this.address[0] = first;
        this.address[1] = second;
        this.address[2] = third;
        this.address[3] = fourth;
    }


    /**
     * Constructor that initializes an IPv4 address with an array of four byte
     * value. Longer arrays are truncated to four bytes, missing bytes are zero.
     *
     * @param ipArray IPv4 address as an array with four byte values - optional
     */
    public Ip4Address(final byte[] ipArray)
    {
    	byte[] ipArray1 = ipArray;
        if (null != ipArray1) {
            System.arraycopy(ipArray1, 0, address, 0, (ipArray1.length > 4) ? 4 : ipArray1.length);
        }
    }

    /**
     * Copy constructor for class Ip4Address.
     *
     * @param org Object to be copied - optional
     */
    public Ip4Address(final Ip4Address org)
    {
        if (null != org) {
            // A null source also leaves 0.0.0.0. The array is copied, so the two objects never
            // share storage.
            address = Arrays.copyOf(org.address, 4);
        }
    }

    /**
     * Gets the IP address as a four byte array.
     *
     * @return Four byte array with address values
     */
    public byte[] getAddress() {return Arrays.copyOf(address, address.length);}


    /**
     * Creates and returns a copy of this object.
     *
     * @return Copy of this object
     */
    @Override
    public Ip4Address clone() {return new Ip4Address(this);}
}
