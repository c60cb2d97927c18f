/*
 * Reads HyTertiary documents from streams, unpacking them as the context's zip flag and cipher key
 * direct, and returns either the whole document or one of its packages. It also collects raw meter
 * readings from an already parsed document into a caller-supplied collection. Each package getter
 * parses the whole stream, so a stream consumed by one call cannot serve another. To get several
 * packages, read the document once with getHyTertiaryFromStream and use its getters.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.control;

import com.bridetra.metering.izar.com.lib.ti2.xml.common.utils.ReadWriteHelper;
import com.bridetra.metering.izar.com.lib.ti2.xml.common.utils.Ti2TimeConverter;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity.DmMDP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity.DmMeterData;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity.DmMeteringPoint;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity.DmPDP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity.DmTDP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity.DmTPP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity.DmTour;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity.HyTertiary;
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

  private HyTertiaryReader() {
  }

  /**
   * Class.getResource yields null when this XSD is not on the classpath.
   */
  public static final URL SCHEMA =
      HyTertiaryReader.class.getResource("/config/ti2/v2r2/xsd/hyTertiary.xsd");

  /**
   * Reads the file from input stream.
   *
   * @param in the source
   * @return the HyTertiary object
   * @throws IOException IO related exceptions
   */
  public static HyTertiary getHyTertiaryFromStream(final InputStream in,
      final ImportExportContext context) throws IOException {
    return ReadWriteHelper
        .readObjectFromStream(in, context.isZipUnzip(), context.getCipherKey(), HyTertiary.class);
  }

  public static DmMDP getMeterDataPackageFromStream(final InputStream in,
      final ImportExportContext context) throws IOException {
    final HyTertiary hyTertiary = ReadWriteHelper
        .readObjectFromStream(in, context.isZipUnzip(), context.getCipherKey(), HyTertiary.class);
    return hyTertiary.getMdp();
  }

  public static DmTDP getTourDataPackageFromStream(final InputStream in,
      final ImportExportContext context) throws IOException {
    final HyTertiary hyTertiary = ReadWriteHelper
        .readObjectFromStream(in, context.isZipUnzip(), context.getCipherKey(), HyTertiary.class);
    return hyTertiary.getTdp();
  }

  public static DmTPP getTourProtocolPackageFromStream(final InputStream in,
      final ImportExportContext context) throws IOException {
    final HyTertiary hyTertiary = ReadWriteHelper
        .readObjectFromStream(in, context.isZipUnzip(), context.getCipherKey(), HyTertiary.class);
    return hyTertiary.getTpp();
  }

  public static DmPDP getPrivilegeDataPackageFromStream(final InputStream in,
      final ImportExportContext context) throws IOException {
    final HyTertiary hyTertiary = ReadWriteHelper
        .readObjectFromStream(in, context.isZipUnzip(), context.getCipherKey(), HyTertiary.class);
    return hyTertiary.getPdp();
  }

  public static void extractMeterData(final HyTertiary hyTertiary,
      final Collection<RawMessage> storage) {

    // Readings are gathered from two places: first the MDP's own list, then the device of each
    // metering point in every tour of the TPP. Either package may be absent, and readings are
    // appended in that order.
    final DmMDP mdp = hyTertiary.getMdp();
    if (mdp != null) {
      final List<DmMeterData> mds = mdp.getMd();
      extractMeterData(mds, storage);
    }

    final DmTPP tpp = hyTertiary.getTpp();
    if (tpp != null) {
      final List<DmTour> tours = tpp.getTours();
      for (DmTour tour : tours) {
        final List<DmMeteringPoint> mps = tour.getPoints();
        for (DmMeteringPoint mp : mps) {
          // Precondition: each metering point in a tour must carry a device, since its result is
          // dereferenced directly.
          final List<DmMeterData> mds = mp.getDevice().getMd();
          extractMeterData(mds, storage);
        }
      }
    }
  }

  private static void extractMeterData(final List<DmMeterData> meterData,
      final Collection<RawMessage> storage) {
    // A null list adds nothing to storage.
    if (meterData != null) {
      for (DmMeterData md : meterData) {
        final String ra = md.getRa();

        // Entries whose ra string is null or empty are skipped. The others are hex-decoded into
        // bytes and stored as a RawMessage together with their time, converted from TI2 seconds to
        // milliseconds.
        if (StringUtils.isNoneEmpty(ra)) {
          storage.add(new RawMessage(HexString.getByteArray(ra),
              Ti2TimeConverter.getMillisecondsFromTi2TimeSeconds(md.getTime())));
        }
      }
    }
  }
}
