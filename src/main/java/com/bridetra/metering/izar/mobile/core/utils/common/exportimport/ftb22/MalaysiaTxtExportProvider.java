/*
 * Writes a tour as tab-separated text with one CRLF-terminated row per metering point, and builds
 * and cleans the default per-tour export location. Each row is filled in this order: the SPDE
 * number or meter number, then the first non-empty customer number, then the timestamp, reading
 * and unit from the newest stored value. The export in this class reads only the output stream and
 * the tour. autoSaveExport checks a license feature and then resolves the export path through
 * getDefaultExportDir, as clean does, before writing through the provider configured for this
 * format.
 */
package com.bridetra.metering.izar.mobile.core.utils.common.exportimport.ftb22;

import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.mobile.core.bean.common.importexport.EnumExpProviderFormat;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.PathManager;
import com.bridetra.metering.izar.mobile.core.bean.services.IFileUtils;
import com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.IDataExportProvider;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.ContactElt;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.Contacts;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterMeasures;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterValueElt;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.core.utils.common.exportimport.ExportProvider;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.AbstractMeasurementData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementQuantity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticStrImpl;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;

import izar.apache.commons.lang3.StringUtils;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.measure.Quantity;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tec.uom.se.unit.Units;

/**
 * supports tab separated values with fields in this sequence: date (yyyyMMdd), time (HHmmss), customer number,
 * SPDE ID or meter number, meter reading, unit (ft3/ m3)
 */

public class MalaysiaTxtExportProvider extends ExportProvider {
    /**
     * Unit label written in column 5 for a quantity whose unit equals AdvUnits.CUBIC_FEET.
     */
    public static final String CUBICFEETSV1 = "ft3";
    /**
     * Unit label written in column 5 for a quantity in Units.CUBIC_METRE.
     */
    public static final String CUBICMETREV1 = "m3";
    private static final Logger LOG = LoggerFactory.getLogger(MalaysiaTxtExportProvider.class.getName());
    public static final MalaysiaTxtExportProvider INSTANCE = new MalaysiaTxtExportProvider();
    /**
     * Pattern for the timestamp in the file name; getDefaultExportDir strips the colon and space,
     * leaving four year digits followed by hour and minute.
     */
    private static final SimpleDateFormat fileFormat = new SimpleDateFormat("yyyy HH:mm");
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HHmmss");

    /**
     * Returns the number of metering points, and so the number of rows written. All other
     * parameters besides the stream and the tour are ignored.
     */
    @Override
    public int exportMeterData(
            OutputStream outputStream,
            Tour selectedTour,
            Map<Long, List<MeteringPointAction>> selectedActionMpMap,
            String deviceId,
            String meterType,
            boolean doEncryption,
            byte[] cipherKey,
            long expUid,
            Map<String, Object> params,
            EnumTi2Schema version) throws IOException {

        int noOfExportedFiles = 0;
        LOG.debug("export tour to Malysia txt file format");

        for (MeteringPoint mPoint : selectedTour.getMeteringPoint()) {
            noOfExportedFiles++;

            // Column slots: 0 date, 1 time, 2 customer number, 3 SPDE or meter number, 4 reading,
            // 5 unit. A slot that is never set stays null and is written as an empty field.
            String[] recordSet = new String[6];
            // The SPDE number takes priority; the meter number is used only when SPDE is null, and
            // an empty string when both are null.
            if (null == mPoint.getSpdeNumber()) {
                recordSet[3] = (null == mPoint.getMeterNumber()) ? "" : mPoint.getMeterNumber();
            } else {
                recordSet[3] = mPoint.getSpdeNumber();
            }

            Contacts contacts = mPoint.getContacts();
            List<ContactElt> contactList = contacts.getElements();
            // Only the first contact with a non-empty customer number is used; later contacts are
            // not inspected.
            for (ContactElt ce : contactList) {
                if (StringUtils.isNotEmpty(ce.get(ContactElt.FieldEltValue.CUSTOMER_NUMBER))) {
                    recordSet[2] = ce.get(ContactElt.FieldEltValue.CUSTOMER_NUMBER);
                    break;
                }

            }


            List<MeterValueElt> listLast = mPoint.getValues().getListLast();
            if (listLast != null && !listLast.isEmpty()) {
                // Only the first element of the last-values list supplies date, time, reading and
                // unit.
                MeterValueElt elt = listLast.get(0);

                for (String mvKey : elt.getValues().keySet()) {
                    // Keys are kept only if they end in "000" or start with "X". When several keys
                    // match, each later one in map iteration order overwrites the fields set by an
                    // earlier one.
                    if (!mvKey.endsWith("000") && !mvKey.startsWith("X")) {
                        continue;
                    }

                    MeterMeasures value = elt.getValues().get(mvKey);
                    Measurement<SemanticStrImpl> current = value.getMeasurementsCurrent();

                    if (null != current) {
                        // The element's reading timestamp is the fallback; the measurement's own
                        // time point wins when present.
                        long tp = elt.getReadingTs();
                        if (null != current.getTimePoint()) {
                            tp = current.getTimePoint().getTimeInMillis();
                        }

                        Date date = new Date(tp);
                        recordSet[0] = dateFormat.format(date);
                        recordSet[1] = timeFormat.format(date);

                        // Tries "VOLUME" first and then "volume"; if neither yields a
                        // MeasurementQuantity (a null lookup included), columns 4 and 5 stay
                        // empty.
                        AbstractMeasurementData<SemanticStrImpl> measure = current.getMeasurement("VOLUME");
                        if (null == measure) {
                            measure = current.getMeasurement("volume");
                        }

                        if (measure instanceof MeasurementQuantity) {
                            Quantity<?> quantity = ((MeasurementQuantity) measure).getValue();

                            // "%f" gives six decimal places in the default locale, e.g. 12.5
                            // becomes "12.500000".
                            recordSet[4] = String.format("%f", quantity.getValue().doubleValue());

                            if (Units.CUBIC_METRE.equals(quantity.getUnit())) {
                                recordSet[5] = CUBICMETREV1;
                            } else if (AdvUnits.CUBIC_FEET.equals(quantity.getUnit())) {
                                recordSet[5] = CUBICFEETSV1;
                            } else {
                                // Any other unit falls back to the unit's own string form.
                                recordSet[5] = quantity.getUnit().toString();
                            }

                        }

                    }
                }
            }
            // A tab is written before every field except the first, so each row always has six
            // columns, even when some are empty.
            for (int i = 0; i < recordSet.length; i++) {
                if (i != 0) {
                    outputStream.write("\t".getBytes(StandardCharsets.UTF_8));
                }
                if (StringUtils.isBlank(recordSet[i])) {
                    outputStream.write("".getBytes(StandardCharsets.UTF_8));
                } else {
                    outputStream.write(recordSet[i].getBytes(StandardCharsets.UTF_8));
                }
            }

            outputStream.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        LOG.debug("export tour to Malysia txt file format finished");
        return noOfExportedFiles;
    }

    @Override
    public String getPreferedFileExtension(boolean withEncryption, boolean withInternalDataCompression) {
        return ".txt";
    }

    @Override
    public EnumExpProviderFormat getExpProviderFormat() {
        return EnumExpProviderFormat.MALAYSIA_TXT;
    }


    /**
     * Get the path of the default export
     */
    public static String getDefaultExportDir(Tour selectedTour) {
        // Used when the tour is null or its name is blank.
        String tourName = "undefined";

        if (selectedTour != null && !StringUtils.isBlank(selectedTour.getTourName())) {
            tourName = selectedTour.getTourName();
        }
        // The current time makes the file name change with each minute, while the folder depends
        // only on the tour name.
        Date date = new Date(System.currentTimeMillis());
        String filename = MalaysiaTxtExportProvider.fileFormat.format(date);
        filename = filename.replace(":", "");
        filename = filename.replace(" ", "");

        // Path separators become underscores, and colons and spaces are removed, so the name stays
        // a single path segment; e.g. "North/Zone 1" becomes "North_Zone1".
        tourName = tourName.replace("/", "_");
        tourName = tourName.replace("\\", "_");
        tourName = tourName.replace(":", "");
        tourName = tourName.replace(" ", "");
        // A name made only of dots, such as "..", becomes "__", so it cannot refer to the current
        // or parent directory.
        if (tourName.matches("\\.+")) {
            tourName = tourName.replace(".", "_");
        }

        return File.separator + "Export" + File.separator + tourName + File.separator + filename + ".txt";
    }

    /**
     * Recomputes the same path as getDefaultExportDir and deletes the tour's export folder
     * together with its files. Each failed deletion is logged and the loop goes on.
     */
    public static void clean(final Tour selectedTour) {
        String exportPath = PathManager.INSTANCE.getRootPath().getAbsolutePath() + getDefaultExportDir(selectedTour);
        File fileExpProvider = new File(exportPath);
        if (fileExpProvider.getParentFile().exists()) {
            File[] contentFiles = fileExpProvider.getParentFile().listFiles();
            // Files.delete removes only files and empty directories, so a non-empty subfolder is
            // logged as a failure and is left in place.
            for (int i = 0; i < contentFiles.length; i++) {
                try {
                    Files.delete(Paths.get(contentFiles[i].getAbsolutePath()));
                } catch (IOException e) {
                    LOG.error(String.format("could not delete file: %s", contentFiles[i].getAbsolutePath()), e);
                }
            }
            try {
                // Removing the folder itself succeeds only if every entry above was deleted.
                Files.delete(Paths.get(fileExpProvider.getParentFile().getAbsolutePath()));
            } catch (IOException e) {
                LOG.error(String.format("could not delete file: %s", fileExpProvider.getParentFile().getAbsolutePath()), e);
            }
        }
    }

    /**
     * Automatic saving of export PWS txt file
     */
    @SneakyThrows
    public void autoSaveExport(final Tour selectedTour) {
        final ILicenseHelperService licenseHelperService = ServicesImpl.INSTANCE.getLicenseHelperService();
        // Without the license service or the PWS export feature, nothing is written.
        if (null == licenseHelperService || !licenseHelperService.isFeatureEnabled(Feature.MOBILE_EXPORT_PWS)) {
            return;
        }

        final ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
        // The provider is looked up from settings for MALAYSIA_TXT rather than taken as this
        // instance.
        final IDataExportProvider dataExportProvider = configService.getDataExportProvider(EnumExpProviderFormat.MALAYSIA_TXT);
        String filePath = PathManager.INSTANCE.getRootPath().getAbsolutePath() + File.separator
                + MalaysiaTxtExportProvider.getDefaultExportDir(selectedTour);
        final File file = new File(filePath);
        final IFileUtils fileUtils = ServicesImpl.INSTANCE.getFileUtils();
        fileUtils.requestFilePermissions(file);
        fileUtils.createFile(file);
        // Try-with-resources closes the stream even if the export throws; an IOException is only
        // logged.
        try (final OutputStream outputStream = fileUtils.getOutputStream(file, null)) {
            dataExportProvider.exportMeterData(outputStream, selectedTour, null, null, null, false, null, 0, null, null);
        } catch (IOException e) {
            LOG.error("error during creating export csv-txt file", e);
        }
    }


}
