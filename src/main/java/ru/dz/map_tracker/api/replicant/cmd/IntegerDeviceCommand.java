package ru.dz.map_tracker.api.replicant.cmd;

import java.util.function.Consumer;

import ru.dz.map_tracker.api.pojo.OperatorAction;

/**
 * Command with an integer parameter.
 */
public class IntegerDeviceCommand {
    private final ICommander owner;
    private final String name;
    private final Consumer<Integer> executor;

    public IntegerDeviceCommand(ICommander owner, String name, Consumer<Integer> executor) {
        this.owner = owner;
        this.name = name;
        this.executor = executor;
        DeviceCommandRouter r = owner.getActionRouter();
        if (r != null)
            r.register(name, a -> executor.accept(a.getParameterStringAsInteger()));
    }

    public void execute(int v) {
        if (owner.isMasterMode())
            executor.accept(v);
        else
            new OperatorAction(name, owner.getClass(), owner.getMasterId().toString(), Integer.toString(v)).send();
    }
}
