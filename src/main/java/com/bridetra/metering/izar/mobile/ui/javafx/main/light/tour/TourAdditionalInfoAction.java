/*
 * Builds and shows a modal dialog that edits a metering point's additional info, and on OK writes
 * the result to both the metering point and its UI bean and saves it through the tour service.
 * There are two layouts. The default one offers a combo of suggested notes from the display
 * settings that fills a free-text field. The Izar interface one adds four combos filled from
 * message files in the install's configuration folder, and packs the note and the four selections
 * into one prefixed, semicolon-separated string. All controls are fields of the one shared
 * instance, so each showing clears and refills them instead of creating new ones.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.tour;

import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.DisplaySettingsParameter;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumKeyboardFormat;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.ViewManager;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.utils.OkCancelMessageBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IzarComboBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ComboBoxUtil;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.List;

import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TextField;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Singleton Tour additional note action.
 */
public final class TourAdditionalInfoAction {

    private static final Logger LOG = LoggerFactory.getLogger(TourAdditionalInfoAction.class);
    /**
     * Sole instance; because the controls below live on it, their items, selection and text carry
     * over from one dialog to the next until the init methods reset them.
     */
    public static final TourAdditionalInfoAction INSTANCE = new TourAdditionalInfoAction();

    /**
     * Suggestion combo, placed only in the default layout; picking an item copies it into the note
     * field.
     */
    private final IzarComboBox<String> cachedMessages = new IzarComboBox<>();
    /**
     * Note field shared by both layouts: it is the whole saved value in default mode and the first
     * segment of the packed string in Izar mode.
     */
    private final TextField additionalNotes = new TouchTextField(false);

    // Izar interface additional information
    private final IzarComboBox<String> impossibleToRead = new IzarComboBox<>();
    /**
     * These combos and the note field give the five segments of the packed string, in the order
     * note, impossibleToRead, reason, survey, marking.
     */
    private final IzarComboBox<String> reason = new IzarComboBox<>();
    private final IzarComboBox<String> survey = new IzarComboBox<>();
    private final IzarComboBox<String> marking = new IzarComboBox<>();

    /**
     * Constructor.
     */
    private TourAdditionalInfoAction() {
        // nothing to do
    }

    /**
     * show additional info view.
     *
     * @param isIzarInterface
     *            initialize with izar interface
     * @param bean
     *            current metering point bean
     */
    public void showAdditionalInfoView(final boolean isIzarInterface, final MeteringPointBean bean) {

        // Both listeners capture this same instance, so the OK handler changes and saves exactly
        // the point the dialog was opened for.
        MeteringPoint meteringPoint = bean.getMeteringPoint(); // NOPMD: accessor by lambda

        // OK closes the modal, resets the prompt text, builds the info for the current mode,
        // copies it to the bean and then saves. A PersistencyException is only logged, so the bean
        // and the metering point keep the new text even when saving fails. Cancel only closes the
        // modal.
        final OkCancelMessageBox genericMessageBox = new OkCancelMessageBox(event -> { // positive listener
            ViewManager.INSTANCE.closeModal();
            additionalNotes.setPromptText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.WORKFLOW_DIALOG_ADD_NOTES_PROMPT_TEXT));
            if (isIzarInterface) {
                meteringPoint.setMeterAdditionalInfo(setIzarInterfaceMessages());
                bean.setMeterAdditionalInfo(meteringPoint.getMeterAdditionalInfo());
            } else {
                meteringPoint.setMeterAdditionalInfo(additionalNotes.getText());
                bean.setMeterAdditionalInfo(meteringPoint.getMeterAdditionalInfo());
            }
            try {
                ServicesImpl.INSTANCE.getTourService().saveMeteringPoint(meteringPoint);
            } catch (final PersistencyException e) {
                LOG.error("Cannot save metering point {}.", meteringPoint.getMeterSerialNumber(), e);
            }
        }, event -> ControllerHelper.INSTANCE.getMainController().closeModal());

        final VBox content = new VBox();
        content.setSpacing(15);
        content.setPadding(new Insets(5, 0, 0, 5));
        ScrollPane scroll = new ScrollPane(content);
        genericMessageBox.setContent(scroll);

        content.setFillWidth(true);
        // Keeps the content 20 units narrower than the scroll pane and follows it on every resize,
        // so the controls stretch with the dialog.
        content.prefWidthProperty().bind(scroll.widthProperty().subtract(20));
        content.minWidthProperty().bind(scroll.widthProperty().subtract(20));

        Button okButton = genericMessageBox.getOkButton();
        genericMessageBox.getCancelButton();

        if (isIzarInterface) {
            initIzarInterfaceComponents(content, meteringPoint);
        } else {
            initDefaultComponents(content, meteringPoint);
            // Only the default layout blocks OK while the note is empty; in Izar mode OK stays
            // enabled, because an empty note still packs into a valid five-segment string.
            okButton.disableProperty().bind(additionalNotes.textProperty().isEmpty());
        }

        // This runs after initDefaultComponents, so the id it set there is replaced and the field
        // ends up as "additionalNotes" in both modes.
        additionalNotes.setId("additionalNotes");
        ViewManager.INSTANCE.showModal(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.ADD_INFO), genericMessageBox.getNode(), false);

        // require the keyboard
        additionalNotes.focusedProperty().addListener((value, oldValue, newValue) -> {
            // Gaining focus asks for the compact on-screen keyboard; losing it passes null as the
            // keyboard format.
            if (newValue) {
                ViewManager.INSTANCE.showModalWithKeyboard(EnumKeyboardFormat.COMPACT);
            } else {
                ViewManager.INSTANCE.showModalWithKeyboard(null);
            }
        });

    }

    /**
     * Special IZAR interface behavior.
     *
     * @return the current message
     */
    private String setIzarInterfaceMessages() {

        // The result is the prefix followed by five parts joined with ';'. A null part becomes a
        // single space, while an empty note stays empty. For example, the note "abc" with
        // selections X, null, Y, Z gives "izar_interface_specific:abc;X; ;Y;Z".
        StringBuilder builder = new StringBuilder();
        builder.append("izar_interface_specific:");
        builder.append(StringUtils.defaultString(additionalNotes.getText(), " "));
        builder.append(';');
        builder.append(StringUtils.defaultString(impossibleToRead.getSelectedItem(), " "));
        builder.append(';');
        builder.append(StringUtils.defaultString(reason.getSelectedItem(), " "));
        builder.append(';');
        builder.append(StringUtils.defaultString(survey.getSelectedItem(), " "));
        builder.append(';');
        builder.append(StringUtils.defaultString(marking.getSelectedItem(), " "));

        return builder.toString();
    }

    /**
     * init izar interface components.
     *
     * @param content
     *            the content to add
     * @param meteringPoint
     *            metring point
     */
    @Deprecated
    @SuppressWarnings({ "PMD.AccessorMethodGeneration", "PMD.NPathComplexity", "PMD.CyclomaticComplexity" })
    private void initIzarInterfaceComponents(final VBox content, final MeteringPoint meteringPoint) {
        // The blank Label serves only as vertical space between the note field and the first
        // combo.
        content.getChildren().add(additionalNotes);
        content.getChildren().add(new Label());
        content.getChildren().add(new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.ADD_INFO_IMPOSSIBLE_TO_READ)));
        content.getChildren().add(impossibleToRead);
        content.getChildren().add(new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.ADD_INFO_REASON)));
        content.getChildren().add(reason);
        content.getChildren().add(new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.ADD_INFO_SURVEY)));
        content.getChildren().add(survey);
        content.getChildren().add(new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.ADD_INFO_MARKING)));
        content.getChildren().add(marking);

        // All four message files are looked up in the configuration folder under the settings
        // service's install path.
        File configdir = new File(ServicesImpl.INSTANCE.getSettingsService().getInstallPath() + "/configuration");

        // Each combo follows the same pattern: clear the selection, reload its items, then select
        // the message found in the stored info, or else index 0. Index 0 is the null placeholder
        // when the file exists. When the file is missing the list is empty and nothing can be
        // selected.
        impossibleToRead.clearSelection();
        String selectItem = loadMessagesToList(impossibleToRead.getItems(), configdir, "Lecture.mes", meteringPoint);
        if (StringUtils.isNotEmpty(selectItem)) {
            impossibleToRead.setSelectedItem(selectItem);
        } else {
            impossibleToRead.selectFirst();
        }
        reason.clearSelection();
        selectItem = loadMessagesToList(reason.getItems(), configdir, "Motif.mes", meteringPoint);
        if (StringUtils.isNotEmpty(selectItem)) {
            reason.setSelectedItem(selectItem);
        } else {
            reason.selectFirst();
        }
        survey.clearSelection();
        selectItem = loadMessagesToList(survey.getItems(), configdir, "Enquete.mes", meteringPoint);
        if (StringUtils.isNotEmpty(selectItem)) {
            survey.setSelectedItem(selectItem);
        } else {
            survey.selectFirst();
        }
        marking.clearSelection();
        selectItem = loadMessagesToList(marking.getItems(), configdir, "Marquage.mes", meteringPoint);
        if (StringUtils.isNotEmpty(selectItem)) {
            marking.setSelectedItem(selectItem);
        } else {
            marking.selectFirst();
        }

        // Restores the note from the stored info by removing every prefix occurrence and splitting
        // with limit -1, so trailing empty parts are kept. Everything before the last four parts
        // is joined back, which keeps notes that contain ';'. For example,
        // "izar_interface_specific:a;b;X; ;Y;Z" splits into six parts and gives "a;b". A plain
        // default-mode value such as "hello" splits into one part and is used whole.
        additionalNotes.setText("");
        String info = meteringPoint.getMeterAdditionalInfo();
        if (StringUtils.isNotEmpty(info)) {
            String[] split = info.replace("izar_interface_specific:", "").split(";", -1);
            if (split != null && split.length > 0) {
                additionalNotes.setText(split.length > 4 ? StringUtils.join(split, ';', 0, split.length - 4) : split[0]);
            }
        }

    }

    /**
     * load message to list.
     *
     * @param messages
     *            the list to adoption
     * @param folder
     *            the folder containing all message files
     * @param filename
     *            name of the message file excluding he folder name
     * @param meteringPoint
     *            the metering point
     * @return select item
     */
    @SuppressWarnings("PMD.AssignmentInOperand")
    private String loadMessagesToList(final List<String> messages, final File folder, final String filename, final MeteringPoint meteringPoint) {
        // Returns null unless some message is found inside the stored info. Every existing list is
        // cleared first.
        String selectItem = null;
        messages.clear();
        File readFile = new File(folder, filename);
        if (readFile.exists()) {
            // The leading null entry is the "no choice" item; selectFirst picks it, and
            // setIzarInterfaceMessages turns it into a space.
            messages.add(null);
            try (FileInputStream fis = new FileInputStream(readFile)) {
                String string;
                Charset windowsCharset = Charset.forName("Cp1252");
                // The files are read as Windows-1252 text.
                InputStreamReader inputStreamReader = new InputStreamReader(fis, windowsCharset);
                BufferedReader in = new BufferedReader(inputStreamReader);

                while ((string = in.readLine()) != null) {
                    // The first two characters of each line are dropped; for example, "12Broken"
                    // gives "Broken". A line shorter than two characters throws. That exception is
                    // caught below, which ends the reading but keeps the messages already added.
                    String message = string.substring(2);
                    messages.add(message);

                    String info = meteringPoint.getMeterAdditionalInfo();
                    // This is a plain substring test that is null-safe on the info. Every matching
                    // line overwrites selectItem, so the last match in the file wins; a short
                    // message can also match inside a longer one.
                    if (StringUtils.contains(info, message)) {
                        selectItem = message;
                    }
                }
            } catch (Exception e) {
                LOG.error("Cannot read from file= {}.", filename, e);
            }
        }
        return selectItem;
    }

    /**
     * Init default view components.
     *
     * @param content
     *            content to add
     * @param meteringPoint
     *            metering point
     */
    private void initDefaultComponents(final VBox content, final MeteringPoint meteringPoint) {
        // The combo is placed above the note field.
        content.getChildren().add(cachedMessages);
        content.getChildren().add(additionalNotes);
        additionalNotes.setId("notesTextfield");
        cachedMessages.setId("cachedMessages");

        additionalNotes.setPromptText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.WORKFLOW_DIALOG_ADD_NOTES_PROMPT_TEXT));
        // The stored info is shown as is, so a value saved in Izar format appears here with its
        // prefix and semicolons.
        additionalNotes.setText(meteringPoint.getMeterAdditionalInfo());
        cachedMessages.setHeaderText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.WORKFLOW_DIALOG_PROMPT_TEXT));

        // A null selection, such as after the items are cleared, leaves the typed text untouched.
        cachedMessages.selectedItemProperty().addListener((value, oldValue, newValue) -> {
            if (newValue != null) {
                additionalNotes.setText(newValue);
            }
        });

        final ObservableList<String> cachedItems = cachedMessages.getItems();
        cachedItems.clear();
        try {
            DisplaySettingsParameter config = ServicesImpl.INSTANCE.getSettingsService().getConfig(new DisplaySettingsParameter());
            // On IOException the list stays empty, so the combo is hidden and only the note field
            // is shown.
            cachedItems.addAll(config.getAdditionalNotes());
        } catch (final IOException e) {
            LOG.error("Cannot get display settings paramter config.", e);
        }

        // if there are any suggested additional notes, display as selection box. Otherwise just show the additional notes field.
        cachedMessages.setVisible(!cachedItems.isEmpty());

        ComboBoxUtil.INSTANCE.bindDisableOnIsEmpty(cachedMessages);
        cachedMessages.requestLayout();

    }

}
