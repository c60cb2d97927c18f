/*
 * Navigation command offering several allowed target steps, fixed at construction. A caller may
 * choose the target with setNextStep before execution; otherwise the first step given is used. On
 * execution the chosen step is checked against the allowed list by UID, and only a match is passed
 * on to the workflow manager.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.action;

import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.AbstractStep;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.AbstractWorkflowAction;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.EnumNavigationButtonClass;
import com.bridetra.metering.izar.schemas.services.workflow.v1r1.Step;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lombok.NonNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * go to the step passed as parameter from the list of possibly steps
 *
 */
public class GoToNextMultiStepCommand extends AbstractWorkflowAction {

    /** logger **/
    private static final Logger LOG = LoggerFactory.getLogger(GoToNextMultiStepCommand.class);
    /**
     * Copied from the constructor's varargs, so later changes to that array do not change this
     * list.
     */
    private final List<Step> possibleSteps = new ArrayList<>();
    private Step nextStep;

    public Step getNextStep() {
        return nextStep;
    }

    /**
     * Must be called before doExecute to pick a target other than the default; the value is
     * validated only when doExecute runs.
     */
    public void setNextStep(final Step nextStep) {
        this.nextStep = nextStep;
    }

    public GoToNextMultiStepCommand(@NonNull final AbstractStep step, @NonNull final String actionId, final Enum<?> translation, final Method handleMethod,
            final EnumNavigationButtonClass enumNavigationButtonClass, final String svgIconPath, final Step... steps) {
        super(actionId, translation, step, handleMethod, enumNavigationButtonClass, svgIconPath);
        if (steps != null) {
            possibleSteps.addAll(Arrays.asList(steps));
        }
        // by default set first step as next step
        nextStep = steps != null && steps.length > 0 ? steps[0] : null;
    }

    @Override
    public void doExecute() {
        // ensure that passed step is in the possible steps
        boolean found = false;
        for (final Step possibleStep : possibleSteps) {
            // Matching is by UID rather than by object identity, so a different Step instance with
            // an allowed UID passes. For example, with allowed A and B, setNextStep(B) navigates,
            // while setNextStep(C) only logs an error.
            if (StringUtils.equals(possibleStep.getStepUID(), nextStep.getStepUID())) {
                found = true;
                break;
            }
        }
        if (found) {
            // Uses the three-argument goToStep with an explicit target, unlike the single-target
            // commands.
            getStep().getWorkflowManager().goToStep(getStep().getStep(), nextStep, getActionId());
        } else {
            LOG.error("Could not go to step {}  because this step is not defined in XML.", nextStep.getStepUID());
        }

    }

}
