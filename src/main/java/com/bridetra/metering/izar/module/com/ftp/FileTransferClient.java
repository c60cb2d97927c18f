package com.bridetra.metering.izar.module.com.ftp;

import com.bridetra.metering.izar.module.com.ftp.apache.mlistpatch.FTPClientWrapper;
import com.bridetra.metering.izar.module.com.ftp.apache.mlistpatch.FTPHTTPClientWrapper;
import com.bridetra.metering.izar.module.com.ftp.apache.mlistpatch.FTPSClientWrapper;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.ftp.EnumFileServerProtocol;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.ftp.FileServerConnection;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.proxy.ProxyParameter;
import com.jcraft.jsch.ProxyHTTP;

import izar.apache.commons.io.IOUtils;
import izar.apache.commons.net.ftp.FTPFile;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.PasswordAuthentication;
import java.net.Proxy;
import java.net.URI;
import java.net.URL;
import java.util.List;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base class of the file transfer clients. Instances are created with {@link Builder}.
 *
 */
public abstract class FileTransferClient implements AutoCloseable {

    /**
     * For future use.
     *
     * @see FileTransferClient
     */
    public static class NotImplementedCurrentlyException extends Exception {
        private static final long serialVersionUID = -5790570739548514822L;

        /**
         * Thrown by every not-yet-available operation, with a fixed message.
         */
        public NotImplementedCurrentlyException() {
            super("THIS IS CURRENTLY NOT IMPLEMENTED.");
        }
    }

    public static final class Builder {

        private FileServerConnection connectionParameters;

        private EnumFileServerProtocol fileTransferProtocol;

        private ProxyParameter proxyParameter;

        /**
         * @param inputStream
         *            The byte input stream of the private key.
         * @param passphrase
         *            The passphrase of the key.
         * @throws NotImplementedCurrentlyException
         *             This is an unimplemented future functionality.
         */
        public static byte[] convertOpenSshPrivateKey(InputStream inputStream, String passphrase) throws NotImplementedCurrentlyException {
            // Always throws, so no key is ever converted.
            throw new NotImplementedCurrentlyException();
        }

        /**
         * @param fileTransferProtocol
         *            A file transfer protocol enum constant.
         * @param connectionParameters
         *            The beans which provides the data for the connection.
         */
        public static Builder newInstance(final EnumFileServerProtocol fileTransferProtocol, final FileServerConnection connectionParameters) {
            // Only the connection parameters are checked here. A null protocol is accepted and
            // fails later in build.
            if (connectionParameters == null) {
                throw new IllegalArgumentException(
                        "The FTP connection parameters are unspecified. Without the connection parameters no connection can be established.");
            }
            final Builder fileTransferClientBuilder = new Builder();
            fileTransferClientBuilder.fileTransferProtocol = fileTransferProtocol;
            fileTransferClientBuilder.connectionParameters = connectionParameters;
            return fileTransferClientBuilder;
        }

        /**
         * Credentials are attached only when the proxy requires authentication. Otherwise the
         * proxy is used anonymously.
         */
        private static ProxyHTTP toProxy(final ProxyParameter proxyParameter) {
            final ProxyHTTP proxy = new ProxyHTTP(proxyParameter.getProxyHost(), proxyParameter.getProxyPort());
            if (proxyParameter.needsAuthentication()) {
                proxy.setUserPasswd(proxyParameter.getProxyUser(), proxyParameter.getProxyPass());
            }
            return proxy;
        }

        /**
         * The proxy type is always HTTP, whatever the proxy parameters say.
         */
        private static Proxy setupAndGetProxyForFtpsClient(final ProxyParameter proxyParameter) {
            final Proxy.Type proxyType = Proxy.Type.HTTP;
            final String host = proxyParameter.getProxyHost();
            final int port = proxyParameter.getProxyPort();
            final InetSocketAddress socketAddress = new InetSocketAddress(host, port);
            final Proxy proxyToBeUsed = new Proxy(proxyType, socketAddress);
            if (proxyParameter.needsAuthentication()) {
                // Authenticator.setDefault replaces the default authenticator for the whole JVM,
                // not just this client. The credentials are read from proxyParameter each time a
                // proxy asks for them; other hosts get none.
                Authenticator.setDefault(new Authenticator() {

                    @Override
                    protected PasswordAuthentication getPasswordAuthentication() {
                        if (getRequestorType() != RequestorType.PROXY) {
                            return null;
                        }
                        return new PasswordAuthentication(proxyParameter.getProxyUser(), proxyParameter.getProxyPass().toCharArray());
                    }
                });

                // Only runs when credentials are required. It sends one request through the proxy
                // right after the authenticator is installed, and any failure is only logged.
                performHttpGet(proxyToBeUsed);
            }
            return proxyToBeUsed;
        }

        /**
         * Never throws. An IOException is logged and the method returns normally. The response
         * code is only logged and does not change the returned proxy.
         */
        private static void performHttpGet(final Proxy proxyToUse) {
            try {
                final URL url = URI.create("http://www.example.com").toURL();
                final HttpURLConnection conn = (HttpURLConnection) url.openConnection(proxyToUse);
                // optional default is GET
                conn.setRequestMethod("GET");

                final int responseCode = conn.getResponseCode();
                LOG.info("Sending 'GET' request to URL : {}. -- Response Code : {}", url, responseCode);

                conn.disconnect();
            } catch (final IOException exc) {
                LOG.error("Could not execute 'GET' request.", exc);
            }
        }

        /**
         * Picks the wrapper constructor with credentials only when the proxy needs authentication.
         */
        private static FTPHTTPClientWrapper getProxyPoweredClient(final ProxyParameter proxyParameter) {
            final String host = proxyParameter.getProxyHost();
            final int port = proxyParameter.getProxyPort();
            final FTPHTTPClientWrapper proxyOrientedFtpClient;
            if (proxyParameter.needsAuthentication()) {
                final String user = proxyParameter.getProxyUser();
                final String pass = proxyParameter.getProxyPass();
                proxyOrientedFtpClient = new FTPHTTPClientWrapper(host, port, user, pass);
            } else {
                proxyOrientedFtpClient = new FTPHTTPClientWrapper(host, port);
            }
            return proxyOrientedFtpClient;
        }

        private Builder() {
        }

        /**
         * A null argument is allowed and means no proxy is used when the client is built.
         */
        public Builder withProxy(final ProxyParameter proxyParameter) {
            this.proxyParameter = proxyParameter;
            return this;
        }

        /**
         * Checked exceptions thrown while creating a client propagate from build even though it
         * declares none.
         */
        @SneakyThrows
        public FileTransferClient build() {
            final FileTransferClient clientToBuild;
            // A null protocol fails here with a NullPointerException, because newInstance does not
            // check it. Any protocol other than SFTP, FTPS or FTPES falls through to the plain FTP
            // branch.
            switch (this.fileTransferProtocol) {
                case SFTP:
                    try (final JCraftSFtpClient jcraftClient = new JCraftSFtpClient(this.connectionParameters)) {
                        if (this.proxyParameter != null) {
                            jcraftClient.setProxy(toProxy(this.proxyParameter));
                        }
                        clientToBuild = jcraftClient;
                    }
                    break;
                case FTPS:
                case FTPES:
                    // The flag is true for FTPS and false for FTPES. This is the only difference
                    // between the two cases.
                    final FTPSClientWrapper apacheFtpClient = new FTPSClientWrapper(this.fileTransferProtocol != EnumFileServerProtocol.FTPES);
                    if (this.proxyParameter == null) {
                        // Proxy.NO_PROXY makes the client connect directly, so no proxy is used
                        // when none was given.
                        apacheFtpClient.setProxy(Proxy.NO_PROXY);
                    } else {
                        apacheFtpClient.setProxy(setupAndGetProxyForFtpsClient(this.proxyParameter));
                    }
                    clientToBuild = new ApacheFTPSClient(this.connectionParameters, apacheFtpClient);
                    break;
                default:
                    // Without a proxy, a plain FTP client is used. With a proxy, the connection
                    // goes through an HTTP proxy wrapper.
                    if (this.proxyParameter == null) {
                        clientToBuild = new ApacheFTPClient(this.connectionParameters, new FTPClientWrapper());
                    } else {
                        final FTPHTTPClientWrapper proxyOrientedFtpClient = getProxyPoweredClient(proxyParameter);
                        clientToBuild = new ApacheFTPHTTPClient(this.connectionParameters, proxyOrientedFtpClient);
                    }
                    break;
            }
            return clientToBuild;
        }
    }

    private static final Logger LOG = LoggerFactory.getLogger(FileTransferClient.class);

    protected FileTransferClient() {
        super();
    }

    /**
     * If the directory does not exist, this method returns false. The directory isn't created.
     *
     * @param fullDirPath
     *            The full absolute path to a directory.
     * @throws IOException
     *             If files cannot be communicated.
     * @deprecated Use {@link #changeWorkingDirectory(String)} instead.
     */
    @Deprecated
    public boolean changeDirectory(final String fullDirPath) throws IOException {
        // Delegates unchanged, so it behaves exactly like changeWorkingDirectory without lazy
        // creation.
        return changeWorkingDirectory(fullDirPath);
    }

    /**
     * Lazy create all the directories in the given absolute path which do not already exist.
     *
     * @param fullDirPath
     *            The full absolute path to a directory.
     * @throws IOException
     *             If files cannot be communicated.
     * @deprecated Use {@link #changeWorkingDirectory(String, boolean)} instead.
     */
    @Deprecated
    public boolean changeDirectoryLazyCreate(final String fullDirPath) throws IOException {
        // Delegates with lazy creation switched on.
        return changeWorkingDirectory(fullDirPath, true);
    }

    public abstract void addProtocolCommandListener(PrintWriter arg0);

    /**
     * Change the current working directory to the given directory. If the directory does not exist, this method returns
     * false. The directory isn't created.
     *
     * @param fullDirPath
     *            The full absolute path to a directory.
     * @throws IOException
     *             If files cannot be communicated.
     */
    public abstract boolean changeWorkingDirectory(String fullDirPath) throws IOException;

    /**
     * Change the current working directory to the given directory. If the directory does not exist, it is created along
     * the way as soon requested with the lazy create flag.
     *
     * @param fullDirPath
     *            The full absolute path to a directory.
     * @param lazyCreate
     *            If true then all the directories in the given absolute path which not already exist are created.
     * @throws IOException
     *             If files cannot be communicated.
     */
    public abstract boolean changeWorkingDirectory(String fullDirPath, boolean lazyCreate) throws IOException;

    @Override
    public abstract void close() throws IOException;

    public abstract boolean completePendingCommand() throws IOException;

    /**
     * Setup the connection and log in if possible.
     */
    public abstract void connect() throws IOException;

    public abstract boolean deleteDirectory(String pathname) throws IOException;

    public abstract boolean deleteFile(String pathname) throws IOException;

    public abstract String getHost();

    public abstract InputStream getInputStream(final String filenametoCreate) throws IOException;

    /**
     * @param filePath
     *            Path or filename in the current working directory.
     */
    public byte[] getFile(final String filePath) throws IOException {
        try (InputStream downloadStream = getInputStream(filePath)) {
            // A null stream yields an empty array. In that case no pending command is completed.
            if (downloadStream == null) {
                return new byte[0];
            } else {
                byte[] downloadedData = IOUtils.toByteArray(downloadStream);
                // Runs after the whole stream has been read into memory and before
                // try-with-resources closes the stream.
                completePendingCommand();
                return downloadedData;
            }
        }
    }

    public abstract OutputStream getOutputStream(final String filenametoCreate) throws IOException;

    public abstract int getPort();

    public abstract long getRemoteFileSize(String filePathAndName) throws IOException;

    /**
     * Download a list of the files from the current working directory.
     */
    public abstract Chunkable<FTPFile> initiateListParsing(final String searchPattern) throws IOException;

    public abstract boolean isConnected();

    /**
     * Download a list of the files from the current working directory.
     */
    public abstract List<String> listFiles() throws IOException;

    /**
     * Download a list of the files from the current working directory which is sorted by last modified date. Latest
     * files first.
     */
    public abstract List<String> listFilesLatestFirst() throws IOException;

    public abstract String printWorkingDirectory() throws IOException;

    public abstract boolean putFile(final String folderNameSubDirOfCurrentForFile, final String filenametoCreate, byte[] data, boolean overwrite)
            throws IOException;

    public boolean putFile(final String filenametoCreate, byte[] data) throws IOException {
        // A null filename is logged and reported as false, and nothing is uploaded.
        if (filenametoCreate == null) {
            LOG.error("Cannot upload file. Filename is not specified.");
        } else {
            // An IOException from opening the stream is not caught here and propagates to the
            // caller.
            OutputStream uploadStream = getOutputStream(filenametoCreate);
            if (uploadStream == null) {
                LOG.error("Cannot get output stream to upload file.");
            } else {
                try {
                    // A null data array uploads an empty file rather than failing.
                    if (data == null) {
                        uploadStream.write(new byte[]{});
                    } else {
                        uploadStream.write(data);
                    }
                    uploadStream.flush();
                    // The stream is closed before completePendingCommand, so the transfer is
                    // finished on the client side first. The server's reply to the transfer, which
                    // completePendingCommand reads, is the result.
                    uploadStream.close();
                    return completePendingCommand();
                } catch (IOException e) {
                    LOG.error("Cannot write file content to output stream.", e);
                }
            }
        }
        return false;
    }

    public abstract boolean rename(String pathFrom, String pathTo) throws IOException;

    public abstract boolean setFileType(int arg0) throws IOException;
}
