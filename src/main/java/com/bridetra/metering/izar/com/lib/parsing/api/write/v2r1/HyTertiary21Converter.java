/*
 * Implements the converter contract for TI2 schema 2.1, where only tour packages (TDP and TPP)
 * have a body packer. convert first builds a HyTertiary carrying a header copied from the package
 * info. It then lets TourPackagePackerV2R1 fill in the tour content and wraps the result in a
 * HyTertiaryData. Any other package type is logged and yields HyTertiaryData.NO_DATA.
 * serializeToStream reuses convert and passes the 2.1 object to HyTertiaryWriter only when data
 * was produced.
 */
package com.bridetra.metering.izar.com.lib.parsing.api.write.v2r1;

import com.bridetra.metering.izar.com.lib.parsing.api.write.HyTertiaryConverter;
import com.bridetra.metering.izar.com.lib.ti2.xml.HyTertiaryData;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.control.HyTertiaryWriter;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmInfo;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.HyTertiary;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.ImportExportContext;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarDataPackage;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.AbstractIzarTourPackage;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.io.IOException;
import java.io.OutputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * TI2 Version 2.1 converter, responsible for converting a pojo to either a HyTertiary payload, or
 * serializing to stream.
 */
@KeepName
public class HyTertiary21Converter implements HyTertiaryConverter {
    private static final Logger LOG = LoggerFactory.getLogger(HyTertiary21Converter.class);
    
    @Override
    public boolean supports(final EnumTi2Schema version) {
        // Enum identity comparison: a null version simply returns false.
        return EnumTi2Schema.VERSION_2R1 == version;
    }
    
    @Override
    public HyTertiaryData convert(final IzarDataPackage pkg) throws IOException {
        // The header is built before the type check, so pkg.getInfo() must be non-null even for
        // package types that are then rejected.
        final HyTertiary hyTertiary = createHyTertiary(pkg);
        switch (pkg.getType()) {
            case TDP:
            case TPP:
                // The cast relies on TDP and TPP packages being AbstractIzarTourPackage instances;
                // any other class throws ClassCastException here.
                TourPackagePackerV2R1.packTourInto(hyTertiary, (AbstractIzarTourPackage) pkg);
                break;
            
            default:
                LOG.warn("Unsupported package {} cannot be written by HyTertiary21Writer", pkg.getType());
                return HyTertiaryData.NO_DATA;
            
        }
        final HyTertiaryData data = new HyTertiaryData();
        data.setObjectV2R1(hyTertiary);
        return data;
    }
    
    @Override
    public void serializeToStream(final IzarDataPackage dataPackage, final OutputStream stream,
            final ImportExportContext context) throws IOException {
        final HyTertiaryData hyTertiaryData = convert(dataPackage);
        // An unsupported package type makes convert return NO_DATA, so the stream is left
        // untouched, as the interface contract requires.
        if (hyTertiaryData.hasData()) {
            HyTertiaryWriter.writeDataPackageToStream(hyTertiaryData.getObjectV2R1(), stream, context);
        }
    }
    
    /**
     * Copies ten header fields from the package info into a 2.1 DmInfo one by one and stamps the
     * document with the 2.1 schema version string.
     */
    private static HyTertiary createHyTertiary(final IzarDataPackage pkg) {
        final HyTertiary hyTertiary = new HyTertiary();
        final DmInfo info = new DmInfo();
        info.setCustomizedName(pkg.getInfo().getSourceName());
        info.setHardwareVersion(pkg.getInfo().getSourceVersionHw());
        info.setSoftwareVersion(pkg.getInfo().getSourceVersionSw());
        info.setMessageUID(pkg.getInfo().getMessageUid());
        info.setSrc(pkg.getInfo().getSourceUid());
        info.setSrcType(pkg.getInfo().getSourceType());
        info.setTime(pkg.getInfo().getTimestamp());
        info.setTarget(pkg.getInfo().getTargetUid());
        info.setTypeDescription(pkg.getInfo().getSourceTypeDesc());
        info.setWayOfLife(pkg.getInfo().getWayOfLife());
        hyTertiary.setVersion(EnumTi2Schema.VERSION_2R1.getVersion());
        hyTertiary.setInfo(info);
        return hyTertiary;
    }
}
