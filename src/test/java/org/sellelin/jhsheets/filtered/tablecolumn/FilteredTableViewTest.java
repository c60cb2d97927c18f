package org.sellelin.jhsheets.filtered.tablecolumn;

import static com.bridetra.metering.izar.mobile.ui.javafx.FxThread.onFxThread;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TextField;
import javafx.scene.layout.Pane;


import com.bridetra.metering.izar.mobile.ui.javafx.FxThread;

import org.junit.BeforeClass;
import org.junit.Test;
import org.sellelin.jhsheets.filtered.FilteredTableView;
import org.sellelin.jhsheets.filtered.operators.IFilterOperator;
import org.sellelin.jhsheets.filtered.tablecolumn.editor.FilterPopup;

public class FilteredTableViewTest {

    @BeforeClass
    public static void startToolkit() throws InterruptedException {
        FxThread.startToolkitWithBlankIcons();
    }

    @Test
    public void savedTextFilterReachesTheTable() throws Throwable {
        onFxThread(() -> {
            final FilteredTableView<String> table = new FilteredTableView<>(FXCollections.observableArrayList("Main", "Side"));
            final FilterableStringTableColumn<String> column = new FilterableStringTableColumn<>("Street", "street");
            table.getColumns().add(column);
            final List<ColumnFilterEvent<?, ?, IFilterOperator<?>, ?>> events = new ArrayList<>();
            table.addEventHandler(ColumnFilterEvent.FILTER_CHANGED_EVENT, events::add);

            final FilterPopup popup = column.getFilterEditor().getFilterMenu();
            final Pane content = (Pane) ((ScrollPane) popup.getContent()).getContent();
            ((TextField) content.lookup("#filterText")).setText("main");
            popup.getSaveButton().fire();

            assertTrue(column.isFiltered());
            assertEquals(1, column.getFilters().size());
            assertEquals(IFilterOperator.Type.CONTAINS, column.getFilters().get(0).getType());
            assertEquals("main", column.getFilters().get(0).getValue());
            assertEquals(1, events.size());
            assertTrue(table.getStyleClass().contains("selected"));
        });
    }

    @Test
    public void columnsRemovedTogetherNoLongerFilterTheirOldTable() throws Throwable {
        onFxThread(() -> {
            final FilteredTableView<String> table = new FilteredTableView<>(FXCollections.observableArrayList("Main"));
            final FilterableStringTableColumn<String> first = new FilterableStringTableColumn<>("Street", "street");
            final FilterableStringTableColumn<String> middle = new FilterableStringTableColumn<>("Town", "town");
            final FilterableStringTableColumn<String> last = new FilterableStringTableColumn<>("Zip", "zip");
            table.getColumns().addAll(first, middle, last);
            table.getColumns().removeAll(first, last);
            new FilteredTableView<>(FXCollections.observableArrayList("Main")).getColumns().add(last);
            final List<ColumnFilterEvent<?, ?, IFilterOperator<?>, ?>> events = new ArrayList<>();
            table.addEventHandler(ColumnFilterEvent.FILTER_CHANGED_EVENT, events::add);

            final FilterPopup popup = last.getFilterEditor().getFilterMenu();
            final Pane content = (Pane) popup.getContent().getContent();
            ((TextField) content.lookup("#filterText")).setText("1");
            popup.getSaveButton().fire();

            assertTrue(last.isFiltered());
            assertTrue(events.isEmpty());
            assertFalse(table.getStyleClass().contains("selected"));
        });
    }

    @Test
    public void resetClearsTheFilter() throws Throwable {
        onFxThread(() -> {
            final FilteredTableView<String> table = new FilteredTableView<>(FXCollections.observableArrayList("Main"));
            final FilterableStringTableColumn<String> column = new FilterableStringTableColumn<>("Street", "street");
            table.getColumns().add(column);
            final FilterPopup popup = column.getFilterEditor().getFilterMenu();
            final Pane content = (Pane) popup.getContent().getContent();
            ((TextField) content.lookup("#filterText")).setText("main");
            popup.getSaveButton().fire();
            popup.getResetButton().fire();

            assertFalse(column.isFiltered());
            assertFalse(table.getStyleClass().contains("selected"));
        });
    }
}
