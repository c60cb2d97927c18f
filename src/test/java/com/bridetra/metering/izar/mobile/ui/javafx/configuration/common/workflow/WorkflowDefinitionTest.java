/*
 * Reads the configuration workflow through WorkflowManagerBean and uses reflection to check that
 * every step class, goto target, runner class and action translation resolves. It also checks that
 * each action's handler accepts the command built for it, and then that every public handler is
 * reached by some action. A second test checks that StepStack keeps a step's session across
 * re-entry. A third test parses the tour workflow with the v1r0 schema and checks its steps and
 * targets.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bridetra.metering.izar.com.lib.common.DefaultSerializerDeserializer;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.action.BackStepCommand;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.action.GoToNextMultiStepCommand;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.action.GoToNextStepCommand;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.action.InStepCommand;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.schemas.services.workflow.v1r1.Action;
import com.bridetra.metering.izar.schemas.services.workflow.v1r1.Step;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/** The workflow files read as the screens read them, each step, action and runner resolving to its class and handler. */
public class WorkflowDefinitionTest {

    private static Class<?> load(final String name) throws ClassNotFoundException {
        // Passing false loads the class without running its static initialisers, so the check
        // never runs code of the step or runner classes.
        return Class.forName(name, false, WorkflowDefinitionTest.class.getClassLoader());
    }

    @Test
    public void configurationStepsActionsAndRunnersResolve() throws Exception {
        final WorkflowManagerBean bean = new WorkflowManagerBean("/workflow/configuration/config-workflow.xml");
        // The entry point must name a step present in the map.
        assertNotNull(bean.getWorkflowElts().get(bean.getEntryPoint()));
        final Set<String> handled = new HashSet<>();
        for (final Step step : bean.getWorkflowElts().values()) {
            // Step class names in the file are relative, and the root package string is prefixed
            // to them exactly as written.
            final Class<?> stepClass = load(bean.getRootPackage() + step.getStepClass());
            assertTrue(step.getStepClass(), AbstractStep.class.isAssignableFrom(stepClass));
            for (final Action action : step.getActions()) {
                // valueOf throws for a translation that is not an EnumLangData constant, which
                // fails the test. The returned value is not needed.
                EnumLangData.valueOf(action.getTranslation());
                for (final Action.GoToStep go : action.getGoToStep()) {
                    // The message is the target UID, so a failure names the step that does not
                    // exist.
                    assertNotNull(go.getStepUID(), bean.getWorkflowElts().get(go.getStepUID()));
                    if (go.getRunnerClass() != null) {
                        assertTrue(go.getRunnerClass(), AbstractWorkflowModalProgressDialogRunner.class.isAssignableFrom(load(bean.getRootPackage() + go.getRunnerClass())));
                    }
                }
                // The command the manager builds for this action must fit the handler the step declares.
                final Class<?> command = action.getBack() != null ? BackStepCommand.class
                        : action.getGoToStep().isEmpty() ? InStepCommand.class
                        : action.getGoToStep().size() == 1 ? GoToNextStepCommand.class : GoToNextMultiStepCommand.class;
                // The command above is chosen by back first, then by the number of goToStep
                // targets: none gives InStepCommand, one gives GoToNextStepCommand, and two or
                // more give GoToNextMultiStepCommand. The handler name is "handle" plus the action
                // name with its first letter upper-cased, so "save" becomes "handleSave".
                final String handle = "handle" + Character.toUpperCase(action.getName().charAt(0)) + action.getName().substring(1);
                // getDeclaredMethods sees only the step class itself, so handlers inherited from a
                // superclass are neither checked nor counted.
                for (final Method method : stepClass.getDeclaredMethods()) {
                    // An action with no one-argument method of that name passes this loop without
                    // any assertion.
                    if (method.getName().equals(handle) && method.getParameterCount() == 1) {
                        // isAssignableFrom accepts a handler whose parameter is the command class
                        // or any supertype of it.
                        assertTrue(step.getStepUID() + "." + handle, method.getParameterTypes()[0].isAssignableFrom(command));
                        // Keys combine class and method name, so overloads share an entry, and a
                        // step class used by several steps is counted once.
                        handled.add(stepClass.getName() + "." + handle);
                    }
                }
            }
        }
        // Every public handler a step class offers is reached from an action of that class.
        for (final Step step : bean.getWorkflowElts().values()) {
            for (final Method method : load(bean.getRootPackage() + step.getStepClass()).getDeclaredMethods()) {
                // Only public one-argument handle methods whose parameter is an
                // AbstractWorkflowAction must be reached; other methods starting with "handle" are
                // ignored.
                if (method.getName().startsWith("handle") && method.getParameterCount() == 1
                        && AbstractWorkflowAction.class.isAssignableFrom(method.getParameterTypes()[0])
                        && java.lang.reflect.Modifier.isPublic(method.getModifiers())) {
                    assertTrue(method.toString(), handled.contains(method.getDeclaringClass().getName() + "." + method.getName()));
                }
            }
        }
    }

    /** Back from a later step to an earlier one: what the earlier step then writes to its session stays there. */
    @Test
    public void stepEnteredAgainKeepsWhatIsWrittenToItsSession() {
        final Step list = new Step();
        list.setStepUID("listStep");
        final Step device = new Step();
        device.setStepUID("deviceStep");
        final StepStack stack = new StepStack();
        stack.push(list);
        stack.push(device);
        // Pushing list again after device models going back to an earlier step. The value written
        // into the session that push returns must then be readable through getSessionRaw(list).
        stack.push(list).setObject("configBean", Integer.valueOf(7));
        assertEquals(Integer.valueOf(7), stack.getSessionRaw(list).getObject("configBean", Integer.class));
    }

    @Test
    public void tourStepsResolve() throws Exception {
        try (InputStream in = getClass().getResourceAsStream("/workflow/tour/tour-workflow.xml")) {
            // The tour workflow uses the v1r0 schema types, which are spelled out in full because
            // the v1r1 Step and Action are imported.
            final com.bridetra.metering.izar.schemas.services.workflow.v1r0.Workflow workflow =
                    DefaultSerializerDeserializer.getPojoFromXML(com.bridetra.metering.izar.schemas.services.workflow.v1r0.Workflow.class, in);
            final Set<String> uids = new HashSet<>();
            for (final com.bridetra.metering.izar.schemas.services.workflow.v1r0.Step step : workflow.getStep()) {
                uids.add(step.getStepUID());
                // Tour step classes are full names with no root package prefix, and each must
                // extend the tour AbstractStep.
                assertTrue(com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.common.AbstractStep.class.isAssignableFrom(load(step.getStepClass())));
            }
            assertTrue(uids.contains(workflow.getEntryPoint().getStepUID()));
            for (final com.bridetra.metering.izar.schemas.services.workflow.v1r0.Step step : workflow.getStep()) {
                // Every step must have exactly as many actions as there are distinct step UIDs.
                // For example, four steps means four actions on each.
                assertEquals(uids.size(), step.getActions().size());
                for (final com.bridetra.metering.izar.schemas.services.workflow.v1r0.Action action : step.getActions()) {
                    // Each tour action has a single goToStep, and its UID must be one of the
                    // steps.
                    assertTrue(uids.contains(action.getGoToStep().getStepUID()));
                }
            }
        }
    }
}
