/*
 * Builds a plain-text debug report for one TargetState, to be read by a person. analyze first
 * lists the script bindings that StateScript produces for the target. It then lists every history
 * update with its position, height, speed, azimuth and update type. It ends with a reflective dump
 * of the precalculated values. The dump walks fields, collections and maps recursively, adds two
 * spaces of indent per level, and uses an identity-based visited map so that cycles end.
 */
package ru.dz.map_tracker;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Map;

import javax.script.SimpleBindings;

import ru.dz.map_tracker.api.pojo.TargetUpdate;
import ru.dz.map_tracker.geo.GeoTools;
import ru.dz.map_tracker.pipe.TargetState;
import ru.dz.map_tracker.pipe.TargetStatePrecalculatedValues;
import ru.dz.map_tracker.script.StateScript;

/**
 * Формирует различную отладочную информацию о цели.
 *
 */
public class TargetStateTextInfo {

    /**
     * Builds a multi-section debug report: the script bindings, the update history with distance
     * to the reporting device (if the target has one), then a reflective dump of precalculated values.
     */
    public static String analyze(TargetState targetState) {
        StringBuilder sb = new StringBuilder();
        SimpleBindings bindings = new SimpleBindings();

        // Fills a fresh SimpleBindings, so the report shows only what StateScript puts there for
        // this target.
        StateScript.bindings(targetState, bindings);

        sb.append("USER SCRIPT BINDINGS:\n");
        for(Map.Entry<String, Object> entry : bindings.entrySet()) {
            // Values are printed with their toString form, and each entry is followed by a dashed
            // separator line.
            sb.append(entry.getKey()).append(" = ").append(entry.getValue()).append("\n------------------\n");
        }

        sb.append("\n\n\n-----------------------------------------------\n\n\nTARGET DETAILS:\n");
        sb.append("\n-------------history:\n");
        // Entries are printed in the order getHistory returns them, one block per update.
        for (TargetUpdate<?> tu : targetState.getHistory()) {
            sb.append(tu.getTime())
                    .append(" -> ")     .append("\n")
                    .append("\t")      .append("[" + tu.getLat() + "," + tu.getLon() + "]")
                    .append("\n")      .append("\t")     .append("height=" + tu.getHeight())
                    .append("\n")      .append("\t")     .append("radar speed=" + tu.getSpeed())
                    .append("\n")      .append("\t")     .append("radar azimuth=" + tu.getDirection())
                    .append("\n")      .append("\t")     .append("update type=" + tu.getUpdateType())
                    .append("\n");
            // Simulator targets have no device, so no distance from it.
            if (targetState.getDevice() != null)
                sb.append("\t").append("dist from radar=" + GeoTools.distance(tu.getPosition(), targetState.getDevice().getPosition()))
                    .append("\n");
            sb.append("\n");
        }

        sb.append("\n\n\n-----------------------------------------------\n\n\nEXTRA VALUES:\n");
        // The report cannot be shorter than a header because analyzeObject returns "Object is
        // null" when there are no precalculated values.
        TargetStatePrecalculatedValues extra = targetState.getPrecalculatedValues();

        sb.append(analyzeObject(extra));

        return sb.toString();
    }

    /**
     * Starts at depth 0 with an empty identity map, so equal but distinct objects are still walked
     * separately.
     */
    private static String analyzeObject(Object obj) {
        // Use IdentityHashMap to track visited objects
        return analyzeObject(obj, 0, new IdentityHashMap<>());
    }

    /**
     * Walks obj and returns its class name, then either its elements or entries, or its instance
     * fields, each indented by depth.
     */
    private static String analyzeObject(Object obj, int depth, Map<Object, Boolean> visited) {
        if (obj == null) {
            return "Object is null";
        }

        // Check for circular reference
        if (visited.containsKey(obj)) {
            // Entries are never removed from visited, so an object reached a second time through a
            // different path is also reported here, not only a true cycle.
            return "(circular reference detected)";
        }
        visited.put(obj, true);

        Class<?> clazz = obj.getClass();
        StringBuilder result = new StringBuilder();
        // For example, depth 2 gives four spaces, and the field lines below add two more.
        String indent = "  ".repeat(depth);

        result.append(indent).append("Class: ").append(clazz.getName()).append("\n");

        // Handle Collections and Maps first
        if (obj instanceof Collection<?>) {
            result.append(indent).append("Collection elements:\n");
            // A null element prints as "Object is null" at the element's depth.
            for (Object element : (Collection<?>) obj) {
                result.append(analyzeObject(element, depth + 1, visited))
                        .append("\n");
            }
            return result.toString();
        } else if (obj instanceof Map<?, ?>) {
            result.append(indent).append("Map entries:\n");
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) obj).entrySet()) {
                result.append(indent)
                        .append("  Key:\n")
                        .append(analyzeObject(entry.getKey(), depth + 1, visited))
                        .append(indent)
                        .append("  Value:\n")
                        .append(analyzeObject(entry.getValue(), depth + 1, visited))
                        .append("\n");
            }
            return result.toString();
        }

        // Get all fields including private ones
        Field[] fields = clazz.getDeclaredFields();

        // Regular field processing
        result.append(indent).append("Fields:\n");
        // getDeclaredFields returns only fields declared by this class, so inherited fields are
        // left out of the dump.
        for (Field field : fields) {
            // Skip static fields
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }

            try {
                // The module system can refuse access, as it can for JDK classes reached by
                // recursion. The catch then appends the object's string form and moves to the next
                // field.
                field.setAccessible(true);
            } catch (Exception e) {
                result.append(" = ")
                        .append(obj);
                continue;
            }

            result.append(indent)
                    .append("  ")
                    .append(field.getType().getSimpleName())
                    .append(" ")
                    .append(field.getName());

            try {
                Object value = field.get(obj);
                // Collection and Map are tested on the runtime value, but the direct-print test
                // uses the declared type. So a field declared as Object that holds a custom object
                // prints its toString, while one declared as that custom type is walked.
                if (value != null) {
                    // Recursively analyze complex objects
                    if (value instanceof Collection<?> || value instanceof Map<?, ?>) {
                        result.append(" = \n")
                                .append(analyzeObject(value, depth + 1, visited));
                    } else if (field.getType().isPrimitive() ||
                            field.getType().getName().startsWith("java.")) {
                        // Print primitive types and standard Java class values directly
                        result.append(" = ")
                                .append(value);
                    } else {
                        // Recursively analyze custom objects
                        result.append(" = \n")
                                .append(analyzeObject(value, depth + 1, visited));
                    }
                } else {
                    result.append(" = null");
                }
            } catch (IllegalAccessException e) {
                // The field is still listed with its type and name, and the suffix takes the place
                // of its value.
                result.append(" (access denied)");
            }
            result.append("\n");
        }

        return result.toString();
    }

}
