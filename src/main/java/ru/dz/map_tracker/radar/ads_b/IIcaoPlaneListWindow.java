/*
 * Lets the driver replace the planes shown in a list window, show its connection status, and show
 * or hide it.
 */
package ru.dz.map_tracker.radar.ads_b;

import java.util.List;

import ru.dz.map_tracker.impex.icao.IcaoPlane;

public interface IIcaoPlaneListWindow {

    void reload(List<IcaoPlane> vector);

    void setConnected(boolean b);

    void setVisible(boolean b);
}
