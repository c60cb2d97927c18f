package com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.step;

import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.common.AbstractStep;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes.WorkflowUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.util.Map;

import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.StackPane;
import javafx.scene.text.Font;

/**
 * <p>The Class FurtherActionStep.</p>
 *
 */
public class FurtherActionStep extends AbstractStep {

	/** The Constant STEP_NAME. */
	public static final String STEP_NAME = "furtherAction";

	/* (non-Javadoc)
	 * @see com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.common.AbstractStep#enter(java.util.Map)
	 */
	@Override
	public void enter(Map<String, String> parameterMap) {

		BorderPane workflowMain=WorkflowUtils.INSTANCE.getNavigationMain(getWorkflowManager());
		BorderPane borderPane=new  BorderPane();

		// The label is added before the image, so the image is drawn over it; the label sits at
		// the bottom centre.
		Image mImage = ImageLoader.getImage("further-steps.jpeg");

		ImageView imageView = new ImageView(mImage);

		StackPane backgroundText = new StackPane();

		Label text = new Label();
		StackPane.setAlignment(text, Pos.BOTTOM_CENTER);

		backgroundText.getChildren().add(text);
		text.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.FURTHER_ACTION_TEXT_CONFIG));
		text.setWrapText(true);
		text.setFont(new Font(36));

		StackPane.setAlignment(imageView, Pos.CENTER);
		backgroundText.getChildren().add(imageView);

		borderPane.setCenter(backgroundText);
		workflowMain.setCenter(borderPane);
		MeteringPointBean meteringPointParentBean = getSession().getMeteringPointBean();

		// With no bean, Next is enabled and the error style is cleared. With a bean that has no
		// children, Next is blocked and config is marked. With a bean that has children, Next is
		// enabled and the error style is cleared.
		if (null == meteringPointParentBean) {
			// If meteringPointBean is still set to null, no meteringPoint or tour was loaded.
			// There's nothing to configure, so set the next button to enabled and the error style
			// of the config button must be removed.
			setDisableNextButton(false);
			// removeAll drops every copy of "error", because add() appends another copy each time
			// this step is entered with no children.
			getWorkflowManager().getNavRight().getNavRightButtonConfig().getStyleClass().removeAll("error");
		} else if (meteringPointParentBean.getChildDevices().isEmpty()) {
			// If no child exists, the config Button must be marked red to make it more visibly.
			// The forward button should not be active to close the replacing process.
			getWorkflowManager().getNavRight().getNavRightButtonConfig().getStyleClass().add("error");
			setDisableNextButton(true);
			text.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.FURTHER_ACTION_TEXT_CONFIG));
		} else {
			setDisableNextButton(false);
			getWorkflowManager().getNavRight().getNavRightButtonConfig().getStyleClass().removeAll("error");
		}
	}

   
	@Override
	public String getStepHelpSection() {

		return STEP_NAME;
	}

	@Override
	public String getStepName() {

		return STEP_NAME;
	}

	@Override
	public void goToNextStep(){

        // Replace (X) stays on this step because Next does nothing for it. Install and any other
        // action go to workflowFinished. For install, allInOneDevice, radioDevice and
        // radioAndSimpleDevice also set isReadWith to BTR first.
        String deviceAction = getSession().getOrDefault("deviceAction", "");

        switch (deviceAction) {
            case "X": // replace
                break;
            case "I": // Install workflow
                String deviceType = getSession().getOrDefault("DeviceType", "");
                switch (deviceType) {
                    case "allInOneDevice":
                    case "radioDevice":
                    case "radioAndSimpleDevice":
                        getSession().set("isReadWith", "BTR");
                        WorkflowUtils.INSTANCE.goToStep(getWorkflowManager(), "workflowFinished", STEP_NAME);
                        break;
                    case "simpleMeter":
                        WorkflowUtils.INSTANCE.goToStep(getWorkflowManager(), "workflowFinished", STEP_NAME);
                        break;
                    default:
                        WorkflowUtils.INSTANCE.goToStep(getWorkflowManager(), "workflowFinished", STEP_NAME);
                        break;
                }
                break;
            default: // fallback
                WorkflowUtils.INSTANCE.goToStep(getWorkflowManager(), "workflowFinished", STEP_NAME);
                break;
        }
	}

}
