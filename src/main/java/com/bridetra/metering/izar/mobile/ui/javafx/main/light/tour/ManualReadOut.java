/*
 * Runs a two-step modal flow for entering a meter reading by hand during a tour. Step one asks for
 * a serial number, which is upper-cased as it is typed, and ignores invalid input or reports an
 * already-known serial. For a new serial it builds a metering point and hands its bean to step
 * two. Step two shows a reading widget and, on OK, adds the point to the tour once and writes the
 * entered values. The tour bean given to the constructor is the state both steps read and update,
 * and step two is reached only from step one's OK handler.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.tour;

import com.bridetra.metering.izar.mobile.core.bean.tour.EnumDeviceFeatureType;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumMeteringPointAction;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.BeanFactory;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.BeanFactoryCachingException;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.TourBean;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumKeyboardFormat;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.ViewManager;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes.ManualReadOutWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes.WorkflowUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.ButtonDesc;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.GenericMessageBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.util.function.UnaryOperator;

import javafx.beans.binding.BooleanBinding;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.TextFormatter;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ManualReadOut {

	private static final Logger LOG = LoggerFactory.getLogger(ManualReadOut.class);
	/**
	 * Supplies the tour id for new points and receives both the added metering points and the
	 * manual meter count.
	 */
	private final TourBean currentTour;
	
	public ManualReadOut(TourBean aTour) {
		currentTour = aTour;
	}

	/**
	 * Manual meter read:
	 * <ul>
	 * <li>Step 1: Show serial number textfield, to retrieve serial no.
	 * <li>Step 2: Show additional textfields, that depends on the selected device feature types
	 * </ul> 
	 */
	protected void handleManualAction_step1() {
		VBox vBoxModalContent = new VBox();
		BlockWidget manualReadOutWidget = new BlockWidget();

		final TouchTextField tfSerialNo = new TouchTextField("", true);
		tfSerialNo.setId("serialIdText");
		
		// Each change's inserted text is upper-cased with the application locale, so typing "ab12"
		// puts "AB12" in the field.
		UnaryOperator<TextFormatter.Change> filter = textChange -> { textChange.setText(textChange.getText().toUpperCase(I18nManager.INSTANCE.getLocale())); return textChange; };
		tfSerialNo.setTextFormatter(new TextFormatter<>(filter));
		
		// Re-checks the serial on every edit so the field's valid state follows the input live;
		// the OK button is not bound to it, which is why the OK handler checks again.
		tfSerialNo.textProperty().addListener((observable, oldValue, newValue) -> {
			boolean isValid = WorkflowUtils.INSTANCE.isValidManualMeterIdInput(newValue);
			tfSerialNo.validProperty().set(isValid);
		});

		tfSerialNo.requestFocus();

		GridPane deviceIdentGP = new GridPane();
		deviceIdentGP.setAlignment(Pos.TOP_CENTER);

		Text textDeviceIdent = new Text(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.DEVICE_IDENT_TEXT));
		deviceIdentGP.add(textDeviceIdent, 0, 1);
		deviceIdentGP.add(tfSerialNo, 1, 1);

		// -- Put all together...
		manualReadOutWidget.setCenter(deviceIdentGP);
		vBoxModalContent.getChildren().add(manualReadOutWidget);

		// Invalid input does nothing and a duplicate serial only shows a message, so in both cases
		// the serial modal stays open for another try.
		ButtonDesc okButtonDesc = ButtonDesc.createOkButton(event -> {
			String serialNumber = tfSerialNo.getText();
			long tourId = currentTour.getTour().getId();

			if (WorkflowUtils.INSTANCE.isValidManualMeterIdInput(serialNumber)) {
				if (WorkflowUtils.INSTANCE.serialAlreadyExist(serialNumber, tourId)) {
					ControllerHelper.INSTANCE.getMainController().showOKMessageBox(
					      I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",EnumTourLangData.WORKFLOW_SERIAL_EXIST_TITLE),
					      I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",EnumTourLangData.WORKFLOW_SERIAL_EXIST_MESSAGE), null);
				} else {
					// New meter
					MeteringPoint meteringPoint = new MeteringPoint();
					// The new point carries the serial, the read action R, the simple-meter
					// feature type and the tour id, and is marked as not a child device.
					meteringPoint.setMeterSerialNumber(serialNumber);
					meteringPoint.setAction(EnumMeteringPointAction.R);
					meteringPoint.setDeviceFeatureType(EnumDeviceFeatureType.SIMPLE_METER.name());
					meteringPoint.setAChildDevice(false);
					meteringPoint.setTourId(tourId);
					
					// close serial input modal
					ControllerHelper.INSTANCE.getMainController().closeModal();
					
					// Create new Metering point bean & open manualReadoutWidget dialog
					try {
						// The serial modal is already closed at this point, so if bean creation
						// fails the error is only logged and no dialog remains open.
						MeteringPointBean aMeteringPointBean = BeanFactory.INSTANCE.createMeteringPointBean(meteringPoint);
						handleManualAction_step2(aMeteringPointBean);
					} catch (BeanFactoryCachingException e) {
						LOG.error("Cannot create metering point bean. Go back to tour view.", e);
					}
				}
			}
		});

		ButtonDesc cancelButtonDesc = ButtonDesc.createCancelButton(event -> {
			ControllerHelper.INSTANCE.getMainController().closeModal();
		});
		GenericMessageBox msgBox = new GenericMessageBox(true, okButtonDesc, cancelButtonDesc);
		msgBox.setContent(vBoxModalContent);

		// Show modal
		ViewManager.INSTANCE.showModal(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.MANUAL_READOUT), msgBox.getNode(), false);
		
		// Show keyboard
		ViewManager.INSTANCE.showModalWithKeyboard(EnumKeyboardFormat.COMPACT);
	}

	
	/**
	 * Adds the point to the tour and raises the manual meter count only if the tour does not
	 * contain it yet, so pressing OK again after a rejected write adds and counts it only once.
	 */
	protected void handleManualAction_step2(final MeteringPointBean meteringPointBean) {
		ManualReadOutWidget manualReadOutWidget = new ManualReadOutWidget();
		Node node = manualReadOutWidget.initWidget(null, true);

		ButtonDesc okButtonDesc = ButtonDesc.createOkButton(event -> {
			try {
				// Add the new metering point
				if (!currentTour.getTour().getMeteringPoint().contains(meteringPointBean.getMeteringPoint())) {
					currentTour.getTour().getMeteringPoint().add(meteringPointBean.getMeteringPoint());
					currentTour.getManualMeterCount().set(currentTour.getManualMeterCount().get() + 1);
				}
				
				// A true result closes the dialog; a false result shows the invalid-values message
				// and leaves it open for correction, and an exception is only logged, also leaving
				// it open.
				if (manualReadOutWidget.writeMeteringPoint(meteringPointBean, true, true, true, true)) {
					// close the dialog, if all values have been written!
					ControllerHelper.INSTANCE.getMainController().closeModal(); 
				} else {
					ControllerHelper.INSTANCE.getMainController().showOKMessageBox(
				      I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",EnumSettingsLangData.DISPLAY_INVALID_VALUE),
				      I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",EnumTourLangData.MANUAL_READOUT_INVALID_VALUES), null);
				}
			} catch (Exception ex) {
				LOG.error("Cannot write values to metering point.", ex);
			}
		});

		ButtonDesc cancelButtonDesc = ButtonDesc.createCancelButton(event -> ControllerHelper.INSTANCE.getMainController().closeModal());
		GenericMessageBox msgBox = new GenericMessageBox(true, okButtonDesc, cancelButtonDesc);
		
		// Lock the ok button, if a value is missed
		final TouchTextField deviceIdentTF = manualReadOutWidget.getMeterIndexField1();
		// OK stays disabled while the visible index field is empty, while the hidden index field
		// leaves operating hours empty, or while the widget reports itself not valid; for example,
		// a hidden index field, operating hours "120" and a valid widget enable it.
		BooleanBinding deviceIdentTFBoolean = deviceIdentTF.textProperty().isEmpty().and(deviceIdentTF.visibleProperty());
		BooleanBinding operatingHoursBoolean = deviceIdentTF.visibleProperty().not().and(manualReadOutWidget.getOperatingHoursTextField().textProperty().isEmpty());
		msgBox.getButton(okButtonDesc).disableProperty().bind(deviceIdentTFBoolean.or(operatingHoursBoolean).or(manualReadOutWidget.getIsValid().not()));

		msgBox.setContent(node);
		deviceIdentTF.requestFocus();
		
		// Show modal
		ViewManager.INSTANCE.showModal(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.MANUAL_READOUT), msgBox.getNode(), false);
		// Unlike step one's compact keyboard, step two opens the compact digit keyboard for
		// entering the reading values.
		ViewManager.INSTANCE.showModalWithKeyboard(EnumKeyboardFormat.COMPACT_DIGITS);
	}

}
