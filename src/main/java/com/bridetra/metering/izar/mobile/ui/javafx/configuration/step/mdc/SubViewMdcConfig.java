/*
 * Workflow step that shows one MIU configuration tab, built from the session's metering point and
 * two reading data objects. enter restores the due-date day and hour from a "miuContainer" session
 * object when one exists. handleWriteMdcConfigAction copies them back into a new container in the
 * session, so the values are there when the step is entered again. Only the center area is
 * supplied; the header, left bar and help section are null.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.mdc;

import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.AbstractStep;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.AbstractWorkflowAction;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.tab.MultiTabWidget;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.util.Map;

import javafx.scene.Node;

@KeepName
public class SubViewMdcConfig extends AbstractStep {

	private final MultiTabWidget tabs = new MultiTabWidget(MultiTabWidget.EnumTabWidgetOrder.HORIZONTAL, true, true);

	/**
	 * Null until enter runs, so handleWriteMdcConfigAction stores nothing if it is called first.
	 */
	private TabConfigViewMiu miuView = null;

	@Override
	public void enter(final Map<String, String> parameters) {

		MeteringPoint mp = getSessionObject("meteringPoint", MeteringPoint.class);

		MiuConfigDataContainer container = getSessionObject("miuContainer", MiuConfigDataContainer.class);

		miuView = new TabConfigViewMiu(getSessionObject("readingData", AbstractReadingData.class), getSessionObject("readingData2", AbstractReadingData.class), mp);

		// On first entry there is no container, and the tab keeps its own default day and hour.
		if (container != null) {

			miuView.setDueDateDay(container.getDueDateDay());
			miuView.setDueDateHour(container.getDueDateHour());
		}

		this.tabs.addTabElement(this, miuView);
		this.tabs.goToTabIndex(this, 0);
	}

	@Override
	public Node getCenter() {

		return this.tabs;
	}

	@Override
	public Node getHeader() {

		return null;
	}

	@Override
	public Node getLeftBar() {

		return null;
	}

	@Override
	public String getStepHelpSection() {

		return null;
	}

	public void handleWriteMdcConfigAction(final AbstractWorkflowAction action) {

		// This handler never aborts the action; it only saves the current values.
		action.setAborted(false);

		if (miuView != null) {
			// A new container is built on each call and replaces any earlier one stored under the
			// same session key.
			MiuConfigDataContainer container = new MiuConfigDataContainer();

			container.setDueDateDay(miuView.getDueDateDay());
			container.setDueDateHour(miuView.getDueDateHour());

			setSessionObject("miuContainer", container);
		}
	}
}
