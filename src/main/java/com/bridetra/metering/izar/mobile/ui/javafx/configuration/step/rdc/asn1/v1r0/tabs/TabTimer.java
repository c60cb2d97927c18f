/*
 * Builds the timer configuration tab, pairing a timer list widget with a single-timer detail
 * widget taken from the timer layout. The constructor links the two widgets both ways, sets the
 * list captions and layout constraints, and registers the detail widget for unsaved-change checks.
 * load hands the scheduling-timers entity first to the detail widget for its supported flags and
 * then to the list. Leaving is refused while the detail widget is visible.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.tabs;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.RootEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.SchedulingTimersEntity;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.ConstrainedFlowPane;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.EnumRdcLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.TimerWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.TimersWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.screen.AbstractScreen;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.obfuscation.KeepClassMemberNames;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.io.IOException;

import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.control.Labeled;
import javafx.scene.layout.Pane;

@KeepClassMemberNames
@KeepName
public final class TabTimer extends AbstractConfigTab {

    /**
     * Set only by init and read only by isInitialized.
     */
    private boolean initialized = false;

    @FXML
    private TimersWidget timers;

    @FXML
    private TimerWidget timer;

    public TabTimer() throws IOException {
        // The @FXML fields are used right after loadNode, so loadNode must have filled them; any
        // widget call placed before it would reach null fields.
        this.loadNode("timer");

        this.timers.init(this.timer, EnumRdcLangData.class);

        // Captions are set before resetSelection here; the two texts come from the TIMERS_TITLE
        // and TIMER_ADD keys.
        this.timers.setNaming(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.TIMERS_TITLE), I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.TIMER_ADD));
        this.timers.resetSelection();
        // Completes the two-way link begun by timers.init, giving the detail widget its list.
        this.timer.setEntitiesWidget(this.timers);

        ConstrainedFlowPane.setAssignmentListConstraint(this.timers);
        ConstrainedFlowPane.setAssignmentListConstraint(this.timer);

        // Only the detail widget is watched for unsaved changes.
        this.registerForChekUnsaved(new Node[] {this.timer});
    }

    @Override
    public String getHelpSection() {
        return null;
    }

    @Override
    public String getPanelName(Labeled owner) {
        return I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.TIMER_TITLE);
    }

    @Override
    public Pane getPanelNode() {
        return this;
    }

    @Override
    public void init() {
        this.initialized = true;
    }

    @Override
    public boolean isInitialized() {
        return this.initialized;
    }

    @Override
    public boolean isScrollWanted() {
        return true;
    }

    @Override
    public void onDisplay(AbstractScreen screen) {
    }

    @Override
    public boolean onLeave() {
        boolean status = true;
        // A visible detail widget counts as an edit in progress: an OK box asks the user to save
        // first, and returning false keeps them on this tab.
        if (this.timer.isVisible()) {
            ControllerHelper.INSTANCE.getMainController().showOKMessageBox(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.DIALOG_UNSAVED_CHANGES_TITLE), I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.DIALOG_UNSAVED_CHANGES_SAVE_FIRST), null);
            status = false;
        }
        return status;
    }

    @Override
    public void load(RootEntity configuration) {
        final SchedulingTimersEntity entity = configuration.getSchedulingTimersEntity();

        // The detail widget reads its supported flags from the whole entity before the list is
        // filled from that same entity.
        this.timer.setSupportedFlags(entity);

        this.timers.setAllElements(entity, configuration);
    }

    /**
     * Nothing is copied from the widgets into the configuration here.
     */
    @Override
    public void save(RootEntity configuration) {
    }
}
