package com.bridetra.metering.izar.module.com.ftp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.ftp.EnumFileServerProtocol;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.ftp.FileServerConnection;

import java.util.Collections;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Uploads to an FTP server on loopback. */
public class FileTransferClientTest {

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    /** A file whose data the server takes but cannot store (its folder is not there) is not reported as stored. */
    @Test
    public void fileTheServerDoesNotStoreIsNotReportedAsStored() throws Exception {
        final FtpServerFactory factory = new FtpServerFactory();
        final ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        listener.setPort(0);
        factory.addListener("default", listener.createListener());
        final BaseUser user = new BaseUser();
        user.setName("reader");
        user.setPassword("secret");
        user.setHomeDirectory(this.folder.getRoot().getAbsolutePath());
        user.setAuthorities(Collections.singletonList(new WritePermission()));
        factory.getUserManager().save(user);
        final FtpServer server = factory.createServer();
        server.start();
        final FileServerConnection connection = new FileServerConnection();
        connection.setServer("127.0.0.1");
        connection.setPort(factory.getListener("default").getPort());
        connection.setUsername("reader");
        connection.setPassword("secret");
        connection.setDataTimeout(10_000);
        try (FileTransferClient client = FileTransferClient.Builder.newInstance(EnumFileServerProtocol.FTP, connection).build()) {
            client.connect();
            assertTrue(client.putFile("tour.xml", new byte[] { 1 }));
            assertFalse(client.putFile("tours/tour.xml", new byte[] { 1 }));
        } finally {
            server.stop();
        }
    }
}
