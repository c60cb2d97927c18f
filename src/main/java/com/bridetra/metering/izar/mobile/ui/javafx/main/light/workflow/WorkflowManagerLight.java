/*
 * Gives the ad hoc two-way step a host workflow manager whose only real output is its navigation
 * pane. That pane is a BorderPane holding a ScrollPane, which wraps an empty BorderPane. Every
 * other interface method either does nothing or returns null or false. The package-private
 * constructor and content field limit creation and direct access to classes in this package.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.workflow;

import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumScreenUID;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.common.IWorkflowManager;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.common.WorkflowException;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes.WorkflowManagerNavRight;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javafx.scene.Node;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.BorderPane;

public class WorkflowManagerLight implements IWorkflowManager {
    /**
     * Built once per instance and returned unchanged by getNavigationMain, so callers that place
     * nodes in it share this single pane.
     */
    final BorderPane content = new BorderPane();

	WorkflowManagerLight() {
        final ScrollPane scroll = new ScrollPane();
        final BorderPane second = new BorderPane();
        scroll.setContent(second);
        this.content.setCenter(scroll);
    }

    @Override
    public EnumScreenUID getScreenUID() {
        return null;
    }

    @Override
    public String getHelpSection() {
        return null;
    }

    @Override
    public void init() throws IOException {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void onBeforeEnter(final Map<String, Object> params) {
    }

    @Override
    public void onAfterEnter(final Map<String, Object> params) {
    }

    @Override
    public void changeViewParams(final Map<String, Object> params) {
    }

    @Override
    public boolean onLeave(final EnumScreenUID uid, final Map<String, Object> viewParamSet) {
        // Returning false here is the answer for every target screen and parameter set, since
        // neither argument is read.
        return false;
    }

    @Override
    public BorderPane getNavigationMain() {
        return this.content;
    }

    @Override
    public Node getNavigationHeader() {
        return null;
    }

    @Override
	public void handleEscape() {
    }

    @Override
    public void refresh(final Locale locale) {
    }

    @Override
    public WorkflowManagerNavRight getNavRight() {
        return null;
    }

    @Override
    public BorderPane getHeaderBorder() {
        return null;
    }

	@Override
    public void leave(final String nextStep, final String actionId) throws WorkflowException {
    }

    @Override
    public void reset() throws WorkflowException {
    }

    @Override
    public void setRightBarVisible(final boolean visible) {
    }

    @Override
    public List<String> getLastSteps() {
        // A null list, not an empty one, is returned, so callers must check for null before
        // iterating.
        return null;
    }
}
