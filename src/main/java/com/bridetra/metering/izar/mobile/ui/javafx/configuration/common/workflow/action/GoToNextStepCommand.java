/*
 * Forward navigation command: asks the workflow manager to advance from the current step
 * definition, tagged with this action's id and shown with the default button style.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.action;

import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.AbstractStep;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.AbstractWorkflowAction;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.EnumNavigationButtonClass;

import java.lang.reflect.Method;

import lombok.NonNull;

public class GoToNextStepCommand extends AbstractWorkflowAction {

    public GoToNextStepCommand(@NonNull final AbstractStep step, @NonNull final String actionId, final Enum<?> translation, final Method handleMethod,
            final String svgIconPath) {
        super(actionId, translation, step, handleMethod, EnumNavigationButtonClass.DEFAULT, svgIconPath);
    }

    @Override
    public void doExecute() {
        // The target is not chosen here; the manager receives only the current step and the action
        // id.
        getStep().getWorkflowManager().goToStep(getStep().getStep(), getActionId());

    }

}
