package ru.dz.map_tracker.util.alert;

import java.time.Instant;

import ru.dz.map_tracker.radar.IChangeListen;
import ru.dz.map_tracker.ui.panels.IListableItem;

public interface IAlertTrigger extends IListableItem, IChangeListen {

    void setDescription( String desc );
    String getDescription();

    /** If true, trigger acknowledge will reset it. */
    boolean isAutoReset();

    /** Set alarm to acknowledged state and stop all signals.
     * Keeps state information for operator's understanding of acknowledgement
     * meaning.
     */
    void acknowledge();
    /** Return to initial trigger state after alert is over */
    void reset();
    void openActionWindow();
    boolean isActive();
    AlertId getId();

    Instant getTriggerTime();
    static String getListHeader() {
        return "Сигнал                              Время     Квитирован   Подробности";
    }

    String toStringForList();

    /** If a trigger has details, it must provide access to them here */
    void openDetailsWindow();
}
