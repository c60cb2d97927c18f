/*
 * Lets the user pick a comparison from DateOperator.VALID_TYPES and a day, with the day picker
 * disabled while no type or NONE is chosen. The saved type and day are kept in previousType and
 * previousDate: cancel puts both back, save checks the input and then compares it with them, and
 * clear resets them and the controls. getFilters reads the current, unsaved input and turns the
 * day into a Date.
 */
package org.sellelin.jhsheets.filtered.tablecolumn.editor;

import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IzarComboBox;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.Objects;

import javafx.geometry.Insets;
import javafx.scene.control.DatePicker;
import javafx.scene.layout.VBox;

import org.sellelin.jhsheets.filtered.operators.DateOperator;
import org.sellelin.jhsheets.filtered.operators.IFilterOperator.Type;
import org.sellelin.jhsheets.filtered.tablecolumn.FilterException;

/**
 * A GUI element that sets a filter for dates: a comparison and the day compared with.
 */
public final class DateFilterEditor extends AbstractFilterEditor<DateOperator> {

    private final IzarComboBox<Type> typeBox = new IzarComboBox<>();

    private final DatePicker datePicker = new DatePicker();

    private Type previousType = Type.NONE;

    /**
     * Null until a comparison has been saved, and again after clear.
     */
    private LocalDate previousDate;

    /**
     * @param name the display name of the filter
     */
    public DateFilterEditor(final String name) {
        super(name);
        typeBox.setId("filterTypeBox");
        typeBox.setMaxWidth(Double.MAX_VALUE);
        typeBox.getItems().addAll(DateOperator.VALID_TYPES);
        typeBox.select(Type.NONE);
        datePicker.setId("filterDate");
        datePicker.setMaxWidth(Double.MAX_VALUE);
        datePicker.setDisable(true);
        // Keeps the picker disabled whenever no real comparison is chosen, so a day is only
        // entered for one.
        typeBox.selectedItemProperty().addListener((value, oldType, newType) -> datePicker.setDisable(newType == null || newType == Type.NONE));
        final VBox box = new VBox(4, typeBox, datePicker);
        box.setPadding(new Insets(4, 0, 0, 0));
        setFilterMenuContent(box);
    }

    @Override
    public DateOperator[] getFilters() throws FilterException {
        final Type type = typeBox.getSelectedItem();
        if (type == null || type == Type.NONE) {
            return new DateOperator[] { new DateOperator(Type.NONE, null) };
        }
        final LocalDate day = datePicker.getValue();
        // Thrown for any comparison type while the picker is empty; NONE never needs a day.
        if (day == null) {
            throw new FilterException("No date chosen.");
        }
        // The day becomes the start of that day in the JVM's current default zone, so the same day
        // gives different instants under different default zones.
        return new DateOperator[] { new DateOperator(type, Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant())) };
    }

    @Override
    public void cancel() {
        typeBox.select(previousType);
        datePicker.setValue(previousDate);
    }

    @Override
    public boolean save() throws FilterException {
        final Type type = typeBox.getSelectedItem();
        if (type == null || type == Type.NONE) {
            return clear();
        }
        // Refuses a comparison without a day before anything is stored.
        getFilters();
        final LocalDate day = datePicker.getValue();
        // Objects.equals allows a null previous day; a changed type or a changed day alone counts
        // as a change.
        final boolean changed = type != previousType || !Objects.equals(day, previousDate);
        previousType = type;
        previousDate = day;
        setFiltered(true);
        return changed;
    }

    @Override
    public boolean clear() throws FilterException {
        previousType = Type.NONE;
        previousDate = null;
        typeBox.select(Type.NONE);
        datePicker.setValue(null);
        if (isFiltered()) {
            setFiltered(false);
            return true;
        }
        return false;
    }
}
