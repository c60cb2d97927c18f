/*
 * Shows a metering point's extra key-value fields as a two-column grid in a tab, with keys sorted
 * and empty or official entries left out. init builds a new BlockWidget titled with the tab name
 * and fills its grid. It then replaces the tab's only child with that block and sets initialized.
 * onDisplay calls init again every time, so the grid is rebuilt from the point's current fields
 * rather than updated. The tab always allows leaving and always asks for scrolling.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.details.tabs;

import com.bridetra.metering.izar.com.lib.ti2.xml.common.utils.AdditionalFieldsUtils;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.screen.AbstractScreen;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.tab.ITabElement;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.util.Map;
import java.util.TreeMap;

import javafx.scene.control.Label;
import javafx.scene.control.Labeled;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Priority;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Tab of the additional fields of a metering point that are no official fields: one row of key
 * and value each, sorted by key.
 */
public final class AdditionalFieldsTab implements ITabElement {

    /**
     * Held by reference, so each rebuild reads the point's current additional fields.
     */
    private final MeteringPoint meteringPoint;

    /**
     * The tab's root; init replaces its only child instead of adding one, so repeated calls never
     * stack blocks.
     */
    private final HBox node = new HBox(10);

    private boolean initialized;

    /**
     * @param meteringPoint the metering point whose additional fields are shown
     */
    public AdditionalFieldsTab(final MeteringPoint meteringPoint) {
        this.meteringPoint = meteringPoint;
    }

    @Override
    public Pane getPanelNode() {
        return node;
    }

    @Override
    public String getPanelName(final Labeled component) {
        // The component argument is ignored, which is why init can pass null.
        return I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.ADDITIONAL_FIELDS_TAB_TITLE);
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public void init() {
        final BlockWidget block = new BlockWidget(getPanelName(null));
        HBox.setHgrow(block, Priority.ALWAYS);
        final GridPane grid = new GridPane();
        grid.setHgap(10);
        grid.setVgap(5);
        int row = 0;
        // Copying into a new TreeMap orders rows by natural String order of the keys: keys "b",
        // "A", "a" give rows "A", "a", "b".
        final Map<String, String> fields = new TreeMap<>(meteringPoint.getAdditionalFields().getAllValues());
        for (final Map.Entry<String, String> field : fields.entrySet()) {
            // A row needs a non-empty key and a non-empty value, and its key must not be in
            // AdditionalFieldsUtils.fieldKeys. Skipped entries leave no gap, because row only
            // counts rows actually added.
            if (StringUtils.isNotEmpty(field.getKey()) && StringUtils.isNotEmpty(field.getValue())
                    && !AdditionalFieldsUtils.fieldKeys.contains(field.getKey())) {
                final Label value = new Label(field.getValue());
                // Long values wrap within the second column instead of widening the grid.
                value.setWrapText(true);
                grid.addRow(row++, new Label(field.getKey()), value);
            }
        }
        block.setCenter(grid);
        node.getChildren().setAll(block);
        initialized = true;
    }

    @Override
    public void onDisplay(final AbstractScreen refreshReference) {
        // The fields are read each time the tab is shown, so edits made meanwhile show.
        init();
    }

    @Override
    public boolean onLeave() {
        // Leaving is always allowed, since the tab only shows labels.
        return true;
    }

    @Override
    public boolean isScrollWanted() {
        return true;
    }

    @Override
    public String getHelpSection() {
        return "additionalFieldsTab";
    }
}
