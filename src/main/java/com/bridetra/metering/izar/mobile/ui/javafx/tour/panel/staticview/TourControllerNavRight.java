/*
 * Handles the tour screen's right-hand navigation actions on the selected tours: starting them,
 * creating an ad-hoc tour, export, import, opening the detail view, clearing and deleting. Each
 * handler reads the current selection from the tour controllers held by ControllerHelper and
 * TourController, asks for confirmation through the main controller's message boxes, and then
 * calls the tour service. The class keeps no state of its own besides its logger and the shared
 * INSTANCE; everything else is fetched from those singletons on each call. Starting tours moves
 * between a background task and the UI thread and waits on a latch for the user's answer, and
 * deleting tours runs each service call on its own new thread.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.staticview;

import com.bridetra.metering.izar.mobile.core.bean.common.exception.NotAllowedOnRunningTourException;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.TourServiceException;
import com.bridetra.metering.izar.mobile.core.bean.common.logger.ActivityLogger;
import com.bridetra.metering.izar.mobile.core.bean.common.message.IMessageBoxCallBack;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.ThreadUtils;
import com.bridetra.metering.izar.mobile.core.bean.services.INativeService;
import com.bridetra.metering.izar.mobile.core.bean.services.ITourService;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.EnumBatteryFlag;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.IDataExportConnector;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.DisplaySettingsParameter;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumTourType;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.utils.MobileReceiverUtils;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.BeanFactory;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.BeanFactoryCachingException;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.EnumTourStatus;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.SeverityHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.TourBean;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumScreenUID;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IMainController;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ITourController;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ITourListController;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IViewRunningController;
import com.bridetra.metering.izar.mobile.ui.javafx.dialog.DefaultDialogToolFactoryImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.dialog.DialogTourExport;
import com.bridetra.metering.izar.mobile.ui.javafx.dialog.DialogTourImport;
import com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumTourViewType;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.includes.DialogTourCreate;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.detail.DefaultListBrowser;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.detail.DefaultSingleBrowser;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.scene.control.TreeItem;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class TourControllerNavRight {

	private static final Logger LOG = LoggerFactory.getLogger(TourControllerNavRight.class);

	/**
	 * Eager singleton; the private constructor below leaves this as the only instance.
	 */
	public static final TourControllerNavRight INSTANCE = new TourControllerNavRight();

	private TourControllerNavRight() {

	}
	
	/**
	 * Receives the dialog result from showAdhocTourPopUp; a null tour means the dialog was
	 * cancelled and only the help section is reset. The steps run in a fixed order: the started
	 * flag is set, then createTour is called, then the bean is built, then startTour is called,
	 * then the view is switched. If any step throws one of the caught exceptions, the error is
	 * logged and the steps after it are skipped.
	 */
	protected void createAdHocTour(Tour tour) {
		ControllerHelper.INSTANCE.getMainController().setHelpSection(ControllerHelper.INSTANCE.getTourController().getHelpSection());
		if (tour == null) {
			LOG.info("Cancel new Ad-Hoc tour...");
		} else {
			tour.setStarted(true);
			LOG.info("Start new Ad-Hoc tour...");
			try {
				final ITourService tourService = ServicesImpl.INSTANCE.getTourService();
				// persist planned tour
				tourService.createTour(tour);
				final TourBean tourBean = BeanFactory.INSTANCE.createTourBean(tour);
				// The dirty flag is cleared on the freshly built bean before the service starts
				// the tour.
				tourBean.getDirty().set(false);
				tourService.startTour(tour);
				final ITourController tourController = initTourBeanUpater();
				tourController.setTourList(tourBean);
				tourController.setViewType(EnumTourViewType.WALK_BY_DRIVE_BY);
			} catch (TourServiceException | PersistencyException | IOException | BeanFactoryCachingException ex) {
				LOG.error("Cannot start new Ad-Hoc tour.", ex);
			}
		}
	}

	/**
	 * Callback from the export dialog with the connector the user picked; null means the user
	 * cancelled. It writes no data itself. It only logs, and records an activity entry, once per
	 * tour with the connector's name.
	 */
	protected void exportTour(final IDataExportConnector connector, final List<Tour> tours) {
		ControllerHelper.INSTANCE.getMainController().setHelpSection(ControllerHelper.INSTANCE.getTourController().getHelpSection());
		if (connector == null) {
			LOG.info("User canceled export. Nothing happen.");
		}
		else {
			for (Tour tour : tours) {
				LOG.info("Exported tour {} with : {}.", tour.getTourName(), connector.getName());
				ActivityLogger.INSTANCE.message("Exported tour {} with : {}.", tour.getTourName(), connector.getName());
			}
		}
	}

	/**
	 * Does nothing when no row is selected. With no item list it opens a single-item browser.
	 * Otherwise it opens a list browser positioned by the selected row: the value passed is the
	 * row's list index plus one, so the third row (index 2) gives 3, and a row not found in the
	 * list (indexOf returns -1) gives 0.
	 */
	public void handleDetailButtonAction() {
		final ITourListController tourLstCtrl = TourController.INSTANCE.getTourListController();
		final List<TreeItem<MeteringPointBean>> itemList = tourLstCtrl.getItemList();
		final MeteringPointBean selectedItem = tourLstCtrl.getSelectedItem();
		if (selectedItem != null) { // single selection
			if (itemList == null || itemList.isEmpty()) {
				final DefaultSingleBrowser detailView = new DefaultSingleBrowser(selectedItem);
				ControllerHelper.INSTANCE.getMainController().showDetailView(detailView);
			} else {
				final DefaultListBrowser detailView = new DefaultListBrowser(itemList, itemList.indexOf(tourLstCtrl.getTableView().getTreeItem(selectedItem)) + 1);
				ControllerHelper.INSTANCE.getMainController().showDetailView(detailView);
			}
		}
	}

	/**
	 * Export selected tours.
	 */
	@SuppressWarnings("squid:S00112")
	public void handleExportButtonAction() {
		try {
			final List<Tour> tours = new ArrayList<Tour>();
			for (final TourBean bean : ControllerHelper.INSTANCE.getTourController().getSelectedTours()) {

				// A null bean stops the loop entirely, so tours after it are not exported; tours
				// collected before it still are.
				if (bean == null) {
					break;
				}
				final int beanCountIsDone = bean.getMeteringPointIsDoneCount().get();
				Tour tour = bean.getTour();
				final int meteringPointIsDoneCounter = tour.getMeteringPointIsDoneCounter();
				final int tourMeteringPointListSize = tour.getMeteringPoint().size();
				LOG.info("Checking for {} TourBean done metering point size={} and tour's done metering point size={} in the tour object we have a list with {} meters. If it is different please contacat development.", bean.getTourName().get(), beanCountIsDone, meteringPointIsDoneCounter, tourMeteringPointListSize);
				// The bean's counters are trusted only when both match the Tour object. For
				// example, a bean showing 5 done points against 4 done points in the tour, or a
				// point total of 40 against a list of 38, makes the tour reload from the database.
				// If that load fails, the bean's own Tour is kept.
				if (beanCountIsDone != meteringPointIsDoneCounter || tourMeteringPointListSize != bean.getPointTotalCount().get()) {
					LOG.warn("The count size of the tour represented in ui is smaller than in database that's we try to export with state of the database.");
					try {
						tour = ServicesImpl.INSTANCE.getTourService().getTourById(bean.getIndex().get(), true, false);
					} catch (final PersistencyException e) {
						LOG.error("Cannot load tour from db. Try with data from tour bean.", e);
					}
				} else {
					LOG.info("The tour state of the ui representation seems to be valid, will directly taken for export.");
				}
				// The reload can yield null, and such a tour is left out of the export list.
				if (tour != null) {
					tours.add(tour);
					ActivityLogger.INSTANCE.message("Prepare tour {} with {} done metering points for export.", bean.getTourName().get(), tour.getMeteringPointCounter());
				}
			}

			// open export dialog
			final DialogTourExport dialog = new DialogTourExport(tours, (value) -> exportTour(value, tours), DefaultDialogToolFactoryImpl.INSTANCE);
			// The dialog's connector choice comes back through exportTour with the same tours list
			// built above.
			dialog.exeucte();
			// When auto-deletion was chosen, the selection is read again and removed from the
			// running view's started tours. This only happens when that controller exists.
			if (dialog.isDeleteSelected()) {
				final IViewRunningController viewRunningController = ControllerHelper.INSTANCE.getViewRunningController();
				if (viewRunningController != null) {
					viewRunningController.getStartedTours().removeAll(ControllerHelper.INSTANCE.getTourController().getSelectedTours());
				}
				
				ActivityLogger.INSTANCE.message("Export tour(s) with auto deletion.");
			}
		} catch (final Exception ex) {
			LOG.error("Could not export tour(s)", ex);
		}
	}

	/**
	 * Start import dialog
	 */
	public void handleImportButtonAction() {
		try {
			LOG.info("Start handle import dialog.");
			LOG.info("Open import dialog.");
			DialogTourImport dialog = new DialogTourImport(DefaultDialogToolFactoryImpl.INSTANCE);
			// Both outcomes restore the tour controller's help section; only a confirmed import is
			// also written to the activity log.
			dialog.execute(new IMessageBoxCallBack() {

				@Override
				public void clickOnCancel() {
					LOG.info("import canceled...");
					ControllerHelper.INSTANCE.getMainController().setHelpSection(ControllerHelper.INSTANCE.getTourController().getHelpSection());
				}

				@Override
				public void clickOnOK() {
					LOG.info("Import done !");
					ActivityLogger.INSTANCE.message("Import done !");
					ControllerHelper.INSTANCE.getMainController().setHelpSection(ControllerHelper.INSTANCE.getTourController().getHelpSection());
				}
			});
		} catch (final Exception ex) {
			LOG.error(ex.getMessage(), ex);
		}
	}

	/**
	 * Shows the workflow screen by choosing the running button at navbar.
	 */
	@FXML
	public void handleRunningAction() {
		ControllerHelper.INSTANCE.getMainController().goToScreen(EnumScreenUID.WORKFLOW, null, true);
	}

	/**
	 * Starts the selected tours, asking for confirmation if no mobile receiver is configured.
	 */
	public void handleStartButtonAction() {
		// Without a configured mobile receiver the user must confirm first. OK then proceeds to
		// startTour exactly as in the configured case, and Cancel leaves everything unchanged.
		if (MobileReceiverUtils.INSTANCE.isMobileReceiverConfigured()) {
			startTour();
		} else {
			ControllerHelper.INSTANCE.getMainController().showOKCancelMessageBox(
					I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.NO_BTR_CONFIGURED_DIALOG_TITLE),
					I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.NO_BTR_CONFIGURED_DIALOG_MESSAGE),
					new IMessageBoxCallBack() {

						@Override
						public void clickOnOK() {
							startTour();
						}

						@Override
						public void clickOnCancel() {
							// do nothing here
						}
					});
		}
	}
	
	/**
	 * Creates a new ad-hoc tour.
	 */
	public void handleStartNewAdHocButtonAction() {
		final INativeService nativeService = ServicesImpl.INSTANCE.getNativeService();
		
		// A critical battery blocks creating an ad-hoc tour before any dialog opens. If no native
		// service is available, the check is skipped.
		if (nativeService != null && nativeService.getBatteryFlag() == EnumBatteryFlag.CRITICAL) {
			final IMainController mainController = ControllerHelper.INSTANCE.getMainController();
			
			UiThreadUtil.INSTANCE.runInUi(() -> {
				mainController.showOKMessageBox(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.BATTERY_CRITICAL_HEADER_TEXT),
						I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.BATTERY_CRITICAL_START_TOUR), null);
			});
			
			LOG.info("It is not allowed to start tour with critical battery state.");
			return;
		}
		
		if (MobileReceiverUtils.INSTANCE.isMobileReceiverConfigured()) {
			showAdhocTourPopUp();
		} else {
			ControllerHelper.INSTANCE.getMainController().showOKCancelMessageBox(
					I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.NO_BTR_CONFIGURED_DIALOG_TITLE),
					I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.NO_BTR_CONFIGURED_DIALOG_MESSAGE),
					new IMessageBoxCallBack() {

						@Override
						public void clickOnOK() {
							// The popup is handed to runLater instead of being opened directly
							// inside the message box callback.
							UiThreadUtil.INSTANCE.runLater(() -> showAdhocTourPopUp());
						}

						@Override
						public void clickOnCancel() {
							// do nothing here
						}
					});
		}
		
	}
	
	/**
	 * Returns the tour controller held by ControllerHelper; createAdHocTour and startTour both get
	 * it through here.
	 */
	private ITourController initTourBeanUpater() {
		return ControllerHelper.INSTANCE.getTourController();
	}

	/**
	 * Shows the dialog to create a new ad-hoc tour.
	 */
	@SuppressWarnings("squid:S00112")
	final void showAdhocTourPopUp() {
		
		try {
			// The new tour is preset as ADHOC with the current time as its planned reading before
			// the creation dialog edits it.
			final Tour tour = new Tour();
			tour.setTourType(EnumTourType.ADHOC);
			tour.setPlannedReading(Calendar.getInstance());
			final DialogTourCreate dialog = new DialogTourCreate(tour, createdTour -> {
				// All currently selected tours are deselected before the new tour is handed to
				// createAdHocTour, which also treats a null tour as a cancel.
				for (TourBean selectdTour : TourController.INSTANCE.getTourListController().getSelectedTours()) {
					TourController.INSTANCE.getTourListController().clearSelection(selectdTour);
				}
				// call backend to create the tour.
				createAdHocTour(createdTour);
			});
			dialog.exeucte();
		} catch (final Exception ex) {
			LOG.error(ex.getMessage(), ex);
		}
	}

	private void startTour() {
		// The body is handed to runAsync because it may wait on a latch that is released only by a
		// dialog shown through runInUi. It must therefore not run on the thread that serves that
		// dialog.
		UiThreadUtil.INSTANCE.runAsync(() -> {
			ITourController tourController = initTourBeanUpater();
			List<TourBean> alreadyFinishedToursIncluded = new ArrayList<>();
			// is one tour already finished
			for (TourBean tour : tourController.getSelectedTours()) {
				EnumTourType type = tour.getTourType().get();
				// A tour counts as finished when it is not ADHOC and its done count equals its
				// point total; for example, 12 of 12 done. Such a tour is marked for a forced
				// start here, before the user has answered. The flag stays set even if the user
				// later cancels.
				if (type != EnumTourType.ADHOC
						&& tour.getMeteringPointIsDoneCount().get() == tour.getPointTotalCount().get()) {
					alreadyFinishedToursIncluded.add(tour);
					tour.getForcedStart().set(true);
				}
			}
			
			if (!alreadyFinishedToursIncluded.isEmpty()) {
				// Both dialog callbacks release the latch. Cancel first clears the flag, so after
				// await returns the flag tells which button was pressed.
				AtomicBoolean startTour = new AtomicBoolean(true);
				CountDownLatch latch = new CountDownLatch(1);
				UiThreadUtil.INSTANCE.runInUi(() -> {
					ControllerHelper.INSTANCE.getMainController().showOKCancelMessageBox(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.TOUR_ALREADY_DONE_TITLE),
							I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.TOUR_ALREADY_DONE_TEXT),
							new IMessageBoxCallBack() {

								@Override
								public void clickOnOK() {
									latch.countDown();
								}

								@Override
								public void clickOnCancel() {
									startTour.set(false);
									latch.countDown();
								}
							});
				});
				
				try {
					latch.await();
				} catch (InterruptedException e) {
					// An interrupted wait restores the interrupt flag and falls through with
					// startTour still true, so the tours are started as if OK had been pressed.
					Thread.currentThread().interrupt();
				}
				
			
				if (!startTour.get()) {
					return;
				}
			}
			
			INativeService nativeService = ServicesImpl.INSTANCE.getNativeService();
			// The battery is checked only after the finished-tour confirmation. A critical state
			// then stops the start, with a message shown on the UI thread.
			if (nativeService != null && nativeService.getBatteryFlag() == EnumBatteryFlag.CRITICAL) {
				IMainController mainController = ControllerHelper.INSTANCE.getMainController();
				
				UiThreadUtil.INSTANCE.runInUi(() -> {
					mainController.showOKMessageBox(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.BATTERY_CRITICAL_HEADER_TEXT),
							I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.BATTERY_CRITICAL_START_TOUR), null);
				});
				
				LOG.info("It is not allowed to start tour with critical battery state.");
				return;
			}
			
			// The actual start runs on the UI thread, because it updates bean properties and the
			// view.
			UiThreadUtil.INSTANCE.runInUi(() -> {
				for (final TourBean tour : tourController.getSelectedTours()) {

					if (tour.getTour().getPlannedReading() == null) {
						// no planned reading yet: use the current time
						final Calendar instance = Calendar.getInstance();
						tour.getTour().setPlannedReading(instance);
						// The same Calendar instance is stored both in the Tour and in the bean's
						// due date, so the two show the same time.
						tour.getDueDate().set(instance);
					}

					final long tourId = tour.getIndex().get();
					try {
						final EnumTourStatus status = tour.getStarted().get();

						// Only STOPPED or DONE tours are started; any other status is logged and
						// left untouched. The bean is set to STARTED before the reload check and
						// the service call. A failure of either is logged by the catch below, and
						// the loop continues with the next tour.
						if (status != EnumTourStatus.STOPPED && status != EnumTourStatus.DONE) {
							LOG.info("Tour {} is already started.", tour.getTourName().get());
						} else {
							tour.getStarted().setValue(EnumTourStatus.STARTED);

							// The bean and its Tour must hold the same number of metering points
							// before the service starts the tour.
							checkIfTourIsReallyFullyLoaded(tour);

							ServicesImpl.INSTANCE.getTourService().startTour(tour.getTour());
						}
					} catch (final Exception e) {
						LOG.error("Cannot start tour. id={}.", tourId, e);
					}
				}

				// The nav bar and view type are updated once, after every selected tour has been
				// processed.
				tourController.adaptNavBar();
				tourController.setViewType(EnumTourViewType.WALK_BY_DRIVE_BY);
			});
		});
	}

	/**
	 * Only the sizes are compared. For example, 40 beans against 38 metering points reloads the
	 * tour with both loading flags true and refills the bean with setAll, while equal sizes do
	 * nothing. A failed load or bean update is logged, and the bean stays as it was.
	 */
	private void checkIfTourIsReallyFullyLoaded(final TourBean bean) {
		final ObservableList<MeteringPointBean> meteringPointBeans = bean.getMeteringPoints();
		final List<MeteringPoint> meteringPoints = bean.getTour().getMeteringPoint();
		final int meteringPointsSize = meteringPoints.size();
		final int meteringPointBeansSize = meteringPointBeans.size();
		if (meteringPointBeansSize != meteringPointsSize) {
			// The identity hash of the Tour object is logged as the id, so separate in-memory
			// copies of the same tour can be told apart.
			LOG.error("Unequal meteringPoints! TourBean id={} devices ({}) the Tour object ({}). Tourname is {}. ", System.identityHashCode(bean.getTour()), meteringPointBeansSize, meteringPointsSize, bean.getTourName().get());
			try {
				// load the tour from database and update the bean
				final Tour tourById = ServicesImpl.INSTANCE.getTourService().getTourById(bean.getIndex().get(), true, true);
				bean.setAll(tourById);
				LOG.warn("TourBean is updated. MeteringPoint list is {}, metering count is {} and done count is {}.", 
						tourById.getMeteringPoint().size(), tourById.getMeteringPointCounter(), tourById.getMeteringPointIsDoneCounter());
			} catch (PersistencyException e) {
				LOG.error("Cannot load from database.", e);
			} catch (BeanFactoryCachingException e) {
				LOG.error("Cannot set tour to bean.", e);
			}
		} 
	}

	public void handleTourClear() {
		String title = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.TOUR_CLEAR_TITLE);
		
		// Only GUIDED tours among the selection are cleared, and only their names appear in the
		// message. With no guided tour selected, the name text is empty and OK clears nothing.
		ObservableList<TourBean> guidedSelectedTours = FXCollections.observableList(new ArrayList<TourBean>());
		for(TourBean tourBean : TourController.INSTANCE.getTourListController().getSelectedTours()){
			if(EnumTourType.GUIDED == tourBean.getTourType().get()){
				guidedSelectedTours.add(tourBean);	
			}
		}
		String tourNames = extractedTourNames(guidedSelectedTours);
		String message = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.TOUR_CLEAR_TEXT, tourNames);
		
		ControllerHelper.INSTANCE.getMainController().showOKCancelMessageBox(title, message, new IMessageBoxCallBack() {

			@Override
			public void clickOnOK() {
				clearTours(guidedSelectedTours);
				ControllerHelper.INSTANCE.getMainController().refreshHelpSection();
			}

			@Override
			public void clickOnCancel() {
				ControllerHelper.INSTANCE.getMainController().refreshHelpSection();
			}
		});
	}

	/**
	 * For each tour, the metering points' severities are cleared in the UI before the service is
	 * called. This happens even when the service then refuses.
	 */
	private void clearTours(ObservableList<TourBean> list) {
		for (TourBean currentTour : list) {
			
			for (final MeteringPointBean meteringPointBean : currentTour.getMeteringPoints()) {
				SeverityHelper.INSTANCE.clearSeverities(meteringPointBean);
			}
			
			final ITourService tourService = ServicesImpl.INSTANCE.getTourService();

			try {
				// The bean is marked dirty before clearTourData is called. A running tour makes
				// the service throw NotAllowedOnRunningTourException, which shows a message box
				// instead of an error log. The activity entry below is written whatever the
				// outcome.
				currentTour.getDirty().set(true);
				tourService.clearTourData(currentTour.getIndex().get());
				TourController.INSTANCE.getTourListController().clearSelection(currentTour);
			} catch (PersistencyException ex) {
				LOG.error(ex.getMessage(), ex);
			} catch (NotAllowedOnRunningTourException ex) {
				LOG.debug(ex.getMessage(), ex);
				ControllerHelper.INSTANCE.getMainController().showOKMessageBox(
						I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.TOUR_DETAIL_CANNOT_CLEAR_TITLE),
						I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.TOUR_DETAIL_CANNOT_CLEAR_TEXT), null);
			}
			
			ActivityLogger.INSTANCE.message("Clear tour {}.", currentTour.getTourName().get());
		}
		
	}

	public void handleTourDelete() {
		String title = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.TOUR_DELETE_TITLE);
		String tourNames = extractedTourNames(TourController.INSTANCE.getTourListController().getSelectedTours());
		String message = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.TOUR_DELETE_TEXT, tourNames);

		ControllerHelper.INSTANCE.getMainController().showOKCancelMessageBox(title, message, new IMessageBoxCallBack() {
			@Override
			public void clickOnOK() {
				// The selection is read again when OK is pressed, not captured when the prompt was
				// built. The names shown in the message come from the selection at prompt time.
				deleteTours(TourController.INSTANCE.getTourListController().getSelectedTours());
			}

			@Override
			public void clickOnCancel() {
				ControllerHelper.INSTANCE.getMainController().refreshHelpSection();
			}
		});
	}

	/**
	 * For each tour, its table settings entry is removed and saved first, the bean is marked
	 * dirty, and then a new thread deletes the tour. For a tour named North, the settings key is
	 * "Tour_North" and the thread is "deleteTour_North". If saving the settings throws
	 * IOException, no deletion thread is started for that tour.
	 */
	public void deleteTours(final List<TourBean> list) {
		final ITourService tourService = ServicesImpl.INSTANCE.getTourService();
		for (final TourBean currentTour : list) {
			final String tourName = currentTour.getTourName().get();
			LOG.info("Delete tour {}.", tourName);
			ActivityLogger.INSTANCE.message("Delete tour {}.", tourName);
			
			// remove the tour's table settings, then delete the tour in a background thread
			try {
				DisplaySettingsParameter config = ServicesImpl.INSTANCE.getSettingsService().getConfig(new DisplaySettingsParameter());
				config.getTableSettings().remove("Tour_"+tourName); 
				config.save();
				
				currentTour.getDirty().set(true);
				
				ThreadUtils.INSTANCE.createThread(() -> {
					try {
						tourService.deleteTour(currentTour.getIndex().get());
					} catch (PersistencyException e) {
						LOG.error(e.getMessage(), e);
					} catch (NotAllowedOnRunningTourException ex) {
						// The thread that catches this is not the UI thread, so the refusal
						// message is shown through runInUi.
						UiThreadUtil.INSTANCE.runInUi(()->{
							LOG.debug(ex.getMessage(), ex);
							ControllerHelper.INSTANCE.getMainController().showOKMessageBox(
									I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.TOUR_DETAIL_CANNOT_DELETE_TITLE),
									I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.TOUR_DETAIL_CANNOT_DELETE_TEXT), null);
						});
					}
				}, "deleteTour_"+tourName).start();
			} catch (IOException e) {
				LOG.warn("Could not delete tour from dashboard settings.", e);
			}
		}	
	}

	/**
	 * Joins the names with '/' and wraps the result in double quotes. For example, Tour1 and Tour2
	 * give "Tour1/Tour2" with the quotes included, while an empty list gives an empty string with
	 * no quotes.
	 */
	public String extractedTourNames(List<TourBean> list) {
		List<TourBean> tours = list;
		//The name of the Tour(s)
		// e.g. "Tour1" (or "Tour1/Tour2");
		
		StringBuilder builder = new StringBuilder();
		String tourNames;
		if(tours.isEmpty()) {
			tourNames = "";
		} else {
			for (TourBean tourBean : tours) {
				builder.append(tourBean.getTourName().get());
				builder.append('/');
			}
			// Cutting one character off the end removes the '/' left after the last name.
			tourNames = '"' +builder.substring(0, builder.length()-1) +'"' ;
		}
		return tourNames;
	}
}
