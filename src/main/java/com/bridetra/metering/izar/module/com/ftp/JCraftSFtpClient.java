/*
 * Provides the file-transfer client operations over SFTP using the JSch library. The constructor
 * loads PEM identities into one JSch instance, connect() opens a session and then an sftp channel
 * from it, and every later operation goes through that single channel, so connect() must run
 * before anything else and close() releases both. Most operations report failure by logging and
 * returning false, -1, null or an empty string, while connect, listFiles, listFilesLatestFirst and
 * the auto-create directory change raise IOException instead. Listings hide names that begin with
 * a dot; the nested engine turns entries into FTPFile objects chunk by chunk.
 */
package com.bridetra.metering.izar.module.com.ftp;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.ftp.FileServerConnection;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.ftp.PemContainer;
import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.ChannelSftp.LsEntry;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.ProxyHTTP;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SftpATTRS;
import com.jcraft.jsch.SftpException;

import izar.apache.commons.io.IOUtils;
import izar.apache.commons.net.ftp.FTPFile;
import izar.apache.commons.net.ftp.FTPFileEntryParser;
import izar.apache.commons.net.ftp.parser.DefaultFTPFileEntryParserFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

final class JCraftSFtpClient extends FileTransferClient {

    private static final Logger LOG = LoggerFactory.getLogger(JCraftSFtpClient.class);

    /**
     * Holds the identities added in the constructor; every session created by connect comes from
     * it.
     */
    private final JSch jsch;

    /**
     * Assigned only by connect, so file operations called before connect fail with a
     * NullPointerException.
     */
    private ChannelSftp channel;

    private Session session;

    /**
     * Read only inside connect, so setProxy affects the next connect call and not a session that
     * is already open.
     */
    private ProxyHTTP proxy;

    private final FileServerConnection connectionParameters;

    /**
     * Each identity is added with its name, its PEM content, no public key and its getParaphrase
     * value as UTF-8 bytes; a rejected identity is logged and skipped, so construction always
     * completes even if no identity is usable.
     */
    public JCraftSFtpClient(final FileServerConnection connection) {
        jsch = new JSch();
        this.connectionParameters = connection;

        for (final PemContainer pemContainer : connection.getIdentities()) {
            try {
                jsch.addIdentity(pemContainer.getName(), pemContainer.getPemContent(), null,
                        pemContainer.getParaphrase().getBytes(StandardCharsets.UTF_8));
            } catch (final JSchException e) {
                LOG.error("Unable to add identity {}", pemContainer.getName());
            }
        }
    }

    public void setProxy(final ProxyHTTP proxy) {
        this.proxy = proxy;
    }

    @Override
    public void connect() throws IOException {

        try {
            session = jsch.getSession(connectionParameters.getUsername(), connectionParameters.getServer(),
                    connectionParameters.getPort());

            if (proxy != null) {
                session.setProxy(proxy);
            }

            // The password is set alongside any identities, which lets JSch offer password or key
            // authentication to the server.
            session.setPassword(connectionParameters.getPassword());

            // Host keys are accepted without checking, and the key exchange offered is limited to
            // the four listed Diffie-Hellman variants.
            session.setConfig("StrictHostKeyChecking", "no");
            session.setConfig("kex",
                    "diffie-hellman-group1-sha1,diffie-hellman-group14-sha1,diffie-hellman-group-exchange-sha1,diffie-hellman-group-exchange-sha256");
            // JSch takes this value as the connect timeout in milliseconds.
            session.connect(connectionParameters.getDataTimeout());

            // The channel can only be opened once the session is connected; a JSchException from
            // either step becomes an IOException, so callers handle a single exception type.
            channel = (ChannelSftp) session.openChannel("sftp");
            channel.connect();

        } catch (final JSchException exc) {
            throw new IOException(exc);
        }
    }

    @Override
    public boolean isConnected() {
        // Reflects the session state only, not whether the sftp channel is still open.
        return session.isConnected();
    }

    @Override
    public OutputStream getOutputStream(final String remote) {

        OutputStream os = null;
        try {
            String remoteFile = remote;
            // A relative path containing a slash is reduced to its last segment and written into
            // the current working directory, e.g. "out/data.csv" becomes "data.csv";
            // "/out/data.csv" and "data.csv" pass through unchanged.
            if (StringUtils.indexOf(remote, "/") > 0 && !StringUtils.startsWith(remote, "/")) {
                remoteFile = StringUtils.substringAfterLast(remote, "/");
            }

            // OVERWRITE replaces an existing file; on failure null is returned, so callers must
            // check the stream.
            os = channel.put(remoteFile, ChannelSftp.OVERWRITE);
        } catch (final SftpException exc) {
            LOG.error("Cannot create output stream.", exc);
        }

        return os;
    }

    @Override
    public InputStream getInputStream(final String remoteFile) {

        InputStream inStream = null;
        // A null name returns null without touching the channel.
        if (remoteFile == null) {
            LOG.warn("Passed remote file name is null. Cannot get input stream.");
        } else {

            try {
                inStream = channel.get(remoteFile);
            } catch (final SftpException exc) {
                LOG.error("Cannot get input stream from passed remote file: {}", remoteFile, exc);
            }
        }
        return inStream;
    }

    @Override
    public void close() {
        // The null checks let close run without error even if connect was never called or failed
        // partway.
        if (channel != null) {
            channel.disconnect();
        }

        if (session != null) {
            session.disconnect();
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
    public boolean deleteDirectory(final String value) throws IOException {
        boolean success;
        try {
            channel.rmdir(value);
            success = true;
        } catch (final SftpException exc) {
            LOG.error("{}", exc.getMessage(), exc);
            success = false;
        }
        return success;
    }

    @Override
    public boolean deleteFile(final String remoteFile) throws IOException {
        boolean success;
        try {
            channel.rm(remoteFile);
            success = true;
        } catch (final SftpException sftpException) {
            LOG.error("Cannot delete file: {}", remoteFile);
            success = false;
        }
        return success;
    }

    @Override
    public long getRemoteFileSize(final String remoteFile) throws IOException {

        long size;
        try {
            SftpATTRS attr = null;
            // lstat does not follow symbolic links, so a link reports its own attributes; -1 is
            // returned both for directories and for errors, so callers cannot tell the two apart.
            attr = channel.lstat(remoteFile);

            final boolean isDirectory = attr.isDir();
            if (isDirectory) {
                LOG.error("The specified filename is a directory. Cannot determine the size of the directory.");
                size = -1;
            } else {
                size = attr.getSize();
            }
        } catch (final SftpException exc) {
            LOG.warn("Cannot determine file size.", exc);
            size = -1;
        }

        return size;
    }

    @Override
    public List<String> listFiles() throws IOException {
        List<String> files = new ArrayList<>();

        try {
            // Lists whatever directory the last cd left as current.
            Collection<LsEntry> lsData = channel.ls(".");

            for (final LsEntry entry : lsData) {
                // ignore entries starting with .
                if (entry.getFilename().charAt(0) != '.') {
                    files.add(entry.getFilename());
                }
            }
        } catch (final SftpException exc) {
            throw new IOException(exc);
        }
        return files;
    }

    @Override
    public List<String> listFilesLatestFirst() throws IOException {
        List<String> files = null;

        try {
            Collection<LsEntry> lsData = channel.ls(".");

            // Sorts by modification time in seconds, newest first: mtimes 100, 300, 200 come out
            // as 300, 200, 100; equal times keep the order ls returned. The cast gives the lambda
            // a type, because the following reversed() call prevents the compiler from inferring
            // it.
            files = lsData.stream().filter(e -> e.getFilename().charAt(0) != '.')
                    .sorted(Comparator.comparing(e -> ((LsEntry) e).getAttrs().getMTime()).reversed())
                    .map(e -> e.getFilename())
                    .collect(Collectors.toList());
        } catch (final SftpException exc) {
            throw new IOException(exc);
        }
        return files;
    }

    @Override
    public boolean rename(final String from, final String to) throws IOException {
        boolean success;
        try {
            // Any exception, not only SftpException, yields false, and it is logged only at debug
            // level.
            channel.rename(from, to);
            success = true;
        } catch (final Exception exc) {
            LOG.debug("{}", exc.getMessage(), exc);
            success = false;
        }

        return success;
    }

    @Override
    public boolean completePendingCommand() {

        // Always true, since SFTP transfers need no completion step after the stream is closed.
        return true;
    }

    @Override
    public boolean changeWorkingDirectory(final String dir) {
        boolean success;
        try {
            // Going to the root first makes a relative dir resolve from "/", so "in" always means
            // "/in"; if the second cd fails, the working directory is left at the root.
            channel.cd("/");
            channel.cd(dir);
            success = true;
        } catch (final SftpException exc) {
            LOG.warn("Cannot change working directory to '{}'", dir, exc);
            success = false;
        }

        return success;
    }

    @Override
    public boolean changeWorkingDirectory(final String dir, final boolean autoCreate) throws IOException {
        boolean success = false;

        if (dir == null) {
            LOG.warn("Cannot change working directory to null.");
            LOG.trace("What do you expect when you pass a NullPointer as a parameter in a method?");
        } else if (dir.isEmpty()) {
            LOG.warn("The directory is not specified. Can not change directory.");
        } else if (autoCreate) {

            try {
                String folder;

                // Absolute paths are built from the root, relative ones under the current
                // directory.
                if (dir.charAt(0) == '/') {
                    channel.cd("/");
                }

                // split drops empty tokens, so "//a//b" yields a, b. For "/data/in" on a server
                // with only /data: cd /, lstat data succeeds, cd data, lstat in fails, mkdir in,
                // cd in. Any lstat failure is treated as a missing folder, and a failing mkdir or
                // cd raises IOException.
                for (final String s : StringUtils.split(dir, "/")) {
                    folder = s;

                    if (StringUtils.isNoneEmpty(folder)) {
                        try {
                            channel.lstat(folder);
                        } catch (final SftpException ex) {
                            // if folder does not exist
                            channel.mkdir(folder);
                            LOG.trace("{}", ex.getMessage(), ex);
                        }

                        channel.cd(folder);
                    }
                }
                success = true;
            } catch (final SftpException exc) {
                throw new IOException(exc);
            }
        } else {
            // Without autoCreate, the one-argument version is used, which resolves dir from the
            // root.
            success = changeWorkingDirectory(dir);
        }

        return success;
    }

    @Override
    public boolean putFile(final String remoteDirectory, final String fileName, final byte[] archive,
            final boolean createIfNessesary) throws IOException {

        boolean success;
        try {
            // Saved so that a successful upload leaves the caller's working directory unchanged.
            final String currentRemoteDir = channel.pwd();
            // The plain cd runs when creation is off, or when the auto-create path returns false,
            // which happens only for a null or empty directory.
            if (!createIfNessesary || !changeWorkingDirectory(remoteDirectory, true)) {
                channel.cd(remoteDirectory);
            }

            // write content to the remote file
            try (final OutputStream out = channel.put(fileName)) {
                IOUtils.write(archive, out);
            }

            // Reached only on success; after an SftpException the working directory remains at
            // remoteDirectory.
            channel.cd(currentRemoteDir);
            success = true;
        } catch (final SftpException exc) {
            LOG.error("Cannot upload file.", exc);
            success = false;
        }
        return success;
    }

    @Override
    public Chunkable<FTPFile> initiateListParsing(final String directory) {
        // The "UNIX" key selects the parser that the engine applies to each entry's text form.
        return new SFTPListParseEngine(channel, directory, "UNIX");
    }

    @Override
    public String printWorkingDirectory() {
        // An empty string is returned when pwd fails.
        String dir = "";

        try {
            dir = channel.pwd();
        } catch (final SftpException exc) {
            LOG.error("Cannot print the current working directory.", exc);
        }

        return dir;
    }

    @Override
    public void addProtocolCommandListener(final PrintWriter printWriter) {
        // JSch.setLogger is static, so this redirects logging for every JSch session in the JVM,
        // not only this client.
        JSch.setLogger(new JschLogger(printWriter));
    }

    @Override
    public boolean setFileType(final int valueIgnored) {
        // The argument is ignored and the call always reports success.
        LOG.debug("Current SFTP implementation uses always binary file type.");
        return true;
    }

    /**
     * Enabled for every level, so all JSch messages are printed, each prefixed with its numeric
     * level, e.g. "[1] message".
     */
    private static final class JschLogger implements com.jcraft.jsch.Logger {
        private final PrintWriter printWriter;

        public JschLogger(final PrintWriter printWriter) {
            this.printWriter = printWriter;
        }

        @Override
        public boolean isEnabled(final int level) {
            return true;
        }

        @Override
        public void log(final int level, final String message) {
            printWriter.println("[" + level + "] " + message);
        }
    }

    /**
     * The directory is listed once at construction; entries are then consumed lazily through
     * getNext.
     */
    static class SFTPListParseEngine implements Chunkable<FTPFile> {

        private final FTPFileEntryParser fileEntryParser;
        private Iterator<LsEntry> entriesIterator;

        SFTPListParseEngine(final ChannelSftp channel, final String directory, final String fileEntryParserKey) {

            fileEntryParser = new DefaultFTPFileEntryParserFactory().createFileEntryParser(fileEntryParserKey);

            try {

                List<LsEntry> filteredEntries = new ArrayList<>();
                // A failed listing leaves an empty iterator, so hasNext is false at once and the
                // error is only logged.
                Collection<LsEntry> baseList = channel.ls(directory);

                for (LsEntry e : baseList) {
                    if (e.getFilename().charAt(0) != '.') {
                        filteredEntries.add(e);
                    }
                }

                entriesIterator = filteredEntries.iterator();
            } catch (final SftpException exc) {
                entriesIterator = new ArrayList<LsEntry>().iterator();
                LOG.error("Cannot list directory.", exc);
            }

        }

        @Override
        public boolean hasNext() {
            return entriesIterator.hasNext();
        }

        @Override
        public FTPFile[] getNext(final int chunkSize) {

            List<FTPFile> list = new ArrayList<>();

            // With five entries and chunkSize 2, successive calls return 2, 2 and then 1 entries;
            // a chunkSize of zero or less returns an empty array.
            for (int i = 0; i < chunkSize && entriesIterator.hasNext(); i++) {

                LsEntry lsEntry = entriesIterator.next();

                // Commons Net parsers return null for lines they cannot parse, so the array may
                // contain null elements.
                FTPFile file = fileEntryParser.parseFTPEntry(lsEntry.toString());

                list.add(file);
            }

            FTPFile[] temp = new FTPFile[list.size()];

            return list.toArray(temp);
        }
    }
}
