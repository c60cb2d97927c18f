/*
 * Shows a modal dialog where the user types or fetches a latitude and longitude for a metering
 * point, and stores them on OK. show builds the form, preloads it from the bean's existing
 * location, and wires the buttons and the on-screen keyboard. The OK handler closes the modal and
 * passes the two field texts to setLocation. setLocation writes them into the bean's location,
 * copies them into the metering point and saves it. The singleton's gpsTs field links the two
 * methods: show sets it when it preloads a location, and setLocation stores it as the timestamp.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.tour;

import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.common.logger.ActivityLogger;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.GpsPosition;
import com.bridetra.metering.izar.mobile.core.bean.services.IGpsService;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.PoiInfo;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumKeyboardFormat;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.ViewManager;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.utils.OkCancelMessageBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.GpsPositionTouchTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class ManualGPS {

	private static final Logger LOG = LoggerFactory.getLogger(ManualGPS.class);
	/**
	 * Single shared instance, so every dialog opened through it reads and overwrites the same
	 * gpsTs.
	 */
	public static final ManualGPS INSTANCE = new ManualGPS();
	/**
	 * Milliseconds since the epoch, taken in show when a location is preloaded. It keeps its prior
	 * value (0 until first set) when the bean has no location, and setLocation stores it as the TS
	 * field.
	 */
	private long gpsTs = 0l;

	public void show(final MeteringPointBean bean) {

		final BorderPane content = new BorderPane();
		final FlowPane flowPane = new FlowPane();
		final VBox parent = new VBox();
		parent.setSpacing(20);

		final TouchTextField textGpsLat = new GpsPositionTouchTextField(GpsPositionTouchTextField.EnumGpsPosition.GPS_LATITUDE);
		final Label lblGpsLat  = new Label();
		final TouchTextField textGpsLon = new GpsPositionTouchTextField(GpsPositionTouchTextField.EnumGpsPosition.GPS_LONGITUDE);
		final Label lblGpsLon  = new Label();
		final HBox buttonBar = new HBox();
		final TouchButton btnGetActualPosition = new TouchButton();
		btnGetActualPosition.setPrefWidth(150);
		final TouchButton btnClearPosition = new TouchButton();
		btnClearPosition.setPrefWidth(150);

		lblGpsLat.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
				EnumTourLangData.MANUAL_GPS_LATITUDE));
		lblGpsLon.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
				EnumTourLangData.MANUAL_GPS_LONGITUDE));
		btnGetActualPosition.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
				EnumTourLangData.MANUAL_GPS_ACTUAL_POS_BUTTON));
		btnGetActualPosition.getStyleClass().add("button-std-light-dark");
		// Fills both fields only when the GPS service exists, returns a position and has both
		// coordinates; otherwise the fields keep their text. Double.toString uses a dot decimal,
		// so 47.5 becomes "47.5".
		btnGetActualPosition.setOnAction(event -> {
			final IGpsService gpsService = ServicesImpl.INSTANCE.getGpsService();
			final GpsPosition gpsPosition;
			if (gpsService != null && (gpsPosition = gpsService.getCurrentPosition()) != null) {
				if (gpsPosition.getLongitude() != null && gpsPosition.getLatitude() != null) {
					textGpsLat.setText(Double.toString(gpsPosition.getLatitude()));
					textGpsLon.setText(Double.toString(gpsPosition.getLongitude()));
				}
			}
		});

		btnClearPosition.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
				EnumTourLangData.MANUAL_GPS_CLEAR_POS_BUTTON));
		btnClearPosition.getStyleClass().add("button-std-light-dark");
		btnClearPosition.setPrefWidth(150);
		// Empties both fields; confirming afterwards stores empty strings for latitude and
		// longitude.
		btnClearPosition.setOnAction(event -> {
			textGpsLat.setText("");
			textGpsLon.setText("");
		});

		final GridPane deviceGridPane = new GridPane();
		deviceGridPane.setAlignment(Pos.CENTER);
		deviceGridPane.setPadding(new Insets(10));
		deviceGridPane.setVgap(10);
		deviceGridPane.setHgap(10);
		// Labels sit in column 0 and fields in column 1; row 0 is latitude and row 1 is longitude.
		deviceGridPane.add(lblGpsLat, 0, 0);
		deviceGridPane.add(textGpsLat, 1, 0);
		deviceGridPane.add(lblGpsLon, 0, 1);
		deviceGridPane.add(textGpsLon, 1, 1);

		buttonBar.getChildren().add(btnGetActualPosition);
		buttonBar.setAlignment(Pos.CENTER);
		buttonBar.setSpacing(10);
		buttonBar.getChildren().add(btnClearPosition);

		parent.getChildren().add(deviceGridPane);
		parent.getChildren().add(buttonBar);

		flowPane.getChildren().add(parent);

		content.setCenter(flowPane);

		// OK closes the modal first, then reads the current field texts and saves them. Cancel
		// closes through the main controller without touching the bean.
		final OkCancelMessageBox messageBox = new OkCancelMessageBox(event -> {
			ViewManager.INSTANCE.closeModal();
			setLocation(bean, textGpsLat.getText(), textGpsLon.getText());
		},
				event -> ControllerHelper.INSTANCE.getMainController().closeModal());
		ViewManager.INSTANCE.showModal(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
				EnumTourLangData.MANUAL_GPS_HEADER), messageBox.getNode(), false);
		messageBox.setContent(content);

		// Preloads the fields after the modal is shown, turning missing values into empty text.
		// The timestamp is taken here, when the dialog opens, not when OK is pressed.
		if (bean != null && bean.getLocation() != null) {
			textGpsLat.setText(StringUtils.defaultString(bean.getLocation().get().get(PoiInfo.Field.GPS_LAT), ""));
			textGpsLon.setText(StringUtils.defaultString(bean.getLocation().get().get(PoiInfo.Field.GPS_LON), ""));
			gpsTs = System.currentTimeMillis();
		}

		// While either field has focus, the compact digit keyboard is requested. Losing focus
		// passes null instead of a format.
		textGpsLat.focusedProperty().addListener((observable, oldValue, newValue) -> {
			if (Boolean.TRUE.equals(newValue)) {
				ViewManager.INSTANCE.showModalWithKeyboard(EnumKeyboardFormat.COMPACT_DIGITS);
			} else {
				ViewManager.INSTANCE.showModalWithKeyboard(null);
			}
		});
		textGpsLon.focusedProperty().addListener((observable, oldValue, newValue) -> {
			if (Boolean.TRUE.equals(newValue)) {
				ViewManager.INSTANCE.showModalWithKeyboard(EnumKeyboardFormat.COMPACT_DIGITS);
			} else {
				ViewManager.INSTANCE.showModalWithKeyboard(null);
			}
		});

	}

	/**
	 * Does nothing when the bean or its location is null. Writes into the bean's location first,
	 * then copies the values read back from it into the metering point so both hold the same
	 * strings, then persists the metering point.
	 */
	private void setLocation(final MeteringPointBean bean, final String gpsLat, final String gpsLon) {
		if (bean != null && bean.getLocation() != null) {
			// Accept a comma as decimal separator
			final String lat = gpsLat.replace(',', '.');
			// Same for longitude: "11,58" is stored as "11.58". No other checking of the text
			// happens here.
			final String lon = gpsLon.replace(',', '.');
			bean.getLocation().get().set(PoiInfo.Field.GPS_LAT, StringUtils.defaultString(lat, ""));
			bean.getLocation().get().set(PoiInfo.Field.GPS_LON, StringUtils.defaultString(lon, ""));
			bean.getLocation().get().set(PoiInfo.Field.TS, Long.toString(gpsTs));
			final MeteringPoint meteringPoint = bean.getMeteringPoint();
			// The metering point receives exactly the strings just stored on the bean, including
			// the gpsTs timestamp.
			meteringPoint.getLocation().set(PoiInfo.Field.GPS_LAT, bean.getLocation().get().get(PoiInfo.Field.GPS_LAT));
			meteringPoint.getLocation().set(PoiInfo.Field.GPS_LON, bean.getLocation().get().get(PoiInfo.Field.GPS_LON));
			meteringPoint.getLocation().set(PoiInfo.Field.TS, bean.getLocation().get().get(PoiInfo.Field.TS));
			// A save failure is only logged. The in-memory values stay changed, and the activity
			// log line below is still written.
			try {
				ServicesImpl.INSTANCE.getTourService().saveMeteringPoint(meteringPoint);
			} catch (PersistencyException e) {
				LOG.error("Cannot save metering point {}.", meteringPoint.getMeterSerialNumber(), e);
			}
			ActivityLogger.INSTANCE.message("Set lat={} and long={} for device {}.", lat, lon, bean.getMeterSerialNumberOrOsnSub().get());
		}
	}


}
