/*
 * Reads and changes whether an event is reported by testing or setting that event's bit in six
 * 32-bit mask variables in device RAM: error, alarm and historic masks, each for the display
 * manager and for remote access. The constructor registers each known event id with its bit and
 * derives, from fixed masks, which of those variables the event takes part in. isEnabled ORs the
 * tests over those variables; setEnabled sets or clears the bit through setVariable, where a bit
 * set in the matching production mask is never cleared. getInt and getHex convert the 4-byte
 * variables to and from int.
 */
package com.evnevan.device.module.hydrus.v2.util;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.EnumHexStringErr;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;
import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;
import com.evnevan.device.module.hydrus.v2.EnumRamVariables;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;
import lombok.ToString;

public final class EventUtility
{
    /**
     * Event id to definition; each bitmask has a single distinct bit, and ids absent here, such as
     * 0x3, have no definition, so callers must pass a registered id.
     */
    private final Map<Integer, EventDefinition> eventMap;

    public EventUtility()
    {
        eventMap = new HashMap<Integer, EventDefinition>();

        // @formatter:off
        eventMap.put(0x0,  new EventDefinition(0x00002000));
        eventMap.put(0x1,  new EventDefinition(0x00000002));
        eventMap.put(0x2,  new EventDefinition(0x00000008));
        eventMap.put(0x4,  new EventDefinition(0x00000004));
        eventMap.put(0x5,  new EventDefinition(0x00000010));
        eventMap.put(0x6,  new EventDefinition(0x00000040));
        eventMap.put(0x7,  new EventDefinition(0x00000100));
        eventMap.put(0x09, new EventDefinition(0x00008000));
        eventMap.put(0x0B, new EventDefinition(0x00000020));
        eventMap.put(0x0C, new EventDefinition(0x00000200));
        eventMap.put(0x0D, new EventDefinition(0x00001000));
        eventMap.put(0x0E, new EventDefinition(0x00000800));
        eventMap.put(0x11, new EventDefinition(0x00000080));
        eventMap.put(0x12, new EventDefinition(0x00004000));
        eventMap.put(0x16, new EventDefinition(0x00000400));
        eventMap.put(0x62, new EventDefinition(0x00010000));
        eventMap.put(0x63, new EventDefinition(0x00000001));
        // @formatter:on

        // each mask selects the event bits handled for display and communication
        for(final EventDefinition entry : eventMap.values())
        {
            // Examples: bit 0x20 of event 0x0B lies inside every constant mask, so all six flags
            // become true; bit 0x8000 of event 0x09 lies only in 0xFB20, so only errorCom is set;
            // bit 0x10000 of event 0x62 lies outside all of them, so every flag stays false.
            final int mask = entry.getBitmask();
            entry.setErrorDis((mask & 0x3B20) == 0 ? false : true);
            entry.setErrorCom((mask & 0xFB20) == 0 ? false : true);
            // Alarm and historic use one mask for both targets, so their display and communication
            // flags are equal; only the error flags can differ.
            entry.setAlarmDis((mask & 0x1CFE) == 0 ? false : true);
            entry.setAlarmCom((mask & 0x1CFE) == 0 ? false : true);
            entry.setHistoricDis((mask & 0x1EF4) == 0 ? false : true);
            entry.setHistoricCom((mask & 0x1EF4) == 0 ? false : true);
        }
    }

    /**
     * Requires exactly four bytes and combines them most significant first, e.g. 00 00 80 00 gives
     * 0x8000; any other length throws HexStringException with LENGTHS_DO_NOT_MATCH.
     */
    private static int getInt(final HexString arg)
    {
        if(arg.getByteCount() != 4)
        {
            throw new HexStringException(EnumHexStringErr.LENGTHS_DO_NOT_MATCH);
        }
        final int[] hexArray = arg.getIntArray();
        return (hexArray[0] << 24) | (hexArray[1] << 16) | (hexArray[2] << 8) | hexArray[3];
    }

    /**
     * Inverse of getInt; the top byte is shifted with >>> so a set sign bit does not spread into
     * it, keeping each element in 0 to 255, e.g. 0x00010000 gives 00 01 00 00.
     */
    private static HexString getHex(final int arg)
    {
        return new HexString(new int[] {
            (arg & 0xFF000000) >>> 24,
            (arg & 0xFF0000) >> 16,
            (arg & 0xFF00) >> 8,
            (arg & 0xFF)
        });
    }

    /**
     * True if the event's bit is set in any non-production mask variable whose flag is true;
     * variables with a false flag are never read, so with all six flags false the result is false.
     */
    public boolean isEnabled(final int eventId, final IGenericRamData<EnumRamVariables> data)
    {
        final EventDefinition definition = eventMap.get(eventId);

        final int mask = definition.getBitmask();

        // check and ramVariables are parallel arrays; reordering one without the other would test
        // the wrong variable.
        final boolean[] check = new boolean[] {
            definition.isErrorDis(),
            definition.isAlarmDis(),
            definition.isHistoricDis(),

            definition.isErrorCom(),
            definition.isAlarmCom(),
            definition.isHistoricCom()
        };
        final EnumRamVariables[] ramVariables = new EnumRamVariables[] {
            EnumRamVariables.DISPLAYMANAGER_ERRORMASK_ERROR_L,
            EnumRamVariables.DISPLAYMANAGER_ERRORMASK_ALARM_L,
            EnumRamVariables.DISPLAYMANAGER_ERRORMASK_HISTORIC_L,
            EnumRamVariables.REMOTEACCESS_ERRORMASK_ERROR_NL,
            EnumRamVariables.REMOTEACCESS_ERRORMASK_ALARM_NL,
            EnumRamVariables.REMOTEACCESS_ERRORMASK_HISTORIC_NL
        };

        boolean result = false;
        for(int i = 0; i < 6; i++)
        {
            if(check[i])
            {
                final EnumRamVariables nextVariable = ramVariables[i];
                result = result | ((getInt(data.getRamVariableValue(nextVariable)) & mask) > 0);
            }
        }

        return result;
    }

    /**
     * Each call handles one category for both display and communication; the calls touch disjoint
     * variables, so their order does not matter.
     */
    public void setEnabled(final int eventId, final IGenericRamData<EnumRamVariables> data, final boolean state)
    {
        final EventDefinition definition = eventMap.get(eventId);
        // @formatter:off
        setVariable(state
            , data
            , definition.getBitmask()
            
            , definition.isErrorDis()
            , EnumRamVariables.DISPLAYMANAGER_PRODUCTION_ERRORMASK_ERROR_L
            , EnumRamVariables.DISPLAYMANAGER_ERRORMASK_ERROR_L

            , definition.isErrorCom()
            , EnumRamVariables.REMOTEACCESS_PRODUCTION_ERRORMASK_ERROR_NL
            , EnumRamVariables.REMOTEACCESS_ERRORMASK_ERROR_NL
            );

        setVariable(state
            , data
            , definition.getBitmask()
            
            , definition.isAlarmDis()
            , EnumRamVariables.DISPLAYMANAGER_PRODUCTION_ERRORMASK_ALARM_L
            , EnumRamVariables.DISPLAYMANAGER_ERRORMASK_ALARM_L

            , definition.isAlarmCom()
            , EnumRamVariables.REMOTEACCESS_PRODUCTION_ERRORMASK_ALARM_NL
            , EnumRamVariables.REMOTEACCESS_ERRORMASK_ALARM_NL
            );
        
        setVariable(state
            , data
            , definition.getBitmask()
            
            , definition.isHistoricDis()
            , EnumRamVariables.DISPLAYMANAGER_PRODUCTION_ERRORMASK_HISTORIC_L
            , EnumRamVariables.DISPLAYMANAGER_ERRORMASK_HISTORIC_L

            , definition.isHistoricCom()
            , EnumRamVariables.REMOTEACCESS_PRODUCTION_ERRORMASK_HISTORIC_NL
            , EnumRamVariables.REMOTEACCESS_ERRORMASK_HISTORIC_NL
            );
        // @formatter:on
    }

    private static void setVariable(final boolean state
                                        , final IGenericRamData<EnumRamVariables> data
                                        , final int mask

                                        , final boolean enableDisplay
                                        , final EnumRamVariables productionDisplayArg
                                        , final EnumRamVariables displayArg

                                        , final boolean enableCom
                                        , final EnumRamVariables productionComArg
                                        , final EnumRamVariables comArg)
    {
        // All four variables are read before any write, even for a target whose flag is false, so
        // each must hold exactly four bytes or getInt throws.
        final int productionSettingDisplay = getInt(data.getRamVariableValue(productionDisplayArg));
        // A bit set in the production variable acts as a lock that only blocks clearing, never
        // setting.
        final boolean displayLocked = (productionSettingDisplay & mask) > 0 ? true : false;
        
        int displaySetting = getInt(data.getRamVariableValue(displayArg));
        
        final int communicationProductionSetting = getInt(data.getRamVariableValue(productionComArg));
        final boolean communicationLocked = (communicationProductionSetting & mask) > 0 ? true : false;
        
        int communicationSetting = getInt(data.getRamVariableValue(comArg));

        // Example: mask 0x20, state false, production display 0x20 with display 0x20, production
        // communication 0 with communication 0x20: display stays 0x20 while communication becomes
        // 0.
        if (state)
        {
            if(enableDisplay)
            {
                displaySetting |= mask;
            }
            if(enableCom)
            {
                communicationSetting |= mask;
            }
        }
        else
        {
            if(!displayLocked)
            {
                displaySetting &= ~mask;
            }
            
            if(!communicationLocked)
            {
                communicationSetting &= ~mask;
            }
        }

        // Clearing runs regardless of the flags, but a target is written back only when its flag
        // is true, so a false flag leaves that variable untouched.
        if(enableDisplay)
        {
            data.setRamVariableValue(displayArg, getHex(displaySetting));
        }
        if(enableCom)
        {
            data.setRamVariableValue(comArg, getHex(communicationSetting));
        }
    }

    /**
     * Lombok supplies the setters and getBitmask used above; the flags stay false until the
     * EventUtility constructor sets them.
     */
    @Data
    @ToString
    private static class EventDefinition
    {
        private final int bitmask;
        private boolean errorCom;
        private boolean errorDis;
        private boolean alarmCom;
        private boolean alarmDis;
        private boolean historicCom;
        private boolean historicDis;

        /**
         * Creates an EventDefinition for the given event bit.
         * @param bitmask the event's bit in the error mask variables
         */
        public EventDefinition(final int bitmask)
        {
            this.bitmask = bitmask;
        }

        public boolean isErrorCom()
        {
            return errorCom;
        }

        public boolean isErrorDis()
        {
            return errorDis;
        }

        public boolean isAlarmCom()
        {
            return alarmCom;
        }

        public boolean isAlarmDis()
        {
            return alarmDis;
        }

        public boolean isHistoricCom()
        {
            return historicCom;
        }

        public boolean isHistoricDis()
        {
            return historicDis;
        }
    }
}
