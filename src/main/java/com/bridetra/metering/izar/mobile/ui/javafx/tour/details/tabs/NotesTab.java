/*
 * Builds a read-only notes panel for a metering point from one free-text note and a list of
 * actions. Each action can add its further-info text and its failure reason. In normal mode the
 * note and the combined action texts go into two side-by-side non-editable text areas, each inside
 * its own titled block. In compact mode they become two plain labels stacked in a vertical box,
 * and a label is left out when its text is empty. All content is fixed at construction, and the
 * remaining interface methods only return constants or the root node.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.details.tabs;

import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPointAction;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.screen.AbstractScreen;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.tab.ITabElement;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.util.List;

import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.control.Labeled;
import javafx.scene.control.TextArea;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Note tab implementation.
 */
public class NotesTab implements ITabElement {

    /**
     * Root returned by getPanelNode; it holds either the two titled blocks or a single VBox,
     * depending on the mode.
     */
    private final HBox node;

    @FXML
    private final TextArea addInfoText;
    @FXML
    private final TextArea cancelInfoText;

    /**
     * Default constructor.
     *
     * @param addInfoValue
     *            Additional information of meter
     * @param actions
     *            List of meter actions
     * @param compactMode
     *            Compact mode activation
     */
    public NotesTab(final String addInfoValue, final List<MeteringPointAction> actions, final Boolean compactMode) {
        // The actions list must be non-null because both branches loop over it, while addInfoValue
        // may be null or empty.
        String addInfo = addInfoValue;
        List<MeteringPointAction> deviceActions = actions;
        Boolean compact = compactMode;

        // The argument is the horizontal spacing between the two blocks in normal mode.
        node = new HBox(10);
        // compactMode is unboxed here, so a null Boolean throws a NullPointerException before
        // anything is built.
        if (!compact) {
            BlockWidget groupWidgetAddInfo = new BlockWidget(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                EnumTourLangData.DETAIL_ADD_INFO_TITLE));
            // With ALWAYS growth on both blocks, the HBox shares extra width between them instead
            // of leaving it unused.
            HBox.setHgrow(groupWidgetAddInfo, Priority.ALWAYS);

            addInfoText = new TextArea();
            addInfoText.setEditable(false);
            groupWidgetAddInfo.setCenter(addInfoText);
            node.getChildren().add(groupWidgetAddInfo);

            BlockWidget groupWidgetCancelInfo = new BlockWidget(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                EnumTourLangData.DETAIL_CANCEL_INFO_TITLE));
            HBox.setHgrow(groupWidgetCancelInfo, Priority.ALWAYS);
            cancelInfoText = new TextArea();
            cancelInfoText.setEditable(false);
            groupWidgetCancelInfo.setCenter(cancelInfoText);
            node.getChildren().add(groupWidgetCancelInfo);

            // Include notes into note tab
            if (StringUtils.isNotEmpty(addInfo)) {
                addInfoText.setText(addInfo);
            }

            // Collect further info and failure reasons of the actions
            for (MeteringPointAction meteringPointAction : deviceActions) {

                String info = meteringPointAction.getFurtherInfo();
                if (StringUtils.isNotEmpty(info)) {
                    cancelInfoText.appendText(info.concat("\n"));
                }
                String failureReason = meteringPointAction.getFailureReason();
                if (StringUtils.isNotEmpty(failureReason)) {
                    cancelInfoText.appendText(failureReason.concat("\n"));
                }
            }
        } else {
            // In compact mode neither text area exists, so both final fields are set to null and
            // anything reading them must handle that.
            VBox vBox = new VBox();
            node.getChildren().add(vBox);
            addInfoText = null;
            Label addInfoLabel = new Label();
            if (StringUtils.isNotEmpty(addInfo)) {
                addInfoLabel.setText(addInfo);
            }
            cancelInfoText = null;
            Label failureInfoLabel = new Label();
            StringBuilder builder = new StringBuilder();
            for (MeteringPointAction meteringPointAction : deviceActions) {

                String info = meteringPointAction.getFurtherInfo();
                if (StringUtils.isNotEmpty(info)) {
                    builder.append(info.concat("\n"));
                }
                String failureReason = meteringPointAction.getFailureReason();
                if (StringUtils.isNotEmpty(failureReason)) {
                    builder.append(failureReason.concat("\n"));
                }
            }
            // When no action has any text, the builder yields an empty string and the label is
            // skipped below.
            failureInfoLabel.setText(builder.toString());
            // Only non-empty labels are added, so the VBox may end up with no children at all.
            if (StringUtils.isNotEmpty(addInfoLabel.getText())) {
                vBox.getChildren().add(addInfoLabel);
            }
            if (StringUtils.isNotEmpty(failureInfoLabel.getText())) {
                vBox.getChildren().add(failureInfoLabel);
            }
        }
    }

    @Override
    public String getHelpSection() {
        return "noteTab";
    }

    @Override
    public String getPanelName(final Labeled labeled) {
        // The tab header reuses the title of the additional-information block and ignores the
        // Labeled argument.
        return I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.DETAIL_ADD_INFO_TITLE);
    }

    @Override
    public Pane getPanelNode() {
        return node;
    }

    @Override
    public void init() {
        // NOP
    }

    @Override
    public boolean isInitialized() {
        // Everything is built in the constructor, so the tab reports itself initialized and init
        // has nothing to do.
        return true;
    }

    @Override
    public void onDisplay(final AbstractScreen screen) {
        // NOP
    }

    @Override
    public boolean onLeave() {
        return true;
    }

    @Override
    public boolean isScrollWanted() {
        // Always asks the host to scroll this tab, because the text areas and labels can grow
        // taller than the view.
        return true;
    }
}
