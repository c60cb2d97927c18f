/*
 * Imports tour data by buffering the whole input and first trying the schema-conform HyTertiary
 * importer. When that throws or returns no tours, it reads the same bytes as a HyTertiary object
 * with ReadWriteHelper and converts them through ImportIzarInterface. Control channel imports are
 * not supported and throw UnsupportedOperationException.
 */
package com.bridetra.metering.izar.mobile.core.utils.common.exportimport.hytertiary.dmfr;

import com.bridetra.metering.izar.com.lib.ti2.xml.common.utils.ReadWriteHelper;
import com.bridetra.metering.izar.com.lib.ti2.xml.v1.tdp.entity.HyTertiary;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.ControlChannelData;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.EnumControlChannelFeature;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.utils.common.exportimport.ImportProvider;
import com.bridetra.metering.izar.mobile.core.utils.common.exportimport.hytertiary.HyTertiaryImportProvider;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Import provider for the {@link com.bridetra.metering.izar.com.lib.ti2.xml.v1.tdp.entity.Tdp} based data.
 * If the schema conform import yields no tours, this provider loads the simple v1r0 parts.
 */
public class IzarInterfaceImportProvider extends ImportProvider {

    /**
     * Instance of the standard logger.
     */
    private static final Logger LOG = LoggerFactory.getLogger(IzarInterfaceImportProvider.class);

    /**
     * Instance of the requested importer.
     */
    public static final IzarInterfaceImportProvider INSTANCE = new IzarInterfaceImportProvider();

    /**
     * Private constructor, use {@link #INSTANCE}.
     */
    private IzarInterfaceImportProvider() {
    }

    /**
     * The zipped flag and the AES key are passed to both attempts; tourName goes only to the
     * first.
     */
    @Override
    public List<Tour> importTourData(final InputStream zipedObject, final String tourName, final byte[] aesKey,
                                     boolean zipped) throws IOException {
        List<Tour> result = new ArrayList<Tour>();

        // The input is copied into memory in 1024-byte chunks so the same content can be parsed
        // twice; the stream is left open for the caller.
        final ByteArrayOutputStream baost = new ByteArrayOutputStream();
        final byte[] bytes = new byte[1024];
        int read = 0;

        while ((read = zipedObject.read(bytes)) >= 0) {
            baost.write(bytes, 0, read);
        }
        final byte[] content = baost.toByteArray();

        // first try the schema conform import
        try {
            // Any exception from the first attempt is swallowed; the stack trace is logged only at
            // trace level, otherwise just an info line.
            result.addAll(HyTertiaryImportProvider.INSTANCE.importTourData(new ByteArrayInputStream(content), tourName,
                    aesKey, zipped));
        } catch (Exception e) {
            if (LOG.isTraceEnabled()) {
                LOG.trace("Could not parse it schema conform try it with simple v1r0.", e);
            } else {
                LOG.info("Could not parse it schema conform try it with simple v1r0.");
            }
        }

        // fall back to the simple v1r0
        if (result.isEmpty()) {
            // Exceptions from this second attempt are not caught and reach the caller.
            result.addAll(
                    ImportIzarInterface.INSTANCE.importTdpData(ReadWriteHelper.readObjectFromStream(
                            new ByteArrayInputStream(content), zipped, aesKey, HyTertiary.class)));
        }

        return result;
    }

    @Override
    public ControlChannelData importData(final InputStream zipedObject, final byte[] aesKey, boolean zipped,
                                         EnumControlChannelFeature... featureList) throws IOException {
        throw new UnsupportedOperationException();
    }

    @Override
    public ControlChannelData importData(final byte[] objectStream, EnumControlChannelFeature... featureList)
            throws IOException {
        throw new UnsupportedOperationException();
    }

    /**
     * Suffixes are appended in the order compression then encryption: zipped and encrypted gives
     * ".xml.gz.aes", neither gives ".xml".
     */
    @Override
    public String getPreferedFileExtension(boolean encrypted, boolean zipped) {
        // return '.xml' file extension
        String toRet = ".xml";
        // check gzip file extension
        if (zipped) {
            toRet = toRet + ".gz";
        }
        // check aes file extension
        if (encrypted) {
            toRet = toRet + ".aes";
        }

        return toRet;
    }
}
