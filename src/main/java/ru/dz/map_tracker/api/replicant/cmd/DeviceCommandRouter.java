package ru.dz.map_tracker.api.replicant.cmd;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ru.dz.map_tracker.api.pojo.OperatorAction;

/**
 * Finds the device command named by an incoming OperatorAction and runs it. Commands register
 * themselves here when they are created.
 */
public class DeviceCommandRouter {

    public interface IActionHandler {
        void accept(OperatorAction a) throws Exception;
    }

    private final Map<String, IActionHandler> commands = new ConcurrentHashMap<>();

    public void register(String commandName, IActionHandler handler) {
        commands.put(commandName, handler);
    }

    public void acceptAction(OperatorAction a) throws CommandException {
        IActionHandler h = commands.get(a.getCommandName());
        if (h == null)
            throw new CommandException("неизвестная команда " + a);
        try {
            h.accept(a);
        } catch (Exception e) {
            throw new CommandException("ошибка выполнения " + a + ": " + e, e);
        }
    }
}
