package com.bridetra.metering.izar.module.internal.protocol.mbus.icsettings;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;

/**
 * The class GprsConnectionSetting contains all data necessary to manage the
 * settings for connection to a GPRS server.
 */
public class GprsConnectionSetting
{
    /**
     * Max. number of characters in the GPRS URL name
     */
	public final static int MAX_URL_LENGTH = 40;
	
    /**
     * Max. number of characters in the user name for authentication at the GPRS
     * server
     */
	public static final int MAX_USERNAME_LENGTH = 30;

    /**
     * Max. number of characters in the password for authentication at the GPRS
     * server
     */
	public static final int MAX_PASSWORD_LENGTH = 20;

    /**
     * Server address of GPRS server.
     */
    private String gprsUrl = null;

    /**
     * User name for authentication at the GPRS server.
     */
    private String username = null;

    /**
     * Password for authentication at the GPRS server.
     */
    private String password = null;

    /**
     * Raw data.
     */
    private RawMessage rawMessage = null;


    /**
     * Standard constructor for class GprsConnectionSetting.
     */
    public GprsConnectionSetting()
    {
        // do nothing
    }


    /**
     * Copy constructor for class GprsConnectionSetting. The raw message is not
     * copied.
     *
     * @param org Object to be copied - optional
     */
    public GprsConnectionSetting(final GprsConnectionSetting org)
    {
        // A null source leaves all three strings null. rawMessage is never copied, so the copy
        // starts without raw data.
        if (null != org) {
            // The strings are shared; Java strings are immutable, so neither object can change
            // them through the other.
            gprsUrl = org.gprsUrl;
            // The four-character minimum for the SIM card name, MAX_USERNAME_LENGTH of 30 and
            // MAX_PASSWORD_LENGTH of 20 are documented limits only. Neither the setters nor this
            // constructor check them, so values are kept exactly as given.
            username = org.username;
            password = org.password;
        }
    }



    /**
     * Sets the address of the GPRS host server (gateway).
     *
     * @param gprsUrl Host server address, for example "203.0.113.24"
     */
    public void setGprsUrl(final String gprsUrl) {this.gprsUrl = gprsUrl;}


    /**
     * Sets the name of the SIM card connected to the wireless modem. The name
     * must have a length of at least four characters, otherwise the relevant SIM
     * card cannot be connected to the wireless modem, for example "1234".
     *
     * @param username Name of the SIM card (with a length of at least four
     *               characters), for example "1234"
     */
    public void setUsername(final String username)
    {this.username = username;}


    /**
     * Sets a password for authentication on the GPRS host server. The SIM card
     * is connected to the wireless modem if and only if the password matches the
     * associated SIM card. If the password does not match the SIM card, the SIM
     * card is in a non-connected state.
     *
     * @param password Password for connecting the SIM card to the wireless
     *            modem, for example "1234"
     */
    public void setPassword(final String password)
    {this.password = password;}


    /**
     * Sets the raw data byte string.
     *
     * @param rawMessage Data byte string
     */
    public void setRawMessage(final RawMessage rawMessage) {this.rawMessage = rawMessage;}


    /**
     * Gets the address of the GPRS host server (gateway).
     *
     * @return Host server address, for example "203.0.113.24"
     */
    public String getGprsUrl() {return gprsUrl;}


    /**
     * Gets the name of the SIM card connected to the wireless modem. The name
     * must have a length of at least four characters, otherwise the relevant SIM
     * card cannot be connected to the wireless modem.
     *
     * @return User name (at least four characters long) of the SIM card, for
     *         example "1234"
     */
    public String getUsername() {return username;}


    /**
     * Gets the password for authentication on the GPRS host server. The SIM card
     * is connected to the wireless modem if and only if the password matches the
     * associated SIM card. If the password does not match the SIM card, the SIM
     * card is in a non-connected state.
     *
     * @return Password for connecting the SIM card to the wireless modem, for
     *         example "1234"
     */
    public String getPassword() {return password;}


    /**
     * Gets the raw data byte string.
     *
     * @return Data byte string
     */
    public RawMessage getRawMessage() {return rawMessage;}

}
