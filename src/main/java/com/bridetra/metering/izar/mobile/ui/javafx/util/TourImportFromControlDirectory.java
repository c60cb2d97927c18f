/*
 * Imports tour files from the "Control" folder under the application root on a background thread
 * and reports the tours that were imported. The scan uses the import connector registered under
 * FILE_IMPORT_INTERFACE, skips files that already belong to a known tour or that end in a UUID,
 * and imports the rest, passing this singleton as the saver. Files whose tours import OK are
 * deleted unless the tour's transport is INTERFACE. save creates a tour only when its name is new.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.util;

import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.PathManager;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.ThreadUtils;
import com.bridetra.metering.izar.mobile.core.bean.services.ITourService;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.IDataImportConnector;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumTourTransport;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IFileImportFromControlCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javafx.beans.property.BooleanProperty;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

public class TourImportFromControlDirectory implements IDataImportConnector.ITourImportSaver {

    private static final String FILE_IMPORT_INTERFACE = "IZAR@INTERFACE";

    private static final String IMPORT_DIRECTORY = "Control";

    private static final String TARGET_FILE = "targetFile"; //$NON-NLS-1$

    private static final Logger LOG = LoggerFactory.getLogger(TourImportFromControlDirectory.class);

    public static final TourImportFromControlDirectory INSTANCE = new TourImportFromControlDirectory();

    private TourImportFromControlDirectory() {
        // private constructor, singleton
    }

    /**
     * check if new files needs to be imported
     * 
     * @param callback
     *            a callback to use for post processing and visual updates
     * @param progress
     *            flag to indicate that an import is running
     */
    public void checkIzarControlFolderForNewTours(final IFileImportFromControlCallback callback, final BooleanProperty progress) {
        
        // All work happens inside this runnable on a new thread named "importToursFromControl", so
        // the caller returns at once.
        final Runnable runnable = () -> {
            final List<Tour> tours = new ArrayList<>();
            IDataImportConnector fileImport = null;
            final Collection<IDataImportConnector> impConnectorsList = ServicesImpl.INSTANCE.getTourService().listTdpImportService();
    
            // The first connector with a matching name is used.
            for (final IDataImportConnector connector : impConnectorsList) {                                                               
                if (FILE_IMPORT_INTERFACE.equals(connector.getName())) {
                    fileImport = connector;
                    break;
                }
            }
    
            // Without that connector, progress is never set and the callback receives an empty
            // list.
            if (fileImport != null) {
                progress.set(true);
                File[] listFiles = null;
                final File controlDir = new File(PathManager.INSTANCE.getRootPath(), IMPORT_DIRECTORY);
                // A missing folder, or listFiles returning null, skips the scan while still
                // clearing progress and calling back.
                if (controlDir.exists()) {
                    listFiles = controlDir.listFiles();
                }

                if (listFiles != null) {
                    String[] itemsArray = null;
                    final Set<String> existingTours = new HashSet<>();
    
                    try {
                        final List<Tour> allTours = ServicesImpl.INSTANCE.getTourService().getAllTours(false, false);
                        for (final Tour tour : allTours) {
                            existingTours.add(tour.getTourName().toUpperCase(Locale.ENGLISH));
                        }
                    } catch (final PersistencyException e1) {
                        LOG.error("Cannot load tours.", e1);
                    }

                    itemsArray = new String[existingTours.size()];
                    itemsArray = existingTours.toArray(itemsArray);

                    for (final File file : listFiles) {
                        final String fileName = file.getAbsolutePath();
                        // A file is skipped when its upper-cased absolute path contains any
                        // existing tour name, upper-cased, as a substring. An empty name array
                        // matches nothing.
                        if (!StringUtils.containsAny(fileName.toUpperCase(Locale.ENGLISH), itemsArray)) {
                            if (StringUtils.contains(fileName, "Control_")) {
                                final String[] split = StringUtils.split(fileName, '_');
                                // Example:
                                // ".../Control_x_0f8fad5b-d9cb-469f-a165-70867728950e.xml" splits
                                // on '_'. Its last part, cut at the first '.', matches the
                                // lowercase UUID pattern, so the file is skipped; uppercase hex
                                // would not match.
                                final String uuid = split[split.length - 1].split("\\.")[0];
                                if (uuid.matches("[0-9a-f]{8}-[0-9a-f]{4}-[1-5][0-9a-f]{3}-[89ab][0-9a-f]{3}-[0-9a-f]{12}")) {
                                    progress.set(false);
                                    continue;
                                }
                            }

                            try {
                                final Map<String, Object> params = new HashMap<>();
                                params.put(TARGET_FILE, fileName);

                                // This instance is passed as the saver argument; its save method
                                // below creates the tours in the tour service.
                                List<IDataImportConnector.TourImpStatus> importAsTdp = fileImport.importAsTdp(params, TourImportFromControlDirectory.this);
                                for (final IDataImportConnector.TourImpStatus importStatus : importAsTdp) {
                                    final IDataImportConnector.EnumImpStatus importStatusOfTour = importStatus.getErrorMessage();
                                    final Tour tour = importStatus.getTour();
        
                                    if (importStatusOfTour == IDataImportConnector.EnumImpStatus.OK) {
                                        tours.add(tour);
                                        // Deletion is tried once for each OK tour that is not
                                        // INTERFACE transport. A failed delete is only logged, so
                                        // the file remains and is seen on the next scan.
                                        if (!EnumTourTransport.INTERFACE.name().equals(tour.getTransport())) {
                                            if (!file.delete()) {                                                
                                                LOG.error("Could not delete file {} from control ", fileName);
                                            }
                                        }
                                    } else {
                                        LOG.warn("Could not import tour with name {} and status {}", tour.getTourName(), importStatusOfTour);
                                    }
                                }
                            } catch (final Exception e) {
                                // Any failure on one file is logged and the loop moves on to the
                                // next file.
                                LOG.debug("Cannot import tour.", e);
                            } finally {
                                progress.set(false);
                            }
                        }
                    }
                }
                progress.set(false);
            }
            // Runs on the worker thread, with only the tours that reported OK, possibly none.
            callback.importedTours(tours);
        };
        
        ThreadUtils.INSTANCE.createThread(runnable,"importToursFromControl").start();
    }

    /**
     * A name that already exists gives ERR_DUPLICATE without saving. New tours are marked favorite
     * before they are created, and any exception gives ERR_DB.
     */
    @Override
    public IDataImportConnector.EnumImpStatus save(final Tour tour) {
        IDataImportConnector.EnumImpStatus result;

        try {
            final ITourService tourService = ServicesImpl.INSTANCE.getTourService();
            final String tourName = tour.getTourName();
            final boolean existTour = tourService.existTourName(tourName);

            if (existTour) {
                result = IDataImportConnector.EnumImpStatus.ERR_DUPLICATE;
            } else {
                tour.setFavorite(true);
                tourService.createTour(tour);
                result = IDataImportConnector.EnumImpStatus.OK;
            }
        } catch (final Exception ex) {
            result = IDataImportConnector.EnumImpStatus.ERR_DB;
            LOG.debug("Cannot save tour.", ex);
        }
        return result;

    }
}
