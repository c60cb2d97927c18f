/*
 * Lets the user pick all, true or false with three radio buttons in one toggle group, shown in the
 * popup of the base class. The toggle last saved is kept in previous: cancel goes back to it, save
 * compares the current toggle with it to report a change, and clear resets it to all. getFilters
 * reads the current toggle, saved or not, and always returns exactly one operator: EQUALS with
 * TRUE or FALSE, or NONE with a null value for all. The label for all always comes from the
 * message bundle; the labels for true and false do so only through the one-argument constructor.
 */
package org.sellelin.jhsheets.filtered.tablecolumn.editor;

import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import javafx.geometry.Insets;
import javafx.scene.control.RadioButton;
import javafx.scene.control.Toggle;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.VBox;

import org.sellelin.jhsheets.filtered.operators.BooleanOperator;
import org.sellelin.jhsheets.filtered.operators.IFilterOperator.Type;
import org.sellelin.jhsheets.filtered.tablecolumn.FilterException;

/**
 * A GUI element that sets a filter for yes/no values: all rows, or only those with the value true,
 * or only those with false.
 */
public final class BooleanFilterEditor extends AbstractFilterEditor<BooleanOperator> {

    private static final String I18N_FILTERTABLE = "/i18n/mobile/filtertable/filtertable";

    private final ToggleGroup group = new ToggleGroup();

    private final RadioButton all;

    private final RadioButton valueTrue;

    private final RadioButton valueFalse;

    private Toggle previous;

    /**
     * Shows the values as yes and no.
     * @param name the display name of the filter
     */
    public BooleanFilterEditor(final String name) {
        this(name, I18nManager.INSTANCE.getMessage(I18N_FILTERTABLE, EnumLang.YES),
                I18nManager.INSTANCE.getMessage(I18N_FILTERTABLE, EnumLang.NO));
    }

    /**
     * @param name the display name of the filter
     * @param textTrue how the value true is shown
     * @param textFalse how the value false is shown
     */
    public BooleanFilterEditor(final String name, final String textTrue, final String textFalse) {
        super(name);
        all = new RadioButton(I18nManager.INSTANCE.getMessage(I18N_FILTERTABLE, EnumLang.ALL));
        valueTrue = new RadioButton(textTrue);
        valueFalse = new RadioButton(textFalse);
        all.setToggleGroup(group);
        valueTrue.setToggleGroup(group);
        valueFalse.setToggleGroup(group);
        // All is both selected and saved at start, so a cancel before the first save returns to
        // all.
        group.selectToggle(all);
        previous = all;
        final VBox box = new VBox(4, all, valueTrue, valueFalse);
        box.setPadding(new Insets(4, 0, 0, 0));
        setFilterMenuContent(box);
    }

    @Override
    public BooleanOperator[] getFilters() throws FilterException {
        final Toggle selected = group.getSelectedToggle();
        if (selected == valueTrue) {
            return new BooleanOperator[] { new BooleanOperator(Type.EQUALS, Boolean.TRUE) };
        }
        if (selected == valueFalse) {
            return new BooleanOperator[] { new BooleanOperator(Type.EQUALS, Boolean.FALSE) };
        }
        return new BooleanOperator[] { new BooleanOperator(Type.NONE, null) };
    }

    @Override
    public void cancel() {
        group.selectToggle(previous);
    }

    @Override
    public boolean save() throws FilterException {
        final Toggle selected = group.getSelectedToggle();
        // No selection and all both mean no filter, so they go through clear, which reports a
        // change only when a filter was active.
        if (selected == null || selected == all) {
            return clear();
        }
        // Example: previous is the true button and false is selected, so changed is true; saving
        // false again gives false, while the filtered flag stays true.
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
