/*
 * Callbacks and accessors that config widgets use on their dialog: registering verifiers,
 * acceptors and reloaders, and reading its message, editability, window and title.
 */
package ru.dz.map_tracker.ui.dialogs;

import java.awt.Window;
import java.util.function.BooleanSupplier;

public interface IConfigDialog {

    void addVerifier(BooleanSupplier excel);

    void addAcceptor(BooleanSupplier excel);

    void addReloader(Runnable r);

    void setMessage(String s);

    boolean isEditable();

    Window getWindow();

    String getTitle();

}
