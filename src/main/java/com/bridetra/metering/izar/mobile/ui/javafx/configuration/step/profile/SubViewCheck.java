/*
 * Shows the device profile stored in the session under "checkSnapshot" as a table in the center
 * area of a workflow step. The step has no header, no left bar and no row selection. Its help
 * section is "configuration".
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.profile;

import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.AbstractStep;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.profile.widget.ProfileWrapper;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.profile.widget.TableProfileView;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile.IDeviceProfileHandle;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.util.ArrayList;
import java.util.Map;

import javafx.scene.Node;

/**
 * The step showing the check snapshot profile.
 */
@KeepName
public final class SubViewCheck extends AbstractStep {
	
	private static final String HELPSECTION = "configuration";

	/** 'center position' table view of item content */
	private TableProfileView itemContentsTableView;

	/**
	 * Clear the content of this tab
	 */
	public void clear() {
		// The table is only created in enter, so calling clear before enter fails on a null field.
		itemContentsTableView.clear();
	}

	@Override
	public void enter(Map<String, String> params) {
		final IDeviceProfileHandle checkSnapshot = getSessionObject("checkSnapshot", IDeviceProfileHandle.class);

		// A new table is built on each entry, so it always reflects the snapshot in the current
		// session.
		itemContentsTableView = new TableProfileView(new ProfileWrapper(checkSnapshot, null));
		// Starts with an empty selection, so no rows are marked as selected.
		itemContentsTableView.setSelectedItems(new ArrayList<>());
	}

	@Override
	public Node getCenter() {
		return itemContentsTableView;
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
		return HELPSECTION;
	}
}
