/*
 * Shows a block titled "MDC" whose grid holds a single fixed "MDC" label, for one MDC
 * configuration bean. The constructor builds the widgets and adds the label. update and
 * onChangeConfig rebuild that label, clearing the grid first so that repeated calls never stack
 * labels. The panel edits nothing: save does nothing, isDirty always returns false, and getParams
 * passes through the device bean's parameter map.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.list.panel;

import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumConfigPart;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.ConfigBeanMdc;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.obfuscation.KeepClassMemberNames;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.util.Map;
import java.util.Properties;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.GridPane;

@KeepClassMemberNames
@KeepName
public class MdcPanel implements IConfigPanel, ISettingsService.IChangeConfigListener {

    /** Content Panel */
    private GridPane gridPaneOpto;

    /** Root Node */
    private BlockWidget rootNode;

    /**
     * Used only by getParams, to reach the device bean's parameter map.
     */
    private final ConfigBeanMdc configBeanMdc;

    public BlockWidget getRootNode() {
        return rootNode;
    }

    public MdcPanel(ConfigBeanMdc mdc) {
        this.configBeanMdc = mdc;
        initializeUi();
        // initializeUi must run first, because fillPanelLabel writes into the grid that
        // initializeUi creates.
        fillPanelLabel();
    }

    private void initializeUi() {
        this.rootNode = new BlockWidget("MDC");
        this.rootNode.setPadding(new Insets(25, 25, 25, 25));

        this.gridPaneOpto = new GridPane();
        this.gridPaneOpto.setAlignment(Pos.TOP_CENTER);
        this.gridPaneOpto.setHgap(10);
        this.gridPaneOpto.setVgap(10);
        this.gridPaneOpto.setPadding(new Insets(15, 15, 15, 15));

        this.rootNode.setCenter(this.gridPaneOpto);
    }

    private void fillPanelLabel() {
        // Clearing before adding keeps exactly one label at row 0, column 0, however often this
        // runs.
        this.gridPaneOpto.getChildren().clear();

        StringBuilder labelText = new StringBuilder();
        labelText.append("MDC");

        Label optoHeadLabel = new Label(labelText.toString());
        this.gridPaneOpto.add(optoHeadLabel, 0, 0);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Map<Object, Object> getParams() {
        return (Map<Object, Object>) this.configBeanMdc.getDeviceBean().getParameters().get();
    }

    @Override
    public boolean isDirty() {
        return false;
    }

    @Override
    public void save() {
        // nothing to do here
    }

    @Override
    public void update() {
        fillPanelLabel();

    }

    @Override
    public void onChangeConfig(EnumConfigPart part, Properties properties) {
        // The changed part and the properties are ignored; every call rebuilds the same fixed
        // label.
        fillPanelLabel();

    }
}
