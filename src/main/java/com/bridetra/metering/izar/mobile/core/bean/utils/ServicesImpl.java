/*
 * Acts as a single process-wide registry that keeps one implementation per service interface plus
 * two lists of plug-ins, all reached through INSTANCE. Code that supplies an implementation calls
 * the matching setter, and code that uses it calls the getter. A getter returns null until its
 * setter has run, except fileUtils and notificationService, which start with default objects. The
 * device popup, interpreter and matcher accessors keep no state here and forward to
 * DeviceServicesImpl.INSTANCE, so values written through them are seen by anything else using that
 * instance. Apart from the communication plug-in list, which locks on each call, no member uses
 * locking or volatile fields.
 */
package com.bridetra.metering.izar.mobile.core.bean.utils;

import com.bridetra.metering.izar.mobile.core.bean.plugin.ICommunicationPlugin;
import com.bridetra.metering.izar.mobile.core.bean.plugin.IThreadPlugin;
import com.bridetra.metering.izar.mobile.core.bean.services.IBonjourService;
import com.bridetra.metering.izar.mobile.core.bean.services.IBrokerOfflineHandler;
import com.bridetra.metering.izar.mobile.core.bean.services.IConfigService;
import com.bridetra.metering.izar.mobile.core.bean.services.IDeviceCommunicationPasswordProvider;
import com.bridetra.metering.izar.mobile.core.bean.services.IDeviceConfigWrapperService;
import com.bridetra.metering.izar.mobile.core.bean.services.IDeviceKeyService;
import com.bridetra.metering.izar.mobile.core.bean.services.IDevicePasswordGenerator;
import com.bridetra.metering.izar.mobile.core.bean.services.IDeviceWritePasswordProvider;
import com.bridetra.metering.izar.mobile.core.bean.services.IExcelWriterStream;
import com.bridetra.metering.izar.mobile.core.bean.services.IFileUtils;
import com.bridetra.metering.izar.mobile.core.bean.services.IGeoOrientationService;
import com.bridetra.metering.izar.mobile.core.bean.services.IGpsService;
import com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService;
import com.bridetra.metering.izar.mobile.core.bean.services.ILoginService;
import com.bridetra.metering.izar.mobile.core.bean.services.IMetaDataAttachmentStorageService;
import com.bridetra.metering.izar.mobile.core.bean.services.IMqttResponseManager;
import com.bridetra.metering.izar.mobile.core.bean.services.INativeService;
import com.bridetra.metering.izar.mobile.core.bean.services.INetDcIfaceService;
import com.bridetra.metering.izar.mobile.core.bean.services.INfcService;
import com.bridetra.metering.izar.mobile.core.bean.services.INotificationService;
import com.bridetra.metering.izar.mobile.core.bean.services.IProxyService;
import com.bridetra.metering.izar.mobile.core.bean.services.IRdcCertificateService;
import com.bridetra.metering.izar.mobile.core.bean.services.IReadOutService;
import com.bridetra.metering.izar.mobile.core.bean.services.IReadoutPdfCreator;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.services.ISslContextService;
import com.bridetra.metering.izar.mobile.core.bean.services.ITourService;
import com.bridetra.metering.izar.mobile.core.bean.services.IUiThreadService;
import com.bridetra.metering.izar.mobile.core.bean.services.IValueCalculator;
import com.bridetra.metering.izar.mobile.core.bean.services.IWebCamServiceFactory;
import com.bridetra.metering.izar.mobile.core.bean.services.IWinceHandler;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.service.IDeviceConfigurationPopUpService;
import com.bridetra.metering.izar.module.internal.iface.device.DeviceServicesImpl;
import com.bridetra.metering.izar.module.internal.iface.device.iface.IDeviceInterpreterService;
import com.bridetra.metering.izar.module.internal.iface.device.iface.IDeviceMatcherService;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Container for all the plug-in implementations specific to the client.
 */
public final class ServicesImpl {

    /**
     * Built once during class initialization; with the private constructor this is the only
     * instance, so a setter call anywhere replaces the value seen by every caller of the matching
     * getter. The field initializers, including the defaults declared near the end of the class,
     * run as part of this construction.
     */
    public static final ServicesImpl INSTANCE = new ServicesImpl();

    /**
     * These three, like every other service field without an initializer, stay null until their
     * setter is called; getters return that null unchanged, so a caller must either be sure
     * registration already happened or check for null.
     */
    private IBonjourService bonjourService;
    private IMqttResponseManager dcConnectionService;
    private INetDcIfaceService netDcIfaceService;

    /**
     * getThreadPlugins returns this very list, so callers add and remove plug-ins directly on it;
     * unlike communicationPlugins it has no synchronizing wrapper, and final only fixes the
     * reference, not the contents.
     */
    private final List<IThreadPlugin> threadPlugins = new LinkedList<IThreadPlugin>();
    /**
     * The synchronized wrapper locks each single call such as add or remove; a loop over the list
     * obtained from getCommunicationPlugins still needs a block synchronized on that list to keep
     * other threads from changing it mid-iteration.
     */
    private final List<ICommunicationPlugin> communicationPlugins = Collections
        .synchronizedList(new LinkedList<ICommunicationPlugin>());

    private IGeoOrientationService geoOrientationService;

    private IDevicePasswordGenerator passwordGenerator;

    private ISettingsService settingsService;
    private IReadOutService readOutService;
    private IConfigService configService;
    private ITourService tourService;
    private IRdcCertificateService rdcCertificateService;

    private IUiThreadService uiThreadService;
    private IWebCamServiceFactory webCamServiceFactory;
    private INativeService nativeService;
    private IExcelWriterStream excelWriterStream;
    private IWinceHandler winceHandler;
    private IGpsService gpsService;
    private IProxyService proxyService;
    private ILicenseHelperService licenseHelperService;
    private ILoginService loginService;
    private IMetaDataAttachmentStorageService metaDataAttachmentStorageService;

    private IDeviceKeyService deviceKeyService;
    private IDeviceWritePasswordProvider deviceWritePasswordProviderService;
    private IDeviceCommunicationPasswordProvider deviceCommunicationPasswordProviderService;
    /**
     * Holds a second provider of the same interface as deviceCommunicationPasswordProviderService;
     * the two have separate setters and getters and neither falls back to the other, so a caller
     * must choose the getter for the provider it wants.
     */
    private IDeviceCommunicationPasswordProvider deviceCommunicationPasswordProviderSitpService;

    private IDeviceConfigWrapperService deviceConfigurationLibraryServices;
    private IValueCalculator valueCalculator;
    private INfcService nfcService;
    private IReadoutPdfCreator pdfCreator;
    private IBrokerOfflineHandler brokerOfflineHandler;
    private ISslContextService sslContextService;

    /**
     * @param bonjourService
     *            the bonjourService to set
     */
    public void setBonjourService(final IBonjourService bonjourService) {
        // Like the other setters here, this overwrites any earlier value without a check, so the
        // last call wins and passing null clears the registration.
        this.bonjourService = bonjourService;
    }

    public void setBrokerOfflineHandler(IBrokerOfflineHandler handler) {
        this.brokerOfflineHandler = handler;
    }

    /**
     * @param configService
     *            the configService to set
     */
    public void setConfigService(final IConfigService configService) {
        this.configService = configService;
    }

    /**
     * @param dcConnectionService
     *            the dcConnectionService to set
     */
    public void setDcConnectionService(final IMqttResponseManager dcConnectionService) {
        this.dcConnectionService = dcConnectionService;
    }

    /**
     * @param deviceCommunicationPasswordProviderService
     *            the deviceCommunicationPasswordProviderService to set
     */
    public void setDeviceCommunicationPasswordProviderService(
    		final IDeviceCommunicationPasswordProvider deviceCommunicationPasswordProviderService) {
        this.deviceCommunicationPasswordProviderService = deviceCommunicationPasswordProviderService;
    }

    /**
     * @param deviceCommunicationPasswordProviderSitpService
     *            the deviceCommunicationPasswordProviderSitpService to set
     */
    public void setDeviceCommunicationPasswordProviderSitpService(
    		final IDeviceCommunicationPasswordProvider deviceCommunicationPasswordProviderSitpService) {
        // Fills only the Sitp field; getDeviceCommunicationPasswordProviderService keeps returning
        // whatever was set through the other setter.
        this.deviceCommunicationPasswordProviderSitpService = deviceCommunicationPasswordProviderSitpService;
    }

    /**
     * Set the deviceConfigurationLibraryService.
     * @param deviceConfigurationLibraryService the configWrapperService to set
     */
    public void setDeviceConfigurationLibraryServices(
        IDeviceConfigWrapperService deviceConfigurationLibraryService) {
        this.deviceConfigurationLibraryServices = deviceConfigurationLibraryService;
    }

    /**
     * Set a deviceKeyService for the application.
     * @param deviceWritePasswordProviderService the deviceKeyService to set
     */
    public void setDeviceKeyService(IDeviceKeyService deviceWritePasswordProviderService) {
        // The argument is stored in deviceKeyService, whatever the parameter is called; the
        // write-password provider field changes only through
        // setDeviceWritePasswordProviderService.
        this.deviceKeyService = deviceWritePasswordProviderService;
    }

    /**
     * Set a deviceWritePasswordProviderService for the application.
     * @param deviceWritePasswordProviderService the deviceWritePasswordProviderService to set
     */
    public void setDeviceWritePasswordProviderService(IDeviceWritePasswordProvider deviceWritePasswordProviderService) {
        this.deviceWritePasswordProviderService = deviceWritePasswordProviderService;
    }

    /**
     * @param excelWriterStream the excelWriterStream to set
     */
    public void setExcelWriterStream(IExcelWriterStream excelWriterStream) {
        this.excelWriterStream = excelWriterStream;
    }

    /**
     * @param fileUtils the fileUtils to set
     */
    public void setFileUtils(IFileUtils fileUtils) {
        // Replaces the DefaultFileUtils.INSTANCE value assigned at construction; nothing restores
        // it afterwards, so passing null makes getFileUtils return null.
        this.fileUtils = fileUtils;
    }

    /**
     * @param geoOrientationService
     *            the geoOrientationService to set
     */
    public void setGeoOrientationService(final IGeoOrientationService geoOrientationService) {
        this.geoOrientationService = geoOrientationService;
    }

    /**
     * @param gpsService
     *            set the {@link IGpsService} for current position detection
     */
    public void setGpsService(final IGpsService gpsService) {
        this.gpsService = gpsService;
    }

    /**
     * @param licenseHelperService the licenseHelperService to set
     */
    public void setLicenseHelperService(final ILicenseHelperService licenseHelperService) {
        this.licenseHelperService = licenseHelperService;
    }

    /**
     * @param loginService
     *            set the loginService implementation
     */
    public void setLoginService(final ILoginService loginService) {
        this.loginService = loginService;
    }

    /**
     * @param metaDataAttachmentStorageService
     *            the metaDataAttachmentStorageService to set
     */
    public void setMetaDataAttachmentStorageService(final IMetaDataAttachmentStorageService metaDataAttachmentStorageService) {
        this.metaDataAttachmentStorageService = metaDataAttachmentStorageService;
    }

    /**
     * @param nativeService
     *            the nativeService to set
     */
    public void setNativeService(final INativeService nativeService) {
        this.nativeService = nativeService;
    }

    /**
     * @param netDcIfaceService
     *            the netDcIfaceService to set
     */
    public void setNetDcIfaceService(final INetDcIfaceService netDcIfaceService) {
        this.netDcIfaceService = netDcIfaceService;
    }

    /**
     * @param nfcService
     *            the nfcService to set
     */
    public void setNfcService(final INfcService nfcService) {
        this.nfcService = nfcService;
    }

    public void setNotificationService(INotificationService notificationService) {
        // Replaces the DefaultNotificationService created at construction; the earlier object is
        // no longer referenced here, and null makes getNotificationService return null.
        this.notificationService = notificationService;
    }

    /**
     * @param passwordGenerator
     *            the passwordGenerator to set
     */
    public void setPasswordGenerator(final IDevicePasswordGenerator passwordGenerator) {
        this.passwordGenerator = passwordGenerator;
    }

    /**
     * @param pdfCreator
     *            the pdfCreator to set
     */
    public void setPdfCreator(final IReadoutPdfCreator pdfCreator) {
        this.pdfCreator = pdfCreator;
    }

    /**
     * @param proxyService
     *            set the proxyService
     */
    public void setProxyService(final IProxyService proxyService) {
        this.proxyService = proxyService;
    }

    /**
     * @param rdcCertificateService
     *            set the {@link IRdcCertificateService}
     */
    public void setRdcCertificateService(final IRdcCertificateService rdcCertificateService) {
        this.rdcCertificateService = rdcCertificateService;
    }

    /**
     * @param readOutService
     *            read out service
     */
    public void setReadOutService(final IReadOutService readOutService) {
        this.readOutService = readOutService;
    }

    /**
     * @param settingsService
     *            the settingsService to set
     */
    public void setSettingsService(final ISettingsService settingsService) {
        this.settingsService = settingsService;
    }

    public void setSslContextService(ISslContextService sslContextService) {
        this.sslContextService = sslContextService;
    }
    
    /**
     * @param tourService
     *            set the tour service implementation
     */
    public void setTourService(final ITourService tourService) {
        this.tourService = tourService;
    }

    /**
     * @param uiThreadService
     *            the {@link IUiThreadService} to set
     */
    public void setUiThreadService(final IUiThreadService uiThreadService) {
        this.uiThreadService = uiThreadService;
    }

    /**
     *
     * @param valueCalculator
     *            calculate the start/end values for the exports by taking the read out values
     *            into account
     */
    public void setValueCalculator(final IValueCalculator valueCalculator) {
        this.valueCalculator = valueCalculator;
    }

    /**
     * @param webCamServiceFactory
     *            the webCamServiceFactory to set
     */
    public void setWebCamServiceFactory(final IWebCamServiceFactory webCamServiceFactory) {
        this.webCamServiceFactory = webCamServiceFactory;
    }

    /**
     * @param winceHandler
     *            the winceHandler to set
     */
    public void setWinceHandler(final IWinceHandler winceHandler) {
        this.winceHandler = winceHandler;
    }

    /**
     * @return the tourService
     */
    public ITourService getTourService() {
        // Reads the field on each call without caching, so a later setTourService is seen by the
        // next call, while a caller that kept the previously returned object goes on using the old
        // service.
        return tourService;
    }

    /**
     * @return the readOutService
     */
    public IReadOutService getReadOutService() {
        return readOutService;
    }

    /**
     * @return the configService
     */
    public IConfigService getConfigService() {
        return configService;
    }

    /**
     * @return the settingsService
     */
    public ISettingsService getSettingsService() {
        return settingsService;
    }

    /**
     * @return the gpsService
     */
    public IGpsService getGpsService() {
        return gpsService;
    }

    /**
     * @return the proxyService
     */
    public IProxyService getProxyService() {
        return proxyService;
    }

    /**
     * @return the licenseHelperService
     */
    public ILicenseHelperService getLicenseHelperService() {
        return licenseHelperService;
    }

    /**
     * @return the loginService
     */
    public ILoginService getLoginService() {
        return loginService;
    }

    /**
     * @return the bonjourService
     */
    public IBonjourService getBonjourService() {
        return bonjourService;
    }

    /**
     * @return the dcConnectionService
     */
    public IMqttResponseManager getDcConnectionService() {
        return dcConnectionService;
    }

    /**
     * @return the netDcIfaceService
     */
    public INetDcIfaceService getNetDcIfaceService() {
        return netDcIfaceService;
    }

    /**
     * @return the deviceKeyService
     */
    public IDeviceKeyService getDeviceKeyService() {
        return deviceKeyService;
    }

    /**
     * @return the geoOrientationService
     */
    public IGeoOrientationService getGeoOrientationService() {
        return geoOrientationService;
    }

    /**
     * @return the passwordGenerator
     */
    public IDevicePasswordGenerator getPasswordGenerator() {
        return passwordGenerator;
    }

    /**
     * @return the {@link IRdcCertificateService}
     */
    public IRdcCertificateService getRdcCertificateService() {
        return rdcCertificateService;
    }

    /**
     * @return the uiThreadService
     */
    public IUiThreadService getUiThreadService() {
        return uiThreadService;
    }

    /**
     * @return the webCamServiceFactory
     */
    public IWebCamServiceFactory getWebCamServiceFactory() {
        return webCamServiceFactory;
    }

    /**
     * @return the nativeService
     */
    public INativeService getNativeService() {
        return nativeService;
    }

    /**
     * @return the excelWriterStream
     */
    public IExcelWriterStream getExcelWriterStream() {
        return excelWriterStream;
    }

    /**
     * @return the winceHandler
     */
    public IWinceHandler getWinceHandler() {
        return winceHandler;
    }

    /**
     * Constructor.
     */
    private ServicesImpl() {
    }

    /**
     * Returns the live list rather than a copy, so changes made by one caller are visible to every
     * other caller at once; the class has no separate add method, so thread plug-ins are
     * registered by adding to the returned list.
     */
    public List<IThreadPlugin> getThreadPlugins() {
        return threadPlugins;
    }

    /**
     * Callers get the shared synchronized wrapper, not a snapshot; a plug-in added by one thread
     * shows up for all others on their next read.
     */
    public List<ICommunicationPlugin> getCommunicationPlugins() {
        return communicationPlugins;
    }

    public IDeviceCommunicationPasswordProvider getDeviceCommunicationPasswordProviderService() {
        return deviceCommunicationPasswordProviderService;
    }

    public IDeviceCommunicationPasswordProvider getDeviceCommunicationPasswordProviderSitpService() {
        return deviceCommunicationPasswordProviderSitpService;
    }

    public IDeviceWritePasswordProvider getDeviceWritePasswordProviderService() {
        return deviceWritePasswordProviderService;
    }

    public IMetaDataAttachmentStorageService getMetaDataAttachmentStorageService() {
        return metaDataAttachmentStorageService;
    }

    public IDeviceConfigWrapperService getDeviceConfigurationLibraryServices(){
        return deviceConfigurationLibraryServices;
    }

    /**
     * @return for calculation of start/end values for export.
     */
    public IValueCalculator getValueCalculator() {
        return valueCalculator;
    }

    public INfcService getNfcService() {
        return nfcService;
    }

    public IReadoutPdfCreator getPdfCreator() {
        return pdfCreator;
    }

    public IBrokerOfflineHandler getBrokerOfflineHandler() {
        return brokerOfflineHandler;
    }

    public ISslContextService getSslContextService() {
        return sslContextService;
    }

    /** @see com.bridetra.metering.izar.module.internal.iface.device.DeviceServicesImpl#getDeviceConfigurationPopUpService() */
    public IDeviceConfigurationPopUpService getDeviceConfigurationPopUpService() {
        // Goes through getDeviceServices on every call and returns whatever is stored in that
        // shared object, so the value can also change through code that uses
        // DeviceServicesImpl.INSTANCE directly, without passing through this class.
        return this.getDeviceServices().getDeviceConfigurationPopUpService();
    }

    /** @see com.bridetra.metering.izar.module.internal.iface.device.DeviceServicesImpl#getDeviceInterpreterService() */
    public IDeviceInterpreterService getDeviceInterpreterService() {
        return this.getDeviceServices().getDeviceInterpreterService();
    }

    /** @see com.bridetra.metering.izar.module.internal.iface.device.DeviceServicesImpl#getDeviceMatcherService() */
    public IDeviceMatcherService getDeviceMatcherService() {
        return this.getDeviceServices().getDeviceMatcherService();
    }

    /** @see com.bridetra.metering.izar.module.internal.iface.device.DeviceServicesImpl#setDeviceConfigurationPopUpService(com.bridetra.metering.izar.module.config.dminternal.api.v1r0.service.IDeviceConfigurationPopUpService) */
    public void setDeviceConfigurationPopUpService(IDeviceConfigurationPopUpService configPopupService) {
        // Writes into the shared DeviceServicesImpl object rather than into a field of this class,
        // so the new popup service is also what the getter on DeviceServicesImpl itself returns;
        // the interpreter and matcher setters below work the same way.
        this.getDeviceServices().setDeviceConfigurationPopUpService(configPopupService);
    }

    /** @see com.bridetra.metering.izar.module.internal.iface.device.DeviceServicesImpl#setDeviceInterpreterService(com.bridetra.metering.izar.module.internal.iface.device.iface.IDeviceInterpreterService) */
    public void setDeviceInterpreterService(IDeviceInterpreterService interpreterService) {
        this.getDeviceServices().setDeviceInterpreterService(interpreterService);
    }

    /** @see com.bridetra.metering.izar.module.internal.iface.device.DeviceServicesImpl#setDeviceMatcherService(com.bridetra.metering.izar.module.internal.iface.device.iface.IDeviceMatcherService) */
    public void setDeviceMatcherService(IDeviceMatcherService matcherService) {
        this.getDeviceServices().setDeviceMatcherService(matcherService);
    }
    
    /**
     * Captures DeviceServicesImpl.INSTANCE once, while INSTANCE of this class is being built; the
     * reference is final, so all six device accessors above act on that same object for the
     * lifetime of the process.
     */
    @Deprecated
    private final DeviceServicesImpl deviceServices = DeviceServicesImpl.INSTANCE;
    
    /**
     * Exposes the shared DeviceServicesImpl object itself, so a caller can read or set device
     * services on it directly; the forwarding methods above go through this getter as well.
     */
    @Deprecated
    public DeviceServicesImpl getDeviceServices() {
        return deviceServices;
    }
    
    /**
     * Starts as the DefaultFileUtils.INSTANCE default and keeps it until setFileUtils is called,
     * so callers get that default object when no client has registered its own.
     */
    private IFileUtils fileUtils = DefaultFileUtils.INSTANCE;
    
    public IFileUtils getFileUtils() {
        return fileUtils;
    }
    
    /**
     * A new DefaultNotificationService is built when INSTANCE is constructed; since there is only
     * one ServicesImpl, exactly one such default is created here, and it stays in use until
     * setNotificationService replaces it.
     */
    private INotificationService notificationService = new DefaultNotificationService();

    public INotificationService getNotificationService() {
        return this.notificationService;
    }
}
