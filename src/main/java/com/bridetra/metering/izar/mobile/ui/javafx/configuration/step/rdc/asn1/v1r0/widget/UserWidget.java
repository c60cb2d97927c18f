/*
 * Edits one user entry (index, name, role, comment and password) in a form loaded from
 * userWidget.fxml, with this object as root and controller. Validation listeners on comment and
 * username, together with the password property, drive a binding that keeps Save disabled until
 * all three are acceptable. fillEntity loads an entity and disables Delete when it is the only
 * user with its role. save writes the fields back and marks the password as encrypted only when it
 * is unchanged. The password is not typed into the form: it arrives through fillEntity or the
 * change-password dialog.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.IEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.UserEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.UsersEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.validator.ValidatorRDC;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.ITertiaryTelegram;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmRole;
import com.bridetra.metering.izar.mobile.core.bean.common.message.IMessageBoxCallBack;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.EnumRdcLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.dialog.DefaultDialogToolFactoryImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.dialog.DialogPassword;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IzarComboBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.StringConverterEnum;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.obfuscation.KeepClassMemberNames;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

@KeepClassMemberNames
@KeepName
public class UserWidget extends AbstractEntityWidget<UserEntity> {

    private static final Logger LOG = LoggerFactory.getLogger(UserWidget.class);

    @FXML
    private TouchTextField comment;

    @FXML
    private VBox container;

    @FXML
    private IzarComboBox<DmRole> roleComboBox;

    @FXML
    private TouchButton setPasswordBtn;

    @FXML
    private TouchTextField userIndex;

    @FXML
    private TouchTextField username;

    /**
     * Holds the password outside any text field. It is null after clear, so Save stays disabled
     * until fillEntity or the dialog sets it.
     */
    private final StringProperty password = new SimpleStringProperty();

    public UserWidget() {
        final FXMLLoader loader = new FXMLLoader();

        final ResourceBundle i18nResource = new I18nManager.ResourceBundleProperties(I18nManager.INSTANCE.getPropertiesForPrefix("/i18n/mobile/configuration/configuration"));
        loader.setResources(i18nResource);
        loader.setController(this);
        loader.setRoot(this);
        try (InputStream input = this.getClass().getResourceAsStream("/fxml/configuration/config/asn1/v1r0/subWidgets/userWidget.fxml")) {
            loader.load(input);
        } catch (IOException e) {
            LOG.error("Cannot load fxml.", e);
        }

        // The index is display only; save never writes it back.
        userIndex.setDisable(true);

        // All roles are offered until setCapabilites narrows the list to those of a users entity.
        roleComboBox.getItems().addAll(DmRole.values());

        roleComboBox.setConverter(StringConverterEnum.getConverter());

        // The comment is rechecked on every text change. Before the first change, its valid flag
        // keeps whatever value the field starts with.
        comment.textProperty().addListener((a, oldValue, newValue) ->
                comment.validProperty().set(
                        ValidatorRDC.isValidDescription(newValue)));


        // An empty name counts as invalid even when isValidUserName would accept it.
        username.textProperty().addListener((a, oldValue, newValue) ->
                username.validProperty().set(
                        ValidatorRDC.isValidUserName(newValue) && StringUtils.isNotEmpty(newValue)));

        container.getChildren().add(this.loadButtons());

        // Example: with a valid comment and name but a null password after clear, Save is
        // disabled. isEmpty treats null as empty, so setting a non-empty password through the
        // dialog enables Save.
        this.getSave().disableProperty().bind(comment.validProperty().not()
                .or(username.validProperty().not().or(password.isEmpty())));
    }

    @Override
    public void clear() {
        password.setValue(null);
        userIndex.clear();
        username.clear();
        comment.clear();
        // New entries start with the USER role.
        roleComboBox.select(DmRole.USER);
    }

    @Override
    public void fillEntity(UserEntity entity) {
        // Delete is enabled first so that a widget reused for another entity does not keep the
        // lock from the previous one.
        getDelete().setDisable(false);
        userIndex.setText(entity.getIndex().toString());
        username.setText(entity.getUsername());
        password.set(entity.getPassword());
        comment.setText(entity.getComment());
        roleComboBox.select(entity.getRole());
        // the last user of a role cannot be deleted
        DmRole role = entity.getRole();
        int roleCounter = 0;
        // The loop counts the entity itself, so a count of 1 means no sibling shares its role.
        // Example: with siblings of roles A, A and B, selecting the B user counts 1 and disables
        // Delete, while an A user counts 2 and leaves it enabled. The cast expects every sibling
        // to be a UserEntity.
        for (IEntity<ITertiaryTelegram> sibling :entity.getParent().getSubEntities()) {
            UserEntity userEntity = (UserEntity) sibling;
            if(userEntity.getRole() == role){
                roleCounter++;
            }
        }
        if(roleCounter <=1 ){
            getDelete().setDisable(true);
        }


    }

    @Override
    protected List<String> findReferenceFor(UserEntity entity) {
        return new LinkedList<>();
    }

    @Override
    public void save(UserEntity entity) {
        if (entity != null) {
            entity.setUsername(username.getText());
            // an unchanged password is still the stored, encrypted one
            if(entity.getPassword().equals(password.get())) {
                entity.setEncrypted(true);
            } else {
                entity.setEncrypted(false);
            }
            // The password is written whether or not it changed; only the encrypted flag differs.
            // Example: stored "x" with property "x" gives encrypted true, while property "y" gives
            // false and stores "y".
            entity.setPassword(password.get());
            entity.setComment(comment.getText());
            entity.setRole(roleComboBox.getSelectedItem());
        }
    }

    public void setCapabilites(UsersEntity usersEntity) {
        // Clearing first drops the full DmRole list the constructor added.
        roleComboBox.getItems().clear();
        roleComboBox.getItems().addAll(usersEntity.getAvailableRoles());
    }

    @FXML
    public void handleChangePasswordButtonAction() {
        // The consumer writes the dialog's value into password, which re-evaluates the Save
        // binding. The OK and Cancel callbacks below do nothing extra.
        final DialogPassword dialog = new DialogPassword(DefaultDialogToolFactoryImpl.INSTANCE, pwd -> {
            password.set(pwd);
        });
        dialog.exeucte(new IMessageBoxCallBack() {

            @Override
            public void clickOnOK() {

            }

            @Override
            public void clickOnCancel() {

            }
        }, EnumRdcLangData.DIALOG_CHANGE_PASSWORD_TITLE);
    }

}
