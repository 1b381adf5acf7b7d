package ru.dz.map_tracker.api.replicant.cmd;

import java.util.function.Consumer;

import ru.dz.map_tracker.api.pojo.OperatorAction;

/**
 * Command with an on/off parameter.
 */
public class BooleanDeviceCommand {
    private final ICommander owner;
    private final String name;
    private final Consumer<Boolean> executor;

    public BooleanDeviceCommand(ICommander owner, String name, Consumer<Boolean> executor) {
        this.owner = owner;
        this.name = name;
        this.executor = executor;
        DeviceCommandRouter r = owner.getActionRouter();
        if (r != null)
            r.register(name, a -> executor.accept(a.getParameterStringAsBoolean()));
    }

    public void execute(boolean v) {
        if (owner.isMasterMode())
            executor.accept(v);
        else
            new OperatorAction(name, owner.getClass(), owner.getMasterId().toString(), Boolean.toString(v)).send();
    }
}
