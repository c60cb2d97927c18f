/*
 * Turns an IzarDeviceCommandPackage into the 2R5 DmDCP entity and stores it on a HyTertiary.
 * packCommandPackageInto is the public entry, and toDCP calls one handler per request kind. Each
 * handler appends entities to the lists exposed by DmDCP's getters or sets its single list
 * request. Command transactions are converted by handleMBusCTO or handleGenericCTO, which both use
 * handleCtoBasic for addressing, timing, priority and extensions. WMBus commands also pass through
 * handleSequences.
 */
package com.bridetra.metering.izar.com.lib.parsing.api.write.v2r5;

import com.bridetra.metering.izar.com.lib.ti2.xml.stream.util.ParsingUtils;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmCTOAcknowledgement;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmCTOBasics;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmCTOCancelRequest;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmCTOListRequest;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmCTOStatusRequest;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmDCP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmGenericCTO;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmMBusMessageType;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmPriority;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmResponseDelayMode;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmResponseType;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmWMBusCTO;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmWMBusCommand;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmWMBusCommandSequence;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmWMBusCommandSequences;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.HyTertiary;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway.IzarDeviceCommandPackage;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway.common.IzarBasicCommandTransactionInfo;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway.generic.IzarGenericCommandTransaction;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway.mbus.IzarWMBusCommandTransaction;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway.status.IzarCommandAcknowledgement;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway.status.IzarCommandCancel;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway.status.IzarCommandListRequest;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway.status.IzarCommandStatusRequest;

import java.util.List;
import java.util.UUID;

public final class DeviceCommandPackagePackerV2R5 {
    private DeviceCommandPackagePackerV2R5() {}

    /**
     * A fresh DmDCP is built on each call and handed to setDcp.
     */
    public static void packCommandPackageInto(HyTertiary tertiary, IzarDeviceCommandPackage dataPackage){
        tertiary.setDcp(toDCP(dataPackage));
    }

    /**
     * Fills the entity in a fixed order: status, cancel, acknowledgement, list request, WMBus
     * transactions, then generic transactions. Each handler skips a null input. For example, a
     * package holding only cancel requests yields a DmDCP with only cancel entries.
     */
    private static DmDCP toDCP(IzarDeviceCommandPackage dataPackage) {
        final DmDCP temp = new DmDCP();
        handleStatusRequests(temp, dataPackage.getStatusRequests());
        handleCancelRequests(temp, dataPackage.getCancelRequests());
        handleAck(temp, dataPackage.getAcknowledgements());
        handleListRequest(temp, dataPackage.getListRequest());
        handleMBusCTOs(temp, dataPackage.getWMBusCtos());
        handleGenericCTOs(temp, dataPackage.getGenericCtos());
        return temp;
    }

    /**
     * Adds one DmCTOStatusRequest per request, carrying only its transaction id. This relies on
     * getCtStatusReq returning the list held by the entity, as the handlers below do with their
     * own getters.
     */
    private static void handleStatusRequests(DmDCP DmDCP, List<IzarCommandStatusRequest> requests) {
        if(null != requests){
            for(IzarCommandStatusRequest statusRequest : requests){
                DmCTOStatusRequest request = new DmCTOStatusRequest();
                request.setTransactionId(statusRequest.getTransactionUuid());
                DmDCP.getCtStatusReq().add(request);
            }
        }
    }

    private static void handleCancelRequests(DmDCP dmDCP, List<IzarCommandCancel> requests) {
        if(null != requests){
            for(IzarCommandCancel statusRequest : requests){
                DmCTOCancelRequest request = new DmCTOCancelRequest();
                request.setTransactionId(statusRequest.getTransactionUuid());
                // Besides the transaction id, a cancel request carries isForce as forceClose.
                request.setForceClose(statusRequest.isForce());
                dmDCP.getCtCancelReq().add(request);
            }
        }
    }

    /**
     * Acknowledgements carry only the transaction id and are appended through getCtrAck.
     */
    private static void handleAck(DmDCP dmDCP, List<IzarCommandAcknowledgement> requests) {
        if(null != requests){
            for(IzarCommandAcknowledgement statusRequest : requests){
                DmCTOAcknowledgement request = new DmCTOAcknowledgement();
                request.setTransactionId(statusRequest.getTransactionUuid());
                dmDCP.getCtrAck().add(request);
            }
        }
    }


    /**
     * Only the presence of a list request matters, since none of its fields are read. A new random
     * UUID is generated as its transaction id on every call, so packing the same package twice
     * gives different ids.
     */
    private static void handleListRequest(DmDCP dmDCP, IzarCommandListRequest listRequest) {
        if(null != listRequest){
            DmCTOListRequest request = new DmCTOListRequest();
            request.setTransactionId(UUID.randomUUID().toString());
            dmDCP.setCtListReq(request);
        }
    }

    /**
     * Transactions keep their input order, and each one is converted by handleMBusCTO;
     * handleGenericCTOs below does the same for generic transactions.
     */
    private static void handleMBusCTOs(DmDCP tempDCP, List<IzarWMBusCommandTransaction> ctos){
        if (null != ctos) {
            for (IzarWMBusCommandTransaction commandTransaction : ctos) {
                DmWMBusCTO dmwmBusCTO = handleMBusCTO(commandTransaction);
                tempDCP.getCtoWMBus().add(dmwmBusCTO);
            }
        }
    }

    private static void handleGenericCTOs(DmDCP tempDCP, List<IzarGenericCommandTransaction> ctos){
        if(null != ctos){
            for(IzarGenericCommandTransaction commandTransaction : ctos) {
                DmGenericCTO cto = handleGenericCTO(commandTransaction);
                tempDCP.getCtoGeneric().add(cto);
            }
        }
    }

    /**
     * The response delay mode is converted with COPY as the default. handleSequences may return
     * null, which leaves the sequences element unset.
     */
    private static DmWMBusCTO handleMBusCTO(IzarWMBusCommandTransaction cto) {
        DmWMBusCTO dmMBusCTO = new DmWMBusCTO();
        dmMBusCTO.setRtuSize(cto.getRtuSize());
        dmMBusCTO.setTransactionId(cto.getTransactionUuid());
        dmMBusCTO.setResponseDelayMode(ParsingUtils.convert(cto.getResponseDelayMode(), DmResponseDelayMode.class, DmResponseDelayMode.COPY));
        dmMBusCTO.setGeneric(handleCtoBasic(cto.getGeneric()));
        dmMBusCTO.setSequences(handleSequences(cto.getSequences()));
        return dmMBusCTO;
    }

    /**
     * The physical layer is written by enum name and each HexString command by its toString, in
     * input order. getPhysical and getCommands must be non-null here, unlike the lists that toDCP
     * checks for null.
     */
    private static DmGenericCTO handleGenericCTO(IzarGenericCommandTransaction cto) {
        DmGenericCTO genericCTO = new DmGenericCTO();
        genericCTO.setGeneric(handleCtoBasic(cto.getGeneric()));
        genericCTO.setPhy(cto.getPhysical().name());
        genericCTO.setTransactionId(cto.getTransactionUuid());
        genericCTO.setProtocol(cto.getProtocolMediaType());
        for(HexString command : cto.getCommands())
            genericCTO.getCommand().add(command.toString());
        return genericCTO;
    }

    /**
     * Both transaction kinds use this header. Validity is taken from getValidityMillis, and
     * priority and response type are converted with NORMAL as their defaults.
     */
    private static DmCTOBasics handleCtoBasic(IzarBasicCommandTransactionInfo generic) {
        final DmCTOBasics ctoBasics = new DmCTOBasics();
        ctoBasics.setDeviceAddress(generic.getDeviceAddress());
        ctoBasics.setRfAdaptorAddress(generic.getRfAdaptorAddress());
        ctoBasics.setExecutionTime(generic.getExecutionTime());
        ctoBasics.setValidityTime(generic.getValidityMillis());
        ctoBasics.setPriority(ParsingUtils.convert(generic.getPriority(), DmPriority.class, DmPriority.NORMAL));
        ctoBasics.setResponseType(ParsingUtils.convert(generic.getResponseType(), DmResponseType.class, DmResponseType.NORMAL));
        ctoBasics.setExtensions(SchemaUtilsV2R5.toTaggedValuesObj(generic.getAdditionalData()));
        return ctoBasics;
    }

    /**
     * Returns null for a null or empty list instead of an empty wrapper, so no sequences element
     * is produced.
     */
    private static DmWMBusCommandSequences handleSequences(List<IzarWMBusCommandTransaction.IzarMBusCommandSequence> sequences){
        if(null == sequences || sequences.isEmpty())
            return null;
        DmWMBusCommandSequences wrapper = new DmWMBusCommandSequences();
        for(IzarWMBusCommandTransaction.IzarMBusCommandSequence izarSequence : sequences){
            DmWMBusCommandSequence sequence = new DmWMBusCommandSequence();
            // Message counters are widened to long for the entity. For example, a start-from
            // counter of 5 is stored as 5L.
            sequence.setStartEnd((long) izarSequence.getStartEndMessageCounter());
            sequence.setStartFrom((long) izarSequence.getStartFromMessageCounter());
            for(IzarWMBusCommandTransaction.IzarWMBusCommand izarCommand : izarSequence.getCommands()){
                DmWMBusCommand command = new DmWMBusCommand();
                // Commands keep their order within the sequence. Each type is converted with
                // UNKNOWN as the default, and the command data is written through toString.
                command.setType(ParsingUtils.convert(izarCommand.getMessageType(), DmMBusMessageType.class, DmMBusMessageType.UNKNOWN));
                command.setValue(izarCommand.getCommandData().toString());
                sequence.getCommand().add(command);
            }
            wrapper.getSequence().add(sequence);
        }
        return wrapper;
    }

}
