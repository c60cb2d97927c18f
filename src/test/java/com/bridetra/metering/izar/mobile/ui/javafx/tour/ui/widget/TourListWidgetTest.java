package com.bridetra.metering.izar.mobile.ui.javafx.tour.ui.widget;

import static com.bridetra.metering.izar.mobile.ui.javafx.FxThread.onFxThread;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bridetra.metering.izar.mobile.ui.javafx.FxThread;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.EnumTourStatus;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.TourBean;

import java.lang.reflect.Constructor;

import javafx.scene.image.ImageView;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;

import org.junit.BeforeClass;
import org.junit.Test;

public class TourListWidgetTest {

    @BeforeClass
    public static void startToolkit() throws InterruptedException {
        FxThread.startToolkitWithBlankIcons();
    }

    @Test
    public void startedIconShowsWhileTheTourIsStarted() throws Throwable {
        onFxThread(() -> {
            try {
                // the bean factory makes tour beans from stored tours; the constructor is not public
                final Constructor<TourBean> newBean = TourBean.class.getDeclaredConstructor();
                newBean.setAccessible(true);
                final TourBean tour = newBean.newInstance();
                final TourListWidget widget = new TourListWidget();
                widget.updateItem(tour);
                final ImageView started = (ImageView) ((HBox) ((BorderPane) widget.getMainPanel().getCenter()).getLeft()).getChildren().get(0);
                assertNotNull(started.getImage());
                assertFalse(started.isVisible());
                tour.getStarted().set(EnumTourStatus.STARTED);
                assertTrue(started.isVisible());
            } catch (final ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
