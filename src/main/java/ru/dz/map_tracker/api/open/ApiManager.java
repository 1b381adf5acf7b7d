/*
 * Manager of open API configuration items; iteration walks the apiList held in the global saved
 * state, so the set of items is whatever that list holds at call time.
 */
package ru.dz.map_tracker.api.open;

import java.util.function.Consumer;
import java.util.logging.Logger;

import ru.dz.map_tracker.SavedState;
import ru.dz.map_tracker.radar.AbstractManager;

/**
 * Manager of all open protocol configuration objects.
 */
public class ApiManager extends AbstractManager<IConfigurationItem> {
    private static final Logger log = Logger.getLogger(ApiManager.class.getName());

    @Override
    public void forEach(Consumer<IConfigurationItem> c) {
        for(IConfigurationItem d: SavedState.get().apiList) {
            c.accept(d);
        }
    }

}
