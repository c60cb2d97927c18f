package com.bridetra.metering.izar.com.lib.g5.mq.common;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Memory the meta informations about the message, like the header version, the format flags, various cipher modes to
 * read the message content additionally memories the payload type which is contained within the message
 * 
 * 
 */
public final class G5MqMessageHeader implements Serializable
{
    private static final long   serialVersionUID   = 5433030624296591362L;

    public static final int     VERSION_1          = 0x01;
    public static final int     VERSION_2          = 0x02;

    public static final int     CIPHER_NONE        = 0x00;

    public static final int     CIPHER_ASYM_PKCS7  = 0x20;
    public static final int     CIPHER_ASYM_DM     = 0x21;

    public static final int     CIPHER_ASYMDSIG_PKCS7 = 0x30;
    public static final int     CIPHER_ASYMDSIG_AED   = 0x31;

    public static final int     CIPHER_ASYMDSIG_PKCS7_DSIG = 0x32;


    public static final int     CIPHER_SYM_AES_PSK_128 = 0x10;
    public static final int     CIPHER_SYM_AES_DH_128  = 0x11;

    /**
     * This set is unmodifiable; adding to it throws an UnsupportedOperationException.
     */
    public static final Set<Integer> LST_CIPHER_ASYM;

    static
    {
        final Set<Integer> lst = new HashSet<Integer>();
        lst.add(CIPHER_ASYM_PKCS7);
        lst.add(CIPHER_ASYM_DM);
        lst.add(CIPHER_ASYMDSIG_PKCS7);
        lst.add(CIPHER_ASYMDSIG_AED);
        lst.add(CIPHER_ASYMDSIG_PKCS7_DSIG);
        LST_CIPHER_ASYM = Collections.unmodifiableSet(lst);
    }

    // add new formats here
    public static final int     FFLAG_GZIP         = 0x01;
    /**
     * Define if a token is included is the header
     */
    public static final int     FFLAG_WITH_TOKEN   = 0x02;

    public static final int     PAYLOAD_REG_XML    = 0x80;
    public static final int     PAYLOAD_HY_XML     = 0x01;

    // add new payload types here

    private int                 version;
    private int                 cipherMode;
    private int                 cipherSuite;
    private int                 formatFlags;
    private int                 payloadType;

    /**
     * The wire order is version, cipher mode, format flags, payload type, one byte each.
     * cipherSuite is not part of these four bytes. At the end of the stream read() returns -1, and
     * that value is stored as is.
     */
    public void read(InputStream in) throws IOException
    {
        // A null stream leaves all fields unchanged.
        if (in != null)
        {
            version = in.read();
            cipherMode = in.read();
            formatFlags = in.read();
            payloadType = in.read();
        }
    }

    /**
     * The order must match read(). write(int) sends only the low 8 bits, so 0x180 goes out as
     * 0x80.
     */
    public void write(OutputStream out) throws IOException
    {
        if (out != null)
        {
            out.write(version);
            out.write(cipherMode);
            out.write(formatFlags);
            out.write(payloadType);
        }
    }

    /**
     * check for the format flag
     * 
     * @param formatFlag the flag to check
     * @return true if the flag is set
     */
    public boolean hasFormatFlag(int formatFlag)
    {
        // Returns true if any bit of the argument is set in the flags.
        return (formatFlags & formatFlag) != 0;
    }

    public void activateFormatFlag(int formatFlag)
    {
        formatFlags |= formatFlag;
    }

    public void deactivateFormatFlag(int formatFlag)
    {
        // This clears the given bits, and any bits above the low 8 as well. For example, flags
        // 0x03 with 0x02 cleared gives 0x03 & 0xFD = 0x01.
        formatFlags = (formatFlags & (formatFlag ^ 0xFF));
    }

    /**
     * get the version of the message itself
     * 
     * @return the version
     */
    public int getVersion()
    {
        return version;
    }

    /**
     * set the version of the message itself
     * 
     * @param version the version
     */
    public void setVersion(int version)
    {
        this.version = version;
    }

    public int getCipherMode()
    {
        return cipherMode;
    }

    public void setCipherMode(int cipherMode)
    {
        this.cipherMode = cipherMode;
    }

    public int getCipherSuite()
    {
        return cipherSuite;
    }

    public void setCipherSuite(int cipherSuite)
    {
        this.cipherSuite = cipherSuite;
    }

    public int getFormatFlags()
    {
        return formatFlags;
    }

    public void setFormatFlags(int formatFlags)
    {
        this.formatFlags = formatFlags;
    }

    public int getPayloadType()
    {
        return payloadType;
    }

    public void setPayloadType(int payloadType)
    {
        this.payloadType = payloadType;
    }
}
