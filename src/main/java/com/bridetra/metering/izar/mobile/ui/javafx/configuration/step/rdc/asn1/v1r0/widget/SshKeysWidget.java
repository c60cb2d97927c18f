/*
 * Lists SSH key entries and adds two global SSH controls below the list in the center VBox: an
 * on/off toggle and a port field. While a key is being edited or created, the toggle and port are
 * disabled, and resetSelection enables them again. Deleting is refused with an information popup
 * when the parent holds exactly one key and the toggle's left button is selected. Two methods feed
 * the list labels: one returns a fixed map built lazily, and the other returns a per-entity map
 * with the index as header and the description as label.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.SystemSshKeyEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.SystemSshKeysEntity;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.EnumRdcLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.configuration.popup.DeviceConfigurationPopUpService;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.ToggleWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchNumberTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.obfuscation.KeepClassMemberNames;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.util.HashMap;
import java.util.Map;

import javafx.beans.value.ObservableValue;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

@KeepClassMemberNames
@KeepName
public class SshKeysWidget extends AbstractEntitiesWidget<SystemSshKeyEntity, SystemSshKeysEntity> {

    /**
     * Help section key returned by getHelpSection.
     */
    public static final String SSH_CONTEXT = "SSH";
    /**
     * Built on the first call to getWidgetStaticStrings and reused after that.
     */
    private Map<String, String> widgetStaticStrings;

    private final ToggleWidget sshActive = new ToggleWidget();
    private final TouchNumberTextField port = new TouchNumberTextField(false);
    /**
     * A single map reused by every getWidgetStrings call, so a caller has to copy its content
     * before making the next call.
     */
    private final Map<String, String> widgetStrings = new HashMap<String, String>();


    public ToggleWidget getSshActive() {
        return sshActive;
    }
    public TouchNumberTextField getPort() {
        return port;
    }

    @Override
    public void changed(ObservableValue<? extends SystemSshKeyEntity> observable, SystemSshKeyEntity oldValue,
        SystemSshKeyEntity newValue) {
        // super.changed runs first. Only a non-null selection locks the toggle and port; a null
        // selection leaves them as they are until resetSelection.
        super.changed(observable, oldValue, newValue);
        if (newValue != null) {
            sshActive.setDisable(true);
            port.setDisable(true);
        }
    }

    @Override
    public String getHelpSection() {
        return SSH_CONTEXT;
    }

    @Override
    public Map<String, String> getWidgetStaticStrings() {
        if (widgetStaticStrings == null) {
            widgetStaticStrings = new HashMap<String, String>();
            widgetStaticStrings.put("WIDGET_ICON", "/icon/search.png");
            widgetStaticStrings.put("WIDGET_ID", "ntp-widget-id");
        }
        return widgetStaticStrings;
    }

    @Override
    public Map<String, String> getWidgetStrings(SystemSshKeyEntity entity) {
        widgetStrings.clear();
        if (entity != null) {
            // Example: an entity with index 3 and description "backup" gives header "3" and label
            // "backup"; a null entity leaves the map empty.
            widgetStrings.put("WIDGET_HEADER", entity.getIndex().toString());
            widgetStrings.put("WIDGET_LABEL", entity.getDescription());
        }
        return widgetStrings;
    }

    @Override
    public void handleAddNewElementAction() {
        super.handleAddNewElementAction();
        // This is the same lock as on selection, so the global fields can't change while a new key
        // is open.
        sshActive.setDisable(true);
        port.setDisable(true);
    }

    @Override
    public void deleteSelectedItem(SystemSshKeyEntity entity) {
        SystemSshKeysEntity parent = (SystemSshKeysEntity) entity.getParent();
        // Example: with one key in the parent and the left button selected, the popup is shown and
        // the key is kept; with two keys, or with the left button not selected, the delete goes on
        // to super.
        if (parent.getSubEntities().size() == 1 && sshActive.isLeftButtonSelected()) {
            // don't allow
            // deleting the last key while SSH is active
            UiThreadUtil.INSTANCE.runAsync(new Runnable() {

                @Override
                public void run() {
                    DeviceConfigurationPopUpService.INSTANCE.showInformationPopUp(I18nManager.INSTANCE
                        .getMessage("/i18n/mobile/configuration/configuration",
                            EnumRdcLangData.SSH_NOT_ALLOW_TO_DELTE_ALL_KEYS));

                }
            });
        }
        else {
            // allow
            super.deleteSelectedItem(entity);
        }
    }

    @Override
    public <S extends Enum<S>> void init(AbstractEntityWidget<SystemSshKeyEntity> entityWidget,
        Class<S> widgetSemantic) {
        // super.init runs before the center is read. The center is cast to VBox, which throws
        // ClassCastException if it is another node type.
        super.init(entityWidget, widgetSemantic);
        setNaming(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
            EnumRdcLangData.SSH_TITLE), I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
            EnumRdcLangData.SSH_NEW_KEY));
        Text ntpActiveText = new Text(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
            EnumRdcLangData.SSH_ACTIVE));
        sshActive.addDefaultButtons("sshActive");
        sshActive.selectAtLeastOneButton();
        VBox vbox = (VBox) getCenter();
        // Appended after whatever the center already holds, in this order: active label, toggle,
        // then port label and port field.
        vbox.getChildren().addAll(ntpActiveText, sshActive);

        Text portText = new Text(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
            EnumRdcLangData.FTP_SERVER_PORT));
        vbox.getChildren().addAll(portText, port);
    }

    @Override
    public void resetSelection() {
        super.resetSelection();
        // Undoes the lock that changed and handleAddNewElementAction put on the toggle and port.
        sshActive.setDisable(false);
        port.setDisable(false);
    }

}
