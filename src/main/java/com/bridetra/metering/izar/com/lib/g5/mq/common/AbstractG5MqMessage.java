package com.bridetra.metering.izar.com.lib.g5.mq.common;

import izar.apache.commons.io.IOUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Abstract base class which can be extended by protocol specific message implementations for all specific message
 * implementations, the xml string can be accessed, which is the root of each HyTert and Register protocol message
 * 
 * 
 */
public abstract class AbstractG5MqMessage implements Serializable
{

    private static final long serialVersionUID = -8121879741603595572L;

    private final G5MqMessageHeader header;
    private int messageLen;
    private boolean                 dsigValid;
    private byte[]                  token;
    /**
     * This field is transient, so after deserialization it is null. getXmlMessage() then returns
     * "" and writeMessageAsString writes nothing.
     */
    private transient String        xmlMessage;

    public AbstractG5MqMessage()
    {
        // The header is created once and handed out as the same live instance. Changes made
        // through getHeader() change this message.
        this.header = new G5MqMessageHeader();
    }

    /**
     * get the message as string, therefore the message is written to a byte array output stream using
     * writeMessageAsString and then the UTF8 resulting byte array is converted to an output string
     * 
     */
    public String getMessageAsString() throws IOException
    {
        final ByteArrayOutputStream output = new ByteArrayOutputStream();
        writeMessageAsString(output);
        // When no xml is set, the result is an empty string.
        return new String(output.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * write message as UTF8 string to the given output stream
     * 
     * @param outputStream the output stream to write the message in to
     */
    public void writeMessageAsString(OutputStream outputStream) throws IOException
    {
        // With no xml set, nothing is written to the stream.
        if (xmlMessage != null)
        {
            outputStream.write(xmlMessage.getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Read the messages xml content from the given input stream.
     * <p>
     * Nota: {@link #setDsigValid(boolean)} must be called by anyone who uses this method for xml message signature
     * purpose.
     * </p>
     * 
     * @param inputStream input stream to read the message from
     * @throws IOException thrown in case of error during the stream reading
     */
    public void readMessageFromStream(InputStream inputStream) throws IOException
    {
        // This reads the stream to its end and decodes it as UTF-8. It leaves dsigValid untouched.
        xmlMessage = IOUtils.toString(inputStream, StandardCharsets.UTF_8);
    }

    /**
     * The pure xml transfer message
     *
     * @return xml transfer message
     */
    public String getXmlMessage()
    {
        // Never returns null; an unset message yields "".
        return StringUtils.defaultString(xmlMessage);
    }

    /**
     * Setter for getXmlMessage.
     * <p>
     * Nota: {@link #setDsigValid(boolean)} must be called by anyone who uses this method for xml message signature
     * purpose.
     * </p>
     * 
     * @param xmlMessage transfer message content
     */
    public void setXmlMessage(String xmlMessage)
    {
        this.xmlMessage = xmlMessage;
    }

    /**
     * Each message supports the storage of a token.
     *
     * @return a copy of the token, can be null
     */
    public byte[] getToken()
    {
        // A copy is returned so callers cannot change the stored token.
        return (token == null) ? null : token.clone();
    }

    /**
     * Setter for getToken.
     *
     * @param token the token to store a copy of, can be null
     */
    public void setToken(byte[] token)
    {
        // The token is copied so later changes to the caller's array do not reach this message.
        this.token = (token == null) ? null : token.clone();
    }

    /**
     * get if the DSIG of the message is valid or not
     * 
     * @return true if valid else false
     */
    public boolean isDsigValid()
    {
        return dsigValid;
    }

    /**
     * state if the DSIG of the message is valid or not
     * 
     * @param dsigValid true if valid else false
     */
    public void setDsigValid(boolean dsigValid)
    {
        this.dsigValid = dsigValid;
    }

    /**
     * Get the G5MqMessageHeader
     * 
     * @return the header for this message
     */
    public G5MqMessageHeader getHeader()
    {
        return header;
    }

    /**
     * number of bytes of the message itself
     * 
     * @return message len
     */
    public int getMessageLen()
    {
        return messageLen;
    }

    /**
     * Set the number of bytes of the message itself.
     * 
     * @param messageLen the message length
     */
    public void setMessageLen(int messageLen)
    {
        this.messageLen = messageLen;
    }
}
