/*
 * Turns the app's tours, metering points and metadata attachments into HyTertiary version 2
 * packages, either serialized to a stream or converted to an object: tours become a TPP tour
 * response package, readings become a MDP meter data package and attachments become a XPP extra
 * data package. Each public export may store the schema, then calls a private builder that gets
 * its package from genAbstractIzarPackageObject, which fills the shared header and can embed GPX
 * tracks. TertiaryWriter then serializes or converts that package. For tours, each top-level
 * metering point becomes a tour point holding a meter, jobs built from its device actions, child
 * meters, contacts, location, keys and attachment references. Replacement actions are resolved
 * first and can swap in the unmounted device. The single INSTANCE keeps the schema and the GPX
 * flag in fields, so meter data built by any call uses whichever schema was stored last.
 */
package com.bridetra.metering.izar.mobile.core.utils.common.exportimport.hytertiary.impl;

import com.bridetra.metering.izar.com.lib.common.DefaultSerializerDeserializer;
import com.bridetra.metering.izar.com.lib.parsing.api.write.TertiaryWriter;
import com.bridetra.metering.izar.com.lib.ti2.xml.HyTertiaryData;
import com.bridetra.metering.izar.com.lib.ti2.xml.common.utils.Ti2TimeConverter;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmKeytype;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmTransmissionSchedulerResult;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmWMBusCTR;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmWMBusFrame;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.EnumContactType;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.EnumKeyType;
import com.bridetra.metering.izar.mobile.core.bean.services.IMetaDataAttachmentStorageService;
import com.bridetra.metering.izar.mobile.core.bean.services.ITourService;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumDeviceFeatureType;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumMetaDataAttachmentStatus;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumTourType;
import com.bridetra.metering.izar.mobile.core.bean.tour.MetaDataAttachment;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPointUtil;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.AdditionalFields;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.ContactElt;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumMeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumTelegramGrpType;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterPasswordElt;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterValueElt;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.PoiInfo;
import com.bridetra.metering.izar.mobile.core.bean.utils.AppVersionUtils;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.core.utils.common.exportimport.hytertiary.impl.manual.ManualHelper;
import com.bridetra.metering.izar.module.common.api.v1r0.EnumTelegramType;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.Pair;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.utils.helper.CsiTelegramTypeUtils;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EUI64;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.IzarEui64;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.IzarDataPackageInfo;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.EnumIzarDeviceType;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.ImportExportContext;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarDataPackage;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.extra.IzarExtraDataPackage;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.extra.IzarMetaData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarLoraMeterData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarMeterData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarMeterDataPackage;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarOpticalMeterData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarWirelessMBusMeterData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumHyTertiaryType;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.IDataSchema;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.security.IzarEnhancedKey;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.security.IzarPassword;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarExchangeData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarTour;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarTourContact;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarTourJob;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarTourJobResponse;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarTourLocation;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarTourMeter;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarTourPoint;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarTourResponsePackage;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.jobs.IzarExchangeJob;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.jobs.IzarProfileConfigJob;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.jobs.JobIntention;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway.IzarCommandTransactionResult;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway.IzarCommandTransactionResultFrame;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway.common.EnumIzarCommandTransactionType;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway.common.EnumIzarResponseType;
import com.bridetra.metering.izar.system.data.provider.IzarSystemDefinitionProvider;

import izar.apache.commons.codec.digest.DigestUtils;
import izar.apache.commons.io.FileUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.ArrayUtils;
import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Exports tours, meter data and attachments as HyTertiary version 2 packages.
 */
public class ExportXmlHyTertiaryV2RX extends AbstractExportXmlHyTertiaryV2Rx {
      private static final Logger LOG = LoggerFactory.getLogger(ExportXmlHyTertiaryV2RX.class);

      /**
       * Captures "{name==value}" groups: group 1 is the text between "{" and "==", group 2 is the
       * text up to the closing "}". setLocationOnReplacement uses it to split packed location
       * entries.
       */
      private static final Pattern SPLITER = Pattern.compile("\\{([^\\}]*)==([^\\\\}]*)\\}");

      /**
       * Maps each metering point action to the job intention written to the package; addNewJob
       * drops any action missing from this map. The static block below fills 15 entries.
       */
      private static final Map<EnumMeteringPointAction, JobIntention> ACTIONMAP;
      /**
       * Internal telegram type number for LoRa, resolved once at class load; fillMeterData
       * compares each reading's telegram type against it.
       */
      private static final int TELEGRAM_TYPE_LORA;
      private static final Map<EnumKeyType, DmKeytype> KEYTYPEMAP;
      /**
       * When true, genAbstractIzarPackageObject skips collecting the tours' GPX tracks into the
       * package header.
       */
      private boolean gpxAssXPP;

      /**
       * Changes the GPX behaviour of every later export on the shared INSTANCE, not just the next
       * call.
       */
      public void setGpxAssXPP(boolean _gpxAssXPP)
      {
         this.gpxAssXPP = _gpxAssXPP;
      }

      public boolean isGpxAssXPP() {
         return this.gpxAssXPP;
      }

      /**
       * Last schema passed to an export that stores it; the meter data constructors and
       * ManualHelper read it while a package is built, so it has to be set before any meter data
       * is created.
       */
      private IDataSchema<?> version;

      static {
         // An EnumMap keeps the keys in the enum's declared order, so lookups never depend on hash
         // order.
         ACTIONMAP = new EnumMap<EnumMeteringPointAction, JobIntention>(EnumMeteringPointAction.class);
         ACTIONMAP.put(EnumMeteringPointAction.C, JobIntention.CONFIG);
         ACTIONMAP.put(EnumMeteringPointAction.C_CHANGE_PASSWORD, JobIntention.CONFIG);
         ACTIONMAP.put(EnumMeteringPointAction.I, JobIntention.INSTALL);
         ACTIONMAP.put(EnumMeteringPointAction.X, JobIntention.EXCHANGE);
         ACTIONMAP.put(EnumMeteringPointAction.M, JobIntention.MANUAL);
         ACTIONMAP.put(EnumMeteringPointAction.R, JobIntention.READ);
         ACTIONMAP.put(EnumMeteringPointAction.N, JobIntention.NONE);

         ACTIONMAP.put(EnumMeteringPointAction.LED_CONTROL, JobIntention.LED_CONTROL);
         ACTIONMAP.put(EnumMeteringPointAction.READ_ALARM_LOG, JobIntention.READ_ALARM_LOG);
         ACTIONMAP.put(EnumMeteringPointAction.READ_CONSUMPTION_LOG, JobIntention.READ_CONSUMPTION_LOG);
         ACTIONMAP.put(EnumMeteringPointAction.REQUEST_DEDICATED_ALARM_DETAILS, JobIntention.REQUEST_DEDICATED_ALARM_DETAILS);
         ACTIONMAP.put(EnumMeteringPointAction.PROFILE_CONFIGURATION, JobIntention.PROFILE_CONFIGURATION);
         ACTIONMAP.put(EnumMeteringPointAction.RESET_ALARM, JobIntention.RESET_ALARM);
         ACTIONMAP.put(EnumMeteringPointAction.REQUEST_BASIC_ALARM_DETAILS, JobIntention.REQUEST_BASIC_ALARM_DETAILS);
         ACTIONMAP.put(EnumMeteringPointAction.CHANGED_PLANNED_DATE, JobIntention.CHANGED_PLANNED_DATE);

         // Computed here rather than per reading so the LoRa check in fillMeterData is a plain int
         // comparison.
         TELEGRAM_TYPE_LORA = CsiTelegramTypeUtils.INSTANCE.getCsiInternalNumber(EnumTelegramType.LORA);
         KEYTYPEMAP = new EnumMap<EnumKeyType, DmKeytype>(EnumKeyType.class);
         KEYTYPEMAP.put(EnumKeyType.NONE, DmKeytype.NONE);
         KEYTYPEMAP.put(EnumKeyType.AES_128, DmKeytype.AES128);
         KEYTYPEMAP.put(EnumKeyType.DES, DmKeytype.DES);
         KEYTYPEMAP.put(EnumKeyType.OPTO, DmKeytype.OPTO);
      }


      /**
       * Shared singleton; its fields (schema and GPX flag) hold state across all callers.
       */
      public static final ExportXmlHyTertiaryV2RX INSTANCE = new ExportXmlHyTertiaryV2RX();

      /**
       * Private so that INSTANCE is the only object of this class.
       */
      private ExportXmlHyTertiaryV2RX()
      {	    	  
      }

      /**
       * Export XPP data to OutputStream
       *
       * @param targetUid
       * @param stream
       * @param attachments
       * @param deviceId
       * @param deviceType
       * @param context
       * @param version
       * @throws IOException
       */
      public Pair<Object, Integer> exportDataToXPP(String targetUid, OutputStream stream, List<MetaDataAttachment> attachments, String deviceId, String deviceType,
            ImportExportContext context, EnumTi2Schema version) throws IOException {
         // Stored before building, although the XPP builder reads neither this field nor the meter
         // data path; it becomes the schema for later meter data exports that do not set their
         // own.
         this.version = version;
         Pair<IzarExtraDataPackage, Integer> izarPack = exportXppDataToIzarDataPackage(targetUid, attachments, deviceId, deviceType, EnumHyTertiaryType.XPP);
         // Writes the extra data package to the stream in the given schema, using the context's
         // settings; the returned count is the number of attachments whose raw data could be read.
         TertiaryWriter.INSTANCE.serialize(izarPack.getElt1(), version, stream, context);
         return new Pair<Object, Integer>(izarPack.getElt1(), izarPack.getElt2());
      }

      /**
       * Exports XPP Data to Jaxb Object
       *
       * @param targetUid
       * @param tour
       * @param deviceId
       * @param deviceType
       * @param version
       * @throws PersistencyException
       * @throws IOException
       */
      public Pair<Object, Integer> exportDataToXPP(String targetUid, Tour tour, String deviceId, String deviceType, EnumTi2Schema version) throws PersistencyException, IOException {
         // Loads the tour's attachments from the storage service first; a PersistencyException
         // from that lookup propagates to the caller.
         final List<MetaDataAttachment> attachments = ServicesImpl.INSTANCE.getMetaDataAttachmentStorageService().getAttachments(tour);
         Pair<IzarExtraDataPackage, Integer> pack = exportXppDataToIzarDataPackage(targetUid, attachments, deviceId, deviceType, EnumHyTertiaryType.XPP);
         IzarExtraDataPackage doc = pack.getElt1();
         // Converts the package to the schema-specific object instead of writing bytes; this
         // overload leaves the stored schema unchanged.
         final HyTertiaryData hytertiary = TertiaryWriter.INSTANCE.dataPackageToHyTertiary(doc, version);

         return new Pair<Object, Integer>(hytertiary.getObject(), pack.getElt2());
      }

      /**
       * Same as the tour overload but takes the attachment list directly, so no storage lookup of
       * the tour is needed.
       */
      public Pair<Object, Integer> exportDataToXPP(String targetUid, List<MetaDataAttachment> attachments, String deviceId, String deviceType, EnumTi2Schema version)
            throws IOException {
         final Pair<IzarExtraDataPackage, Integer> pack = exportXppDataToIzarDataPackage(targetUid, attachments, deviceId, deviceType, EnumHyTertiaryType.XPP);
         IzarExtraDataPackage doc = pack.getElt1();

         final HyTertiaryData hytertiary = TertiaryWriter.INSTANCE.dataPackageToHyTertiary(doc, version);

         return new Pair<Object, Integer>(hytertiary.getObject(), pack.getElt2());
      }

      /**
       * Stores the schema, builds one tour response package for all tours, writes it to the stream
       * and returns how many tours were exported.
       */
      public int exportDataToTPP(String targetUid, OutputStream stream, List<Tour> tours, String deviceId, String deviceType, ImportExportContext context, EnumTi2Schema version) throws IOException {
         this.version = version;
         final Pair<IzarTourResponsePackage, Integer> izarPack = processIzarTours(tours, targetUid, deviceType, deviceId, EnumHyTertiaryType.TPP);

         TertiaryWriter.INSTANCE.serialize(izarPack.getElt1(), version, stream, context);

         // The count includes tours whose points were all skipped, but not tours that had no
         // metering points at all.
         return izarPack.getElt2();
      }

      /**
       * Object-returning variant of the stream export; the second pair element is the same tour
       * count.
       */
      public Pair<Object, Integer> exportDataToTPP(String targetUid, List<Tour> tours, String deviceId, String deviceType, EnumTi2Schema version) throws IOException {
         this.version = version;
         final Pair<IzarTourResponsePackage, Integer> izarPack = processIzarTours(tours, targetUid, deviceType, deviceId, EnumHyTertiaryType.TPP);
         final HyTertiaryData dataPackageToHyTertiary = TertiaryWriter.INSTANCE.dataPackageToHyTertiary(izarPack.getElt1(), version);
         return new Pair<Object, Integer>(dataPackageToHyTertiary.getObject(), izarPack.getElt2());
      }

      /**
       * customerClass fills the header's source type and becomes "00" when empty; only readings
       * with a timestamp strictly greater than minTs are exported.
       */
      public Pair<Object, Integer> exportSimpleDataToMDP(long currentTime, String targetUid, List<MeteringPoint> meteringPoint, final String deviceId, final String customerClass,
            long minTs, EnumTi2Schema version) throws IOException {
         this.version = version;
         // Stores the schema so meter data is built with it. A currentTime of 0 or less stamps
         // the header with the current time.
         final Pair<IzarMeterDataPackage, Integer> pack = exportSimpleMdpDataToIzarDataPackage(currentTime, targetUid, meteringPoint, deviceId, customerClass, minTs,
               EnumHyTertiaryType.MDP);
         final HyTertiaryData hytertiary = TertiaryWriter.INSTANCE.dataPackageToHyTertiary(pack.getElt1(), version);
         return new Pair<Object, Integer>(hytertiary.getObject(), pack.getElt2());
      }
      
      /**
       * Passing 0L as timestamp makes the header carry the current time; compressed and key are
       * wrapped into a new ImportExportContext for serialization.
       */
      public int exportSimpleDataToMDP(String targetUid, OutputStream stream, List<MeteringPoint> meteringPoint, String deviceId, String deviceType, boolean compressed, byte[] key, long minTs,
            EnumTi2Schema version) throws IOException {
         this.version = version;
         final Pair<IzarMeterDataPackage, Integer> pack = exportSimpleMdpDataToIzarDataPackage(0L, targetUid, meteringPoint, deviceId, deviceType, minTs, EnumHyTertiaryType.MDP);
         TertiaryWriter.INSTANCE.serialize(pack.getElt1(), version, stream, new ImportExportContext(compressed, key));
         return pack.getElt2();
      }

      /**
       * Builds the meter data package and returns it with the number of meter data entries, which
       * can differ from the number of metering points because one point yields one entry per
       * reading, or several for manual readings.
       */
      private Pair<IzarMeterDataPackage, Integer> exportSimpleMdpDataToIzarDataPackage(final long timestamp, String targetUid, final List<MeteringPoint> meteringPointList,
    		  final String deviceId, 
    		  final String deviceType, long minTs, EnumHyTertiaryType type) {
         
    	  // The cast holds because type MDP makes genAbstractIzarPackageObject create an
    	  // IzarMeterDataPackage; no tours are passed, so no GPX tracks are added.
    	  final IzarMeterDataPackage pack = (IzarMeterDataPackage) genAbstractIzarPackageObject(timestamp, targetUid, "", deviceId, deviceType, null, type);
         pack.setSourceId(deviceId);
         for (MeteringPoint meteringPoint : meteringPointList) {
            // Each point contributes its filtered readings as a list; a point with no reading
            // newer than minTs adds nothing.
            pack.add(genMeterData(meteringPoint, minTs));
         }
         return new Pair<IzarMeterDataPackage, Integer>(pack, pack.getMeterData().size());
      }
   	 	
   	  /**
   	   * Builds the extra data package from attachment files and returns it with the count of
   	   * attachments actually added.
   	   */
   	  private Pair<IzarExtraDataPackage, Integer> exportXppDataToIzarDataPackage(String targetUid, List<MetaDataAttachment> attachmentList, String deviceId, String deviceType, EnumHyTertiaryType type) {
    	  final IMetaDataAttachmentStorageService attachmentsStorageService = ServicesImpl.INSTANCE.getMetaDataAttachmentStorageService();
    	  // Header time is the current time because the timestamp is 0L; the cast relies on type
    	  // XPP.
    	  final IzarExtraDataPackage pack = (IzarExtraDataPackage) genAbstractIzarPackageObject(0L, targetUid, "", deviceId, deviceType, null, type);

    	  int counter = 0;
    	  for (MetaDataAttachment attachment : attachmentList) {
    		  try {
    			  // Reads the attachment's bytes from storage; if this fails the attachment is
    			  // left out and not counted.
    			  final byte[] bytes = attachmentsStorageService.getRawData(attachment);
    			  final IzarMetaData izarMetadata = new IzarMetaData(attachment.getUuid(), attachment.getType().getMimeType(), attachment.getName(), bytes);
    			  izarMetadata.setDescription(attachment.getDescription());
    			  // SHA-256 of the exact bytes placed in the package, written as hex.
    			  izarMetadata.setHash(DigestUtils.sha256Hex(bytes));
    			  pack.add(izarMetadata);
    			  counter++;
    		  } catch (IOException e) {
    			  // Logged per attachment so one missing file does not stop the rest of the
    			  // export.
    			  LOG.error("For attachment {} the corresponding file does not exist", attachment.getUuid());
    		  }
    	  }
    	  return new Pair<IzarExtraDataPackage, Integer>(pack, counter);
      }
   	 	
   	 /**
   	  * Converts each tour to an IzarTour with one tour point per exportable top-level metering
   	  * point and returns the package with the number of tours added.
   	  */
   	 private Pair<IzarTourResponsePackage, Integer> processIzarTours(List<Tour> tourList, String targetUid, String deviceType, String deviceId, EnumHyTertiaryType type) {
         // Built only for its header info, including the GPX tracks and the default source id
         // check over all tours; a non-ADHOC tour with the default source uid throws here before
         // any tour is converted.
         final IzarDataPackage pack = genAbstractIzarPackageObject(0L, targetUid, "", deviceId, deviceType, tourList, type);
         // The response package reuses that header info.
         final IzarTourResponsePackage tourPack = new IzarTourResponsePackage(pack.getInfo());

         int counter = 0;
         for (final Tour tour : tourList) {
            // Tours without metering points are skipped entirely and are not counted.
            if (tour.getMeteringPoint().isEmpty()) {
               LOG.warn("There is no device in the tour {}.", tour.getTourName());
               continue;
            }
            
            final IzarTour izarTour = new IzarTour(tour.getTourName());
            // A missing tour id becomes "0"; the same value is used as both tour id and tour
            // instance id.
            final String tourStorageId = StringUtils.defaultString(tour.getTourId(), "0");
            izarTour.setTourId(tourStorageId);
            izarTour.setTourInstanceId(tourStorageId);
            // Reading date is set only when a planned reading exists, as epoch milliseconds.
            final Calendar plannedReading = tour.getPlannedReading();
            if (plannedReading != null) {
               izarTour.setReadingDate(plannedReading.getTimeInMillis());
            }

            for (MeteringPoint eltmPoint : tour.getMeteringPoint()) {
               // A point without device id gets its serial number as device id when it has a
               // storage id; this changes the input metering point itself.
               if (StringUtils.isEmpty(eltmPoint.getMeterDeviceId())) {
                  if (StringUtils.isNoneEmpty(eltmPoint.getMeterStorageId())) {
                     eltmPoint.setMeterDeviceId(eltmPoint.getMeterSerialNumber());
                  }
                  // Points that still have no device id are skipped.
                  if (StringUtils.isEmpty(eltmPoint.getMeterDeviceId())) {
                     continue;
                  }
               }
               final IzarTourPoint tourPoint = new IzarTourPoint();
               // mPoint may later be replaced by the unmounted device of a replacement, while
               // eltmPoint stays the original point and is still used for the children.
               MeteringPoint mPoint = eltmPoint;
               
               // Child devices are not exported as separate tour points; addChilds adds them under
               // their parent's meter.
               if (mPoint.isAChildDevice()) {
                  continue;
               }

               final IzarTourMeter meter = new IzarTourMeter(mPoint.getMeterSerialNumber());
               tourPoint.setDevice(meter);
               // Collects every job for this point, including those of child devices, before they
               // are all added to the tour point.
               final List<IzarTourJob> jobs = new ArrayList<IzarTourJob>(tourPoint.getJobs());
               
               // Runs before the device actions loop so that an EXCHANGE job is already in the
               // list when the X action is reached; it can also set location data on the tour
               // point that fillLocation later extends.
               mPoint = addReplacementJob(tourPoint, mPoint, jobs);

               tourPoint.setTourPosition(mPoint.getTourPosition());

               // Example: " 07 " becomes "07"; a value that is not a hex byte falls back to "00"
               // in the next line, which then gives the medium lookup and device type.
               final String devType = StringUtils.trimToEmpty(mPoint.getMeterDeviceType()).toUpperCase(Locale.ENGLISH);
               final String meterDeviceType = MeteringPointUtil.matchesHexValueByte(devType) ? devType.toUpperCase(Locale.ENGLISH) : "00";
               // Medium type name for the hex device type, used only to build a synthetic device
               // id below.
               final String type1 = (IzarSystemDefinitionProvider.INSTANCE.getMediumTypeFromHexCode(meterDeviceType));
               final String meterSerialNumber = StringUtils.defaultIfEmpty(mPoint.getMeterSerialNumber(), "UNKNOWN");
               final String meterDeviceId;
               // A point with no device id that is a simple meter gets a synthetic id; for serial
               // "12345" and no medium name this yields "X12345_OTHER". A missing serial shows as
               // "UNKNOWN".
               if (StringUtils.isEmpty(mPoint.getMeterDeviceId()) && StringUtils.equals(mPoint.getDeviceFeatureType(), EnumDeviceFeatureType.SIMPLE_METER.name())) {
                  meterDeviceId = new StringBuilder().append('X').append(meterSerialNumber).append('_').append(StringUtils.defaultIfEmpty(type1, "OTHER")).toString();
               } else {
                  meterDeviceId = mPoint.getMeterDeviceId();
               }
               // Storage ids default to "0" when missing.
               meter.setStorageId(StringUtils.defaultString(mPoint.getMeterStorageId(), "0"));
               meter.setDeviceId(meterDeviceId);
               meter.setSerialNo(meterSerialNumber);
               final String meterDeviceKey = mPoint.getMeterDeviceKey();
               // The marker "UNDEF" means no device key and is written as null.
               meter.setDeviceKey("UNDEF".equals(meterDeviceKey) ? null : meterDeviceKey);
               meter.setMeterNumber(mPoint.getMeterNumber());
               meter.setSpdeNumber(mPoint.getSpdeNumber());
               meter.setAdditionalInfo(mPoint.getMeterAdditionalInfo());
               // Device type is derived from the same normalized hex code as the medium.
               meter.setDeviceType(EnumIzarDeviceType.ofMBusHex(meterDeviceType));

               // Each device action becomes one device job; the X action is skipped when an
               // EXCHANGE job already exists, so a replacement is not exported twice.
               for (EnumMeteringPointAction key : mPoint.getDeviceActions().keySet()) {
                  if (key == EnumMeteringPointAction.X) {
                     if (!jobs.isEmpty()) {
                        if (checkforReplacementJob(jobs)) {
                           continue;
                        }
                     }
                  }
                  // addNewJob returns null for unmapped actions or when no job can be created;
                  // only created jobs receive values.
                  final IzarTourJob addNewJob = addNewJob(mPoint, jobs, key, IzarTourJob.JobTarget.DEVICE);
                  if (addNewJob != null) {
                     exportValues(mPoint, addNewJob);
                  }
               }

               // Uses the original point's children even if mPoint was replaced; the meter is
               // passed both as main meter and as parent.
               addChilds(eltmPoint, meter, meter, jobs);

               // Null means the attachments could not be read, in which case no references are
               // added.
               final List<MetaDataAttachment> attachments = setMetaDataAttachment(mPoint);
               if (attachments != null && (!attachments.isEmpty())) {
                  for (MetaDataAttachment attachment : attachments) {
                     // Only attachments not yet uploaded are referenced by UUID; uploaded ones are
                     // left out.
                     if (attachment.getStatus() != EnumMetaDataAttachmentStatus.UPLOADED) {
                        meter.addMetaUuid(attachment.getUuid());
                     }
                  }
               }

               // Location comes from the possibly replaced point and merges into any location
               // already set by the replacement.
               final PoiInfo mLocation = mPoint.getLocation();
               fillLocation(mLocation, tourPoint);
               // Keys and passwords are attached to the meter, not to the tour point.
               exportPasswords(mPoint, meter);
               // Jobs are added after all device and child jobs have been collected in the shared
               // list.
               for (IzarTourJob job : jobs) {
                  tourPoint.addJob(job);
               }
               exportAddresses(tourPoint, mPoint);

               final String operator = mPoint.getOperator();
               // Operator handling is delegated to ExportXmlHelper.
               ExportXmlHelper.INSTANCE.operator(meter, operator);

               // Includes the "$comment$" entry added for replacements, if it is not empty.
               setAdditionalFields(mPoint, meter);

               // A point whose meter ends up without device id is logged and dropped, but the tour
               // still counts.
               if (StringUtils.isEmpty(tourPoint.getDevice().getDeviceId())) {
                  LOG.error("Device cannot be exported because of missing deviceId. SerialNumer = {}.", mPoint.getMeterSerialNumber());
               } else {
                  izarTour.addPoint(tourPoint);
               }
            }
            counter++;
            tourPack.addTour(izarTour);
         }
         return new Pair<IzarTourResponsePackage, Integer>(tourPack, counter);
      }

	/**
	 * Returns true when any job in the list has the EXCHANGE intention; an empty list gives false.
	 */
	private boolean checkforReplacementJob(final List<IzarTourJob> jobList) {
		boolean containsReplacement = false;
		for (IzarTourJob job : jobList) {
		   if (job.getJobIntention() == JobIntention.EXCHANGE) {
		      containsReplacement = true;
		   }
		}
		return containsReplacement;
	}
   	 
	/**
	 * For a succeeded X action, builds an EXCHANGE job describing the unmounted and mounted
	 * devices, appends it to jobList and returns the point to export, which is the unmounted
	 * device when it is found.
	 */
	private MeteringPoint addReplacementJob(IzarTourPoint tourPoint,  MeteringPoint meteringPoint , List<IzarTourJob> jobList) {
		MeteringPoint mPoint = meteringPoint;
		// Without an X action, or with one that did not succeed, the point is returned unchanged
		// and no job is added.
		if (mPoint.getDeviceActions().containsKey(EnumMeteringPointAction.X)) {
			ITourService tourService = ServicesImpl.INSTANCE.getTourService();
			
			MeteringPointAction action = mPoint.getDeviceActions().get(EnumMeteringPointAction.X);
			if (action.isSucceed()) {
				// Replaces an action lacking a new metering point id with a fuller copy from the
				// database when one exists.
				action = reloadActionIfNeeded(tourService, action);
				// Location extras from the action are applied even if the exchange info later
				// turns out to be empty.
				setLocationOnReplacement(tourPoint, action);

				IzarExchangeData.ExchangeInfo mountedInfo = null;
				IzarExchangeData.ExchangeInfo unMountedInfo = null;
				String furtherInfo;
				IzarExchangeData.ReplacementFailedReason failedReason;
				IzarExchangeData exchangeData = null;

				// The response is attached before the result fields are set below.
				final IzarExchangeJob exchangeJob = new IzarExchangeJob();
				final IzarTourJobResponse jobResponse = new IzarTourJobResponse();
				exchangeJob.setResponse(jobResponse);

				// No failure reason is ever set here because only succeeded actions reach this
				// point.
				furtherInfo = action.getFurtherInfo();
				failedReason = null;

				long timeInMillis = 0;
				if (action.isSucceed()) {
					String mountedAddInfo = "";
					try {
						// The mounted device is the action's new metering point; the lookup can
						// throw PersistencyException.
						MeteringPoint mounted = tourService.getMeteringPointById(action.getNewMeteringPointId());
						if (mounted != null) {
							mountedInfo = genExchangeInfo(mounted);
							// A mounted device without meter data aborts the replacement: the
							// original point is returned and no job is added.
							if (mountedInfo.getData().isEmpty()) {
								return mPoint;
							}
							mountedAddInfo = mounted.getMeterAdditionalInfo();
						}
						// The unmounted device is the action's own metering point.
						MeteringPoint unmounted = tourService.getMeteringPointById(action.getMeteringPointId());
						if (unmounted != null) {
							unMountedInfo = genExchangeInfo(unmounted);
							// Same rule for the unmounted device: no meter data means no job.
							if (unMountedInfo.getData().isEmpty()) {
								return mPoint;
							}

							// From here on the unmounted device is the point exported, and its
							// storage id identifies the job.
							mPoint = unmounted;
							// Carries the mounted device's additional info into the unmounted
							// point's additional fields under "$comment$", which
							// setAdditionalFields later writes to the meter.
							mPoint.getAdditionalFields().put("$comment$", mountedAddInfo);
							exchangeJob.setStorageId(unmounted.getMeterStorageId());
						}

						// Without a mounted device no exchange job is added and the current point
						// is returned.
						if (mountedInfo == null) {
							LOG.error("Replacement action not valid. Cannot find unmounted device. MeteringPoint will not exported.");
							return mPoint;
						}
						// The action date gives both the exchange time and the job execution time,
						// in milliseconds.
						timeInMillis = action.getActionDate().getTimeInMillis();
						// failedReason is always null here.
						exchangeData = new IzarExchangeData(timeInMillis, failedReason, furtherInfo, unMountedInfo, mountedInfo);
						exchangeJob.getResponse().setResultState(IzarTourJobResponse.ResultState.PASS);
						exchangeJob.getResponse().setExecutionTimePoint(timeInMillis);
					} catch (PersistencyException exc) {
						// On a lookup failure the job is still added below, but with null exchange
						// data and no result state.
						LOG.error("Cannot find metering point by id.", exc);
					}
				}
				// exchangeData stays null when a lookup failed.
				exchangeJob.getResponse().setExchangeData(exchangeData);
				// Job target follows the point being exported, so a replaced child device yields a
				// CHILDDEVICE job.
				if (mPoint.isAChildDevice()) {
					exchangeJob.setJobTarget(IzarTourJob.JobTarget.CHILDDEVICE);
				} else {
					exchangeJob.setJobTarget(IzarTourJob.JobTarget.DEVICE);
				}

				// Reuses the action's job UUID so the response can be matched to the planned job;
				// without one a random UUID is used.
				exchangeJob.setUuid(StringUtils.defaultString(action.getJobUuid(), UUID.randomUUID().toString()));
				jobList.add(exchangeJob);
			}
		}
		// The same object that was passed in unless the unmounted device was loaded.
		return mPoint;
	}

	/**
	 * Copies the replacement action's additional fields into the tour point's location, creating a
	 * location if there is none; with a null tour point, as for child devices, nothing happens.
	 */
	private void setLocationOnReplacement(IzarTourPoint tourPoint, MeteringPointAction action) {
		final AdditionalFields actionAddFields = action.getAddFields();
		if ((!actionAddFields.isEmpty()) && (tourPoint != null)) {
			IzarTourLocation location = tourPoint.getLocation();
			if (location == null) {
				location = new IzarTourLocation();
			}
			// Entries are either packed "{name==value}" groups or plain key-value pairs.
			for (Map.Entry<String, String> entry : actionAddFields.getAllValues().entrySet()) {
				final String key = entry.getKey();
				// A packed entry has a key starting with "{" and a value ending with "};".
				// Example: key "{a==b}" and value "{c==d};" join to "{a==b}={c==d};", which yields
				// the pairs a→b and c→d.
				if (key.startsWith("{") && StringUtils.endsWith(entry.getValue().trim(), "};")) {
					final Matcher matcher = SPLITER.matcher(key + "=" + entry.getValue());
					while (matcher.find()) {
						location.addAdditionalData(matcher.group(1), matcher.group(2));
					}
				} else if (key.hashCode() != 0) {
					// keys with a zero hash code (e.g. the empty key) are skipped
					location.addAdditionalData(key, entry.getValue());
				}
			}
			// Set even if no entry matched, so the tour point always has a location afterwards.
			tourPoint.setLocation(location);
		}
	}

   	 /**
   	  * Returns a fuller action when the given one has no new metering point id (0 or less);
   	  * otherwise, or if none is found or loading fails, returns the action passed in.
   	  */
   	 private static MeteringPointAction reloadActionIfNeeded(final ITourService tourService, MeteringPointAction action) {
         if (action.getNewMeteringPointId() <= 0L) {
            LOG.warn("Current loaded MeteringPointAction does not have a newMeteringPointId. Try to load a duplicated with full data on database.");
            try {
               // Looks up another stored action for the same metering point.
               final MeteringPointAction deviceActionToDeviceId = tourService.getDeviceActionToDeviceId(action.getMeteringPointId());
               if (deviceActionToDeviceId == null) {
                  LOG.warn("No other MeteringPointAction found. Try to export as much as possible with current MeteringPointAction.");
               } else {
                  action = deviceActionToDeviceId;
               }
            } catch (PersistencyException e) {
               LOG.error("Cannot find newDeviceId on db.", e);
            }
         }
         return action;
      }

      /**
       * Walks the child device tree depth first, adding a child meter under its parent meter for
       * each non-null child and appending its jobs to the shared list of the top-level point.
       */
      private void addChilds(MeteringPoint mPoint, IzarTourMeter mainMeter, IzarTourMeter meter, List<IzarTourJob> jobs) {
         for (MeteringPoint childMeteringPoint : mPoint.getChildDevices()) {
            if (childMeteringPoint != null) {
               // Replacement jobs for children get no tour point, so no location data is written
               // for them.
               final MeteringPoint addReplacementJob = addReplacementJob(null, childMeteringPoint, jobs);
               final IzarTourMeter childDevice;
               if (addReplacementJob == null) {
                  childDevice = ExportXmlHelper.INSTANCE.createChildDevice(childMeteringPoint);
               }else{
                  childDevice = ExportXmlHelper.INSTANCE.createChildDevice(addReplacementJob);
               }
               // The X action of a child is never turned into a plain job; only addReplacementJob
               // handles it.
               for (EnumMeteringPointAction key : childMeteringPoint.getDeviceActions().keySet()) {
            	   if (key != EnumMeteringPointAction.X){
	                  final IzarTourJob addNewJob = addNewJob(childMeteringPoint, jobs, key, IzarTourJob.JobTarget.CHILDDEVICE);
	                  if (addNewJob != null) {
	                     exportValues(childMeteringPoint, addNewJob);
	                  }
            	   }
               }

               // The child meter is attached before recursing, so grandchildren end up under it.
               meter.addChildMeter(childDevice);
               // mainMeter stays the top-level meter on every level of the recursion.
               addChilds(childMeteringPoint, mainMeter, childDevice, jobs);

            }
         }
      }

      /**
       * Copies the non-empty additional fields of the metering point to the meter.
       *
       * @param mPoint
       * @param meter
       */
      protected void setAdditionalFields(MeteringPoint mPoint, IzarTourMeter meter) {

         // Both key and value must be non-empty for an entry to be copied.
         final Map<String, String> allValues = mPoint.getAdditionalFields().getAllValues();
         if (allValues.size() > 0) {
            for (Map.Entry<String, String> entry : allValues.entrySet()) {
               final String key = entry.getKey();
               final String value = entry.getValue();
               if (StringUtils.isNoneEmpty(key, value)) {
                  meter.addAdditionalData(key, value);
               }

            }
         }
      }

      /**
       * Reads the attachments of the metering point.
       *
       * @param mPoint
       * @return the attachments or null if they cannot be read
       */
      private List<MetaDataAttachment> setMetaDataAttachment(MeteringPoint mPoint) {
         // Returns null when the storage service is missing, when the point has a blank device id
         // or when reading fails; callers treat null as no attachments.
         final IMetaDataAttachmentStorageService metaDataService;
         try {
            metaDataService = ServicesImpl.INSTANCE.getMetaDataAttachmentStorageService();
            if (metaDataService != null) {
               String id = mPoint.getMeterDeviceId();
               // Attachments are looked up only for points with a device id.
               if (!StringUtils.isBlank(id)) {
                  return metaDataService.getAttachments(mPoint);
               }
               LOG.error("Found MeteringPoint which does not have meterDeviceId set. Cannot read attachments. Metering point is {}.", mPoint);
            }
         } catch (PersistencyException e) {
            LOG.error("Failed to read metadata for meteringpoint {}", mPoint);
         }
         return null;
      }

      /**
       * Finds the device actions whose job UUID equals the job's UUID and, for each one with a
       * stored attachment, parses that attachment as a wireless M-Bus command transaction result
       * and attaches it to the job's response.
       */
      private void setTransactionResult(final MeteringPoint meteringpoint, final IzarTourJob job) {
         try {
            // StringUtils.equals treats two null UUIDs as equal, so a job without UUID matches
            // actions without one.
            for (Map.Entry<EnumMeteringPointAction, MeteringPointAction> entry : meteringpoint.getDeviceActions().entrySet()) {
               final MeteringPointAction action = entry.getValue();
               if (StringUtils.equals(job.getUuid(), action.getJobUuid())) {
            	   IMetaDataAttachmentStorageService metaDataAttachmentStorageService = ServicesImpl.INSTANCE.getMetaDataAttachmentStorageService();
            	   
            	   if (metaDataAttachmentStorageService != null){
	                  // The attachment of a single action holds the transaction result XML.
	                  final MetaDataAttachment attachment = metaDataAttachmentStorageService.getAttachments(action);
	                  if (attachment != null) {
	                     try {
	                        // The attachment file is read completely and deserialized; a read
	                        // failure is logged and the other actions are still processed.
	                        final DmWMBusCTR ctr = DefaultSerializerDeserializer.getPojoFromXML(DmWMBusCTR.class, FileUtils.readFileToByteArray(attachment.getAttachmentFile()));
	                        final IzarCommandTransactionResult transactionResult = new IzarCommandTransactionResult(EnumIzarCommandTransactionType.M_BUS, ctr.getTransactionId());
	                        transactionResult.setResult(ctr.getGeneric().getResult().name());
	                        transactionResult.setCompletionTime(ctr.getGeneric().getCompletionTime());
	                        // The response type is matched by enum name, so both enums must share
	                        // that constant name.
	                        transactionResult.setResponseType(EnumIzarResponseType.valueOf(ctr.getGeneric().getResponseType().name()));
	                        transactionResult.setRadioMode(ctr.getMode().name());
	                        transactionResult.setProtocolSpecificResult(ctr.getResult().name());
	      
	                        // Each radio frame is copied with its timestamp, direction, data and
	                        // optional reception, repetition and schedule state.
	                        for (DmWMBusFrame frame : ctr.getFrames().getFrame()) {
	                           final IzarCommandTransactionResultFrame transactionResultFrame = new IzarCommandTransactionResultFrame(frame.getTs(),
	                                 IzarCommandTransactionResultFrame.Direction.valueOf(frame.getDir().name()));
	                           transactionResultFrame.setData(new HexString(frame.getValue()));
	                           // RSSI is preferred; SNR is used only when no RSSI is present.
	                           if (frame.getRssi() != null) {
	                              transactionResultFrame.setRecType("RSSI");
	                              transactionResultFrame.setRecVal(frame.getRssi());
	                           } else if (frame.getSnr() != null) {
	                              transactionResultFrame.setRecType("SNR");
	                              transactionResultFrame.setRecVal(frame.getSnr());
	                           }
	                           if (frame.getRepeated() != null) {
	                              transactionResultFrame.setRepetition(IzarCommandTransactionResultFrame.Repetition.valueOf(frame.getRepeated().name()));
	                           }
	                           // Schedule state is optional and copied by enum name.
	                           final DmTransmissionSchedulerResult schedState = frame.getSchedState();
	                           if (schedState != null) {
	                              transactionResultFrame.setScheduleState(IzarCommandTransactionResultFrame.ScheduleState.valueOf(schedState.name()));
	                           }
	      
	                           transactionResultFrame.setType(frame.getType().name());
	      
	                           transactionResult.addFrame(transactionResultFrame);
	                        }
	      
	                        // A response is created if the job has none, so the result always has
	                        // a place to go.
	                        IzarTourJobResponse jobResponse = job.getResponse();
	                        if (jobResponse == null) {
	                           jobResponse = new IzarTourJobResponse();
	                           job.setResponse(jobResponse);
	                        }
	                        jobResponse.setCommandTransactionResult(transactionResult);
	      
	                        // The result state follows whether the matching action succeeded.
	                        if (action.isSucceed()) {
	                           jobResponse.setResultState(IzarTourJobResponse.ResultState.PASS);
	                        } else {
	                           jobResponse.setResultState(IzarTourJobResponse.ResultState.FAIL);
	                        }
	      
	                     } catch (IOException e) {
	                        LOG.error(e.getMessage(), e);
	                     }
	                  }
            	   }
               }
            }
         } catch (PersistencyException e) {
            LOG.error("Could not load meta data attachments.", e);
         }
      }


      /**
       * Turns each typed contact of the point into a tour contact stored under its type; contacts
       * without type are skipped.
       */
      private void exportAddresses(final IzarTourPoint tourPointPoint, final MeteringPoint mPoint) {
         for (final ContactElt mContact : mPoint.getContacts()) {
            final IzarTourContact contact = new IzarTourContact();
            // Missing storage ids are written as "0".
            final String storageId = mContact.get(ContactElt.FieldEltValue.STORAGE_ID);
            if (StringUtils.isNotEmpty(storageId)) {
               contact.setStorageId(storageId);
            } else {
               contact.setStorageId(Long.toString(0L));
            }
            final EnumContactType type = mContact.getType();
            if (type != null) {
               contact.setType(IzarTourContact.Type.valueOf(type.name()));
               // When present, the TS field must be a decimal long, since it is parsed with
               // Long.valueOf.
               final String timeStamp = mContact.get(ContactElt.FieldEltValue.TS);
               if (!StringUtils.isEmpty(timeStamp)) {
                  contact.setTimestamp(Long.valueOf(timeStamp));
               }
               contact.setCustomerNumber(mContact.get(ContactElt.FieldEltValue.CUSTOMER_NUMBER));
               contact.setTitle(mContact.get(ContactElt.FieldEltValue.TITLE));
               contact.setFirstname(mContact.get(ContactElt.FieldEltValue.FIRSTNAME));
               contact.setMiddleName(mContact.get(ContactElt.FieldEltValue.MIDDLENAME));
               contact.setLastname(mContact.get(ContactElt.FieldEltValue.LASTNAME));
               contact.setStreet(mContact.get(ContactElt.FieldEltValue.STREET));
               contact.setStreetNum(mContact.get(ContactElt.FieldEltValue.STREET_NUMBER));
               contact.setStreetNumAddon(mContact.get(ContactElt.FieldEltValue.STREET_NUMBER_ADD_ON));
               contact.setFloor(mContact.get(ContactElt.FieldEltValue.STREET_NUMBER_ADD_ON_FLOOR));
               contact.setRoom(mContact.get(ContactElt.FieldEltValue.STREET_NUMBER_ADD_ON_ROOM));
               contact.setZipCode(mContact.get(ContactElt.FieldEltValue.ZIPCODE));
               contact.setCity(mContact.get(ContactElt.FieldEltValue.CITY));
               contact.setCountry(mContact.get(ContactElt.FieldEltValue.COUNTRY));
               contact.setPhone(mContact.get(ContactElt.FieldEltValue.PHONE));
               contact.setMobilePhone(mContact.get(ContactElt.FieldEltValue.MOBILE_PHONE));
               contact.setFax(mContact.get(ContactElt.FieldEltValue.FAX));
               contact.setEmail(mContact.get(ContactElt.FieldEltValue.EMAIL));
               contact.setAdditionalInfo(mContact.get(ContactElt.FieldEltValue.ADD_INFO));
               // Contacts are stored under their type.
               tourPointPoint.getContacts().put(contact.getType(), contact);
            }
         }
      }

      /**
       * Splits the point's passwords into enhanced keys and role-bound passwords; entries without
       * password are skipped.
       */
      private void exportPasswords(final MeteringPoint mPoint, final IzarTourMeter meter) {
         for (MeterPasswordElt meterPassword : mPoint.getMeterPasswords().getElements()) {
            final String passRole = meterPassword.get(MeterPasswordElt.FieldEltValue.ROLE);
            final String password = meterPassword.get(MeterPasswordElt.FieldEltValue.PASSWORD);
            // The password text is taken as a hex string.
            if (password != null) {
               final HexString hexString = new HexString(password);
               // An empty role or a role starting with "MASTER" marks a key, which carries no role
               // and no counter.
               if (StringUtils.isEmpty(passRole) || passRole.startsWith("MASTER")) {
                  final IzarEnhancedKey key = new IzarEnhancedKey(hexString);
                  key.setKeyType(meterPassword.getKeyType().name());
                  meter.addKey(key);
               } else {
                  // Other roles need a KEY_COUNTER that is a decimal int, as it is parsed with
                  // Integer.parseInt.
                  final IzarPassword izarPassword = new IzarPassword(hexString, passRole, Integer.parseInt(meterPassword.get(MeterPasswordElt.FieldEltValue.KEY_COUNTER)));
                  izarPassword.setKeyType(meterPassword.getKeyType().name());
                  meter.addPassword(izarPassword);
               }

            }
         }
      }

      /**
       * Adds transaction results to the job first and then, for read and manual jobs that carry no
       * exchange data, the point's readings.
       */
      private void exportValues(final MeteringPoint mPoint, final IzarTourJob izarTourJob) {
         // Can create the job's response, which is why the response is fetched afterwards.
         setTransactionResult(mPoint, izarTourJob);
         final IzarTourJobResponse response = izarTourJob.getResponse();
         // A job without response gets no readings; replacement responses keep only their exchange
         // data.
         if (response != null && response.getExchangeData() == null) {
            final JobIntention jobIntention = izarTourJob.getJobIntention();
            // All value lists of the point are exported, with no timestamp filter.
            if (jobIntention == JobIntention.READ || jobIntention == JobIntention.MANUAL) {
               for (List<MeterValueElt> meterValues : mPoint.getValues()) {
                  fillMeterData(mPoint, response, meterValues);
               }
            }
         }
      }

      /**
       * Turns each reading into meter data on the response: LoRa telegrams by telegram type, then
       * manual, optical or wireless M-Bus by group type.
       */
      private void fillMeterData(final MeteringPoint mPoint, final IzarTourJobResponse response, final List<MeterValueElt> meterValueList) {
         for (MeterValueElt meterValue : meterValueList) {
            IzarMeterData meterData = null;
            final byte[] rawTelegram = meterValue.getRawTelegram();

            // LoRa is checked before the group type, so a LoRa reading never reaches the switch.
            if (meterValue.getTelegramType() == TELEGRAM_TYPE_LORA) {
               // handle Lora Telegram
            	EUI64 eui64 = new IzarEui64(mPoint.getMeterDeviceId()).getEui64(); // lora ID must be in the meteringpoints meterDeviceId!
            	final IDataSchema<?> ver = this.version;
                final long readingTs = meterValue.getReadingTs();
                final Map<String,String> metaData = meterValue.getMetaData();
                meterData = new IzarLoraMeterData(rawTelegram, eui64, ver, readingTs, metaData);
                // Reception is taken from RSSI, else DQR as RECEPTIONLEVEL, else SNR; with none of
                // them no reception is set.
                if (meterValue.hasRssi()) {
                   meterData.setRecType("RSSI");
                   meterData.setRecVal(meterValue.getRssi().doubleValue());
                } else if (meterValue.hasDqr()) {
                   meterData.setRecType("RECEPTIONLEVEL");
                   meterData.setRecVal(meterValue.getDqr().doubleValue());
                } else if (meterValue.hasSnr()) {
                   meterData.setRecType("SNR");
                   meterData.setRecVal(meterValue.getSnr().doubleValue());
                }
            } else {
               final EnumTelegramGrpType telegramGrpType = meterValue.getType();
               switch (telegramGrpType) {
               // Manual readings can give several entries, which are added directly to the
               // response.
               case MANUAL:
                  response.addAllData(ManualHelper.getManualMeterData(mPoint, meterValue, version));
                  break;
               // Optical readings without raw telegram are skipped.
               case OPTICAL:
                  if (ArrayUtils.isNotEmpty(rawTelegram)) {
                     meterData = new IzarOpticalMeterData(version, rawTelegram);
                     ExportXmlHelper.INSTANCE.initMeterData(mPoint, meterValue, meterData);
                  }
                  break;

               // Alarm details and log readouts produce no meter data here.
               case ALARM_DETAILS:
               case LOG_READ_OUT:
                  break;

               // All other group types are handled as wireless M-Bus, with the raw telegram as a
               // hex string; empty telegrams are skipped.
               default:
                  if (ArrayUtils.isNotEmpty(rawTelegram)) {
                     final String string = HexString.getString(rawTelegram);
                     // A frame format error marks the telegram as not parsed.
                     final boolean parsed = !meterValue.isFrameFormatError();
                     meterData = new IzarWirelessMBusMeterData(string, parsed, version);
                     ExportXmlHelper.INSTANCE.initMeterData(mPoint, meterValue, meterData);
                  }
                  break;
               }
            }

            // Only readings that produced a single meter data object reach this; manual data was
            // added above.
            if (meterData != null) {
               response.addData(meterData);
            }
         }
      }

      /**
       * Describes one device of a replacement: its storage id, device id, serial number and every
       * meter data it has.
       */
      private IzarExchangeData.ExchangeInfo genExchangeInfo(final MeteringPoint meteringPoint) {
         // minTs 0 keeps every reading with a positive timestamp.
         final List<IzarMeterData> allMeterData = genMeterData(meteringPoint, 0L);
         String meterDeviceId = meteringPoint.getMeterDeviceId();
         // Without a device id, the first meter data's device id is used; with no meter data the
         // serial number is used instead.
         if (StringUtils.isEmpty(meterDeviceId)) {
            if (allMeterData.size() > 0) {
               final IzarMeterData data = allMeterData.get(0);
               if (data != null) {
                  meterDeviceId = data.getDeviceId();
               }

            } else {
               meterDeviceId = meteringPoint.getMeterSerialNumber();
            }
         }
         return new IzarExchangeData.ExchangeInfo(meteringPoint.getMeterStorageId(), meterDeviceId, meteringPoint.getMeterSerialNumber(), allMeterData);
      }

      /**
       * Returns the meter data of all readings newer than minTs, or an empty list for a null
       * point. Example: with minTs 1000, a reading at 1000 is left out and one at 1001 is kept.
       */
      private List<IzarMeterData> genMeterData(final MeteringPoint meteringPoint, long minTs) {
         final List<IzarMeterData> allMeterData = new ArrayList<IzarMeterData>();
         if (meteringPoint == null) {
            return allMeterData;
         }
         for (List<MeterValueElt> meterValues : meteringPoint.getValues()) {
            for (MeterValueElt meterReading : meterValues) {
               if (meterReading.getReadingTs() > minTs) {
                  final byte[] rawTelegram = meterReading.getRawTelegram();
                  final String telegram = HexString.getString(rawTelegram);
                  // Readings without raw telegram are treated as manual and may expand to several
                  // entries.
                  if (ArrayUtils.isEmpty(rawTelegram)) {
                     allMeterData.addAll(ManualHelper.getManualMeterData(meteringPoint, meterReading, version));
                     continue;
                  }
                  IzarMeterData meterData;
                  // Optical and wireless M-Bus readings both get the reading time and the point's
                  // device key as medium before the helper fills the rest.
                  if (meterReading.getType() == EnumTelegramGrpType.OPTICAL) {
                     meterData = new IzarOpticalMeterData(version, rawTelegram);
                     meterData.setTimestamp(meterReading.getReadingTs());
                     meterData.setMedium(meteringPoint.getMeterDeviceKey());
                     ExportXmlHelper.INSTANCE.initMeterData(meteringPoint, meterReading, meterData);
                     allMeterData.add(meterData);
                  } else {
                     meterData = new IzarWirelessMBusMeterData(telegram, !meterReading.isFrameFormatError(), version);
                     meterData.setTimestamp(meterReading.getReadingTs());
                     meterData.setMedium(meteringPoint.getMeterDeviceKey());
                     ExportXmlHelper.INSTANCE.initMeterData(meteringPoint, meterReading, meterData);
                     allMeterData.add(meterData);
                  }
               }
            }
         }
         return allMeterData;
      }

      /**
       * Fill the IzarTour Location
     * @param tourPoint
     */
      private void fillLocation(final PoiInfo mLocation, final IzarTourPoint tourPoint) {
         // A null location leaves the tour point untouched.
         if (mLocation != null) {
            final IzarTourLocation location;
			// Reuses a location already set by a replacement so that its additional data is kept.
			if (tourPoint.getLocation() == null) {
				location = new IzarTourLocation();
			} else {
				location = tourPoint.getLocation();
			}
			
            // Missing storage ids become "0".
            final String storageId = mLocation.get(PoiInfo.Field.STORAGE_ID);
            if (StringUtils.isNotEmpty(storageId)) {
               location.setStorageId(storageId);
            } else {
               location.setStorageId(Long.toString(0L));
            }
            // A present TS must be a decimal long.
            final String timestamp = mLocation.get(PoiInfo.Field.TS);
            if (timestamp != null) {
               location.setTimestamp(Long.valueOf(timestamp));
            }
            location.setStreet(mLocation.get(PoiInfo.Field.STREET));
            location.setStreetNum(mLocation.get(PoiInfo.Field.STREET_NUMBER));
            location.setStreetNumAddon(mLocation.get(PoiInfo.Field.STREET_NUMBER_ADD_ON));
            location.setFloor(mLocation.get(PoiInfo.Field.STREET_NUMBER_ADD_ON_FLOOR));
            location.setRoom(mLocation.get(PoiInfo.Field.STREET_NUMBER_ADD_ON_ROOM));
            location.setZipCode(mLocation.get(PoiInfo.Field.ZIPCODE));
            location.setCity(mLocation.get(PoiInfo.Field.CITY));
            location.setCountry(mLocation.get(PoiInfo.Field.COUNRTY));
            location.setPitName(mLocation.get(PoiInfo.Field.PIT_NAME));
            location.setPitNumber(mLocation.get(PoiInfo.Field.PIT_NUMBER));
            location.setAreaNumber(mLocation.get(PoiInfo.Field.AREA_NUMBER));
            location.setBuildingNumber(mLocation.get(PoiInfo.Field.BUILDING_NUMBER));
            location.setAdditionalInfo(mLocation.get(PoiInfo.Field.ADD_INFO));
            final String lon = mLocation.get(PoiInfo.Field.GPS_LON);
            final String lat = mLocation.get(PoiInfo.Field.GPS_LAT);
            // Coordinates are set only when both longitude and latitude are non-empty; each must
            // parse as a double, and altitude is read only in that case.
            if (StringUtils.isNoneEmpty(lon) && StringUtils.isNoneEmpty(lat)) {
               location.setLatitude(Double.valueOf(lat));
               location.setLongitude(Double.valueOf(lon));

               final String alt = mLocation.get(PoiInfo.Field.GPS_ALT);
               if (StringUtils.isNoneEmpty(alt)) {
                  location.setElevation(Double.valueOf(alt));
               }
            }
            tourPoint.setLocation(location);

            // The best reading position is handed to the helper as separate strings.
            final String lonBr = mLocation.get(PoiInfo.Field.GPS_LON_BR);
            final String latBr = mLocation.get(PoiInfo.Field.GPS_LAT_BR);
            final String altBr = mLocation.get(PoiInfo.Field.GPS_ALT_BR);
            ExportXmlHelper.INSTANCE.bestReadingLocation(tourPoint, lonBr, latBr, altBr);

            // Label and site key go into additional data under their field names, only when
            // non-empty.
            final String label = mLocation.get(PoiInfo.Field.LABEL);
            if (StringUtils.isNotEmpty(label)) {
               location.getAdditionalData().put(PoiInfo.Field.LABEL.name(), label);
            }
            final String siteKey = mLocation.get(PoiInfo.Field.Sitekey);
            if (StringUtils.isNotEmpty(siteKey)) {
               location.getAdditionalData().put(PoiInfo.Field.Sitekey.name(), siteKey);
            }
         }
      }



      /**
       * Creates the package of the given type with a filled header: source uid and type, app
       * version, target, optional message uid, timestamp and, for tours, the GPX tracks.
       */
      private IzarDataPackage genAbstractIzarPackageObject(long timestamp, String targetUid, String requestUid, String deviceId, String deviceType,
            List<Tour> tours, EnumHyTertiaryType type) {

         final IzarDataPackageInfo info = new IzarDataPackageInfo();

         // Missing device id and type become "S000000000000" and "00"; the default id matters for
         // the tour check below.
         info.setSourceUid(StringUtils.defaultIfEmpty(deviceId, "S000000000000"));
         info.setSourceType(StringUtils.defaultIfEmpty(deviceType, "00"));
         info.setSourceVersionSw(AppVersionUtils.INSTANCE.getCurrentAppVersionThreeLetter());
         // Every caller in this class passes "", so the message uid stays unset.
         if (StringUtils.isNoneEmpty(requestUid)) {
            info.setMessageUid(requestUid);
         }
         info.setTargetUid(targetUid);
         // A positive timestamp is converted from milliseconds to seconds; 0 or less takes the
         // current time.
         if (timestamp > 0L) {
            info.setTimestamp(Ti2TimeConverter.getTi2TimeSecondsFromMilliseconds(timestamp));
         } else {
            info.setTimestamp(Ti2TimeConverter.getCurrentTi2Time());
         }


         // GPX tracks are collected only for tour exports and only when gpxAssXPP is false.
         if (!gpxAssXPP && tours != null && !tours.isEmpty()) {
            final Set<String> gpxs = new HashSet<String>();
            for (Tour tour : tours) {
               // The set removes duplicate track UUIDs shared between tours.
               for (String gpxUuid : tour.getGpxUuids()) {
                  if (gpxUuid != null) {
                     gpxs.add(gpxUuid);
                  }
               }
               // A non-ADHOC tour whose source uid equals the default throws, which aborts the
               // whole export.
               if ((tour.getTourType() != EnumTourType.ADHOC) && "S000000000000".equals(info.getSourceUid())) {
                  throw new InvalidParameterException("It is not allowed to send tour with default deviceId if it is not tour type adhoc!!!");
               }
            }
            // The combined GPX output is stored in hex in the header.
            if (!gpxs.isEmpty()) {
               final byte[] out = generateGpxFromTracks(gpxs);
               info.setWayOfLife(HexString.getString(out));
            }
         }
         IzarDataPackage pack;
         // The callers' casts depend on this mapping from type to package class.
         switch (type) {
         case XPP:
            pack = new IzarExtraDataPackage(info);
            break;
         case TPP:
            pack = new IzarTourResponsePackage(info);
            break;
         case MDP:
            pack = new IzarMeterDataPackage(info);
            break;
         // Any other type gets an anonymous package with no type.
         default:
            pack = new IzarDataPackage(info) {
               @Override
               public EnumHyTertiaryType getType() {
                  return null;
               }
            };
            break;
         }
         return pack;
      }

   	 	/**
   	 	 * Creates a job for one action of the point and appends it to jobList; returns null for a
   	 	 * null action, an action without intention or when the helper creates no job.
   	 	 */
   	 	private IzarTourJob addNewJob(final MeteringPoint meteringPoint, final List<IzarTourJob> jobList, final EnumMeteringPointAction actionType, final IzarTourJob.JobTarget jobTarget) {
         if (actionType == null) {
            return null;
         }
         MeteringPointAction meteringPointAction = null;
         if (meteringPoint != null) {
            final Map<EnumMeteringPointAction, MeteringPointAction> deviceActions = meteringPoint.getDeviceActions();
            meteringPointAction = deviceActions.get(actionType);
         }
         // Actions missing from ACTIONMAP produce no job.
         final JobIntention jobIntention = ACTIONMAP.get(actionType);
         if (jobIntention == null) {
            return null;
         }
         Map<String, String> pairs = null;
         // Fresh, initially empty parameters for each job; the helper may fill them.
         final Map<String, Object> parameters = new ConcurrentHashMap<String, Object>();
         
         // The action's additional fields are passed on only when there are any.
         if (meteringPointAction != null) {
            final AdditionalFields addFields = meteringPointAction.getAddFields();
            if (!addFields.isEmpty()) {
               pairs = addFields.getAllValues();
            }
         }

         // The helper decides the job class and may return null.
         final IzarTourJob job = ExportXmlHelper.INSTANCE.createJob(actionType, jobIntention, pairs, parameters);
         if (job == null) {
            return null;
         }
         // Status is generated before the target and action details are filled.
         ExportXmlHelper.INSTANCE.generateJobStatus(job, meteringPoint, actionType);
         
             job.setJobTarget(jobTarget);
             ExportXmlHelper.INSTANCE.fillJob(meteringPoint, meteringPointAction, job);
             jobList.add(job);
         
         return job;
      }

	/**
	 * Builds a profile configuration job, taking the profile from the "profileName" entry; without
	 * pairs the job has no profile.
	 */
	public IzarTourJob createProfileConfigJob(final EnumMeteringPointAction actionType, final Map<String, String> pairs,
			final Map<String, Object> parameters) {
		final IzarTourJob job;
		// Null or empty pairs give a job with a null profile.
		if (pairs != null && (!pairs.isEmpty())) {
			for (Map.Entry<String, String> entry : pairs.entrySet()) {
				// Entries are copied into parameters only for PROFILE_CONFIGURATION; for any other
				// action "profileName" must already be present in parameters.
				if (actionType == EnumMeteringPointAction.PROFILE_CONFIGURATION) {
					parameters.put(entry.getKey(), entry.getValue());
				}
			}
			// The name must match a predefined profile constant exactly, since valueOf throws
			// IllegalArgumentException otherwise.
			String value = parameters.get("profileName").toString();

			// determine profile and add job

			job = new IzarProfileConfigJob(IzarProfileConfigJob.EnumPredefinedProfile.valueOf(value));
		} else {
			job = new IzarProfileConfigJob(null);
		}
		return job;
	}
   	 
   }
