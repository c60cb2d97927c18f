/*
 * Holds one received payload with its sender id, receive time, an optional uncut form and the
 * question that was sent. The data and question arrays are cloned on the way in. Every array
 * getter returns a fresh clone or null, so changing a returned array never touches the stored
 * bytes.
 */
package com.bridetra.metering.izar.module.common.api.v1r0.communication;

import com.bridetra.metering.izar.obfuscation.Keep;

@Keep
public final class ReceiveData {
    private int senderID;
    private final byte[] data;
    private byte[] question;
    private final long time;
    /**
     * Unlike data, this array is not copied by the constructor, so later changes made through the
     * caller's reference show up in getUncutData.
     */
    private final byte[] uncutData;

    public ReceiveData(int senderID, byte[] data, long time, byte[] uncutData) {
        this.senderID = senderID;
        // A null payload stays null instead of failing on clone.
        this.data = (data == null ? null : data.clone());
        this.time = time;
        this.uncutData = uncutData;
    }

    public ReceiveData(int senderID, byte[] data, long time) {
        this(senderID, data, time, null);
    }

    public ReceiveData(byte[] data, long time) {
        this(0, data, time);
    }

    /**
     * Fills in sender id 0 and the current wall-clock time in milliseconds.
     */
    public ReceiveData(byte[] data) {
        this(0, data, System.currentTimeMillis());
    }

    public ReceiveData(byte[] data, byte[] uncutData) {
        this(0, data, System.currentTimeMillis(), uncutData);
    }

    public void setQuestion(byte[] question) {
        this.question = (question == null ? null : question.clone());
    }

    public int getSenderID() {
        return this.senderID;
    }

    public void setSenderID(int senderID) {
        this.senderID = senderID;
    }

    public byte[] getData() {
        return this.data == null ? null : this.data.clone();
    }

    public byte[] getUncutData() {
        return this.uncutData == null ? null : this.uncutData.clone();
    }

    public byte[] getQuestion() {
        return this.question == null ? null : this.question.clone();
    }

    public long getTime() {
        return this.time;
    }
}
