/*
 * Converts an internal data package into a 2R4 tertiary object and can write it straight to a
 * stream. convert first builds the shared header and envelope in createHyTertiary, then dispatches
 * on the package type to one of the three packers, each of which fills its own section of that
 * same object. serializeToStream reuses convert and writes only when a result was produced.
 * supports lets a caller pick this converter for the 2R4 schema.
 */
package com.bridetra.metering.izar.com.lib.parsing.api.write.v2r4;

import com.bridetra.metering.izar.com.lib.parsing.api.write.HyTertiaryConverter;
import com.bridetra.metering.izar.com.lib.ti2.xml.HyTertiaryData;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.control.HyTertiaryWriter;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmInfo;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.HyTertiary;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.action.IzarActionAcknowledge;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.ImportExportContext;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarDataPackage;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarMeterDataPackage;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarOnDemandReadingRequest;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.io.IOException;
import java.io.OutputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@KeepName
public class HyTertiary24Converter implements HyTertiaryConverter {

  private static final Logger LOG = LoggerFactory.getLogger(HyTertiary24Converter.class);

  @Override
  public boolean supports(final EnumTi2Schema schemaVersion) {
    // Compares the enum constant by identity, so a null schema version returns false.
    return EnumTi2Schema.VERSION_2R4 == schemaVersion;
  }

  @Override
  public HyTertiaryData convert(final IzarDataPackage izarDataPackage) throws IOException {
    // The header is built before the type is checked, so it is also built, then discarded, for
    // unsupported types.
    final HyTertiary hyTertiaryV2R4 = createHyTertiary(izarDataPackage);

    // A null type throws NullPointerException from the switch itself.
    switch (izarDataPackage.getType()) {
      // MDP, RPP and ADP share one packer, which checks the type again to choose the section. Each
      // cast assumes the object's class matches its type, and a mismatch throws
      // ClassCastException.
      case MDP:
      case RPP:
      case ADP:
        MeterDataPackagePackerV2R4.packInto(hyTertiaryV2R4, (IzarMeterDataPackage) izarDataPackage);
        break;
      case AAP:
        ActionAcknowledgePackerV2R4.packInto(hyTertiaryV2R4, (IzarActionAcknowledge) izarDataPackage);
        break;
      case RDP:
        OnDemandReadingRequestPackerV2R4.packInto(hyTertiaryV2R4, (IzarOnDemandReadingRequest) izarDataPackage);
        break;
      // Unknown types are logged and answered with NO_DATA rather than an exception, so
      // serializeToStream can quietly write nothing.
      default:
        LOG.warn("Unsupported package {} cannot be written by HyTertiary24Writer", izarDataPackage.getType());
        return HyTertiaryData.NO_DATA;
    }

    final HyTertiaryData tertiaryData = new HyTertiaryData();
    tertiaryData.setObjectV2R4(hyTertiaryV2R4);
    return tertiaryData;
  }

  @Override
  public void serializeToStream(final IzarDataPackage izarDataPackage, final OutputStream outputStream,
      final ImportExportContext importExportContext) throws IOException {
    final HyTertiaryData hyTertiaryData = convert(izarDataPackage);
    // Writing is skipped whenever hasData() is false, so the stream may receive no bytes at all.
    if (hyTertiaryData.hasData()) {
      HyTertiaryWriter.writeDataPackageToStream(hyTertiaryData.getObjectV2R4(), outputStream, importExportContext);
    }
  }

  private static HyTertiary createHyTertiary(final IzarDataPackage izarDataPackage) {
    final HyTertiary hyTertiaryV2R4 = new HyTertiary();

    // Each header field is copied one-to-one from getInfo(). Because getInfo() is read once per
    // field, a null info fails at the first setter.
    final DmInfo dmInfo = new DmInfo();
        dmInfo.setCustomizedName(izarDataPackage.getInfo().getSourceName());
        dmInfo.setHardwareVersion(izarDataPackage.getInfo().getSourceVersionHw());
        dmInfo.setSoftwareVersion(izarDataPackage.getInfo().getSourceVersionSw());
        dmInfo.setMessageUID(izarDataPackage.getInfo().getMessageUid());
        dmInfo.setSrc(izarDataPackage.getInfo().getSourceUid());
        dmInfo.setSrcType(izarDataPackage.getInfo().getSourceType());
        dmInfo.setTime(izarDataPackage.getInfo().getTimestamp());
        dmInfo.setTarget(izarDataPackage.getInfo().getTargetUid());
        dmInfo.setTypeDescription(izarDataPackage.getInfo().getSourceTypeDesc());
        dmInfo.setWayOfLife(izarDataPackage.getInfo().getWayOfLife());

    // The envelope carries its own version stamp, separate from the version each packer sets on
    // its section.
    hyTertiaryV2R4.setVersion(EnumTi2Schema.VERSION_2R4.getVersion());
    hyTertiaryV2R4.setInfo(dmInfo);
    return hyTertiaryV2R4;
  }

}
