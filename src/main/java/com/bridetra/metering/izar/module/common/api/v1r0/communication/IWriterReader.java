package com.bridetra.metering.izar.module.common.api.v1r0.communication;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.io.Closeable;
import java.io.IOException;

/**
 * This interface contains the methods to call a physical or a communication layer inside this layer
 * <code>open, stopOpen, getStatus, getCommunicationSettings, setCommunicationSettings, write,
 * read, read(byte[] b, int off, int len), emptyBuffer, close, shutDown</code>
 */
@Keep
public interface IWriterReader extends Closeable {
    /**
     * Tries to open the connection to the counter. This method is blocking. Means return if
     * connection to partner is established or a timeout occurs
     *
     * @return true if connection was established successfully otherwise false
     */
    boolean open();

    /**
     * Stops open of data. You have to call open again
     */
    void stopOpen();

    /**
     * Returns the actual status of the connection
     *
     * @return the status of the connection
     */
    EnumConnectionServiceStatus getStatus();

    /**
     * Getter method of the communication settings.
     *
     * @return ConfigurationCommunicationSettings
     */
    ConfigurationCommunicationSettings getCommunicationSettings();

    /**
     * Writes data to the partner
     *
     * @param toSend
     */
    void write(HexString toSend);

    /**
     * Reads data from the partner
     *
     * @return data which was read as array of bytes
     * @throws IOException
     */
    byte[] read() throws IOException;

    /**
     * Reads data from the partner and write it to the buffer array. The origin of the data is the
     * equipment. IMPORTANT: this is a blocking method!
     *
     * @param buffer, array which provides the read data
     * @param offset, the beginning offset within the data where to store the new data
     * @param len,length the length of the data
     * @return the amount of data which are read
     * @throws IOException
     */
    int read(byte[] buffer, int offset, int len) throws IOException;

    /**
     * Reads one byte from the partner
     *
     * @return data which was read as int.
     * @throws IOException
     */
    int readOne() throws IOException;

    /**
     * Empties the buffer on the input stream.
     */
    void emptyBuffer();

    /**
     * Setter method of the communication settings
     *
     * @param conf
     */
    void setCommunicationSettings(ConfigurationCommunicationSettings conf);

    /**
     * Shuts down the input and output streams connected to the communication. After executing this
     * no access to device.
     */
    void shutDown();
}
