/*
 * Holds the state of one workflow loaded from an XML resource: the step definitions keyed by UID,
 * the entry step's UID, and the root package. It also keeps the mutable runtime state, which is
 * the step stack, the step currently shown and an optional listener. The constructor is the only
 * place the definition is read, so everything else here is plain get and set access that other
 * workflow classes share through this bean.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow;

import com.bridetra.metering.izar.com.lib.common.DefaultSerializerDeserializer;
import com.bridetra.metering.izar.schemas.services.workflow.v1r1.Step;
import com.bridetra.metering.izar.schemas.services.workflow.v1r1.Workflow;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Contains main artifacts of Workflow : steps / step stack / listeners etc...
 *
 */
public class WorkflowManagerBean {

    private static final Logger LOG = LoggerFactory.getLogger(WorkflowManagerBean.class);

    private final StepStack stepStack;
    /** Workflow artifacts retrieved from XML **/
    private final Map<String, Step> workflowElts;
    private String entryPoint;
    private String rootPackage;
    /**
     * Set from outside as navigation moves between steps; null until the first set call.
     */
    private AbstractStep currentAbstractStep;
    private IWorkflowListener listener;

    /**
     * Loads the workflow definition from the given XML resource.
     * @param workflowFilepath resource path of the workflow XML
     */
    @SneakyThrows
    public WorkflowManagerBean(final String workflowFilepath) {
        // If reading fails with an IOException, the error is only logged: the stack and map stay
        // empty and entryPoint and rootPackage stay null. Other checked exceptions escape
        // unchecked through @SneakyThrows.
        stepStack = new StepStack();
        // define workflow map
        workflowElts = new ConcurrentHashMap<String, Step>();
        try ( final InputStream input = getClass().getResourceAsStream(workflowFilepath)) {
            final Workflow workflow = DefaultSerializerDeserializer.getPojoFromXML(Workflow.class, input);

            String rootPkg = workflow.getRootPackage();
            // Normalizes the prefix so a simple class name can be appended directly, e.g. "a.b"
            // becomes "a.b." while "a.b." is kept as is.
            if (!rootPkg.endsWith(".")) {
                rootPkg += ".";
            }
            rootPackage = rootPkg;

            entryPoint = workflow.getEntryPoint().getStepUID();
            for (final Step step : workflow.getStep()) {
                // A later step with the same UID replaces an earlier one.
                workflowElts.put(step.getStepUID(), step);
            }
        } catch (final IOException exception) {
            LOG.error("Cannot deserialize workflow for given path {}", workflowFilepath, exception);
        }
    }

    public StepStack getStepStack() {
        return stepStack;

    }

    public String getEntryPoint() {
        return entryPoint;
    }

    /**
     * Returns the live map itself, so callers' changes affect this workflow.
     */
    public Map<String, Step> getWorkflowElts() {
        return workflowElts;
    }

    public String getRootPackage() {
        return rootPackage;
    }

    public void setCurrentAbstractStep(final AbstractStep currentAbstractStep) {
        this.currentAbstractStep = currentAbstractStep;
    }

    public AbstractStep getCurrentAbstractStep() {
        return currentAbstractStep;
    }

    public void setListener(final IWorkflowListener listener) {
        this.listener = listener;
    }

    public IWorkflowListener getListener() {
        return listener;
    }

    public final boolean hasListener() {
        return listener != null;
    }

}
