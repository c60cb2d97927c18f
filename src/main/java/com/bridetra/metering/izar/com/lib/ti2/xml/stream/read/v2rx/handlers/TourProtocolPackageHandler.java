/*
 * Reads a tour protocol package (TPP) as a StAX stream and turns each tour and its metering points
 * into Izar tour beans, which it hands to a TourParser taken from the callback. readTpp drives
 * both the reader and the parser in a fixed order: before, then for each accepted tour its begin
 * call, one call per point and an end call, and finally after. Each <points> element is
 * deserialized into a DmMeteringPoint and converted by handleMeteringPoint, which maps the tasks
 * to jobs, maps the device and optional child device with their data, passwords and keys, and maps
 * the location and contacts. Meter, sensor and exchange data read for a device are stored in the
 * response of a job chosen by intention, target and storage id. The handler keeps no state between
 * calls; everything lives in locals and parameters.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.stream.read.v2rx.handlers;

import com.bridetra.metering.izar.com.lib.common.DefaultSerializerDeserializer;
import com.bridetra.metering.izar.com.lib.ti2.xml.common.utils.AdditionalFieldsUtils;
import com.bridetra.metering.izar.com.lib.ti2.xml.common.utils.Ti2TimeConverter;
import com.bridetra.metering.izar.com.lib.ti2.xml.stream.read.meterdata.MeterDataService;
import com.bridetra.metering.izar.com.lib.ti2.xml.stream.read.wrapper.V2R3Wrappers;
import com.bridetra.metering.izar.com.lib.ti2.xml.stream.util.StreamUtils;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmAdditionalField;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmAdditionalFields;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmChildDevice;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmContact;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmExchangeData;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmHistoricValue;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmKey;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmLocation;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmMeter;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmMeterData;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmMeteringPoint;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmPassword;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmPositionWgs84;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmReplacementFailedReason;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmSensorData;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmTask;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmTaskResponse;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.IzarDataPackageInfo;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback.CallbackResult;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback.IDataStreamCallback;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback.TourParser;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.EnumIzarDeviceType;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarDataContext;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarMeterData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.security.IzarEnhancedKey;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.security.IzarPassword;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarExchangeData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarHistoricMeterReading;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarTour;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarTourContact;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarTourJob;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarTourJobResponse;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarTourLocation;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarTourMeter;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarTourPoint;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.jobs.JobIntention;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Stateless converter shared through INSTANCE; its only field is the static logger, so one
 * instance can serve every call.
 */
public class TourProtocolPackageHandler {

    /**
     * The logger is named after the simple class name, not the fully qualified name.
     */
    private static final Logger LOG = LoggerFactory.getLogger(TourProtocolPackageHandler.class.getSimpleName());

    public static final TourProtocolPackageHandler INSTANCE = new TourProtocolPackageHandler();

    private TourProtocolPackageHandler() {// Enforce singleton.
    }

    /**
     * Wraps any XMLStreamException in an IOException, so callers only deal with I/O failures.
     * Parser and conversion errors of other kinds pass through unchanged, and in that case after()
     * is not called.
     */
    public <T extends IzarDataContext> void readTpp(T context, XMLStreamReader xsr, IDataStreamCallback<T> callback, IzarDataPackageInfo packageInfo) throws IOException {
        try {
            String sourceId = packageInfo.getSourceUid();
            TourParser<T> tourParser = callback.getTourParser(context, packageInfo);
            // The context is replaced by the parser-specific one before any parser call. before,
            // every tour and point callback, and after all receive this replacement, not the
            // caller's object.
            context = tourParser.getParserSpecificContext(context, packageInfo);
            tourParser.before(context, packageInfo);
            {// Tpp stream reading
                // nextTag skips whitespace and comments up to the next start or end tag. The loop
                // below expects the reader to sit on the first <tours> start tag; if it sits on an
                // end tag, no tour is read.
                xsr.nextTag();
                
                // Counts only the tours the parser accepted; it is used just for the final log
                // line.
                int tourCount = 0;
                while (xsr.isStartElement()) {
                    // Any other start element ends the whole read, not just this tour. after()
                    // still runs, so the parser sees a normal finish with fewer tours.
                    if (!"tours".equals(xsr.getLocalName())) {
                        LOG.error("Malformed TPP, expected <tours> tag.");
                        break;
                    }

                    // The attributes are read with a null namespace, so they match by local name
                    // alone. plannedReadingDate is optional; tourName and storageId are required.
                    String tourName = xsr.getAttributeValue(null, "tourName");
                    String storageId = xsr.getAttributeValue(null, "storageId");
                    String readingDate = xsr.getAttributeValue(null, "plannedReadingDate");
                    
                    if (tourName == null || storageId == null) {
                        LOG.error("No tourname or storageId contained in TPP. Cannot proceed.");
                        // A tour without a name or storage id is skipped as a whole: no begin,
                        // point or end call, and tourCount does not grow.
                        StreamUtils.skipToClosingTag(xsr, "tours");
                    } else {
                        // Create tour and inform callback
                        
                        IzarTour tourDto = new IzarTour(tourName);
                        // The storage id becomes the tour instance id, which is later copied onto
                        // every point of this tour.
                        tourDto.setTourInstanceId(storageId);

                        // The package's way of life is added as a GPX track only when it is
                        // non-null and non-empty.
                        if (packageInfo.getWayOfLife() != null && !packageInfo.getWayOfLife().isEmpty()){
                            tourDto.addGpxTrack(packageInfo.getWayOfLife());
                        }

                        if (readingDate != null){
                            // The planned reading date is converted with Ti2TimeConverter only
                            // when present; otherwise the tour keeps its default reading date.
                            tourDto.setReadingDate(Ti2TimeConverter.getMillisecondsFromTi2TimeSeconds(readingDate));
                        }

                        // The parser's answer decides whether this tour's points are streamed. On
                        // failure the reason is logged and the tour is skipped.
                        CallbackResult processTour = tourParser.onHyTertiaryTourBegin(context, packageInfo, tourDto);
                        
                        if (processTour.isSuccess()) {
                            if (xsr.hasNext()){
                                // Moves from the <tours> start tag to its first child. If that
                                // child is not <points>, or is the </tours> end tag, the point
                                // loop does not run and the end call gets a count of 0.
                                xsr.nextTag();
                            }
                            boolean loopPoints = true;
                            int pointCount = 0;
                            // getLocalName also works on end tags, so the loop stops on any tag
                            // named otherwise, typically </tours>.
                            while (loopPoints && "points".equals(xsr.getLocalName())) {
                                // process metering point
                                DmMeteringPoint dmpV2R3 = DefaultSerializerDeserializer.DESERIALIZER_NOVALID.read(DmMeteringPoint.class, xsr, false);
                                // Conversion runs before the tour fields are set. The point takes
                                // its tour instance id and name from the current tour, not from
                                // the XML of the point.
                                IzarTourPoint dmp = handleMeteringPoint(dmpV2R3, sourceId);
                                dmp.setTourInstanceId(tourDto.getTourInstanceId());
                                dmp.setTourName(tourName);

                                ++pointCount;

                                // Each point goes to the parser as soon as it is converted, so a
                                // whole tour never has to be held in memory.
                                tourParser.onHytertiaryTourMeteringPoint(context, packageInfo, dmp);

                                // After deserializing, the reader advances one tag only when it is
                                // not already on a start element. A reader already on the next
                                // <points> start tag is left as it is; once the stream is
                                // exhausted, the loop is stopped.
                                if (!xsr.isStartElement()){
                                    if (xsr.hasNext()){
                                        xsr.nextTag();
                                    } else {
                                        loopPoints = false;
                                    }
                                }
                            }
                            LOG.info("Streamed {} metering points.", pointCount);
                            
                            // The end call always follows the begin call for an accepted tour,
                            // even when no point was read.
                            tourParser.onHyTertiaryTourEnd(context, packageInfo, tourDto, pointCount);
                            ++tourCount;
                        } else {
                            LOG.warn("Tour {} not processed: {}", tourName, processTour.getFailureReason());
                            // A rejected tour has its content skipped, so its points are never
                            // deserialized.
                            StreamUtils.skipToClosingTag(xsr, "tours");
                        }
                    }
                    // Moves past the tour's closing tag to the next tag. If that tag is a <tours>
                    // start tag the outer loop continues; an end tag or an exhausted stream ends
                    // the loop.
                    if (!xsr.isStartElement()){
                        if (xsr.hasNext()){
                            xsr.nextTag();
                        }
                    }
                }
                LOG.info("Streamed {} tour(s).", tourCount);
            }
            // Runs after the last tour, and also after an early break on an unexpected element.
            tourParser.after(context, packageInfo);
        } catch (XMLStreamException ex) {
            throw new IOException(ex);
        }
    }


    /**
     * Builds one tour point from a deserialized metering point. Tasks are turned into jobs first,
     * because the $operator$ field and the collected device data below are written into those
     * jobs. sourceId is passed on to every meter, sensor and exchange data conversion.
     */
    private IzarTourPoint handleMeteringPoint(DmMeteringPoint meteringPoint, String sourceId) {
        IzarTourPoint tourPoint = new IzarTourPoint();
        Long tourPos = meteringPoint.getTourPos();
        if (tourPos != null) {
            // intValue keeps only the low 32 bits, so a position above Integer.MAX_VALUE wraps
            // around. A missing position leaves the point's default position in place.
            tourPoint.setTourPosition(tourPos.intValue());
        }

        for (DmTask t : meteringPoint.getTasks()) {
            IzarTourJob job = convertTaskToJob(t);
            tourPoint.addJob(job);
        }

        DmMeter dmDevice = meteringPoint.getDevice();
        if (dmDevice != null) {
            String serialNo = dmDevice.getSerialNo();
            IzarTourMeter device = new IzarTourMeter(serialNo);
            device.setDeviceId(dmDevice.getDeviceId());
            device.setDeviceKey(dmDevice.getDeviceKey());
            // The device type is looked up from its M-Bus hex form through EnumIzarDeviceType.
            device.setDeviceType(EnumIzarDeviceType.ofMBusHex(dmDevice.getDeviceType()));
            device.setMeterNumber(dmDevice.getMeterNumber());
            device.setSpdeNumber(dmDevice.getSpdeNumber());
            // The storage id is turned into text with String.valueOf. The job matching below
            // compares this text with each job's storage id through Objects.equals.
            device.setStorageId(String.valueOf(dmDevice.getStorageId()));
            device.setAdditionalInfo(dmDevice.getAdditionalInfo());

            if (dmDevice.getMateData() != null) {
                for (String metaDataUUid : dmDevice.getMateData()) {
                    device.addMetaUuid(metaDataUUid);
                }
            }

            // Device additional fields are copied as additional data, except the $operator$ key.
            if (dmDevice.getAdditionalFields() != null && dmDevice.getAdditionalFields().getFields() != null && !dmDevice.getAdditionalFields().getFields().isEmpty()) {
                for (DmAdditionalField field : dmDevice.getAdditionalFields().getFields()) {
                    // The $operator$ value is not stored on the device. It is set as operator on
                    // every job of the point, whatever the job's target. If several such fields
                    // exist, the last one wins.
                    if ("$operator$".equals(field.getKey())) {
                        for (IzarTourJob job : tourPoint.getJobs()) {
                            job.setOperator(field.getValue());
                        }
                    } else {
                        device.addAdditionalData(field.getKey(), field.getValue());
                    }
                }
            }

            // Each historic value keeps its semantic id and value. Its timestamp is converted with
            // Ti2TimeConverter.
            for (DmHistoricValue dmHistoricValue : dmDevice.getHistories()) {
                Long timestamp = Ti2TimeConverter.getMillisecondsFromTi2TimeSeconds(dmHistoricValue.getTs());
                String semanticId = dmHistoricValue.getSemanticId();
                Double value = dmHistoricValue.getValue();
                device.addHistoricReading(new IzarHistoricMeterReading(timestamp, semanticId, value));
            }

            // Process and collect collection data...
            List<IzarMeterData> collectedDataFromDevice = new ArrayList<>();
            IzarExchangeData collectedExchangeData = null;
            List<DmMeterData> md = dmDevice.getMd();
            // Only one data source is used per device, in this order: a non-empty meter data list,
            // then exchange data, then sensor data. For example, a device with both md entries and
            // sd entries yields only the md readings.
            if (md != null && !md.isEmpty()) {
                for (DmMeterData elt : md) {
                    IzarMeterData data = MeterDataService.INSTANCE.handleMeteringData(V2R3Wrappers.of(elt, sourceId));
                    // Meter data that MeterDataService cannot turn into an IzarMeterData (null) is
                    // dropped, not added as an empty entry.
                    if (data != null) {
                        collectedDataFromDevice.add(data);
                    }
                }
            } else if (dmDevice.getEd() != null) {
                collectedExchangeData = handleExchangeData(dmDevice.getEd(), sourceId);
            } else if (dmDevice.getSd() != null) {
                for (DmSensorData dmSensorData : dmDevice.getSd()) {
                    List<IzarMeterData> data = MeterDataService.INSTANCE.handleSensorData(V2R3Wrappers.of(dmSensorData, sourceId));
                    for (IzarMeterData d : data) {
                        // Sensor readings without a device id inherit the parent device's id, so
                        // they can still be traced to this meter.
                        if (d.getDeviceId() == null || d.getDeviceId().isEmpty()) {
                            d.setDeviceId(device.getDeviceId());
                        }
                    }
                    
                    collectedDataFromDevice.addAll(data);
                }
            }

            // Assign the collected results to the matching device jobs
            assignExchangeDataToTourJob(collectedExchangeData, tourPoint.getJobs(), IzarTourJob.JobTarget.DEVICE, device.getStorageId());
            assignReadingDataToTourJob(collectedDataFromDevice, tourPoint.getJobs(), IzarTourJob.JobTarget.DEVICE, device.getStorageId());
            
            // The child device is handled after the parent's data is attached. It uses the same
            // job list but matches only jobs with the CHILDDEVICE target.
            if (dmDevice.getChildDevice() != null) {
                IzarTourMeter childDevice = handleChildDevice(sourceId, dmDevice.getChildDevice(), tourPoint.getJobs());
                device.addChildMeter(childDevice);
            }

            if (dmDevice.getPasswords() != null) {
                for (DmPassword password : dmDevice.getPasswords()) {
                    // The password code is wrapped as a HexString together with its role and key
                    // counter. The key type is the enum constant's name, set only when a type is
                    // present.
                    HexString hexCode = new HexString(password.getCode());
                    String role = password.getRole();
                    int keyCounter = password.getKeyCounter();
                    IzarPassword p = new IzarPassword(hexCode, role, keyCounter);
                    if (password.getType() != null) {
                        p.setKeyType(password.getType().name());
                    }
                    device.addPassword(p);
                }
            }

            // RF keys are mapped like passwords but without role or counter. Each becomes an
            // IzarEnhancedKey with an optional key type.
            for (DmKey rfKey : dmDevice.getRfKeys()) {
                HexString hexCode = new HexString(rfKey.getCode());
                IzarEnhancedKey key = new IzarEnhancedKey(hexCode);
                if (rfKey.getType() != null) {
                    key.setKeyType(rfKey.getType().name());
                }
                device.addKey(key);
            }
            // A point without a device element is returned without a device but keeps its jobs,
            // location and contacts.
            tourPoint.setDevice(device);
        }

        // ---- MAPPING POINTOF_SERVICE ----
        DmLocation dmLocation = meteringPoint.getLocation();
        if (dmLocation != null) {
            // Location mapping is delegated to convertLocation, which also flattens the GPS
            // position and additional fields.
            IzarTourLocation location = convertLocation(dmLocation);
            tourPoint.setLocation(location);
        }
        List<DmContact> contacts = meteringPoint.getContact();
        if (contacts != null && !contacts.isEmpty()) {
            for (DmContact dmContact : contacts) {
                IzarTourContact contact = convertContact(dmContact);
                // Contacts are stored under their converted type. A later contact of a type
                // already present is put under the same key.
                tourPoint.getContacts().put(contact.getType(), contact);
            }
        }

        DmPositionWgs84 dmBrLocation = meteringPoint.getBrLocation();
        // The best reading position is copied field by field onto the point. Without it, the point
        // keeps its default values.
        if (dmBrLocation != null) {
            tourPoint.setBestReadingLatitude(dmBrLocation.getLatitude());
            tourPoint.setBestReadingLongitude(dmBrLocation.getLongitude());
            tourPoint.setBestReadingElevation(dmBrLocation.getElevation());
        }

        return tourPoint;
    }

    /**
     * Maps a child device like a main device, but with fewer parts: a single meter data element
     * instead of a list, no sensor data, no passwords, keys, metadata or additional fields. Its
     * data goes to jobs whose target is CHILDDEVICE, using the child's storage id to choose
     * between several candidates.
     */
    private IzarTourMeter handleChildDevice(String sourceId, DmChildDevice dmChildDevice, List<IzarTourJob> tourJobs) {
        IzarTourMeter childDevice = new IzarTourMeter(dmChildDevice.getSerialNo());
        childDevice.setDeviceId(dmChildDevice.getDeviceId());
        childDevice.setStorageId(String.valueOf(dmChildDevice.getStorageId()));
        // The serial number is set again after the constructor has received it, so the setter's
        // value is the one that remains.
        childDevice.setSerialNo(dmChildDevice.getSerialNo());
        childDevice.setDeviceKey(dmChildDevice.getDeviceKey());
        childDevice.setDeviceType(EnumIzarDeviceType.ofMBusHex(dmChildDevice.getDeviceType()));
        childDevice.setAdditionalInfo(dmChildDevice.getAdditionalInfo());

        for (DmHistoricValue dmChildHistoricValue : dmChildDevice.getHistories()) {
            childDevice.addHistoricReading(new IzarHistoricMeterReading(Ti2TimeConverter.getMillisecondsFromTi2TimeSeconds(dmChildHistoricValue.getTs()), dmChildHistoricValue.getSemanticId(), dmChildHistoricValue.getValue()));
        }

        IzarExchangeData collectedChildExchangeData = null;
        List<IzarMeterData> collectedDataFromChildDevice = new ArrayList<>();
        DmMeterData childMd = dmChildDevice.getMd();
        // Meter data takes precedence over exchange data. When both are present, the exchange data
        // is ignored.
        if (childMd != null) {
            IzarMeterData data = MeterDataService.INSTANCE.handleMeteringData(V2R3Wrappers.of(childMd, sourceId));
            if (data != null) {
                collectedDataFromChildDevice.add(data);
            }
        } else if (dmChildDevice.getEd() != null) {
            collectedChildExchangeData = handleExchangeData(dmChildDevice.getEd(), sourceId);
        }

        // These calls write into jobs of the parent point, so the child's results end up in the
        // point's shared job list.
        assignExchangeDataToTourJob(collectedChildExchangeData, tourJobs, IzarTourJob.JobTarget.CHILDDEVICE, childDevice.getStorageId());
        assignReadingDataToTourJob(collectedDataFromChildDevice, tourJobs, IzarTourJob.JobTarget.CHILDDEVICE, childDevice.getStorageId());

        return childDevice;
    }

    /**
     * A null data argument does nothing. The search first asks findEligibleJob for an EXCHANGE job
     * with this target. If that fails, it falls back to the only EXCHANGE job of any target. For
     * example, jobs [EXCHANGE/CHILDDEVICE] with device data still pick that job, while two
     * EXCHANGE jobs log an error and the data is dropped.
     */
    private void assignExchangeDataToTourJob(IzarExchangeData data, List<IzarTourJob> jobs, IzarTourJob.JobTarget target, String storageId) {
        if (data != null) {
            LOG.debug("Assigning ExchangeData to Job");
            IzarTourJob eligibleJob = findEligibleJob(jobs, JobIntention.EXCHANGE, target, storageId);
            if (eligibleJob == null) {
                List<IzarTourJob> exchangeJobs = findByJobIntention(jobs, JobIntention.EXCHANGE);
                if (exchangeJobs.size() == 1) {
                    eligibleJob = exchangeJobs.get(0);
                } else if (exchangeJobs.size() > 1) {
                    LOG.error("Exchange job could not be identified by job intention. Skipping.");
                }
            }
            // The data is only stored in an existing response. A job whose task had no response
            // cannot receive it, and this happens without a log entry.
            if (eligibleJob != null && eligibleJob.getResponse() != null) {
                eligibleJob.getResponse().setExchangeData(data);
            }
        }
    }

    /**
     * Unlike exchange data there is no fallback to other targets. If no READ job matches the
     * target, or several match and none has the storage id, the readings are dropped.
     */
    private void assignReadingDataToTourJob(List<IzarMeterData> readingData, List<IzarTourJob> jobs, IzarTourJob.JobTarget target, String storageId) {
        if (readingData != null) {
            LOG.debug("Assigning ReadingData to Job");
            IzarTourJob eligibleJob = findEligibleJob(jobs, JobIntention.READ, target, storageId);
            if (eligibleJob != null && eligibleJob.getResponse() != null) {
                // Adds the readings to the response's data rather than replacing it, so parent and
                // child results could build up if they matched the same job.
                eligibleJob.getResponse().addAllData(readingData);
            }
        }
    }

    /**
     * Tries to find a tour job by job intention and target. If several jobs
     * match, the one with the given device storage id is selected.
     */
    private IzarTourJob findEligibleJob(List<IzarTourJob> jobs, JobIntention jobIntention, IzarTourJob.JobTarget jobTarget, String deviceStorageId) {
        IzarTourJob eligibleJob = null;
        List<IzarTourJob> eligibleJobs = new ArrayList<>();
        for (IzarTourJob job : jobs) {
            // Intention and target are enum constants, so they are compared by identity.
            if (job.getJobIntention() == jobIntention && job.getJobTarget() == jobTarget) {
                eligibleJobs.add(job);
            }
        }

        // A single match is returned without checking its storage id. The storage id only decides
        // when several jobs match. For example, two READ/DEVICE jobs with storage ids "7" and "9"
        // and a device id "9" yield the second; with "5" the method returns null.
        if (eligibleJobs.size() == 1) {
            eligibleJob = eligibleJobs.get(0);
        } else if (eligibleJobs.size() > 1) {
            LOG.warn("More than one {} job. Trying to select tour job via storage id {}", jobIntention, deviceStorageId);
            for (IzarTourJob job : eligibleJobs) {
                // Objects.equals also treats two null storage ids as equal. The first job with an
                // equal id is taken.
                if (Objects.equals(job.getStorageId(), deviceStorageId)) {
                    eligibleJob = job;
                    break;
                }
            }
        }

        return eligibleJob;
    }

    /**
     * Collects all tour jobs with the provided job intention.
     */
    private List<IzarTourJob> findByJobIntention(List<IzarTourJob> jobs, JobIntention jobIntention) {
        // The target is ignored here. Jobs keep the order of the input list, so index 0 of a
        // one-element result is that single job.
        List<IzarTourJob> eligibleJobs = new ArrayList<>();
        for (IzarTourJob job : jobs) {
            if (job.getJobIntention() == jobIntention) {
                eligibleJobs.add(job);
            }
        }

        return eligibleJobs;
    }

    /**
     * The job itself comes from TourJobsV2Rx.from. This method only adds a response when the task
     * has one, and a job without a response is never given collected data by the assign methods.
     */
    private IzarTourJob convertTaskToJob(DmTask t) throws NumberFormatException {
        // map task to job
        IzarTourJob job = TourJobsV2Rx.from(t);
        DmTaskResponse response = t.getResponse();

        Long ts = null;
        if (response != null) {
            IzarTourJobResponse jobResponse = new IzarTourJobResponse();
            // A failed element wins over a success element. A response with neither element is
            // marked SKIPPED and gets no execution time.
            if (response.getFailed() != null) {
                jobResponse.setResultState(IzarTourJobResponse.ResultState.FAIL);
                // The response message is copied as failure details only for failed tasks. For
                // passed tasks the message is not read.
                jobResponse.setFailureDetails(response.getMessage());
                // An empty or missing timestamp leaves ts null, so no execution time point is set.
                if (response.getFailed().getTs() != null && !response.getFailed().getTs().isEmpty()) {
                    ts = Ti2TimeConverter.getMillisecondsFromTi2TimeSeconds(response.getFailed().getTs());
                }
            } else if (response.getSuccess() != null) {
                jobResponse.setResultState(IzarTourJobResponse.ResultState.PASS);
                if (response.getSuccess().getTs() != null && !response.getSuccess().getTs().isEmpty()) {
                    ts = Ti2TimeConverter.getMillisecondsFromTi2TimeSeconds(response.getSuccess().getTs());
                }
            } else {
                jobResponse.setResultState(IzarTourJobResponse.ResultState.SKIPPED);
            }
            if (ts != null) {
                jobResponse.setExecutionTimePoint(ts);
            }
            job.setResponse(jobResponse);
        }

        // then return
        return job;
    }

    /**
     * Copies the location fields one to one. Only the GPS position, the timestamp and the
     * additional fields need extra handling.
     */
    private IzarTourLocation convertLocation(DmLocation location) {
        IzarTourLocation tourLocation = new IzarTourLocation();
        tourLocation.setAdditionalInfo(location.getAdditionalInfo());
        tourLocation.setAreaNumber(location.getAreaNumber());
        tourLocation.setBuildingNumber(location.getBuildingNumber());
        tourLocation.setCity(location.getCity());
        tourLocation.setCountry(location.getCountry());

        // Without a GPS position, elevation, latitude and longitude are not set and keep their
        // defaults.
        DmPositionWgs84 gpsPosition = location.getGpsPosition();
        if (gpsPosition != null) {
            tourLocation.setElevation(gpsPosition.getElevation());
            tourLocation.setLatitude(gpsPosition.getLatitude());
            tourLocation.setLongitude(gpsPosition.getLongitude());
        }
        tourLocation.setFloor(location.getFloor());
        tourLocation.setPicture(location.getPicture());
        tourLocation.setPitName(location.getPitName());
        tourLocation.setPitNumber(location.getPitNumber());
        tourLocation.setRoom(location.getRoom());
        tourLocation.setStorageId(String.valueOf(location.getStorageId()));
        tourLocation.setStreet(location.getStreet());
        tourLocation.setStreetNum(location.getStreetNum());
        tourLocation.setStreetNumAddon(location.getStreetNumAddon());

        // A missing or empty location timestamp is stored as 0, not left unset.
        // StringUtils.isNotEmpty treats null and "" alike.
        long ts = 0;
        if (StringUtils.isNotEmpty(location.getTs())) {
            ts = Ti2TimeConverter.getMillisecondsFromTi2TimeSeconds(location.getTs());
        }
        tourLocation.setTimestamp(ts);
        tourLocation.setZipCode(location.getZipCode());

        // now additional field
        DmAdditionalFields addFields = location.getAdditionalFields();
        if (addFields != null) {
            // The digicode is read into its own field. All additional fields, including the
            // digicode entry, are also copied into the additional data.
            tourLocation.setDigiCode(AdditionalFieldsUtils.getAdditionalField("digicode", addFields));
            for (DmAdditionalField field : addFields.getFields()) {
                tourLocation.addAdditionalData(field.getKey(), field.getValue());
            }
        }

        return tourLocation;
    }

    private IzarTourContact convertContact(DmContact contact) {
        IzarTourContact tourContact = new IzarTourContact();
        tourContact.setStorageId(String.valueOf(contact.getStorageId()));
        // The contact type is matched by constant name after upper-casing with Locale.ENGLISH, so
        // the result does not depend on the default locale. A name with no matching
        // IzarTourContact.Type constant makes valueOf throw an IllegalArgumentException.
        tourContact.setType(IzarTourContact.Type.valueOf(contact.getType().name().toUpperCase(Locale.ENGLISH)));

        // As with locations, a missing or empty contact timestamp becomes 0.
        Long ts = 0L;
        if (contact.getTs() != null && !contact.getTs().isEmpty()) {
            ts = Ti2TimeConverter.getMillisecondsFromTi2TimeSeconds(contact.getTs());
        }
        tourContact.setTimestamp(ts);
        tourContact.setCustomerNumber(contact.getCustomerNumber());
        tourContact.setTitle(contact.getTitle());
        tourContact.setFirstname(contact.getFirstname());
        tourContact.setMiddleName(contact.getMiddlename());
        tourContact.setLastname(contact.getLastname());
        tourContact.setStreet(contact.getStreet());
        tourContact.setStreetNum(contact.getStreetNum());
        tourContact.setStreetNumAddon(contact.getStreetNumAddon());
        tourContact.setRoom(contact.getRoom());
        tourContact.setFloor(contact.getFloor());
        tourContact.setZipCode(contact.getZipCode());
        tourContact.setCity(contact.getCity());
        tourContact.setCountry(contact.getCountry());
        tourContact.setPhone(contact.getPhone());
        tourContact.setMobilePhone(contact.getMobilephone());
        tourContact.setFax(contact.getFax());
        tourContact.setEmail(contact.getEmail());
        tourContact.setAdditionalInfo(contact.getAdditionalInfo());
        return tourContact;
    }

    /**
     * Builds one of three results: a failed replacement, a successful one with both devices, or an
     * INVALID_DATA failure. Each of them carries the replacement time.
     */
    private IzarExchangeData handleExchangeData(DmExchangeData ed, String sourceId) {
        // The replacement time is converted before branching, so every outcome carries it.
        Long time = Ti2TimeConverter.getMillisecondsFromTi2TimeSeconds(ed.getReplaceTS());

        IzarExchangeData exchangeData;

        // A reported failure wins even if both devices are also present.
        if (ed.getReplacementFailure() != null) {
            DmReplacementFailedReason reason = ed.getReplacementFailure().getReason();
            String message = ed.getReplacementFailure().getFurtherDescription();
            // A failure with no reason is reported as OTHER.
            if (reason == null) {
                reason = DmReplacementFailedReason.OTHER;
            }

            // The reason is mapped by constant name. A DmReplacementFailedReason with no
            // same-named IzarExchangeData constant makes valueOf throw an
            // IllegalArgumentException.
            exchangeData = new IzarExchangeData(time, IzarExchangeData.ReplacementFailedReason.valueOf(reason.name()), message);
        } else if (ed.getUnmountedDevice() != null && ed.getMountedDevice() != null) {

            // Each device's meter data goes through MeterDataService, and the result may be null.
            // The storage id is turned into text just like the device storage ids.
            IzarMeterData uData = MeterDataService.INSTANCE.handleMeteringData(V2R3Wrappers.of(ed.getUnmountedDevice().getMd(), sourceId));
            IzarExchangeData.ExchangeInfo unmountedInfo = new IzarExchangeData.ExchangeInfo(String.valueOf(ed.getUnmountedDevice().getStorageId()), ed.getUnmountedDevice().getDeviceId(), ed.getUnmountedDevice().getSerialNo(), uData);

            IzarMeterData mData = MeterDataService.INSTANCE.handleMeteringData(V2R3Wrappers.of(ed.getMountedDevice().getMd(), sourceId));
            IzarExchangeData.ExchangeInfo mountedInfo = new IzarExchangeData.ExchangeInfo(String.valueOf(ed.getMountedDevice().getStorageId()), ed.getMountedDevice().getDeviceId(), ed.getMountedDevice().getSerialNo(), mData);

            exchangeData = new IzarExchangeData(time, unmountedInfo, mountedInfo);
        } else {
            // Having only one of the two devices, or neither, is treated as invalid data instead
            // of a partial exchange.
            exchangeData = new IzarExchangeData(time, IzarExchangeData.ReplacementFailedReason.INVALID_DATA, "Missing device in data.");
        }
        return exchangeData;
    }
}
