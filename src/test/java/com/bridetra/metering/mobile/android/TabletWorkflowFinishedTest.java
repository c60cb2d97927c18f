package com.bridetra.metering.mobile.android;

import static org.junit.Assert.assertEquals;

import com.bridetra.metering.izar.mobile.core.bean.common.exception.EnumPersistencyErr;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.services.ITourService;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumTourType;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.BeanFactory;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumScreenUID;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.WorkflowManagerImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes.WorkflowUtils;

import java.lang.reflect.Proxy;
import java.util.Calendar;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * The last step of a tour's workflow on the tablet, behind the reading licence check: a point that cannot be saved
 * keeps the workflow on its finished step instead of finishing it as done.
 */
@RunWith(FxRobolectricTestRunner.class)
@Config(qualifiers = AppStart.TABLET)
public class TabletWorkflowFinishedTest {

    private static final long TIMEOUT_MILLIS = 180_000;

    @Test
    public void failedSaveDoesNotFinishTheWorkflow() throws Exception {
        final AppStart start = AppStart.launch();
        try {
            start.awaitMainUi(TIMEOUT_MILLIS);
            start.onFxThread(() -> {
                final Tour tour = new Tour();
                tour.setTourId(UUID.randomUUID().toString());
                tour.setTourName("West");
                tour.setTourType(EnumTourType.GUIDED);
                tour.setPlannedReading(Calendar.getInstance());
                final MeteringPoint point = new MeteringPoint();
                point.setMeterSerialNumber("12345678");
                point.setMeterDeviceType("07");
                tour.getMeteringPoint().add(point);
                tour.getMeteringPoint().add(new MeteringPoint());
                final ITourService service = ServicesImpl.INSTANCE.getTourService();
                service.createTour(tour);
                BeanFactory.INSTANCE.createTourBean(tour);
                // what the running tour's C button does (ViewRunningController.handleRunningAction)
                WorkflowManagerImpl.INSTANCE.reset();
                WorkflowManagerImpl.INSTANCE.getSession().setMeteringPointBean(
                        BeanFactory.INSTANCE.getMeteringPointBean(point.getId()));
                WorkflowManagerImpl.INSTANCE.getSession().set("deviceAction", "C");
                ControllerHelper.INSTANCE.getMainController().goToScreen(EnumScreenUID.WORKFLOW);
                WorkflowUtils.INSTANCE.goToStep(WorkflowManagerImpl.INSTANCE, "workflowFinished", null);
                ServicesImpl.INSTANCE.setTourService((ITourService) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[] {ITourService.class}, (proxy, method, args) -> {
                        if ("saveMeteringPoint".equals(method.getName())) {
                            throw new PersistencyException(EnumPersistencyErr.SQL_ERR_UPDATE);
                        }
                        return method.invoke(service, args);
                    }));
                try {
                    WorkflowManagerImpl.INSTANCE.getNavRight().handleNextButtonAction();
                } finally {
                    ServicesImpl.INSTANCE.setTourService(service);
                }
                return null;
            });
            assertEquals("workflowFinished", start.onFxThread(() -> WorkflowManagerImpl.INSTANCE.getCurrentStep().getStepUID()));
        } finally {
            start.close();
        }
    }
}
