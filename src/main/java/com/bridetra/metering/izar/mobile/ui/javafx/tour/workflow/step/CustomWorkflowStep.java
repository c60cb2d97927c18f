/*
 * Shows a configurable sequence of form pages in the workflow's central area and collects each
 * answer as text under a key. enter builds a scrolling grid, loads the ReplacementParameter
 * settings and draws the page at pageIndex. goToNextStep copies every collected value into the
 * session's additional fields, then either moves to the next page and redraws or ends the workflow
 * when no later page exists. goBackStep moves to the previous page, or on the first page clears
 * the additional fields, drops the last entry of the manager's step history and hands over to the
 * base class. The result map lives across pages, so keys from earlier pages are still written when
 * a later page is submitted.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.step;

import com.bridetra.metering.izar.mobile.core.bean.settings.beans.ReplacementParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumReplacementCustomTypes;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.ReplacementParameterPage;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.ReplacementParameterType;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.AdditionalFields;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationBar;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationButton;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.WorkflowManagerImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.common.AbstractStep;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes.WorkflowUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.ToggleWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IzarComboBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ThemeManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.geometry.HPos;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.ScrollPane.ScrollBarPolicy;
import javafx.scene.control.TextField;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.GridPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * {@link CustomWorkflowStep} class.
 */
public class CustomWorkflowStep extends AbstractStep {

    /** Logger. */
    private static final Logger LOG = LoggerFactory.getLogger(CustomWorkflowStep.class);

    /** Step name. */
    public static final String STEP_NAME = CustomWorkflowStep.class.getSimpleName();

    /** Current step config. */
    private ReplacementParameter config;

    /** Main content. */
    private GridPane content;

    /** Current custom pageIndex. */
    private int pageIndex = 0;

    /** Fields content by key. */
    private final Map<String, StringProperty> result = new HashMap<>();

    /**
     * Builds the page container, then loads the settings and draws the current page; pageIndex is
     * not reset here.
     */
    @Override
    public void enter(final Map<String, String> data) {

        final BorderPane workflowMain = WorkflowUtils.INSTANCE.getNavigationMain(this.getWorkflowManager());

        // Horizontal scrolling is off and the grid's preferred size follows the scroll pane, so
        // rows are fitted to the width and only overflow vertically.
        final ScrollPane scroll = new ScrollPane();
        scroll.setHbarPolicy(ScrollBarPolicy.NEVER);
        scroll.setVbarPolicy(ScrollBarPolicy.AS_NEEDED);

        this.content = new GridPane();
        this.content.prefWidthProperty().bind(scroll.widthProperty());
        this.content.prefHeightProperty().bind(scroll.heightProperty());
        this.content.setPadding(new Insets(25.0));

        this.content.setHgap(25.0);
        this.content.setVgap(25.0);

        scroll.setContent(this.content);
        workflowMain.setCenter(scroll);

        // On an IOException only a log entry is written and no fields are drawn; if config is
        // still null, goToNextStep finishes the workflow straight away.
        try {
            this.config = ServicesImpl.INSTANCE.getSettingsService()
                .getConfig(new ReplacementParameter());
            this.fillWithCustomUiElements();
        }
        catch (final IOException e) {
            CustomWorkflowStep.LOG.error("Cannot load ReplacementParameter settings.", e);
        }

        // Back stays usable here because goBackStep handles both page-level and step-level back
        // navigation.
        this.setDisableBackButton(false);
        this.getWorkflowManager().getNavRight().getNavRightButtonPhoto().setVisible(true);
    }

    /**
     * Create custom UI.
     */
    private void fillWithCustomUiElements() {

        // pageIndex must lie within endPages; a null entry at that index leaves the grid as it
        // was.
        final List<ReplacementParameterPage> endPages = this.config.getEndPages();
        final ReplacementParameterPage page = endPages.get(this.pageIndex);

        if (page != null) {

            // addColumn appends below existing rows, so the previous page's controls must be
            // removed first.
            this.content.getChildren().clear();

            // The Next label changes only when these pages replace the default workflow; with 3
            // pages and pageIndex 2, 3 <= 3 gives Finish, while pageIndex 1 gives Next.
            if (this.config.isReplaceDefaultWorkflow()) {
                final NavigationButton navNext = this.getWorkflowManager().getNavRight().getNavRightButtonNext();
                if (endPages.size() <= this.pageIndex + 1) {
                    navNext.setI18nKey(EnumTourLangData.WORKFLOW_MESSAGEBOX_FINISH_BUTTON);
                }
                else {
                    navNext.setI18nKey(EnumTourLangData.WORKFLOW_MESSAGEBOX_NEXT_BUTTON);
                }

                // Redraws the button so the new label shows in the current navigation and theme
                // mode.
                navNext.refresh(NavigationBar.INSTANCE.getMode(), ThemeManager.INSTANCE.getUiMode());
            }

            // Each type becomes one row, with a label in column 0 and an input in column 1; they
            // line up because every pass adds exactly one node to each column.
            for (final ReplacementParameterType type : page.getTypes()) {
                final EnumReplacementCustomTypes customType = type.getCustomType();
                final String description = type.getDescription();

                final Label label = new Label(description);
                label.setStyle("-fx-font-size: 22px;");

                final StringProperty property = new SimpleStringProperty();

                // Replaces any property already stored under the same key, so a redrawn page
                // starts with fresh properties.
                this.result.put(type.getKey(), property);
                this.content.addColumn(0, label);
                GridPane.setHalignment(label, HPos.LEFT);

                // The property follows the selected item and stays null until something is chosen;
                // goToNextStep turns null into "".
                if (EnumReplacementCustomTypes.SELECTION == customType) {
                    final IzarComboBox<String> box = new IzarComboBox<>();
                    box.prefWidthProperty().bind(this.content.widthProperty().multiply(0.66));
                    box.setStyle("-fx-font-size: 22px;");
                    box.getItems().addAll(type.getSelections());
                    box.setMinWidth(290);
                    this.content.addColumn(1, box);
                    GridPane.setFillWidth(box, Boolean.TRUE);
                    GridPane.setHalignment(box, HPos.LEFT);
                    property.bind(box.selectedItemProperty());
                }
                else if (EnumReplacementCustomTypes.QUESTION == customType) {
                    final ToggleWidget widget = new ToggleWidget();
                    widget.setAlignment(Pos.CENTER_LEFT);
                    widget.prefWidthProperty().bind(this.content.widthProperty().multiply(0.66));
                    this.content.addColumn(1, widget);
                    GridPane.setFillWidth(widget, Boolean.TRUE);
                    GridPane.setHalignment(widget, HPos.LEFT);

                    widget.addDefaultButtons(description);
                    widget.selectAtLeastOneButton();

                    if (type.getSelections().size() == 2) {
                        widget.getLeftButton().setText(type.getSelections().get(0));
                        widget.getRightButton().setText(type.getSelections().get(1));
                    }

                    // The property starts as the right button's text; after that only changes to
                    // the left button's selection update it.
                    property.set(widget.getRightButton().getText());

                    // Selecting the left button stores its text, and deselecting it falls back to
                    // the right button's text.
                    widget.getLeftButton().selectedProperty().addListener((value, oldValue, newValue) -> {
                        if (newValue) {
                            property.set(widget.getLeftButton().getText());
                        }
                        else {
                            property.set(widget.getRightButton().getText());
                        }
                    });
                }
                else {
                    // Every other custom type is free text, and the property mirrors the field's
                    // text.
                    final TextField textField = new TouchTextField(false);
                    textField.setStyle("-fx-font-size: 22px;");
                    textField.prefWidthProperty().bind(this.content.widthProperty().multiply(0.66));
                    this.content.addColumn(1, textField);
                    GridPane.setFillWidth(textField, Boolean.TRUE);
                    GridPane.setHalignment(textField, HPos.LEFT);

                    property.bind(textField.textProperty());
                }
            }
        }
    }

    /**
     * Create next custom UI.
     */
    private void fillWithNextCustomUiElements() {
        // Called only when goToNextStep has found a later page, so the index stays in range.
        this.pageIndex++;
        this.fillWithCustomUiElements();
    }

    /**
     * Create previous custom UI.
     */
    private void fillWithLastCustomUiElements() {
        // Called only when pageIndex is above 0.
        this.pageIndex--;
        this.fillWithCustomUiElements();
    }

    @Override
    public String getStepHelpSection() {
        // No help section is offered for this step.
        return null;
    }

    @Override
    public String getStepName() {
        return CustomWorkflowStep.STEP_NAME;
    }

    @Override
    public void goToNextStep() {
        // Writes every key collected so far, including keys from earlier pages, into a new
        // AdditionalFields that replaces the session's previous one; null values are stored as "".
        final AdditionalFields additionalFields = new AdditionalFields();
        for (final Entry<String, StringProperty> elt : this.result.entrySet()) {
            additionalFields.put(elt.getKey(), StringUtils.defaultString(elt.getValue()
                .get(), ""));
        }
        this.getSession()
            .setAddFields(additionalFields);
        // If no more page, finish the workflow.
        if (this.config == null || this.config.getEndPages()
            .size() <= this.pageIndex + 1) {
            // When the pages replace the default workflow, the workflow is finished directly;
            // otherwise, including when config is null, control moves to the "workflowFinished"
            // step.
            if (this.config != null && this.config.isReplaceDefaultWorkflow()) {
                WorkflowUtils.INSTANCE.doFinish(this.getWorkflowManager(), true);
            }
            else {
                WorkflowUtils.INSTANCE.goToStep(this.getWorkflowManager(), "workflowFinished", STEP_NAME);
            }
        }
        else {
            this.fillWithNextCustomUiElements();
        }
    }

    @Override
    public void goBackStep() {
        // On the first page the collected fields are discarded and the last entry is removed from
        // the shared lastSteps list before the base class goes back a step.
        if (this.pageIndex == 0) {
            this.getSession().setAddFields(new AdditionalFields());
            final String removed = WorkflowManagerImpl.INSTANCE.lastSteps.remove(WorkflowManagerImpl.INSTANCE.lastSteps.size() - 1);
            CustomWorkflowStep.LOG.info("Remove last step {}.", removed);
            super.goBackStep();
        }
        else {
            this.fillWithLastCustomUiElements();
        }
    }

}
