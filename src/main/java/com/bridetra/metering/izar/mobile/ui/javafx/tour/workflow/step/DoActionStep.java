/*
 * Shows the "action in progress" screen for a metering point's install or replace job, then
 * decides which step comes next. enter resets session flags and refreshes the left value panel. It
 * then builds a centered header chosen by the session's deviceAction and the replace actions of
 * the parent and its first child, adds a worker image, and sets the right-nav buttons and
 * navigation enablement. goToNextStep reads the same deviceAction plus the bean's serial number,
 * child devices, feature type and site key to pick the follow-up step. The meteringPointBean field
 * is filled during enter and read by goToNextStep, so enter must run first.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.step;

import com.bridetra.metering.izar.mobile.core.bean.tour.EnumDeviceFeatureType;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumMeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.PoiInfo;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.WorkflowManagerImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.common.AbstractStep;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.common.IWorkflowManager;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes.WorkflowUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumInterfaceStatus;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;

import java.util.List;
import java.util.Map;

import javafx.geometry.Pos;
import javafx.scene.image.ImageView;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.StackPane;
import javafx.scene.text.Font;
import javafx.scene.text.Text;
import javafx.scene.text.TextAlignment;
import javafx.scene.text.TextFlow;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * <p>The Class DoActionStep.</p>
 *
 */
public final class DoActionStep extends AbstractStep {

    /** The Constant STEP_NAME. */
	public static final String STEP_NAME="doAction";

	/** The Constant LOG. */
	private static final Logger LOG = LoggerFactory.getLogger(DoActionStep.class);

    /**
     * Set in enter and set again in handleDifferentActions after the session is given a tour and
     * metering point; goToNextStep and both header builders read it.
     */
    private MeteringPointBean meteringPointBean;

    /**
     * Used only by the replace headers: size 36 for the main line and 32 for the secondary line.
     */
    private Text createText(String message, int size){
        Text text = new Text(message);
        text.setFont(new Font(size));
        return text;
    }

	/* (non-Javadoc)
	 * @see com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.common.AbstractStep#enter(java.util.Map)
	 */
	@Override
	public void enter(Map<String, String> parameterMap) {

		// The pane whose center is replaced by this step's content once the text and image are in
		// place.
		BorderPane workflowMain=WorkflowUtils.INSTANCE.getNavigationMain(getWorkflowManager());
        final StackPane contentStackPane = new StackPane();

        // Init step specific session members.
        getSession().set("optionalStep", Boolean.FALSE.toString());
        // Stays false while this screen is shown; goToNextStep sets it to true just before
        // routing, and goBackStep sets it back to false.
        getSession().set("newDeviceWorkflow", Boolean.FALSE.toString());

        meteringPointBean = getSession().getMeteringPointBean();
        // The panel is cleared before values are added, so entering the step again does not stack
        // a second set of values.
        WorkflowUtils.INSTANCE.getLeftMPointValues().getChildren().clear();
        WorkflowUtils.INSTANCE.addValueToWidget(meteringPointBean, WorkflowUtils.INSTANCE.getLeftMPointValues().getChildren(), "");
        
        
		// The text flow is added before the image, so inside the StackPane the image is drawn on
		// top of the text.
		final TextFlow textFlow = new TextFlow();
		textFlow.setTextAlignment(TextAlignment.CENTER);
		contentStackPane.getChildren().add(textFlow);
		
        // Also reassigns meteringPointBean, after making sure a tour and metering point exist in
        // the session.
        handleDifferentActions(textFlow);

        // Scaled to 200 px wide with its aspect ratio kept; the id lets stylesheets or node
        // lookups target it.
        ImageView imageView = new ImageView(ImageLoader.getImage("356_icons_icon_zaehlertausch_laeuft.png"));
        imageView.setFitWidth(200);
        imageView.setPreserveRatio(true);
        imageView.setId("worker");
        StackPane.setAlignment(imageView, Pos.CENTER);

        contentStackPane.getChildren().add(imageView);    
        
        workflowMain.setCenter(contentStackPane);
        
       
        // Must run after meteringPointBean is set, because the branch for meters that are not
        // simple reads the bean's location.
        handleButtonSpecifics();
        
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
	public void goBackStep(){

        // Hides the buttons that handleButtonSpecifics may have shown, so the previous step starts
        // with them hidden.
        getWorkflowManager().getNavRight().getNavRightButtonConfig().setVisible(false);
        getWorkflowManager().getNavRight().getNavRightButtonManual().setVisible(false);
        getWorkflowManager().getNavRight().getNavRightButtonAddInfo().setVisible(false);
        getWorkflowManager().getNavRight().getNavRightButtonPhoto().setVisible(false);
        // The optical readout button is touched only when the 2r5 interface schema has release
        // status and the navigation reports version 2r5.
        if(EnumTi2Schema.VERSION_2R5.getStatus() == EnumInterfaceStatus.RELEASE  && getWorkflowManager().getNavRight().isVersion2R5()) {
        	getWorkflowManager().getNavRight().getNavRightButtonOpticalReadout().setVisible(false);
        }
        // Remove step specific session members.
        getSession().set("newDeviceWorkflow", Boolean.FALSE.toString());
        getSession().set("isPreConfigured", null);

        // Navigation back is left to the base class and runs only after the step's session keys
        // are reset.
        super.goBackStep();
	}

	@Override
	public void goToNextStep(){

        LOG.info("Go to next step. Last steps are: {}", WorkflowManagerImpl.INSTANCE.getLastSteps());
        getWorkflowManager().getNavRight().getNavRightButtonConfig().setVisible(false);
        getWorkflowManager().getNavRight().getNavRightButtonManual().setVisible(false);
        getWorkflowManager().getNavRight().getNavRightButtonAddInfo().setVisible(false);
        getWorkflowManager().getNavRight().getNavRightButtonPhoto().setVisible(false);
        // Defaults to empty, so a missing action falls to the default branch: no step is chosen
        // and only the back button is re-enabled.
        String deviceAction = getSession().getOrDefault("deviceAction", "");
        String deviceType = getSession().getOrDefault("DeviceType", "");
        // Set before any routing, so whichever step follows sees a new-device workflow.
        getSession().set("newDeviceWorkflow", Boolean.TRUE.toString());

        switch (deviceAction) {
            // Install routing order: no serial goes to askForDeviceType; an "SK-" prefix goes to
            // usaConfig; children with no X device action on the parent go to readOut; a simple
            // meter goes to manualReadOut; otherwise the site key decides. For example, serial
            // "SK-123" reaches usaConfig even when children exist.
            case "I": // Install workflow:
                // - get newDeviceNumber
                final String newDeviceNumber = getSession().getMeteringPointBean().getMeterSerialNumberOrOsn().get();
                // If there is no new device, go back to the ask step.
                if (StringUtils.isEmpty(newDeviceNumber)) {
                    WorkflowUtils.INSTANCE.goToStep(getWorkflowManager(), "askForDeviceType", STEP_NAME);
                    // Breaks out of the switch so none of the later install checks run.
                    break;
                }
                // - if the newDeviceNumber starts with SK- -> go to usa workflow
                if (StringUtils.startsWith(meteringPointBean.getMeterSerialNumber().get(), "SK-")) {
                    WorkflowUtils.INSTANCE.goToStep(getWorkflowManager(), "usaConfig", STEP_NAME);
                } else {
                    // - if the meteringPoint has child devices and no replace action, read out parent and child.
                    List<MeteringPoint> children = meteringPointBean.getMeteringPoint().getChildDevices();
                    // Only the first child is used, and its serial is stored beside the parent's
                    // so that readOut has both numbers.
                    if (children != null && !children.isEmpty() && !meteringPointBean.getMeteringPoint().getDeviceActions().containsKey(EnumMeteringPointAction.X)) {
                        MeteringPoint child = children.get(0);
                        getSession().set("newDeviceNumber", meteringPointBean.getMeterSerialNumber().get());
                        getSession().set("newChildDeviceNumber", child.getMeterSerialNumber());
                        WorkflowUtils.INSTANCE.goToStep(getWorkflowManager(), "readOut", STEP_NAME);
                    // - newDeviceNumber is known but it is a simple meter (reading system is missing).
                    } else if (EnumDeviceFeatureType.SIMPLE_METER == meteringPointBean.getDeviceFeatureType().get()) {
                        // Reached only when the child check above did not match, for example a
                        // parent with no children.
                        WorkflowUtils.INSTANCE.goToStep(getWorkflowManager(), "manualReadOut", STEP_NAME);
                    } else {
                        // - if the siteKey is not empty -> go to usa workflow, otherwise read out.
                        PoiInfo poiInfo = meteringPointBean.getLocation().get();
                        // This is the same site-key test that decides whether the config button is
                        // shown in handleButtonSpecifics.
                        if (StringUtils.isEmpty(poiInfo.get(PoiInfo.Field.Sitekey))) {
                            WorkflowUtils.INSTANCE.goToStep(getWorkflowManager(), "readOut", STEP_NAME);
                        } else {
                            WorkflowUtils.INSTANCE.goToStep(getWorkflowManager(), "usaConfig", STEP_NAME);
                        }
                    }
                }
                break;
            // Replace routing: with no child, or with both parent and child marked X, it goes to
            // askForDeviceType with meterNumber cleared. With only the parent marked X, it goes to
            // readOut as radioDevice. With only the child marked X, it goes to the config step as
            // radioAndSimpleDevice.
            case "X": // replace
                // Only the first child device is considered, both here and in the header text.
                MeteringPoint childMeteringPoint = meteringPointBean.getChildDevices().isEmpty() ? null : meteringPointBean.getMeteringPoint().getChildDevices().get(0);
                EnumMeteringPointAction childAction = (childMeteringPoint == null) ? null  : childMeteringPoint.getAction();
                EnumMeteringPointAction action = meteringPointBean.getAction().get();

                if (childMeteringPoint == null) {
                    // Cleared so that askForDeviceType starts without a meter number.
                    getSession().set("meterNumber", "");
                    WorkflowUtils.INSTANCE.goToStep(getWorkflowManager(), "askForDeviceType", STEP_NAME);
                } else {
                    if (EnumMeteringPointAction.X == action) {
                        if (EnumMeteringPointAction.X == childAction) {
                            // Both replaced -> go to ask for device type.
                            getSession().set("meterNumber", "");
                            WorkflowUtils.INSTANCE.goToStep(getWorkflowManager(), "askForDeviceType", STEP_NAME);
                        } else {
                            // Only parent replaced -> go to reading value step
                            getSession().set("newDeviceType", "radioDevice");
                            WorkflowUtils.INSTANCE.goToStep(getWorkflowManager(), "readOut", STEP_NAME);
                        }
                    } else {
                        if (EnumMeteringPointAction.X == childAction) {
                            // Only child replaced -> go to config step.
                            getSession().set("newDeviceType", "radioAndSimpleDevice");
                            // Unlike the other branches, this uses goToConfigStep with the step
                            // itself rather than a named step.
                            WorkflowUtils.INSTANCE.goToConfigStep(this);
                        } else {
                            // Neither replaced -> This is not a valid combination it should not happen here.
                        }
                    }
                }
                break;
            default:
                break;
        }
        // Re-enabled after every branch, including the branches that choose no next step.
        setDisableBackButton(false);

	}

	
    /**
     * For simple meters, the config and manual buttons are hidden. For any other device, config is
     * shown only when the location has no site key. Photo and add-info are always shown and Next
     * is enabled.
     */
    private void handleButtonSpecifics() {


    	IWorkflowManager workflowManager = getWorkflowManager();

        // The string literal is on the left, so a missing DeviceType compares as unequal and takes
        // the else branch.
        if ("simpleMeter".equals(getSession().get("DeviceType"))) {
        	workflowManager.getNavRight().getNavRightButtonConfig().setVisible(false);
        	workflowManager.getNavRight().getNavRightButtonManual().setVisible(false);
        	if(EnumTi2Schema.VERSION_2R5.getStatus() == EnumInterfaceStatus.RELEASE   && getWorkflowManager().getNavRight().isVersion2R5()) {
                workflowManager.getNavRight().getNavRightButtonOpticalReadout().setVisible(false);
        	}
        } else {
            // The bean's location must hold a PoiInfo here, because its site key is read straight
            // away.
            PoiInfo poiInfo = meteringPointBean.getLocation().get();
        	workflowManager.getNavRight().getNavRightButtonConfig().setVisible(StringUtils.isEmpty(poiInfo.get(PoiInfo.Field.Sitekey)));
        	workflowManager.getNavRight().getNavRightButtonManual().setVisible(false);
        	if(EnumTi2Schema.VERSION_2R5.getStatus() == EnumInterfaceStatus.RELEASE  && getWorkflowManager().getNavRight().isVersion2R5()) {
                workflowManager.getNavRight().getNavRightButtonOpticalReadout().setVisible(false);
        	}
        }
    	workflowManager.getNavRight().getNavRightButtonPhoto().setVisible(true);
    	workflowManager.getNavRight().getNavRightButtonAddInfo().setVisible(true);
        

        setDisableNextButton(false);
        // Back is enabled whenever the workflow manager has recorded last steps, and disabled when
        // it has none.
        setDisableBackButton(workflowManager.getLastSteps().isEmpty());
    }

    /**
     * Handles different actions.
     *
     * @param textFlow the text flow receiving the header text
     */
    private void handleDifferentActions(TextFlow textFlow) {

        // An empty or unknown action matches no case, so the header stays empty and only the image
        // is shown.
        String action = getSession().getOrDefault("deviceAction", "");
        // Runs before the bean is read, so getMeteringPointBean can return the metering point that
        // was just created.
        WorkflowUtils.INSTANCE.createTourAndMPointIfEmpty(getSession());

        meteringPointBean = getSession().getMeteringPointBean();

        switch (action) {
            case "X": // replace
                setHeaderTextReplace(textFlow);
                break;
            case "I":
                setHeaderTextInstall(textFlow);
                break;
            default:
                break;
        }
    }

    /**
     * radioAndSimpleDevice gets the "both" message. Any other non-empty type gets the generic
     * message followed by the parent serial and a period. No type gets the generic message with
     * just a period. These are plain Text nodes in the default font size.
     */
    private void setHeaderTextInstall(final TextFlow textFlow) {

        final String deviceType = getSession().get("DeviceType");

        if (StringUtils.isNotEmpty(deviceType)) {
            if ("radioAndSimpleDevice".equals(deviceType)) {
                textFlow.getChildren().add(new Text(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.DO_ACTION_INSTALL_HEADER_BOTH)));
            } else {
                textFlow.getChildren().add(new Text(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.DO_ACTION_INSTALL_HEADER_GENERIC) + meteringPointBean.getMeterSerialNumber().getValue() + '.'));
            }
        } else {
            textFlow.getChildren().add(new Text(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.DO_ACTION_INSTALL_HEADER_GENERIC) + '.'));
        }
    }

    /**
     * Chooses the replace header from the parent's action and its first child's action: parent X
     * with no child, parent and child both X, parent X only, or child X only. Any other
     * combination logs a warning and adds no text.
     */
    private void setHeaderTextReplace(final TextFlow textFlow) {
        MeteringPoint childMeteringPoint = meteringPointBean.getChildDevices().isEmpty() ? null : meteringPointBean.getMeteringPoint().getChildDevices().get(0);
        EnumMeteringPointAction action = meteringPointBean.getAction().getValue();

        // Read from the bean's action property, the same value goToNextStep compares in its
        // replace branch.
        boolean replaceAction = EnumMeteringPointAction.X == action;

        if (replaceAction) { // replace
            if (childMeteringPoint == null) {
                textFlow.getChildren().add(createText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.DO_ACTION_REPLACE_HEADER_GENERIC) + meteringPointBean.getMeterSerialNumber().getValue() + " .", 36));
            } else {
                boolean isBothReplaceAction = EnumMeteringPointAction.X == childMeteringPoint.getAction();
                if (isBothReplaceAction) {
                    // Example: parent "A1" and child "B2" give the both-message, then "A1", the
                    // AND message, and "B2.".
                    textFlow.getChildren().add(createText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.DO_ACTION_REPLACE_HEADER_BOTH) + meteringPointBean.getMeterSerialNumber().getValue() + ' ' + I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.DO_ACTION_AND) + ' ' + childMeteringPoint.getMeterSerialNumber() + '.', 36));
                } else {
                    textFlow.getChildren().add(createText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.DO_ACTION_REPLACE_HEADER_GENERIC) + meteringPointBean.getMeterSerialNumber().getValue() + '.', 36));
                    // The leading newline puts the radio hint on its own line below the main
                    // header inside the text flow.
                    textFlow.getChildren().add(createText("\n" + I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.DO_ACTION_REPLACE_HEADER_RADIO), 32));
                }
            }
        } else if (childMeteringPoint != null && EnumMeteringPointAction.X == childMeteringPoint.getAction()) {
            // Here the serial shown is the child's, not the parent's; the first line keeps the
            // default font size, and the hint that follows uses size 32.
            textFlow.getChildren().add(new Text(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.DO_ACTION_REPLACE_HEADER_GENERIC) + meteringPointBean.getChildDevices().get(0).getMeterSerialNumber().getValue() + '.'));
            textFlow.getChildren().add(createText("\n" + I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.DO_ACTION_REPLACE_HEADER_SIMPLE_CHILD), 32));
        } else {
            // Reached when the parent is not X and either there is no child or the first child is
            // not X.
            LOG.warn("No action " + " is set for replace workflow.");
        }
    }

}
