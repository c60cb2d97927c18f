/*
 * Stores and queries tours, metering points and their device actions in the database, and starts
 * and stops tour readings by handing them to the shared ReadDataService. Most data methods take a
 * connection from DatabaseManager, call one or more DAOs on it, commit and close it, and wrap an
 * SQLException in a PersistencyException. Lookups for tours that are currently running return the
 * live in-memory tour from ReadDataService rather than the stored row. The single instance
 * registers itself as a listener of the reading services and passes their events on to the
 * listeners set on it. Registered import and export connectors are kept in sets and combined with
 * built-in file, FTP and interface connectors when they are listed.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.tour;

import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmBatteryStatusResponse;
import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.mobile.core.bean.common.communication.IErrorApplicationLayerHandler;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.EnumPersistencyErr;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.NotAllowedOnRunningTourException;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.common.logger.ActivityLogger;
import com.bridetra.metering.izar.mobile.core.bean.common.login.Login;
import com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService;
import com.bridetra.metering.izar.mobile.core.bean.services.IMetaDataAttachmentStorageService;
import com.bridetra.metering.izar.mobile.core.bean.services.IOpticalReadoutNotifier;
import com.bridetra.metering.izar.mobile.core.bean.services.ITourService;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.EnumTwoWayTaskStatus;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.IDataExportConnector;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.IDataImportConnector;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.TourImportException;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.CommunicationParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.FTPParameters;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.ReplacementParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumConfigPart;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumActionSource;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumMetaDataAttachmentType;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumTourTransport;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumTourType;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPointUtil;
import com.bridetra.metering.izar.mobile.core.bean.tour.TaskUidToJobEnumMeteringPointActionMapping;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumMeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterPasswordElt;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterPasswords;
import com.bridetra.metering.izar.mobile.core.bean.tour.stat.ReceptionStat;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.core.persistence.common.dbconn.DatabaseManager;
import com.bridetra.metering.izar.mobile.core.persistence.tour.MeteringPointActionDao;
import com.bridetra.metering.izar.mobile.core.persistence.tour.MeteringPointDao;
import com.bridetra.metering.izar.mobile.core.persistence.tour.TourDao;
import com.bridetra.metering.izar.mobile.core.persistence.tour.TourGpxDao;
import com.bridetra.metering.izar.mobile.core.services.common.bidi.TwoWayMdcHandler;
import com.bridetra.metering.izar.mobile.core.services.common.bidi.TwoWayRdcMotionHandler;
import com.bridetra.metering.izar.mobile.core.services.common.bidi.TwoWayService;
import com.bridetra.metering.izar.mobile.core.services.impl.settings.SettingsServiceImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.tour.internal.PersistenceServiceHelper;
import com.bridetra.metering.izar.mobile.core.services.impl.tour.read.ReadDataServiceHelper;
import com.bridetra.metering.izar.mobile.core.utils.common.exportimport.ftb22.MalaysiaTxtExportProvider;
import com.bridetra.metering.izar.mobile.core.utils.common.exportimport.hytertiary.HyTertiaryImportProvider;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITask;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITwoWayProtocolSpecifica;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITwoWaySecurityContext;
import com.bridetra.metering.izar.module.common.api.v1r0.common.EnumDeviceCategory;
import com.bridetra.metering.izar.module.common.api.v1r0.common.Identifiable;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.mbus.MbusSecondaryAddress;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.internal.readout.address.mbus.MbusMeterAddress;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.IzarEui64;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.IzarKeyType;

import izar.apache.commons.dbutils.DbUtils;
import izar.apache.commons.io.output.FileWriterWithEncoding;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.crypto.AEADBadTagException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Implements the tour service and three of its listener interfaces, so events from the reading
 * services come back into this same object.
 */
public final class TourServiceImpl implements
    ITourService,
    ITourService.IRunningTourListener,
    ITourService.ITourExceptionListener,
    ITourService.IBidiNotificationListener {

  /**
   * Logger.
   */
  private static final Logger LOG = LoggerFactory.getLogger(TourServiceImpl.class);
  /**
   * Instance.
   */
  public static final TourServiceImpl INSTANCE = new TourServiceImpl();

  /**
   * listener battery callback.
   */
  private IBatteryStatusCallback batteryListener;

  /**
   * Bidi listener.
   */
  private IBidiNotificationListener bidiNotificationListener;

  /**
   * Exception listener.
   */
  private ITourExceptionListener exceptionListener;

  /**
   * Optical readout service.
   */
  private IOpticalReadoutNotifier opticalReadoutService;

  /**
   * set of all tour listener.
   */
  private final Set<ITourDataModificationListener> tourDataListeners = new HashSet<ITourDataModificationListener>();
  /**
   * set of all readingTourListener.
   */
  private final Set<IRunningTourListener> readingTourListeners = new CopyOnWriteArraySet<IRunningTourListener>();
  /**
   * Set of connectors to mdp.
   */
  private final Set<IDataExportConnector> mdpExportConnectors = new HashSet<IDataExportConnector>();
  /**
   * Set of ImportConnector for tour transport pipeline.
   */
  private final Set<IDataImportConnector> tdpImportConnectors = new HashSet<IDataImportConnector>();
  /**
   * Set of connectors to xpp.
   */
  private final Set<IDataExportConnector> xppExportConnectors = new HashSet<IDataExportConnector>();
  /**
   * The private field for setReceptionStatistics() and getReceptionStatistics().
   */
  private ReceptionStat receptionStatistics;
  /**
   * The private field for setSynchroneCall(). If synchroneCall is true, the calling thread waits via
   * join until the start or stop thread has finished.
   */
  private boolean synchroneCall = false;

  /**
   * permit to allow import or export of tour.
   */
  private final boolean allowFileImpExp = true;

  /**
   * Constructor.
   */
  private TourServiceImpl() {
    // The constructor runs while INSTANCE is being initialised, so this singleton is registered as
    // the reading helper's listener and as ReadDataService's exception and bidi listener once the
    // class loads. Their callbacks reach the on... methods below, which pass them on to outside
    // listeners.
    ReadDataServiceHelper.INSTANCE.setListener(this);
    ReadDataService.INSTANCE.setExceptionListener(this);
    ReadDataService.INSTANCE.setBidiListener(this);
  }

  @Override
  public void setExceptionListener(ITourExceptionListener listener) {
    // Only one exception listener is kept. A new call replaces the previous one, and null stops
    // onNewException from passing exceptions on.
    this.exceptionListener = listener;
  }
  
  @Override
  public void setBatteryListener(IBatteryStatusCallback callback) {
    // Only one battery callback is kept and each call replaces it. While it is null,
    // onNewBatteryStatus drops incoming statuses.
    this.batteryListener = callback;

  }
  
  /**
   * @return the listener
   */
  protected IBatteryStatusCallback getBatteryListener() {
    // Gives subclasses and same-package code the callback that onNewBatteryStatus uses.
    return this.batteryListener;
  }

  /**
   * Used to control if starting and stopping tours waits for the worker thread.
   * 
   * @param synchroneCall
   *          if the method should block in start or stop tours.
   */
  public void setSynchroneCall(boolean synchroneCall) {
    // Affects only startTour and stopTour. When true, they join their worker thread, so they
    // return only after ReadDataService.start or stop has finished. stopAllTour runs synchronously
    // whatever this flag is.
    this.synchroneCall = synchroneCall;
  }

  /**
   * @return the receptionStatistics
   */
  public ReceptionStat getReceptionStatistics() {
    return receptionStatistics;
  }

  /**
   * @param receptionStatistics
   *          the receptionStatistics to set
   */
  public void setReceptionStatistics(ReceptionStat receptionStatistics) {
    this.receptionStatistics = receptionStatistics;
  }

  /**
   * @return check if the import and export of tour is allowed.
   */
  public boolean isAllowFileImpExp() {
    // allowFileImpExp is a final field set to true, so this always returns true and both listing
    // methods always add the file connectors.
    return allowFileImpExp;
  }

  @Override
  public void addTourDataModificationListener(ITourDataModificationListener listener) {
    // Null listeners are ignored. The backing HashSet holds each listener once, so adding the same
    // one twice still gives a single notification.
    if (listener != null) {
      tourDataListeners.add(listener);
    }
  }

  @Override
  public void addTourReadingListener(IRunningTourListener listener) {
    // The copy-on-write set lets onNewMeteringPoint iterate while listeners are added or removed
    // on another thread, because each iteration sees a snapshot.
    readingTourListeners.add(listener);
  }

  @Override
  public void clearTourData(long tourId) throws PersistencyException, NotAllowedOnRunningTourException {
    // A tour that ReadDataService is reading cannot be cleared, because the running in-memory copy
    // would be out of step with the cleared rows.
    if (ReadDataService.INSTANCE.isRunningTour(tourId)) {
      throw new NotAllowedOnRunningTourException();
    }
    Connection conn = null;
    try {
      conn = DatabaseManager.INSTANCE.getConnection();
      // Three steps run on one connection and are committed together at the end: tour data is
      // cleared, actions whose source is not EXTERNAL are deleted, and the remaining actions of
      // the tour are cleared.
      TourDao.INSTANCE.clearTourData(conn, tourId);
      MeteringPointActionDao.INSTANCE.deleteByMeterIdAndSourceIsNot(conn, tourId,
          EnumActionSource.EXTERNAL.name());
      MeteringPointActionDao.INSTANCE.clearByTourId(conn, tourId);
      DbUtils.commitAndCloseQuietly(conn);
      // Listeners hear about the clear only after the commit. If an SQLException occurs, the
      // method throws and they are not told.
      notifyTourClear(tourId);
    } catch (SQLException ex) {
      throw new PersistencyException(ex, EnumPersistencyErr.DB_NOT_INITIALIZE);
    } finally {
      // Closes the connection on the exception path. On the normal path it was already closed by
      // commitAndCloseQuietly.
      DbUtils.closeQuietly(conn);
    }

    // This cleanup runs only when the database part succeeded, since a PersistencyException leaves
    // the method first. The GPX track attachment is keyed by the tour id written as a decimal
    // string.
    final IMetaDataAttachmentStorageService metaDataAttachmentStorageService = ServicesImpl.INSTANCE
        .getMetaDataAttachmentStorageService();
    if (metaDataAttachmentStorageService != null) {
      metaDataAttachmentStorageService.deleteAttachment(Long.toString(tourId),
          EnumMetaDataAttachmentType.GPS_TRACK_GPX);
    }
  }

  @Override
  public void convertToGuidedTour(Tour tour) throws PersistencyException, NotAllowedOnRunningTourException {
    // Same running-tour guard as clearTourData. The type is not changed while ReadDataService
    // holds the tour.
    if (ReadDataService.INSTANCE.isRunningTour(tour.getId())) {
      throw new NotAllowedOnRunningTourException();
    }
    // The type is changed on the caller's object. saveTour then stores it and notifies the tour
    // data listeners.
    tour.setTourType(EnumTourType.GUIDED);
    saveTour(tour);
  }

  @Override
  public void createTour(Tour tour) throws PersistencyException {
    Connection conn = null;
    try {
      conn = DatabaseManager.INSTANCE.getConnection();
      // Every tour created through this method is stored as a favorite.
      tour.setFavorite(true);
      TourDao.INSTANCE.save(conn, tour, false, true);
      // The save is committed before the statistics are read, so readTourStats works on the
      // committed rows.
      conn.commit();

      TourDao.INSTANCE.readTourStats(conn, tour);
      DbUtils.commitAndCloseQuietly(conn);
      // Listeners receive the tour after its statistics have been filled in.
      notifyNewTourData(tour);
    } catch (SQLException ex) {
      throw new PersistencyException(ex, EnumPersistencyErr.DB_NOT_INITIALIZE);
    } finally {
      DbUtils.closeQuietly(conn);
    }
  }

  @Override
  public void deleteMeteringPoint(long meteringId) throws PersistencyException {
    Connection conn = null;
    try {
      conn = DatabaseManager.INSTANCE.getConnection();
      // The point is deleted before its device actions on the same connection, and both steps are
      // committed together.
      MeteringPointDao.INSTANCE.delete(conn, meteringId);
      MeteringPointActionDao.INSTANCE.deleteByMeterId(conn, meteringId);
      DbUtils.commitAndCloseQuietly(conn);
    } catch (SQLException ex) {
      throw new PersistencyException(ex, EnumPersistencyErr.DB_NOT_INITIALIZE);
    } finally {
      DbUtils.closeQuietly(conn);
    }
  }

  @Override
  public void deleteMeteringPointByReadingTour(long meterId) throws PersistencyException {
    Connection conn = null;
    try {
      conn = DatabaseManager.INSTANCE.getConnection();
      // Unlike deleteMeteringPoint, this removes no device actions.
      MeteringPointDao.INSTANCE.deleteByReadingTour(conn, meterId);
      DbUtils.commitAndCloseQuietly(conn);
    } catch (SQLException ex) {
      throw new PersistencyException(ex, EnumPersistencyErr.DB_NOT_INITIALIZE);
    } finally {
      DbUtils.closeQuietly(conn);
    }
  }

  @Override
  public void deleteMeteringPoints(List<Long> meteringIds) throws PersistencyException {
    Connection conn = null;
    try {
      conn = DatabaseManager.INSTANCE.getConnection();
      // Bulk form of deleteMeteringPoint. The same id list is passed to both DAOs, so points and
      // their actions are removed in one commit.
      MeteringPointDao.INSTANCE.deleteMeteringPoints(conn, meteringIds);
      MeteringPointActionDao.INSTANCE.deleteByMeterId(conn, meteringIds);
      DbUtils.commitAndCloseQuietly(conn);
    } catch (SQLException ex) {
      throw new PersistencyException(ex, EnumPersistencyErr.DB_NOT_INITIALIZE);
    } finally {
      DbUtils.closeQuietly(conn);
    }
  }

  /**
   * Prefix of the dashboard config keys per tour. A tour named "North" has the key "Tour_North".
   */
  private static final String TOUR_KEY_PREFIX = "Tour_";

  @Override
  public void deleteTour(long id) throws PersistencyException, NotAllowedOnRunningTourException {
    final long tourId = id;
    // Same running-tour guard as clearTourData, checked before anything is touched.
    if (ReadDataService.INSTANCE.isRunningTour(tourId)) {
      throw new NotAllowedOnRunningTourException();
    }
    // Listeners are notified before any row is removed. They are told even if the database
    // deletion then fails with a PersistencyException.
    notifyTourDelete(tourId);
    Connection conn = null;
    final List<String> uuidsToDelete = new ArrayList<String>();
    Tour tour = null;
    try {
      conn = DatabaseManager.INSTANCE.getConnection();

      // The tour is loaded with its metering points before the delete. Its points, actions, name
      // and transport stay available for the attachment, GPX, dashboard and Tours.txt cleanup,
      // which runs after the rows are gone.
      tour = TourDao.INSTANCE.findByPrimaryKey(conn, tourId, true, false);

      TourDao.INSTANCE.delete(conn, tourId);
      MeteringPointActionDao.INSTANCE.deleteByTourId(conn, tourId);
      // The GPX uuids are collected before their rows are deleted. The files named by them are
      // removed only after the commit.
      uuidsToDelete.addAll(TourGpxDao.INSTANCE.findAllUuidsToDelete(conn, tourId));
      TourGpxDao.INSTANCE.deleteByTourId(conn, tourId);

      // Attachments are removed per meter device id and per action job uuid of every point in the
      // loaded tour. These calls run before the commit, inside the database try block.
      if (tour != null && ServicesImpl.INSTANCE.getMetaDataAttachmentStorageService() != null) {
        for (MeteringPoint mp : tour.getMeteringPoint()) {
          ServicesImpl.INSTANCE.getMetaDataAttachmentStorageService().deleteAllAttachments(
              mp.getMeterDeviceId());
          for (MeteringPointAction action : mp.getDeviceActions().values()) {
            ServicesImpl.INSTANCE.getMetaDataAttachmentStorageService().deleteAllAttachments(action.getJobUuid());
          }
        }
      }
      DbUtils.commitAndCloseQuietly(conn);
    } catch (SQLException ex) {
      throw new PersistencyException(ex, EnumPersistencyErr.DB_NOT_INITIALIZE);
    } finally {
      DbUtils.closeQuietly(conn);
    }
    // The FTB22 export cleanup runs only when the license service is present and the feature is
    // enabled.
    final ILicenseHelperService licenseHelperService = ServicesImpl.INSTANCE.getLicenseHelperService();
    if (licenseHelperService != null
        && licenseHelperService.isFeatureEnabled(Feature.MOBILE_FTB22)) {
      MalaysiaTxtExportProvider.clean(tour);
    }
    // Each GPX file lives under meta-data in the install directory and is named by its uuid. A
    // failed delete is only logged, and the loop goes on with the next uuid.
    final String installPath = ServicesImpl.INSTANCE.getSettingsService().getInstallPath();
    for (String uuid : uuidsToDelete) {
      final File deleteme = new File(installPath, "meta-data/" + uuid);
      if (!deleteme.delete()) {
        // can't do anything
        TourServiceImpl.LOG.warn("Cannot delete gpx file for tour {} with uuid {}.", tour.getTourName(), uuid);
      }
    }
    // Tour-level attachments are keyed by the tour id string, the same key that clearTourData uses
    // for the GPX attachment.
    if (tour != null) {
      IMetaDataAttachmentStorageService metaDataAttachmentStorageService = ServicesImpl.INSTANCE
          .getMetaDataAttachmentStorageService();
      if (metaDataAttachmentStorageService != null) {
        metaDataAttachmentStorageService.deleteAllAttachments(Long.toString(tourId));
      }
    }
    // The dashboard entry is removed for every deleted tour that was found. The Tours.txt and
    // Control steps after the early return apply only to tours whose transport is INTERFACE.
    if (tour != null) {
      try {
        final Properties config = SettingsServiceImpl.INSTANCE.getConfig(EnumConfigPart.DASHBOARD);
        // Starts empty. It becomes the tour name once reading starts and is replaced by the second
        // column of a matching Tours.txt line. Control files matching either name are removed.
        String oldFileName = "";
        config.remove(TOUR_KEY_PREFIX + tour.getTourName());
        SettingsServiceImpl.INSTANCE.setConfig(EnumConfigPart.DASHBOARD, config);
        if (!StringUtils.equals(EnumTourTransport.INTERFACE.name(), tour.getTransport())) {
          return;
        }
        final File tourFile = new File(installPath + "/Database/Tours" + ".txt");
        ServicesImpl.INSTANCE.getFileUtils().createFile(tourFile);
        final StringBuilder contentBuilder = new StringBuilder();
        try (FileInputStream input = new FileInputStream(tourFile)) {
          // The file is written back as UTF-16LE, which adds no byte order mark, so one is put in
          // front by hand. The loop strips it from the first name it reads back.
          contentBuilder.append('\ufeff');
          final BufferedReader reader = new BufferedReader(new InputStreamReader(input,
              StandardCharsets.UTF_16LE));

          String line = reader.readLine();
          oldFileName = tour.getTourName();
          while (line != null) {
            // Lines hold tab-separated columns: the tour name, then a file name. For tour "North"
            // and the line "north\tN01", the match ignores case and oldFileName becomes "N01".
            // Other lines are copied with CRLF endings.
            final String[] split = StringUtils.split(line, '\t');
            String tourNameFromFile = split[0].trim().replace("\ufeff", "");

            if (!StringUtils.equalsIgnoreCase(tour.getTourName(), tourNameFromFile)) {
              contentBuilder.append(line);
              contentBuilder.append('\r');
              contentBuilder.append('\n');
            } else {
              oldFileName = split[1];
            }
            line = reader.readLine();
          }
          // The whole file is rewritten from the rebuilt content, leaving out the matching lines.
          // A write failure is only logged, and the Control cleanup still runs.
          try (FileWriterWithEncoding writer = new FileWriterWithEncoding(tourFile,
              StandardCharsets.UTF_16LE)) {
            writer.write(contentBuilder.toString());
          } catch (IOException iOException) {
            TourServiceImpl.LOG.error("Could not update the tours.txt file!!!", iOException);
          }

          // Any Control file named either name, ignoring case, with or without extensions, is
          // deleted: tour "A" removes "a.xml" but not "ab.xml". If the directory does not exist,
          // listFiles returns null and the loop fails into the catch below.
          final File controlDir = new File(installPath, "/Control");
          for (File file : controlDir.listFiles()) {
            if (StringUtils.equalsAnyIgnoreCase(file.getName(), tour.getTourName(), oldFileName)
                || StringUtils.startsWithIgnoreCase(file.getName(), tour.getTourName() + ".")
                || StringUtils.startsWithIgnoreCase(file.getName(), oldFileName + ".")) {
              if (!file.delete()) {
                TourServiceImpl.LOG.error("Cannot delete file {}.", file.getAbsolutePath());
              }
            }
          }
        } catch (Exception ex) {
          // Any failure while reading Tours.txt or scanning Control is logged, not thrown. The
          // tour is already gone from the database at this point.
          TourServiceImpl.LOG.error("Cannot read and manipulate tours.txt.", ex);
        }
      } catch (IOException ex) {
        // Covers IOException from reading or writing the dashboard config. The method then returns
        // normally.
        LOG.error(ex.getMessage(), ex);
      }
    }
  }

  @Override
  public boolean existTourName(String tourName) throws PersistencyException {
    Connection conn = null;
    boolean exists;
    try {
      conn = DatabaseManager.INSTANCE.getConnection();
      exists = TourDao.INSTANCE.existTourName(conn, tourName);
      DbUtils.commitAndCloseQuietly(conn);
    } catch (SQLException ex) {
      throw new PersistencyException(ex, EnumPersistencyErr.DB_NOT_INITIALIZE);
    } finally {
      DbUtils.closeQuietly(conn);
    }
    return exists;
  }

  /**
   * Each tour's started flag is overwritten from ReadDataService's set of started ids, so returned
   * lists show the running state at call time rather than a stored value.
   */
  private void fixStartedFlag(List<Tour> tours) {
    final Set<Long> startedTourIds = ReadDataService.INSTANCE.getStartedTourIds();
    for (Tour tour : tours) {
      tour.setStarted(startedTourIds.contains(tour.getId()));
    }
  }

  @Override
  public List<Tour> getAllFavoriteTours(boolean withMeteringPoint, boolean withExChangedMeteringPoints)
      throws PersistencyException {
    Connection conn = null;
    List<Tour> tours;
    try {
      conn = DatabaseManager.INSTANCE.getConnection();
      // The third argument chooses favorites only. getAllTours passes false here, and
      // getAllToursWithStats passes its onlyFavorites flag.
      tours = TourDao.INSTANCE.findAll(conn, withMeteringPoint, true, withExChangedMeteringPoints);
      fixStartedFlag(tours);
    } catch (SQLException ex) {
      throw new PersistencyException(ex, EnumPersistencyErr.DB_NOT_INITIALIZE);
    } finally {
      // Commit and close happen in finally, on both the normal and the exception path.
      DbUtils.commitAndCloseQuietly(conn);
    }
    return tours;
  }

  @Override
  public List<Tour> getAllTours(boolean withMeteringPoint, boolean withExChangedMeteringPoints)
      throws PersistencyException {
    Connection conn = null;
    List<Tour> tours;
    try {
      conn = DatabaseManager.INSTANCE.getConnection();
      tours = TourDao.INSTANCE.findAll(conn, withMeteringPoint, false, withExChangedMeteringPoints);
      fixStartedFlag(tours);
    } catch (SQLException ex) {
      throw new PersistencyException(ex, EnumPersistencyErr.DB_NOT_INITIALIZE);
    } finally {
      DbUtils.commitAndCloseQuietly(conn);
    }
    return tours;
  }

  @Override
  public List<Tour> getAllToursWithStats(boolean onlyFavorites) throws PersistencyException {
    Connection conn = null;
    List<Tour> result;
    try {
      conn = DatabaseManager.INSTANCE.getConnection();
      final List<Tour> tours = TourDao.INSTANCE.findAll(conn, false, onlyFavorites, false);
      result = new ArrayList<Tour>();
      for (Tour tour : tours) {
        // A running tour is returned as its live in-memory object with its own counters.
        // Statistics are read from the database only for tours that are not running.
        Tour startedTour = ReadDataService.INSTANCE.getStartedTour(tour.getId());
        if (startedTour == null) {
          TourDao.INSTANCE.readTourStats(conn, tour);
          result.add(tour);
        } else {
          result.add(startedTour);
        }
      }
    } catch (SQLException ex) {
      throw new PersistencyException(ex, EnumPersistencyErr.DB_NOT_INITIALIZE);
    } finally {
      DbUtils.commitAndCloseQuietly(conn);
    }
    return result;
  }

  @Override
  public List<MeteringPointAction> getDeviceActions(long meteringPointId) throws PersistencyException {
    Connection conn = null;
    final List<MeteringPointAction> deviceActions = new ArrayList<MeteringPointAction>();
    try {
      conn = DatabaseManager.INSTANCE.getConnection();
      deviceActions.addAll(MeteringPointActionDao.INSTANCE.findMeteringPointActionByMeteringPointID(conn,
          meteringPointId));
      DbUtils.commitAndCloseQuietly(conn);
    } catch (SQLException ex) {
      throw new PersistencyException(ex, EnumPersistencyErr.DB_NOT_INITIALIZE);
    } finally {
      DbUtils.closeQuietly(conn);
    }
    return deviceActions;
  }

  @Override
  public List<MeteringPointAction> getDeviceActionsByTourId(long tourId) throws PersistencyException {
    Connection conn = null;
    final List<MeteringPointAction> deviceActions = new ArrayList<MeteringPointAction>();
    try {
      conn = DatabaseManager.INSTANCE.getConnection();
      deviceActions.addAll(MeteringPointActionDao.INSTANCE.findMeteringPointActionByTourID(conn, tourId));
      DbUtils.commitAndCloseQuietly(conn);
    } catch (SQLException ex) {
      throw new PersistencyException(ex, EnumPersistencyErr.DB_NOT_INITIALIZE);
    } finally {
      DbUtils.closeQuietly(conn);
    }
    return deviceActions;
  }

  @Override
  public MeteringPointAction getDeviceActionToDeviceId(long deviceId) throws PersistencyException {
    Connection conn = null;
    MeteringPointAction deviceAction;
    try {
      conn = DatabaseManager.INSTANCE.getConnection();
      deviceAction = MeteringPointActionDao.INSTANCE.findMeteringPointActionByReplacedMeteringPointID(
          conn, deviceId);
      DbUtils.commitAndCloseQuietly(conn);
    } catch (SQLException ex) {
      throw new PersistencyException(ex, EnumPersistencyErr.DB_NOT_INITIALIZE);
    } finally {
      DbUtils.closeQuietly(conn);
    }
    return deviceAction;
  }

  @Override
  public long getLastReceptionTimestamp() {
    return ReadDataService.INSTANCE.getLastReception();
  }

  @Override
  public MeteringPoint getMeteringPointById(long meterpointId) throws PersistencyException {
    Connection conn = null;
    try {
      conn = DatabaseManager.INSTANCE.getConnection();
      // The return value is computed inside try. The finally block still commits and closes the
      // connection before the caller receives it.
      return MeteringPointDao.INSTANCE.findByPrimaryKey(conn, meterpointId);
    } catch (SQLException ex) {
      throw new PersistencyException(ex, EnumPersistencyErr.DB_NOT_INITIALIZE);
    } finally {
      DbUtils.commitAndCloseQuietly(conn);
    }
  }

  @Override
  public List<MeteringPoint> getMeteringPointByMeterDeviceId(String meterpointId) throws PersistencyException {
    Connection conn = null;
    try {
      conn = DatabaseManager.INSTANCE.getConnection();
      return MeteringPointDao.INSTANCE.findByDeviceId(conn, meterpointId);
    } catch (SQLException ex) {
      throw new PersistencyException(ex, EnumPersistencyErr.DB_NOT_INITIALIZE);
    } finally {
      DbUtils.commitAndCloseQuietly(conn);
    }
  }

  @Override
  public Tour getTourById(long id, boolean withMeteringPoint, boolean withExChangedMeteringPoints)
      throws PersistencyException {
    Connection conn = null;
    Tour tour;
    try {
      conn = DatabaseManager.INSTANCE.getConnection();
      // Runs on every lookup, before the tour is read. Its changes are committed in finally
      // together with the read.
      MeteringPointDao.INSTANCE.clearActionMpoints(conn, id);

      // With exchanged points, the tour always comes from the database and its started flag is
      // computed. Otherwise a running tour's in-memory object is preferred, and withMeteringPoint
      // then has no effect on it.
      if (withExChangedMeteringPoints) {
        tour = TourDao.INSTANCE.findByPrimaryKey(conn, id, withMeteringPoint, true);

        if (tour != null) {
          tour.setStarted(ReadDataService.INSTANCE.getStartedTourIds().contains(tour.getId()));
        }
      } else {
        tour = ReadDataService.INSTANCE.getStartedTour(id);

        if (tour == null) {
          tour = TourDao.INSTANCE.findByPrimaryKey(conn, id, withMeteringPoint, false);
        }
      }
    } catch (SQLException ex) {
      throw new PersistencyException(ex, EnumPersistencyErr.DB_NOT_INITIALIZE);
    } finally {
      DbUtils.commitAndCloseQuietly(conn);
    }
    return tour;
  }

  public Tour getTourByName(String name) throws PersistencyException {
    Connection conn = null;
    Tour tour;
    try {
      conn = DatabaseManager.INSTANCE.getConnection();
      // A name match is swapped for the running in-memory tour when that tour is started. Null
      // means no stored tour has this name.
      tour = TourDao.INSTANCE.findByTourName(conn, name, false);
      if (tour != null) {
        Tour startedTour = ReadDataService.INSTANCE.getStartedTour(tour.getId());
        if (startedTour != null) {
          tour = startedTour;
        }
      }
    } catch (SQLException ex) {
      throw new PersistencyException(ex, EnumPersistencyErr.DB_NOT_INITIALIZE);
    } finally {
      DbUtils.commitAndCloseQuietly(conn);
    }
    return tour;
  }

  public Tour getTourByStorageId(String storageId) throws PersistencyException {
    Connection conn = null;
    Tour tour;
    try {
      conn = DatabaseManager.INSTANCE.getConnection();
      // Used by importTours to find an earlier import of the same tour. A running match is
      // returned as its in-memory object.
      tour = TourDao.INSTANCE.findByStorageId(conn, storageId);
      if (tour != null) {
        Tour startedTour = ReadDataService.INSTANCE.getStartedTour(tour.getId());
        if (startedTour != null) {
          tour = startedTour;
        }
      }
    } catch (SQLException ex) {
      throw new PersistencyException(ex, EnumPersistencyErr.DB_NOT_INITIALIZE);
    } finally {
      DbUtils.commitAndCloseQuietly(conn);
    }
    return tour;
  }

  @Override
  public List<Tour> getTours(
      final List<Long> ids, boolean withMeteringPoint, boolean withExChangedMeteringPoints)
      throws PersistencyException {
    Connection conn = null;
    List<Tour> tours;
    try {
      conn = DatabaseManager.INSTANCE.getConnection();
      tours = new ArrayList<Tour>();
      // Ids with no stored tour are skipped without notice. The result keeps the order of the
      // input ids that were found.
      for (Long id : ids) {
        final Tour tour = TourDao.INSTANCE
            .findByPrimaryKey(conn, id, withMeteringPoint, withExChangedMeteringPoints);
        if (tour != null) {
          tours.add(tour);
        }
      }
      fixStartedFlag(tours);
    } catch (SQLException ex) {
      throw new PersistencyException(ex, EnumPersistencyErr.DB_NOT_INITIALIZE);
    } finally {
      DbUtils.commitAndCloseQuietly(conn);
    }
    return tours;
  }

  @Override
  public List<Tour> importTours(InputStream stream, ITaskController controller, byte[] key, boolean ciphered,
      boolean gziped) throws TourImportException {
    try {
      // The key is used only when ciphered is true. Any failure while decoding or storing,
      // including a PersistencyException raised inside, is wrapped in one TourImportException.
      final List<Tour> impData = HyTertiaryImportProvider.INSTANCE.importTourData(stream, "",
          ciphered ? key : null, gziped);
      importTours(impData, controller);

      return impData;
    } catch (Exception e) {
      throw new TourImportException("Error reading import data.", e);
    }
  }

  @Override
  public void importTours(List<Tour> tours, ITaskController controller) throws TourImportException {
    for (Tour tour : tours) {
      try {
        String storageId = tour.getTourId();
        // Tours without a storage id, and ADHOC tours, are not imported. They are only logged with
        // a warning.
        if (StringUtils.isNotEmpty(storageId) && tour.getTourType() != EnumTourType.ADHOC) {

          // A storage id match means the tour was already imported, so the incoming copy is
          // dropped. Without one, a stored tour of the same name and type is merged into the
          // incoming tour and deleted. A same-name tour of a different type is left alone, and the
          // new tour is created next to it.
          Tour oldTour = getTourByStorageId(storageId);
          if (oldTour == null) {
            oldTour = getTourByName(tour.getTourName());
            if (oldTour != null && oldTour.getTourType() == tour.getTourType()) {
              final String tourName = oldTour.getTourName();
              LOG.info("Found existing tour with same name ({}) and type. "
                  + "Will go on with import and try to merge the metering points.", tourName);

              // stop the running tour.
              if (oldTour.isStarted()) {
                // stopTour runs the stop on a thread and waits only when synchroneCall is set.
                // Without that, deleteTour below may still find the tour running.
                stopTour(oldTour);
              }

              // move data from old to new tour
              for (MeteringPoint oldElt : oldTour.getMeteringPoint()) {
                // Only old points that hold values are merged. Every new point with the same meter
                // device id receives those values, status flags and manufacturer.
                if (!oldElt.getValues().isEmpty()) {
                  // find the equivalent mp in the new tour
                  for (MeteringPoint newElt : tour.getMeteringPoint()) {
                    if (StringUtils.equals(newElt.getMeterDeviceId(), oldElt.getMeterDeviceId())) {
                      // copy values to new tour
                      newElt.getValues().addAllData(oldElt.getValues());

                      // These copied status flags overwrite whatever the incoming point had.
                      newElt.setDone(oldElt.isDone());
                      newElt.setSkipped(oldElt.isSkipped());
                      newElt.setAlarm(oldElt.isAlarm());
                      newElt.setInfo(oldElt.isInfo());
                      newElt.setError(oldElt.isError());
                      newElt.setMeterDeviceManu(MeteringPointUtil.getManufacturer(oldElt));
                    }
                  }
                }
              }
              // delete the old tour
              try {
                // If the old tour is still running, deletion is refused. The error is logged and
                // the import goes on, so both tours then exist.
                deleteTour(oldTour.getId());
              } catch (NotAllowedOnRunningTourException e) {
                LOG.error("Could not delete duplicated tour {}.", tourName, e);
              }
            }
            // import the tour normally
            createTour(tour);
            if (LOG.isInfoEnabled()) {
              LOG.info("Created tour ({}) with {} metering point.", tour.getTourName(), tour
                  .getMeteringPoint().size());
            }
          } else {
            LOG.info("Already stored tour incoming. Will be thrown away! Tourname = {}.", tour.getTourName());
          }
        } else {
          LOG.warn("Tour storage id with name {} for tour \" \" is {}. ", tour.getTourName(), storageId);
        }
      } catch (PersistencyException e) {
        // The first PersistencyException ends the loop. Tours created before it stay stored, and
        // later ones are not imported.
        throw new TourImportException(e);
      }
    }
  }

  @Override
  public boolean isMeteringPointActionSucceed(long meteringPointId) throws PersistencyException {
    Connection conn = null;
    try {
      // Starts true, so a point with no actions counts as succeeded. Null entries are skipped, and
      // the first failed action ends the loop.
      boolean succeed = true;
      conn = DatabaseManager.INSTANCE.getConnection();
      final List<MeteringPointAction> deviceActions = MeteringPointActionDao.INSTANCE
          .findMeteringPointActionByMeteringPointID(conn, meteringPointId);
      for (MeteringPointAction deviceAction : deviceActions) {
        if (deviceAction != null) {
          if (!deviceAction.isSucceed()) {
            succeed = false;
            break;
          }
        }
      }
      DbUtils.commitAndCloseQuietly(conn);
      return succeed;
    } catch (SQLException ex) {
      throw new PersistencyException(ex, EnumPersistencyErr.DB_NOT_INITIALIZE);
    } finally {
      DbUtils.closeQuietly(conn);
    }
  }

  @Override
  public Collection<IDataExportConnector> listMdpExportService() {
    // Order: registered connectors, then file export, then FTP export only when the FTP settings
    // hold at least one element, and the interface export last. If reading the FTP settings fails,
    // the error is logged and FTP is left out. The result is an unmodifiable copy.
    List<IDataExportConnector> result = new ArrayList<IDataExportConnector>();
    result.addAll(mdpExportConnectors);
    if (isAllowFileImpExp()) {
      result.add(FileExport.INSTANCE);
      try {
        FTPParameters ftps = ServicesImpl.INSTANCE.getSettingsService().getConfig(new FTPParameters());
        if (!ftps.getElements().isEmpty()) {
          result.add(FTPExport.INSTANCE);
        }
      } catch (Exception ex) {
        LOG.error(ex.getMessage(), ex);
      }
    }
    result.add(IzarInterfaceExport.INSTANCE);
    return Collections.unmodifiableList(result);
  }

  @Override
  public Collection<IDataImportConnector> listTdpImportService() {
    // Built the same way as the export list: registered importers, file import, FTP import when
    // FTP elements exist, and the interface import last.
    List<IDataImportConnector> result = new ArrayList<IDataImportConnector>();
    result.addAll(tdpImportConnectors);

    if (isAllowFileImpExp()) {
      result.add(FileImport.INSTANCE);
      try {
        FTPParameters ftps = ServicesImpl.INSTANCE.getSettingsService().getConfig(new FTPParameters());
        if (!ftps.getElements().isEmpty()) {
          result.add(FTPImport.INSTANCE);
        }
      } catch (Exception ex) {
        LOG.error(ex.getMessage(), ex);
      }
    }
    result.add(IzarInterfaceImport.INSTANCE);
    return Collections.unmodifiableList(result);
  }

  @Override
  public Collection<IDataExportConnector> listXppExportService() {
    List<IDataExportConnector> result = new ArrayList<IDataExportConnector>();
    // Only connectors registered through registerXppExportService are listed. No built-in
    // connector is added.
    result.addAll(xppExportConnectors);
    return Collections.unmodifiableList(result);
  }

  /**
   * Each listener call is guarded, so one throwing listener is logged and the others are still
   * notified. The caller never sees the exception.
   */
  private void notifyNewTourData(Tour tour) {
    for (ITourDataModificationListener listener : tourDataListeners) {
      try {
        listener.onNewTourData(tour);
      } catch (Exception ex) {
        LOG.error(ex.getMessage(), ex);
      }
    }
  }

  private void notifyTourClear(long tourId) {
    for (ITourDataModificationListener listener : tourDataListeners) {
      try {
        listener.onTourCleared(tourId);
      } catch (Exception ex) {
        LOG.error(ex.getMessage(), ex);
      }
    }
  }

  private void notifyTourDelete(long tourId) {
    for (ITourDataModificationListener listener : tourDataListeners) {
      try {
        listener.onTourDeleted(tourId);
      } catch (Exception ex) {
        LOG.error(ex.getMessage(), ex);
      }
    }
  }

  @Override
  public void onNewException(IErrorApplicationLayerHandler handler, Exception ex) {
    // The exception is logged even when no listener is set. It is then passed on only if a
    // listener exists.
    LOG.info("Received exception.", ex);
    if (this.exceptionListener != null) {
      LOG.info("Notify listener about exception.", ex);
      exceptionListener.onNewException(handler, ex);
    }
  }

  @Override
  public void onNewMeteringPoint(long tourId, boolean isStarted, int readMeteringPointCounter,
      int meteringPointCount, int alarmCounter, int errorCounter, MeteringPoint point) {
    // Unlike the tour data notifications, listener exceptions are not caught here. A throwing
    // listener stops the rest and the exception goes to whoever called this method.
    for (IRunningTourListener listener : readingTourListeners) {
      listener.onNewMeteringPoint(tourId, isStarted, readMeteringPointCounter, meteringPointCount,
          alarmCounter, errorCounter, point);
    }
  }

  @Override
  public void registerMdpExportService(IDataExportConnector connector) {
    if (connector != null) {
      // Null is ignored. Because the connectors sit in a set, registering the same connector twice
      // lists it once.
      mdpExportConnectors.add(connector);
    }
  }

  @Override
  public void registerTdpImportService(IDataImportConnector connector) {
    if (connector != null) {
      tdpImportConnectors.add(connector);
    }
  }

  @Override
  public void registerXppExportService(IDataExportConnector connector) {
    if (connector != null) {
      xppExportConnectors.add(connector);
    }
  }

  @Override
  public void removeTourDataModificationListener(ITourDataModificationListener listener) {
    if (listener != null) {
      tourDataListeners.remove(listener);
    }
  }

  @Override
  public void removeTourReadingListener(IRunningTourListener listener) {
    readingTourListeners.remove(listener);
  }

  @Override
  public void saveMeteringPoint(MeteringPoint point) throws PersistencyException {
    Connection conn = null;
    try {
      conn = DatabaseManager.INSTANCE.getConnection();
      // There is no commit inside try. The finally block commits and closes on both the success
      // and the SQLException path.
      MeteringPointDao.INSTANCE.save(conn, point);
    } catch (SQLException ex) {
      throw new PersistencyException(ex, EnumPersistencyErr.DB_NOT_INITIALIZE);
    } finally {
      DbUtils.commitAndCloseQuietly(conn);
    }
  }

  @Override
  public void saveTour(Tour tour) throws PersistencyException {
    Connection conn = null;
    try {
      conn = DatabaseManager.INSTANCE.getConnection();
      // Listeners are notified right after the save, before the commit in the finally block runs.
      TourDao.INSTANCE.save(conn, tour);
      notifyNewTourData(tour);
    } catch (SQLException ex) {
      throw new PersistencyException(ex, EnumPersistencyErr.DB_NOT_INITIALIZE);
    } finally {
      DbUtils.commitAndCloseQuietly(conn);
    }
  }

  @Override
  public void setTourFav(long id, boolean val) throws PersistencyException {
    Connection conn = null;
    try {
      conn = DatabaseManager.INSTANCE.getConnection();
      // The favorite flag is written only when a tour with this id exists. An unknown id leaves
      // the database unchanged.
      Tour tour = TourDao.INSTANCE.findByPrimaryKey(conn, id, false, false);
      if (tour != null) {
        TourDao.INSTANCE.setFavoritedById(conn, id, val);
        tour.setFavorite(val);
      }

    } catch (SQLException ex) {
      DbUtils.rollbackAndCloseQuietly(conn);
      throw new PersistencyException(ex, EnumPersistencyErr.DB_NOT_INITIALIZE);
    } finally {
      DbUtils.commitAndCloseQuietly(conn);
    }
  }

  @Override
  public boolean skipMeter(MeteringPoint point) {
    return ReadDataService.INSTANCE.skipMeter(point);
  }

  @Override
  public void startTour(final Tour tour) throws PersistencyException, IOException {
    // A null tour is ignored, and only the notification-free path applies.
    if (tour != null) {
      LOG.info("Starting tour {} id {}. With {} of {} done.", tour.getTourName(), System
          .identityHashCode(tour), tour.getMeteringPointIsDoneCounter(), tour.getMeteringPointCounter());
      if (ServicesImpl.INSTANCE.getNativeService() != null) {
        ServicesImpl.INSTANCE.getNativeService().setWorkingState();
      }

      final EnumTourType tourType = tour.getTourType();
      // The started flag is set before the save so that the stored row carries it. READOUT tours
      // are not saved here at all.
      tour.setStarted(true);
      if (tourType != EnumTourType.READOUT) {
        // A failure in this save is reported as SQL_ERR_UPDATE, not the DB_NOT_INITIALIZE used
        // elsewhere in this class.
        try (final Connection conn = DatabaseManager.INSTANCE.getConnection()) {
          TourDao.INSTANCE.save(conn, tour, true, true);
          DbUtils.commitAndCloseQuietly(conn);
        } catch (SQLException ex) {
          throw new PersistencyException(ex, EnumPersistencyErr.SQL_ERR_UPDATE);
        }
      }

      final SettingsServiceImpl serviceImpl = SettingsServiceImpl.INSTANCE;
      final ReplacementParameter replacementParameter = serviceImpl.getConfig(new ReplacementParameter());
      // A reading thread is started for every type except CONFIG. REPLACE tours get one only when
      // the replacement settings require it. A REPLACE tour with isNeedBtr false starts no thread,
      // but it still gets the optical readout set and the started log entries.
      if (tourType != EnumTourType.REPLACE || replacementParameter.isNeedBtr()) {
        if (tourType == EnumTourType.CONFIG) {
        } else {
          // ReadDataService.start runs on a separate thread named StartTour, so the caller is not
          // blocked unless synchroneCall is set.
          final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
              ReadDataService.INSTANCE.start(tour);
            }
          }, "StartTour");
          thread.start();

          if (synchroneCall) {
            try {
              // If the wait is interrupted, the interrupt flag is restored after logging. The tour
              // may still be starting in the background.
              thread.join();
            } catch (InterruptedException ex) {
              LOG.error("Could not start tour {}.", tour.getTourName(), ex);
              Thread.currentThread().interrupt();
            }
          }
        }
      }
      // The optical readout notifier is attached again after each start, whatever the tour type
      // and even when no reading thread was started.
      ReadDataService.INSTANCE.setOpticalReadout(this.opticalReadoutService);
      LOG.info("Tour {} started.", tour.getTourName());
      ActivityLogger.INSTANCE.message("Tour {} ({}) started.", tour.getTourName(), tour.getTourType().name());
    }
  }

  @Override
  public void stopAllTour() {
    // The native working state is reset first. The stop then runs synchronously, so this call
    // returns only after every stopped tour has been handled.
    if (ServicesImpl.INSTANCE.getNativeService() != null) {
      ServicesImpl.INSTANCE.getNativeService().resetWorkingState();
    }
    stopAllTour(true);
  }

  /**
   * Stops all tours, either in the calling thread or in a background thread.
   * 
   * @param sync
   *          if true, the work runs in the calling thread.
   */
  private static void stopAllTour(boolean sync) {
    // The Thread object is built even when sync is true. In that case only its run method is
    // called, so the work runs on the caller's thread and under the caller's name.
    final Thread thread = new Thread(new Runnable() {
      @Override
      public void run() {
        LOG.debug("Get All stopped Tours...");
        // Each tour returned by stopAll gets a UTC last-reading time and a cleared started flag.
        // Interface tours are exported silently, and every tour goes through the automatic
        // Malaysia text export.
        final List<Tour> stopped = ReadDataService.INSTANCE.stopAll();

        for (Tour fullTour : stopped) {
          final String tourName = fullTour.getTourName();
          fullTour.setLastReading(Calendar.getInstance(TimeZone.getTimeZone("UTC")));
          LOG.info("Stopping tour {} id {}. With {} of {} done.", tourName, System
              .identityHashCode(fullTour), fullTour.getMeteringPointIsDoneCounter(), fullTour
                  .getMeteringPointCounter());
          fullTour.setStarted(false);

          if (EnumTourTransport.INTERFACE.name().equals(fullTour.getTransport())) {
            IzarInterfaceExport.INSTANCE.silentExportAsTpp(fullTour);
          }

          MalaysiaTxtExportProvider.INSTANCE.autoSaveExport(fullTour);

          LOG.info("Tour {} stopped.", tourName);
        }
      }
    }, "StopAllTour");
    if (sync) {
      // Calling run directly does the work in the current thread. start hands it to the new thread
      // and returns at once.
      thread.run();
    } else {
      thread.start();
    }
  }

  @Override
  public void stopAllTourSync() {
    // Same synchronous stop as stopAllTour, but the native working state is not reset.
    stopAllTour(true);
  }

  @Override
  public void stopTour(final Tour tour) throws PersistencyException {
    if (tour != null) {
      // The caller's object is marked stopped and stamped right away. The tour returned by
      // ReadDataService.stop is handled separately on the thread and exported if its transport is
      // INTERFACE. No Malaysia export happens here, unlike in stopAllTour.
      tour.setStarted(false);
      tour.setLastReading(Calendar.getInstance(TimeZone.getTimeZone("UTC")));
      final Thread thread = new Thread(new Runnable() {
        @Override
        public void run() {
          final Tour fullTour = ReadDataService.INSTANCE.stop(tour.getId());
          if (fullTour != null) {
            fullTour.setStarted(false);
            if (EnumTourTransport.INTERFACE.name().equals(fullTour.getTransport())) {
              IzarInterfaceExport.INSTANCE.silentExportAsTpp(fullTour);
            }
          }
        }
      }, "StopTour");
      thread.start();

      // Waits for the stop thread only when synchroneCall is set. Otherwise the "stopped" log line
      // can appear before the stop is done.
      if (synchroneCall) {
        try {
          thread.join();
        } catch (InterruptedException ex) {
          LOG.error("Cannot stop tour {} as expected.", tour.getTourName(), ex);
          Thread.currentThread().interrupt();
        }
      }
      LOG.info("Tour {} stopped.", tour.getTourName());
    }

    // All notifications are cancelled even when the tour is null.
    ServicesImpl.INSTANCE.getNotificationService().cancelAllNotifications();
  }

  @Override
  public void storeDeviceAction(MeteringPointAction action) throws PersistencyException {
    Connection conn = null;
    try {
      conn = DatabaseManager.INSTANCE.getConnection();
      // The action is committed by the finally block, on the failure path as well.
      MeteringPointActionDao.INSTANCE.save(conn, action);
    } catch (SQLException ex) {
      throw new PersistencyException(ex, EnumPersistencyErr.DB_NOT_INITIALIZE);
    } finally {
      DbUtils.commitAndCloseQuietly(conn);
    }
  }

  @Override
  public void unregisterMdpExportService(IDataExportConnector connector) {
    if (connector != null) {
      mdpExportConnectors.remove(connector);
    }
  }

  @Override
  public void unregisterTdpImportService(IDataImportConnector connector) {
    if (connector != null) {
      tdpImportConnectors.remove(connector);
    }
  }

  @Override
  public void unregisterXppExportService(IDataExportConnector connector) {
    if (connector != null) {
      xppExportConnectors.remove(connector);
    }
  }

  @Override
  public MeterPasswordElt getConfigPasswordHighest(String deviceId) throws PersistencyException {
    Connection conn = null;
    try {
      conn = DatabaseManager.INSTANCE.getConnection();
      // Any exception, not only an SQLException, is wrapped in a PersistencyException here.
      return MeteringPointDao.INSTANCE.getConfigPasswordHighest(conn, deviceId);
    } catch (Exception ex) {
      throw new PersistencyException(ex, EnumPersistencyErr.DB_NOT_INITIALIZE);
    } finally {
      DbUtils.commitAndCloseQuietly(conn);
    }
  }

  /**
   * Gets the from code.
   * 
   * @param codeValue
   *          the code value
   * @return the from code
   */
  public static EnumDeviceCategory getFromCode(final String codeValue) {
    // Matches the code against the constant names without regard to case. Null or a code that
    // matches no name gives OTHER, because equalsIgnoreCase returns false for both.
    final String code = codeValue;
    EnumDeviceCategory result = EnumDeviceCategory.OTHER;
    for (final EnumDeviceCategory elt : EnumDeviceCategory.values()) {
      if (elt.name().equalsIgnoreCase(code)) {
        result = elt;
        break;
      }
    }
    return result;
  }

  @Override
  public void deleteDeviceActionEntryByTourId(long tourDeviceId) throws PersistencyException,
      NotAllowedOnRunningTourException {
    Connection conn = null;
    try {
      conn = DatabaseManager.INSTANCE.getConnection();
      // Removes every device action stored under the given id, of any type.
      MeteringPointActionDao.INSTANCE.deleteByMeterId(conn, tourDeviceId);
      DbUtils.commitAndCloseQuietly(conn);
    } catch (SQLException ex) {
      throw new PersistencyException(ex, EnumPersistencyErr.DB_NOT_INITIALIZE);
    } finally {
      DbUtils.closeQuietly(conn);
    }
  }

  @Override
  public void setOpticalReaoutService(IOpticalReadoutNotifier service) {
    // The notifier is kept for later startTour calls and is also handed to ReadDataService at
    // once.
    this.opticalReadoutService = service;
    ReadDataService.INSTANCE.setOpticalReadout(this.opticalReadoutService);
  }

  @Override
  public void registerTwoWayAction(MeteringPoint point,
      ITask<? extends ITwoWaySecurityContext, ? extends ITwoWayProtocolSpecifica> task) {
    // A null task does nothing. Otherwise the action is created and saved first, even if two-way
    // communication is off or key lookup fails later.
    if (task != null) {
      createTaskForBidiAction(point, task);

      try {
        // If reading the communication settings fails, the error is logged. The action created
        // above stays stored.
        CommunicationParameter config = ServicesImpl.INSTANCE.getSettingsService().getConfig(
            new CommunicationParameter());

        // A handler is registered only when MDC two-way or RDC motion is enabled. If both are
        // enabled, only the MDC handler is used.
        if (config.isMdcTW() || config.isRdcMotion()) {
          String roleKey1String;
          String roleKey2String;
          // When the task needs APP_SESSION_KEY2, the first role slot gets the KEY2 password and
          // the second slot the KEY1 password. For any other key type only the first slot is
          // filled, and the second becomes an empty array.
          if (IzarKeyType.APP_SESSION_KEY2.name().equals(task.getRequiredKeyType())) {
            roleKey1String = findRoleKey(IzarKeyType.APP_SESSION_KEY2.name(), point);
            roleKey2String = findRoleKey(IzarKeyType.APP_SESSION_KEY1.name(), point);
          } else {
            roleKey1String = findRoleKey(task.getRequiredKeyType(), point);
            roleKey2String = null;
          }

          // The radio key is used only by the RDC motion handler. The MDC handler receives the
          // second role key instead.
          final String rfKeyString = findRadioKey(point);

          // Missing passwords become zero-length arrays through createHexString rather than null.
          final byte[] roleKey1 = createHexString(roleKey1String);
          final byte[] roleKey2 = createHexString(roleKey2String);
          final byte[] rfKey = createHexString(rfKeyString);

          final String meterDeviceId = point.getMeterDeviceId();
          final Identifiable id;

          // Points whose device key is exactly "miu-1-wire" are addressed by an IzarEui64 built
          // from the device id. All others use an M-Bus secondary address.
          if (isMiu1Wire(point)) {
            id = new IzarEui64(meterDeviceId);
          } else {
            id = new MbusMeterAddress(new MbusSecondaryAddress(meterDeviceId));
          }

          if (config.isMdcTW()) {
            TwoWayService.INSTANCE.registerHandler(new TwoWayMdcHandler(id, roleKey1, roleKey2, task));
          } else if (config.isRdcMotion()) {
            TwoWayService.INSTANCE.registerHandler(new TwoWayRdcMotionHandler(id, roleKey1, rfKey, task));
          }
        }
      } catch (IOException ex) {
        LOG.error("Cannot register bidi action.", ex);
      }
    }
  }

  private static byte[] createHexString(final String value) {
    final String hex = value;
    final byte[] bs;
    // A null or empty value gives a zero-length array without parsing. Anything else is converted
    // to bytes by HexString.
    if (StringUtils.isEmpty(hex)) {
      bs = new byte[0];
    } else {
      bs = new HexString(hex).getByteArray();
    }
    return bs;
  }

  private static boolean isMiu1Wire(MeteringPoint point) {
    // Returns false for a null point or a null device key. Otherwise it compares exactly, with
    // case mattering.
    return point != null && point.getMeterDeviceKey() != null ? "miu-1-wire".equals(point.getMeterDeviceKey())
        : false;
  }

  private static String findRadioKey(final MeteringPoint point) {
    // Finds the password element whose OWNER field is RADIO and returns its PASSWORD field, or
    // null when there is no such element.
    final MeterPasswords meterPasswords = point.getMeterPasswords();
    final MeterPasswordElt meterPasswortElt = meterPasswords.findForField(MeterPasswordElt.FieldEltValue.OWNER,
        "RADIO");
    return meterPasswortElt == null ? null : meterPasswortElt.get(MeterPasswordElt.FieldEltValue.PASSWORD);
  }

  private static String findRoleKey(final String keyType, final MeteringPoint point) {
    final MeterPasswords meterPasswords = point.getMeterPasswords();
    // Finds the element whose ROLE field equals the requested key type name. Null means no
    // password is stored for that role.
    final MeterPasswordElt meterPasswortElt = meterPasswords.findForField(MeterPasswordElt.FieldEltValue.ROLE,
        keyType);
    final String passwortString = meterPasswortElt == null ? null : meterPasswortElt
        .get(MeterPasswordElt.FieldEltValue.PASSWORD);
    return passwortString;
  }

  @Override
  public void saveGpxUuidToDb(final Tour tour, final String uuid) throws Exception {
    // The attachment is stored before the uuid is added to the tour's in-memory list. If storing
    // throws, the list stays unchanged.
    ServicesImpl.INSTANCE.getMetaDataAttachmentStorageService().createAndSaveTourAttachment(tour, uuid, "",
        EnumMetaDataAttachmentType.GPS_TRACK_GPX, null);
    tour.getGpxUuids().add(uuid);
  }

  @Override
  public List<File> dbExportToFile(File dir, String pw) throws PersistencyException {
    return PersistenceServiceHelper.dbExportToFile(dir, pw);
  }

  @Override
  public void dbImportFromFile(File file, String pw) throws PersistencyException, AEADBadTagException {
    PersistenceServiceHelper.dbImportFromFile(file, pw);
  }

  @Override
  public void deleteDeviceActionEntryByTourIdAndType(long tourDeviceId, EnumMeteringPointAction action)
      throws PersistencyException, NotAllowedOnRunningTourException {
    Connection conn = null;
    try {
      conn = DatabaseManager.INSTANCE.getConnection();
      // Deletes only the actions of the given type for this id. Actions of other types stay in
      // place.
      MeteringPointActionDao.INSTANCE.deleteByMeterIdAndActionType(conn, tourDeviceId, action);
      DbUtils.commitAndCloseQuietly(conn);
    } catch (SQLException ex) {
      throw new PersistencyException(ex, EnumPersistencyErr.DB_NOT_INITIALIZE);
    } finally {
      DbUtils.closeQuietly(conn);
    }
  }

  @Override
  public void onNewBatteryStatus(DmBatteryStatusResponse response) {
    // The status is dropped when no battery callback is set.
    if (this.batteryListener != null) {
      this.batteryListener.onNewStatus(response);
    }
  }

  @Override
  public void onNewBidiStatus(
      final ITask<? extends ITwoWaySecurityContext, ? extends ITwoWayProtocolSpecifica> task,
      final String meterDeviceId,
      final EnumTwoWayTaskStatus status,
      final String progress) {
    // The status is passed on only when a listener is set through setBidiListener. Otherwise it is
    // dropped.
    if (this.bidiNotificationListener != null) {
      this.bidiNotificationListener.onNewBidiStatus(task, meterDeviceId, status, progress);
    }
  }

  @Override
  public void setBidiListener(IBidiNotificationListener listener) {
    bidiNotificationListener = listener;
  }

  @Override
  public MeteringPointAction createTaskForBidiAction(final MeteringPoint point,
      final ITask<? extends ITwoWaySecurityContext, ? extends ITwoWayProtocolSpecifica> task) {
    // The new action is tied to the point's tour and id. Its source is the logged-in user's name,
    // or INTERNAL when nobody is logged in or the user name is null.
    final MeteringPointAction action = new MeteringPointAction();
    action.setTourId(point.getTourId());
    action.setMeteringPointId(point.getId());
    Login loggedInUser = ServicesImpl.INSTANCE.getLoginService().getLoggedInUser();
    if (loggedInUser == null) {
      action.setSource(EnumActionSource.INTERNAL.name());
    } else {
      action.setSource(StringUtils.defaultString(loggedInUser.getUser(),
          EnumActionSource.INTERNAL.name()));
    }

    // The action type comes from the task uid. For an unmapped uid the action has no type and is
    // not added to the point, but the point is still saved and the action is returned.
    final EnumMeteringPointAction actionType = TaskUidToJobEnumMeteringPointActionMapping
        .getActionByUid(task.getTaskUid());
    if (actionType != null) {
      action.setActionType(actionType);
      // Putting by type replaces any earlier action of the same type on this point.
      point.getDeviceActions().put(actionType, action);
    }

    try {
      // A done point is reopened. The tour's done counter goes down by one and the tour is saved
      // before the point. getTourById prefers the running in-memory tour, so a tour showing 10 of
      // 12 done drops to 9.
      if (point.isDone()) {
        final Tour tour = INSTANCE.getTourById(point.getTourId(), false, false);
        tour.decrementDoneMeteringPointCount();
        point.setDone(false);
        INSTANCE.saveTour(tour);
      }

      INSTANCE.saveMeteringPoint(point);
    } catch (PersistencyException e) {
      // Storage failures are logged and the action is returned anyway, so callers cannot tell that
      // it was not saved.
      LOG.error("Cannot store device action.", e);
    }
    return action;
  }

  @Override
  public Set<Long> getAllRunningTours() {
    // Returns a read-only view of ReadDataService's set of started tour ids.
    Set<Long> runningTours = ReadDataService.INSTANCE.getStartedTourIds();
    return Collections.unmodifiableSet(runningTours);
  }

  @Override
  public void removeMeteringPointFromMatcher(MeteringPoint point) {
    // Takes the matcher from the started-tour info of the point's tour id and removes the point
    // from it.
    ReadDataService.INSTANCE.getStartedTourInfo(point.getTourId()).getMatcher().removeMeteringPoint(point);
  }

}
