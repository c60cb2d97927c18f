package com.bridetra.metering.izar.module.com.ftp;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.ftp.FileServerConnection;

import izar.apache.commons.net.PrintCommandListener;
import izar.apache.commons.net.ftp.FTP;
import izar.apache.commons.net.ftp.FTPClient;
import izar.apache.commons.net.ftp.FTPFile;
import izar.apache.commons.net.ftp.FTPFileFilter;
import izar.apache.commons.net.ftp.FTPListParseEngine;
import izar.apache.commons.net.ftp.FTPReply;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Shared FTP logic on one FTPClient. connect() must run first, because it logs in, sets the
 * transfer mode and decides between MLSD and LIST listing.
 */
public abstract class ApacheFileTransferClient extends FileTransferClient {

    private static final String MLST_COMMAND_IDENTIFIER = "MLST";

    private static final Logger LOG = LoggerFactory.getLogger(ApacheFileTransferClient.class);

    /**
     * Stays false until connect() has probed the server, so listings made before that use LIST.
     */
    private boolean supportsMlsd;
    private final FTPClient ftpClient;
    private final FileServerConnection connectionParameters;

    protected ApacheFileTransferClient(final FTPClient ftpClient, final FileServerConnection connectionParameters) {
        this.ftpClient = ftpClient;
        this.connectionParameters = connectionParameters;
    }

    /**
     * Baut die FTP-Verbindung auf und loggt sich auch ein...
     *
     * @throws IOException
     */
    @Override
    public void connect() throws IOException {

        if (connectionParameters.getDataTimeout() >= 0) {
            ftpClient.setDataTimeout(connectionParameters.getDataTimeout());
        }
        ftpClient.connect(connectionParameters.getServer(), connectionParameters.getPort());
        // Set after connect because it acts on the open control socket.
        if (connectionParameters.getDataTimeout() >= 0) {
            ftpClient.setSoTimeout(connectionParameters.getDataTimeout());
        }

        // The socket can open while the server still refuses service. A non-2xx greeting closes
        // the socket before failing, so no connection is left open.
        final int reply = ftpClient.getReplyCode();
        if (!FTPReply.isPositiveCompletion(reply)) {
            ftpClient.disconnect();
            final String s = "FTP: Could not connect to host " + this.connectionParameters.getServer();
            throw new IOException(s);
        }
        final boolean success = ftpClient.login(connectionParameters.getUsername(), connectionParameters.getPassword());
        if (!success) {
            ftpClient.disconnect();
            LOG.error("Login does not work");
            throw new IOException("Login does not work");
        }

        // Must come after connect, since connecting resets the client to active local mode. The
        // mode applies to later data connections.
        if (connectionParameters.isActiveMode()) {
            ftpClient.enterLocalActiveMode();
        } else {
            ftpClient.enterLocalPassiveMode();
        }

        checkMlsdSupport();
    }

    @Override
    public void addProtocolCommandListener(final PrintWriter commandLogger) {
        ftpClient.addProtocolCommandListener(new PrintCommandListener(commandLogger));
    }

    @Override
    public boolean isConnected() {
        return ftpClient.isConnected();
    }

    @Override
    public boolean setFileType(final int fileType) throws IOException {
        return ftpClient.setFileType(fileType);
    }

    private void checkMlsdSupport() throws IOException {
        if (ftpClient.isConnected()) {
            // RFC 3659 advertises only MLST in FEAT, and MLSD support is implied by it.
            supportsMlsd = ftpClient.hasFeature(MLST_COMMAND_IDENTIFIER);
            if (supportsMlsd) {
                LOG.debug("MLSD is supported.");
            } else {
                LOG.debug("MLSD is not supported.");
            }
        } else {
            LOG.warn("MLSD support cannot be checked. There is connection to a FTP-Server.");
        }
    }

    /**
     * Liefert einen outputstream, um in diesen dann zu schreiben.
     *
     * @param remoteFile String -> entfernter File-String
     * @return OutputStream
     * @throws IOException
     */
    @Override
    public OutputStream getOutputStream(final String remoteFile) throws IOException {
        // The caller must close the returned stream and then call completePendingCommand before
        // issuing the next command.
        ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
        return ftpClient.storeFileStream(remoteFile);
    }

    /**
     * Liefert einen InputStream von einem vorher definierten remoteFile-Path.
     *
     * @param remoteFile String -> entfernter File-String
     * @return InputStream, wenn das entfernte File existiert, oder null, wenn es sich nicht öffnen lässt oder nicht definiert ist
     * @throws IOException
     */
    @Override
    public InputStream getInputStream(final String remoteFile) throws IOException {
        final InputStream ftpInputStream;

        if (remoteFile != null) {
            // Same rule as for upload streams: close the stream, then call completePendingCommand.
            ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
            ftpInputStream = ftpClient.retrieveFileStream(remoteFile);

            // Null means the server refused the transfer. The reply code and reply string describe
            // that refusal.
            if (ftpInputStream == null) {
                final int replyStatus = ftpClient.getReplyCode();
                final String replyString = ftpClient.getReplyString();
                LOG.error("Cannot get input stream from passed remote file. FTP-Reply-Code: {} Reason: {}", replyStatus, replyString);
                return null;
            }
        } else {
            LOG.warn("Passed remote file name is null. Cannot get input stream.");
            return null;
        }
        return ftpInputStream;
    }

    /**
     * Closed die Verbindung zum FTP-Server.
     *
     * @throws IOException
     */
    @Override
    public void close() throws IOException {
        // Does nothing when not connected, so calling it twice is harmless.
        if (ftpClient.isConnected()) {
            ftpClient.logout();
            ftpClient.disconnect();
        }
    }

    @Override
    public String getHost() {
        return connectionParameters.getServer();
    }

    @Override
    public int getPort() {
        return connectionParameters.getPort();
    }

    @Override
    public String printWorkingDirectory() throws IOException {
        return ftpClient.printWorkingDirectory();
    }

    /**
     * Liefert ob es im aktuellen Verzeichnis ins fullDirPath als Pfad wechseln kann, oder nicht
     *
     *
     * @param fullDirPath
     *            : Der volle Dateipfad zum weitersuchen im System. Falls nur ein / ist, wird ins Root-Verzeichnis gewechselt. Als Trennel kann
     *            sowohl Backslash, als auch Slash genutzt werden
     * @return true, wenn das komplette der gegebene Pfad zur Verfügung steht, sonst false.
     */
    @Override
    public boolean changeWorkingDirectory(final String fullDirPath) throws IOException {
        return this.changeWorkingDirectory(fullDirPath, false);
    }

    /**
     * Liefert ob es im aktuellen Verzeichnis ins fullDirPath als Pfad wechseln kann, oder nicht
     *
     * @param fullDirPath
     *            : Der volle Dateipfad zum weitersuchen im System. Falls nur ein / ist, wird ins Root-Verzeichnis gewechselt. Als Trennel kann
     *            sowohl Backslash, als auch Slash genutzt werden
     * @param createIfNecessary
     *            : fehlende Verzeichnisse werden angelegt
     * @return true, wenn das komplette der gegebene Pfad zur Verfügung steht, sonst false.
     */
    @Override
    public boolean changeWorkingDirectory(final String fullDirPath, final boolean createIfNecessary) throws IOException {
        if (fullDirPath == null) {
            LOG.warn("Cannot change working directory to null.");
            LOG.trace("What do you expect when you pass a NullPointer as a parameter in a method?");
            return false;
        }

        if (fullDirPath.isEmpty()) {
            LOG.warn("The directory is not specified. Can not change directory.");
            return false;
        }

        if (!ftpClient.isConnected()) {
            LOG.error("Not connected to FTP-Server.");
            return false;
        }

        // Bei jedem Verzeichnishandling auf alle Fälle wieder in Root-Dir wechseln
        if (!ftpClient.changeWorkingDirectory("/")) {
            LOG.error("Cannot change to root directory.");
        }

        final String[] dirArray;
        // "/" alone becomes a single segment that changes to root.
        if (fullDirPath.equals("/")) {
            dirArray = new String[1];
            dirArray[0] = "/";
        } else {
            // Wechseln wir zuerst alle \ in / umwandeln, so wie sie für Client wichtig sind
            final String replaceSlashString = StringUtils.replaceChars(fullDirPath, "\\", "/");
            // und dann führende '/' wegmachen, weil split sonst ein leeres erstes Element erzeugt
            final String cleanedPathString = replaceSlashString.replaceFirst("^\\/", "");
            // Dann können wir endlich auch splitten.
            dirArray = cleanedPathString.split("/");

            // alle anderen falschen Pfadsyntaxe scheitern dann beim Wechseln, weil die entsprechenden Pfade einfach nicht
            // existieren...
        }

        // Dann loopen wir über alle Pfade...
        for (final String currentDir : dirArray) {
            // Wechseln mal rein, um das Verzeichnis zu prüfen
            final boolean dirExists = ftpClient.changeWorkingDirectory(currentDir);
            // On failure the working directory is left at the deepest segment reached, not
            // restored.
            if (!dirExists) {
                // Dann muss es nicht existieren!
                if (createIfNecessary) {
                    // Und nun wollen wir das ding direkt erstellen
                    final boolean dirCreationSuccessful = createDirectory(currentDir);
                    if (!dirCreationSuccessful) {
                        // Dann ist wohl gescheitert
                        return false;
                    }
                    // Wenn es kein Fehler war, dann ist alles tutti...
                } else {
                    // nicht erstellen, also sofort return false
                    LOG.warn("Cannot change working directory to '{}'", currentDir);
                    return false;
                }
            }
        }
        // Wenn wir hier hinkommen, existiert alles
        return true;
    }

    /**
     * dirPath is relative to the current directory. Returns true only if it was both created and
     * entered.
     */
    private boolean createDirectory(final String dirPath) throws IOException {
        final boolean makeDirSuccessful = ftpClient.makeDirectory(dirPath);
        final boolean dirCreatedSuccessfully;
        if (makeDirSuccessful) {
            // Dann können wir auch ins Unterverzeichnis wechseln
            dirCreatedSuccessfully = ftpClient.changeWorkingDirectory(dirPath);
        } else {
            // Scheinbar ist das Erzeugen gescheitert
            LOG.error("Unable to create directory. {}", dirPath);
            dirCreatedSuccessfully = false;
        }
        return dirCreatedSuccessfully;
    }

    @Override
    public boolean deleteDirectory(final String fullDirPath) throws IOException {
        return ftpClient.removeDirectory(fullDirPath);
    }

    /**
     * Versucht die File auf dem Server zu löschen.
     *
     * @param fullDirPath
     *            : Fullpath von der Datei für das Löschen
     * @return boolean, ob die Datei gelöscht wurde, oder es einen Fehler gab
     */
    @Override
    public boolean deleteFile(final String fullDirPath) throws IOException {
        LOG.info("Try to delete file {}", fullDirPath);
        final boolean deleteSuccess = ftpClient.deleteFile(fullDirPath);
        if (deleteSuccess) {
            LOG.info("Deleted file {}", fullDirPath);
        } else {
            LOG.error("Could not delete file {}", fullDirPath);
        }
        return deleteSuccess;
    }

    /**
     * Returns -1 for a null path, and when anything other than exactly one regular file matches:
     * none, a directory of that name, or duplicates.
     */
    @Override
    public long getRemoteFileSize(final String fullPathToRemoteFile) throws IOException {
        if (fullPathToRemoteFile == null) {
            LOG.warn("File is not specified. Cannot determine file size.");
            return -1L;
        }
        // java.io.File is used only to split name and parent, so the split follows the local
        // platform's separator rules. Example: "/data/x.bin" gives name "x.bin" and parent
        // "/data".
        final File remoteFile = new File(fullPathToRemoteFile);
        final String filename = remoteFile.getName();

        // Ohne Eltern-Verzeichnis wird das aktuelle Arbeitsverzeichnis verwendet.
        final String correctParentFilePath;
        if (remoteFile.getParentFile() == null) {
            correctParentFilePath = ftpClient.printWorkingDirectory();
        } else {
            correctParentFilePath = remoteFile.getParentFile().getPath();
        }

        LOG.info("Try to get size of file {} in directory {}.", filename, correctParentFilePath);

        final FTPFileFilter filter = new FTPFileFilter() {
            @Override
            public boolean accept(final FTPFile ftpFile) {
                return ftpFile != null && ftpFile.isFile() && ftpFile.getName().equals(filename);
            }
        };

        // Lists the whole parent directory; matching on the name happens client-side in the
        // filter.
        final FTPFile[] filesWithGivenNameOnly = ftpClient.listFiles(correctParentFilePath, filter);

        if (filesWithGivenNameOnly.length == 1) {
            return filesWithGivenNameOnly[0].getSize();
        } else {
            return -1;
        }
    }

    @Override
    public List<String> listFiles() throws IOException {
        // Copied into an ArrayList so the caller can add or remove entries.
        final String[] names = ftpClient.listNames();
        if (names == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(names));
    }

    @Override
    public List<String> listFilesLatestFirst() throws IOException {
        // Newest first, using timestamps from a LIST listing, which may be only as precise as the
        // server's listing format.
        final Comparator<FTPFile> reversedTimeStamp = Comparator.comparing(FTPFile::getTimestamp).reversed();
        final FTPFile[] arrayOfFtpFiles = ftpClient.listFiles();
        final Stream<FTPFile> streamOfFtpFiles = Arrays.stream(arrayOfFtpFiles);
        return streamOfFtpFiles.sorted(reversedTimeStamp).map(FTPFile::getName).collect(Collectors.toList());
    }

    @Override
    public boolean rename(final String oldFileName, final String newFileName) throws IOException {
        return ftpClient.rename(oldFileName, newFileName);
    }

    @Override
    public boolean completePendingCommand() throws IOException {
        return ftpClient.completePendingCommand();
    }

    @Override
    public boolean putFile(final String path, final String fileName, final byte[] b, final boolean isAsciiNotBinary) throws IOException {
        // Remembered so the working directory can be restored after upload. A relative path is
        // resolved from it. If the path cannot be entered, nothing is stored and false is
        // returned.
        final String originalDirectory = ftpClient.printWorkingDirectory();
        // Wechselt ins Path-Directory, wenn möglich
        if (ftpClient.changeWorkingDirectory(path)) {
            if (isAsciiNotBinary) {
                ftpClient.setFileType(FTP.ASCII_FILE_TYPE);
            } else {
                ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
            }
            // Erstellt eine InputStream von Bytes, bei null-Eingabe einen leeren
            final boolean storeFileSuccess;
            // A null payload stores an empty file.
            if (b == null) {
                storeFileSuccess = ftpClient.storeFile(fileName, new ByteArrayInputStream(new byte[0]));
            } else {
                storeFileSuccess = ftpClient.storeFile(fileName, new ByteArrayInputStream(b));
            }
            // Wechselt wieder ins vorherige directory
            ftpClient.changeWorkingDirectory(originalDirectory);
            return storeFileSuccess;
        }
        return false;
    }

    @Override
    public Chunkable<FTPFile> initiateListParsing(final String directory) throws IOException {
        // MLSD gives machine-readable entries; LIST output is parsed from server text and its
        // timestamps may be coarse.
        if (supportsMlsd) {
            LOG.debug("Initiate list parsing using MLSD-Command.");
            return initiateMListParsing(directory);
        } else {
            LOG.warn("Initiate list parsing using LIST-Command. Modification timestamps may be inaccurate.");
            return new ApacheFTPListParseEngine(ftpClient.initiateListParsing(directory));
        }
    }

    /**
     * Each subclass provides MLSD through its own wrapper type.
     */
    protected abstract Chunkable<FTPFile> initiateMListParsing(String directory) throws IOException;

    /**
     * Adapts the library parse engine to Chunkable so both listing paths return the same type.
     */
    static class ApacheFTPListParseEngine implements Chunkable<FTPFile> {

        private final FTPListParseEngine ftpListParseEngine;

        ApacheFTPListParseEngine(final FTPListParseEngine ftpListParseEngine) {
            this.ftpListParseEngine = ftpListParseEngine;
        }

        @Override
        public boolean hasNext() {
            return ftpListParseEngine.hasNext();
        }

        @Override
        public FTPFile[] getNext(final int quantityElements) {
            return ftpListParseEngine.getNext(quantityElements);
        }
    }
}
