package com.bridetra.metering.izar.module.internal.protocol.mbus.icsettings;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;

/**
 * The class FtpServerConnectionSetting contains all data necessary to manage
 * the parameters of the connection to an FTP server.
 */
public class FtpServerConnectionSetting
{
    /**
     * Max. number of characters in the name of the FTP URL/ address
     */
	public final static int MAX_URL_LENGTH = 40;
	
    /**
     * Max. number of characters in the name of the user name for authentication
     * at the FTP server
     */
	public static final int MAX_USERNAME_LENGTH = 40;

    /**
     * Max. number of characters in the password for authentication at the FTP
     * server
     */
	public static final int MAX_PASSWORD_LENGTH = 40;

    /**
     * Max. number of characters in the name of the FTP path
     */
	public static final int MAX_DIRECTORY_LENGTH = 60;

    /**
     * Index number of this FTP server
     */
    private int server = 0;

    /**
     * Server address of FTP server.
     */
    private String ftpUrl = null;

    /**
     * User name for authentication at the FTP server.
     */
    private String username = null;

    /**
     * Password for authentication at the FTP server.
     */
    private String password = null;

    /**
     * FTP directory.
     */
    private String directory = null;

    /**
     * Raw data.
     */
    private RawMessage rawMessage = null;


    /**
     * Standard constructor for class FtpServerConnectionSetting.
     */
    public FtpServerConnectionSetting()
    {
        // do nothing
    }


    /**
     * Copy constructor for class FtpServerConnectionSetting. The raw message
     * is not copied.
     *
     * @param org Object to be copied - optional
     */
    public FtpServerConnectionSetting(final FtpServerConnectionSetting org)
    {
    	// The copy takes every field except rawMessage, which stays null, so a copied setting
    	// carries no raw data.
    	FtpServerConnectionSetting copyFrom = org;
        // A null source leaves the defaults: server 0 and all four strings null.
        if (null != copyFrom) {
            server = copyFrom.server;
            // The strings are shared rather than copied. Java strings are immutable, so neither
            // object can change the other's values.
            ftpUrl = copyFrom.ftpUrl;
            username = copyFrom.username;
            password = copyFrom.password;
            // The MAX_* lengths are not checked here or in the setters, so values longer than
            // those limits are copied and kept as they were set.
            directory = copyFrom.directory;
        }
    }



    /**
     * Sets the number of the associated FTP server.
     *
     * @param server The server number
     */
    public void setServer(final int server) {this.server = server;}


    /**
     * Sets the FTP address (URL address name): for example,
     * "ftp.example".
     *
     * @param ftpUrl FTP address
     */
    public void setFtpUrl(final String ftpUrl) {this.ftpUrl = ftpUrl;}


    /**
     * Sets the name of the user for authentication at the FTP server.
     *
     * @param username User name
     */
    public void setUsername(final String username) {this.username = username;}


    /**
     * Sets the password for authentication at the FTP server.
     *
     * @param password Password
     */
    public void setPassword(final String password) {this.password = password;}


    /**
     * Sets the associated path (server directory), for example
     * "upload/fileDestination".
     *
     * @param directory Path (directory), not containing "/" at the start or end
     */
    public void setDirectory(final String directory) {this.directory = directory;}


    /**
     * Sets the raw data byte string.
     *
     * @param rawMessage Data byte string
     */
    public void setRawMessage(final RawMessage rawMessage) {this.rawMessage = rawMessage;}


    /**
     * Gets the number of the associated FTP server.
     *
     * @return The server number
     */
    public int getServer() {return server;}


    /**
     * Gets the FTP address (URL address name): for example,
     * "ftp.example".
     *
     * @return FTP address
     */
    public String getFtpUrl() {return ftpUrl;}


    /**
     * Gets the user name for authentication at the FTP server.
     *
     * @return User name
     */
    public String getUsername() {return username;}


    /**
     * Gets the password for authentication at the FTP server.
     *
     * @return Password
     */
    public String getPassword() {return password;}


    /**
     * Gets the appropriate path (server directory), for example
     * "upload/fileDestination".
     *
     * @return Path (directory), without "/" at the start and end, for example
     *         "upload/fileDestination"
     */
    public String getDirectory() {return directory;}


    /**
     * Gets the data byte string.
     *
     * @return Data byte string
     */
    public RawMessage getRawMessage() {return rawMessage;}

}
