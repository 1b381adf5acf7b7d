/*
 * Shows any object's properties as title/value rows, found by reflection on its public methods
 * annotated with ObjectWindow. The constructor fills the panel once. First come the methods
 * flagged isTitle, then the other annotated get/is methods, sorted by order(). Each value is
 * obtained by calling the method with no arguments through java.beans.Expression. It is then
 * filtered by ignoreIf, formatted, and added with addPair. Errors are logged to ErrorLogDialog for
 * each field, so one failing method drops only its own row. reload does nothing.
 */
package ru.dz.map_tracker.ui.windows;

import java.awt.Dimension;
import java.awt.datatransfer.Transferable;
import java.beans.Expression;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JPanel;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.info.AbstractInfoPanel;
import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;

class GenericObjectDetailsPanel extends AbstractInfoPanel {

    private final Object data;

    /**
     * compareTo ranks by order(), and a missing annotation counts as Integer.MAX_VALUE.
     * Collections.sort is stable, so entries with equal order keep the order that getMethods
     * returned.
     */
    protected static class MDef implements Comparable<MDef> {
        String name;
        ObjectWindow ow;

        private MDef(String name, ObjectWindow defs) {
            this.name = name;
            this.ow = defs;
        }

        int getOrder() {
            return ow == null ? Integer.MAX_VALUE : ow.order();
        }

        @Override
        public int compareTo(MDef o) {
            return Integer.compare(getOrder(), o.getOrder());
        }
    }

    public GenericObjectDetailsPanel(Object data) {
        super(GlobalState.getMf());
        this.data = data;

        setBackground(getBg());

        doFill();
    }

    @Override
    public Dimension getMinimumSize() {
        // GenericObjectWindow uses this 750x300 size as its frame minimum.
        return new Dimension(750, 300);
    }

    @Override
    protected void fill(JPanel infop) {
        // do nothing
    }

    protected void doFill() {
        try {

            var methods = data.getClass().getMethods();

            // Holds the name of the last isTitle method seen. The second pass skips only that
            // name.
            String titleFieldGetterName = null;

            for(var tm : methods)
            {
                var ow = tm.getAnnotation(ObjectWindow.class);
                // A title method is shown even if its name has no get/is prefix.
                if(ow != null && ow.isTitle())
                {
                    titleFieldGetterName = tm.getName();
                    fillOne( titleFieldGetterName, ow );
                }
            }

            List<MDef> defs = new ArrayList<>();

            for(var method : methods)
            {
                final var name = method.getName();
                var ow = method.getAnnotation(ObjectWindow.class);

                if(isGetterName(name) && ow != null) {

                    if( "getClass".equals(name) ) continue;
                    if( titleFieldGetterName != null && titleFieldGetterName.equals(name) ) continue; // already there

                    defs.add(new MDef(name, ow));
                }
            }

            Collections.sort(defs);

            for(var def : defs)
                fillOne( def.name, def.ow );

        } catch (Throwable e) {
            ErrorLogDialog.addException(e);
        }
    }

    /**
     * Only the prefix is checked. For example, "isActive" and "getSpeed" pass and "hasX" fails,
     * while parameters are not checked.
     */
    private static boolean isGetterName(String name) {
        if (!name.startsWith("get") && !name.startsWith("is")) {
            return false;
        }
        return true;
    }

    private void fillOne(String name, ObjectWindow ow) {
        try {
            // A method that needs arguments makes execute throw, and the catch below logs it.
            var expr = new Expression(data, name, new Object[]{});

            expr.execute();
            Object value = expr.getValue();
            // A null result becomes an empty string before ignoreIf is compared.
            String s = value == null ? "" : value.toString();

            String title = "";

            if (ow != null) {
                if (!ow.isDisplayed()) {
                    return;
                }

                // ignoreIf is compared with the unformatted toString value. For example, ignoreIf
                // "0" hides a row whose value prints as 0.
                String iif = ow.ignoreIf();
                if(!iif.isBlank()) {
                    if(iif.equals(s)) {
                        return;
                    }
                }

                // The format gets the raw value, not s. For example, "%.2f" with 3.14159 gives
                // "3.14".
                if (!ow.format().isBlank()) {
                    s = String.format(ow.format(), value);
                }
                title = ow.displayName();
            }

            // strip the getter prefix
            if(title.isBlank())
                title = name.substring(name.startsWith("is") ? 2 : 3);

            // Without a displayName, the title is the method name minus its prefix. For example,
            // getSpeed becomes Speed and isActive becomes Active.
            addPair(title).setText(s);

        } catch (Throwable e) {
            ErrorLogDialog.addException(e);
        }
    }

    @Override
    public void reload() {

    }

    @Override
    protected Transferable getTransferable() {
        return null;
    }

    @Override
    protected void fillPopUpMenu() {

    }
}
