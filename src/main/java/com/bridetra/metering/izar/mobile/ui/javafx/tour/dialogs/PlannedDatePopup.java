/*
 * Shows a modal dialog for editing the planned "from" and "to" date and time of the metering point
 * selected in the running-tour view. initPopup reads that selection from ViewRunningController and
 * lays out two rows, each with a date picker, an hour field and a minute field. PlannedDateUtil
 * prefills the rows, filters and checks what is typed, and writes the values back. The grid sits
 * inside a GenericMessageBox with OK and Cancel buttons. OK flags the point and stores each date
 * whose picker holds a value, then a later UI pass skips the point if needed, saves it and
 * refreshes the tour table.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.dialogs;

import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.tour.DictionaryKeyTranslator;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumMeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.liveview.ViewRunningController;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.ButtonDesc;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.GenericMessageBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextFieldWithDigitFilter;
import com.bridetra.metering.izar.mobile.ui.javafx.util.PlannedDateUtil;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.system.data.dictionary.entity.EnumDictionaryKey;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.layout.GridPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PlannedDatePopup {

  private static final Logger LOG = LoggerFactory.getLogger(PlannedDatePopup.class);

  /**
   * Single shared instance; the private constructor blocks any other, and the class keeps no
   * fields of its own, so all dialog state lives in locals captured by the handlers below.
   */
  public static final PlannedDatePopup INSTANCE = new PlannedDatePopup();

  private PlannedDatePopup() {
    // private constructor
  }

  /**
   * Init the planned Date popup and fill the fields with the values from the selected mp
   */
  public void initPopup() {

    // Get selected MP
    final MeteringPointBean currentMeteringPointBean = ViewRunningController.INSTANCE.getSelectedMeteringPointBean();

    // With no metering point selected, nothing is built and no modal opens; the method just
    // returns.
    if (currentMeteringPointBean != null) {
      final GridPane grid = new GridPane();
      grid.setAlignment(Pos.CENTER);
      grid.setHgap(10);
      grid.setVgap(10);
      grid.setPadding(new Insets(10, 10, 10, 10));

      // // From //
      final Label lblFrom = new Label();
      lblFrom.setText(DictionaryKeyTranslator.INSTANCE.translate(EnumDictionaryKey.TASK_FROM));
      // Grid columns are 0 label, 1 date picker, 2 hour, 3 colon, 4 minute; row 0 is "from" and
      // row 1 is "to".
      GridPane.setColumnIndex(lblFrom, 0);
      GridPane.setRowIndex(lblFrom, 0);

      // DatePicker from
      final DatePicker pickerFrom = new DatePicker();
      pickerFrom.setId("pickerFrom");
      // The editor is disabled so a date can only be chosen from the calendar popup, and opacity 1
      // keeps the chosen date from being drawn faded like a disabled control.
      pickerFrom.getEditor().setDisable(true);
      pickerFrom.getEditor().setOpacity(1);
      GridPane.setColumnIndex(pickerFrom, 1);
      GridPane.setRowIndex(pickerFrom, 0);

      final TouchTextFieldWithDigitFilter txtTimeHourFrom = new TouchTextFieldWithDigitFilter(false);
      txtTimeHourFrom.setId("txtTimeHourFrom");
      txtTimeHourFrom.setPrefWidth(80);
      GridPane.setColumnIndex(txtTimeHourFrom, 2);
      GridPane.setRowIndex(txtTimeHourFrom, 0);

      // listener for hour text field, filters the entered text
      txtTimeHourFrom.textProperty().addListener((value, oldValue, newValue) -> {
        // The filter gets both the old and the new text, and its result replaces the field's text;
        // writing it back fires this listener again only when the filter changed the text.
        final String timeHourString = PlannedDateUtil.INSTANCE.timeHourFilter(oldValue, newValue);
        txtTimeHourFrom.setText(timeHourString);
      });

      // listener for loosing focus
      txtTimeHourFrom.focusedProperty().addListener((value, oldValue, newValue) -> {
        // The focused property turns false when focus leaves the field, so the check runs once the
        // user moves on rather than on every keystroke.
        if (Boolean.FALSE.equals(newValue)) {
          PlannedDateUtil.INSTANCE.checkInput(txtTimeHourFrom);
        }
      });

      final Label lbltimeFrom = new Label(":");
      GridPane.setColumnIndex(lbltimeFrom, 3);
      GridPane.setRowIndex(lbltimeFrom, 0);

      final TouchTextFieldWithDigitFilter txtTimeMinFrom = new TouchTextFieldWithDigitFilter(false);
      txtTimeMinFrom.setId("txtTimeMinFrom");
      txtTimeMinFrom.setPrefWidth(80);
      GridPane.setColumnIndex(txtTimeMinFrom, 4);
      GridPane.setRowIndex(txtTimeMinFrom, 0);

      // listener for minute text field, filters the entered text
      txtTimeMinFrom.textProperty().addListener((value, oldValue, newValue) -> {
        final String minuteString = PlannedDateUtil.INSTANCE.timeMinFilter(oldValue, newValue);
        txtTimeMinFrom.setText(minuteString);
      });

      // listener for loosing focus
      txtTimeMinFrom.focusedProperty().addListener((value, oldValue, newValue) -> {
        if (Boolean.FALSE.equals(newValue)) {
          PlannedDateUtil.INSTANCE.checkInput(txtTimeMinFrom);
        }
      });

      // // To ///
      final Label lblTo = new Label();
      lblTo.setText(DictionaryKeyTranslator.INSTANCE.translate(EnumDictionaryKey.TASK_TO));
      GridPane.setColumnIndex(lblTo, 0);
      GridPane.setRowIndex(lblTo, 1);

      // Date picker 'to'
      final DatePicker pickerTo = new DatePicker();
      pickerTo.setId("pickerTo");
      pickerTo.getEditor().setDisable(true);
      pickerTo.getEditor().setOpacity(1);
      GridPane.setColumnIndex(pickerTo, 1);
      GridPane.setRowIndex(pickerTo, 1);

      // The "to" row repeats the "from" wiring with its own controls and listeners, so any change
      // to one row's handling has to be made in the other as well.
      final TouchTextFieldWithDigitFilter txtTimeHourTo = new TouchTextFieldWithDigitFilter(false);
      txtTimeHourTo.setId("txtTimeHourTo");
      txtTimeHourTo.setPrefWidth(80);
      GridPane.setColumnIndex(txtTimeHourTo, 2);
      GridPane.setRowIndex(txtTimeHourTo, 1);

      // listener for hour text field, filters the entered text
      txtTimeHourTo.textProperty().addListener((value, oldValue, newValue) -> {
        final String timeHourString = PlannedDateUtil.INSTANCE.timeHourFilter(oldValue, newValue);
        txtTimeHourTo.setText(timeHourString);
      });

      // listener for loosing focus
      txtTimeHourTo.focusedProperty().addListener((value, oldValue, newValue) -> {
        if (Boolean.FALSE.equals(newValue)) {
          PlannedDateUtil.INSTANCE.checkInput(txtTimeHourTo);
        }
      });

      final Label lbltimeTo = new Label(":");
      GridPane.setColumnIndex(lbltimeTo, 3);
      GridPane.setRowIndex(lbltimeTo, 1);

      final TouchTextFieldWithDigitFilter txtTimeMinTo = new TouchTextFieldWithDigitFilter(false);
      txtTimeMinTo.setId("txtTimeMinTo");
      txtTimeMinTo.setPrefWidth(80);
      GridPane.setColumnIndex(txtTimeMinTo, 4);
      GridPane.setRowIndex(txtTimeMinTo, 1);

      // listener for minute text field, filters the entered text
      txtTimeMinTo.textProperty().addListener((value, oldValue, newValue) -> {
        final String minuteString = PlannedDateUtil.INSTANCE.timeMinFilter(oldValue, newValue);
        txtTimeMinTo.setText(minuteString);
      });

      // listener for loosing focus
      txtTimeMinTo.focusedProperty().addListener((value, oldValue, newValue) -> {
        if (Boolean.FALSE.equals(newValue)) {
          PlannedDateUtil.INSTANCE.checkInput(txtTimeMinTo);
        }
      });

      // All ten nodes are added in one call, and each takes the cell from the static GridPane
      // constraints set on it above.
      grid.getChildren().addAll(lblFrom, pickerFrom, txtTimeHourFrom, lbltimeFrom, txtTimeMinFrom, lblTo, pickerTo, txtTimeHourTo, lbltimeTo, txtTimeMinTo);

      // Either end of the planned date may be null; only the ends that are present are filled in,
      // so a missing end leaves its row blank.
      final PlannedDateUtil.PlannedDate plannedDate = PlannedDateUtil.INSTANCE.getPlannedDate(currentMeteringPointBean);

      // If PlannedFromDate exists, set the Values
      if (plannedDate.getFrom() != null) {
        PlannedDateUtil.INSTANCE.fillFields(pickerFrom, txtTimeHourFrom, txtTimeMinFrom, plannedDate.getFrom());
      }

      // If PlannedToDate exists, set the Values
      if (plannedDate.getTo() != null) {
        PlannedDateUtil.INSTANCE.fillFields(pickerTo, txtTimeHourTo, txtTimeMinTo, plannedDate.getTo());
      }

      // These are the same checks the focus-loss listeners run, applied once to all four time
      // fields after prefilling, so the fields start out checked before the user touches anything.
      PlannedDateUtil.INSTANCE.checkInput(txtTimeHourFrom);
      PlannedDateUtil.INSTANCE.checkInput(txtTimeMinFrom);
      PlannedDateUtil.INSTANCE.checkInput(txtTimeHourTo);
      PlannedDateUtil.INSTANCE.checkInput(txtTimeMinTo);

      final GenericMessageBox genericMessageBox = new GenericMessageBox(false, new ButtonDesc(event -> {
        // The bean is the one captured when the popup opened, not re-read at click time, so the
        // write always goes to the point the dialog was opened for.
        final MeteringPointBean bean = currentMeteringPointBean;

        // The modal closes before any data is changed.
        ControllerHelper.INSTANCE.getMainController().closeModal();

        // Mark the planned date change as done if not already present
        if (!bean.getDeviceAction().get().containsKey(EnumMeteringPointAction.CHANGED_PLANNED_DATE)) {
          bean.setDone(EnumMeteringPointAction.CHANGED_PLANNED_DATE);
        }

        // if From Date set
        if (pickerFrom.getValue() != null) {
          PlannedDateUtil.INSTANCE.setPlannedDate(bean, pickerFrom, txtTimeHourFrom, txtTimeMinFrom, true);
        }

        // If TO date set
        if (pickerTo.getValue() != null) {
          PlannedDateUtil.INSTANCE.setPlannedDate(bean, pickerTo, txtTimeHourTo, txtTimeMinTo, false);
        }

        // Skip, save and refresh are deferred to a later UI pass. Skipping comes first so the
        // saved point includes it, and refreshing comes last so the table shows the saved state.
        UiThreadUtil.INSTANCE.runLater(() -> {
          if (!bean.getMeteringPoint().isSkipped()) {
            // skip the metering point if not already skipped
            ViewRunningController.INSTANCE.handleSkipAction();
          }

          // A persistence failure is only logged; the modal is already closed and the bean keeps
          // the new values in memory, so the user sees no error.
          try {
            ServicesImpl.INSTANCE.getTourService().saveMeteringPoint(bean.getMeteringPoint());
          } catch (final PersistencyException e) {
            LOG.error("Could not store MeteringPoint!", e);
          }

          ViewRunningController.INSTANCE.getViewRunningTableTab().refreshDisplayedTours();
        });
      }, "button-ok", EnumLangData.BUTTON_OK), new ButtonDesc(event -> {
        ControllerHelper.INSTANCE.getMainController().closeModal();
      }, "button-cancel", EnumLangData.BUTTON_CANCEL));
      genericMessageBox.setContent(grid);
      // The title comes from the common i18n bundle, and the grid built above becomes the message
      // box's content.
      ControllerHelper.INSTANCE.getMainController().showModal(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.BUTTON_PLANNED_DATE), genericMessageBox.getNode(), false);
    }

  }

}
