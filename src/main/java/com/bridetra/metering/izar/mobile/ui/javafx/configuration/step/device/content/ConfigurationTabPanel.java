package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content;

import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.parameter.util.ValidityBinding;
import com.bridetra.metering.izar.mobile.ui.javafx.screen.AbstractScreen;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.tab.ITabElement;
import com.bridetra.metering.izar.obfuscation.KeepClassMemberNames;
import com.bridetra.metering.izar.obfuscation.KeepName;

import javafx.beans.value.ObservableBooleanValue;
import javafx.geometry.Insets;
import javafx.scene.control.Labeled;

import org.sellelin.jhsheets.filtered.tablecolumn.editor.FilterPopupUtils;

/**
 * Represents a configuration sub tab of a device
 */
@KeepClassMemberNames
@KeepName
public final class ConfigurationTabPanel implements ITabElement {
	private final ValidityBinding validityBinding;
	private final ConstrainedFlowPane mainPane;
	private final String tabName;
	private final String tabNameTranslated;
	private final String deviceId;

	/**
	 * Standard constructor
	 */
	public ConfigurationTabPanel(String tabName, String tabNameTranslated, String deviceId) {
		this.validityBinding = new ValidityBinding();

		this.tabName = tabName;
		this.tabNameTranslated = tabNameTranslated;
		this.deviceId = deviceId;
		this.mainPane = new ConstrainedFlowPane();
		this.mainPane.setId("mainPane");
		this.mainPane.setVgap(10);
		this.mainPane.setHgap(10);
		this.mainPane.setPadding(new Insets(10, 10, 10, 10));
	}

	@Override
	public String getHelpSection() {
		// Uses the untranslated tab name, so the help key does not change with the UI language;
		// device "A" and tab "B" give "A--B".
		return deviceId + "--" + getTabName();
	}

	@Override
	public String getPanelName(Labeled labeled) {
		// The labeled argument is ignored; the translated name given to the constructor is always
		// returned.
		return tabNameTranslated;
	}

	@Override
	public ConstrainedFlowPane getPanelNode() {
		return mainPane;
	}

	/**
	 * Gets the name of the tab
	 * 
	 * @return the name of the tab
	 */
	public String getTabName() {
		return tabName;
	}

	/**
	 * Determine whether the tab holds elements
	 * 
	 * @return <code>true</code> if the tabs main pane is not <code>null</code>
	 *         and has children
	 */
	public boolean hasContents() {
		return mainPane != null && !mainPane.getChildrenUnmodifiable().isEmpty();
	}

	@Override
	public void init() {
		// empty
	}

	@Override
	public boolean isInitialized() {
		// Always true, because init() has nothing to set up.
		return true;
	}

	/**
	 * Indicate whether the contents are valid
	 * 
	 * @return an observable boolean value
	 */
	public ObservableBooleanValue isValid() {
		return validityBinding();
	}

	@Override
	public void onDisplay(AbstractScreen parent) {
		// empty
	}

	@Override
	public boolean onLeave() {
		// Hides any filter popup still shown before the tab is left. Leaving is never refused.
		FilterPopupUtils.INSTANCE.hidePopup(FilterPopupUtils.INSTANCE.getCurrentlyVisibleMenu());

		return true;
	}

	/**
	 * Gets the validity binding for the tab
	 * 
	 * @return the validity binding
	 */
	public ValidityBinding validityBinding() {
		return validityBinding;
	}

	@Override
	public boolean isScrollWanted() {
		return true;
	}
}
