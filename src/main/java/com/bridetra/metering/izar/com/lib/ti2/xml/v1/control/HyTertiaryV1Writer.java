package com.bridetra.metering.izar.com.lib.ti2.xml.v1.control;

import com.bridetra.metering.izar.com.lib.ti2.xml.v1.mdp.entity.HyTertiary;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The Class HyTertiaryV1Writer writes V1.3 data packages.
 */
public final class HyTertiaryV1Writer
{
    /**
     * Instantiates a new hy tertiary v1 writer.
     */
    private HyTertiaryV1Writer()
    {
    }

    /**
     * Writes an mdp HyTertiary to a stream.
     * 
     * @param hyTertiary
     *            the hy tertiary
     * @param ostream
     *            the ostream
     * @throws IOException
     *             Signals that an I/O exception has occurred.
     */
    public static void writeMdpToStream(final HyTertiary hyTertiary, final OutputStream ostream) throws IOException
    {
        // Writes plain XML. The overload with a key writes the encrypted form.
        HyTertiaryMdpV1Service.writeDataPackageToUncryptedStream(hyTertiary, ostream);
    }

    /**
     * Write mdp to stream.
     *
     * @param hyTertiary the hy tertiary
     * @param ostream the ostream
     * @param pdpSchemeKey the pdp scheme key
     * @throws IOException Signals that an I/O exception has occurred.
     */
    public static void writeMdpToStream(final HyTertiary hyTertiary, final OutputStream ostream, final byte[] pdpSchemeKey) throws IOException
    {
        // Encryption goes through writeDataPackageToEncryptedStream and takes the same key
        // parameter as the reader's encrypted overloads.
        HyTertiaryMdpV1Service.writeDataPackageToEncryptedStream(hyTertiary, ostream, pdpSchemeKey);
    }

    /**
     * Write tdp to stream.
     *
     * @param hyTertiary the hy tertiary
     * @param ostream the ostream
     * @throws IOException Signals that an I/O exception has occurred.
     */
    public static void writeTdpToStream(final com.bridetra.metering.izar.com.lib.ti2.xml.v1.tdp.entity.HyTertiary hyTertiary, final OutputStream ostream) throws IOException
    {
        // Takes the HyTertiary from the tdp entity package, not the mdp one, so each writer
        // accepts only its own package type.
        HyTertiaryTdpV1Service.writeDataPackageToUncryptedStream(hyTertiary, ostream);
    }

    /**
     * Write tdp to stream.
     *
     * @param hyTertiary the hy tertiary
     * @param ostream the ostream
     * @param pdpSchemeKey the pdp scheme key
     * @throws IOException Signals that an I/O exception has occurred.
     */
    public static void writeTdpToStream(final com.bridetra.metering.izar.com.lib.ti2.xml.v1.tdp.entity.HyTertiary hyTertiary, final OutputStream ostream, final byte[] pdpSchemeKey) throws IOException
    {
        HyTertiaryTdpV1Service.writeDataPackageToEncryptedStream(hyTertiary, ostream, pdpSchemeKey);
    }

    /**
     * Write ldp to stream.
     *
     * @param hyTertiary the hy tertiary
     * @param ostream the ostream
     * @throws IOException Signals that an I/O exception has occurred.
     */
    public static void writeLdpToStream(final com.bridetra.metering.izar.com.lib.ti2.xml.v1.ldp.entity.HyTertiary hyTertiary, final OutputStream ostream) throws IOException
    {
        // Uses the ldp entity HyTertiary, a class distinct from the mdp and tdp ones with the same
        // simple name.
        HyTertiaryLdpV1Service.writeDataPackageToUncryptedStream(hyTertiary, ostream);
    }

    /**
     * Write ldp to stream.
     *
     * @param hyTertiary the hy tertiary
     * @param ostream the ostream
     * @param pdpSchemeKey the pdp scheme key
     * @throws IOException Signals that an I/O exception has occurred.
     */
    public static void writeLdpToStream(final com.bridetra.metering.izar.com.lib.ti2.xml.v1.ldp.entity.HyTertiary hyTertiary, final OutputStream ostream, final byte[] pdpSchemeKey) throws IOException
    {
        HyTertiaryLdpV1Service.writeDataPackageToEncryptedStream(hyTertiary, ostream, pdpSchemeKey);
    }

    /**
     * Write pdp to stream.
     *
     * @param hyTertiary the hy tertiary
     * @param ostream the ostream
     * @throws IOException Signals that an I/O exception has occurred.
     */
    public static void writePdpToStream(final com.bridetra.metering.izar.com.lib.ti2.xml.v1.pdp.entity.HyTertiary hyTertiary, final OutputStream ostream) throws IOException
    {
        // Uses the pdp entity HyTertiary. The key named pdpSchemeKey is used for every package
        // type, not just PDP.
        HyTertiaryPdpV1Service.writeDataPackageToUncryptedStream(hyTertiary, ostream);
    }

    /**
     * Write pdp to stream.
     *
     * @param hyTertiary the hy tertiary
     * @param ostream the ostream
     * @param pdpSchemeKey the pdp scheme key
     * @throws IOException Signals that an I/O exception has occurred.
     */
    public static void writePdpToStream(final com.bridetra.metering.izar.com.lib.ti2.xml.v1.pdp.entity.HyTertiary hyTertiary, final OutputStream ostream, final byte[] pdpSchemeKey) throws IOException
    {
        HyTertiaryPdpV1Service.writeDataPackageToEncryptedStream(hyTertiary, ostream, pdpSchemeKey);
    }
}
