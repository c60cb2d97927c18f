/*
 * Deserializes a HyTertiary document from a stream and picks single data packages or meter
 * messages out of it. Both stream readers hand the ImportExportContext's zip flag and cipher key
 * to ReadWriteHelper, so the whole document is parsed even when only one package is wanted.
 * Lookups take the first element of the matching list through getFirstOrNull, so a missing or
 * empty list yields null rather than an exception. extractMeterData works on an already parsed
 * HyTertiary and appends to a collection the caller owns.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.control;

import com.bridetra.metering.izar.com.lib.ti2.xml.common.utils.ReadWriteHelper;
import com.bridetra.metering.izar.com.lib.ti2.xml.common.utils.Ti2TimeConverter;
import com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity.Adp;
import com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity.Cpp;
import com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity.Ddp;
import com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity.Edn;
import com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity.Elp;
import com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity.HyTertiary;
import com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity.Ldp;
import com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity.Md;
import com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity.Mdp;
import com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity.Pdp;
import com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity.Ra;
import com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity.Tdp;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.ImportExportContext;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.List;

public final class HyTertiaryReader
{
    /**
     * Only static methods are offered, so the constructor is private to prevent instances.
     */
    private HyTertiaryReader()
    {
    }

    public static HyTertiary getHyTertiaryFromStream(InputStream inputStream, ImportExportContext importExportContext)
            throws IOException
    {
        // The context's zip flag and cipher key are passed through unchanged, and the helper does
        // the decoding into a HyTertiary.
        return ReadWriteHelper.readObjectFromStream(inputStream, importExportContext.isZipUnzip(), importExportContext
                .getCipherKey(), HyTertiary.class);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getDataPackageFromStream(InputStream inputStream, ImportExportContext importExportContext,
                                                 final Class<T> clasz) throws IOException
    {
        // The full document is parsed before the type is checked, so the stream is consumed even
        // when clasz matches none of the branches.
        HyTertiary hytertiary = getHyTertiaryFromStream(inputStream, importExportContext);
        T returnState = null;
        // isAssignableFrom is true when clasz is Adp or a supertype of it, and the branches are
        // tried in this order, so a broad type such as Object.class always lands here and returns
        // the first Adp.
        if (clasz.isAssignableFrom(Adp.class))
        {
            // This unchecked cast is why the method suppresses warnings; the element type of each
            // list matches the class tested in its branch.
            returnState = (T) getFirstOrNull(hytertiary.getAdp());
        } else if (clasz.isAssignableFrom(Cpp.class))
        {
            returnState = (T) getFirstOrNull(hytertiary.getCpp());
        } else if (clasz.isAssignableFrom(Ddp.class))
        {
            returnState = (T) getFirstOrNull(hytertiary.getDdp());
        } else if (clasz.isAssignableFrom(Edn.class))
        {
            returnState = (T) getFirstOrNull(hytertiary.getEdn());
        } else if (clasz.isAssignableFrom(Elp.class))
        {
            returnState = (T) getFirstOrNull(hytertiary.getElp());
        } else if (clasz.isAssignableFrom(Ldp.class))
        {
            returnState = (T) getFirstOrNull(hytertiary.getLdp());
        } else if (clasz.isAssignableFrom(Mdp.class))
        {
            returnState = (T) getFirstOrNull(hytertiary.getMdp());
        } else if (clasz.isAssignableFrom(Pdp.class))
        {
            returnState = (T) getFirstOrNull(hytertiary.getPdp());
        } else if (clasz.isAssignableFrom(Tdp.class))
        {
            returnState = (T) getFirstOrNull(hytertiary.getTdp());
        }
        // Stays null when clasz matches no branch or when the matching list is null or empty.
        return returnState;
    }

    private static <T> T getFirstOrNull(List<T> list)
    {
        // A missing list and an empty one both give null, e.g. a document with no TDP yields null
        // instead of an IndexOutOfBoundsException.
        return list != null && !list.isEmpty() ? list.get(0) : null;
    }
    
    /**
     * Reads the TDP from the stream.<br>
     * If there is no TDP, null is returned.
     * @param inputStream Input stream.
     * @param importExportContext Import export context.
     * @return TDP POJO or null if TDP wasn't present in stream.
     * @throws IOException IO exception
     */
    public static Tdp getTourDataPackageFromStreamSaxReading(InputStream inputStream, ImportExportContext importExportContext)
            throws IOException {
        HyTertiary hyter = ReadWriteHelper.readObjectFromStream(inputStream, importExportContext.isZipUnzip(), importExportContext
                .getCipherKey(), HyTertiary.class);
        // A null document is mapped to null instead of being dereferenced; otherwise the first
        // TDP, or null if there is none, is returned.
        return hyter == null ? null : getFirstOrNull(hyter.getTdp());
    }

    /**
     * Appends to the caller's collection without clearing it, so repeated calls accumulate
     * messages.
     */
    public static void extractMeterData(HyTertiary hytertiary, Collection<RawMessage> data)
    {
        List<Mdp> mdp = hytertiary.getMdp();
        // A null or empty MDP list leaves data untouched.
        if (mdp != null && !mdp.isEmpty())
        {
            // Only obtain information from the first MDP
            List<Md> mds = mdp.get(0).getRecData().getMd();
            for (Md md : mds)
            {
                Ra ra = md.getRa();
                // Md entries without an Ra are skipped, so data can receive fewer messages than
                // there are Md entries.
                if (ra != null)
                {
                    // The Ra value is a hex string turned into raw bytes, and the Md time, given
                    // in TI2 seconds, is converted to milliseconds for the RawMessage.
                    RawMessage rawMessage = new RawMessage(HexString.getByteArray(ra.getValue()),
                            Ti2TimeConverter.getMillisecondsFromTi2TimeSeconds(md.getTime()));
                    data.add(rawMessage);
                }
            }
        }
    }
}
