/*
 * Edits one firewall jail entry in a form built in code rather than from FXML. A grid holds
 * labeled inputs for the read-only index, the jail service, the maximum retries, the find and ban
 * times in seconds, and an active toggle. Save is disabled while a numeric field is invalid or no
 * service is selected. fillEntity copies the entity into the inputs and save parses them back into
 * integers; the service combo box offers only the services passed to setSupportedFlags.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.NetworkFirewallJailEntity;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmFirewallJailService;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.widget.ConfigurationGridPane;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.widget.ConfigurationText;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.EnumRdcLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.ToggleWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IzarComboBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchNumberTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextFieldWithUnit;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.obfuscation.KeepClassMemberNames;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.util.List;

import javafx.scene.control.Label;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import tec.uom.se.unit.Units;

/**
 * The Class NetworkFirewallJailWidget.
 */
@KeepClassMemberNames
@KeepName
public class NetworkFirewallJailWidget extends AbstractEntityWidget<NetworkFirewallJailEntity> {
	/**
	 * Shown but disabled in the constructor; save() never writes the index back.
	 */
	private final TouchTextField index = new TouchTextField(false);

	private final IzarComboBox<DmFirewallJailService> jailService = new IzarComboBox<>();
	private final TouchNumberTextField maxRetry = new TouchNumberTextField(true);
	private final TouchTextFieldWithUnit findTime = new TouchTextFieldWithUnit(true);
	private final TouchTextFieldWithUnit banTime = new TouchTextFieldWithUnit(true);
	private final ToggleWidget jailActive = new ToggleWidget();

	public NetworkFirewallJailWidget() {
		this.setHeaderText(I18nManager.INSTANCE
				.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.FIREWALL_JAIL_INFO));

		// The widget's center is a StackPane holding a VBox, which holds the grid first and the
		// buttons after it.
		final StackPane stackPane = new StackPane();
		this.setCenter(stackPane);
		final VBox container = new VBox();
		stackPane.getChildren().add(container);

		final ConfigurationGridPane configurationGridPane = new ConfigurationGridPane();
		container.getChildren().add(configurationGridPane);

		final Label info = new Label();
		info.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
				EnumRdcLangData.FIREWALL_JAIL_INFO));
		info.setPrefWidth(1000);
		info.getStyleClass().add("title-separator");
		// The info label takes row 0 across three columns; rows 1 to 6 each put a label in column
		// 0 and its input in column 1.
		configurationGridPane.add(info, 0, 0, 3, 1);

		final ConfigurationText indexLabel = new ConfigurationText();
		indexLabel.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
				EnumRdcLangData.NW_PROXY_INDEX));
		indexLabel.setId("indexLabel");
		configurationGridPane.add(indexLabel, 0, 1);
		this.index.setId("index");
		this.index.setDisable(true);
		configurationGridPane.add(this.index, 1, 1);

		final ConfigurationText serviceLabel = new ConfigurationText();
		serviceLabel.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
				EnumRdcLangData.FIREWALL_JAIL_SERVICE));
		serviceLabel.setId("serviceLabel");
		configurationGridPane.add(serviceLabel, 0, 2);
		this.jailService.setId("service");
		configurationGridPane.add(this.jailService, 1, 2);

		final ConfigurationText maxRetryLabel = new ConfigurationText();
		maxRetryLabel.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
				EnumRdcLangData.FIREWALL_JAIL_MAX_RETRIES));
		maxRetryLabel.setId("maxRetryLabel");
		configurationGridPane.add(maxRetryLabel, 0, 3);
		this.maxRetry.setId("maxRetry");
		configurationGridPane.add(this.maxRetry, 1, 3);

		final ConfigurationText findTimeLabel = new ConfigurationText();
		findTimeLabel.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
				EnumRdcLangData.FIREWALL_JAIL_FIND_TIME));
		findTimeLabel.setId("findTimeLabel");
		configurationGridPane.add(findTimeLabel, 0, 4);
		this.findTime.setId("findTime");
		// Only the displayed unit is seconds; save() stores the entered text as a plain integer.
		this.findTime.setUnit(Units.SECOND.toString());
		configurationGridPane.add(this.findTime, 1, 4);

		final ConfigurationText banTimeLabel = new ConfigurationText();
		banTimeLabel.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
				EnumRdcLangData.FIREWALL_JAIL_BAN_TIME));
		banTimeLabel.setId("banTimeLabel");
		configurationGridPane.add(banTimeLabel, 0, 5);
		this.banTime.setId("banTime");
		this.banTime.setUnit(Units.SECOND.toString());
		configurationGridPane.add(this.banTime, 1, 5);

		final ConfigurationText activeLabel = new ConfigurationText();
		activeLabel.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
				EnumRdcLangData.FIREWALL_ENABLED));
		activeLabel.setId("activeLabel");
		configurationGridPane.add(activeLabel, 0, 6);
		this.jailActive.addDefaultButtons("jailActive");
		configurationGridPane.add(this.jailActive, 1, 6);

		// Save is disabled if any of find time, ban time or max retries is invalid, or if no
		// service is selected.
		this.getSave().disableProperty().bind(this.findTime.validProperty().not()
				.or(this.banTime.validProperty().not()).or(this.maxRetry.validProperty().not())
				.or(this.jailService.selectedItemProperty().isNull()));
		container.getChildren().add(this.loadButtons());
	}

	@Override
	public void clear() {
		this.index.clear();
		this.jailService.setSelectedItem(null);
		this.jailService.clearSelection();
		this.maxRetry.clear();
		// The times reset to "0", but max retries is left empty and the active toggle is not
		// reset.
		this.banTime.setValue("0");
		this.findTime.setValue("0");
	}

	@Override
	public void fillEntity(final NetworkFirewallJailEntity entity) {
		final NetworkFirewallJailEntity value = entity;
		// The index, max retries, find time and ban time are converted with toString, so a null
		// value throws NullPointerException.
		this.index.setText(value.getIndex().toString());
		this.jailService.select(value.getJailService());
		this.maxRetry.setText(value.getMaxRetry().toString());
		this.findTime.setValue(value.getFindTime().toString());
		this.banTime.setValue(value.getBanTime().toString());
		// Left means active and right means inactive, and exactly one side ends up selected.
		this.jailActive.setSelectionLeft(value.isActive());
		this.jailActive.setSelectionRight(!value.isActive());
	}

	@Override
	protected List<String> findReferenceFor(final NetworkFirewallJailEntity entity) {
		return null;
	}

	@Override
	public void save(final NetworkFirewallJailEntity entity) {
		final NetworkFirewallJailEntity target = entity;
		if (target != null) {
			target.setJailService(this.jailService.getSelectedItem());
			// Integer.valueOf throws NumberFormatException on empty or non-numeric text, which
			// includes max retries as left by clear().
			target.setMaxRetry(Integer.valueOf(this.maxRetry.getText()));
			target.setFindTime(Integer.valueOf(this.findTime.getValue()));
			target.setBanTime(Integer.valueOf(this.banTime.getValue()));
			// If neither side is selected, the jail is stored as inactive.
			target.setActive(this.jailActive.isLeftButtonSelected());
		}
	}

	/**
	 * New services are appended to the existing items, so calling this twice with the same list
	 * duplicates each choice.
	 */
	public void setSupportedFlags(final List<DmFirewallJailService> supportedJailServices) {
		this.jailService.getItems().addAll(supportedJailServices);
	}
}
