/*
 * Declares the central tour contract. Tours are created, started, stopped, saved, deleted,
 * converted and queried together with their metering points and device actions, and persistence
 * steps surface PersistencyException. Running tours push progress through onNewMeteringPoint,
 * whose parameters match IRunningTourListener. Several changing operations declare
 * NotAllowedOnRunningTourException. Xpp export, Tdp import and Mdp export connectors each keep
 * their own registry. Listener types for exceptions, data changes, two-way task status and battery
 * status are nested here.
 */
package com.bridetra.metering.izar.mobile.core.bean.services;

import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmBatteryStatusResponse;
import com.bridetra.metering.izar.mobile.core.bean.common.communication.IErrorApplicationLayerHandler;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.NotAllowedOnRunningTourException;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.TourServiceException;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.EnumTwoWayTaskStatus;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.IDataExportConnector;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.IDataImportConnector;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.TourImportException;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumMeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterPasswordElt;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITask;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITwoWayProtocolSpecifica;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITwoWaySecurityContext;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import javax.crypto.AEADBadTagException;

public interface ITourService {

	/**
	 * Declares TourServiceException besides persistence and I/O errors, while stopTour declares
	 * only the latter two.
	 */
	void startTour(Tour tour) throws TourServiceException, PersistencyException, IOException;

	void stopTour(Tour tour) throws PersistencyException, IOException;

	void stopAllTour() throws PersistencyException, IOException;

	void stopAllTourSync() throws PersistencyException, IOException;

	/**
	 * Takes a single listener, whereas IReadOutService adds and removes any number of
	 * ITourExceptionListener instances.
	 */
	void setExceptionListener(ITourExceptionListener exceptionListener);

	void createTour(Tour tour) throws TourServiceException, PersistencyException;

	/**
	 * Declares NotAllowedOnRunningTourException, as do deleteDeviceActionEntryByTourId,
	 * convertToGuidedTour, deleteDeviceActionEntryByTourIdAndType and clearTourData.
	 * deleteMeteringPoint, deleteMeteringPointByReadingTour and deleteMeteringPoints declare only
	 * PersistencyException.
	 */
	void deleteTour(long id) throws PersistencyException, NotAllowedOnRunningTourException;

	void deleteDeviceActionEntryByTourId(long readingTourId) throws PersistencyException, NotAllowedOnRunningTourException;

	void convertToGuidedTour(Tour tour) throws PersistencyException, NotAllowedOnRunningTourException;

	void addTourReadingListener(IRunningTourListener readoutListener);

	void addTourDataModificationListener(ITourDataModificationListener dataModListener);

	void removeTourReadingListener(IRunningTourListener readoutListener);

	void removeTourDataModificationListener(ITourDataModificationListener dataModListener);

	/**
	 * Has the same parameters as IRunningTourListener.onNewMeteringPoint, so the values can be
	 * handed on unchanged: tour id, the meteringLastFrame flag, frame size, point count, error and
	 * skip counts so far, and the new point.
	 */
	void onNewMeteringPoint(long tourId, boolean meteringLastFrame, int sizeOfFrame, int cntPoints, int errorsSoFar, int skipSoFar, MeteringPoint newPoint);
	
	/**
	 * Returns the ids as a Set, so each running tour appears once.
	 */
	Set<Long> getAllRunningTours();

	List<Tour> getAllToursWithStats(boolean createStat) throws PersistencyException;

	/**
	 * The loadMeteringPoints and calcedActions flags select how much is fetched along with the
	 * tour.
	 */
	Tour getTourById(long readingTourId, boolean loadMeteringPoints, boolean calcedActions)
			throws PersistencyException;

	void setTourFav(long readingTourId, boolean favorite) throws PersistencyException;

	List<Tour> getAllTours(boolean loadMeteringPoints, boolean calcedActions) throws PersistencyException;

	List<MeteringPointAction> getDeviceActionsByTourId(long readingTourId) throws PersistencyException;

	List<MeteringPointAction> getDeviceActions(long meterReadingPointId) throws PersistencyException;

	void deleteDeviceActionEntryByTourIdAndType(long readingTourId, EnumMeteringPointAction actionType) throws PersistencyException, NotAllowedOnRunningTourException;

	MeteringPoint getMeteringPointById(long readingPointId) throws PersistencyException;

	void clearTourData(long readingTourId) throws PersistencyException, NotAllowedOnRunningTourException;

	List<MeteringPoint> getMeteringPointByMeterDeviceId(String barcode) throws PersistencyException;

	void deleteMeteringPoint(long id) throws PersistencyException;

	void deleteMeteringPointByReadingTour(long readingTourId) throws PersistencyException;

	/**
	 * Takes a list of tour ids; the two flags play the same role as in getTourById.
	 */
	List<Tour> getTours(List<Long> selectedReadingTours, boolean includeReadingPoints, boolean calcMetPointAction)
			throws PersistencyException;

	/**
	 * Each connector kind has a matching register, unregister and list method, and the lists come
	 * back as a Collection.
	 */
	Collection<IDataExportConnector> listXppExportService();

	void registerXppExportService(IDataExportConnector exportService);

	void unregisterXppExportService(IDataExportConnector exportService);

	Collection<IDataImportConnector> listTdpImportService();

	void registerTdpImportService(IDataImportConnector importService);

	void unregisterTdpImportService(IDataImportConnector importService);

	void saveTour(Tour readingTour) throws PersistencyException;

	void deleteMeteringPoints(List<Long> ids) throws PersistencyException;

	void saveMeteringPoint(MeteringPoint meteringPoint) throws PersistencyException;

	boolean isMeteringPointActionSucceed(long meteringPointId) throws PersistencyException;

	long getLastReceptionTimestamp();

	/**
	 * Writes the database to the given file under a password and returns a list of files.
	 */
	List<File> dbExportToFile(File file, String password) throws PersistencyException;

	/**
	 * Reading back with a password may raise AEADBadTagException, which javax.crypto throws when
	 * authenticated decryption finds a tag mismatch.
	 */
	void dbImportFromFile(File file, String password) throws PersistencyException, AEADBadTagException;

	boolean existTourName(String tourName) throws PersistencyException;

	void setBidiListener(IBidiNotificationListener bidiListener);

	MeterPasswordElt getConfigPasswordHighest(String deviceId) throws PersistencyException;

	/**
	 * Pairs a metering point with a two-way task and returns the resulting MeteringPointAction,
	 * which storeDeviceAction accepts; registerTwoWayAction takes the same pair but returns
	 * nothing.
	 */
	MeteringPointAction createTaskForBidiAction(
			MeteringPoint meteringPoint,
			ITask<? extends ITwoWaySecurityContext, ? extends ITwoWayProtocolSpecifica> task);

	void registerTwoWayAction(
			MeteringPoint meteringPoint,
			ITask<? extends ITwoWaySecurityContext, ? extends ITwoWayProtocolSpecifica> task);

	void storeDeviceAction(MeteringPointAction action) throws PersistencyException;

	/**
	 * Reads tours from a stream and reports progress through the ITaskController. It takes the
	 * password as a byte array plus the locationStrict and importAsFavorite flags. The overload
	 * below imports Tour objects that are already built.
	 */
	List<Tour> importTours(
			InputStream inputStream,
			ITaskController taskController,
			byte[] password, boolean locationStrict,
			boolean importAsFavorite) throws TourImportException;

	void importTours(List<Tour> tours, ITaskController taskController) throws TourImportException;

	/**
	 * Takes a single callback, which receives the same DmBatteryStatusResponse type that
	 * onNewBatteryStatus is given.
	 */
	void setBatteryListener(IBatteryStatusCallback batteryListener);

	void onNewBatteryStatus(DmBatteryStatusResponse batteryStatusResponse);

	void registerMdpExportService(IDataExportConnector exportService);

	void unregisterMdpExportService(IDataExportConnector exportService);

	Collection<IDataExportConnector> listMdpExportService();

	void setOpticalReaoutService(IOpticalReadoutNotifier opticalReadoutNotifier);

	/**
	 * Declares plain Exception, so a caller has to handle any checked exception.
	 */
	void saveGpxUuidToDb(Tour readingTour, String gpxUuid) throws Exception;
	
	MeteringPointAction getDeviceActionToDeviceId(long deviceId) throws PersistencyException;
	
	List<Tour> getAllFavoriteTours(boolean calcedValues, boolean fetchDeviceActions) throws PersistencyException;

	void removeMeteringPointFromMatcher(MeteringPoint meteringPoint);

	boolean skipMeter(MeteringPoint meteringPoint);

	/**
	 * Receives progress per metering point of a running tour; it is added through
	 * addTourReadingListener here or in IReadOutService.
	 */
	interface IRunningTourListener {

		void onNewMeteringPoint(long id, boolean meteringLastFrame, int sizeOfFrame, int cntPoints, int errorsSoFar, int skipSoFar, MeteringPoint newPoint);
	}

	/**
	 * Receives the exception together with an IErrorApplicationLayerHandler.
	 */
	interface ITourExceptionListener {

		void onNewException(IErrorApplicationLayerHandler errorHandler, Exception ex);

	}

	/**
	 * onNewTourData gets a full Tour, while deletions and clears pass only the tour id.
	 */
	interface ITourDataModificationListener {

		void onNewTourData(Tour newTour);

		void onTourDeleted(long tourId);

		void onTourCleared(long tourId);
	}
	
	/**
	 * Reports an EnumTwoWayTaskStatus and a message for a task and meter device id; it is set
	 * through setBidiListener.
	 */
	interface IBidiNotificationListener {
		
		void onNewBidiStatus(ITask<? extends ITwoWaySecurityContext, ? extends ITwoWayProtocolSpecifica> task, String meterDeviceId, EnumTwoWayTaskStatus success, String message);
	}

	interface IBatteryStatusCallback {

		void onNewStatus(DmBatteryStatusResponse batteryStatusResponse);

	}





}
