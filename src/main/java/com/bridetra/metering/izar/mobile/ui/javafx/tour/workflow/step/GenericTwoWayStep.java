/*
 * Builds a form from a two-way task's parameter descriptions and shows it in the workflow's center
 * pane. On Next it copies the entered values back into the task as named parameters. enter reads
 * the metering point and task from the session, builds the grid with createPopupHandler and
 * relabels the Next button as Finish. goToNextStep then walks that same grid, so both depend on
 * the child order the builder produces. A valid parameter set raises a waiting notification and
 * registers the action on a background thread, while an invalid one is logged, with a dialog for
 * log readouts; both paths then finish the workflow.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.step;

import com.bridetra.metering.izar.mobile.core.bean.common.utils.ThreadUtils;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.EnumTwoWayTaskStatus;
import com.bridetra.metering.izar.mobile.core.bean.tour.TaskUidToJobEnumMeteringPointActionMapping;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumUiMode;
import com.bridetra.metering.izar.mobile.ui.javafx.common.NotificationUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.common.type.notification.TwoWayNotifcationDescription;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.EnumRdcLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.IzarComboBoxRequiredSelection;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationBar;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationButton;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.common.AbstractStep;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes.WorkflowManagerNavRight;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes.WorkflowUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchHourMinuteTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchNumberRangeTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.IzarDatePicker;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ThemeManager;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITask;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITwoWayProtocolSpecifica;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITwoWaySecurityContext;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;
import com.bridetra.metering.izar.module.device.twoway.plugins.lora.diehlmetering.stella.TaskLogReadout;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.param.Parameter;

import java.time.LocalDate;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.GridPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class GenericTwoWayStep extends AbstractStep {

    public static final String STEP_NAME = "genericTwoWayStep";

    private static final Logger LOG = LoggerFactory.getLogger(GenericTwoWayStep.class);

    /**
     * Evaluated once when the class loads, so a later change of UI mode does not switch the
     * date-time layout chosen in createPopupHandler.
     */
    private static final boolean ISLIGHT = ThemeManager.INSTANCE.getUiMode() == EnumUiMode.HANDHELD;

    /**
     * Built in enter and read back in goToNextStep; its child order, a label followed by that
     * row's input widgets, is what lets the reader pair names with values.
     */
    private GridPane gridPane;

    private MeteringPointBean selectedMeteringPointBean;

    /**
     * goToNextStep appends the collected parameters to this task's list before asking the task to
     * validate them.
     */
    private ITask<? extends ITwoWaySecurityContext, ? extends ITwoWayProtocolSpecifica> task;

    @Override
    public void enter(final Map<String, String> params) {
        selectedMeteringPointBean = getSession().getMeteringPointBean();
        // Unchecked cast: the session must already hold a task under this key when the step is
        // entered.
        task = (ITask<? extends ITwoWaySecurityContext, ? extends ITwoWayProtocolSpecifica>) getSession()
                .getObject("twoWayTaskObject");
        final BorderPane workflowMain = WorkflowUtils.INSTANCE.getNavigationMain(getWorkflowManager());
        final BlockWidget taskWidget = new BlockWidget(
                TaskUidToJobEnumMeteringPointActionMapping.getTransLationToTask(task));
        workflowMain.setCenter(taskWidget);
        // Kept in the field because goToNextStep reads the widgets back, so enter must run before
        // it.
        gridPane = createPopupHandler(task);
        taskWidget.setCenter(gridPane);

        // Finish-Button
        final WorkflowManagerNavRight nav = this.getWorkflowManager().getNavRight();
        // Without a right navigation bar the Next button keeps whatever label it had.
        if (nav != null) {
            final NavigationButton navNext = nav.getNavRightButtonNext();
            navNext.setI18nKey(EnumTourLangData.WORKFLOW_MESSAGEBOX_FINISH_BUTTON);
            navNext.refresh(NavigationBar.INSTANCE.getMode(), ThemeManager.INSTANCE.getUiMode());
        }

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
    public void goToNextStep() {
        // 1. Parameter sammeln und Prüfung
        // Iterate through Widgets of GridPane in order to get the label text
        String name = null;
        String value = null;
        LocalDate date = null;
        // Children are visited in the order they were added. A Label supplies the name from its
        // id, which is the raw parameter name rather than the displayed text, and an input widget
        // supplies the value. Once both are set a Parameter is emitted and the holders are
        // cleared. For example, an ENUM row with label id mode and selection A yields one
        // Parameter mode=A.
        for (Node widget : gridPane.getChildren()) {
            if (widget instanceof Label) {
                // A label that has no id, such as the desktop format hint, yields null here and so
                // cannot complete a pair.
                name = ((Label) widget).getId();
            } else if (widget instanceof IzarComboBoxRequiredSelection<?>) {
                value = ((IzarComboBoxRequiredSelection<String>) widget).getSelectedItem();
            } else if ((date != null) && (widget instanceof TouchHourMinuteTextField)) {
                final TimePoint time = ((TouchHourMinuteTextField) widget).getTime();
                // Only year through minute are carried into the value; no seconds are taken from
                // the time field.
                final var dateTimePoint = new DateTimePoint(date.getYear(), date.getMonthValue(),
                        date.getDayOfMonth(), time.getHour(), time.getMinute());
                value = dateTimePoint.toString();
            } else if (widget instanceof TouchTextField) {
                value = ((TouchTextField) widget).getText();
            } else if (widget instanceof IzarDatePicker) {
                date = ((IzarDatePicker) widget).getValue();
            }
            if ((name != null) && (value != null)) {
                final var p = new Parameter();
                p.setName(name);
                p.setValue(value);
                task.getParameters().add(p);
                name = null;
                value = null;
                // Clearing date as well keeps one row's date from being combined with a later time
                // field.
                date = null;
            }
        }

        // Validation is left to the task, over the parameters just appended.
        if (task.isValidParameterSet()) {
            if (NotificationUtils.INSTANCE.isAllowTwoWayNotifications()) {
                // The notification list is changed on the UI thread, and removing before adding
                // replaces any entry equal to the new one instead of holding two.
                UiThreadUtil.INSTANCE.runLater(() -> {
                    final TwoWayNotifcationDescription twoWayNotifcationDescription =
                            new TwoWayNotifcationDescription(selectedMeteringPointBean, task.getTaskUid(),
                                    EnumTwoWayTaskStatus.WAITING_FOR_MIU_IN_RANGE, null, task);
                    NotificationUtils.INSTANCE.getNotifications().remove(twoWayNotifcationDescription);
                    NotificationUtils.INSTANCE.getNotifications().add(twoWayNotifcationDescription);
                });
            }
            // Registration runs on its own thread so the step can finish without waiting for the
            // tour service.
            ThreadUtils.INSTANCE.createThread(() -> ServicesImpl.INSTANCE.getTourService()
                    .registerTwoWayAction(selectedMeteringPointBean.getMeteringPoint(), task)).start();
        } else {

            // Only log-readout tasks show a dialog, giving the exceeded time gap as the reason;
            // other task types leave just the log line.
            if (task instanceof TaskLogReadout) {
                UiThreadUtil.INSTANCE.runLater(() -> ControllerHelper.INSTANCE.getMainController().showOKMessageBox(
                        I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                                EnumRdcLangData.DIALOG_INVALD_VALUES_TITLE),
                        I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                                EnumTourLangData.MAXIMUM_TIME_GAP_OF_MIU_EXCEEDED),
                        null));
            }
            LOG.info("Invalid parameter found for task {}. Task will not executed.", task.getTaskUid());
        }
        // Reached on both paths, so the workflow closes whether or not the task was registered.
        WorkflowUtils.INSTANCE.doFinish(getWorkflowManager(), true);
    }

    /**
     * Lays out one grid row per parameter description, with the label in column 0 and its input in
     * column 1 and beyond; types other than the five handled add no row. Each label's id carries
     * the raw parameter name for goToNextStep. Example in handheld mode: [ENUM a, DATE_TIME b]
     * puts a on row 0, b's label on row 1 spanning two columns, its picker and time field on row
     * 2, and leaves index at 3.
     */
    private static GridPane createPopupHandler(
            final ITask<? extends ITwoWaySecurityContext, ? extends ITwoWayProtocolSpecifica> task) {
        final List<Parameter> parameters = task.getParameterInfo().getParameters();
        // Create the menu
        final GridPane grid = new GridPane();
        grid.setPadding(new Insets(10));
        grid.setHgap(10);
        grid.setVgap(10);

        int index = 0;
        for (final Parameter param : parameters) {
            // The translation key, when present, changes only the displayed text; the id set below
            // stays the parameter name.
            final String labelString = param.getTranslationKey() == null ? param.getName()
                    : I18nManager.INSTANCE.getMessage("/i18n/common/common", param.getTranslationKey());
            final Label label = new Label(labelString);
            label.setId(param.getName());
            switch (param.getType()) {
                case ENUM:
                    final IzarComboBoxRequiredSelection<String> dropDownSelection =
                            new IzarComboBoxRequiredSelection<>();
                    dropDownSelection.getItems().addAll(param.getConstraints());
                    dropDownSelection.select(param.getDefaultValue());
                    grid.add(label, 0, index);
                    grid.add(dropDownSelection, 1, index);
                    index++;
                    break;
                case STRING:
                    final var textField = new TouchTextField(true);
                    grid.add(label, 0, index);
                    grid.add(textField, 1, index);
                    index++;
                    break;
                case BYTE:
                    final var numberFieldByte = new TouchNumberRangeTextField(0, 31, true);
                    grid.add(label, 0, index);
                    grid.add(numberFieldByte, 1, index);
                    index++;
                    break;
                case LONG:
                    // The upper bound is the int maximum even though the parameter type is LONG.
                    final var numberFieldLong = new TouchNumberRangeTextField(0, Integer.MAX_VALUE, true);
                    grid.add(label, 0, index);
                    grid.add(numberFieldLong, 1, index);
                    index++;
                    break;
                case DATE_TIME:
                    // add an extra row to allow the label to span two columns
                    final DatePicker datePicker = new IzarDatePicker();
                    // Date and time both start at the current moment, so accepting the defaults
                    // submits the present time.
                    datePicker.setValue(LocalDate.now());
                    final var timerWidget = new TouchHourMinuteTextField(false);
                    timerWidget.setTime(Calendar.getInstance());
                    // Handheld mode stacks the label above the picker and time field over two
                    // rows; the desktop layout keeps all of them on one row with a format hint in
                    // column 3.
                    if (ISLIGHT) {
                        label.setText(labelString + " (HH:MM:AM/PM)");
                        grid.add(label, 0, index, 2, 1);
                        index++;
                        grid.add(datePicker, 0, index);
                        grid.add(timerWidget, 1, index);
                    } else {
                        grid.add(label, 0, index);
                        grid.add(datePicker, 1, index);
                        grid.add(timerWidget, 2, index);
                        // Label for the format
                        final Label timeFormatLabel = new Label("HH:MM:AM/PM");
                        timeFormatLabel.setStyle("-fx-font-size: 10px;");

                        // Optionale Spalte für die Format-Anzeige
                        grid.add(timeFormatLabel, 3, index);
                    }
                    // Advances past the last row used by either layout.
                    index++;
                    break;
                default:
                    break;
            }

        }
        return grid;
    }

}
