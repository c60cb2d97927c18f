/*
 * Workflow step that shows and edits a metering point's latitude and longitude as text. enter
 * builds the form, fills both fields from the session bean's location and sets up the navigation
 * buttons. The current-position button copies the GPS service's fix into the fields, and the clear
 * button blanks them. Both goBackStep and goToNextStep write the field text back through
 * setLocation before leaving, so edits survive either exit. goToNextStep returns to the previous
 * step when the session flag "optionalStep" is true, and otherwise runs the finish action.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.step;

import com.bridetra.metering.izar.mobile.core.bean.common.logger.ActivityLogger;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.GpsPosition;
import com.bridetra.metering.izar.mobile.core.bean.services.IGpsService;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.PoiInfo;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationBar;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationButton;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.common.AbstractStep;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes.WorkflowUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.GpsPositionTouchTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ThemeManager;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.util.Map;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import thirdparty.org.apache.commons.lang3.BooleanUtils;
import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Workflow step to manual input the gps for a metering point.
 *
 */
public final class ManualGPS extends AbstractStep {

    /**
     * The stepName.
     */
    public static final String STEP_NAME = "manualGPS";

    /**
     * Container for the grid and the button bar; it is a field that outlives each call to enter,
     * so its children are replaced with setAll rather than appended.
     */
    private final VBox parent = new VBox();

    /**
     * Kept as a field so that enter, setLocation and the public getter all work on the same
     * instance the user types into.
     */
    private final TouchTextField textGpsLat = new GpsPositionTouchTextField(
            GpsPositionTouchTextField.EnumGpsPosition.GPS_LATITUDE);
    private final Label lblGpsLat = new Label();
    private final TouchTextField textGpsLon = new GpsPositionTouchTextField(
            GpsPositionTouchTextField.EnumGpsPosition.GPS_LONGITUDE);

    private final Label lblGpsLon = new Label();

    private final HBox buttonBar = new HBox();
    private final Button btnGetActualPosition = new TouchButton();
    private final Button btnClearPosition = new TouchButton();

    // time the position was loaded from the location of the metering point
    private long gpsTs = 0L;

    /**
     * Gets the text field for the latitude.
     *
     * @return the text field hosting the latitude.
     */
    public TouchTextField getTextGpsLat() {
        return textGpsLat;
    }

    /**
     * Gets the text field for the longitude.
     *
     * @return the text field hosting the longitude.
     */
    public TouchTextField getTextGpsLon() {
        return textGpsLon;
    }

    @Override
    public void enter(final Map<String, String> metaData) {
        final BorderPane workflowMain = WorkflowUtils.INSTANCE.getNavigationMain(getWorkflowManager());
        final BorderPane contentPane = new BorderPane();
        final FlowPane flowPane = new FlowPane();

        flowPane.setPadding(new Insets(30, 30, 30, 30));

        // create device grouping
        final BlockWidget deviceGroupWidget = new BlockWidget(
                I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.MANUAL_GPS_HEADER));
        deviceGroupWidget.setPrefWidth(500);

        // Create gps lat labels and fields

        lblGpsLat.setText(
                I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.MANUAL_GPS_LATITUDE));
        lblGpsLon
                .setText(
                        I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                                EnumTourLangData.MANUAL_GPS_LONGITUDE));

        // create button to get actual position

        btnGetActualPosition
                .setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                        EnumTourLangData.MANUAL_GPS_ACTUAL_POS_BUTTON));
        btnGetActualPosition.getStyleClass().add("button-std-light");
        btnGetActualPosition.setPrefWidth(150);

        // The GPS service is queried at click time, not when the step is entered. The fields stay
        // unchanged if there is no service, no position, or either coordinate is null.
        btnGetActualPosition.setOnAction(evt -> {
            final IGpsService gpsService = ServicesImpl.INSTANCE.getGpsService();
            if (gpsService != null) {
                final GpsPosition gpsPosition = gpsService.getCurrentPosition();
                if ((gpsPosition != null) && (gpsPosition.getLongitude() != null)
                        && (gpsPosition.getLatitude() != null)) {
                    // Double.toString always uses '.' as the decimal separator, so 48.1 becomes
                    // "48.1" whatever the locale.
                    textGpsLat.setText(Double.toString(gpsPosition.getLatitude().doubleValue()));
                    textGpsLon.setText(Double.toString(gpsPosition.getLongitude().doubleValue()));
                }
            }

        });

        // create button to clear position

        btnClearPosition
                .setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                        EnumTourLangData.MANUAL_GPS_CLEAR_POS_BUTTON));
        btnClearPosition.getStyleClass().add("button-std-light");
        btnClearPosition.setPrefWidth(150);

        btnClearPosition.setOnAction(evt -> {
            // Blanked fields are later stored as empty strings by setLocation; gpsTs is not reset
            // here, so the stored timestamp stays the one taken on entry.
            textGpsLat.setText("");
            textGpsLon.setText("");
        });

        // add elements to device grouping

        final GridPane deviceGridPane = new GridPane();

        deviceGridPane.setAlignment(Pos.CENTER);
        deviceGridPane.setPadding(new Insets(10));
        deviceGridPane.setVgap(5);
        deviceGridPane.setHgap(5);

        deviceGridPane.add(lblGpsLat, 0, 0);
        deviceGridPane.add(textGpsLat, 1, 0);
        deviceGridPane.add(lblGpsLon, 0, 1);
        deviceGridPane.add(textGpsLon, 1, 1);

        // setAll followed by add leaves exactly these two buttons after every entry, instead of
        // accumulating duplicates on re-entry.
        buttonBar.getChildren().setAll(btnGetActualPosition);
        buttonBar.setAlignment(Pos.CENTER);
        buttonBar.setSpacing(10);
        buttonBar.getChildren().add(btnClearPosition);

        // Same reset pattern as the button bar: one grid and one button bar, however often the
        // step is entered.
        parent.getChildren().setAll(deviceGridPane);
        parent.getChildren().add(buttonBar);

        deviceGroupWidget.setCenter(parent);

        flowPane.getChildren().add(deviceGroupWidget);
        contentPane.setCenter(flowPane);
        workflowMain.setCenter(contentPane);

        // Next is enabled without any check of the coordinate text, so any input, including empty,
        // can be saved.
        setDisableNextButton(false);

        final MeteringPointBean meteringPointBean = getSession().getMeteringPointBean();
        // set lat + long from poi
        if ((meteringPointBean != null) && (meteringPointBean.getLocation() != null)) {
            // defaultString turns a missing location field (null) into "", so the text field never
            // receives null.
            textGpsLat.setText(StringUtils.defaultString(
                    meteringPointBean.getLocation().get().get(PoiInfo.Field.GPS_LAT), ""));
            textGpsLon.setText(StringUtils.defaultString(
                    meteringPointBean.getLocation().get().get(PoiInfo.Field.GPS_LON), ""));
            // The timestamp marks when the step was entered, not when a value was typed or
            // fetched. It stays 0 if the bean or its location is null.
            gpsTs = System.currentTimeMillis();
        }

        // Outside the optional flow, Next is relabeled as Finish, which matches the
        // handleFinishAction branch in goToNextStep.
        if (!WorkflowUtils.INSTANCE.isOptional(getSession())) {
            final NavigationButton navNext = getWorkflowManager().getNavRight().getNavRightButtonNext();
            navNext.setI18nKey(EnumTourLangData.WORKFLOW_MESSAGEBOX_FINISH_BUTTON);
            navNext.refresh(NavigationBar.INSTANCE.getMode(), ThemeManager.INSTANCE.getUiMode());
        }
        getWorkflowManager().getNavRight().getNavRightButtonAddInfo().setVisible(false);
        getWorkflowManager().getNavRight().getNavRightButtonConfig().setVisible(false);
        getWorkflowManager().getNavRight().getNavRightButtonPhoto().setVisible(false);
        getWorkflowManager().getNavRight().getNavRightButtonManualGps().setVisible(false);
    }

    @Override
    public String getStepHelpSection() {
        return STEP_NAME;
    }

    @Override
    public String getStepName() {
        return STEP_NAME;
    }

    @Override
    public void goBackStep() {
        // Restores the Next label that enter may have changed to Finish, so the previous step
        // shows the normal caption.
        setDisableBackButton(false);
        final NavigationButton navNext = getWorkflowManager().getNavRight().getNavRightButtonNext();
        navNext.setI18nKey(EnumTourLangData.WORKFLOW_MESSAGEBOX_NEXT_BUTTON);
        navNext.refresh(NavigationBar.INSTANCE.getMode(), ThemeManager.INSTANCE.getUiMode());
        // save changes before going back
        setLocation(getSession().getMeteringPointBean());
        // The optional flag is cleared before leaving, so the next step that reads it does not
        // mistake itself for an optional detour.
        getSession().set("optionalStep", Boolean.FALSE.toString());
        super.goBackStep();
    }

    @Override
    public void goToNextStep() {
        // save changes before leaving the step
        final MeteringPointBean meteringPointBean = getSession().getMeteringPointBean();
        setLocation(meteringPointBean);
        // BooleanUtils.toBoolean gives false for a missing (null) value, so the absence of the
        // flag leads to the finish branch.
        if (BooleanUtils.toBoolean(getSession().get("optionalStep"))) {
            // optional step: return to the previous step
            getSession().set("optionalStep", Boolean.FALSE.toString());
            super.goBackStep();
        } else {
            WorkflowUtils.INSTANCE.handleFinishAction(getWorkflowManager(), meteringPointBean);
        }
    }

    /**
     * Writes the field text to both the bean's location and the underlying metering point's
     * location, setting latitude, longitude and timestamp in each. It does nothing if the bean or
     * its location is null.
     */
    private void setLocation(final MeteringPointBean meteringPointBean) {
        if ((meteringPointBean != null) && (meteringPointBean.getLocation() != null)) {
            // Commas become dots, so a locale-style entry "48,1" is stored as "48.1".
            final String lat = textGpsLat.getText().replace(',', '.');
            final String lon = textGpsLon.getText().replace(',', '.');
            // add to poi
            meteringPointBean.getLocation().get().set(PoiInfo.Field.GPS_LAT, StringUtils.defaultString(lat, ""));
            meteringPointBean.getLocation().get().set(PoiInfo.Field.GPS_LON, StringUtils.defaultString(lon, ""));
            meteringPointBean.getLocation().get().set(PoiInfo.Field.TS, Long.toString(gpsTs));
            // add to metering point
            final MeteringPoint meteringPoint = meteringPointBean.getMeteringPoint();
            meteringPoint.getLocation().set(PoiInfo.Field.GPS_LAT, StringUtils.defaultString(lat, ""));
            meteringPoint.getLocation().set(PoiInfo.Field.GPS_LON, StringUtils.defaultString(lon, ""));
            meteringPoint.getLocation().set(PoiInfo.Field.TS, Long.toString(gpsTs));
            // Logs the stored strings after the comma replacement, identified by the bean's serial
            // number or the value of getMeterSerialNumberOrOsnSub.
            ActivityLogger.INSTANCE.message("Set lat={} and long={} for device {}.", lat, lon,
                    meteringPointBean.getMeterSerialNumberOrOsnSub().get());
        }
    }
}
