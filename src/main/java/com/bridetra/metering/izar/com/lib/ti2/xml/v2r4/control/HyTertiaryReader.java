package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.control;

import com.bridetra.metering.izar.com.lib.ti2.xml.common.utils.ReadWriteHelper;
import com.bridetra.metering.izar.com.lib.ti2.xml.common.utils.Ti2TimeConverter;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmADP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmMDP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmMeterData;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.HyTertiary;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.ImportExportContext;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collection;
import java.util.List;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Unmarshall data and return a HyTertiary or a DmMDP instance. You can also extract collection of
 * {@link RawMessage} directly.
 *
 */
public final class HyTertiaryReader {

    public static final URL SCHEMA = HyTertiaryReader.class.getResource("/config/ti2/v2r4/xsd/hyTertiary.xsd");
 
    
    private HyTertiaryReader() {
        // Nothing to do
    }

    /**
     * @return the re-instantiated  {@link HyTertiary} object
     * @throws IOException
     */
    public static HyTertiary getHyTertiaryFromStream(InputStream is, ImportExportContext optContext) throws IOException {
        // Whether the stream is unzipped and which cipher key is used both come from the context.
        // They are handed unchanged to ReadWriteHelper.
        final boolean zipUnzip = optContext.isZipUnzip();
        final byte[] cipherKey = optContext.getCipherKey();
        return ReadWriteHelper.readObjectFromStream(is, zipUnzip, cipherKey, HyTertiary.class);
    }
    
    /**
     * @return the meter data package of the read {@link HyTertiary}
     * @throws IOException
     */
    public static DmMDP getMeterDataPackageFromStream(InputStream is, ImportExportContext optContext) throws IOException {
        final boolean zipUnzip = optContext.isZipUnzip();
        final byte[] cipherKey = optContext.getCipherKey();
        return ReadWriteHelper.readObjectFromStream(is, zipUnzip, cipherKey, HyTertiary.class).getMdp();
    }
    
    
    /**
     * Extract the meter data from a HyTertiary instance.
     * @param source the tertiary
     * @param result the list that will contains all
     */
    public static void extractMeterData(HyTertiary source, Collection<RawMessage> result) {
        HyTertiary data = source;
        DmMDP dmMDP = data.getMdp();
        DmADP dmADP = data.getAdp();
        List<DmMeterData> meterDataList;
        // The MDP takes precedence. When both packages are present the ADP entries are ignored,
        // and when neither is present nothing is added to result.
        if (dmMDP != null) {
            meterDataList = dmMDP.getMd();
            extractMeterData(meterDataList, result);
        } else if (dmADP != null) {
            meterDataList = dmADP.getMd();
            extractMeterData(meterDataList, result);
        }
        
    }
    
    

    /**
     * Messages are appended to result, which is never cleared, so repeated calls accumulate
     * entries.
     */
    private static void extractMeterData(List<DmMeterData> list, Collection<RawMessage> result) {
        if (list != null) {
            for (DmMeterData dmMeterData : list) {
                String encodedRawMessage = dmMeterData.getRa(); // hex encoded raw message
                // Entries whose raw field is null or empty are skipped without producing a
                // message.
                if (StringUtils.isNoneEmpty(encodedRawMessage)) {
                    // The hex text is turned into bytes, and the TI2 time in seconds becomes the
                    // message timestamp in milliseconds.
                    result.add(new RawMessage(HexString.getByteArray(encodedRawMessage),
                            Ti2TimeConverter.getMillisecondsFromTi2TimeSeconds(dmMeterData.getTime())));
                }
            }
        }
    }



}
