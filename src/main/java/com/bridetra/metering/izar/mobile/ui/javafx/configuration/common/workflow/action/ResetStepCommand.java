/*
 * Command that restarts the workflow through the workflow manager's reset, reusing the back-button
 * label and the default button style.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.action;

import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.AbstractStep;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.AbstractWorkflowAction;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.WorkflowException;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.EnumNavigationButtonClass;

import java.lang.reflect.Method;

import lombok.NonNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Restart the workflow from begining
 *
 */
public class ResetStepCommand extends AbstractWorkflowAction {

    /** logger. */
    private static final Logger LOG = LoggerFactory.getLogger(ResetStepCommand.class);

    /**
     * The label is fixed to the back-button text, so reset and back buttons show the same caption.
     */
    public ResetStepCommand(@NonNull final AbstractStep step, @NonNull final String actionId, final Method handleMethod, final String svgIconPath) {
        super(actionId, EnumLangData.BUTTON_BACK, step, handleMethod, EnumNavigationButtonClass.DEFAULT, svgIconPath);
    }

    @Override
    public void doExecute() {
        // A WorkflowException from reset is logged and not rethrown, so the caller sees no failure
        // and the workflow stays as it was left by the failed reset.
        try {
            // call reset from workflow manager
            getStep().getWorkflowManager().reset();
        } catch (final WorkflowException e) {
            LOG.error("Could not reset the workflow", e);
        }

    }

}
