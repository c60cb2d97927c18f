package com.bridetra.metering.izar.com.lib.ti2.xml.v1.control;

import com.bridetra.metering.izar.com.lib.common.DefaultSerializerDeserializer;
import com.bridetra.metering.izar.com.lib.ti2.xml.common.utils.ReadWriteHelper;
import com.bridetra.metering.izar.com.lib.ti2.xml.v1.version.entity.VersionInformation;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The Class VersionInformationService reads or writes XML version information
 * representation.
 */
public final class VersionInformationService
{
    /**
     * Instantiates a new version information service.
     */
    private VersionInformationService()
    {
    }

    /**
     * Gets the version information from stream.
     *
     * @param toRead the to read
     * @return the version information from stream
     * @throws IOException Signals that an I/O exception has occurred.
     */
    public static VersionInformation getVersionInformationFromStream(final InputStream toRead) throws IOException
    {
        // Reading uses DefaultSerializerDeserializer while writing uses ReadWriteHelper, so a
        // format change must be applied to both for files to round-trip.
        return DefaultSerializerDeserializer.getPojoFromXML(VersionInformation.class, toRead);
    }

    /**
     * Write version information to stream.
     * 
     * @param versionInformation
     *            the version information
     * @param ostream
     *            the ostream
     * @throws IOException
     *             Signals that an I/O exception has occurred.
     */
    public static void writeVersionInformationToStream(final VersionInformation versionInformation, final OutputStream ostream) throws IOException
    {
        ReadWriteHelper.writeObjectToStream(versionInformation, ostream, false, null, true);
    }
}
