/*
 * Implemented by map objects that offer an info panel and a current flag.
 */
package ru.dz.map_tracker.info;

import ru.dz.map_tracker.map.MapFrame;

public interface IHasInfoPanel {

    AbstractInfoPanel getInfoPanel(MapFrame mapFrame);

    void setCurrent(boolean current);

    boolean isCurrent();
}
