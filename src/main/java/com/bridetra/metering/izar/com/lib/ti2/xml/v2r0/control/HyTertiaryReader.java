/*
 * Parses HyTertiary documents from a stream through ReadWriteHelper, taking the zip flag and
 * cipher key from the ImportExportContext, and turns the meter data found in them into RawMessage
 * objects. Each get method reads and parses a whole document and returns either the document or
 * one of its packages (meter, tour or privilege data), so calling two of them on the same data
 * means parsing it twice. extractMeterData works on a document that is already parsed and appends
 * to a collection owned by the caller.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.control;

import com.bridetra.metering.izar.com.lib.ti2.xml.common.utils.ReadWriteHelper;
import com.bridetra.metering.izar.com.lib.ti2.xml.common.utils.Ti2TimeConverter;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity.DmMDP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity.DmMeterData;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity.DmPDP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity.DmTDP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity.HyTertiary;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.ImportExportContext;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collection;
import java.util.List;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class HyTertiaryReader {

    /**
     * Location of the hyTertiary XSD on the classpath; Class.getResource yields null if that
     * resource is absent.
     */
    public static final URL SCHEMA = HyTertiaryReader.class.getResource("/config/ti2/v2r0/xsd/hyTertiary.xsd");

    private HyTertiaryReader() {

    }

    public static HyTertiary getHyTertiaryFromStream(InputStream inputStream, ImportExportContext context) throws IOException {
        return ReadWriteHelper.readObjectFromStream(inputStream, context.isZipUnzip(), context.getCipherKey(), HyTertiary.class);
    }

    public static DmMDP getMeterDataPackageFromStream(InputStream inputStream, ImportExportContext context) throws IOException {
        HyTertiary hyTertiary = ReadWriteHelper.readObjectFromStream(inputStream, context.isZipUnzip(), context.getCipherKey(), HyTertiary.class);
        // May be null when the document carries no meter data package, which extractMeterData also
        // allows for.
        return hyTertiary.getMdp();
    }

    public static DmTDP getTourDataPackageFromStream(InputStream inputStream, ImportExportContext context) throws IOException {
        HyTertiary hyTertiary = ReadWriteHelper.readObjectFromStream(inputStream, context.isZipUnzip(), context.getCipherKey(), HyTertiary.class);
        return hyTertiary.getTdp();
    }

    public static DmPDP getPrivilegeDataPackageFromStream(InputStream inputStream, ImportExportContext context) throws IOException {
        HyTertiary hyTertiary = ReadWriteHelper.readObjectFromStream(inputStream, context.isZipUnzip(), context.getCipherKey(), HyTertiary.class);
        return hyTertiary.getPdp();
    }

    public static void extractMeterData(HyTertiary hyTertiary, Collection<RawMessage> msgCollection) {
        DmMDP mdp = hyTertiary.getMdp();
        if (mdp != null) {
            List<DmMeterData> meterDataList = mdp.getMd();
            for (DmMeterData meterData : meterDataList) {
                final String ra = meterData.getRa();
                // isNoneEmpty is false for a null or empty ra, so such entries add nothing to the
                // collection.
                if (StringUtils.isNoneEmpty(ra)) {
                    // HexString.getByteArray turns the ra text into the message bytes, and
                    // Ti2TimeConverter turns the entry's time into the message time.
                    RawMessage msg = new RawMessage(HexString.getByteArray(ra), Ti2TimeConverter.getMillisecondsFromTi2TimeSeconds(meterData.getTime()));
                    msgCollection.add(msg);
                }
            }
        }
    }

}
