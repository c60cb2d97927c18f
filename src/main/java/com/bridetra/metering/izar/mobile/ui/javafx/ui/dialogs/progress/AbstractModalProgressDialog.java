package com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress;

import com.bridetra.metering.izar.mobile.core.bean.common.monitor.TaskControllerImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IDialogExecuteAble;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IMainController;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.AbstractMessageBox;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;

import javafx.beans.value.ChangeListener;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Visualizes a long running operation as modal dialog.
 * <br/><br/>
 * The message box is shown when {@link AbstractModalProgressDialogProperties#getDialogOpen()} is set to 'true'
 * and closed when it is set to 'false'. Setting {@link AbstractModalProgressDialogProperties#getDialogRestart()}
 * to 'true' waits for a running worker task and executes the dialog again.
 * <br/><br/>
 * Button clicks are forwarded to the corresponding methods of the {@link AbstractModalProgressDialogRunner}.
 * On each execution the button activity is reset to the state after
 * {@link AbstractModalProgressDialogRunner#initializeProperties(ModalProgressDialogProperties)}.
 *
 * <br/>
 * <b>Notes</b> 
 * <ul>
 * <li>Only the cancel button is active by default.</li>
 * <li>The progress dialog is not started until {@link AbstractModalProgressDialog#execute()} is called</li>
 * <li>{@link AbstractModalProgressDialog#cancelHandler}, {@link AbstractModalProgressDialog#backHandler}, {@link AbstractModalProgressDialog#retryHandler} ,
 * {@link AbstractModalProgressDialog#nextHandler} and {@link AbstractModalProgressDialog#okHandler} are the event handlers used on the dialog buttons</li>
 * </ul>
 */
public abstract class AbstractModalProgressDialog implements IDialogExecuteAble {
    private static final String TITLE = "";
    private static final Logger LOG = LoggerFactory.getLogger(AbstractModalProgressDialog.class);

    /**
     * Not assigned in this class. It must be set before execute runs, because execute and the open
     * listener both dereference it.
     */
    protected IMainController mainController;
    
    /**
     * The open/close listener ignores every change while this is null, so the dialog is never
     * shown without a message box.
     */
    protected AbstractMessageBox messageBox;
    protected WorkerTask workerTask;
    /**
     * Every button handler reads workerTask, which only execute assigns, so clicks are only
     * handled after the first execute.
     */
    protected final EventHandler<ActionEvent> cancelHandler = new CancelHandler();
    protected final EventHandler<ActionEvent> backHandler = event -> this.modalDialogRunner.buttonBackClicked(this.modalDialogProperties, workerTask.getTaskStatus());
    protected final EventHandler<ActionEvent> retryHandler = event -> this.modalDialogRunner.buttonRetryClicked(this.modalDialogProperties, workerTask.getTaskStatus());
    protected final EventHandler<ActionEvent> nextHandler = event -> this.modalDialogRunner.buttonNextClicked(this.modalDialogProperties, workerTask.getTaskStatus());
    protected final EventHandler<ActionEvent> okHandler = event -> this.modalDialogRunner.buttonOkClicked(this.modalDialogProperties, workerTask.getTaskStatus());

    protected final ChangeListener<Boolean> modalDialogOpenCloseListener = (value, oldValue, newValue) -> {
        LOG.info("Dialog open property changed from {} to {} (messagebox = {}).", oldValue, newValue, messageBox);
        if (messageBox != null) {
            if (!oldValue.equals(newValue)) {
                if (newValue) {
                    LOG.info("Request dialog open.");
                    // Showing is handed to the UI thread, while closing below runs on whichever
                    // thread changed the property.
                    UiThreadUtil.INSTANCE.runInUi(() -> {
                        LOG.info("Open dialog.");
                        mainController.showModal(TITLE, messageBox.getNode(), false);
                    });
                } else {
                    LOG.info("Request dialog close.");
                    mainController.closeModal();
                    // Closing the modal does not stop the work by itself, so a runner thread that
                    // is still alive is interrupted.
                    final Thread runnerThread = workerTask.getRunnerThread();
                    if (runnerThread != null && runnerThread.isAlive()) {
                        runnerThread.interrupt();
                    }
                }
            }
        }
    };

    protected ModalProgressDialogProperties modalDialogProperties;
    protected AbstractModalProgressDialogRunner modalDialogRunner;
    protected ModalProgressDialogProperties initialDialogProperties;

    public AbstractModalProgressDialog(AbstractModalProgressDialogRunner p_modalDialogRunner) {
        modalDialogProperties = new ModalProgressDialogProperties();
        modalDialogRunner = p_modalDialogRunner;
        // The runner initializes the properties before the snapshot below, so its button settings
        // become the state that each execute restores.
        modalDialogRunner.initializeProperties(modalDialogProperties);
        initialDialogProperties = new ModalProgressDialogProperties(modalDialogProperties);
        // Setting restart to true blocks the notifying thread until a running worker task ends,
        // and then starts a fresh execution.
        modalDialogProperties.getDialogRestart().addListener((value, oldValue, newValue) -> {
            if (newValue) {
                if (workerTask != null && workerTask.isRunning()) {
                    workerTask.waitForEnd();
                }
                execute();
            }
        });
        modalDialogProperties.getDialogOpen().addListener(modalDialogOpenCloseListener);
    }

    @Override
    public void execute() {
        modalDialogProperties.setButtonActivity(initialDialogProperties);
        // Cleared so that a later set(true) counts as a change and fires the restart listener
        // again.
        modalDialogProperties.getDialogRestart().set(false);
        mainController.setHelpSection("modal_long_operation");

        final ITaskController taskController = new TaskControllerImpl();
        // Each execution gets a new task controller and worker task, and the handlers then refer
        // to this newest one.
        workerTask = new WorkerTask(taskController, modalDialogRunner, modalDialogProperties);

        if (LOG.isDebugEnabled()) {
            LOG.debug("Open dialog");
        }
        // A JavaFX property only notifies on change, so if the dialog is already open nothing is
        // shown again.
        modalDialogProperties.getDialogOpen().set(true);
    }

    /**
     * Forwards a click on the Cancel-button to the runner.
     */
    protected class CancelHandler implements EventHandler<ActionEvent> {
        @Override
        public void handle(ActionEvent event) {
            modalDialogRunner.buttonCancelClicked(modalDialogProperties, workerTask.getTaskStatus());
        }
    }
}
