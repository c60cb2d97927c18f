package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.control;

import com.bridetra.metering.izar.com.lib.ti2.xml.common.utils.ReadWriteHelper;
import com.bridetra.metering.izar.com.lib.ti2.xml.common.utils.Ti2TimeConverter;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmMDP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmMeterData;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmMeteringPoint;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmPDP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmTDP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmTPP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmTour;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.HyTertiary;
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
 * <code>HyTertiaryReader</code> can be used to read TI2 hyTertiary documents version 2.1 from an InputStream and
 * provides the resulting <code>HyTertiary</code> object.
 */
public final class HyTertiaryReader
{
  /** The XML schema for the TI2 version 2.1. */
  public final static URL SCHEMA = HyTertiaryReader.class
      .getResource("/config/ti2/v2r1/xsd/hyTertiary.xsd");

  /**
   * Private because all members are static.
   */
  private HyTertiaryReader()
  {
    // nothing to do here
  }

  /**
   * @param stream An <code>InputStream</code>.
   * @param context A <code>ImportExportContext</code> which contains some information which are important to unzip and
   *          to de- and encrypt the xml.
   * @return a <code>HyTertiary</code> object containing the data which are parsed from the given <code>InputStream</code>
   *         .
   * @throws IOException when it is not possible to read from the input stream.
   */
  public static HyTertiary getHyTertiaryFromStream(
      final InputStream stream, final ImportExportContext context) throws IOException
  {
    // The context decides whether the stream is unzipped and which cipher key is used for
    // decryption. The whole document is parsed.
    return ReadWriteHelper.readObjectFromStream(
        stream, context.isZipUnzip(), context.getCipherKey(), HyTertiary.class);
  }

  /**
   * Parses the whole stream and returns the contained meter data package only.
   * 
   * @param stream An <code>InputStream</code>.
   * @param context A <code>ImportExportContext</code> which contains some information which are important to unzip and
   *          to de- and encrypt the xml.
   * @return a <code>DmMDP</code> object containing the data which are parsed from the given <code>InputStream</code>.
   * @throws IOException when it is not possible to read from the input stream.
   */
  public static DmMDP getMeterDataPackageFromStream(
      final InputStream stream, final ImportExportContext context) throws IOException
  {
    // The whole document is parsed even though only one package is returned. A stream can be read
    // once, so to get several packages, call getHyTertiaryFromStream and use its getters.
    HyTertiary hyTertiary = ReadWriteHelper.readObjectFromStream(
        stream, context.isZipUnzip(), context.getCipherKey(), HyTertiary.class);
    // This may be null when the document holds no such package; extractMeterData null-checks the
    // same getter.
    return hyTertiary.getMdp();
  }

  /**
   * Parses the whole stream and returns the contained tour data package only.
   * 
   * @param stream An <code>InputStream</code>.
   * @param context A <code>ImportExportContext</code> which contains some information which are important to unzip and
   *          to de- and encrypt the xml.
   * @return a <code>DmTDP</code> object containing the data which are parsed from the given <code>InputStream</code>.
   * @throws IOException when it is not possible to read from the input stream.
   */
  public static DmTDP getTourDataPackageFromStream(
      final InputStream stream, final ImportExportContext context) throws IOException
  {
    HyTertiary hyTertiary = ReadWriteHelper.readObjectFromStream(
        stream, context.isZipUnzip(), context.getCipherKey(), HyTertiary.class);
    return hyTertiary.getTdp();
  }

  /**
   * Parses the whole stream and returns the contained tour protocol package only.
   * 
   * @param stream An <code>InputStream</code>.
   * @param context A <code>ImportExportContext</code> which contains some information which are important to unzip and
   *          to de- and encrypt the xml.
   * @return a <code>DmTPP</code> object containing the data which are parsed from the given <code>InputStream</code>.
   * @throws IOException when it is not possible to read from the input stream.
   */
  public static DmTPP getTourProtocolPackageFromStream(
      final InputStream stream, final ImportExportContext context) throws IOException
  {
    HyTertiary hyTertiary = ReadWriteHelper.readObjectFromStream(
        stream, context.isZipUnzip(), context.getCipherKey(), HyTertiary.class);
    return hyTertiary.getTpp();
  }

  /**
   * Parses the whole stream and returns the contained privilege data package only.
   * 
   * @param stream An <code>InputStream</code>.
   * @param context A <code>ImportExportContext</code> which contains some information which are important to unzip and
   *          to de- and encrypt the xml.
   * @return a <code>DmPDP</code> object containing the data which are parsed from the given <code>InputStream</code>.
   * @throws IOException when it is not possible to read from the input stream.
   */
  public static DmPDP getPrivilegeDataPackageFromStream(
      final InputStream stream, final ImportExportContext context) throws IOException
  {
    HyTertiary hyTertiary = ReadWriteHelper.readObjectFromStream(
        stream, context.isZipUnzip(), context.getCipherKey(), HyTertiary.class);
    return hyTertiary.getPdp();
  }

  /**
   * Helper method to extract all raw messages from a {@link HyTertiary}. After executing this method the collection
   * messages will contains all parsed messages inclding the reception time.
   * 
   * @param hyTertiary the hyTertiary which should be read.
   * @param messages the collection which will be filled with the raw messages from the specified hyTertiary.
   */
  public static void extractMeterData(final HyTertiary hyTertiary, final Collection<RawMessage> messages)
  {
    // Messages from the MDP are added before those from the tour protocol package, so that order
    // shows in messages.
    final DmMDP mdp = hyTertiary.getMdp();
    if (mdp != null)
    {
      final List<DmMeterData> mds = mdp.getMd();
      HyTertiaryReader.extractMeterData(mds, messages);
    }
    final DmTPP tpp = hyTertiary.getTpp();
    if (tpp != null)
    {
      // Only mdp and tpp are null-checked. Each metering point must have a device, or a
      // NullPointerException is thrown.
      for (final DmTour tour : tpp.getTours())
      {
        for (final DmMeteringPoint mp : tour.getPoints())
        {
          final List<DmMeterData> mds = mp.getDevice().getMd();
          HyTertiaryReader.extractMeterData(mds, messages);
        }
      }
    }
  }

  /**
   * Extracts all meter data from the specified <code>mds</code> and adds them to the specified <code>messages</code>.
   * 
   * @param mds list containing the meter data
   * @param messages collection which will be filled with the extracted meter data.
   */
  private static void extractMeterData(final List<DmMeterData> mds, final Collection<RawMessage> messages)
  {
    // A null list is accepted and adds nothing.
    if (mds != null)
    {
      for (final DmMeterData md : mds)
      {
        final String ra = md.getRa();
        // Entries with null or empty raw data are skipped. A whitespace-only string still passes
        // and reaches the hex conversion.
        if (StringUtils.isNoneEmpty(ra))
        {
          // The hex text becomes the message bytes, and the TI2 time in seconds becomes
          // milliseconds. Messages are appended, never cleared, and duplicates are kept.
          messages.add(new RawMessage(HexString.getByteArray(ra), Ti2TimeConverter.getMillisecondsFromTi2TimeSeconds(md
              .getTime())));

        }
      }
    }
  }
}
