/*
 * Describes a command transaction to a wireless M-Bus device as a tree. The transaction holds
 * common data, radio settings, an optional maximum response size, a delay mode, and an ordered
 * list of command sequences, each of which holds an ordered list of commands. Only the uuid is
 * fixed: common data and radio settings come from the constructor but can be replaced, while
 * sequences and commands can only be appended. Each enum has a single constant, so a setting is
 * either that value or null. Lists are exposed read-only and reflect later additions, so a
 * sequence may be added to the transaction before or after its commands are filled in.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway.mbus;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway.common.IzarBasicCommandTransactionInfo;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A command transaction to a wireless M-Bus device: the common transaction data, the radio settings, and
 * the command sequences to send.
 */
@Keep
public class IzarWMBusCommandTransaction {

    /**
     * How the response delay of the device is handled.
     */
    @Keep
    public enum ResponseDelayMode {
        COPY
    }

    /**
     * Radio mode of the transmission.
     */
    @Keep
    public enum RadioMode {
        AUTO
    }

    /**
     * How often the core frame is sent.
     */
    @Keep
    public enum CoreFrameHandling {
        ONCE
    }

    /**
     * Interval of the extension blocks.
     */
    @Keep
    public enum ExtensionBlockInterval {
        LONG
    }

    /**
     * Crystal tolerance of the device.
     */
    @Keep
    public enum CrystalTolerance {
        WORSE_THAN_TEN_PPM
    }

    /**
     * One command of a sequence: the application data and the M-Bus message type it is sent as.
     */
    @Keep
    public static class IzarWMBusCommand {

        /**
         * Kept as given, together with messageType; neither value is checked for null.
         */
        private final HexString commandData;

        /**
         * A free-form name rather than an enum, so any text is accepted.
         */
        private final String messageType;

        /**
         * @param commandData application data of the command
         * @param messageType name of the M-Bus message type
         */
        public IzarWMBusCommand(final HexString commandData, final String messageType) {
            this.commandData = commandData;
            this.messageType = messageType;
        }

        public HexString getCommandData() {
            return this.commandData;
        }

        public String getMessageType() {
            return this.messageType;
        }
    }

    /**
     * Commands sent one after the other, between two message counters of the device.
     */
    @Keep
    public static class IzarMBusCommandSequence {

        /**
         * The two counters bound the window in which the sequence may start, so 5 and 8 allow a
         * start at counters 5, 6, 7 or 8. Nothing enforces that the first is not greater than the
         * second, and as plain ints they cannot be null.
         */
        private final int startFromMessageCounter;

        private final int startEndMessageCounter;

        /**
         * Final list; addCommand appends in call order, which is the order getCommands returns.
         */
        private final List<IzarWMBusCommand> commands = new ArrayList<>();

        /**
         * @param startFromMessageCounter first message counter the sequence may start at
         * @param startEndMessageCounter  last message counter the sequence may start at
         */
        public IzarMBusCommandSequence(final int startFromMessageCounter, final int startEndMessageCounter) {
            this.startFromMessageCounter = startFromMessageCounter;
            this.startEndMessageCounter = startEndMessageCounter;
        }

        public int getStartFromMessageCounter() {
            return this.startFromMessageCounter;
        }

        public int getStartEndMessageCounter() {
            return this.startEndMessageCounter;
        }

        public void addCommand(final IzarWMBusCommand command) {
            this.commands.add(command);
        }

        /**
         * @return the commands in order, unmodifiable
         */
        public List<IzarWMBusCommand> getCommands() {
            return Collections.unmodifiableList(this.commands);
        }
    }

    /**
     * Radio settings of the transmission.
     */
    @Keep
    public static class IzarWMBusRadioInformation {

        /**
         * All four radio settings start as null, so an instance built without calling any setter
         * carries no values.
         */
        private RadioMode type;

        private CoreFrameHandling coreFrameHandling;

        private ExtensionBlockInterval extensionBlockInterval;

        private CrystalTolerance crystalTolerance;

        public RadioMode getType() {
            return this.type;
        }

        public void setType(final RadioMode type) {
            this.type = type;
        }

        public CoreFrameHandling getCoreFrameHandling() {
            return this.coreFrameHandling;
        }

        public void setCoreFrameHandling(final CoreFrameHandling coreFrameHandling) {
            this.coreFrameHandling = coreFrameHandling;
        }

        public ExtensionBlockInterval getExtensionBlockInterval() {
            return this.extensionBlockInterval;
        }

        public void setExtensionBlockInterval(final ExtensionBlockInterval extensionBlockInterval) {
            this.extensionBlockInterval = extensionBlockInterval;
        }

        public CrystalTolerance getCrystalTolerance() {
            return this.crystalTolerance;
        }

        public void setCrystalTolerance(final CrystalTolerance crystalTolerance) {
            this.crystalTolerance = crystalTolerance;
        }
    }

    /**
     * The only final field of the transaction; generic and physical can still be replaced through
     * their setters.
     */
    private final String transactionUuid;

    private IzarBasicCommandTransactionInfo generic;

    private IzarWMBusRadioInformation physical;

    /**
     * Boxed, so null means no size was given; there is no range check, so zero or negative values
     * are stored as they are.
     */
    private Integer rtuSize;

    /**
     * Null until setResponseDelayMode is called; COPY is the only value it can otherwise take.
     */
    private ResponseDelayMode responseDelayMode;

    /**
     * Order here is the order of addSequence calls; duplicates are allowed, so adding one sequence
     * twice lists it twice.
     */
    private final List<IzarMBusCommandSequence> sequences = new ArrayList<>();

    /**
     * @param generic         common data of the transaction
     * @param physical        radio settings
     * @param transactionUuid id of the transaction
     */
    public IzarWMBusCommandTransaction(final IzarBasicCommandTransactionInfo generic,
                                       final IzarWMBusRadioInformation physical, final String transactionUuid) {
        // Arguments are stored without null checks; a null physical leaves the transaction without
        // radio settings until setPhysical is called.
        this.generic = generic;
        this.physical = physical;
        this.transactionUuid = transactionUuid;
    }

    public String getTransactionUuid() {
        return this.transactionUuid;
    }

    public IzarBasicCommandTransactionInfo getGeneric() {
        return this.generic;
    }

    public void setGeneric(final IzarBasicCommandTransactionInfo generic) {
        this.generic = generic;
    }

    public IzarWMBusRadioInformation getPhysical() {
        return this.physical;
    }

    public void setPhysical(final IzarWMBusRadioInformation physical) {
        this.physical = physical;
    }

    /**
     * @return maximum size of a response, or null if not given
     */
    public Integer getRtuSize() {
        return this.rtuSize;
    }

    public void setRtuSize(final Integer rtuSize) {
        this.rtuSize = rtuSize;
    }

    public ResponseDelayMode getResponseDelayMode() {
        return this.responseDelayMode;
    }

    public void setResponseDelayMode(final ResponseDelayMode responseDelayMode) {
        this.responseDelayMode = responseDelayMode;
    }

    public void addSequence(final IzarMBusCommandSequence sequence) {
        // Stores the reference, so commands added to the sequence after this call still show up
        // through getSequences.
        this.sequences.add(sequence);
    }

    /**
     * @return the command sequences in order, unmodifiable
     */
    public List<IzarMBusCommandSequence> getSequences() {
        // The view tracks later addSequence calls but rejects any change made through it.
        return Collections.unmodifiableList(this.sequences);
    }
}
