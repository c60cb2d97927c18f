/*
 * Collects what came back from running a tour job: a ResultState, the execution time, text
 * details, optional results for two-way command transactions and device exchanges, and the meter
 * data that was read. The scalar fields are plain mutable properties. Meter data can only be
 * appended through addData or addAllData and is read back as an unmodifiable view.
 * IzarTourJob.isSuccess reads resultState, so only PASS makes the owning job count as successful.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarBaseType;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarMeterData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway.IzarCommandTransactionResult;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The response to a tour job: its result, when it was executed, the meter data read and, for exchanges and
 * commands, their results.
 */
@Keep
public class IzarTourJobResponse extends IzarBaseType {

    /**
     * Result of a job.
     */
    @Keep
    public enum ResultState {
        PASS,
        FAIL,
        SKIPPED
    }

    /**
     * Null until set; IzarTourJob.isSuccess treats a response with a null state as unsuccessful.
     */
    private ResultState resultState;

    private Long executionTimePoint;

    private String failureDetails;

    private String resultingMessage;

    private IzarCommandTransactionResult commandTransactionResult;

    private IzarExchangeData exchangeData;

    /**
     * Final list that is appended to in call order; nothing removes entries or drops duplicates,
     * so adding the same reading twice stores it twice.
     */
    private final List<IzarMeterData> data = new ArrayList<>();

    public ResultState getResultState() {
        return this.resultState;
    }

    public void setResultState(final ResultState resultState) {
        this.resultState = resultState;
    }

    /**
     * @return execution time in milliseconds since the epoch, or null
     */
    public Long getExecutionTimePoint() {
        return this.executionTimePoint;
    }

    public void setExecutionTimePoint(final Long executionTimePoint) {
        this.executionTimePoint = executionTimePoint;
    }

    public String getFailureDetails() {
        return this.failureDetails;
    }

    public void setFailureDetails(final String failureDetails) {
        this.failureDetails = failureDetails;
    }

    public String getResultingMessage() {
        return this.resultingMessage;
    }

    public void setResultingMessage(final String resultingMessage) {
        this.resultingMessage = resultingMessage;
    }

    public IzarCommandTransactionResult getCommandTransactionResult() {
        return this.commandTransactionResult;
    }

    public void setCommandTransactionResult(final IzarCommandTransactionResult commandTransactionResult) {
        this.commandTransactionResult = commandTransactionResult;
    }

    public IzarExchangeData getExchangeData() {
        return this.exchangeData;
    }

    public void setExchangeData(final IzarExchangeData exchangeData) {
        this.exchangeData = exchangeData;
    }

    /**
     * @return the meter data read by the job, unmodifiable
     */
    public List<IzarMeterData> getData() {
        return Collections.unmodifiableList(this.data);
    }

    public void addData(final IzarMeterData meterData) {
        this.data.add(meterData);
    }

    public void addAllData(final Collection<? extends IzarMeterData> meterData) {
        // Appends in the iteration order of the given collection; a null collection makes addAll
        // throw NullPointerException.
        this.data.addAll(meterData);
    }
}
