package com.bridetra.metering.izar.mobile.ui.javafx.ui.touch;

import static com.bridetra.metering.izar.mobile.ui.javafx.FxThread.onFxThread;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bridetra.metering.izar.mobile.ui.javafx.FxThread;

import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;

import org.junit.BeforeClass;
import org.junit.Test;

public class TouchComboBoxTest {

    @BeforeClass
    public static void startToolkit() throws InterruptedException {
        FxThread.startToolkit();
    }

    @Test
    public void setDisableComboDisablesAndEnablesTheCombo() throws Throwable {
        onFxThread(() -> {
            final TouchComboBox<String> combo = new TouchComboBox<>();
            combo.setDisableCombo(true);
            assertTrue(combo.isDisable());
            combo.setDisableCombo(false);
            assertFalse(combo.isDisable());
        });
    }

    @Test
    public void aReusedCellThatBecomesEmptyShowsNoText() throws Throwable {
        onFxThread(() -> {
            final TouchComboBox<String> combo = new TouchComboBox<>();
            combo.getItems().add("a");
            @SuppressWarnings("unchecked")
            final ListView<String> list = (ListView<String>) new TouchComboBoxListViewSkin<>(combo).getPopupContent();
            final ListCell<String> cell = list.getCellFactory().call(list);
            cell.updateListView(list);
            cell.updateIndex(0);
            assertEquals("a", cell.getText());
            cell.updateIndex(1);
            assertNull(cell.getText());
        });
    }
}
