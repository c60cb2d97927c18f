/*
 * Edits one SSH key entry in a form built from sshWidget.fxml, with fields for index, key type,
 * key text and description. The constructor loads the FXML with this object as both root and
 * controller, then appends the shared buttons and ties Save to the key field's validity.
 * fillEntity copies an entity into the fields and save copies them back. clear resets the form and
 * refills the key types from the parent keys entity, so setSystemSshKeysEntity has to be called
 * before clear.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.SystemSshKeyEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.SystemSshKeysEntity;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IzarComboBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextArea;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.obfuscation.KeepClassMemberNames;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@KeepClassMemberNames
@KeepName
public class SshKeyWidget extends AbstractEntityWidget<SystemSshKeyEntity> {

    private static final Logger LOG = LoggerFactory.getLogger(SshKeyWidget.class);

    @FXML
    private VBox container;

    @FXML
    private TouchTextField description;

    @FXML
    private TouchTextField index;

    @FXML
    private TouchTextArea key;

    @FXML
    private IzarComboBox<String> keyType;

    /**
     * Parent keys entity whose supported key types fill the combo box in clear; while it is null,
     * clear throws NullPointerException on its last line.
     */
    protected SystemSshKeysEntity systemSshKeysEntity;



    public TouchTextField getDescription() {
        return description;
    }

    public void setSystemSshKeysEntity(SystemSshKeysEntity systemSshKeysEntity) {
        this.systemSshKeysEntity = systemSshKeysEntity;
    }

    public SshKeyWidget() {

        final FXMLLoader loader = new FXMLLoader();

        final ResourceBundle i18nResource = new I18nManager.ResourceBundleProperties(I18nManager.INSTANCE.getPropertiesForPrefix("/i18n/mobile/configuration/configuration"));
        loader.setResources(i18nResource);
        // Root and controller are both this widget, so the loader injects the @FXML fields into
        // it, and they stay null if loading fails.
        loader.setController(this);
        loader.setRoot(this);
        try (InputStream input = this.getClass().getResourceAsStream("/fxml/configuration/config/asn1/v1r0/subWidgets/sshWidget.fxml")) {
            loader.load(input);
        } catch (IOException e) {
            LOG.error("Cannot load fxml.", e);
        }
        // Runs after load because container exists only once the FXML has been injected.
        container.getChildren().add(loadButtons());

        // Save stays disabled as long as the key area reports invalid text, and the binding
        // follows every later change of that flag.
        this.getSave().disableProperty().bind(key.validProperty().not());
    }

    @Override
    public void clear() {
        // Items are emptied and the selection dropped before the refill, so no key type from the
        // previous entry stays selected.
        keyType.getItems().clear();
        keyType.select(null);
        index.clear();
        key.clear();
        description.clear();
        keyType.getItems().setAll(systemSshKeysEntity.getSupportedKeyTypes());
    }

    @Override
    public void fillEntity(SystemSshKeyEntity entity) {
        // The index is display only: save writes key, type and description but leaves the entity's
        // index as it is.
        index.setText(entity.getIndex().toString());
        keyType.select(entity.getKeyType());
        key.setText(entity.getKey());
        description.setText(entity.getDescription());
    }

    @Override
    protected List<String> findReferenceFor(SystemSshKeyEntity entity) {
        // Returns a new empty list on each call, so no references are ever reported for an SSH
        // key.
        return new ArrayList<String>();
    }

    @Override
    public void save(SystemSshKeyEntity entity) {
        // A null entity is ignored and nothing is written.
        if (entity != null) {
            entity.setKey(key.getText());
            entity.setKeyType(keyType.getSelectedItem());
            entity.setDescription(description.getText());
        }
    }


}
