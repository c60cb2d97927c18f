package com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress;

import com.bridetra.metering.izar.module.common.api.v1r0.exception.GeneralException;
import com.bridetra.metering.izar.module.common.api.v1r0.exception.GeneralRuntimeException;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;

import java.util.concurrent.atomic.AtomicInteger;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.concurrent.Task;
import javafx.concurrent.WorkerStateEvent;
import javafx.event.EventHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * JavaFX worker thread to run on a Screen.
 */
public final class WorkerTask extends Task<Void> {

    /** Logger. */
    private static final Logger LOG = LoggerFactory.getLogger(WorkerTask.class);

    /**
     * This counter is shared by all tasks so each thread gets a unique name. The first task's
     * thread ends in "1", the next in "2".
     */
    private static AtomicInteger threadCounter = new AtomicInteger(0);

    /**
     * Reset to false at the start of every call(). The error image shown by the dialog follows
     * this flag.
     */
    private final BooleanProperty errorsProperty = new SimpleBooleanProperty(false);

    private final Thread.UncaughtExceptionHandler threadExceptionHandler = new Thread.UncaughtExceptionHandler() {
        @Override
        public void uncaughtException(Thread t, Throwable e) {
            LOG.error("Thread " + t.getName() + " ended with exception.", e);
        }
    };

    private final ITaskController taskStatus;

    private final AbstractModalProgressDialogRunner runner;

    private final AbstractModalProgressDialogProperties properties;

    private final Thread runnerThread;


    public AbstractModalProgressDialogProperties getProperties() {
        return this.properties;
    }

    public AbstractModalProgressDialogRunner getRunner() {
        return runner;
    }

    public Thread getRunnerThread() {
        return runnerThread;
    }

    public ITaskController getTaskStatus() {
        return taskStatus;
    }

    /**
     * Constructor; fills the task worker of the screen. The worker must be able to report progress information.
     *
     * @param controller
     *            the task controller the progress is reported to
     * @param runner
     *            the backend who does the job of the screen
     * @param properties
     *            the modal dialog properties.
     */
    public WorkerTask(final ITaskController controller, final AbstractModalProgressDialogRunner runner,
            final AbstractModalProgressDialogProperties properties) {

        this.taskStatus = controller;
        this.runner = runner;
        this.properties = properties;

        // Register listener
        this.taskStatus.addListener(new WorkerTaskChangeListenerImpl(this));

        //Create thread
        final String name = "AbstractModalDialog Execution Thread " + threadCounter.incrementAndGet();
        // Task implements Runnable, so the thread runs call() through it.
        this.runnerThread = new Thread(this, name);
        //Make thread a daemon thread, so jvm
        //won't wait for it at end of program.
        this.runnerThread.setDaemon(true);

        // Catch uncaught exceptions in the runner thread above the JavaFX code.
        this.runnerThread.setUncaughtExceptionHandler(this.threadExceptionHandler);

        // Log errors in the thread
        this.exceptionProperty().addListener(new ChangeListener<Throwable>() {
            @Override
            public void changed(final ObservableValue<? extends Throwable> observable, final Throwable oldValue,
                    final Throwable newValue) {

                // An exception is skipped only when every condition holds: it is an
                // IllegalStateException, its stack has more than two frames, and the top two
                // frames are Task.checkThread followed by Task.getValue. Any other exception goes
                // to logException.
                if (newValue != null) {
                    // An IllegalStateException raised by Task.checkThread from Task.getValue is ignored.
                    // Its stack trace starts like this:
                    //
                    // java.lang.IllegalStateException
                    // at javafx.concurrent.Task.checkThread
                    // at javafx.concurrent.Task.getValue
                    final StackTraceElement[] stackTrace = newValue.getStackTrace();
                    if ((!(newValue instanceof IllegalStateException)) || (stackTrace.length <= 2)
                            || (!stackTrace[0].getClassName().equals("javafx.concurrent.Task"))
                            || (!stackTrace[1].getClassName().equals("javafx.concurrent.Task"))
                            || (!stackTrace[0].getMethodName().equals("checkThread"))
                            || (!stackTrace[1].getMethodName().equals("getValue"))) {

                        logException(newValue);
                    }
                }
            }
        });

        // Fallback: at least log errors, when they have not been caught yet.
        this.setOnFailed(new EventHandler<WorkerStateEvent>() {
            @Override
            public void handle(WorkerStateEvent event) {
                LOG.error("Uncaught exception during WorkerTask running");
            }
        });
    }

    /**
     * Get the boolean property linked to the errors during the worker task.
     *
     * @return the listeners for errors during the worker task call.
     */
    public BooleanProperty getErrorsProperty() {
        return this.errorsProperty;
    }

    /**
     * Core method that will be executed in this worker thread.
     */
    @Override
    public Void call() {
        // Cleared at the start of each run so the error state of an earlier run does not carry
        // over.
        errorsProperty.set(false);
        try {
            // A runner exception is logged, reported to the task controller and swallowed, so the
            // task still ends in the succeeded state.
            this.runner.execute(this.properties, this.taskStatus);
        } catch (Exception  ex) {
            logException(ex);
        }
        return null;
    }

    /**
     * Starts this worker task.
     */
    public void startThread() {
        // A Thread can be started only once. A second call throws IllegalThreadStateException.
        this.runnerThread.start();
    }

    /**
     * Waits until the thread is finished.
     */
    public void waitForEnd() {
       // Blocks until the runner finishes. If interrupted, it restores the interrupt flag and
       // returns without waiting.
       try {
          this.runnerThread.join();
       } catch (InterruptedException e) {
          Thread.currentThread().interrupt();
       }
    }

    /**
     * Task declares updateMessage and updateProgress as protected. These overrides make them
     * public so code outside the Task can report through this task.
     */
    @Override
    public void updateMessage(final String message) {
        super.updateMessage(message);
    }

    @Override
    public void updateProgress(final double workDone, final double max) {
        super.updateProgress(workDone, max);
    }


    /**
     * Converts a throwable into an error code for the task controller. Both General exception
     * types pass on their own code, and all other throwables become UNKNOWN_ERROR.
     */
    private void logException(Throwable throwable) {
        if (throwable instanceof GeneralException) {
            LOG.error("Uncaught GeneralException during WorkerTask running with code {} and arguments {}",
                    ((GeneralException) throwable).getErrorCode(), ((GeneralException) throwable).getArguments());
            getTaskStatus().setErrorMessage(((GeneralException) throwable).getErrorCode());
            LOG.error("Stacktrace is", throwable);
        } else if (throwable instanceof GeneralRuntimeException) {
            LOG.error("Uncaught GeneralException during WorkerTask running with code {} and arguments {}",
                    ((GeneralRuntimeException) throwable).getErrorCode(),
                    ((GeneralRuntimeException) throwable).getArguments());
            getTaskStatus().setErrorMessage(((GeneralRuntimeException) throwable).getErrorCode());
            LOG.error("Stacktrace is", throwable);
        } else {
            LOG.error("Uncaught exception during WorkerTask running", throwable);
            getTaskStatus().setErrorMessage(EnumParameterErrorMessage.UNKNOWN_ERROR);
        }
    }
}
