/*
 * Back navigation command for a workflow step, labelled with the back-button text and the default
 * button style.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.action;

import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.AbstractStep;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.AbstractWorkflowAction;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.EnumNavigationButtonClass;

import java.lang.reflect.Method;

import lombok.NonNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BackStepCommand extends AbstractWorkflowAction {

    /** logger */
    private static final Logger LOG = LoggerFactory.getLogger(BackStepCommand.class);

    public BackStepCommand(@NonNull final AbstractStep step, final String actionId, final Method handleMethod, final String svgIconPath) {
        super(actionId, EnumLangData.BUTTON_BACK, step, handleMethod, EnumNavigationButtonClass.DEFAULT, svgIconPath);
    }

    @Override
    public void doExecute() {
        if (LOG.isDebugEnabled()) {
            LOG.debug("Go step back from {}", getStep().getStepName());
        }
        // Makes the same two-argument goToStep call as GoToNextStepCommand, passing the current
        // step definition and this action's id. Any difference in direction therefore comes from
        // the action id and the workflow manager, not from this class.
        getStep().getWorkflowManager().goToStep(getStep().getStep(), getActionId());

    }
}
