/*
 * Predefined target tags, each with one bit index and a display title. The three status tags use
 * bits 0 to 2, and the rest start at TYPE_BASE. Static helpers build a Swing menu for choosing a
 * target's type. They also replace a state's type tag so that, of the cleared type bits, only the
 * chosen one remains set.
 */
package ru.dz.map_tracker.api.pojo.tag;

import java.util.Set;
import java.util.function.Supplier;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import ru.dz.map_tracker.api.pojo.TargetId;
import ru.dz.map_tracker.pipe.TargetState;

public enum TargetTagId implements TargetTagDefs {
    ignore(0, "Ложная"),
    attention(1, "Выбранная"),
    critical(2, "Подтвержденная"),
    typeIsUnknown(TYPE_BASE + 0, "Тип?"),
    typeIsPlane(TYPE_BASE + 1, "Самолёт"),
    typeIsHeli(TYPE_BASE + 2, "Вертолёт"),
    typeIsGround(TYPE_BASE + 3, "Строение"),
    typeIsCopter(TYPE_BASE + 4, "Коптер"),
    typeIsMissile(TYPE_BASE + 5, "Ракета"),
    typeIsRC(TYPE_BASE + 6, "Пульт"),
    typeIsDrone(TYPE_BASE + 8, "Дрон"),

    fromDetector(TYPE_BASE + 13, "От РЭР"),
    fromRadar(TYPE_BASE + 14, "От РЛС");

    private static final Set<TargetTagId> TARGET_STATUS_TAG_SET = Set.of(ignore, attention, critical);

    /**
     * Bit index into the TargetTags int mask. Every code is below 32; the largest is fromRadar at
     * 16 + 14 = 30.
     */
    public final int code; // bit index
    public final String title;

    TargetTagId(int code, String title) {
        this.code = code;
        this.title = title;
    }

    public int getCode() {
        return code;
    }
    public String getTitle() {
        return title;
    }
    /**
     * E.g. typeIsDrone has code 24, giving the mask 1 << 24 = 16777216.
     */
    public int getBitMask() { return 1 << code; }
    @Override
    public String toString() { return title; }

    /**
     * Linear search by bit index; returns null for an index that no constant uses, such as 7 or
     * 23.
     */
    public static TargetTagId byBitNo (int bit) {
        for (TargetTagId v : values()) if (v.code == bit) return v;
        return null;
    }

    /**
     * typeIsUnknown has no menu entry.
     */
    public static JMenu generateTargetTypeMenu(Supplier<TargetState> targetState) {
        JMenu ret = new JMenu("Типы целей");

        final JMenuItem item = new JMenuItem("Сбросить выбор");
        // The supplier is read inside the listener, so the target affected is the one current at
        // click time.
        item.addActionListener(event -> targetState.get().resetTargetTypeTag());
        ret.add(item);
        ret.addSeparator();

        addMenuItem(ret, targetState, typeIsPlane);
        addMenuItem(ret, targetState, typeIsHeli);
        addMenuItem(ret, targetState, typeIsCopter);
        addMenuItem(ret, targetState, typeIsDrone);
        addMenuItem(ret, targetState, typeIsRC);
        addMenuItem(ret, targetState, typeIsMissile);
        addMenuItem(ret, targetState, typeIsGround);

        return ret;
    }

    private static void addMenuItem(JMenu ret, Supplier<TargetState> targetState, TargetTagId type) {
        final JMenuItem item = new JMenuItem(type.getTitle());
        item.addActionListener(event -> targetState.get().setTargetTypeTag(type));
        ret.add(item);
    }


    /**
     * Clears the seven selectable type bits and typeIsUnknown, but leaves the status tags,
     * fromDetector and fromRadar untouched.
     */
    private static void resetTypes(Supplier<TargetTags> tts) {
        final TargetTags tt = tts.get();

        tt.clear(typeIsPlane);
        tt.clear(typeIsHeli);
        tt.clear(typeIsCopter);
        tt.clear(typeIsDrone);
        tt.clear(typeIsRC);
        tt.clear(typeIsMissile);
        tt.clear(typeIsGround);
        tt.clear(typeIsUnknown);
    }

    /**
     * Clearing before setting leaves the chosen type as the only type tag among those cleared.
     */
    private static void resetTypesAndSet(Supplier<TargetTags> tts, TargetTagId type, TargetId targetId) {
        resetTypes(tts);

        tts.get().set(type);
    }

    public static void setTargetTypeTag(TargetState targetState, TargetTagId targetTagId) {
        resetTypesAndSet(targetState::getTags, targetTagId, targetState.getId());
    }

    public static void resetTargetTypeTag(TargetState targetState) {
        resetTypes(targetState::getTags);
    }

    /**
     * Returns the shared immutable set built by Set.of.
     */
    public static Set<TargetTagId> getStatusTags() {
        return TARGET_STATUS_TAG_SET;
    }
}
