package com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.action;

import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.AbstractStep;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.AbstractWorkflowAction;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.EnumNavigationButtonClass;

import java.lang.reflect.Method;

import lombok.NonNull;

public class InStepCommand extends AbstractWorkflowAction {

    /**
     * Constructor. No actions : only call the internal method in controller.
     * @param step
     * @param actionId
     * @param translation
     * @param handleMethod
     * @param styleClass
     * @param svgIconPath
     */
    public InStepCommand(@NonNull final AbstractStep step, @NonNull final String actionId, final Enum<?> translation, final Method handleMethod,
            final EnumNavigationButtonClass styleClass, final String svgIconPath) {
        // Unlike the other commands, the caller chooses the button style here.
        super(actionId, translation, step, handleMethod, styleClass, svgIconPath);

    }

    /**
     * Empty on purpose: this command never changes the current step, so the workflow stays where
     * it is.
     */
    @Override
    public void doExecute() {
        // NOP
    }
}
