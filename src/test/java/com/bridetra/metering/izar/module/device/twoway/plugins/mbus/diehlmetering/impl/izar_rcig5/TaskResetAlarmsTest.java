/*
 * Checks the uids of TaskResetAlarms and TaskProfileSet, and that generateCommand with null
 * arguments gives an empty list. For reset alarms, getCommands must also throw
 * UnsupportedOperationException naming the command.
 */
package com.bridetra.metering.izar.module.device.twoway.plugins.mbus.diehlmetering.impl.izar_rcig5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class TaskResetAlarmsTest {

    @Test
    public void resetAlarmsHasItsUidAndGivesNoFrameWithoutItsCommand() {
        final TaskResetAlarms task = new TaskResetAlarms();
        assertEquals("rcig5/reset_alarms", task.getTaskUid());
        assertTrue(task.generateCommand("unused", null, null, null).isEmpty());
        // The catch lets the message be checked, and fail marks a call that returned normally.
        try {
            task.getCommands();
            fail("UnsupportedOperationException expected");
        } catch (final UnsupportedOperationException e) {
            assertTrue(e.getMessage().contains("reset alarms"));
        }
    }

    @Test
    public void profileSetHasItsUidAndGivesNoFrameWithoutItsCommand() {
        final TaskProfileSet task = new TaskProfileSet();
        assertEquals("rcig5/profile_set", task.getTaskUid());
        assertTrue(task.generateCommand("unused", null, null, null).isEmpty());
    }
}
