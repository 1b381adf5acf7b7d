/*
 * Base for managers of start/stop items. The subclass supplies only forEach, and every other
 * method reaches the items through it. startAll and stopAll change each item's running state and
 * write a TargetEvent for it, while waitForStopped and restartByClass poll isRunning until an item
 * stops. forClass and getListForClass match the exact runtime class, whereas forInterface and
 * getListForInterface also accept subclasses and implementers. When one item fails in start, stop
 * or restart, the error goes to ErrorLogDialog or the error log and the walk moves on to the next
 * item.
 */
package ru.dz.map_tracker.radar;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.logging.Logger;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.api.pojo.EventType;
import ru.dz.map_tracker.api.pojo.TargetEvent;
import ru.dz.map_tracker.net.AbstractDriver;
import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;

public abstract class AbstractManager<ITEM_TYPE extends IStartStop> {
    private static final Logger log = Logger.getLogger(AbstractManager.class.getName());

    /**
     * Only items whose isActive is true are started, and auto picks the DeviceStartAuto event over
     * DeviceStart. The catch takes any Throwable from start or from the event write, so one
     * failing device does not keep the rest from starting.
     */
    public void startAll(boolean auto) {
        log.fine("startAll()");
        forEach(d -> {
            try {
                if (d.isActive()) {
                    d.start();
                    if (auto)
                        TargetEvent.makeBuilder(EventType.DeviceStartAuto).with(d)
                                .setMessage("Автоматический запуск устройства").buildAndWrite();
                    else
                        TargetEvent.makeBuilder(EventType.DeviceStart).with(d)
                                .setMessage("Запуск устройства").buildAndWrite();
                }
            } catch (Throwable e) {
                ErrorLogDialog.addException(e);
            }
        });
    }

    /**
     * Unlike startAll, every item is stopped whatever its isActive value, and a stop event is
     * written for each item whose stop did not throw.
     */
    public void stopAll(boolean auto) {
        log.fine("stopAll()");
        forEach(d -> {
            try {
                d.stop();
                if (auto)
                    TargetEvent.makeBuilder(EventType.DeviceStopAuto).with(d)
                            .setMessage("Автоматический останов устройства").buildAndWrite();
                else
                    TargetEvent.makeBuilder(EventType.DeviceStop).with(d)
                            .setMessage("Останов устройства").buildAndWrite();
            } catch (Throwable e) {
                ErrorLogDialog.addException(e);
            }
        });
    }

    public void waitForStopped() {
        log.fine("waitForStopped");
        // A one-element array lets the lambda count timeouts, since a lambda cannot change a
        // captured local int.
        int nErrors[] = new int[1];

        forEach(d -> {
            // Items already stopped are skipped before any message is shown. Others are polled up
            // to 50 times, with AbstractDriver.sleep(100) between checks. If the item is still
            // running on the check after the 50th sleep, retry drops to -1, which is how the
            // timeout is detected below.
            int retry = 50;
            if(!d.isRunning()) return;

            GlobalState.getMf().setMessage("Ожидаем останова: " + d.getName());

            while(d.isRunning() && retry-- > 0)
                AbstractDriver.sleep(100);

            if(retry <= 0) {
                String error = "Timeout waiting for stop: " + d.getName();
                ErrorLogDialog.addError(error);
                log.severe(error);
                System.out.println(error);
                nErrors[0]++;
            } else {
                log.fine("Stopped " + d.getName());
            }

            // The status message is cleared after each item, so when any timeout occurred the
            // summary below is the only message left.
            GlobalState.getMf().setMessage("");
        });
        if (nErrors[0] > 0) {
            GlobalState.getMf().setMessage("Ошибка останова " + nErrors[0] + " устройств");
            log.severe("waitForStopped done, errors = " + nErrors[0]);
        } else
            log.fine("waitForStopped done, errors = " + nErrors[0]);
    }

    /** re-start drivers of particular class */
    public void restartByClass(Class<? extends ITEM_TYPE> c) {
        log.fine("restartByClass " + c.getName());
        // Only running items of exactly class c are restarted, and a stopped one is left stopped.
        // start is called only if the item stopped within the polls; otherwise an error is logged
        // and the item stays as it is.
        forClass(c, d -> {
            int retry = 50;
            if(!d.isRunning()) return;

            d.stop();

            while(d.isRunning() && retry-- > 0)
                AbstractDriver.sleep(100);

            if(retry <= 0) {
                String error = "Timeout waiting for stop: " + d.getName();
                ErrorLogDialog.addError(error);
                log.severe(error);
            }

            if (!d.isRunning())
                d.start();
            else
                ErrorLogDialog.addError("Unable to stop " + d.getName());
        });
    }

    public abstract void forEach(Consumer<ITEM_TYPE> consumer);

    /**
     * The test is exact class equality, so an instance of a subclass of cl is not passed to con.
     */
    public void forClass(Class<? extends ITEM_TYPE> cl, Consumer<ITEM_TYPE> con) {
        forEach(d -> {
            if (d.getClass() == cl) con.accept(d);
        });
    }

    /**
     * Interfaces inherited from superclasses or superinterfaces match as well.
     */
    public void forInterface(Class<? extends ITEM_TYPE> cl, Consumer<ITEM_TYPE> con) {
        forEach(d -> {
            if (cl.isInstance(d)) con.accept(d);
        });
    }

    public <T extends ITEM_TYPE> List<T> getListForClass(Class<T> type) {
        List<T> out = new ArrayList<>();
        forEach(d -> {
            // This is the same exact-class test as forClass, which is what makes the cast to T
            // valid.
            if (d.getClass() == type)
                out.add((T)d);
        });
        return out;
    }

    public <T extends ITEM_TYPE> List<T> getListForInterface(Class<T> type) {
        List<T> out = new ArrayList<>();
        // Matching follows forInterface, so the unchecked cast to T holds.
        forInterface(type, d -> {
            out.add((T)d);
        });
        return out;
    }

}
