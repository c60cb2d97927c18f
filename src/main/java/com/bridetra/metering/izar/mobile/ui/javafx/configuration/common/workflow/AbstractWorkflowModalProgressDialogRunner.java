/*
 * Runs a modal progress dialog for a workflow step and moves the workflow to a target step when
 * the task ends. One of the init overloads must be called before the dialog finishes, because the
 * callbacks and session helpers use the stored steps, manager and sessions. When the task
 * completes without interruption, its status is handed to the target step as that step's only
 * parameter before navigating. On cancel, the step stack is adjusted toward the originating step.
 * Session reads look in a read view first and fall back to the target step's own writable session,
 * where all writes go.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow;

import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.AbstractModalProgressDialogProperties;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.AbstractModalProgressDialogRunner;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskStatus;
import com.bridetra.metering.izar.schemas.services.workflow.v1r1.Parameter;
import com.bridetra.metering.izar.schemas.services.workflow.v1r1.Step;

import java.util.Collections;
import java.util.List;

import lombok.NonNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

public abstract class AbstractWorkflowModalProgressDialogRunner extends AbstractModalProgressDialogRunner {

    private static final Logger LOG = LoggerFactory.getLogger(AbstractWorkflowModalProgressDialogRunner.class);

    private Step fromStep;

    private ISession readSession;

    private ISessionWritable writeSession;

    private Step stepToGo;

    private AbstractWorkflowManager workflowManager;

    @Override
    protected void callbackCancelled(final AbstractModalProgressDialogProperties param, final ITaskStatus status) {
        super.callbackCancelled(param, status);
        handleCancelOrError();
    }

    @Override
    protected void callbackDone(final AbstractModalProgressDialogProperties param, final ITaskStatus status) {
        super.callbackDone(param, status);
        // An interrupted task does not navigate; otherwise the target step's parameter list is
        // replaced by a single "status" entry holding the task status.
        if (!status.isInterrupted()) {
            try {
                final Parameter p = new Parameter();
                p.setName("status");
                p.setValue(status.getStatus());
                final List<Parameter> parameter = Collections.singletonList(p);
                stepToGo.setParameters(parameter);
                workflowManager.goToStep(stepToGo);
            } catch (final WorkflowException e) {
                // A WorkflowException from navigation is only logged; no further handling follows.
                LOG.error("Cannot got to step.", e);
                // Just log exception and proceed.
            }
        }
    }

    /**
     * @param fromStep        step the runner was started from
     * @param stepToGoTo      step to go to when done
     * @param workflowManager workflow manager
     */
    public void init(@NonNull final Step fromStep, @NonNull final Step stepToGoTo,
            @NonNull final AbstractWorkflowManager workflowManager) {
        this.fromStep = fromStep;
        this.stepToGo = stepToGoTo;
        this.workflowManager = workflowManager;
        // getSession returns a merged copy of all sessions from the stack bottom up to stepToGo,
        // taken at this moment, so later writes are not seen through it; it is null if stepToGo is
        // not on the stack.
        this.readSession = workflowManager.getWorkflowBean().getStepStack().getSession(stepToGo);
        // Writes go straight to the session stored for stepToGo on the stack.
        this.writeSession = workflowManager.getWorkflowBean().getStepStack().getSessionRaw(stepToGo);
    }

    /**
     * @param fromStep        step the runner was started from
     * @param stepToGoTo      step to go to when done
     * @param session         session to read from
     * @param workflowManager workflow manager
     */
    public void init(@NonNull final Step fromStep, @NonNull final Step stepToGoTo, final ISession session,
            @NonNull final AbstractWorkflowManager workflowManager) {
        this.fromStep = fromStep;
        this.stepToGo = stepToGoTo;
        this.workflowManager = workflowManager;
        // Here the caller chooses the read view, while writes still go to stepToGo's stored
        // session.
        this.readSession = session;
        this.writeSession = workflowManager.getWorkflowBean().getStepStack().getSessionRaw(stepToGo);
    }

    /**
     * If the runner was cancelled the dialog will not work, therefore we will go back to the former
     * step!
     */
    private void handleCancelOrError() {
        // Nothing changes when both steps have the same UID.
        if (!StringUtils.equals(fromStep.getStepUID(), stepToGo.getStepUID())) {
            final StepStack stepStack = workflowManager.getWorkflowBean().getStepStack();

            // Example: stack [A, B] with fromStep A and stepToGo B gives indices 0 < 1, so the top
            // entry is popped and A is on top again; pop never removes the last remaining entry.
            if (stepStack.indexOf(fromStep) >= 0 && stepStack.indexOf(stepToGo) >= 0
                    && stepStack.indexOf(fromStep) < stepStack.indexOf(stepToGo)) {
                stepStack.pop();
            } else if (stepStack.indexOf(fromStep) == -1 && stepStack.indexOf(stepToGo) >= 0) {
                // Example: stack [B] without fromStep A pushes A with a fresh empty session,
                // giving [B, A].
                stepStack.push(fromStep);
            }
        }
    }

    protected <T> T getSessionObject(String name, final Class<T> clazz) {
        // The read view is checked first, but since it may be a snapshot, the writable session
        // then supplies values written after init.
        if (readSession.isSet(name)) {
            return readSession.getObject(name, clazz);
        }
        return writeSession.isSet(name) ? writeSession.getObject(name, clazz) : null;
    }

    protected <T> void setSessionObject(String name, T value) {
        // A null value removes the key instead of storing it.
        if (value == null) {
            writeSession.unSet(name);
        } else {
            writeSession.setObject(name, value);
        }
    }

    protected void unsetSessionObject(String name) {
        writeSession.unSet(name);
    }
}
