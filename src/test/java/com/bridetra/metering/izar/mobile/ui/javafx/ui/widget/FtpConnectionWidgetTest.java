package com.bridetra.metering.izar.mobile.ui.javafx.ui.widget;

import static com.bridetra.metering.izar.mobile.ui.javafx.FxThread.onFxThread;
import static org.junit.Assert.assertEquals;

import com.bridetra.metering.izar.mobile.core.bean.settings.beans.FTPParameter;
import com.bridetra.metering.izar.mobile.ui.javafx.FxThread;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IzarComboBox;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javafx.scene.Node;
import javafx.scene.layout.GridPane;

import org.junit.BeforeClass;
import org.junit.Test;

public class FtpConnectionWidgetTest {

    @BeforeClass
    public static void startToolkit() throws InterruptedException {
        FxThread.startToolkitWithBlankIcons();
    }

    @Test
    public void savedFallbackAndRetryStayWhenAnEntryIsOpenedAfterAFallbackWasPicked() throws Throwable {
        onFxThread(() -> {
            final FtpConnectionWidget widget = new FtpConnectionWidget();
            final Set<String> names = new HashSet<>(Arrays.asList("a", "b"));
            final FTPParameter entry = new FTPParameter();
            entry.setFtpName("c");
            entry.setFallbackServer("b");
            entry.setRetry(3);
            widget.setFtpParameters(entry, true, names);
            // the fallback row: its popup list preselects the chosen server when it opens
            for (final Node node : ((GridPane) widget.lookup("#contentGridPane")).getChildren()) {
                if (node instanceof IzarComboBox && GridPane.getRowIndex(node) == 10) {
                    final IzarComboBox<?> fallback = (IzarComboBox<?>) node;
                    fallback.getListView().getSelectionModel().clearAndSelect(fallback.getItems().indexOf("b"));
                }
            }
            widget.setFtpParameters(entry, true, names);
            assertEquals("b", widget.getFtpParameters().getFallbackServer());
            assertEquals(3, widget.getFtpParameters().getRetry());
        });
    }
}
