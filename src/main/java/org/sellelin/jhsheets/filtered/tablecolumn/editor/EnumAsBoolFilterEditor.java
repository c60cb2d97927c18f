/*
 * Builds radio buttons for all, yes and no, and for the ignored group only when its set is not
 * empty; that last button is labelled with the ignored value's own message text. Each group is
 * reduced by first to one value, which the operator of that group carries. The toggle last saved
 * is kept in previous: cancel returns to it, save stores another toggle and marks the filter
 * active, and all or no selection goes through clear. getFilters reads the current toggle and
 * gives EQUALS with the group's value, or NONE when all is chosen or the group has no value.
 */
package org.sellelin.jhsheets.filtered.tablecolumn.editor;

import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.util.Set;

import javafx.geometry.Insets;
import javafx.scene.control.RadioButton;
import javafx.scene.control.Toggle;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.VBox;

import org.sellelin.jhsheets.filtered.operators.EnumOperator;
import org.sellelin.jhsheets.filtered.operators.IFilterOperator.Type;
import org.sellelin.jhsheets.filtered.tablecolumn.FilterException;

/**
 * A GUI element that filters enum values as yes/no: the values are split into a positive, a
 * negative and an ignored group, and the filter keeps the rows of one group. The operator carries
 * one value of the chosen group.
 *
 * @param <T> type of the enum
 */
public final class EnumAsBoolFilterEditor<T extends Enum<T>> extends AbstractFilterEditor<EnumOperator<T>> {

    private static final String I18N_FILTERTABLE = "/i18n/mobile/filtertable/filtertable";

    private final ToggleGroup group = new ToggleGroup();

    private final RadioButton all;

    private final RadioButton positive;

    private final RadioButton negative;

    private final RadioButton ignored;

    private final T positiveValue;

    private final T negativeValue;

    private final T ignoredValue;

    private Toggle previous;

    /**
     * @param name the display name of the filter
     * @param positiveValues the values that count as yes
     * @param negativeValues the values that count as no
     * @param ignoredValues the values that count as neither; an empty set gives no choice for them
     */
    public EnumAsBoolFilterEditor(final String name, final Set<T> positiveValues, final Set<T> negativeValues,
            final Set<T> ignoredValues) {
        super(name);
        positiveValue = first(positiveValues);
        negativeValue = first(negativeValues);
        ignoredValue = first(ignoredValues);
        all = new RadioButton(I18nManager.INSTANCE.getMessage(I18N_FILTERTABLE, EnumLang.ALL));
        positive = new RadioButton(I18nManager.INSTANCE.getMessage(I18N_FILTERTABLE, EnumLang.YES));
        negative = new RadioButton(I18nManager.INSTANCE.getMessage(I18N_FILTERTABLE, EnumLang.NO));
        // The ignored button is always created, with an empty label when there is no ignored
        // value, so the loop below can compare against it.
        ignored = new RadioButton(ignoredValue == null ? ""
                : I18nManager.INSTANCE.getMessage(I18nManager.INSTANCE.getPath(ignoredValue), ignoredValue));
        final VBox box = new VBox(4);
        box.setPadding(new Insets(4, 0, 0, 0));
        for (final RadioButton button : new RadioButton[] { all, positive, negative, ignored }) {
            // Without an ignored value this button stays out of both the group and the box, so it
            // can never be the selected toggle.
            if (button != ignored || ignoredValue != null) {
                button.setToggleGroup(group);
                box.getChildren().add(button);
            }
        }
        // An empty or null set disables its button, since there would be no value to send for it.
        positive.setDisable(positiveValue == null);
        negative.setDisable(negativeValue == null);
        group.selectToggle(all);
        previous = all;
        setFilterMenuContent(box);
    }

    private static <T> T first(final Set<T> values) {
        // Gives the first value in the set's iteration order: for an EnumSet that is the lowest
        // ordinal, for a HashSet no particular one. A null or empty set gives null.
        return values == null || values.isEmpty() ? null : values.iterator().next();
    }

    @Override
    @SuppressWarnings("unchecked")
    public EnumOperator<T>[] getFilters() throws FilterException {
        final Toggle selected = group.getSelectedToggle();
        final T value;
        if (selected == positive) {
            value = positiveValue;
        } else if (selected == negative) {
            value = negativeValue;
        } else if (selected == ignored) {
            value = ignoredValue;
        } else {
            value = null;
        }
        // A null value, from all, from no selection or from a group without a value, always
        // becomes NONE, so EQUALS never carries null.
        return new EnumOperator[] { new EnumOperator<>(value == null ? Type.NONE : Type.EQUALS, value) };
    }

    @Override
    public void cancel() {
        group.selectToggle(previous);
    }

    @Override
    public boolean save() throws FilterException {
        final Toggle selected = group.getSelectedToggle();
        if (selected == null || selected == all) {
            return clear();
        }
        final boolean changed = selected != previous;
        previous = selected;
        setFiltered(true);
        return changed;
    }

    @Override
    public boolean clear() throws FilterException {
        previous = all;
        group.selectToggle(all);
        if (isFiltered()) {
            setFiltered(false);
            return true;
        }
        return false;
    }
}
