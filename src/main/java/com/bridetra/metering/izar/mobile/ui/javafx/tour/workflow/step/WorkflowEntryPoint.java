/*
 * Decides which metering point a tour workflow starts on and which step it jumps to next. enter
 * reads the session's device action and bean, may swap in the parent or first child bean, or lets
 * the user pick one through chooseMPointView, and then hands a single bean to enterWorkflow.
 * enterWorkflow resets the right-hand navigation buttons, fills the header widget, records the
 * device kind under the session key DeviceType and maps the action code to a step name passed to
 * goToStep. State travels between these steps only through the session and the static
 * notChildActions set.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.step;

import com.bridetra.metering.izar.mobile.core.bean.settings.beans.ReplacementParameter;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumDeviceFeatureType;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumMeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.BeanFactory;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumLiveViewType;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ISelectedMeteringPointBeanCallback;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationBar;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationButton;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.dialogs.ReadOHDialog;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.ui.widget.MPointFullWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.WorkflowManagerImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.common.AbstractStep;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes.WorkflowUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ThemeManager;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumInterfaceStatus;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;

import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.layout.BorderPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * <p>
 * This is the entry point of the workflow.
 * </p>
 *
 */
public class WorkflowEntryPoint extends AbstractStep {

	/**
	 * Name this step reports through getStepName and getStepHelpSection, and passes as the origin
	 * in every goToStep call.
	 */
	public static final String STEP_NAME = "workflowEntryPoint";

	private static final Logger LOG = LoggerFactory.getLogger(WorkflowEntryPoint.class);

	/**
	 * Actions for which enter moves to the parent bean instead of offering a child choice. The set
	 * is static, so all instances share it; enter adds X for the length of one call and removes it
	 * again, while manualGPS stays in the set.
	 */
	private static Set<String> notChildActions = new HashSet<String>(Collections.singleton("manualGPS"));

	/** {@inheritDoc} */
	@Override
	public void enter(final Map<String, String> parameters) {
		MeteringPointBean meteringPointBean = getSession().getMeteringPointBean();
		String action = getSession().get("deviceAction");
		// When true, enter keeps the current (or first child) bean even if it has a parent
		// metering point.
		boolean forceChildPreselection = false;

		// Every branch below adds X to notChildActions, so an X action always takes the first
		// branch of the later check; the branches differ only in which bean is kept.
		if (StringUtils.equals("X", action)) {
			if (meteringPointBean.getIsChild().get()) {
				if (meteringPointBean.getMeteringPoint().getParentMeteringPoint().getDeviceActions().containsKey(EnumMeteringPointAction.X)) {
					//We execute this part only if we have clicked on child device to do replacement and parent device has replacement.
					notChildActions.add(action);
				} else {
					//The parent device has no replacement, so we stay on the selected child device.
					notChildActions.add(action);
					// Keeps the child bean because its parent has no X among its device actions.
					forceChildPreselection = true;
				}
			} else if (meteringPointBean.getDeviceAction().containsKey(EnumMeteringPointAction.X)) { //X on parent
				notChildActions.add(action);
				// With action N, the bean itself is kept even if it has a parent metering point.
				if (meteringPointBean.getAction().get() == EnumMeteringPointAction.N) {
					forceChildPreselection = true;
				}
			} else {
				// Only the first child is inspected; with no children, the bean is kept only if it
				// has no parent.
				MeteringPointBean firstChild = meteringPointBean.getChildDevices().isEmpty() ? null : meteringPointBean.getChildDevices().get(0);
				if (firstChild != null && firstChild.getDeviceAction().containsKey(EnumMeteringPointAction.X)) {
					notChildActions.add(action);
					// The session bean is switched to the first child so later steps work on the
					// device that carries the replacement.
					meteringPointBean = firstChild;
					getSession().setMeteringPointBean(meteringPointBean);
					forceChildPreselection = true;
				} else {
					notChildActions.add(action);
				}
			}
		}

		if (notChildActions.contains(action)) {

			// X is removed at once so the shared set does not carry it into the next call;
			// manualGPS is left in place.
			notChildActions.remove("X");

			MeteringPoint parentMeteringPoint = meteringPointBean.getMeteringPoint().getParentMeteringPoint();
			// Example: a bean with action manualGPS and a parent is replaced by the parent bean,
			// looked up by id through BeanFactory.
			if (null != parentMeteringPoint && !forceChildPreselection) {
				MeteringPointBean bean = BeanFactory.INSTANCE.getMeteringPointBean(parentMeteringPoint.getId());
				getSession().setMeteringPointBean(bean);
				enterWorkflow(bean);
			} else {
				enterWorkflow(meteringPointBean);
			}
		} else {
			boolean hasReplacement = chekReplacement(meteringPointBean, action);

			// In the MIX live view, a bean with children lets the user choose which device to run
			// the workflow on, unless chekReplacement found X on every child; cancelling ends the
			// workflow through doFinish.
			if (null != meteringPointBean && !meteringPointBean.getChildDevices().isEmpty()
					&& !hasReplacement && EnumLiveViewType.MIX == ControllerHelper.INSTANCE.getViewRunningController().getCurrentType()) {
				WorkflowUtils.INSTANCE.chooseMPointView(meteringPointBean, getSession(), new ISelectedMeteringPointBeanCallback() {

					/** {@inheritDoc} */
					@Override
					public void selected(MeteringPointBean selectedBean) {
						enterWorkflow(selectedBean);
					}

					/** {@inheritDoc} */
					@Override
					public void cancel() {
						WorkflowUtils.INSTANCE.doFinish(getWorkflowManager(), true);
					}
				}, getSession().get("buttonAction"));
			} else {
				enterWorkflow(meteringPointBean);
			}

		}
	}

	/**
	 * Check if there is replacement.
	 * 
	 * @param bean {@link MeteringPointBean} Bean
	 * @param actionName Action
	 * @return True if there is replacement.
	 */
	private boolean chekReplacement(MeteringPointBean bean, String actionName) {
		MeteringPointBean meteringPointBean = bean;
		String action = actionName;
		boolean hasReplacement = false;
		// Any child without X resets the result to false and stops the loop, so true means every
		// child has X; with no children or an action other than X, the result is false.
		if (StringUtils.equals("X", action) && !meteringPointBean.getChildDevices().isEmpty()) {
			for (MeteringPointBean childBean : meteringPointBean.getChildDevices()) {
				//when we have Parent and child on X replacement, workflow will be executed. Otherwise, we have to provide the dropdown.
				if (childBean.getDeviceAction().containsKey(EnumMeteringPointAction.X)) {
					hasReplacement = true;
				} else {
					hasReplacement = false;
					break;
				}
			}
		}
		return hasReplacement;
	}

	/**
	 * <p>
	 * Enter the workflow
	 * </p>
	 * 
	 * @param meteringPointBean {@link MeteringPointBean}
	 */
	private void enterWorkflow(MeteringPointBean meteringPointBean) {
		// Sets the flag to false only when it is absent or empty, so a value set earlier is kept.
		if (StringUtils.isEmpty(getSession().get("newDeviceWorkflow"))) {
			getSession().set("newDeviceWorkflow", Boolean.FALSE.toString());
		}
		BorderPane headerBorder = getWorkflowManager().getHeaderBorder();
		NavigationButton navRightButtonNext = getWorkflowManager().getNavRight().getNavRightButtonNext();
		navRightButtonNext.setI18nKey(EnumTourLangData.WORKFLOW_MESSAGEBOX_NEXT_BUTTON);
		navRightButtonNext.refresh(NavigationBar.INSTANCE.getMode(), ThemeManager.INSTANCE.getUiMode());
		// Hides buttons that do not apply on the entry step; the optical readout button is hidden
		// only when schema 2R5 is released and the bar runs in that version.
		getWorkflowManager().getNavRight().getNavRightButtonManual().setVisible(false);
		getWorkflowManager().getNavRight().getNavRightButtonConfig().setVisible(false);
		getWorkflowManager().getNavRight().getNavRightButtonPhoto().setVisible(false);
		getWorkflowManager().getNavRight().getNavRightButtonAddInfo().setVisible(false);
		if (EnumTi2Schema.VERSION_2R5.getStatus() == EnumInterfaceStatus.RELEASE && getWorkflowManager().getNavRight().isVersion2R5()) {
			getWorkflowManager().getNavRight().getNavRightButtonOpticalReadout().setVisible(false);
		}

		String nextStep = getSession().get("deviceAction");
		// An optical readout request skips the header update and the device classification.
		if ("opticalReadoutStep".equals(nextStep)) {
			WorkflowUtils.INSTANCE.goToStep(getWorkflowManager(), nextStep, WorkflowEntryPoint.STEP_NAME);
		} else {
			// Without a bean, the user first has to identify the device, and the back button stays
			// enabled.
			if (meteringPointBean == null) {
				setDisableBackButton(false);
				WorkflowUtils.INSTANCE.goToStep(getWorkflowManager(), "askForDeviceIdentMethod", WorkflowEntryPoint.STEP_NAME);
			} else {
				getSession().set("meterNumber", meteringPointBean.getMeterSerialNumber().getValue());
				if (null != headerBorder) {
					MPointFullWidget mPointWidget = WorkflowUtils.INSTANCE.getMPointWidget(meteringPointBean);

					headerBorder.setLeft(mPointWidget.getMainPanel());
					// set the additional values
					ObservableList<Node> values = WorkflowUtils.INSTANCE.getLeftMPointValues().getChildren();

					// Clears values left by a previous metering point before the current bean's
					// values are added.
					values.clear();

					WorkflowUtils.INSTANCE.addValueToWidget(meteringPointBean, values, StringUtils.EMPTY);
				}
				switch (meteringPointBean.getDeviceFeatureType().get()) {
					case SIMPLE_METER:
						getSession().set("DeviceType", "simpleMeter");
						break;
					case RADIO_ADAPTER:
						// Looks for the first child metering point whose action is not N.
						MeteringPoint child = null;
						for (MeteringPoint elt : meteringPointBean.getMeteringPoint().getChildDevices()) {
							if (elt.getAction() != EnumMeteringPointAction.N) {
								child = elt;
								break;
							}
						}
						if (null != child) {
							EnumMeteringPointAction actionCompósit = meteringPointBean.getAction().get();
							EnumMeteringPointAction childAction = child.getAction();
							// Example: adapter action X with child action R gives BothDevice;
							// adapter N with child R gives childSimpleMeter; adapter R whose
							// children are all N gives radioDevice.
							if (EnumMeteringPointAction.N != childAction && EnumMeteringPointAction.N != actionCompósit) {
								getSession().set("DeviceType", "BothDevice");
							} else {
								if (EnumMeteringPointAction.N == actionCompósit) {
									getSession().set("DeviceType", "childSimpleMeter");
								} else { //EnumMeteringPointAction.N == childAction
									getSession().set("DeviceType", "radioDevice");
								}
							}
						} else {
							getSession().set("DeviceType", "radioDevice");
						}
						break;
					case ALL_IN_ONE:
						getSession().set("DeviceType", "allInOneDevice");
						break;
					// Other feature types leave any DeviceType already in the session unchanged.
					default:
						break;
				}
				// From here on the back button is disabled; with an empty action, no goToStep call
				// is made.
				setDisableBackButton(true);
				if (StringUtils.isNotEmpty(nextStep)) {
					// Maps the one-letter action code to a step name; any other value, such as
					// manualGPS, is used as the step name itself.
					switch (nextStep) {
						case "I":
							nextStep = "doAction";
							// isPreConfigured is true whenever the bean has a feature type.
							getSession().set("isPreConfigured", Boolean.toString(meteringPointBean.getDeviceFeatureType().get() != null));
							break;
						case "R":
							nextStep = "manualReadOut";
							break;
						case "C":
							nextStep = "doAction";
							// Records this step in lastSteps before the readout dialog opens with
							// this step as its owner; goToStep below still moves on to doAction.
							WorkflowManagerImpl.INSTANCE.lastSteps.add(WorkflowEntryPoint.STEP_NAME);
							final ReadOHDialog readOHDialog = new ReadOHDialog(this, true);
							WorkflowUtils.INSTANCE.openModalProgressDialog(readOHDialog);
							break;

						case "X":

							try {
								ReplacementParameter replacementParameter = ServicesImpl.INSTANCE.getSettingsService().getConfig(new ReplacementParameter());
								// A configured custom replacement workflow takes precedence over
								// routing by device type.
								if (replacementParameter.isReplaceDefaultWorkflow()) {
									nextStep = CustomWorkflowStep.STEP_NAME;
								} else {
									nextStep = "doAction";
									String deviceType = getSession().get("DeviceType");
									// A missing or UNKNOWN device type sends the user to choose
									// one; simpleMeter is read manually, and every other type,
									// such as radioDevice or BothDevice, goes to readOut.
									if (StringUtils.isEmpty(deviceType) || EnumDeviceFeatureType.UNKNOWN.name().equals(deviceType)) {
										nextStep = "askForDeviceType";
									} else {
										switch (deviceType) {
											case "simpleMeter":
												nextStep = "manualReadOut";
												break;
											default:
												nextStep = "readOut";
												break;
										}
									}
								}

							} catch (IOException e) {
								// If the settings cannot be loaded, nextStep keeps the value X and
								// goToStep is called with it.
								LOG.error("Could not load ReplacememntParameter. Go on without default workflow.");
							}

							break;

						default:
							break;
					}
					WorkflowUtils.INSTANCE.goToStep(getWorkflowManager(), nextStep, WorkflowEntryPoint.STEP_NAME);
				}
			}
		}

	}

	/** {@inheritDoc} */
	@Override
	public void goToNextStep() {
	}

	/** {@inheritDoc} */
	@Override
	public String getStepName() {
		return STEP_NAME;
	}

	/** {@inheritDoc} */
	@Override
	public String getStepHelpSection() {
		// The help section uses the step name as its key.
		return STEP_NAME;
	}

}
