/*
 * Supplies cell text for a profile parameter table, choosing the content by the column's current
 * position in its TableView. The first column shows the tab and group names, the second the
 * parameter name, and every further column the line's value at that same position.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.profile.widget;

import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.profile.bean.ProfileTableLine;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

/**
 * <b>TableCellValueFactory</b> for profile table lines.<br>
 */
public final class TableCellValueFactory implements Callback<TableColumn.CellDataFeatures<ProfileTableLine, String>, ObservableValue<String>> {

    /**
     * When true, the tab name is left out of the first column, which then shows only the group
     * name.
     */
    private boolean isOnlyOneTab = false;

    public void setOnlyOneTab(final boolean isOnlyOneTab) {
        this.isOnlyOneTab = isOnlyOneTab;
    }

    @Override
    public StringProperty call(final TableColumn.CellDataFeatures<ProfileTableLine, String> param) {
        final StringProperty property;

        final ProfileTableLine line = param.getValue();
        final TableColumn<ProfileTableLine, String> column = param.getTableColumn();

        // The column's position, not its identity, decides the content, so reordering columns
        // changes what each one shows.
        final int index = column.getTableView().getColumns().indexOf(column);

        switch (index) {
        case 0:
            String tabGroupName;
            if (this.isOnlyOneTab) {
                tabGroupName = line.getParameterIdentifier().getGroupTranslatedName();
            } else {
                tabGroupName = line.getParameterIdentifier().getTabTranslatedName() + '\n'
                        + line.getParameterIdentifier().getGroupTranslatedName();
            }
            property = new SimpleStringProperty(tabGroupName);
            break;
        case 1:
            property = new SimpleStringProperty(line.getParameterIdentifier().getParameterTranslatedName());
            break;
        default:
            // Values are indexed by absolute column position: the third column (index 2) reads
            // getValues().get(2), so entries 0 and 1 are never read here.
            final String value = line.getValues().get(index);
            if (value == null) {
                property = new SimpleStringProperty();
            } else {
                property = new SimpleStringProperty(value);
            }
            break;
        }

        return property;
    }
}
