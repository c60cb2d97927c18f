/*
 * Shows one check box per enum value, in the order given, in the popup of the base class, and maps
 * each value to its box. The set of values ticked at the last save is kept in previous: cancel
 * ticks exactly those again, save stores the current ticks, and clear unticks everything. The
 * values can be given in the constructor or later, and each call to populateMenuItems replaces all
 * boxes. getFilters reads the current ticks, saved or not.
 */
package org.sellelin.jhsheets.filtered.tablecolumn.editor;

import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javafx.geometry.Insets;
import javafx.scene.control.CheckBox;
import javafx.scene.layout.VBox;

import org.sellelin.jhsheets.filtered.operators.EnumOperator;
import org.sellelin.jhsheets.filtered.operators.IFilterOperator.Type;
import org.sellelin.jhsheets.filtered.tablecolumn.FilterException;

/**
 * A GUI element that sets a filter for enum values: the rows whose value is one of the ticked
 * values are kept.
 *
 * @param <T> type of the enum
 */
public final class EnumFilterEditor<T extends Enum<T>> extends AbstractFilterEditor<EnumOperator<T>> {

    private final VBox box = new VBox(4);

    /**
     * Insertion-ordered, so the boxes and the operators keep the order of the values array.
     */
    private final Map<T, CheckBox> checks = new LinkedHashMap<>();

    private Set<T> previous = new LinkedHashSet<>();

    /**
     * @param name the display name of the filter
     * @param values the values to choose from; null for none yet (see {@link #populateMenuItems(Enum[])})
     */
    public EnumFilterEditor(final String name, final T[] values) {
        super(name);
        box.setPadding(new Insets(4, 0, 0, 0));
        setFilterMenuContent(box);
        if (values != null) {
            // Null skips this and leaves no boxes until populateMenuItems is called; that method
            // itself needs a non-null array.
            populateMenuItems(values);
        }
    }

    /**
     * Sets the values to choose from; none is ticked afterwards.
     * @param values the values
     */
    public void populateMenuItems(final T[] values) {
        checks.clear();
        box.getChildren().clear();
        // The saved set is emptied along with the boxes, but the filtered flag keeps its value.
        previous = new LinkedHashSet<>();
        for (final T value : values) {
            // The id is the constant's name; the label is looked up through the message manager
            // with a path taken from the value.
            final CheckBox check = new CheckBox(I18nManager.INSTANCE.getMessage(I18nManager.INSTANCE.getPath(value), value));
            check.setId(value.name());
            checks.put(value, check);
            box.getChildren().add(check);
        }
    }

    private Set<T> ticked() {
        final Set<T> result = new LinkedHashSet<>();
        for (final Map.Entry<T, CheckBox> entry : checks.entrySet()) {
            if (entry.getValue().isSelected()) {
                result.add(entry.getKey());
            }
        }
        return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public EnumOperator<T>[] getFilters() throws FilterException {
        final List<EnumOperator<T>> result = new ArrayList<>();
        for (final T value : ticked()) {
            // Example: ticking A and C gives two EQUALS operators, A then C; ticking nothing gives
            // a single NONE operator.
            result.add(new EnumOperator<>(Type.EQUALS, value));
        }
        if (result.isEmpty()) {
            result.add(new EnumOperator<>(Type.NONE, null));
        }
        return result.toArray(new EnumOperator[0]);
    }

    @Override
    public void cancel() {
        for (final Map.Entry<T, CheckBox> entry : checks.entrySet()) {
            entry.getValue().setSelected(previous.contains(entry.getKey()));
        }
    }

    @Override
    public boolean save() throws FilterException {
        final Set<T> current = ticked();
        if (current.isEmpty()) {
            return clear();
        }
        // Set equality ignores order, so ticking the same values again reports no change.
        final boolean changed = !current.equals(previous);
        previous = current;
        setFiltered(true);
        return changed;
    }

    @Override
    public boolean clear() throws FilterException {
        previous = new LinkedHashSet<>();
        for (final CheckBox check : checks.values()) {
            check.setSelected(false);
        }
        if (isFiltered()) {
            setFiltered(false);
            return true;
        }
        return false;
    }
}
