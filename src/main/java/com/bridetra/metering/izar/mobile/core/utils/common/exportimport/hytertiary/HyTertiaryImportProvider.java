/*
 * Turns hytertiary input, given as a stream or as a byte document, into tours or a
 * ControlChannelData result. The stream entry points build an IzarDataContext with content type
 * TDP and the current date, and pass it to ApiParsingService together with the zip flag and
 * password. The parsed package then goes either straight to the TDP tour import or to
 * performImport, where the requested features decide which parts are copied into the result. The
 * byte entry point takes a shortcut for 2.4 "cpp" documents and skips the parser for them. The
 * single INSTANCE is the only object, because the constructor is private.
 */
package com.bridetra.metering.izar.mobile.core.utils.common.exportimport.hytertiary;

import com.bridetra.metering.izar.com.lib.common.DefaultSerializerDeserializer;
import com.bridetra.metering.izar.com.lib.parsing.api.read.ApiParsingService;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.HyTertiary;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.ControlChannelData;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.EnumControlChannelFeature;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.utils.common.exportimport.ImportProvider;
import com.bridetra.metering.izar.mobile.core.utils.common.exportimport.hytertiary.impl.ImportXmlHyTertiaryV2RX;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.ImportExportContext;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarDataContext;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarDataPackage;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.extra.IzarExtraDataRequestPackage;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumHyTertiaryType;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.AbstractIzarTourPackage;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Date;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class HyTertiaryImportProvider extends ImportProvider {

  private static final Logger LOG = LoggerFactory.getLogger(HyTertiaryImportProvider.class);
  public static final HyTertiaryImportProvider INSTANCE = new HyTertiaryImportProvider();

  private HyTertiaryImportProvider() {

  }

  @Override
  public List<Tour> importTourData(final InputStream inputStream
      , final String gsonExportContext, final byte[] contextPassword, final boolean zipped)
      throws IOException {
    IzarDataContext streamContext = new IzarDataContext();
    streamContext.setContentType(EnumHyTertiaryType.TDP);
    streamContext.setImportGenDate(new Date());
    // The parsed package is cast to AbstractIzarTourPackage, so any other package type throws
    // ClassCastException; a null result passes the cast and yields an empty list.
    AbstractIzarTourPackage pack = (AbstractIzarTourPackage) ApiParsingService.parse(streamContext, inputStream,
        new ImportExportContext(zipped, contextPassword));
    return importDataFromTDP(pack);
  }

  private List<Tour> importDataFromTDP(IzarDataPackage pack) {
    final List<Tour> rslt;
    // A null package gives an immutable empty list, never null.
    if (pack == null) {
      rslt = Collections.emptyList();
    } else {
      // The schema version is only logged; every package goes to the same V2RX importer whatever
      // its version.
      final String version = pack.getInfo().getDataSchema().getEnum().name();
      LOG.info("Import tour with hytertiary version {}.", version);
      rslt = ImportXmlHyTertiaryV2RX.INSTANCE.importTdpData((AbstractIzarTourPackage) pack);
    }
    return rslt;
  }

  private List<String> importDataFromXDP(IzarDataPackage pack) {
    // Only the package info is handed on, wrapped in a new extra-data request package.
    IzarExtraDataRequestPackage requestPack = new IzarExtraDataRequestPackage(pack.getInfo());
    return ImportXmlHyTertiaryV2RX.INSTANCE.importXdpData(requestPack);
  }

  @Override
  public ControlChannelData importData(final InputStream inputStream
      , final byte[] contextPassword, final boolean zipped
      , final EnumControlChannelFeature... features) throws IOException {
    IzarDataContext streamContext = new IzarDataContext();
    streamContext.setContentType(EnumHyTertiaryType.TDP);
    streamContext.setImportGenDate(new Date());
    IzarDataPackage pack = ApiParsingService.parse(streamContext, inputStream,
        new ImportExportContext(zipped, contextPassword));
    return performImport(pack, features);
  }

  private ControlChannelData performImport(final IzarDataPackage pack,
      final EnumControlChannelFeature... features) {
    // With a null package the caller gets an empty ControlChannelData with no version, request UID
    // or content set.
    final ControlChannelData rslt = new ControlChannelData();
    if (pack != null) {
      rslt.setVersion(pack.getInfo().getDataSchema().getEnum().name());
      // The EnumSet drops duplicate features, and a null varargs array means no features, so only
      // the version and the request UID get filled.
      final Set<EnumControlChannelFeature> toIncludes = EnumSet.noneOf(EnumControlChannelFeature.class);
      if (features != null) {
        for (EnumControlChannelFeature feature : features) {
          toIncludes.add(feature);
        }
      }
      if (toIncludes.contains(EnumControlChannelFeature.TDP)) {
        rslt.getTours().addAll(importDataFromTDP(pack));
      }
      if (toIncludes.contains(EnumControlChannelFeature.XDP)) {
        rslt.getMetadataUuids().addAll(importDataFromXDP(pack));
      }
      // The request UID is copied whatever the features are.
      rslt.setRequestUid(pack.getInfo().getMessageUid());
      if (toIncludes.contains(EnumControlChannelFeature.CDP)) {
        // The same package object is stored as the config request and, if CPP is also asked for,
        // as the config response.
        rslt.setConfigRequest(pack);
      }
      if (toIncludes.contains(EnumControlChannelFeature.CPP)) {
        rslt.setConfigResponse(pack);
      }
    }
    return rslt;
  }

  @Override
  @SneakyThrows
  public ControlChannelData importData(byte[] document, EnumControlChannelFeature... features) throws IOException {
    ControlChannelData rslt;
    // The bytes are decoded as UTF-8 only for the case-sensitive text checks below; the raw bytes
    // are what get stored or parsed.
    String documentString = new String(document, StandardCharsets.UTF_8);
    // A document holding version="2.4" and the substring cpp anywhere in its text takes this
    // branch and never reaches ApiParsingService.
    if (documentString.contains("version=\"2.4\"") && documentString.contains("cpp")) {
      rslt = new ControlChannelData();
      rslt.setVersion("2.4");
      // A getLog action result is kept as the raw bytes, without being deserialized.
      if (documentString.contains("<actionResult><getLog>")) {
        rslt.setConfigResponse(document);
        // The UID is the text between the first messageUID=" and the next "> after it, e.g.
        // messageUID="abc"> gives abc; without that attribute the [1] index throws
        // ArrayIndexOutOfBoundsException.
        String messageUuid = documentString.split("messageUID=\"")[1].split("\">")[0];
        rslt.setRequestUid(messageUuid);
      } else {
        // Other 2.4 cpp documents are fully deserialized into HyTertiary, and the UID comes from
        // its info block.
        HyTertiary xmlFromPojo = DefaultSerializerDeserializer.getPojoFromXML(HyTertiary.class, document);
        rslt.setRequestUid(xmlFromPojo.getInfo().getMessageUID());
        rslt.setConfigResponse(xmlFromPojo);
      }
    } else {
      try (InputStream inputStream = new ByteArrayInputStream(document)) {
        IzarDataContext streamContext = new IzarDataContext();
        streamContext.setContentType(EnumHyTertiaryType.TDP);
        streamContext.setImportGenDate(new Date());
        // This path passes zipped=false and no password, so it only reads plain, unencrypted
        // content.
        IzarDataPackage pack = ApiParsingService.parse(streamContext, inputStream,
            new ImportExportContext(false, null));
        // The guard avoids decoding the whole document a second time when debug logging is off.
        if (LOG.isDebugEnabled()) {
          LOG.debug(new String(document, StandardCharsets.UTF_8));
        }
        rslt = performImport(pack, features);
      }
    }
    return rslt;
  }

  @Override
  public String getPreferedFileExtension(boolean isEncrypted, boolean zipped) {
    // Suffixes are appended in a fixed order, e.g. zipped and encrypted gives ".xml.gz.aes".
    String extension = ".xml";
    if (zipped) {
      extension = extension + ".gz";
    }
    if (isEncrypted) {
      extension = extension + ".aes";
    }
    return extension;
  }
}
