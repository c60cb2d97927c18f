/*
 * Implements the converter contract for TI2 schema 2.3. convert builds a HyTertiary whose header
 * is copied from the package info, then switches on the package type. Each supported type is cast
 * to its concrete bean class and handed to a packer that fills one section of the document. Types
 * without a case here are logged and yield HyTertiaryData.NO_DATA. serializeToStream reuses
 * convert and writes the 2.3 object through the 2.3 HyTertiaryWriter only when data was produced.
 */
package com.bridetra.metering.izar.com.lib.parsing.api.write.v2r3;

import com.bridetra.metering.izar.com.lib.parsing.api.write.HyTertiaryConverter;
import com.bridetra.metering.izar.com.lib.ti2.xml.HyTertiaryData;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.control.HyTertiaryWriter;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmInfo;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.HyTertiary;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.action.IzarActionAcknowledge;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.ImportExportContext;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarDataPackage;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.extra.IzarExtraDataPackage;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.extra.IzarExtraDataRequestPackage;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarMeterDataPackage;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarOnDemandReadingRequest;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.mobile.IzarMobileDeviceStatus;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.AbstractIzarTourPackage;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.io.IOException;
import java.io.OutputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Writer class that is responsible for writing data to TI2 format 2.3 */
@KeepName
public class HyTertiary23Converter implements HyTertiaryConverter {
    private static final Logger LOG = LoggerFactory.getLogger(HyTertiary23Converter.class);
    
    @Override
    public boolean supports(final EnumTi2Schema version) {
        // Enum identity comparison: a null version returns false, and any version other than 2.3
        // is declined.
        return EnumTi2Schema.VERSION_2R3 == version;
    }
    
    @Override
    public HyTertiaryData convert(final IzarDataPackage pkg) throws IOException {
        // The header is created before dispatch, so pkg.getInfo() must be non-null even when the
        // type turns out to be unsupported.
        final HyTertiary hyTertiary = createHyTertiary(pkg);
        switch (pkg.getType()) {
            // meter data packages
            case ADP:
            case MDP:
            case RPP:
                // ADP, MDP and RPP share one packer. Each of these types must therefore be an
                // IzarMeterDataPackage instance, or the cast throws ClassCastException.
                MeterDataPackagePackerV2R3.packInto(hyTertiary, (IzarMeterDataPackage) pkg);
                break;
            case RDP:
                // RDP beans are on-demand reading requests and go to a separate packer, not the
                // meter data one.
                OnDemandReadingRequestPackerV2R3.packInto(hyTertiary, (IzarOnDemandReadingRequest) pkg);
                break;
            
            // tour info
            case TDP:
            case TPP:
                // Both tour package types go through one packer, which receives them as the common
                // abstract tour bean.
                TourPackagePackerV2R3.packTourInto(hyTertiary, (AbstractIzarTourPackage) pkg);
                break;
            
            // misc info
            case XDP:
                // XDP (the ID request) and XPP (the metadata with payloads) are separate sections,
                // filled by the two methods of the same packer.
                ExtraDataPackagePackerV2R3.packExtraDataRequestInto(hyTertiary, (IzarExtraDataRequestPackage) pkg);
                break;
            case XPP:
                ExtraDataPackagePackerV2R3.packExtraDataInto(hyTertiary, (IzarExtraDataPackage) pkg);
                break;
            case DSP:
                DeviceStatusPackagePackerV2R3.packInto(hyTertiary, (IzarMobileDeviceStatus) pkg);
                break;
            case AAP:
                ActionAcknowledgePackerV2R3.packInto(hyTertiary, (IzarActionAcknowledge) pkg);
                break;
            default:
                // Reached by every type without a case above. The header built earlier is
                // discarded.
                LOG.warn("Unsupported package {} cannot be written by HyTertiary21Writer", pkg.getType());
                return HyTertiaryData.NO_DATA;
        }
        final HyTertiaryData data = new HyTertiaryData();
        // The result is stored in the 2.3 slot, so callers must read it with getObjectV2R3.
        data.setObjectV2R3(hyTertiary);
        return data;
    }
    
    @Override
    public void serializeToStream(final IzarDataPackage dataPackage, final OutputStream stream,
            final ImportExportContext context) throws IOException {
        final HyTertiaryData hyTertiaryData = convert(dataPackage);
        // Nothing is written for unsupported package types, which keeps the contract that such
        // input leaves the stream untouched.
        if (hyTertiaryData.hasData()) {
            HyTertiaryWriter.writeDataPackageToStream(hyTertiaryData.getObjectV2R3(), stream, context);
        }
    }
    
    /**
     * Maps the same ten info fields as the 2.1 converter does, but into the 2.3 DmInfo, and stamps
     * the 2.3 schema version.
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
        hyTertiary.setVersion(EnumTi2Schema.VERSION_2R3.getVersion());
        hyTertiary.setInfo(info);
        return hyTertiary;
    }
}
