package ru.dz.map_tracker.api.replicant.cmd;

import ru.dz.map_tracker.api.pojo.OperatorAction;

/**
 * Command without a parameter.
 */
public class ActionDeviceCommand {
    private final ICommander owner;
    private final String name;
    private final Runnable executor;

    public ActionDeviceCommand(ICommander owner, String name, Runnable executor) {
        this.owner = owner;
        this.name = name;
        this.executor = executor;
        DeviceCommandRouter r = owner.getActionRouter();
        if (r != null)
            r.register(name, a -> executor.run());
    }

    public void execute() {
        if (owner.isMasterMode())
            executor.run();
        else
            new OperatorAction(name, owner.getClass(), owner.getMasterId().toString(), (String) null).send();
    }
}
