/*
 * Checks on the tablet that pressing Optical while a replacement workflow's radio readout runs
 * leaves no readout running. The test stores a guided tour with one meter carrying an external X
 * action. It sets up WorkflowManagerImpl's session as the running tour's X button does, then goes
 * to the WORKFLOW screen. It waits for ReadDataService to list a started tour, clicks
 * #optical-button, and expects the current step to be opticalReadoutStep and the started set to be
 * empty.
 */
package com.bridetra.metering.mobile.android;

import static org.junit.Assert.assertEquals;

import com.bridetra.metering.izar.mobile.core.bean.common.importexport.EnumExpProviderFormat;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumActionSource;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumTourType;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumMeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.tour.ReadDataService;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.BeanFactory;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumScreenUID;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationButton;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.WorkflowManagerImpl;

import java.util.Calendar;
import java.util.Collections;
import java.util.UUID;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * A tour's replacement workflow on the tablet, behind the reading licence check (begun as the running tour's
 * screen begins it once MOBILE_READING has passed): Optical pressed while the readOut step's radio readout runs
 * leaves no readout running.
 */
@RunWith(FxRobolectricTestRunner.class)
@Config(qualifiers = AppStart.TABLET)
public class TabletWorkflowOpticalTest {

    private static final long TIMEOUT_MILLIS = 180_000;

    @Test
    public void opticalStopsTheRunningReadout() throws Exception {
        final AppStart start = AppStart.launch();
        try {
            start.awaitMainUi(TIMEOUT_MILLIS);
            start.onFxThread(() -> {
                // a tour as the HyTertiary 2.x import makes it: one water meter with a replacement job
                final Tour tour = new Tour();
                // A random id, so the tour never collides with one stored before.
                tour.setTourId(UUID.randomUUID().toString());
                tour.setTourName("East");
                tour.setTourType(EnumTourType.GUIDED);
                tour.setPlannedReading(Calendar.getInstance());
                // Marks the tour with the source format of that import.
                tour.setSource(EnumExpProviderFormat.XML_HYTERTIARY_V2RX);
                final MeteringPoint point = new MeteringPoint();
                point.setMeterSerialNumber("87654321");
                point.setMeterDeviceType("07");
                point.setMeterDeviceId("A511214365877007");
                point.setMeterStorageId("1");
                // Takes no value and is called only after the device fields above are set.
                point.setDeviceFeatureType();
                final MeteringPointAction replace = new MeteringPointAction();
                replace.setActionType(EnumMeteringPointAction.X);
                replace.setSource(EnumActionSource.EXTERNAL.name());
                replace.setStorageId("1");
                // Keyed by action type X, the same value that the session's "deviceAction" names
                // below.
                point.getDeviceActions().put(EnumMeteringPointAction.X, replace);
                tour.getMeteringPoint().add(point);
                ServicesImpl.INSTANCE.getTourService().createTour(tour);
                // what the running tour's X button does (ViewRunningController.handleRunningAction)
                WorkflowManagerImpl.INSTANCE.reset();
                WorkflowManagerImpl.INSTANCE.getSession().setMeteringPointBean(
                        BeanFactory.INSTANCE.createMeteringPointBean(point, tour.getTourName()));
                // "X" as a string, the name of EnumMeteringPointAction.X.
                WorkflowManagerImpl.INSTANCE.getSession().set("deviceAction", "X");
                ControllerHelper.INSTANCE.getMainController().goToScreen(EnumScreenUID.WORKFLOW);
                return null;
            });
            // The readOut step's radio readout is running once a started tour is listed. Only then
            // is Optical pressed.
            BarcodeScanTest.await(start, () -> !ReadDataService.INSTANCE.getStartedTourIds().isEmpty());
            start.onFxThread(() -> {
                AppStart.click(((NavigationButton) AppStart.find("#optical-button")).getPane());
                return null;
            });
            // Optical moves the workflow on to opticalReadoutStep.
            assertEquals("opticalReadoutStep", start.onFxThread(() -> WorkflowManagerImpl.INSTANCE.getCurrentStep().getStepUID()));
            // The interrupted radio readout must no longer be listed as started. This is checked
            // right after the click, with no wait.
            assertEquals(Collections.emptySet(), start.onFxThread(() -> ReadDataService.INSTANCE.getStartedTourIds()));
        } finally {
            start.close();
        }
    }
}
