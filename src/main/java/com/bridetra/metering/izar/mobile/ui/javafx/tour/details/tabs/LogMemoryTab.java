/*
 * Builds a tab that shows a metering point's reading data as a log table. The constructor keeps
 * the bean and a read-only view of the reading list. Each call to getPanelNode clears the border
 * pane and rebuilds the table from that list. It passes the converter an identification adapter
 * that reads the manufacturer and device type from the bean's metering point. The remaining
 * lifecycle hooks do nothing, report the tab as always initialized and allow leaving at any time.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.details.tabs;

import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.DataToTableConverter;
import com.bridetra.metering.izar.mobile.ui.javafx.screen.AbstractScreen;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.tab.ITabElement;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.EnumDeviceDataKey;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.IDeviceIdentification;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;

import java.util.Collections;
import java.util.List;

import javafx.scene.control.Labeled;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.Pane;

public class LogMemoryTab implements ITabElement {

    private final BorderPane panelNode;

    private final MeteringPointBean meteringPointBean;
    private final List<AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue>> readingData;

    public LogMemoryTab(final MeteringPointBean meteringPointBean, final List<AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue>> hexFrameValues) {
        this.panelNode = new BorderPane();;

        this.meteringPointBean = meteringPointBean;
        // A read-only view, not a copy: this tab cannot change the list, but later changes the
        // caller makes to it still show when the table is rebuilt.
        this.readingData = Collections.unmodifiableList(hexFrameValues);
    }

    @Override
    public void init() {

    }

    /** Return the log tab label */
    @Override
    public String getPanelName(final Labeled panelLabel) {
        // The label is fixed, and the given panelLabel is neither used nor kept.
        return "LOG";
    }

    @Override
    public Pane getPanelNode() {

        // Clears the previous top and center so each call shows only the newly built table.
        panelNode.setTop(null);
        panelNode.setCenter(null);

        // Answers only two keys from the metering point: for example, GENERATION_HEX yields
        // getMeterDeviceType(). Every other key gives an empty string from get and false from
        // contains.
        final IDeviceIdentification deviceIdentification = new IDeviceIdentification() {
            @Override
            public String get(final EnumDeviceDataKey deviceDataKey) {

                final String str;
                switch (deviceDataKey) {
                    case MANUFACTURER_LETTERCODE: {
                        str = meteringPointBean.getMeteringPoint().getMeterDeviceManu();
                        break;
                    }
                    case GENERATION_HEX: {
                        str = meteringPointBean.getMeteringPoint().getMeterDeviceType();
                        break;
                    }
                    default:
                        str = "";
                }

                return str;
            }

            @Override
            public boolean contains(final EnumDeviceDataKey deviceDataKey) {
                final boolean contains;
                switch (deviceDataKey) {
                    case MANUFACTURER_LETTERCODE:
                    case GENERATION_HEX: {
                        contains = true;
                        break;
                    }
                    default:
                        contains = false;
                }

                return contains;
            }
        };

        // The table is rebuilt on every call, so repeated calls produce a new table view each time
        // rather than reusing one.
        panelNode.setCenter(DataToTableConverter.INSTANCE.convertReadingDataToLogTableView(this.readingData, deviceIdentification ));
        return panelNode;
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public String getHelpSection() {
        // No help section is given for this tab.
        return null;
    }

    @Override
    public boolean isScrollWanted() {
        return true;
    }

    @Override
    public void onDisplay(final AbstractScreen screen) {

    }

    @Override
    public boolean onLeave() {
        return true;
    }

}
