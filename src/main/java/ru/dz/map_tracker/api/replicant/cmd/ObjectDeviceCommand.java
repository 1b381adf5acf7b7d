package ru.dz.map_tracker.api.replicant.cmd;

import java.util.function.Consumer;

import com.google.gson.JsonObject;

import ru.dz.map_tracker.api.JsonAPI;
import ru.dz.map_tracker.api.pojo.OperatorAction;

/**
 * Command with an object parameter; a replica sends it as JSON under the key "value".
 */
public class ObjectDeviceCommand<T> {
    private static final String KEY = "value";

    private final ICommander owner;
    private final String name;
    private final Consumer<T> executor;

    public ObjectDeviceCommand(ICommander owner, String name, Class<T> type, Consumer<T> executor) {
        this.owner = owner;
        this.name = name;
        this.executor = executor;
        DeviceCommandRouter r = owner.getActionRouter();
        if (r != null)
            r.register(name, a -> executor.accept(JsonAPI.getGson().fromJson(a.getParameterJson().get(KEY), type)));
    }

    public void execute(T v) {
        if (owner.isMasterMode()) {
            executor.accept(v);
            return;
        }
        JsonObject jo = new JsonObject();
        jo.add(KEY, JsonAPI.getGson().toJsonTree(v));
        new OperatorAction(name, owner.getClass(), owner.getMasterId().toString(), jo).send();
    }
}
