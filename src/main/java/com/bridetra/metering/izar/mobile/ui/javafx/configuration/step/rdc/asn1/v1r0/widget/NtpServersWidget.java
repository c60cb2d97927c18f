/*
 * Shows the list of NTP servers through the generic entities-list base class. Below the list it
 * adds two toggles, NTP active and GNSS active, which init builds, so init has to run before the
 * toggles appear. The NTP toggle locks itself while an entry is selected or a new one is being
 * added, and unlocks again in resetSelection. Its left button switches the whole list, and the
 * new-element button, on or off, also taking the maximum element count into account. The icon and
 * id strings, and the header and label of each list entry, come from the two string maps.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.NtpServerEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.NtpServersEntity;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.widget.ConfigurationGridPane;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.widget.ConfigurationText;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.EnumRdcLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.ToggleWidget;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.obfuscation.KeepClassMemberNames;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.util.HashMap;
import java.util.Map;

import javafx.beans.value.ObservableValue;
import javafx.scene.layout.VBox;

/**
 * Widget to display list of ntp servers
 */
@KeepClassMemberNames
@KeepName
public class NtpServersWidget extends AbstractEntitiesWidget<NtpServerEntity, NtpServersEntity> {

    /**
     * help context name
     */
    public static final String NTP_CONTEXT = "Ntp";

    /**
     * Static strings : Icon, Id
     */
    private Map<String, String> widgetStaticStrings;

    /**
     * Header detail : Ntp active field
     */
    private final ToggleWidget ntpActive = new ToggleWidget();

    /**
     * Header detail : Gnss active field
     */
    private final ToggleWidget gnssActive = new ToggleWidget();

    /**
     * Header list element's dynamics strings : Header, Label
     */
    private final Map<String, String> widgetStrings = new HashMap<>();


    /**
     * @return  {@link ToggleWidget}
     */
    public ToggleWidget getNtpActive() {
        return this.ntpActive;
    }

    /**
     * @return  {@link ToggleWidget}
     */
    public ToggleWidget getGnssActive() {
        return this.gnssActive;
    }

    /*
     * (non-Javadoc)
     * @see com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.AbstractEntitiesWidget#changed
     * (ObservableValue<? extends NtpServerEntity>, NtpServerEntity, NtpServerEntity)
     */
    @Override
    public void changed(final ObservableValue<? extends NtpServerEntity> observable, final NtpServerEntity oldSelection,
            final NtpServerEntity newSelection) {

        // The base class handles the selection first. A non-null selection then locks the NTP
        // toggle so it cannot change while an entry is being edited. Deselecting does not unlock
        // it; resetSelection does.
        super.changed(observable, oldSelection, newSelection);

        if (newSelection != null) {
            ntpActive.setDisable(true);
        }
    }

    /*
     * (non-Javadoc)
     * @see com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.AbstractEntitiesWidget
     * #getHelpSection()
     */
    @Override
    public String getHelpSection() {
        return NTP_CONTEXT;
    }

    /*
     * (non-Javadoc)
     * @see com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.AbstractEntitiesWidget
     * #getWidgetStaticStrings()
     */
    @Override
    public Map<String, String> getWidgetStaticStrings() {
        // Built lazily on the first call; every later call returns the same map instance.
        if (widgetStaticStrings == null) {
            widgetStaticStrings = new HashMap<>();
            widgetStaticStrings.put("WIDGET_ICON", "/icon/search.png");
            widgetStaticStrings.put("WIDGET_ID", "ntp-widget-id");
        }
        return widgetStaticStrings;
    }

    /*
     * (non-Javadoc)
     * @see com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.AbstractEntitiesWidget
     * #getWidgetStrings(NtpServerEntity)
     */
    @Override
    public Map<String, String> getWidgetStrings(final NtpServerEntity entity) {
        // One map instance is cleared and refilled on every call, so a map returned earlier
        // changes with the next call. A null entity yields an empty map.
        widgetStrings.clear();

        if (entity != null) {
            // The entry header is the server index, which must be non-null; the label is the
            // hostname.
            widgetStrings.put("WIDGET_HEADER", entity.getIndex().toString());
            widgetStrings.put("WIDGET_LABEL", entity.getHostname());
        }

        return widgetStrings;
    }

    /*
     * (non-Javadoc)
     * @see com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.AbstractEntitiesWidget#
     * handleAddNewElementAction()
     */
    @Override
    public void handleAddNewElementAction() {

        super.handleAddNewElementAction();

        // Adding a new server locks the NTP toggle for the same reason as selecting one;
        // resetSelection unlocks it.
        ntpActive.setDisable(true);
    }

    /*
     * (non-Javadoc)
     * @see com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.AbstractEntitiesWidget#init
     * (AbstractEntityWidget, Class)
     */
    @Override
    public <S extends Enum<S>> void init(final AbstractEntityWidget<NtpServerEntity> entityWidget,
            final Class<S> clazz) {

        // The base init must run first: the code below casts the center to a VBox and appends a
        // grid to it, so it depends on the layout the base class set up.
        super.init(entityWidget, clazz);

        // Passes two localized texts to setNaming, one for the servers and one for a new server.
        setNaming(
                I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                        EnumRdcLangData.NTP_SERVERS),
                I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                        EnumRdcLangData.NTP_NEW_SERVER));

        final VBox vbox = (VBox) this.getCenter();
        final ConfigurationGridPane gridPane = new ConfigurationGridPane();
        vbox.getChildren().add(gridPane);

        // params

        final ConfigurationText ntpActiveText = new ConfigurationText();
        ntpActiveText.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                EnumRdcLangData.NTP_SERVER_ACTIVE));
        ntpActive.addDefaultButtons("ntpActive");
        ntpActive.selectAtLeastOneButton();
        // NTP active sits on grid row 0 and GNSS active on row 1, each with its label in column 0.
        gridPane.add(ntpActiveText,0,0);
        gridPane.add(ntpActive, 1, 0);

        final ConfigurationText gnssActiveText = new ConfigurationText();
        gnssActiveText.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                EnumRdcLangData.NTP_GNSS_ACTIVE));
        gnssActive.addDefaultButtons("gnssActive");
        gnssActive.selectAtLeastOneButton();
        gridPane.add(gnssActiveText, 0, 1);
        gridPane.add(gnssActive, 1, 1);

        // True means the left button is selected. It enables the list, and otherwise disables it
        // and hides the editor. The new-element button stays disabled while the count has reached
        // the maximum. For example, with 3 of 3 servers and the left button selected, the list is
        // enabled but no new server can be added. This line runs after setWidgetDisable, so its
        // combined value is the final state of the button.
        ntpActive.selectedLeftButtonProperty().addListener((observable, oldValue, newValue) -> {
            // Until the root entity is available, changes to the toggle leave the widget
            // untouched.
            if (getAllElements() != null) {
                final boolean newElementForbidden = getAllElements().getSubEntities().size() >= getAllElements().getMaxElements();
                this.setWidgetDisable(!newValue);
                this.getNewElementButton().setDisable(newElementForbidden || !newValue);
            }
        });
    }

    @Override
    public void resetSelection() {
        super.resetSelection();

        // Unlocks the NTP toggle that changed and handleAddNewElementAction locked.
        ntpActive.setDisable(false);
    }

    /**
     * @param disable widget state
     */
    public void setWidgetDisable(final boolean disable) {
        // Sets the list and the new button to the given state. In both cases it also hides and
        // unmanages the entry editor, calls setAllButtons(false) on it, clears the list selection,
        // and then rechecks the maximum element count.
        this.getElements().setDisable(disable);
        this.getNewElementButton().setDisable(disable);
        this.getEntityWidget().setVisible(false);
        this.getEntityWidget().setManaged(false);
        this.getEntityWidget().setAllButtons(false);
        this.getElements().getSelectionModel().clearSelection();
        this.checkMaxSizeElements();
    }

    /**
     * set supported gnss flag
     *
     * @param supportedGnss supported gnss flag
     */
    public void setSupportedGnss(final boolean supportedGnss) {
        // The GNSS toggle can be used only when GNSS is supported.
        gnssActive.setDisable(!supportedGnss);
    }
}
