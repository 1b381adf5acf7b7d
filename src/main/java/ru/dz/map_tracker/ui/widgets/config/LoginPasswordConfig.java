/*
 * Edits a login and a password as a pair of text fields in a dialog tab. The fields are filled
 * from the getters when built and again on reload. On accept, the field text goes to the setters.
 * No verifier is registered, and accepting always succeeds.
 */
package ru.dz.map_tracker.ui.widgets.config;

import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.JComponent;
import javax.swing.JTextField;

import ru.dz.map_tracker.ui.dialogs.IConfigDialog;

public class LoginPasswordConfig implements IConfigItem {

    /**
     * Both fields are 17 columns wide.
     */
    final JTextField rLogin = new JTextField( 17 );
    final JTextField rPassword = new JTextField( 17 );

    private        Consumer<String> setLogin;
    private        Supplier<String> getLogin;
    private        Consumer<String> setPass;
    private        Supplier<String> getPass;

    public LoginPasswordConfig(IConfigDialog owner, JComponent tab,
                               final Consumer<String> setLogin, final Supplier<String> getLogin,
                               final Consumer<String> setPass,  final Supplier<String> getPass
    ) {
        // Uses the default caption "login/password".
        this( owner, tab, "Логин/пароль", setLogin, getLogin, setPass, getPass);
    }

    public LoginPasswordConfig(IConfigDialog owner, JComponent tab, final String name,
                               final Consumer<String> setLogin, final Supplier<String> getLogin,
                               final Consumer<String> setPass,  final Supplier<String> getPass
                               )
    {
        this.setLogin = setLogin;
        this.getLogin = getLogin;
        this.setPass = setPass;
        this.getPass = getPass;

        setFieldUiParameters(rLogin);
        setFieldUiParameters(rPassword);

        // The fields are filled before editability is set, so read-only dialogs still show the
        // stored values.
        reload();
        rLogin.setEditable( owner.isEditable() );
        rPassword.setEditable( owner.isEditable() );

        owner.addAcceptor( this::produce );
        owner.addReloader( this::reload );

        makePairEditBox(tab, rLogin, rPassword, name);
    }

    private void reload() {
        rLogin.setText( getLogin.get() );
        rPassword.setText( getPass.get() );
    }

    /**
     * Writes the text exactly as typed, empty included, and returns true so it never blocks
     * acceptance.
     */
    private boolean produce() {
        setLogin.accept(rLogin.getText());
        setPass.accept(rPassword.getText());
        return true;
    }
}
