/*
 * Reads the current configuration from a network data concentrator over an ASN.1 tertiary
 * connection and stores it as session objects for later configuration steps. execute takes the
 * device from the session, opens a communication layer and calls readConfiguration.
 * readConfiguration logs in, stops on a default password, fetches the features, then sends each
 * request telegram the entity model asks for and feeds the replies into two separate entity
 * models. Their root entities come back under keys 0 and 1 and are stored as the current and old
 * root entity, along with the RDC type name. Failures become localized error messages on the task
 * controller, and once the connection layer exists the task is marked done and the connection
 * closed.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.progress;

import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.EntityDataImpl;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.IEntityData;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.RootEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumRDCType;
import com.bridetra.metering.izar.com.lib.ti2.asn1.session.Ti2Session;
import com.bridetra.metering.izar.com.lib.ti2.asn1.session.Ti2SessionManager;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.ITertiaryTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.confirmation.NackTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.devicemanagement.devicelist.DeviceListGetTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.feature.FeaturesGetTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.feature.FeaturesResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.identification.IdentificationGetTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.identification.IdentificationResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.utils.ASN1TelegramHelper;
import com.bridetra.metering.izar.com.lib.ti2.asn1.utils.StreamPduParserImpl;
import com.bridetra.metering.izar.mobile.core.bean.dc.iface.NetDcDevice;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.progress.AbstractInitializeConfigurationUiRunner;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.EnumRdcLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.RdcLoginUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.runner.ThreadPopupHandler;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.AbstractModalProgressDialogProperties;
import com.bridetra.metering.izar.module.common.api.v1r0.exception.LoginException;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.iface.IConnectionManager;

import java.io.IOException;
import java.net.NoRouteToHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bn.coders.IASN1PreparedElement;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class InitialReadoutRdcOperationRunner extends AbstractInitializeConfigurationUiRunner {
    
    static final private Logger LOG = LoggerFactory.getLogger(InitialReadoutRdcOperationRunner.class);

    /**
     * Runs the whole readout. Results reach later steps only through setSessionObject, and errors
     * only through taskController.setErrorMessage; nothing is thrown out of this method once the
     * try block is entered.
     */
    @Override
    protected void execute(AbstractModalProgressDialogProperties modalProgressDialog, ITaskController taskController)
    {
        taskController.setStatus(EnumLangData.PROGRESS_MESSAGE_READOUT_DEVICE);

        // Precondition: an earlier step must have stored the device under "netDcDevice", since its
        // UID and connection data are used below.
        final NetDcDevice netDcDevice = getSessionObject("netDcDevice", NetDcDevice.class);

        // The communication layer reports its own progress through a sub-task weighted 0.05. It is
        // created outside the try, so a failure here skips the finally block and the task is not
        // marked done.
        IConnectionManager<PDU,PDU> com = (IConnectionManager<PDU, PDU>) ServicesImpl.INSTANCE.getNetDcIfaceService().createCommunicationLayer(netDcDevice, taskController.createSubTask(0.05));

        try
        {
        	LOG.info("Open connection with {}.", netDcDevice.getDeviceUid());
            com.open(-1);
            
            Map<Integer, RootEntity> rootMap = readConfiguration(com, taskController);
            RootEntity entity = rootMap.get(0);
            RootEntity oldEntity = rootMap.get(1);
            setSessionObject("netDcRootEntity", entity);
            setSessionObject("netOldDcRootEntity", oldEntity);
            // A null RDC type is stored as null; otherwise the enum name string is stored, not the
            // enum itself.
            EnumRDCType rdcType = entity.getSystemEntity().getRdcType();
			setSessionObject("RDCtype", rdcType == null ? null : rdcType.name());
        }
        catch(LoginException le)
        {
            LOG.error(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_LOGIN_FAILED.name(), le);
            taskController.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_LOGIN_FAILED);
        }
        catch(NoRouteToHostException nrth)
        {
            // NoRouteToHostException is a subclass of IOException, so this catch must stay above
            // the IOException one or the code would not compile.
            LOG.error(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_NO_ROUTE_TO_HOST.name(), nrth);
            taskController.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_NO_ROUTE_TO_HOST);
        }
        catch(IOException ioe)
        {
            LOG.error(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_COMMUNICATION_FAILED.name(), ioe);
            taskController.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_COMMUNICATION_FAILED);
        }
        catch(Exception e)
        {
            LOG.error(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_UNEXPECTED_ERROR.name(), e);
            taskController.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_UNEXPECTED_ERROR);
        }
        finally
        {
            // Runs after any error message is set, so the dialog sees the error and the completion
            // together.
            taskController.setDone();
            try {
                // Close failures are only logged at info level, so they never replace the result
                // or error of the readout.
                com.close();
            } catch (Exception ex) {
                LOG.info("Error in the communication protocol", ex);
            }
        }
    }

	/**
	 * Builds two separate EntityDataImpl models and gives both the same features object and the
	 * same response list. The two root entities are therefore built from identical data, which
	 * lets one be edited while the other keeps the values as read. IOExceptions are wrapped, so
	 * only LoginException and DeviceException leave this method.
	 */
	protected Map<Integer, RootEntity> readConfiguration(final IConnectionManager<PDU, PDU> com, ITaskController taskController)
			throws LoginException, DeviceException {
		IEntityData<ITertiaryTelegram> entityData = new EntityDataImpl();
		IEntityData<ITertiaryTelegram> oldEntityData = new EntityDataImpl();
		try {
			// A fresh session is used for login and for every write(session) below, so all
			// requests share its state.
			final Ti2Session session = Ti2SessionManager.INSTANCE.createSession();
			RdcLoginUtils.INSTANCE.login(com, session);

			// Checked right after login. The warning popup is shown first, then LoginException
			// makes execute report a failed login, and nothing more is read.
			if (RdcLoginUtils.INSTANCE.isDefaultPasswordSet(com)) {
				showDefaultPasswordWarning();
				throw new LoginException(EnumDeviceErrorMessage.LOGIN_FAILED);
			}

			final FeaturesGetTelegram getFeatures = new FeaturesGetTelegram();
			FeaturesResponseTelegram responseFeatures = new FeaturesResponseTelegram();
			PDU pdu = com.send(getFeatures.write(session));
			// When the reply does not parse as a features response, the PDU is passed to
			// checkNotAcknowledge. If that returns, the unread response object is still set as the
			// features below.
			if (!responseFeatures.read(pdu)) {
				ASN1TelegramHelper.checkNotAcknowledge(pdu);
			}

			entityData.setFeatures(responseFeatures);
			oldEntityData.setFeatures(responseFeatures);

			final List<ITertiaryTelegram> responses = new ArrayList<>();

            // Identification is requested only when debug logging is on, so the extra round trip
            // costs nothing in normal operation. Its result is only logged.
            if (LOG.isDebugEnabled()) {
                final IdentificationGetTelegram getTelegram = new IdentificationGetTelegram();
                final IdentificationResponseTelegram responseTelegram = getTelegram.getExpectedResponseTelegram();
                final PDU cmdpdu = com.send(getTelegram.write(session));
                responseTelegram.read(cmdpdu);

                StringBuilder sb = new StringBuilder();
                sb.append("Readout RDC with folling identification: ");
                sb.append("\n\tIdentifier: ").append(responseTelegram.getDeviceType());
                sb.append("\n\tDeviceType: ").append(responseTelegram.getDeviceType());
                sb.append("\n\tType description: ").append(responseTelegram.getTypeDescription());
                sb.append("\n\tName: ").append(responseTelegram.getName());
                sb.append("\n\tHardware Version: ").append(responseTelegram.getHardwareVersion());
                sb.append("\n\tSoftware Version: ").append(responseTelegram.getSoftwareVersion());

                LOG.debug(sb.toString());
            }

            // The request list is taken after the features are set on the model. Each telegram
            // adds an equal share of progress, whether or not it is sent: with 4 requests the
            // increment is 0.25, giving 0.25, 0.5, 0.75 and 1.0. With 0 requests the loop does not
            // run, so the infinite increment is never used.
            final int numberOfRequest = entityData.getRequestTelegrams().size();
            final double increment = 1.0d / numberOfRequest;
            int counter = 0;
            for (final ITertiaryTelegram iTelegram : entityData.getRequestTelegrams()) {
            	LOG.info("Dealing with : {}.", iTelegram.getClass().getName());
                // Telegrams that are not AbstractTertiaryRequestTelegram, and
                // DeviceListGetTelegram, are not sent but still count toward progress.
                if (iTelegram instanceof AbstractTertiaryRequestTelegram) {
                    // Failures are caught per telegram, so one bad request is logged and the
                    // readout continues with the rest.
                    try {
                        if (!(iTelegram instanceof DeviceListGetTelegram)) {
                            @SuppressWarnings("unchecked")
                            final AbstractTertiaryRequestTelegram<IASN1PreparedElement> request = (AbstractTertiaryRequestTelegram<IASN1PreparedElement>) iTelegram;

                            final AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> response = request.getExpectedResponseTelegram();

                            // Stream responses arrive as several PDUs split by
                            // StreamPduParserImpl. A new expected-response object is created for
                            // each PDU, so each parsed PDU adds its own telegram and none
                            // overwrites another. PDUs that fail to parse are dropped silently.
                            if (response.isStreamTelegram()) {
                                final List<PDU> responsePdus = com.sendStreamReq(request.write(session), new StreamPduParserImpl(request));
                                for (PDU responsePdu : responsePdus) {
                                    @SuppressWarnings("unchecked")
                                    final AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> resp = request.getExpectedResponseTelegram();
                                    if (resp.read(responsePdu)) {
                                        responses.add((ITertiaryTelegram) resp);
                                    }
                                }
                            } else {
                                // Single request and reply. When the reply does not parse, nothing
                                // is added: a NACK's message type is logged if it reads as one,
                                // and then the type mismatch is logged.
                                final PDU responsePdu = com.send(request.write(session));
                                if (response.read(responsePdu)) {
                                    responses.add((ITertiaryTelegram) response);
                                } else {
                                    // is it a nack ?
                                    NackTelegram nack = new NackTelegram();
                                    if (nack.read(responsePdu)) {
                                        LOG.error("Received NackTelegram with status: {}", nack.getMessageType());
                                    }
                                    LOG.error("After {} was expected {}.", request.getClass().getName(), response.getClass().getName());
                                }
                            }
                        }
                    } catch (Exception ex) {
                        LOG.error("Error on {}.", iTelegram.getClass().getName(), ex);
                    }
                } 
                counter++;
                taskController.setProgress(counter * increment);
            }

			// The same list instance goes to both models.
			entityData.setDataTelegrams(responses);
			oldEntityData.setDataTelegrams(responses);

		} catch (IOException ioe) {
			throw new DeviceException(ioe);
		}
		// key 0: current root entity, key 1: old root entity
		Map<Integer, RootEntity> mapResult = new HashMap<>();
		// getRootEntity results are cast to RootEntity, so the models must build that concrete
		// type.
		RootEntity rootEntity = (RootEntity) entityData.getRootEntity();
		RootEntity rootEntityOld = (RootEntity) oldEntityData.getRootEntity();
		mapResult.put(0, rootEntity);
		mapResult.put(1, rootEntityOld);
		return mapResult;
	}
	
	/**
	 * Shows a localized warning popup. The message text takes the localized label of the
	 * set-password button as its argument, so the user is pointed to that button by name.
	 */
	private void showDefaultPasswordWarning() {
		final String title = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                EnumRdcLangData.DIALOG_TITLE_WARNING);
		final String message = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                EnumRdcLangData.DEFAULT_PASSWORD_IS_USED,
                I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumLangData.BTN_SET_PASSWORD));
				
		final ThreadPopupHandler popUpHandler = new ThreadPopupHandler();
        popUpHandler.showPopup(title, message, false);        
	}
}
