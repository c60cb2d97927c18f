package com.bridetra.metering.izar.module.device.twoway.plugins.mbus.diehlmetering.impl.izar_rcig5;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITask;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.device.twoway.plugins.mbus.diehlmetering.AbstractTaskMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.IzarKeyType;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.param.ParameterInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Task for sending multiple commands.
 * This task does not have parameters.
 *
 *  segments of the MULTI COMMAND format
 *  <ul>
 *  <li>2 bytes COMMAND/TASK CODE ("8F00"),</li>
 *  <li>2 bytes LENGTH (the number of bytes in SUB-TASK ID and SUB-TASK, starting with the LOW BYTE!),</li>
 *  <li>1 byte SUB-TASK ID (the ID of SUB-TASK, e.g. 01),</li>
 *  <li>n bytes SUB-TASK (the content of task request for "SUB-TASK ID")</li>
 *  </ul>
 *
 *
 */
public class TaskMultiCommand extends RciG5Task {

    private static final String TASK_ID = "multi_command";

    /**
     * addTask fills this list in call order, and that order fixes the sub-task ids.
     */
    private final List<AbstractTaskMBus> taskList = new ArrayList<>(3);

    /**
     * Constructor.
     */
    public TaskMultiCommand() {
        super(TASK_ID);
    }

    @Override
    public String getTaskUid() {
        return "MULTI_COMMAND";
    }

    @Override
    public List<HexString> getCommands() {
        /*
         * segments of the MULTI COMMAND format
         * 2 bytes COMMAND/TASK CODE ("8F00"),
         * 2 bytes LENGTH (the number of bytes in SUB-TASK ID and SUB-TASK, starting with the LOW BYTE!),
         * 1 byte SUB-TASK ID (the ID of SUB-TASK, e.g. 01),
         * n bytes SUB-TASK (the content of task request for "SUB-TASK ID")
         */

        List<HexString> list = new ArrayList<>();
        // Header bytes "8F 00". If no tasks were added, the command is only this header.
        HexString multiCommand = new HexString(0x8F, 0);

        int id = 0;
        for (AbstractTaskMBus nextTask : taskList) {
            // Each task gets one id, starting at 1; all commands of the same task share that id.
            id++;
            for (HexString commandVariant : nextTask.getCommands()) {
                // A leading 0x0F byte is dropped before the command is embedded. Each sub-command
                // must hold at least one byte.
                if (commandVariant.getSlice(0,1).getByteArray()[0] == (byte) 0x0F) {
                    commandVariant = commandVariant.getSlice(1);
                }
                int tmpLength = commandVariant.getByteCount();
                // Example: "0FAA8001" becomes "AA8001", which is 3 bytes; adding the id gives 4,
                // so the prolog of the first task is "04 00 01".
                tmpLength = tmpLength + 1; // id is also part of the length but is not yet added...
                int msb;
                int lsb;
                // The length is written low byte first; a length of 301 gives lsb 0x2D and msb
                // 0x01.
                if (tmpLength > 255) {
                    msb = tmpLength >> 8;
                    lsb = tmpLength & 0xFF;
                } else {
                    msb = 0;
                    lsb = tmpLength & 0xFF;
                }
                HexString prolog = new HexString(lsb, msb, id);
                multiCommand.append(prolog);
                multiCommand.append(commandVariant);
            }
        }

        // All sub-commands are returned as a single command.
        list.add(multiCommand);
        return list;
    }

    @Override
    public ParameterInfo getParameterInfo() {
        return new ParameterInfo();
    }

    @Override
    public Byte getPadding() {
        return null;
    }

    @Override
    public String getRequiredKeyType() {
        return IzarKeyType.REPAIR.name();
    }

    /**
     * Adds a task to the job.
     *
     * @param task task.
     */
    public void addTask(final ITask<?, ?> task) {
        // Nested multi commands and tasks that are not an AbstractTaskMBus are ignored without
        // notice.
        if (!(task instanceof TaskMultiCommand)) {
            if (task instanceof AbstractTaskMBus) {
                taskList.add((AbstractTaskMBus) task);
            }
        }
    }

    /**
     * Adds a task collection to the job.
     *
     * @param tasks task collection.
     */
    public void addTask(final Collection<ITask<?, ?>> tasks) {
        for (ITask<?, ?> nextTask : tasks) {
            addTask(nextTask);
        }
    }

}
