package com.bridetra.metering.mobile.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.bridetra.metering.izar.mobile.core.bean.common.exception.EnumPersistencyErr;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.services.ITourService;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumTourType;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.tour.ReadDataService;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.BeanFactory;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.EnumTourStatus;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.TourBean;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumScreenUID;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.ViewManager;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.tour.EnumTourSubView;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.tour.TourController;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.tour.TourDetailCtrl;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Calendar;
import java.util.Collections;
import java.util.Map;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * A guided tour running on the handheld, behind the reading licence check and without the ad-hoc feature (as a user
 * with only the reading licence has it): Home stops the tour and shows the home screen.
 */
@RunWith(FxRobolectricTestRunner.class)
@Config(qualifiers = AppStart.HANDHELD)
public class HandheldGuidedTourHomeTest {

    private static final long TIMEOUT_MILLIS = 180_000;

    /** A guided tour of three points, started from its detail view. */
    private static TourController startFromDetail() throws Exception {
        final Tour tour = new Tour();
        tour.setTourId(UUID.randomUUID().toString());
        tour.setTourName("North");
        tour.setTourType(EnumTourType.GUIDED);
        tour.setPlannedReading(Calendar.getInstance());
        for (final String serial : new String[] {"12345678", "87654321", "11223344"}) {
            final MeteringPoint point = new MeteringPoint();
            point.setMeterSerialNumber(serial);
            point.setMeterDeviceType("07");
            tour.getMeteringPoint().add(point);
        }
        ServicesImpl.INSTANCE.getTourService().createTour(tour);
        ControllerHelper.INSTANCE.getMainController().goToScreen(EnumScreenUID.TOUR);
        final TourController controller = (TourController) ViewManager.INSTANCE.getCurrentView();
        // what choosing the tour in the list does (TourListCtrl.openTourDetail), then what Start runs
        // after its dialogs
        controller.getContext().setTour(BeanFactory.INSTANCE.createTourBean(tour));
        controller.goSubView(EnumTourSubView.DETAIL);
        final Field subViews = TourController.class.getDeclaredField("subViews");
        subViews.setAccessible(true);
        final Method startTour = TourDetailCtrl.class.getDeclaredMethod("startTour");
        startTour.setAccessible(true);
        startTour.invoke(((Map<?, ?>) subViews.get(controller)).get(EnumTourSubView.DETAIL));
        return controller;
    }

    @Test
    public void homeStopsTheRunningGuidedTour() throws Exception {
        final AppStart start = AppStart.launch();
        try {
            start.awaitMainUi(TIMEOUT_MILLIS);
            final TourController tours = start.onFxThread(HandheldGuidedTourHomeTest::startFromDetail);
            BarcodeScanTest.await(start, () -> !ReadDataService.INSTANCE.getStartedTourIds().isEmpty());
            final TourBean started = start.onFxThread(() -> tours.getContext().getStartedTour().get());
            start.onFxThread(() -> {
                ControllerHelper.INSTANCE.getMainController().goToScreen(EnumScreenUID.HOME);
                return null;
            });
            BarcodeScanTest.await(start, () -> ReadDataService.INSTANCE.getStartedTourIds().isEmpty());
            assertEquals(Collections.emptySet(), start.onFxThread(() -> ReadDataService.INSTANCE.getStartedTourIds()));
            assertNull(start.onFxThread(() -> tours.getContext().getStartedTour().get()));
            assertNotEquals(EnumTourStatus.STARTED, start.onFxThread(() -> started.getStarted().get()));
            assertEquals(EnumScreenUID.HOME, start.onFxThread(() -> ViewManager.INSTANCE.getCurrentScreen()));
        } finally {
            start.close();
        }
    }

    /** The tour service fails to start the tour: the tour is not shown as started. */
    @Test
    public void failedStartLeavesTheTourStopped() throws Exception {
        final AppStart start = AppStart.launch();
        try {
            start.awaitMainUi(TIMEOUT_MILLIS);
            final TourController tours = start.onFxThread(() -> {
                final ITourService service = ServicesImpl.INSTANCE.getTourService();
                ServicesImpl.INSTANCE.setTourService((ITourService) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[] {ITourService.class}, (proxy, method, args) -> {
                        if ("startTour".equals(method.getName())) {
                            throw new PersistencyException(EnumPersistencyErr.SQL_ERR_UPDATE);
                        }
                        return method.invoke(service, args);
                    }));
                try {
                    return startFromDetail();
                } finally {
                    ServicesImpl.INSTANCE.setTourService(service);
                }
            });
            assertNull(start.onFxThread(() -> tours.getContext().getStartedTour().get()));
            assertNotEquals(EnumTourStatus.STARTED, start.onFxThread(() -> tours.getContext().getTour().getStarted().get()));
        } finally {
            start.close();
        }
    }

    /** A point's additional info confirmed with no text (what TourAdditionalInfoAction's OK does): the tour counts no point with info. */
    @Test
    public void emptyAdditionalInfoIsNotCounted() throws Exception {
        final AppStart start = AppStart.launch();
        try {
            start.awaitMainUi(TIMEOUT_MILLIS);
            assertEquals(Integer.valueOf(0), start.onFxThread(() -> {
                final Tour tour = new Tour();
                tour.setTourId(UUID.randomUUID().toString());
                tour.setTourName("South");
                tour.setTourType(EnumTourType.GUIDED);
                tour.setPlannedReading(Calendar.getInstance());
                final MeteringPoint point = new MeteringPoint();
                point.setMeterSerialNumber("12345678");
                point.setMeterDeviceType("07");
                tour.getMeteringPoint().add(point);
                ServicesImpl.INSTANCE.getTourService().createTour(tour);
                final TourBean bean = BeanFactory.INSTANCE.createTourBean(tour);
                final MeteringPointBean pointBean = bean.getMeteringPoints().get(0);
                pointBean.getMeteringPoint().setMeterAdditionalInfo("");
                pointBean.setMeterAdditionalInfo(pointBean.getMeteringPoint().getMeterAdditionalInfo());
                return Integer.valueOf(bean.getAddInfoCount().get());
            }));
        } finally {
            start.close();
        }
    }
}
