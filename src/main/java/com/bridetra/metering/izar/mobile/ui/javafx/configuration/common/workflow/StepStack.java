package com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.Pair;
import com.bridetra.metering.izar.schemas.services.workflow.v1r1.Step;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Holds all informations about a visited step, finished or not. The StepStack contains a list of
 * steps in its right order. The list starts with the first step that is visited and ends with the
 * current step. When entering a next step, this step is pushed on top of that stack. When leaving a
 * step, one element is removed from stack.
 * 
 */
public class StepStack {

    private static final Logger LOG = LoggerFactory.getLogger(StepStack.class);

    /** List of steps, LIFO. The first step that is entered defines the first entry, the current step the last one. */
    private final List<Pair<Step, Session>> steps = new ArrayList<>(10);

    /**
     * Pushes the step on the stack. If it is already on the stack, all steps above it are removed.
     *
     * @param step step to push
     * @return session for the step
     */
    public ISessionWritable push(Step step) {
        // Check if the already on the stack
        ISessionWritable workflowSessionRaw = (Session) getSession(step);
        // getSession returns a merged copy; here it only tells whether the step is already on the
        // stack.
        if (workflowSessionRaw == null) {
            Session session = new Session();
            steps.add(new Pair<>(step, session));
            workflowSessionRaw = session;
        } else {
            // Step is already on stack, so do not do the same again...
            if (LOG.isDebugEnabled() && StringUtils.equals(getTopStep().getStepUID(), step.getStepUID())) {
                LOG.debug("Step {} is already top on stack.", step);
            }
            // Step is already on stack, remove all above as well...
            while (!StringUtils.equals(getTopStep().getStepUID(), step.getStepUID())) {
                Pair<Step, Session> element = pop();
                if (LOG.isDebugEnabled()) {
                    LOG.debug("Pop step {} from stack as it is above requested step {}.", element.getElt1(), step);
                }
            }
            // Returns the stored session of the step, so writes to it are kept.
            workflowSessionRaw = getTop().getElt2();
        }

        return workflowSessionRaw;
    }

    public Pair<Step, Session> pop() {
        // The bottom entry is never removed; with one or no entries null is returned.
        if (steps.size() > 1) {
            return steps.remove(steps.size() - 1);
        }

        return null;
    }

    public Pair<Step, Session> getTop() {
        return isEmpty() ? null : steps.get(steps.size() - 1);
    }

    public Step getTopStep() {
        return isEmpty() ? null : steps.get(steps.size() - 1).getElt1();
    }

    public ISession getTopSession() {
        Session workflowSessionRaw;
        if (isEmpty()) {
            workflowSessionRaw = null;
        } else {
            // Merges bottom to top so upper steps win on equal keys; the result is a fresh copy.
            workflowSessionRaw = new Session();
            for (Pair<Step, Session> p : steps) {
                workflowSessionRaw.addAll(p.getElt2());
            }
        }
        return workflowSessionRaw;
    }

    /**
     * Returns the session content of the related step. This does contain the keys and values
     * "pushed" to this session.<br>
     * If specified step was not found in hierarchy, null is returned.
     *
     * @param step step to be selected from hierarchy
     * @return session, content for requested step.
     **/
    public ISessionWritable getSessionRaw(Step step) {
        ISessionWritable result = null;

        // Either it is found or not. Only scan in that case, nothing needs to be done to merge
        // additional data...
        for (Pair<Step, Session> p : steps) {
            // Matches by step UID, not by object identity.
            if (StringUtils.equals(step.getStepUID(), p.getElt1().getStepUID())) {
                result = p.getElt2();
                break;
            }
        }

        return result;
    }

    public ISession getSession(Step step) {
        Session result = new Session();
        boolean found = false;
        for (Pair<Step, Session> p : steps) {
            // Merges from the bottom up to and including the requested step. Example: the bottom
            // holds a=1 and the next step holds a=2; asking for the next step gives a=2, asking
            // for the bottom gives a=1.
            result.addAll(p.getElt2());
            if (StringUtils.equals(p.getElt1().getStepUID(), step.getStepUID())) {
                found = true;
                break;
            }
        }
        return found ? result : null;
    }

    public void clear() {
        steps.clear();
    }

    public boolean isEmpty() {
        return steps.isEmpty();
    }

    /**
     * Finds the index of the entry that has the same step UID as the given one. If no element is
     * found, -1 is returned.
     * 
     * @param step step to look for
     * @return index of step in list, else -1.
     */
    public int indexOf(Step step) {
        int result = -1;
        for (Pair<Step, Session> p : steps) {
            if (StringUtils.equals(p.getElt1().getStepUID(), step.getStepUID())) {
                result = steps.indexOf(p);
                break;
            }
        }

        return result;
    }

    /**
     * Put current step's session data into the previous step's session.
     * 
     * @param step step whose data is copied
     */
    public void rememberData(Step step) {
        Session copyFrom = (Session) getSessionRaw(step);
        int index = indexOf(step);
        // Index 0 has no predecessor and -1 means not found; both only log.
        if (index > 0) {
            Session copyTo = steps.get(index - 1).getElt2();
            // Overwrites equal keys in the previous step's session.
            copyTo.addAll(copyFrom);
        } else {
            LOG.warn("Cannot copy data to former step. Step {} has not been found or is the first step in stack",
                    step);
        }
    }
}
