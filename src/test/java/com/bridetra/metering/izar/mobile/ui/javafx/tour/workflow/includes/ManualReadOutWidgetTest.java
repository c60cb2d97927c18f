package com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes;

import static org.junit.Assert.assertFalse;

import com.bridetra.metering.izar.mobile.core.bean.common.exception.EnumPersistencyErr;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.services.ITourService;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumTourType;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.BeanFactory;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.mobile.android.AppStart;
import com.bridetra.metering.mobile.android.FxRobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.Calendar;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/** A manual reading on the handheld, as the ad-hoc tour's manual readout stores it. */
@RunWith(FxRobolectricTestRunner.class)
@Config(qualifiers = AppStart.HANDHELD)
public class ManualReadOutWidgetTest {

    private static final long TIMEOUT_MILLIS = 180_000;

    @Test
    public void aReadingThatCannotBeSavedIsNotReportedAsWritten() throws Exception {
        final AppStart start = AppStart.launch();
        try {
            start.awaitMainUi(TIMEOUT_MILLIS);
            assertFalse(start.onFxThread(() -> {
                final Tour tour = new Tour();
                tour.setTourId(UUID.randomUUID().toString());
                tour.setTourName("South");
                tour.setTourType(EnumTourType.ADHOC);
                tour.setPlannedReading(Calendar.getInstance());
                final ITourService service = ServicesImpl.INSTANCE.getTourService();
                service.createTour(tour);
                final MeteringPoint point = new MeteringPoint();
                point.setMeterSerialNumber("12345678");
                point.setTourId(tour.getId());
                final MeteringPointBean bean = BeanFactory.INSTANCE.createMeteringPointBean(point);
                final ManualReadOutWidget widget = new ManualReadOutWidget();
                widget.initWidget(null, true);
                widget.getMeterIndexField1().setText("123");
                ServicesImpl.INSTANCE.setTourService((ITourService) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[] {ITourService.class}, (proxy, method, args) -> {
                        if ("saveMeteringPoint".equals(method.getName())) {
                            throw new PersistencyException(EnumPersistencyErr.SQL_ERR_UPDATE);
                        }
                        return method.invoke(service, args);
                    }));
                try {
                    return widget.writeMeteringPoint(bean, true, true, true, true);
                } finally {
                    ServicesImpl.INSTANCE.setTourService(service);
                }
            }));
        } finally {
            start.close();
        }
    }
}
