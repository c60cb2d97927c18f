/*
 * Holds one link configuration for reaching a meter: the chosen protocol, communication and
 * physical layers, shared sleep and buffer values, and eight sub-settings objects (modem, USB,
 * serial, Bluetooth, application timing, SITP, Ethernet, center). Most flat getters and setters
 * forward to one of those sub-objects, so they read and write the same state that the getXSettings
 * and setXSettings pairs expose. The copy constructor builds new sub-setting instances through
 * their own copy constructors and copies the top-level layer, timing and log values. toString
 * prints only the sub-settings that match the chosen physical and communication layers, followed
 * by the application settings.
 */
package com.bridetra.metering.izar.module.common.api.v1r0.communication;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.EnumDTR;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.EnumParity;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.EnumRTS;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.EnumStopBit;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.EnumSitpDataStructureIdentifier;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.SitpKeyInformation;
import com.bridetra.metering.izar.module.common.api.v1r0.mbus.MbusSecondaryAddress;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.net.InetAddress;
import java.net.UnknownHostException;

@Keep
public final class ConfigurationCommunicationSettings {
    /**
     * Kept as a plain Object and returned unchanged. It is not copied by the copy constructor and
     * is not printed by toString.
     */
    private Object androidNfcTag;
    /**
     * Starts at 0 and is stored without range checks. getInverseDirection derives its result from
     * this value, and the copy constructor does not carry it over.
     */
    private byte direction;
    /**
     * Separate from the M-Bus password, which the center sub-settings hold. The copy constructor
     * does not copy it, and toString never prints it.
     */
    private String password;

    /**
     * The three layer values start non-null from the constructors, but their setters accept null.
     * toString calls name() and switches on these values, so a null here makes toString throw
     * NullPointerException.
     */
    private EnumProtocolLayer protocolLayer;
    private EnumCommunicationLayer communicationLayer;
    private EnumPhysicalLayer physicalLayer;
    /**
     * Defaults to 100 and is copied as-is. No unit or range is enforced here.
     */
    private long sleepTime;
    /**
     * Defaults to 1024. setBufferSize stores any int, including zero or a negative value, without
     * checks.
     */
    private int bufferSize;

    /**
     * Each sub-settings reference starts as a fresh instance. The chained setters can replace it
     * with null, after which every forwarding accessor for that group throws NullPointerException.
     */
    private ConfigurationCommunicationSettingsModem modem;
    private ConfigurationCommunicationSettingsUsb usb;
    private ConfigurationCommunicationSettingsSerial serial;
    private ConfigurationCommunicationSettingsBluetooth bluetooth;
    private ConfigurationCommunicationSettingsApp app;
    private ConfigurationCommunicationSettingsSitp sitp;
    private ConfigurationCommunicationSettingsEthernet ethernet;
    private ConfigurationCommunicationSettingsIzarCenter center;

    /**
     * Defaults to false because no constructor assigns it unless a source object is given.
     */
    private boolean pointToPoint;
    /**
     * Defaults to null and is copied by reference in the copy constructor.
     */
    private String logPathPhysicalLayer;

    /**
     * Sets the defaults: IrDA-style protocol, opto-head communication, Bluetooth physical layer,
     * sleep 100 and buffer 1024. Each sub-settings object gets its own new instance, so two
     * settings objects never share groups unless a chained setter makes them.
     */
    public ConfigurationCommunicationSettings() {
        protocolLayer = EnumProtocolLayer.HY_GROUP_IRDA;
        communicationLayer = EnumCommunicationLayer.HYD_OPTO_HEAD;
        physicalLayer = EnumPhysicalLayer.BLUETOOTH;
        sleepTime = 100;
        bufferSize = 1024;
        modem = new ConfigurationCommunicationSettingsModem();
        usb = new ConfigurationCommunicationSettingsUsb();
        serial = new ConfigurationCommunicationSettingsSerial();
        bluetooth = new ConfigurationCommunicationSettingsBluetooth();
        app = new ConfigurationCommunicationSettingsApp();
        sitp = new ConfigurationCommunicationSettingsSitp();
        ethernet = new ConfigurationCommunicationSettingsEthernet();
        center = new ConfigurationCommunicationSettingsIzarCenter();
    }

    /**
     * Applies the same defaults first, so passing null yields an object equal in content to one
     * built by the no-arg constructor.
     */
    public ConfigurationCommunicationSettings(final ConfigurationCommunicationSettings org) {
        protocolLayer = EnumProtocolLayer.HY_GROUP_IRDA;
        communicationLayer = EnumCommunicationLayer.HYD_OPTO_HEAD;
        physicalLayer = EnumPhysicalLayer.BLUETOOTH;
        sleepTime = 100;
        bufferSize = 1024;
        modem = new ConfigurationCommunicationSettingsModem();
        usb = new ConfigurationCommunicationSettingsUsb();
        serial = new ConfigurationCommunicationSettingsSerial();
        bluetooth = new ConfigurationCommunicationSettingsBluetooth();
        app = new ConfigurationCommunicationSettingsApp();
        sitp = new ConfigurationCommunicationSettingsSitp();
        ethernet = new ConfigurationCommunicationSettingsEthernet();
        center = new ConfigurationCommunicationSettingsIzarCenter();
        // Only the layers, pointToPoint, sleepTime, bufferSize and logPathPhysicalLayer are copied
        // from org. The NFC tag, direction and password keep their defaults of null, 0 and null.
        if (org != null) {
            protocolLayer = org.protocolLayer;
            communicationLayer = org.communicationLayer;
            physicalLayer = org.physicalLayer;
            pointToPoint = org.pointToPoint;
            sleepTime = org.sleepTime;
            bufferSize = org.bufferSize;
            logPathPhysicalLayer = org.logPathPhysicalLayer;
            // Each group is rebuilt with new, so forwarding setters called on the copy change its
            // own instances and leave org's sub-objects untouched.
            modem = new ConfigurationCommunicationSettingsModem(org.modem);
            usb = new ConfigurationCommunicationSettingsUsb(org.usb);
            serial = new ConfigurationCommunicationSettingsSerial(org.serial);
            bluetooth = new ConfigurationCommunicationSettingsBluetooth(org.bluetooth);
            app = new ConfigurationCommunicationSettingsApp(org.app);
            sitp = new ConfigurationCommunicationSettingsSitp(org.sitp);
            ethernet = new ConfigurationCommunicationSettingsEthernet(org.ethernet);
            center = new ConfigurationCommunicationSettingsIzarCenter(org.center);
        }
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public String getCallCmd() {
        return modem.getCallCmd();
    }

    public EnumCommunicationLayer getCommunicationLayer() {
        return communicationLayer;
    }

    public int getDataBits() {
        return serial.getDataBits();
    }

    public EnumDTR getDtr() {
        return serial.getDtr();
    }

    public String getHangUpCmd() {
        return modem.getHangUpCmd();
    }

    /**
     * Reads from the Ethernet sub-settings whatever the physical layer is, so it returns a value
     * even while Bluetooth is selected.
     */
    public InetAddress getIpAdress() {
        return ethernet.getAddress();
    }

    public String getLogPathPhysicalLayer() {
        return logPathPhysicalLayer;
    }

    /**
     * Reads the M-Bus baud rate held by the center sub-settings. Whether that rate is applied is
     * governed by the separate flag that isSetMBusBaudrate reads.
     */
    public int getMbusBaudrate() {
        return center.getMbusBaudrate();
    }

    public String getMbusPassword() {
        return center.getMbusPassword();
    }

    public String getMbusUser() {
        return center.getMbusUser();
    }

    public String getModemCmdEnd() {
        return modem.getCmdEnd();
    }

    public String getModemInit() {
        return modem.getInit();
    }

    public String getModemPhoneNumber() {
        return modem.getPhoneNumber();
    }

    public String getModemPin() {
        return modem.getPin();
    }

    /**
     * Comes from the Bluetooth sub-settings, so replacing them through setBluetoothSettings also
     * changes this value.
     */
    public String getOpenActionList() {
        return bluetooth.getOpenActionList();
    }

    public EnumParity getParity() {
        return serial.getParity();
    }

    /**
     * Always returns the Bluetooth address, even when the physical layer is USB or Ethernet. The
     * USB address has its own accessor, getUsbAddress.
     */
    public String getPhysicalAddress() {
        return bluetooth.getAddress();
    }

    public EnumPhysicalLayer getPhysicalLayer() {
        return physicalLayer;
    }

    public int getPort() {
        return ethernet.getPort();
    }

    public EnumProtocolLayer getProtocolLayer() {
        return protocolLayer;
    }

    /**
     * The retry and timeout values below live in the application sub-settings, which hold a plain
     * and a Bluetooth variant of most timeouts. Nothing here picks a variant based on
     * physicalLayer.
     */
    public int getRetries() {
        return app.getRetries();
    }

    /**
     * Call retries belong to the modem group, unlike the other retry counts, which sit in the
     * application group.
     */
    public int getRetriesCall() {
        return modem.getRetriesCall();
    }

    public int getRetriesReOpen() {
        return app.getRetriesReOpen();
    }

    public int getRetriesWakeUp() {
        return app.getRetriesWakeUp();
    }

    public EnumRTS getRts() {
        return serial.getRts();
    }

    public int getSerialBaudRate() {
        return serial.getBaudRate();
    }

    public String getSerialComPort() {
        return serial.getComPort();
    }

    public long getSleepTime() {
        return sleepTime;
    }

    public EnumStopBit getStopBits() {
        return serial.getStopBits();
    }

    /**
     * This and the following timeout getters pass the application group's ints through unchanged.
     */
    public int getTimeoutAfterTelegram() {
        return app.getTimeoutAfterTelegram();
    }

    public int getTimeoutAfterTelegramBt() {
        return app.getTimeoutAfterTelegramBt();
    }

    public int getTimeoutCall() {
        return modem.getTimeoutCall();
    }

    public int getTimeoutConnect() {
        return app.getTimeoutConnect();
    }

    public int getTimeoutConnectBt() {
        return app.getTimeoutConnectBt();
    }

    public int getTimeoutNoAnswer() {
        return app.getTimeoutNoAnswer();
    }

    public int getTimeoutNoAnswerBt() {
        return app.getTimeoutNoAnswerBt();
    }

    public int getTimeoutNoDataFollows() {
        return app.getTimeoutNoDataFollows();
    }

    public int getTimeoutNoDataFollowsBt() {
        return app.getTimeoutNoDataFollowsBt();
    }

    public int getTimeoutNoReceive() {
        return app.getTimeoutNoReceive();
    }

    public int getTimeoutNoReceiveBt() {
        return app.getTimeoutNoReceiveBt();
    }

    public int getTimeoutWakeUp() {
        return app.getTimeoutWakeUp();
    }

    public int getTimeoutWakeUpBt() {
        return app.getTimeoutWakeUpBt();
    }

    /**
     * Distinct from getRetriesWakeUp, although both are read from the application sub-settings.
     */
    public int getTriesWakeUp() {
        return app.getTriesWakeUp();
    }

    public String getUsbAddress() {
        return usb.getAddress();
    }

    /**
     * Reports the modem group's connection flag, which is independent of whether
     * communicationLayer is MODEM.
     */
    public boolean isModemConnection() {
        return modem.isConnection();
    }

    public boolean isPointToPoint() {
        return pointToPoint;
    }

    public boolean isSetMBusBaudrate() {
        return center.isSetMBusBaudrate();
    }

    public void setBufferSize(final int bufferSize) {
        this.bufferSize = bufferSize;
    }

    public void setCallCmd(final String callCmd) {
        modem.setCallCmd(callCmd);
    }

    public void setCommunicationLayer(final EnumCommunicationLayer layer) {
        this.communicationLayer = layer;
    }

    public void setDataBits(final int dataBits) {
        serial.setDataBits(dataBits);
    }

    public void setDtr(final EnumDTR dtr) {
        serial.setDtr(dtr);
    }

    public void setHangUpCmd(final String hangUpCmd) {
        modem.setHangUpCmd(hangUpCmd);
    }

    /**
     * Stores the given address in the Ethernet sub-settings without any lookup.
     */
    public void setIpAdress(final InetAddress adress) {
        ethernet.setAddress(adress);
    }

    /**
     * Hands the string to the Ethernet sub-settings and propagates the UnknownHostException that
     * their setter declares.
     */
    public void setIpAdress(final String adress) throws UnknownHostException {
        ethernet.setAddress(adress);
    }

    public void setLogPathPhysicalLayer(final String logPathPhysicalLayer) {
        this.logPathPhysicalLayer = logPathPhysicalLayer;
    }

    /**
     * The value is stored in the center group. setSetMBusBaudrate controls the matching flag
     * separately.
     */
    public void setMbusBaudrate(final int baudrate) {
        center.setMbusBaudrate(baudrate);
    }

    public void setMbusPassword(final String mbusPassword) {
        center.setMbusPassword(mbusPassword);
    }

    public void setMbusUser(final String mbusUser) {
        center.setMbusUser(mbusUser);
    }

    public void setModemCmdEnd(final String modemCmdEnd) {
        modem.setCmdEnd(modemCmdEnd);
    }

    /**
     * Changes only the modem flag. It does not change communicationLayer, which is what toString
     * checks.
     */
    public void setModemConnection(final boolean modemConnection) {
        modem.setConnection(modemConnection);
    }

    public void setModemInit(final String modemInit) {
        modem.setInit(modemInit);
    }

    public void setModemPhoneNumber(final String modemPhoneNumber) {
        modem.setPhoneNumber(modemPhoneNumber);
    }

    public void setModemPin(final String modemPin) {
        modem.setPin(modemPin);
    }

    public void setOpenActionList(final String openActionList) {
        bluetooth.setOpenActionList(openActionList);
    }

    public void setParity(final EnumParity parity) {
        serial.setParity(parity);
    }

    /**
     * Writes the Bluetooth address. A USB target needs setUsbAddress instead.
     */
    public void setPhysicalAddress(final String address) {
        bluetooth.setAddress(address);
    }

    /**
     * Changing the layer does not reset or create any sub-settings. It only changes which group
     * toString prints.
     */
    public void setPhysicalLayer(final EnumPhysicalLayer layer) {
        this.physicalLayer = layer;
    }

    public void setPointToPoint(final boolean pointToPoint) {
        this.pointToPoint = pointToPoint;
    }

    public void setPort(final int port) {
        ethernet.setPort(port);
    }

    public void setProtocolLayer(final EnumProtocolLayer layer) {
        this.protocolLayer = layer;
    }

    public void setRetries(final int retries) {
        app.setRetries(retries);
    }

    public void setRetriesCall(final int retriesCall) {
        modem.setRetriesCall(retriesCall);
    }

    public void setRetriesReOpen(final int retriesReOpen) {
        app.setRetriesReOpen(retriesReOpen);
    }

    public void setRetriesWakeUp(final int retriesWakeUp) {
        app.setRetriesWakeUp(retriesWakeUp);
    }

    public void setRts(final EnumRTS rts) {
        serial.setRts(rts);
    }

    public void setSerialBaudRate(final int baudRate) {
        serial.setBaudRate(baudRate);
    }

    public void setSerialComPort(final String comPort) {
        serial.setComPort(comPort);
    }

    public void setSetMBusBaudrate(final boolean setMBusBaudrate) {
        center.setSetMBusBaudrate(setMBusBaudrate);
    }

    public void setSleepTime(final long time) {
        this.sleepTime = time;
    }

    public void setStopBits(final EnumStopBit stopBits) {
        serial.setStopBits(stopBits);
    }

    public void setTimeoutAfterTelegram(final int timeout) {
        app.setTimeoutAfterTelegram(timeout);
    }

    public void setTimeoutAfterTelegramBt(final int timeoutAfterTelegramBt) {
        app.setTimeoutAfterTelegramBt(timeoutAfterTelegramBt);
    }

    public void setTimeoutCall(final int timeoutCall) {
        modem.setTimeoutCall(timeoutCall);
    }

    public void setTimeoutConnect(final int timeoutConnect) {
        app.setTimeoutConnect(timeoutConnect);
    }

    public void setTimeoutConnectBt(final int timeoutConnectBt) {
        app.setTimeoutConnectBt(timeoutConnectBt);
    }

    public void setTimeoutNoAnswer(final int timeout) {
        app.setTimeoutNoAnswer(timeout);
    }

    public void setTimeoutNoAnswerBt(final int timeoutNoAnswerBt) {
        app.setTimeoutNoAnswerBt(timeoutNoAnswerBt);
    }

    public void setTimeoutNoDataFollows(final int timeoutNoDataFollows) {
        app.setTimeoutNoDataFollows(timeoutNoDataFollows);
    }

    public void setTimeoutNoDataFollowsBt(final int timeoutNoDataFollowsBt) {
        app.setTimeoutNoDataFollowsBt(timeoutNoDataFollowsBt);
    }

    public void setTimeoutNoReceive(final int timeout) {
        app.setTimeoutNoReceive(timeout);
    }

    public void setTimeoutNoReceiveBt(final int timeoutNoReceiveBt) {
        app.setTimeoutNoReceiveBt(timeoutNoReceiveBt);
    }

    public void setTimeoutWakeUp(final int timeoutWakeUp) {
        app.setTimeoutWakeUp(timeoutWakeUp);
    }

    public void setTimeoutWakeUpBt(final int timeoutWakeUpBt) {
        app.setTimeoutWakeUpBt(timeoutWakeUpBt);
    }

    public void setTriesWakeUp(final int triesWakeUp) {
        app.setTriesWakeUp(triesWakeUp);
    }

    public void setUsbAddress(final String usbAddress) {
        usb.setAddress(usbAddress);
    }

    /**
     * The SITP key, device address and data exchange mode all forward to the SITP sub-settings,
     * which toString never prints.
     */
    public SitpKeyInformation getSitpKeyInformation() {
        return sitp.getKeyInformation();
    }

    public void setSitpKeyInformation(SitpKeyInformation sitpKeyInformation) {
        sitp.setKeyInformation(sitpKeyInformation);
    }

    public MbusSecondaryAddress getSitpDeviceAddress() {
        return sitp.getDeviceAddress();
    }

    public void setSitpDeviceAddress(MbusSecondaryAddress sitpDeviceAddress) {
        sitp.setDeviceAddress(sitpDeviceAddress);
    }

    public EnumSitpDataStructureIdentifier getSitpDataExchangeMode() {
        return sitp.getSitpDataExchangeMode();
    }

    public void setSitpDataExchangeMode(EnumSitpDataStructureIdentifier dataStructure) {
        sitp.setSitpDataExchangeMode(dataStructure);
    }

    /**
     * These getters return the live instances rather than copies, so changes made through them are
     * visible to the flat forwarding accessors and vice versa.
     */
    public ConfigurationCommunicationSettingsModem getModemSettings() {
        return this.modem;
    }

    public ConfigurationCommunicationSettingsUsb getUsbSettings() {
        return this.usb;
    }

    public ConfigurationCommunicationSettingsSerial getSerialSettings() {
        return this.serial;
    }

    public ConfigurationCommunicationSettingsBluetooth getBluetoothSettings() {
        return this.bluetooth;
    }

    public ConfigurationCommunicationSettingsApp getApplicationLayerSettings() {
        return this.app;
    }

    public ConfigurationCommunicationSettingsSitp getSitpSettings() {
        return this.sitp;
    }

    public ConfigurationCommunicationSettingsEthernet getEthernetSettings() {
        return this.ethernet;
    }

    public ConfigurationCommunicationSettingsIzarCenter getCenterSettings() {
        return this.center;
    }

    /**
     * Stores the given instance itself, not a copy, and returns this so calls can be chained.
     * Later changes the caller makes to the passed object show up here, and null is accepted.
     */
    public ConfigurationCommunicationSettings setModemSettings(ConfigurationCommunicationSettingsModem settings) {
        this.modem = settings;
        return this;
    }

    public ConfigurationCommunicationSettings setUsbSettings(ConfigurationCommunicationSettingsUsb settings) {
        this.usb = settings;
        return this;
    }

    public ConfigurationCommunicationSettings setSerialSettings(ConfigurationCommunicationSettingsSerial settings) {
        this.serial = settings;
        return this;
    }

    public ConfigurationCommunicationSettings setBluetoothSettings(ConfigurationCommunicationSettingsBluetooth settings) {
        this.bluetooth = settings;
        return this;
    }

    public ConfigurationCommunicationSettings setApplicationLayerSettings(ConfigurationCommunicationSettingsApp settings) {
        this.app = settings;
        return this;
    }

    public ConfigurationCommunicationSettings setSitpSettings(ConfigurationCommunicationSettingsSitp settings) {
        this.sitp = settings;
        return this;
    }

    public ConfigurationCommunicationSettings setEthernetSettings(ConfigurationCommunicationSettingsEthernet settings) {
        this.ethernet = settings;
        return this;
    }

    public ConfigurationCommunicationSettings setCenterSettings(ConfigurationCommunicationSettingsIzarCenter settings) {
        this.center = settings;
        return this;
    }

    @Override
    public String toString() {
        // The layers are read once up front. A null layer fails at the first name() call before
        // any text is built.
        final EnumPhysicalLayer physicalLay = getPhysicalLayer();
        final EnumCommunicationLayer communicationLay = getCommunicationLayer();
        final EnumProtocolLayer protocolLay = getProtocolLayer();

        final StringBuilder str = new StringBuilder();
        str.append("ConfigurationCommunicationSettings={\n");

        str.append("Physical interface=").append(physicalLay.name()).append('\n');
        // SERIAL and SERIAL_MODEM both print the serial group. Any other physical layer prints no
        // sub-settings. For example, ETHERNET prints the Ethernet group only.
        switch (physicalLay) {
        case BLUETOOTH:
            str.append(this.getBluetoothSettings());
            break;
        case ETHERNET:
            str.append(this.getEthernetSettings());
            break;
        case SERIAL:
        case SERIAL_MODEM:
            str.append(this.getSerialSettings());
            break;
        case USB:
            str.append(this.getUsbSettings());
            break;
        default:
            break;
        }

        str.append("Communication interface=").append(communicationLay.name()).append('\n');
        // The modem group appears only for the MODEM communication layer. For example, physical
        // SERIAL_MODEM with a non-MODEM communication layer prints the serial section but no modem
        // section.
        if (communicationLay == EnumCommunicationLayer.MODEM) {
            str.append(this.getModemSettings());
        }

        str.append("Application interface=").append(protocolLay.name()).append('\n');
        // The application settings are printed in every case, and the closing brace ends the
        // output. The center, SITP, direction and password values are never included.
        str.append(this.getApplicationLayerSettings()).append('}');

        return str.toString();
    }

    public Object getAndroidNfcTag() {
        return androidNfcTag;
    }

    public void setAndroidNfcTag(final Object androidNfcTag) {
        this.androidNfcTag = androidNfcTag;
    }

    /**
     * Stores any byte, and getInverseDirection interprets the stored value.
     */
    public void setDirection(final byte direction) {
        this.direction = direction;
    }

    public byte getDirection() {
        return direction;
    }

    /**
     * Maps 1 to 2 and every other value to 1. So 2 gives 1, and the default 0 also gives 1, which
     * means the result is never 0.
     */
    public byte getInverseDirection() {
        return (byte) (direction == 1 ? 2 : 1);
    }

    public String getPassword() {
        return password;
    }

    /**
     * Stored by reference with no checks. Null is allowed and is the default.
     */
    public void setPassword(String password) {
        this.password = password;
    }
}
