/*
 * Stores one target's tags in two forms: predefined tags as bits of a single int, and all other
 * tags as strings in a set. The string operations send a tag to the bit form when it contains no
 * '=' and equals a constant name, and to the set otherwise. This way set, clear and has agree on
 * where each tag lives. The type queries test the type bits in a fixed priority order.
 */
package ru.dz.map_tracker.api.pojo.tag;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

/**
 * Set of target tags: predefined tags are kept as bits, other tags as strings.
 */
public class TargetTags {
    /**
     * typeIsUnknown is not listed, so a target carrying only that tag reports no type tag.
     */
    private static final TargetTagId[] TARGET_TYPE_TAG_LIST = new TargetTagId[] {
            TargetTagId.typeIsCopter,
            TargetTagId.typeIsGround,
            TargetTagId.typeIsHeli,
            TargetTagId.typeIsMissile,
            TargetTagId.typeIsPlane,
            TargetTagId.typeIsRC,
            TargetTagId.typeIsDrone,
    };
    /**
     * Bit n set means the TargetTagId whose code is n is present.
     */
    private int hardTags = 0;
    private final Set<String> tags = new HashSet<>();

    public void set(TargetTagId tt) {
        hardTags |= tt.getBitMask();
    }

    public void clear(TargetTagId tt) {
        hardTags &= ~tt.getBitMask();
    }

    public boolean has(TargetTagId tt) {
        if ( (hardTags & tt.getBitMask()) != 0 ) return true;
        return false;
    }

    private boolean hasBit(int bitNo) {
        if ( (hardTags & (1<<bitNo)) != 0 ) return true;
        return false;
    }

    public void set(String tag) {
        // Names containing '=' are never treated as constants. E.g. critical sets bit 2, while
        // Critical or InZone=X go into the string set, because valueOf is case-sensitive and
        // throws for them.
        if (tag.indexOf('=') < 0) {
            try {
                set(TargetTagId.valueOf(tag));
                return;
            } catch (IllegalArgumentException e) {
            }
        }
        tags.add(tag);
    }

    public void clear(String tag) {
        if (tag.indexOf('=') < 0) {
            try {
                clear(TargetTagId.valueOf(tag));
                return;
            } catch (IllegalArgumentException e) {
            }
        }
        tags.remove(tag);
    }

    public boolean has(String tag) {
        if (tag.indexOf('=') < 0) {
            try {
                return has(TargetTagId.valueOf(tag));
            } catch (IllegalArgumentException e) {
            }
        }
        return tags.contains(tag);
    }

    public boolean hasAny(TargetTagId... tagList) {
        for (final TargetTagId t : tagList) {
            if (has(t)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // A separator goes before every entry except the first, e.g. Выбранная, InZone=X.
        Consumer<String> add = (s) -> {
            if (!sb.isEmpty()) sb.append(", ");
            sb.append(s);
        };
        this.forEach(add);
        return sb.toString();
    }

    public boolean hasTypeTag() {
        return hasAny(TARGET_TYPE_TAG_LIST);
    }

    /**
     * When several type tags are set, the first in this order wins: copter, ground, heli, missile,
     * plane, RC, drone. With none set the result is ?.
     */
    public String getTypeName() {
        if (has(TargetTagId.typeIsCopter))
            return TargetTagId.typeIsCopter.getTitle();
        if (has(TargetTagId.typeIsGround))
            return TargetTagId.typeIsGround.getTitle();
        if (has(TargetTagId.typeIsHeli))
            return TargetTagId.typeIsHeli.getTitle();
        if (has(TargetTagId.typeIsMissile))
            return TargetTagId.typeIsMissile.getTitle();
        if (has(TargetTagId.typeIsPlane))
            return TargetTagId.typeIsPlane.getTitle();
        if (has(TargetTagId.typeIsRC))
            return TargetTagId.typeIsRC.getTitle();
        if (has(TargetTagId.typeIsDrone))
            return TargetTagId.typeIsDrone.getTitle();
        return "?";
    }

    /**
     * Each value returned equals the tag's code minus TYPE_BASE, e.g. typeIsDrone gives 24 - 16 =
     * 8. The priority order is the same as in getTypeName.
     */
    public int getType() {
        // Numeric target type code of the first matching type tag, 0 if none
        if (has(TargetTagId.typeIsCopter))
            return 4;
        if (has(TargetTagId.typeIsGround))
            return 3;
        if (has(TargetTagId.typeIsHeli))
            return 2;
        if (has(TargetTagId.typeIsMissile))
            return 5;
        if (has(TargetTagId.typeIsPlane))
            return 1;
        if (has(TargetTagId.typeIsRC))
            return 6;
        if (has(TargetTagId.typeIsDrone))
            return 8;
        return 0;
    }

    public static List<TargetTagId> getTargetTypeTagList() {
        // Returns an immutable list in the array's order.
        return List.of(TARGET_TYPE_TAG_LIST);
    }

    /**
     * Bit tags come first in ascending bit order, shown by title. String tags follow in HashSet
     * iteration order, which is unspecified.
     */
    public void forEach(Consumer<String> add) {
        for (int i = 0; i < 32; i++) {
            // Bits are only ever set from constants' masks, so byBitNo finds a constant for each
            // set bit.
            if (hasBit(i))
                add.accept(TargetTagId.byBitNo(i).toString());
        }
        tags.forEach(add);
    }

}
