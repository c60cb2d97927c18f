/*
 * Builds and runs a modal dialog that shows the progress of a long-running operation while a
 * background WorkerTask executes the runner. The constructor lays out a GridPane holding a
 * progress indicator stacked over a hidden error image, a status label and a message log. It picks
 * one of two layouts based on compactMode, then wraps the grid in a GenericMessageBox whose
 * buttons come from the inherited dialog properties. execute() must be called after construction.
 * It resets button state, creates a fresh task controller and WorkerTask, binds the widgets to the
 * task's progress, message and error state, marks the dialog open and only then starts the worker
 * thread.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress;

import com.bridetra.metering.izar.mobile.core.bean.common.monitor.TaskControllerImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.ButtonDesc;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.GenericMessageBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchListView;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.IzarProgressIndicator;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.obfuscation.KeepClassMemberNames;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.binding.DoubleBinding;
import javafx.geometry.HPos;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.RowConstraints;
import javafx.scene.layout.StackPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This modal dialog displays the operation the user has started. It is possible for the user to cancel the operation.
 */
@KeepClassMemberNames
@KeepName
public final class ModalProgressDialog extends AbstractModalProgressDialog {

    /** The path to the image displayed on the screen. */
    private static final String IMAGE_ERROR = "/status/status-error-big.png";

    /**
     * Used only for the debug entry written when execute opens the dialog.
     */
    private static final Logger LOG = LoggerFactory.getLogger(ModalProgressDialog.class);

    // Buttons
    /**
     * Button ButtonBack.
     */
    protected ButtonDesc backButton;
    /**
     * Button ButtonCancel.
     */
    protected ButtonDesc cancelButton;
    /**
     * Button ButtonNext.
     */
    protected ButtonDesc nextButton;
    /**
     * Button ButtonOk.
     */
    protected ButtonDesc okButton;
    /**
     * Button ButtonRetry.
     */
    protected ButtonDesc retryButton;

    // Others
    /**
     * Root node.
     */
    protected GridPane rootPane;
    /**
     * Progress indicator of the operation.
     */
    protected IzarProgressIndicator operationProgress;

    /**
     * Image to display in error case.
     */
    protected ImageView operationError;

    /**
     * Text displays for the progress of operation.
     */
    protected Label operationStatus;

    /**
     * List of short comments which indicate the progress of the operation.
     */
    protected ListView<String> messageLog;

    /**
     * Constructor; loads the view based on the given parameters.
     *
     * @param runner
     *            the backend who does the job of the screen
     * @param compactMode
     *            boolean to indicate whether the application explicitly runs in compact mode.
     */
    public ModalProgressDialog(final AbstractModalProgressDialogRunner runner, boolean compactMode) {
        // The inherited fields read below, such as modalDialogProperties and the back, cancel,
        // next, ok and retry handlers, must be ready when this call returns, because the button
        // list is built from them right away.
        super(runner);

        // Kept so that execute can set the help section when the dialog starts.
        this.mainController = ControllerHelper.INSTANCE.getMainController();
        // Loaded once and placed in the error ImageView of whichever layout is built; it stays
        // hidden until the worker's error flag turns true.
        Image img = ImageLoader.getImage(IMAGE_ERROR);

        // Both branches build the same widgets and buttons. They differ only in sizes, padding,
        // where the log sits, column setup and whether the status label is shown.
        if (!compactMode) {
            this.rootPane = new GridPane();
            rootPane.setAlignment(Pos.CENTER);
            rootPane.setHgap(10);
            rootPane.setVgap(25);

            StackPane stackpane = new StackPane();
            // The stack pane gets no grid constraints of its own, so it takes the default cell,
            // column 0 row 0. The indicator and the error image overlap inside it, which lets
            // execute swap them purely by visibility.
            rootPane.getChildren().add(stackpane);

            this.operationProgress = new IzarProgressIndicator();
            operationProgress.setId("operationProgress");
            stackpane.getChildren().add(operationProgress);
            GridPane.setColumnIndex(operationProgress, 0);
            GridPane.setHalignment(operationProgress, HPos.CENTER);
            GridPane.setRowIndex(operationProgress, 0);

            this.operationError = new ImageView();
            operationError.setId("operationError");
            stackpane.getChildren().add(operationError);

            operationError.setFitHeight(150);
            operationError.setFitWidth(200);
            operationError.setPickOnBounds(true);
            operationError.setPreserveRatio(true);
            // Hidden at start; execute binds this visibility to the worker's error flag and the
            // indicator's to its negation, so once bound exactly one of the two shows.
            operationError.setVisible(false);
            operationError.setImage(img);

            this.operationStatus = new Label();
            rootPane.getChildren().add(this.operationStatus);
            this.operationStatus.setId("operationStatus");
            this.operationStatus.setWrapText(true);
            GridPane.setColumnIndex(this.operationStatus, 0);
            GridPane.setRowIndex(this.operationStatus, 1);
            // Spans both columns so the status text sits centred beneath the indicator cell and
            // the log.
            GridPane.setColumnSpan(this.operationStatus, 2);
            GridPane.setHalignment(this.operationStatus, HPos.CENTER);

            messageLog = new TouchListView<>();
            this.messageLog.setId("messageLog");
            this.rootPane.getChildren().add(this.messageLog);
            GridPane.setColumnIndex(this.messageLog, 1);
            GridPane.setRowIndex(this.messageLog, 0);
            GridPane.setHalignment(this.messageLog, HPos.CENTER);

            // Two columns at 50 percent each split the width evenly, with the indicator's stack in
            // column 0 and the log in column 1.
            ColumnConstraints colum1 = new ColumnConstraints();
            rootPane.getColumnConstraints().add(colum1);
            colum1.setHgrow(Priority.SOMETIMES);
            colum1.setMinWidth(10);
            colum1.setPercentWidth(50);

            ColumnConstraints colum2 = new ColumnConstraints();
            rootPane.getColumnConstraints().add(colum2);
            colum2.setHgrow(Priority.SOMETIMES);
            colum2.setMinWidth(10);
            colum2.setPercentWidth(50);

            rootPane.setPadding(new Insets(25, 25, 25, 25));

            RowConstraints rcons = new RowConstraints();
            rootPane.getRowConstraints().add(rcons);
            rcons.setMinHeight(10);
            rcons.setVgrow(Priority.SOMETIMES);

            RowConstraints rcons2 = new RowConstraints();
            rootPane.getRowConstraints().add(rcons2);
            rcons2.setMinHeight(10);
            rcons2.setVgrow(Priority.SOMETIMES);

            // A fixed size in this layout, unlike compact mode, where the size tracks the pane
            // width.
            operationProgress.setSize(200);
            messageLog.getStyleClass().add("listWithOddEven");

            // Buttons are added in a fixed order: back, cancel, next, ok, retry. Only those whose
            // visible property is true at construction time appear, so changing visibility later
            // adds or removes nothing.
            List<ButtonDesc> buttonList = new ArrayList<>();

            ButtonDesc backBtn = null;

            ButtonDesc cancelBtn = null;

            ButtonDesc nextBtn = null;

            ButtonDesc okBtn = null;

            ButtonDesc retryBtn = null;

            if (this.modalDialogProperties.getBackButtonVisible().get()) {
                backBtn = new ButtonDesc(backHandler, EnumLangData.BUTTON_PREVIOUS);
                buttonList.add(backBtn);
            }
            if (this.modalDialogProperties.getCancelButtonVisible().get()) {
                cancelBtn = ButtonDesc.createCancelButton(cancelHandler);
                buttonList.add(cancelBtn);
            }
            if (this.modalDialogProperties.getNextButtonVisible().get()) {
                nextBtn = new ButtonDesc(nextHandler, EnumLangData.BUTTON_NEXT);
                buttonList.add(nextBtn);
            }
            if (this.modalDialogProperties.getOkButtonVisible().get()) {
                okBtn = ButtonDesc.createOkButton(okHandler);
                buttonList.add(okBtn);
            }
            if (this.modalDialogProperties.getRetryButtonVisible().get()) {
                retryBtn = new ButtonDesc(retryHandler, EnumLangData.BUTTON_RETRY);
                buttonList.add(retryBtn);
            }

            ButtonDesc[] buttonDescArray =  buttonList.toArray(new ButtonDesc[buttonList.size()]);
            // The local ButtonDesc references are kept because the message box is queried with
            // them to reach the button controls it created.
            this.messageBox = new GenericMessageBox(true, buttonDescArray);

            // Disable is bound to the negated active property. While the dialog runs, setting
            // getBackButtonActive() to false greys the button out at once, and setting it to true
            // enables it again. The null and hasButton checks skip buttons that were never added.
            if ((backBtn != null) && this.messageBox.hasButton(backBtn)) {
                this.messageBox.getButton(backBtn).disableProperty()
                        .bind(this.modalDialogProperties.getBackButtonActive().not());
            }
            if ((cancelBtn != null) && this.messageBox.hasButton(cancelBtn)) {
                this.messageBox.getButton(cancelBtn).disableProperty()
                        .bind(this.modalDialogProperties.getCancelButtonActive().not());
            }
            if (nextBtn != null) {
                if (this.messageBox.hasButton(nextBtn)) {
                    this.messageBox.getButton(nextBtn).disableProperty()
                            .bind(this.modalDialogProperties.getNextButtonActive().not());
                }
            }
            if ((okBtn != null) && this.messageBox.hasButton(okBtn)) {
                this.messageBox.getButton(okBtn).disableProperty().bind(this.modalDialogProperties.
                        getOkButtonActive().not());
            }
            if ((retryBtn != null) && this.messageBox.hasButton(retryBtn)) {
                this.messageBox.getButton(retryBtn).disableProperty().bind(this.modalDialogProperties.
                        getRetryButtonActive().not());
            }

            // The finished grid becomes the message box content; this layout adds nothing else to
            // the box afterwards.
            this.messageBox.setContent(rootPane);
        } else {
            this.rootPane = new GridPane();
            rootPane.setAlignment(Pos.CENTER);
            rootPane.setHgap(10);
            rootPane.setVgap(25);

            StackPane stackpane = new StackPane();
            rootPane.getChildren().add(stackpane);

            this.operationProgress = new IzarProgressIndicator();
            operationProgress.setId("operationProgress");
            // The preferred width and height both follow half the pane width, which keeps the
            // indicator square; for example, a pane 400 pixels wide gives a preferred size of 200
            // by 200.
            DoubleBinding size = rootPane.widthProperty().divide(2);
            operationProgress.prefWidthProperty().bind(size);
            operationProgress.prefHeightProperty().bind(size);
            stackpane.getChildren().add(operationProgress);
            GridPane.setColumnIndex(operationProgress, 0);
            GridPane.setHalignment(operationProgress, HPos.CENTER);
            GridPane.setRowIndex(operationProgress, 0);

            this.operationError = new ImageView();
            operationError.setId("operationError");
            stackpane.getChildren().add(operationError);

            // A smaller fit box than the 200 by 150 of the full layout, to match the narrower
            // screen.
            operationError.setFitHeight(50);
            operationError.setFitWidth(50);
            operationError.setPickOnBounds(true);
            operationError.setPreserveRatio(true);
            operationError.setVisible(false);
            operationError.setImage(img);

            // The status label is not shown in compact mode
            this.operationStatus = new Label();

            // The log is the only visible text in this layout, because the status label is still
            // created and bound but never added to the grid.
            messageLog = new TouchListView<>();
            this.messageLog.setId("messageLog");
            this.rootPane.getChildren().add(this.messageLog);
            GridPane.setColumnIndex(this.messageLog, 0);
            // Placed in row 2 below the indicator's cell. No column constraints are added here, so
            // everything shares one column.
            GridPane.setRowIndex(this.messageLog, 2);
            GridPane.setHalignment(this.messageLog, HPos.CENTER);

            // Side padding is 15 instead of the 25 used in the full layout.
            rootPane.setPadding(new Insets(25, 15, 25, 15));

            RowConstraints rcons = new RowConstraints();
            rootPane.getRowConstraints().add(rcons);
            rcons.setMinHeight(10);
            rcons.setVgrow(Priority.SOMETIMES);

            RowConstraints rcons2 = new RowConstraints();
            rootPane.getRowConstraints().add(rcons2);
            rcons2.setMinHeight(10);
            rcons2.setVgrow(Priority.SOMETIMES);

            messageLog.getStyleClass().add("listWithOddEven");

            List<ButtonDesc> buttonList = new ArrayList<>();

            ButtonDesc backBtn = null;

            ButtonDesc cancelBtn = null;

            ButtonDesc nextBtn = null;

            ButtonDesc okBtn = null;

            ButtonDesc retryBtn = null;

            if (this.modalDialogProperties.getBackButtonVisible().get()) {
                backBtn = new ButtonDesc(backHandler, EnumLangData.BUTTON_PREVIOUS);
                buttonList.add(backBtn);
            }
            if (this.modalDialogProperties.getCancelButtonVisible().get()) {
                cancelBtn = ButtonDesc.createCancelButton(cancelHandler);
                buttonList.add(cancelBtn);
            }
            if (this.modalDialogProperties.getNextButtonVisible().get()) {
                nextBtn = new ButtonDesc(nextHandler, EnumLangData.BUTTON_NEXT);
                buttonList.add(nextBtn);
            }
            if (this.modalDialogProperties.getOkButtonVisible().get()) {
                okBtn = ButtonDesc.createOkButton(okHandler);
                buttonList.add(okBtn);
            }
            if (this.modalDialogProperties.getRetryButtonVisible().get()) {
                retryBtn = new ButtonDesc(retryHandler, EnumLangData.BUTTON_RETRY);
                buttonList.add(retryBtn);
            }

            ButtonDesc[] buttonDescArray =  buttonList.toArray(new ButtonDesc[buttonList.size()]);
            this.messageBox = new GenericMessageBox(true, buttonDescArray);

            if ((backBtn != null) && this.messageBox.hasButton(backBtn)) {
                this.messageBox.getButton(backBtn).disableProperty()
                        .bind(this.modalDialogProperties.getBackButtonActive().not());
            }
            if ((cancelBtn != null) && this.messageBox.hasButton(cancelBtn)) {
                this.messageBox.getButton(cancelBtn).disableProperty()
                        .bind(this.modalDialogProperties.getCancelButtonActive().not());
            }
            if (nextBtn != null) {
                if (this.messageBox.hasButton(nextBtn)) {
                    this.messageBox.getButton(nextBtn).disableProperty()
                            .bind(this.modalDialogProperties.getNextButtonActive().not());
                }
            }
            if ((okBtn != null) && this.messageBox.hasButton(okBtn)) {
                this.messageBox.getButton(okBtn).disableProperty().bind(this.modalDialogProperties.
                        getOkButtonActive().not());
            }
            if ((retryBtn != null) && this.messageBox.hasButton(retryBtn)) {
                this.messageBox.getButton(retryBtn).disableProperty().bind(this.modalDialogProperties.
                        getRetryButtonActive().not());
            }

            this.messageBox.setContent(this.rootPane);
        }
    }

    /* (non-Javadoc)
     * @see com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.AbstractModalProgressDialog#execute()
     */
    @Override
    public void execute() {
        // Put button into default state
        this.modalDialogProperties.setButtonActivity(this.initialDialogProperties);
        // Reset at every start so a restart request from an earlier run does not carry over into
        // this one.
        this.modalDialogProperties.getDialogRestart().set(false);
        // Emptied so a re-executed dialog shows only the new run's messages.
        this.messageLog.getItems().clear();
        mainController.setHelpSection("modal_long_operation");
        // Create and start worker thread
        ITaskController taskController = new TaskControllerImpl();
        // Each call gets a new controller and task. The WorkerTask constructor registers its
        // listener on the controller and creates a named daemon thread, but it does not start that
        // thread.
        this.workerTask = new WorkerTask(taskController, this.modalDialogRunner, this.modalDialogProperties);
        // bind replaces any binding left from a previous execute, so the widgets follow only the
        // newest task.
        operationProgress.progressProperty().bind(workerTask.progressProperty());
        operationStatus.textProperty().bind(workerTask.messageProperty());
        // Each change of the task message is appended to the log. JavaFX delivers these changes on
        // the application thread and may merge fast consecutive updates, so the log can miss
        // intermediate messages. A message equal to the previous one fires no change and is not
        // logged twice.
        workerTask.messageProperty().addListener((observable, oldValue, newValue) -> {
            messageLog.itemsProperty().getValue().add(newValue);
        });
        // The worker's error flag switches the view from the progress indicator to the error image
        // and back.
        operationError.visibleProperty().bind(this.workerTask.getErrorsProperty());
        operationProgress.visibleProperty().bind(this.workerTask.getErrorsProperty().not());
        if (LOG.isDebugEnabled()) {
            LOG.debug("Open dialog");
        }

        // Set before the thread starts, so anything observing the open flag sees the dialog open
        // before the runner can report anything.
        this.modalDialogProperties.getDialogOpen().set(true);

        // Started last so that every binding and the log listener is in place before the runner
        // reports its first progress or message.
        this.workerTask.startThread();
    }
}
