/*
 * Holds a license's named rights and reads each right's parameter as an int, double, boolean, JSON
 * or object, falling back to the caller's default when the name is absent. The nested Factory
 * builds instances from maps, collections, varargs or a builder. Each of these copies entries into
 * a new TreeMap, so iteration follows right names, which keeps getHashString and the license keys
 * generated from it stable.
 */
package ru.dz.licenser.server.pojo;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.stream.Collectors;

/**
 * License may contain one or more rights
 * Every right can be valid or not
 * and possibly contain additional parameters
 */
public record LicenseRights(Map<String, LicenseRight> rights) {


    /**
     * Factory.empty() returns this one instance, so a write to its map would be seen by every
     * holder.
     */
    public static final LicenseRights EMPTY = new LicenseRights(new TreeMap<>());

    public LicenseRight get(String rightName)
    {
        return rights.get(rightName);
    }

    /**
     * Joins each right's "{name/parameters}" with semicolons in map iteration order; for example,
     * rights a=1 and b=x give "{a/1};{b/x}", and no rights give the empty string.
     */
    public String getHashString() {
        return rights.values().stream()
                .map(r -> r.getHashString())
                .reduce((x, y) -> x + ";" + y)
                .orElse("");
    }

    public int getRightAsInt(String rightName, int defaultValue)
            throws NumberFormatException
    {
        LicenseRight right = rights.get(rightName);
        // A missing right returns the default, but a present right with a non-numeric parameter
        // throws NumberFormatException instead of falling back.
        return right != null ? right.getParameterAsInt() : defaultValue;
    }

    public double getRightAsDouble(String rightName, double defaultValue)
            throws NumberFormatException
    {
        LicenseRight right = rights.get(rightName);
        return right != null ? right.getParameterAsDouble() : defaultValue;
    }

    public JsonObject getRightAsJson(String rightName, JsonObject defaultValue)
            throws JsonSyntaxException
    {
        LicenseRight right = rights.get(rightName);
        return right != null ? right.getParameterAsJson() : defaultValue;
    }

    public <T> T getRightAsObject(String rightName, Class<T> classOfT, T defaultValue)
            throws JsonSyntaxException
    {
        LicenseRight right = rights.get(rightName);
        return right != null ? right.getParameterAsObject(classOfT) : defaultValue;
    }

    public boolean getRightAsBoolean(String rightName) {
        LicenseRight right = rights.get(rightName);
        // Missing rights read as false; present ones are true only for "*", "true", "истина" or
        // "да", ignoring case.
        return right != null ? right.getParameterAsBoolean() : false;
    }

    public boolean hasRight(String rightName) {
        return rights.containsKey(rightName);
    }


    public class Factory {
        /**
         * Create empty rights
         */
        public static LicenseRights empty() {
            return EMPTY;
        }

        /**
         * Create rights from map
         */
        public static LicenseRights fromMap(Map<String, LicenseRight> rightsMap) {
            Objects.requireNonNull(rightsMap, "Rights map cannot be null");
            // Copies the caller's map into name order, so later changes to that map do not affect
            // the result.
            return new LicenseRights(new TreeMap<>(rightsMap));
        }

        /**
         * Create rights from collection of licence rights
         */
        public static LicenseRights fromCollection(Collection<LicenseRight> rights) {
            Objects.requireNonNull(rights, "Rights collection cannot be null");
            // When two rights share a name, the first one in the collection is kept; in combine,
            // the later one wins.
            Map<String, LicenseRight> map = rights.stream()
                    .collect(Collectors.toMap(
                            LicenseRight::name,
                            r -> r,
                            (existing, replacement) -> existing,
                            TreeMap::new
                    ));
            return new LicenseRights(map);
        }

        /**
         * Create rights from vararg parameters
         */
        public static LicenseRights of(LicenseRight... rights) {
            Objects.requireNonNull(rights, "Rights array cannot be null");
            // Arrays.asList only wraps the array; fromCollection then copies the entries into its
            // own map.
            return fromCollection(Arrays.asList(rights));
        }

        /**
         * Create rights with single license right
         */
        public static LicenseRights ofSingle(LicenseRight right) {
            Objects.requireNonNull(right, "LicenseRight cannot be null");
            Map<String, LicenseRight> map = new TreeMap<>();
            map.put(right.name(), right);
            return new LicenseRights(map);
        }

        /**
         * Combine multiple rights together with priority handling
         * (later rights override earlier ones with the same name)
         */
        public static LicenseRights combine(LicenseRights... rightsList) {
            Objects.requireNonNull(rightsList, "Rights list cannot be null");
            Map<String, LicenseRight> combined = new TreeMap<>();

            // Null entries are skipped, and putAll lets each later set override same-named rights
            // from earlier ones; for example, combining {a=1} then {a=2} gives a=2.
            for (LicenseRights rights : rightsList) {
                if (rights != null) {
                    combined.putAll(rights.rights());
                }
            }

            return new LicenseRights(combined);
        }

        /**
         * Create rights builder for gradual construction
         */
        public static Builder builder() {
            return new Builder();
        }

        /**
         * Builder for gradual construction of LicenseRights
         */
        public static class Builder {
            private final Map<String, LicenseRight> rightsMap = new TreeMap<>();

            /**
             * Add a single right to the builder
             */
            public Builder addRight(LicenseRight right) {
                Objects.requireNonNull(right, "LicenseRight cannot be null");
                // Keyed by the right's own name, replacing any earlier right with that name.
                rightsMap.put(right.name(), right);
                return this;
            }

            /**
             * Add a right under the given name
             */
            public Builder addRight(String name, LicenseRight right) {
                Objects.requireNonNull(name, "Right name cannot be null");
                Objects.requireNonNull(right, "LicenseRight cannot be null");

                // The key given here may differ from right.name(), so lookups use this name while
                // the hash string still shows the right's own name.
                rightsMap.put(name, right);
                return this;
            }

            /**
             * Add multiple rights from collection
             */
            public Builder addAll(Collection<LicenseRight> rights) {
                Objects.requireNonNull(rights, "Rights collection cannot be null");
                // Each element goes through addRight, so a null element throws
                // NullPointerException and, for duplicate names, the last one is kept.
                rights.forEach(this::addRight);
                return this;
            }

            /**
             * Build the final LicenseRights object
             */
            public LicenseRights build() {
                // Copies the map, so the builder can still be used without altering rights already
                // built.
                return new LicenseRights(new TreeMap<>(rightsMap));
            }
        }
    }
}
