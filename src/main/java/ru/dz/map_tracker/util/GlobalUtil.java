package ru.dz.map_tracker.util;

import java.util.Collection;

public class GlobalUtil {

    public static boolean equalsCollections(Collection<?> collection1, Collection<?> collection2) {
        // Only compares membership; counts of duplicate elements are ignored, so [a,a,b] equals
        // [a,b].
        if (collection1.containsAll(collection2) && collection2.containsAll(collection1)) {
            return true;
        } else {//Если два коллекции не равна, то возвращаем false
            return false;
        }
    }

}
