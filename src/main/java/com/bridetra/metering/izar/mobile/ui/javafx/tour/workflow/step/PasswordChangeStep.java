/*
 * Builds a workflow step where the user enters new meter keys, then hands the ticked ones to a
 * password-change dialog. createUi reads the highest configured password element for the session's
 * meter, and that element's role decides which key rows appear in the grid. Each row's button
 * opens a hex-string dialog whose callback stores the entered bytes in passwords and enables and
 * ticks the row's checkbox. Both maps use the same key id, and meterPasswordElt is set in createUi
 * and read in goToNextStep, so enter must run before goToNextStep. goToNextStep collects the
 * ticked keys and opens ChangePasswordDialog modally.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.step;

import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterPasswordElt;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.EnumRdcLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.dialog.DefaultDialogToolFactoryImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.dialog.DialogHexString;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationBar;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationButton;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.dialogs.ChangePasswordDialog;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.common.AbstractStep;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes.WorkflowUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ThemeManager;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.IzarKeyType;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Pos;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PasswordChangeStep extends AbstractStep {
    /**
     * Returned as both the step name and the help section name.
     */
    public static final String STEP_NAME = "passwordChangeStep";

    private static final Logger LOG = LoggerFactory.getLogger(PasswordChangeStep.class);

    // edited values for changing
    private MeterPasswordElt meterPasswordElt;
    /**
     * Key id to entered key bytes. An id is added only when the dialog callback fires, and a later
     * entry for the same id replaces the earlier one.
     */
    private final Map<Integer, HexString> passwords = new HashMap<>();
    /**
     * Key id to that row's checkbox, filled by addPasswordRow. goToNextStep sends a stored
     * password only when its checkbox here is selected.
     */
    private final Map<Integer, CheckBox> checkBoxes = new HashMap<>();

    /**
     * Builds the screen first. Outside optional mode it relabels the next button with the finish
     * text, then refreshes it with the current navigation and theme modes so the new label is
     * drawn.
     */
    @Override
    public void enter(Map<String, String> args) {
        createUi();

        if (!WorkflowUtils.INSTANCE.isOptional(getSession())) {
            NavigationButton navNext = getWorkflowManager().getNavRight().getNavRightButtonNext();
            navNext.setI18nKey(EnumTourLangData.WORKFLOW_MESSAGEBOX_FINISH_BUTTON);
            navNext.refresh(NavigationBar.INSTANCE.getMode(), ThemeManager.INSTANCE.getUiMode());
        }
    }

    /**
     * Replaces the navigation pane's center with a block widget holding a four-column grid:
     * checkbox, key label, generate button and status image. The 650 preferred width goes to the
     * button column.
     */
    private void createUi() {
        BorderPane main = WorkflowUtils.INSTANCE.getNavigationMain(getWorkflowManager());

        BlockWidget passwGroupWidget =
                new BlockWidget(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                        EnumTourLangData.WORKFLOW_CHANGE_PASSWORD_GROUP));
        main.setCenter(passwGroupWidget);

        GridPane gridPane = new GridPane();
        gridPane.setAlignment(Pos.TOP_CENTER);
        gridPane.setHgap(8);
        gridPane.setVgap(10);
        ColumnConstraints col1 = new javafx.scene.layout.ColumnConstraints();
        ColumnConstraints col2 = new javafx.scene.layout.ColumnConstraints();
        ColumnConstraints col3 = new javafx.scene.layout.ColumnConstraints();
        col3.setPrefWidth(650);
        ColumnConstraints col4 = new javafx.scene.layout.ColumnConstraints();
        gridPane.getColumnConstraints().addAll(col1, col2, col3, col4);
        passwGroupWidget.setCenter(gridPane);

        // setup rows
        IzarKeyType[] values = IzarKeyType.values();
        Arrays.asList(values);

        // If the lookup throws PersistencyException, the error is only logged and meterPasswordElt
        // keeps its earlier value. That value is null on a first entry, so no rows are added and
        // goToNextStep opens no dialog.
        try {
            final String meterNumber =
                    getSession().getMeteringPointBean().getMeterDeviceNumber().get();

            meterPasswordElt = ServicesImpl.INSTANCE.getTourService().getConfigPasswordHighest(meterNumber);

        } catch (PersistencyException e) {
            LOG.error("Cannot get tour service.", e);
        }

        // Grid row index, post-incremented for each row, so rows fill 0, 1, 2 and so on with no
        // gaps.
        int count = 0;

        if (meterPasswordElt != null) {
            String currentRole = meterPasswordElt.get(MeterPasswordElt.FieldEltValue.ROLE);
            // The current role limits which keys can be changed. REPAIR or LABORATORY gives four
            // rows: OMS master, laboratory, service and utility. SERVICE gives three, for example
            // OMS master in row 0, service in row 1 and utility in row 2. UTILITY gives two.
            final IzarKeyType currRolDef = IzarKeyType.getByKeyRoleName(currentRole);

            switch (currRolDef) {
                case REPAIR:
                case LABORATORY:
                    addPasswordRow(gridPane, I18nManager.INSTANCE.getMessage(
                            "/i18n/common/common", IzarKeyType.OMS_MASTER_KEY),
                            count++, IzarKeyType.OMS_MASTER_KEY.getKeyId());
                    addPasswordRow(gridPane, I18nManager.INSTANCE.getMessage(
                            "/i18n/common/common", IzarKeyType.LABORATORY),
                            count++, IzarKeyType.LABORATORY.getKeyId());
                    addPasswordRow(gridPane, I18nManager.INSTANCE.getMessage(
                            "/i18n/common/common", IzarKeyType.SERVICE),
                            count++, IzarKeyType.SERVICE.getKeyId());
                    addPasswordRow(gridPane, I18nManager.INSTANCE.getMessage(
                            "/i18n/common/common", IzarKeyType.UTILITY),
                            count++, IzarKeyType.UTILITY.getKeyId());
                    break;
                case SERVICE:
                    addPasswordRow(gridPane, I18nManager.INSTANCE.getMessage(
                            "/i18n/common/common", IzarKeyType.OMS_MASTER_KEY),
                            count++, IzarKeyType.OMS_MASTER_KEY.getKeyId());
                    addPasswordRow(gridPane, I18nManager.INSTANCE.getMessage(
                            "/i18n/common/common", IzarKeyType.SERVICE),
                            count++, IzarKeyType.SERVICE.getKeyId());
                    addPasswordRow(gridPane, I18nManager.INSTANCE.getMessage(
                            "/i18n/common/common", IzarKeyType.UTILITY),
                            count++, IzarKeyType.UTILITY.getKeyId());
                    break;
                case UTILITY:
                    addPasswordRow(gridPane, I18nManager.INSTANCE.getMessage(
                            "/i18n/common/common", IzarKeyType.OMS_MASTER_KEY),
                            count++, IzarKeyType.OMS_MASTER_KEY.getKeyId());
                    addPasswordRow(gridPane, I18nManager.INSTANCE.getMessage(
                            "/i18n/common/common", IzarKeyType.UTILITY),
                            count++, IzarKeyType.UTILITY.getKeyId());
                    break;
                // Any other role adds no rows and leaves the grid empty.
                default:
                    break;
            }
        }


    }

    /**
     * Adds one key row at grid row index and registers its checkbox under id. A repeated id
     * replaces the earlier checkbox in the map. The button's handler captures this row's id and
     * checkbox.
     */
    private void addPasswordRow(GridPane gridPane, String label, final int index,
            final int id) {

        final CheckBox checkBox = new CheckBox();
        checkBoxes.put(id, checkBox);

        // Stays disabled until a key has been entered, so a row cannot be ticked with no password
        // behind it.
        checkBox.setDisable(true);

        final TouchButton touchButton = new TouchButton();
        touchButton.setId("generateWithId" + id);
        touchButton.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                EnumSettingsLangData.GENERATE_AES_KEY));
        touchButton.getStyleClass().add("button-std-light");
        touchButton.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent event) {
                handleChangeKeyButtonAction(id, checkBox);
            }
        });

        // Placed with no image as the row's fourth cell.
        ImageView optoStatusImage = new ImageView();
        gridPane.addRow(index, checkBox, new Label(label), touchButton, optoStatusImage);
    }

    /**
     * Opens a hex-string entry dialog. On onKeySet the bytes are wrapped in a HexString and stored
     * under keyId, then the checkbox is enabled and ticked. The user can untick it afterwards to
     * leave that key out.
     */
    private void handleChangeKeyButtonAction(final Integer keyId, final CheckBox checkBox) {
        DialogHexString dialog = new DialogHexString(DefaultDialogToolFactoryImpl.INSTANCE,
                new DialogHexString.IKeyChangeListener() {

                    @Override
                    public void onKeySet(byte[] sources) {
                        passwords.put(keyId, new HexString(sources));
                        checkBox.setDisable(false);
                        checkBox.setSelected(true);
                    }
                });

        dialog.exeucte(EnumRdcLangData.SET_IMPEXP_CRYPT_IMPORT,
                EnumRdcLangData.SET_IMPEXP_CRYPT_IMPORT_LABEL, true);
    }

    @Override
    public String getStepHelpSection() {
        return STEP_NAME;
    }

    @Override
    public String getStepName() {
        return STEP_NAME;
    }

    /**
     * When a password element was loaded, builds the map of keys to change and opens
     * ChangePasswordDialog. The dialog gets this step, the selected keys, the password element and
     * the metering point.
     */
    @Override
    public void goToNextStep() {
        MeteringPointBean meteringPointBean = getSession().getMeteringPointBean();

        if (meterPasswordElt != null) {
            Map<Integer, HexString> selectedPasswords = new HashMap<>();

            for (Map.Entry<Integer, HexString> entry : passwords.entrySet()) {
                Integer key = entry.getKey();
                // Only keys with an existing checkbox that is ticked are sent. For example, with
                // keys entered for two ids and one of them unticked, the dialog receives one
                // entry.
                if (checkBoxes.get(key) != null && checkBoxes.get(key).isSelected()) {
                    selectedPasswords.put(key, entry.getValue());
                    LOG.trace("ChangePasswordDialog: add keyId = {}.", key);
                }
            }

            ChangePasswordDialog changePasswordDialog = new ChangePasswordDialog(this, true, selectedPasswords,
                    meterPasswordElt, meteringPointBean);

            WorkflowUtils.INSTANCE.openModalProgressDialog(changePasswordDialog);
        }

        // Runs whether or not the dialog was opened. It stores "false" under the optional-step
        // flag, which ends optional mode for later isOptional checks.
        if (WorkflowUtils.INSTANCE.isOptional(getSession())) {
            getSession().set(SessionStaticStrings.OPTIONAL_STEP, Boolean.FALSE.toString());
        }
    }

}
