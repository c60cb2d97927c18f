/*
 * Finds one device through the optical head by trying its protocols in turn and classifying what
 * each scan returns. doOpticalScan loads the saved scan parameters and validates the communication
 * settings with readCommunicationSettings. It builds one ConfigurationCommunicationSettings object
 * that every step reuses, switching only its protocol layer. Match states of both protocols
 * persist across steps, so a decision can combine results of earlier steps. The first match ends
 * the loop, a KNOWN_DEVICE match becomes the next preferred protocol, and the task controller is
 * marked done however the scan ends.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils;

import com.bridetra.metering.izar.mobile.core.bean.services.IDeviceConfigWrapperService;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.CommunicationParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.MBusCommunicationParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.ScanParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumConfigPart;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.scanresult.EnumMatchState;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.scanresult.ScanResultMatch;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumCommunicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumPhysicalLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumProtocolLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumScanTimingSelection;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IScanResult;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.EnumDTR;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.EnumParity;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.EnumRTS;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.EnumStopBit;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.IApplicationHygroupIrda;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.IApplicationPrios;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.exception.ScanException;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.exception.ScanFatalException;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.service.IDeviceFactorySPI;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.service.IDeviceScanSPI;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Utility for scanning optical devices
 */
public final class OpticalScanUtil {

    private static final Logger LOG = LoggerFactory.getLogger(OpticalScanUtil.class);

    /**
     * Shared instance; the constructor is private, and only doOpticalScan and
     * readCommunicationSettings need it since the helpers are static.
     */
    public static final OpticalScanUtil INSTANCE = new OpticalScanUtil();

    /**
     * constructor
     */
    private OpticalScanUtil() {

    }

    /**
     * Loads the saved scan parameters
     * @return saved scan parameters
     */
    private static ScanParameter loadScanParameters() {
        // An IOException from the settings service is not fatal: the scan goes on with a freshly
        // constructed ScanParameter, whose preferred protocol then decides the first step.
        try {
            // Auswahl des Protokolls
            ISettingsService settingsService = ServicesImpl.INSTANCE.getSettingsService();
            return settingsService.getConfig(new ScanParameter());
        } catch (IOException ex) {
            LOG.info("Cannot load scan parameter settings service.", ex);
            return new ScanParameter();
        }
    }

    /**
     * creates a ordered list of protocols to scan for
     *
     * @param scanParameter scan parameters
     * @return ordered list of protocols to scan for
     */
    private static List<EnumProtocolLayer> getScanSteps(ScanParameter scanParameter) {
        // Example: with PRIOS preferred, tmpList becomes [PRIOS, HY_GROUP_IRDA], the contains
        // checks keep PRIOS from appearing twice, and the returned list is [PRIOS, HY_GROUP_IRDA,
        // PRIOS, HY_GROUP_IRDA]; doOpticalScan scans the first two entries with fast timing and
        // the rest with slow timing.
        List<EnumProtocolLayer> tmpList = new ArrayList<>();
        // use favorite protocol as first in list
        tmpList.add(scanParameter.getPreferedProtocol());

        // add all other protocole in the normal order. But only once
        if (!tmpList.contains(EnumProtocolLayer.HY_GROUP_IRDA)) {
            tmpList.add(EnumProtocolLayer.HY_GROUP_IRDA);
        }
        if (!tmpList.contains(EnumProtocolLayer.PRIOS)) {
            tmpList.add(EnumProtocolLayer.PRIOS);
        }

        // Copying tmpList and appending it again yields the same order twice, so the list length
        // is twice the number of distinct protocols, which bounds the number of loop steps in
        // doOpticalScan.
        List<EnumProtocolLayer> scanLayers = new ArrayList<>(tmpList);
        // multiply all by two, first make a fast scan and then a slow scan
        scanLayers.addAll(tmpList);
        return scanLayers;
    }

    /**
     * create communication settings from settings properties
     *
     * @return ConfigurationCommunicationSettings
     */
    private static ConfigurationCommunicationSettings createCommunicationSettings(CommunicationParameter communicationParameter) {
        // doOpticalScan calls this only after readCommunicationSettings has rejected every
        // physical layer other than BLUETOOTH and SERIAL and any blank address for the chosen one,
        // so on that path one of the two branches below always applies.
        ConfigurationCommunicationSettings floCfgCommSetting = new ConfigurationCommunicationSettings();

        EnumPhysicalLayer phy = communicationParameter.getAddrOptoType();
        floCfgCommSetting.setPhysicalLayer(phy);
        // bluetooth optical head -> set address
        if (phy ==  EnumPhysicalLayer.BLUETOOTH) {
            floCfgCommSetting.setPhysicalAddress(communicationParameter.getAddrOptoMac());
        } else if (phy == EnumPhysicalLayer.SERIAL) {
            // serial optical head -> add configuration settings
            String serial = communicationParameter.getAddrOptoSerial();
            floCfgCommSetting.setPhysicalAddress(serial);
            floCfgCommSetting.setSerialComPort(serial);
            // The serial line parameters are fixed here and not read from the settings; only the
            // port name comes from them, used both as physical address and as COM port.
            floCfgCommSetting.setSerialBaudRate(9600);

            floCfgCommSetting.setDataBits(8);
            floCfgCommSetting.setStopBits(EnumStopBit.ONE);
            floCfgCommSetting.setParity(EnumParity.NONE);
            floCfgCommSetting.setRts(EnumRTS.SET);
            floCfgCommSetting.setDtr(EnumDTR.SET);

            // The flag picks one of two communication layers for serial heads; for Bluetooth heads
            // no communication layer is set here unless the Techem flag below applies.
            if (communicationParameter.isSerialOptoHeadSelected()) {
                floCfgCommSetting.setCommunicationLayer(EnumCommunicationLayer.WIRED_OPTO_HEAD);
            }   else {
                floCfgCommSetting.setCommunicationLayer(EnumCommunicationLayer.HYD_OPTO_HEAD);
            }
        }
        
        // Checked after the physical-layer branch, so this flag overrides the layer chosen for a
        // serial head and also applies to Bluetooth heads.
        if (communicationParameter.isTechemOptoHead()) {
        	floCfgCommSetting.setCommunicationLayer(EnumCommunicationLayer.TECHEM);
        }

        // The application reset value comes from the separately stored MBusCommunicationParameter;
        // on IOException only the message is logged and the settings are returned without that
        // value.
        try {
            ISettingsService settings = ServicesImpl.INSTANCE.getSettingsService();
            MBusCommunicationParameter settingsCommunication = settings.getConfig(new MBusCommunicationParameter());
            floCfgCommSetting.getApplicationLayerSettings().setAppResetValue(settingsCommunication.getApplicationReset());
        } catch (IOException ex) {
            LOG.error(ex.getMessage());
        }
        
        return floCfgCommSetting;
    }

    /**
     * Scans for optical devices
     *
     * @param taskController Task controller for process. It is set to done after the scan
     * @return result found devices
     * @throws ScanFatalException illegal settings
     */
    @SuppressWarnings("unchecked")
    public ScanResultMatch<?> doOpticalScan(ITaskController taskController) throws ScanFatalException {
        // Accumulated progress handed to each sub-task: 0.35 per fast step and 0.15 per slow step,
        // so four steps give 0.35, 0.70, 0.85 and 1.00.
        double currentProgress = 0.;

        try {
            ScanParameter scanParameter = loadScanParameters();

            // get the steps to scan for
            List<EnumProtocolLayer> scanLayers = getScanSteps(scanParameter);
            
            // load saved communication settings
            CommunicationParameter communicationParameter = readCommunicationSettings();

            // create basic settings
            ConfigurationCommunicationSettings commSettings = createCommunicationSettings(communicationParameter);

            // The iterator is advanced once per step and the loop stops when whileCounter reaches
            // the list size, so next() is never called past the end.
            Iterator<EnumProtocolLayer> protocolIterator = scanLayers.iterator();

            // reset scan results
            IScanResult<IApplicationHygroupIrda> hygroupScanResult = null;
            // Results are kept across steps so an earlier hit can still be chosen; each held
            // result is disconnected before the next scan.
            IScanResult<IApplicationPrios> priosScanResult = null;

            // reset match states
            EnumMatchState priosDeviceState = null;
            // A null state means that protocol has not produced a result yet; a ScanException
            // leaves the state unchanged, so a failed scan counts as not scanned.
            EnumMatchState hyGroupDeviceState = null;
            ScanResultMatch<?> finalScanRes = null;
            // Counts finished steps; it selects fast timing for steps 0 and 1 and ends the loop at
            // scanLayers.size().
            int whileCounter = 0;

            // get scan service
            IDeviceConfigWrapperService deviceConfigurationLibraryServices = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices();

            IDeviceScanSPI scanService = deviceConfigurationLibraryServices.getDefaultDeviceScanService();
            IDeviceFactorySPI factoryService = deviceConfigurationLibraryServices.getDefaultDeviceFactoryService();

            // search for devices protocol wise
            do {
                // get the next protocol to scan for
                EnumProtocolLayer nextLayer = protocolIterator.next();

                EnumScanTimingSelection scanTimingSelection;
                // Timing depends only on the step number, not on the protocol, so the first two
                // list entries are scanned fast whatever they are.
                if (whileCounter < 2) {
                    scanTimingSelection = EnumScanTimingSelection.FAST;
                    currentProgress += 0.35;
                } else {
                    scanTimingSelection = EnumScanTimingSelection.SLOW;
                    currentProgress += 0.15;
                }

                // disconnect devices, when found before
                if (hygroupScanResult != null) {
                    // Connections left open by an earlier step are closed before the next scan,
                    // for both protocols.
                    hygroupScanResult.disconnect();
                }
                if (priosScanResult != null) {
                    priosScanResult.disconnect();
                }

                // scan now
                if (nextLayer == EnumProtocolLayer.PRIOS) {
                    // show scan task
                    taskController.setStatus(EnumLangData.UTIL_MESSAGE_SCAN_PRIOS);

                    // scan for PRIOS devices
                    try {
                    	// The shared settings object is switched to PRIOS before the call;
                    	// everything else in it stays as built by createCommunicationSettings.
                    	commSettings.setProtocolLayer(EnumProtocolLayer.PRIOS);                      
                        IScanResult<IApplicationPrios> myPrios = scanService.scanDevicesWithOptohead(commSettings,
                                scanTimingSelection, taskController.createSubTask(currentProgress));
                        // store PRIOS device when found
                        if (myPrios == null) {
                            // A null result means no device answered; the reference to any earlier
                            // PRIOS result is dropped as well.
                            priosDeviceState = EnumMatchState.NO_DEVICE;
                            priosScanResult = null;
                            LOG.info("Nothing found on PRIOS scan");
                        }
                        else {
                            // device known and firmware known
                        	if (factoryService.isDeviceConfigurable(myPrios)) {
                                priosDeviceState = EnumMatchState.KNOWN_DEVICE;
                            }
                            // firmware ignoriert
                            else if (factoryService.isDeviceConfigurable(myPrios, true)) {
                                // Reached only when the strict check failed; the call with true,
                                // marked by the existing comment as ignoring firmware, separates a
                                // known device with unknown firmware from a wholly unknown one.
                                priosDeviceState = EnumMatchState.KNOWN_DEVICE_UNKNOWN_FIRMWARE;
                                LOG.info("Found  PRIOS device with manufacturer {} and radio module type {} but unknown firmware version", myPrios.getManufacturer(), myPrios.getGenerationOrRadioModuleType());
                            }
                            // completely unknown device
                            else {
                                LOG.info("Found unknown PRIOS device with manufacturer {} and radio module type {}", myPrios.getManufacturer(), myPrios.getGenerationOrRadioModuleType());
                                priosDeviceState = EnumMatchState.UNKNOW_DEVICE;
                            }
                            // The result is kept for every device found, known or not, so the
                            // match logic below can return it.
                            priosScanResult = myPrios;
                        }
                    }
                    catch (ScanException ex) {
                        // On a ScanException the PRIOS state and stored result stay as they were
                        // and the loop moves on to the next step.
                        LOG.info("Cannot scan prios device.", ex);
                        taskController.setStatus(EnumLangData.UTIL_EXCEPTION_SCAN_FAILED);
                    }

                } else if (nextLayer == EnumProtocolLayer.HY_GROUP_IRDA) {
                    // show scan task
                    taskController.setStatus(EnumLangData.UTIL_MESSAGE_SCAN_HYGROUP);

                    // scan for HY GROUP IRDA
                    try {
                    	// Same shared settings object, now switched to HY_GROUP_IRDA.
                    	commSettings.setProtocolLayer(EnumProtocolLayer.HY_GROUP_IRDA);
                        IScanResult<IApplicationHygroupIrda> myHygroup = scanService.scanDevicesWithOptohead(commSettings,
                                scanTimingSelection, taskController.createSubTask(currentProgress));
                        if (myHygroup == null) {
                            hyGroupDeviceState = EnumMatchState.NO_DEVICE;
                            hygroupScanResult = null;
                            LOG.info("Nothing found on HYGroup scan");
                        } else {
                            // Unlike the PRIOS branch the result is stored before classification;
                            // either way it is kept for any device found.
                            hygroupScanResult = myHygroup;
                            // device known and firmware known
                            if (factoryService.isDeviceConfigurable(myHygroup)) {
                                hyGroupDeviceState = EnumMatchState.KNOWN_DEVICE;
                            }
                            // firmware ignoriert
                            else if (factoryService.isDeviceConfigurable(myHygroup, true)) {
                                hyGroupDeviceState = EnumMatchState.KNOWN_DEVICE_UNKNOWN_FIRMWARE;
                                LOG.info("Found Hygroup IrDA device with manufacturer {}, generation {} and unknown firmware {}.{}.{}",
                                		myHygroup.getManufacturer(), myHygroup.getGenerationOrRadioModuleType(), myHygroup.getMainVersion(), myHygroup.getSubVersion(), myHygroup.getPatchVersion());
                            }
                            // completely unknown device
                            else {
                                hyGroupDeviceState = EnumMatchState.UNKNOW_DEVICE;
                                LOG.info("Found unknown Hygroup IrDA device with manufacturer {}, generation {} and firmware {}.{}.{}",
                                		myHygroup.getManufacturer(), myHygroup.getGenerationOrRadioModuleType(), myHygroup.getMainVersion(), myHygroup.getSubVersion(), myHygroup.getPatchVersion());
                            }
                        }
                    } catch (ScanException ex) {
                        // As for PRIOS, a failure leaves the Hygroup state and result unchanged.
                        LOG.info("Cannot load hygroup irda.", ex);
                        taskController.setStatus(EnumLangData.UTIL_EXCEPTION_SCAN_FAILED);
                    }
                }

                // state machine conditions to match devices priorised
                if (hyGroupDeviceState == EnumMatchState.KNOWN_DEVICE) {
                   // Hygroup KNOWN_DEVICE is checked first, so when both protocols report a known
                   // device the Hygroup result wins; a known device ends the loop at once, even
                   // before the other protocol is scanned.
                   finalScanRes = new ScanResultMatch(hygroupScanResult, EnumMatchState.KNOWN_DEVICE);
                }
                else if (priosDeviceState == EnumMatchState.KNOWN_DEVICE) {
                    finalScanRes = new ScanResultMatch(priosScanResult, EnumMatchState.KNOWN_DEVICE);
                }
                else  if (hyGroupDeviceState != null && priosDeviceState != null) { // both protocols scanned
                    // Partial matches are accepted only once both protocols have a state, with
                    // Hygroup again first. Example: fast PRIOS gives NO_DEVICE and fast
                    // HY_GROUP_IRDA gives UNKNOW_DEVICE, so after step two the Hygroup result is
                    // returned with that state and no slow scan runs; if both give NO_DEVICE,
                    // finalScanRes stays null and the slow steps follow.
                    if (hyGroupDeviceState == EnumMatchState.KNOWN_DEVICE_UNKNOWN_FIRMWARE || hyGroupDeviceState == EnumMatchState.UNKNOW_DEVICE) {
                        finalScanRes = new ScanResultMatch(hygroupScanResult, hyGroupDeviceState);
                    }
                    else if (priosDeviceState == EnumMatchState.KNOWN_DEVICE_UNKNOWN_FIRMWARE || priosDeviceState == EnumMatchState.UNKNOW_DEVICE) {
                        finalScanRes = new ScanResultMatch(priosScanResult, priosDeviceState);
                    }
                }

                // As a do-while, at least one step runs even if the task is already interrupted;
                // the loop exits on interruption, on any match, or after the last list entry.
                whileCounter++;
            } while (!taskController.isInterrupted() && finalScanRes == null && whileCounter < scanLayers.size());

            // Reached after an interruption or when no step matched; the result then carries no
            // scan result and NO_DEVICE.
            if (finalScanRes == null) {
                // No device was found at all.
                finalScanRes = new ScanResultMatch(null, EnumMatchState.NO_DEVICE);
            }

            // favorite protocole layer
            if (finalScanRes.getMatchState() == EnumMatchState.KNOWN_DEVICE) {
                // Only a KNOWN_DEVICE match changes the preference, so the next scan starts with
                // that protocol; partial matches leave it as loaded.
                scanParameter.setPreferedProtocol(finalScanRes.getProtocolLayer());
            }
            // safe scan parameters for next scans
            try {
                // Parameters are written back after every scan that gets this far, changed or not;
                // a write failure is logged and the result is still returned.
                ServicesImpl.INSTANCE.getSettingsService().setConfig(scanParameter);
            } catch (IOException ex) {
                LOG.error("Could not save scan parameters", ex);
            }

            return finalScanRes;
        } finally {
            // Runs also when readCommunicationSettings throws ScanFatalException or a scan throws
            // an unchecked exception, so the controller is never left running.
            taskController.setDone();
        }

    }

    /**
     * Reading the settings values for communication
     * @return settings values for communication
     * @throws ScanFatalException thrown in case settings cannot be found
     */
    public CommunicationParameter readCommunicationSettings() throws ScanFatalException {
        // Each failure below throws ScanFatalException with COMMUNICATION_SETTINGS_UNAVAILABLE
        // wrapped in a second ScanFatalException, instead of returning unusable settings.
        ISettingsService settingsService = ServicesImpl.INSTANCE.getSettingsService();

        CommunicationParameter communicationParameter;
        try {
            Properties properties = settingsService.getConfig(EnumConfigPart.COMMUNICATION);
            // Missing or empty COMMUNICATION properties fail before any CommunicationParameter is
            // built from them.
            if(properties == null || properties.isEmpty()){
                ScanFatalException ioe = new ScanFatalException(EnumDeviceErrorMessage.COMMUNICATION_SETTINGS_UNAVAILABLE);
                throw new ScanFatalException(ioe);
            }
            // The parameter is constructed from the loaded properties and then passed to
            // getConfig; a null return is treated like missing settings.
            communicationParameter = settingsService.getConfig(new CommunicationParameter(properties));
            if (communicationParameter == null) {
                ScanFatalException ioe = new ScanFatalException(EnumDeviceErrorMessage.COMMUNICATION_SETTINGS_UNAVAILABLE);
                throw new ScanFatalException(ioe);
            }
        } catch (IOException ex) {
            ScanFatalException ioe = new ScanFatalException(EnumDeviceErrorMessage.COMMUNICATION_SETTINGS_UNAVAILABLE, ex);
            throw new ScanFatalException(ioe);
        }

        // are settings ok, if not throw ScanFatalException
        if (communicationParameter.getAddrOptoType() != EnumPhysicalLayer.BLUETOOTH 
        		&& communicationParameter.getAddrOptoType() != EnumPhysicalLayer.SERIAL) {
            // Only Bluetooth and serial heads are supported; any other physical layer, null
            // included, fails here.
            LOG.error("Settings error : no address for the opto head");
            ScanFatalException ioe = new ScanFatalException(EnumDeviceErrorMessage.COMMUNICATION_SETTINGS_UNAVAILABLE);
            throw new ScanFatalException(ioe);
        }
        // && binds tighter than ||, so this fails for a Bluetooth head with a blank MAC or a
        // serial head with a blank port, while the address of the unused type may be blank;
        // isBlank counts null, empty and whitespace-only text as blank.
        if (StringUtils.isBlank(communicationParameter.getAddrOptoMac()) && communicationParameter.getAddrOptoType() == EnumPhysicalLayer.BLUETOOTH
                || StringUtils.isBlank(communicationParameter.getAddrOptoSerial()) && communicationParameter.getAddrOptoType() == EnumPhysicalLayer.SERIAL) {
            ScanFatalException ioe = new ScanFatalException(EnumDeviceErrorMessage.COMMUNICATION_SETTINGS_UNAVAILABLE);
            throw new ScanFatalException(ioe);
        }

        // The returned parameter has a supported physical layer with a non-blank address for it,
        // which createCommunicationSettings relies on.
        return communicationParameter;
    }
}
