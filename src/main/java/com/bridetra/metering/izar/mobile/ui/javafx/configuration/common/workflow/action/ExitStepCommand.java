/*
 * Command that ends the workflow by delegating to the workflow manager's exit; the caller supplies
 * the label, and the button style is fixed to default.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.action;

import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.AbstractStep;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.AbstractWorkflowAction;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.EnumNavigationButtonClass;

import java.lang.reflect.Method;

import lombok.NonNull;

/**
 * Exit the workflow
 *
 */
public class ExitStepCommand extends AbstractWorkflowAction {

    /**
     * Unlike the back and reset commands, the label enum is taken from the caller rather than
     * fixed here.
     */
    public ExitStepCommand(@NonNull final AbstractStep step, @NonNull final String actionId, final Enum<?> translation, final Method handleMethod,
            final String svgIconPath) {
        super(actionId, translation, step, handleMethod, EnumNavigationButtonClass.DEFAULT, svgIconPath);

    }

    @Override
    public void doExecute() {
        // call exit from workflow manager
        getStep().getWorkflowManager().exit();

    }

}
