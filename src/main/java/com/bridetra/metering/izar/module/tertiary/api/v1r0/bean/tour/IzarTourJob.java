/*
 * Base for the jobs of a tour. Each concrete subclass fixes its JobIntention, while this class
 * holds the shared scheduling data, a parameter map, the two lists of application layer commands,
 * and the response once the job has run. Fields are filled after construction through setters or
 * the add methods. The collections are only reachable through read-only views, so the add methods
 * are the only way to fill them. isSuccess ties the job to its response and is true only once a
 * response with result PASS is attached.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.EnumIzarPriority;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarBaseType;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.jobs.JobIntention;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A job of a tour for one device: what to do (the intention of the subclass), on which device, when, and
 * the response once done.
 */
@Keep
public abstract class IzarTourJob extends IzarBaseType {

    /**
     * Which device of a metering point the job is for.
     */
    @Keep
    public enum JobTarget {
        DEVICE,
        CHILDDEVICE
    }

    /**
     * Boxed, so an unset order stays null; this class never sorts jobs by it.
     */
    private Integer orderNo;

    private String storageId;

    private JobTarget jobTarget;

    private String description;

    private EnumIzarPriority priority;

    private String uuid;

    /**
     * No check that validFrom comes before validUntil, and either one may be null.
     */
    private Long validFrom;

    private Long validUntil;

    private String operator;

    /**
     * LinkedHashMap keeps the order in which parameters were added; a repeated key overwrites its
     * value but keeps its first position.
     */
    private final Map<String, String> jobParameters = new LinkedHashMap<>();

    private IzarTourJobResponse response;

    /**
     * Final and never replaced, so a view from getPlainAplCommands keeps showing commands added
     * later.
     */
    private final List<HexString> plainAplCommands = new ArrayList<>();

    /**
     * Kept apart from plainAplCommands so the two lists are filled independently; this class
     * stores the entries as given and does not transform them.
     */
    private final List<HexString> cipheredAplCommands = new ArrayList<>();

    /**
     * @return what the job is about
     */
    public abstract JobIntention getJobIntention();

    public Integer getOrderNo() {
        return this.orderNo;
    }

    public void setOrderNo(final Integer orderNo) {
        this.orderNo = orderNo;
    }

    public String getStorageId() {
        return this.storageId;
    }

    public void setStorageId(final String storageId) {
        this.storageId = storageId;
    }

    public JobTarget getJobTarget() {
        return this.jobTarget;
    }

    public void setJobTarget(final JobTarget jobTarget) {
        this.jobTarget = jobTarget;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public EnumIzarPriority getPriority() {
        return this.priority;
    }

    public void setPriority(final EnumIzarPriority priority) {
        this.priority = priority;
    }

    public String getUuid() {
        return this.uuid;
    }

    public void setUuid(final String uuid) {
        this.uuid = uuid;
    }

    /**
     * @return start of validity in milliseconds since the epoch, or null
     */
    public Long getValidFrom() {
        return this.validFrom;
    }

    public void setValidFrom(final Long validFrom) {
        this.validFrom = validFrom;
    }

    /**
     * @return end of validity in milliseconds since the epoch, or null
     */
    public Long getValidUntil() {
        return this.validUntil;
    }

    public void setValidUntil(final Long validUntil) {
        this.validUntil = validUntil;
    }

    public String getOperator() {
        return this.operator;
    }

    public void setOperator(final String operator) {
        this.operator = operator;
    }

    /**
     * @return the parameters of the job in insertion order, unmodifiable
     */
    public Map<String, String> getJobParameters() {
        // The view reflects later addJobParameter calls; put or remove on it throws
        // UnsupportedOperationException.
        return Collections.unmodifiableMap(this.jobParameters);
    }

    /**
     * @param key   name of the parameter
     * @param value value of the parameter
     */
    public void addJobParameter(final String key, final String value) {
        // Example: adding "mode"="A", then "alarms"="B", then "mode"="C" leaves two entries, with
        // mode first and holding the value C.
        this.jobParameters.put(key, value);
    }

    public IzarTourJobResponse getResponse() {
        return this.response;
    }

    public void setResponse(final IzarTourJobResponse response) {
        this.response = response;
    }

    /**
     * @return true when the job has a response that passed
     */
    public boolean isSuccess() {
        // A job with no response, or with FAIL, SKIPPED or a null result state, is not successful.
        // For example, a SKIPPED job returns false even though it was handled.
        return response != null && response.getResultState() == IzarTourJobResponse.ResultState.PASS;
    }

    /**
     * @return the application layer commands to send as they are, in sending order, unmodifiable
     */
    public List<HexString> getPlainAplCommands() {
        return Collections.unmodifiableList(plainAplCommands);
    }

    /**
     * @param command application layer command to send as it is
     */
    public void addPlainAplCommand(final HexString command) {
        // Null is not rejected and is stored as an entry.
        plainAplCommands.add(command);
    }

    /**
     * @return the application layer commands to encrypt before sending, in sending order, unmodifiable
     */
    public List<HexString> getCipheredAplCommands() {
        return Collections.unmodifiableList(cipheredAplCommands);
    }

    /**
     * @param command application layer command to encrypt before sending
     */
    public void addCipheredAplCommand(final HexString command) {
        cipheredAplCommands.add(command);
    }
}
