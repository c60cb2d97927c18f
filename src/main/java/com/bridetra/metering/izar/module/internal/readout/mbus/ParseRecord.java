package com.bridetra.metering.izar.module.internal.readout.mbus;

/**
 * All result data of parsing data record header.
 * 
 */
public class ParseRecord {

	/**
	 * Every array is copied on the way in and on the way out, so callers never share the stored
	 * arrays. A null argument is stored as null and returned as null.
	 */
	private byte [] dib;
	private byte [] vib;
	private byte [] dataLen;
    private byte [] data;
    /**
     * Starts as NOERROR and stays so until setError records something else.
     */
    private ParseError error = ParseError.NOERROR;

    /**
     * Set data information block
     * @param value the dib
     */
    public void setDib(byte[] value) {
        this.dib = (value == null ? null : value.clone());
    }
    /**
     * Set value information block
     * @param value the vib
     */
    public void setVib(byte[] value) {
        this.vib = (value == null ? null : value.clone());
    }
    /**
     * Set data len
     * @param value the data len
     */
    public void setDataLen(byte[] value) {
        this.dataLen = (value == null ? null : value.clone());
    }
    /**
     * Set data
     * @param value the data
     */
    public void setData(byte[] value) {
        this.data = (value == null ? null : value.clone());
    }
	/**
	 * Sets the error.
	 *
	 * @param value the new error
	 */
	public void setError(ParseError value) {
        // Stored as given, with no copy and no null check.
        this.error = value;
    }
    /**
     * Gets the data information block
     * @return the byte array
     */
    public final byte[] getDib() {
        // Each call returns a fresh copy, so changing the result does not alter this record.
        return (this.dib == null ? null : this.dib.clone());
    }
    /**
     * Gets the value information block
     * @return the byte array
     */
    public final byte[] getVib() {
        return (this.vib == null ? null : this.vib.clone());
    }
    /**
     * Gets the data length
     * @return the byte array
     */
    public final byte[] getDataLen() {
        return (this.dataLen == null ? null : this.dataLen.clone());
    }
    /**
     * Gets the data
     * @return the byte array
     */
    public final byte[] getData() {
        return (this.data == null ? null : this.data.clone());
    }
    /**
     * Gets the error occured while readout data.
     * @return the error
     */
    public ParseError getError() {
        return error;
    }
}
