/*
 * Launches the app as a tablet and works in a single FX-thread task. It stores a guided tour with
 * one point, builds a bean for that point, saves a temporary point that holds a child, and calls
 * WorkflowUtils.removeTempMeteringPoint. The test then checks the parent ids of the old point and
 * of the child.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.bridetra.metering.izar.mobile.core.bean.common.importexport.EnumExpProviderFormat;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumTourType;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.BeanFactory;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.mobile.android.AppStart;
import com.bridetra.metering.mobile.android.FxRobolectricTestRunner;

import java.util.Calendar;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

@RunWith(FxRobolectricTestRunner.class)
@Config(qualifiers = AppStart.TABLET)
public class WorkflowUtilsTest {

    /**
     * The limit for awaitMainUi, three minutes in milliseconds.
     */
    private static final long TIMEOUT_MILLIS = 180_000;

    @Test
    public void removingTheTemporaryPointMovesItsChildBackToTheOldParent() throws Exception {
        final AppStart start = AppStart.launch();
        try {
            start.awaitMainUi(TIMEOUT_MILLIS);
            final MeteringPoint[] points = start.onFxThread(() -> {
                final Tour tour = new Tour();
                // A random id keeps each run's tour distinct.
                tour.setTourId(UUID.randomUUID().toString());
                tour.setTourName("East");
                tour.setTourType(EnumTourType.GUIDED);
                tour.setPlannedReading(Calendar.getInstance());
                tour.setSource(EnumExpProviderFormat.XML_HYTERTIARY_V2RX);
                final MeteringPoint oldParent = new MeteringPoint();
                oldParent.setMeterSerialNumber("87654321");
                oldParent.setMeterDeviceType("07");
                // The old parent has a storage id, which the child below does not.
                oldParent.setMeterStorageId("1");
                tour.getMeteringPoint().add(oldParent);
                // The tour is stored before the bean is built and before the temporary point,
                // which takes its tour id from oldParent.
                ServicesImpl.INSTANCE.getTourService().createTour(tour);
                final MeteringPointBean oldBean = BeanFactory.INSTANCE.createMeteringPointBean(oldParent, tour.getTourName());

                // the temporary point of a new-device workflow, holding a child without storage id
                final MeteringPoint temp = new MeteringPoint();
                temp.setMeterSerialNumber("11112222");
                // The temporary point joins the old parent's tour.
                temp.setTourId(oldParent.getTourId());
                final MeteringPoint child = new MeteringPoint();
                child.setMeterSerialNumber("33334444");
                temp.getChildDevices().add(child);
                // Saving gives the point the id that is passed below as a decimal string.
                ServicesImpl.INSTANCE.getTourService().saveMeteringPoint(temp);
                // The temporary point gets a bean too, and the result is not kept.
                BeanFactory.INSTANCE.createMeteringPointBean(temp);

                // The temporary point is named by its id and the old point by its bean.
                WorkflowUtils.INSTANCE.removeTempMeteringPoint(Long.toString(temp.getId()), oldBean);
                // The same objects are returned, so the assertions read whatever
                // removeTempMeteringPoint set on these instances.
                return new MeteringPoint[] { oldParent, child };
            });
            // The child now belongs to the old parent.
            assertEquals(points[0].getId(), points[1].getParentId());
            // The old parent did not become its own parent.
            assertNotEquals(points[0].getId(), points[0].getParentId());
        } finally {
            start.close();
        }
    }
}
