/*
 * Shows a screen where the user writes notes for the current metering point, optionally picked
 * from configured cached messages. For tours whose transport is the interface kind, it adds four
 * combo boxes filled from .mes files in the install configuration folder. enter builds the view,
 * loads the metering point bean from the session, pre-fills the fields from the stored additional
 * info and sets up the navigation buttons. goToNextStep writes the result back, as plain text or
 * as a prefixed semicolon-joined record, and adjusts the tour's additional info count. It then
 * either returns to the calling step or runs the finish action. The isSet flag carries across
 * calls so the count is raised and lowered at most once per instance.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.step;

import com.bridetra.metering.izar.mobile.core.bean.common.logger.ActivityLogger;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.DisplaySettingsParameter;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumTourTransport;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.BeanFactory;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.TourBean;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationBar;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationButton;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.common.AbstractStep;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes.WorkflowUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IzarComboBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextArea;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ComboBoxUtil;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ThemeManager;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumInterfaceStatus;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;

import javafx.beans.binding.BooleanBinding;
import javafx.collections.ObservableList;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * The Class AskForAdditionalInfo.
 */
public class AskForAdditionalInfo extends AbstractStep {

	/** The Constant STEP_NAME. */
	public static final String STEP_NAME = "askForAdditionalInfo";

	/** The Constant LOG. */
	private static final Logger LOG = LoggerFactory.getLogger(AskForAdditionalInfo.class);

	/** The metering point bean. */
	private MeteringPointBean meteringPointBean;

	/** The additional notes. */
	private final TouchTextArea additionalNotes = new TouchTextArea(false);

	/** The cached messages. */
	private final IzarComboBox<String> cachedMessages = new IzarComboBox<>();

	/**
	 * A list of predefined impossible to read information. The user can select
	 * in the combobox.
	 */
	private final IzarComboBox<String> impossibleToRead = new IzarComboBox<>();

	/**
	 * A list of predefined reason information. The user can select in the
	 * combobox.
	 */
	private final IzarComboBox<String> reason = new IzarComboBox<>();

	/**
	 * A list of predefined survey information. The user can select in the
	 * combobox.
	 */
	private final IzarComboBox<String> survey = new IzarComboBox<>();

	/**
	 * A list of predefined marking information. The user can select in the
	 * combobox.
	 */
	private final IzarComboBox<String> marking = new IzarComboBox<>();

	/**
	 * True once this step has increased the additional info count of the tour.
	 */
	private boolean isSet;

	/**
	 * True if it is a izar interface tour.
	 */
	private boolean isIzarInterface;

	/**
	 * Gets the additional notes.
	 *
	 * @return the additional notes
	 */
	public TouchTextArea getAdditionalNotes() {
		return this.additionalNotes;
	}

	@Override
	public void enter(final Map<String, String> contextData) {
		BorderPane pane = WorkflowUtils.INSTANCE.getNavigationMain(getWorkflowManager());
		BorderPane mainPane = new BorderPane();

		BlockWidget mainWidget = new BlockWidget(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
				EnumTourLangData.ADD_INFO));
		VBox childPanel = new VBox();
		childPanel.setPadding(new Insets(25, 25, 25, 25));
		childPanel.setSpacing(15);

		cachedMessages.setHeaderText(
				I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
						EnumTourLangData.WORKFLOW_DIALOG_PROMPT_TEXT));
		// The list is cleared before refilling so that entering the step again does not duplicate
		// entries; if reading the settings fails, the error is logged and the list stays empty.
		ObservableList<String> items = cachedMessages.getItems();
		items.clear();
		try {
			DisplaySettingsParameter cachedMessages = ServicesImpl.INSTANCE.getSettingsService()
					.getConfig(new DisplaySettingsParameter());
			items.addAll(cachedMessages.getAdditionalNotes());
		} catch (IOException e) {
			AskForAdditionalInfo.LOG.error("Cannot get display settings paramter config.", e);
		}
		ComboBoxUtil.INSTANCE.bindDisableOnIsEmpty(cachedMessages);
		cachedMessages.requestLayout();
		cachedMessages.setId("cachedMessages");
		// Picking a cached message replaces the whole notes text with that message rather than
		// appending to it.
		cachedMessages.selectedItemProperty().addListener( //
				(observable, oldValue, newValue) -> additionalNotes.setText(newValue));
		childPanel.getChildren().add(cachedMessages);
		childPanel.getChildren().add(additionalNotes);
		mainWidget.setCenter(childPanel);
		mainPane.setCenter(mainWidget);
		pane.setCenter(mainPane);
		mainWidget.setPrefSize(500, 300);

		// The bean must be loaded before checkForIzarInterfaceTour runs, because that method reads
		// its tour id and stored additional info.
		meteringPointBean = WorkflowUtils.INSTANCE.getMeteringPointBean(getSession());
		isIzarInterface = checkForIzarInterfaceTour(childPanel);
		// Pressed and released events with the Enter or Tab code are consumed before the text area
		// handles them, so those keys do not act on the notes text.
		additionalNotes.addEventFilter(KeyEvent.ANY, new EventHandler<KeyEvent>() {
			@Override
			public void handle(final KeyEvent event) {
				if (event.getCode() == KeyCode.ENTER || event.getCode() == KeyCode.TAB) {
					event.consume();
				}
			}
		});
		String text = meteringPointBean.getMeterAdditionalInfo().get();
		// With no stored info, only a prompt is shown. Plain tours show the stored text as is.
		// Interface tours skip this, because checkForIzarInterfaceTour has already put just the
		// notes segment of the record into the text area.
		if (StringUtils.isEmpty(text)) {
			additionalNotes.setPromptText(I18nManager.INSTANCE
					.getMessage("/i18n/mobile/common/common",
							EnumTourLangData.WORKFLOW_DIALOG_ADD_NOTES_PROMPT_TEXT));
		} else if (!isIzarInterface) {
			additionalNotes.setText(text);
		}

		final boolean isBack = false;
		setDisableBackButton(isBack);

		boolean isOptional = WorkflowUtils.INSTANCE.isOptional(getSession());
		// An optional step can go back to its caller. A mandatory step hides Back and relabels
		// Next as Finish. For plain tours it also keeps Next disabled while the notes are empty,
		// whereas interface tours may finish with empty notes.
		if (isOptional) {
			getWorkflowManager().getNavRight().getNavRightButtonBack().setVisible(true);
		} else {
			getWorkflowManager().getNavRight().getNavRightButtonBack().setVisible(false);
			if (!isIzarInterface) {
				// This binding is released in setNavRightButtonSettings before the step is left; a
				// bound JavaFX property cannot be set directly, so later steps could not change
				// Next's disabled state otherwise.
				final BooleanBinding isSuccessiveEntry = additionalNotes.textProperty().isEmpty();
				getWorkflowManager().getNavRight().getNavRightButtonNext().disableProperty()
						.bind(isSuccessiveEntry);
			}
			final NavigationButton buttonNextNavigationBar = getWorkflowManager().getNavRight()
					.getNavRightButtonNext();
			buttonNextNavigationBar
					.setI18nKey(EnumTourLangData.WORKFLOW_MESSAGEBOX_FINISH_BUTTON);
			buttonNextNavigationBar.refresh(NavigationBar.INSTANCE.getMode(),
					ThemeManager.INSTANCE.getUiMode());
		}
		additionalNotes.setId("additionalNotes");
		getWorkflowManager().getNavRight().getNavRightButtonAddInfo().setVisible(false);
		getWorkflowManager().getNavRight().getNavRightButtonConfig().setVisible(false);
		getWorkflowManager().getNavRight().getNavRightButtonPhoto().setVisible(false);
		getWorkflowManager().getNavRight().getNavRightButtonManualGps().setVisible(false);
		// The optical readout button is hidden only when the 2R5 schema has release status and the
		// navigation bar reports that version.
		if (EnumTi2Schema.VERSION_2R5.getStatus() == EnumInterfaceStatus.RELEASE //
				&& getWorkflowManager().getNavRight().isVersion2R5()) {
			getWorkflowManager().getNavRight().getNavRightButtonOpticalReadout().setVisible(false);
		}
	}

	/**
	 * This method checks if the selected tour is an izar interface tour.
	 *
	 * @param childPanel
	 *            the child panel
	 * @return true, if successful
	 */
	private boolean checkForIzarInterfaceTour(final VBox childPanel) {
		boolean izarInterface;
		TourBean tourBean = BeanFactory.INSTANCE.getTourBean(meteringPointBean.getTourId().get());
		Tour tour = tourBean.getTour();
		// The transport string is compared with the enum constant's name; a null transport counts
		// as a non-interface tour.
		if (EnumTourTransport.INTERFACE.name().equals(tour.getTransport())) {
			izarInterface = true;
			// user inputs (impossible to read, reason, survey, marking)

			childPanel.getChildren().add(new Label());
			childPanel.getChildren().add(new Label(
					I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
							EnumTourLangData.ADD_INFO_IMPOSSIBLE_TO_READ)));
			childPanel.getChildren().add(impossibleToRead);
			childPanel.getChildren().add(new Label(
					I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
							EnumTourLangData.ADD_INFO_REASON)));
			childPanel.getChildren().add(reason);
			childPanel.getChildren().add(new Label(
					I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
							EnumTourLangData.ADD_INFO_SURVEY)));
			childPanel.getChildren().add(survey);
			childPanel.getChildren().add(new Label(
					I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
							EnumTourLangData.ADD_INFO_MARKING)));
			childPanel.getChildren().add(marking);

			// Each of the four files below fills one combo box and preselects the entry that
			// appears in the stored info, or none.
			String installPath = ServicesImpl.INSTANCE.getSettingsService().getInstallPath() + "/configuration";
			File dir = new File(installPath);
			// Lecture impossible
			impossibleToRead.setSelectedItem(loadMessagesToList(impossibleToRead.getItems(), dir, "Lecture.mes"));
			// Motif
			reason.setSelectedItem(loadMessagesToList(reason.getItems(), dir, "Motif.mes"));
			// Enquete
			survey.setSelectedItem(loadMessagesToList(survey.getItems(), dir, "Enquete.mes"));
			// Marquage
			marking.setSelectedItem(loadMessagesToList(marking.getItems(), dir, "Marquage.mes"));

			String additionalInfo = meteringPointBean.getMeteringPoint().getMeterAdditionalInfo();
			// For a stored record "izar_interface_specific:gate locked;Absent; ; ; ", removing the
			// prefix and splitting on ';' gives "gate locked" as the first part, which becomes the
			// notes text.
			if (StringUtils.isNotEmpty(additionalInfo)) {
				String additionInfo = additionalInfo.replace("izar_interface_specific:", "");
				String[] split = additionInfo.split(";");
				if (split != null && split.length > 0) {
					additionalNotes.setText(split[0]);
				}
			}
			
		} else {
			izarInterface = false;
		}
		return izarInterface;
	}

	/**
	 * Load messages to list.
	 * 
	 * @param items
	 *            the items
	 * @param dir
	 *            the directory
	 * @param fileName
	 *            the file name
	 * @return the message of the additional information (if selected)
	 */
	private String loadMessagesToList(final List<String> items, final File dir, final String fileName) {
		// Stays null if the file is missing or no line is found in the stored info.
		String selecteditem = null;
		// Cleared even when the file is missing, which leaves the combo box with no entries.
		items.clear();
		File file = new File(dir, fileName);
		if (file.exists()) {
			MeteringPoint meteringPoint = meteringPointBean.getMeteringPoint();
			try (FileInputStream in = new FileInputStream(file);) {
				// The leading null entry lets the user choose nothing; setIzarInterfaceMessages
				// writes a single space for it.
				items.add(null);// first empty values
				// The file is decoded as Windows-1252 rather than with the platform default
				// charset.
				Charset defaultCharset = Charset.forName("Cp1252");
				try (InputStreamReader isr = new InputStreamReader(in, defaultCharset);
						BufferedReader reader = new BufferedReader(isr);) {
					String line = reader.readLine();
					int i = 1;
					while (line != null) {
						// After trimming, every occurrence of the 1-based line index is removed;
						// the second line "2 Broken seal" becomes " Broken seal", leading space
						// included.
						line = line.trim().replace(Integer.toString(i), "");
						items.add(line);
						String additionalInfo = meteringPoint.getMeterAdditionalInfo();
						// StringUtils.contains returns false for null stored info. When several
						// lines match, the last one wins, and a line left empty matches any
						// non-null info.
						if (StringUtils.contains(additionalInfo, line)) {
							selecteditem = line;
						}
						line = reader.readLine();
						i++;
					}
				}
			} catch (Exception e) {
				// Entries read before the failure stay in the list along with the leading null.
				AskForAdditionalInfo.LOG.error("Cannot read from file= {}.", fileName, e);
			}
		}
		return selecteditem;
	}

	@Override
	public String getStepHelpSection() {
		// Both the help section and the step name resolve to the same constant.
		return AskForAdditionalInfo.STEP_NAME;
	}

	@Override
	public String getStepName() {
		return AskForAdditionalInfo.STEP_NAME;
	}

	@Override
	public void goBackStep() {
		// Restores the Next label and clears the optional flag before the parent performs the
		// navigation, so the previous step sees the normal button state.
		setNavRightButtonSettings();
		final NavigationButton buttonNextNavigationBar = getWorkflowManager().getNavRight()
				.getNavRightButtonNext();
		buttonNextNavigationBar.setI18nKey(EnumTourLangData.WORKFLOW_MESSAGEBOX_NEXT_BUTTON);
		buttonNextNavigationBar.refresh(NavigationBar.INSTANCE.getMode(),
				ThemeManager.INSTANCE.getUiMode());
		getSession().set("optionalStep", Boolean.FALSE.toString());
		super.goBackStep();
	}

	@Override
	public void goToNextStep() {
		setNavRightButtonSettings();
		// The count check runs before the stored info is overwritten below, so "empty stored info"
		// means empty before this step saved anything. With a count of 4 and empty stored info,
		// typing "x" makes it 5 and sets isSet. Coming back and clearing the notes brings it back
		// to 4.
		String text = additionalNotes.getText();
		if (StringUtils.isNotEmpty(text)) {
			ActivityLogger.INSTANCE.message("Add new additional notes: {}.", text);
			if (!isSet && StringUtils.isEmpty(meteringPointBean.getMeterAdditionalInfo().get())) {
				isSet = true;
				TourBean tourBean = BeanFactory.INSTANCE.getTourBean(meteringPointBean.getTourId().get());
				tourBean.getAddInfoCount().set(tourBean.getAddInfoCount().get() + 1);
			}
		} else if (isSet) {
			isSet = false;
			TourBean tourBean = BeanFactory.INSTANCE.getTourBean(meteringPointBean.getTourId().get());
			tourBean.getAddInfoCount().set(tourBean.getAddInfoCount().get() - 1);
		}
		// Plain tours store the raw notes in both the bean property and the underlying metering
		// point.
		if (isIzarInterface) {
			setIzarInterfaceMessages();
		} else {
			meteringPointBean.getMeterAdditionalInfo().set(text);
			meteringPointBean.getMeteringPoint().setMeterAdditionalInfo(text);
		}
		final boolean isOptional = WorkflowUtils.INSTANCE.isOptional(getSession());
		// As an optional step, it returns to the step that opened it instead of finishing the
		// metering point.
		if (isOptional) {
			getSession().set("optionalStep", Boolean.FALSE.toString());
			super.goBackStep();
		} else {
			WorkflowUtils.INSTANCE.handleFinishAction(getWorkflowManager(), meteringPointBean);
		}
	}

	/**
	 * Methods for the additional information of a izar interface tour.
	 */
	private void setIzarInterfaceMessages() {
		// Builds the five fields in a fixed order: notes, impossible to read, reason, survey,
		// marking. Each null is replaced by a single space so every field position stays present.
		// Notes "gate locked" with only reason "Absent" selected gives
		// "izar_interface_specific:gate locked; ;Absent; ; ".
		StringBuilder sb = new StringBuilder();
		sb.append("izar_interface_specific:");
		sb.append(StringUtils.defaultString(additionalNotes.getText(), " "));
		sb.append(';');
		sb.append(StringUtils.defaultString(impossibleToRead.getSelectedItem(), " "));
		sb.append(';');
		sb.append(StringUtils.defaultString(reason.getSelectedItem(), " "));
		sb.append(';');
		sb.append(StringUtils.defaultString(survey.getSelectedItem(), " "));
		sb.append(';');
		sb.append(StringUtils.defaultString(marking.getSelectedItem(), " "));

		String text = sb.toString();

		// The same record goes to the metering point and to the bean property, so both hold the
		// same value afterwards.
		meteringPointBean.getMeteringPoint().setMeterAdditionalInfo(text);
		meteringPointBean.getMeterAdditionalInfo().set(text);

	}

	/**
	 * Sets the button navright button settings.
	 */
	private void setNavRightButtonSettings() {
		// Called on every exit path so the Next binding from enter does not outlive this step.
		getWorkflowManager().getNavRight().getNavRightButtonNext().disableProperty().unbind();
		getWorkflowManager().getNavRight().getNavRightButtonAddInfo().setVisible(false);
	}
}
