/*
 * Holds a fixed table of device records (id, name, vendor, country, comment) and finds them by
 * numeric id. The static block indexes the data array into a map once at class load. get returns
 * null for an id not in the table, and if two entries shared an id the later one would replace the
 * earlier.
 */
package ru.dz.map_tracker.radar.strizh.data;

import java.util.HashMap;
import java.util.Map;

/**
 * Информация о системе, устройстве и пр. От Стрижа
 */
@Deprecated
public class StrizhSystemIdInfo {
    public final int id;
    public final String name;
    public final String vendor;
    public final String country;
    public final String comment;

    private StrizhSystemIdInfo(int id, String name, String vendor, String country, String comment) {
        this.id = id;
        this.name = name;
        this.vendor = vendor;
        this.country = country;
        this.comment = comment;
    }

    public static final StrizhSystemIdInfo[] data = new StrizhSystemIdInfo[] {
            new StrizhSystemIdInfo(69, "Syma X20", "Syma", "China", "SymaX, FSK + WiFi, 2.4 GHz")

    };

    private static final Map<Integer, StrizhSystemIdInfo> map = new HashMap<>();

    static {
        for (StrizhSystemIdInfo i: data) {
            map.put(i.id, i);
        }
    }

    public static StrizhSystemIdInfo get(int id) {
        return map.get(id);
    }
}
