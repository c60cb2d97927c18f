/*
 * Shows, inside a titled block, two read-only labels with the point-to-point M-Bus COM port and
 * baud rate read from the settings service, for one device configuration bean. The constructor
 * builds the widget tree (block widget, top-centered flow pane, grid) and then calls update.
 * update first runs save, which clears the bean's own parameter map, and then refills the labels.
 * getParams also runs save before it returns the device bean's parameter map, so each call to
 * getParams or update empties that first map.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.list.panel;

import com.bridetra.metering.izar.mobile.core.bean.settings.beans.MBusCommunicationParameter;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.ConfigBeanMBusP2P;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.obfuscation.KeepClassMemberNames;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.io.IOException;
import java.util.Map;
import java.util.Properties;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.GridPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@KeepClassMemberNames
@KeepName
public class MbusPoinToPointPanel implements IConfigPanel {

    // LOGGER
    private static final Logger LOG = LoggerFactory.getLogger(MbusPoinToPointPanel.class);

    /** Root Node */
    private final BlockWidget rootNode;

    /** Point to point Panel */
    private final GridPane gridPanePTP;

    /**
     * First grid row, column 0. setLabels fills it with the localized COM port caption, " : " and
     * the configured port.
     */
    private final Label labelComPort = new Label();

    /**
     * Second grid row, column 0. setLabels fills it with the localized baud rate caption, " : "
     * and the configured baud rate.
     */
    private final Label labelBaudrate = new Label();

    /**
     * save clears this bean's parameter map, and getParams returns the map held by its device
     * bean.
     */
    private final ConfigBeanMBusP2P configBeanMBusPointToPoint;

    public BlockWidget getRootNode() {
        return this.rootNode;
    }

    public MbusPoinToPointPanel(ConfigBeanMBusP2P configBeanMBusPointToPoint) {
        this.configBeanMBusPointToPoint = configBeanMBusPointToPoint;

        // CREATE ROOT WIDGET
        this.rootNode = new BlockWidget();
        this.rootNode.setHeaderText(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumLangData.MBUS_P2P_TITLE));
        this.rootNode.setPadding(new Insets(25, 25, 25, 25));

        FlowPane flowpane = new FlowPane();
        this.rootNode.setCenter(flowpane);
        flowpane.setAlignment(Pos.TOP_CENTER);

        // CREATE GEOMETRIC GRIDPANE IN THE ROOTNODE
        this.gridPanePTP = new GridPane();
        // The grid is the flow pane's only child, so the TOP_CENTER alignment set below places it
        // at the top centre of the block.
        flowpane.getChildren().add(this.gridPanePTP);
        this.gridPanePTP.setId("gridPanePTP");
        this.gridPanePTP.setHgap(10);
        this.gridPanePTP.setVgap(10);
        this.gridPanePTP.setPadding(new Insets(15, 15, 15, 15));

        // CREATE COM PORT AND BAUDRATE LABELS
        gridPanePTP.add(labelComPort, 0, 0);
        gridPanePTP.add(labelBaudrate, 0, 1);

        // Gives the labels their first text and clears the bean's parameter map before the panel
        // is shown.
        update();
    }

    @SuppressWarnings("unchecked")
    @Override
    public Map<Object, Object> getParams() {
        // The bean's own parameter map is cleared first; the map returned afterwards is a
        // different one, taken from the device bean.
        save();
        return (Map<Object, Object>) this.configBeanMBusPointToPoint.getDeviceBean().getParameters().get();

    }

    @Override
    public boolean isDirty() {
        return false;
    }

    @Override
    public void save() {
        // Empties the map inside the bean's parameters property; nothing from the labels is
        // written back.
        this.configBeanMBusPointToPoint.getParameters().get().clear();
    }

    private void setLabels() {
        try {
            StringBuilder comPortStr = new StringBuilder();
            StringBuilder baudrateStr = new StringBuilder();

            // The settings are read on every call, so each update shows the current values. An
            // IOException skips both setText calls and leaves the previous label text in place.
            MBusCommunicationParameter mBusCommunicationParameter = ServicesImpl.INSTANCE.getSettingsService().getConfig(
                            new MBusCommunicationParameter());

            comPortStr.append(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumLangData.MBUS_COM_PORT));
            comPortStr.append(" : ");
            comPortStr.append(mBusCommunicationParameter.getPointToPointComPort());

            baudrateStr.append(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumLangData.MBUS_BAUDRATE));
            baudrateStr.append(" : ");
            baudrateStr.append(mBusCommunicationParameter.getPointToPointBaudrate());

            // Both labels are set only after both strings are built, so a failed settings read
            // changes neither of them.
            labelBaudrate.setText(baudrateStr.toString());
            labelComPort.setText(comPortStr.toString());

        }
        catch (IOException ex) {
            LOG.error("Cannot get mbus communication parameter.", ex);
        }

    }

    @Override
    public void update() {
        // Order matters: the bean's parameter map is cleared before the labels are refreshed from
        // the settings.
        save();
        setLabels();

    }

}
