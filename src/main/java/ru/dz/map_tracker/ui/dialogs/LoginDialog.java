/*
 * Asks for user name and password and checks them with IAuth.login when the dialog's operation
 * runs. A successful login stores the name in MinorState for next time. The resulting rights stay
 * readable through getAccessRights once the dialog is shown and closed.
 */
package ru.dz.map_tracker.ui.dialogs;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.util.logging.Logger;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import ru.dz.map_tracker.MinorState;
import ru.dz.map_tracker.ui.AbstractMsgDialog;
import ru.dz.map_tracker.util.auth.IAccessRights;
import ru.dz.map_tracker.util.auth.IAuth;
import ru.dz.map_tracker.util.auth.NoAccessRights;

/**
 * UI to log in
 */

public class LoginDialog extends AbstractMsgDialog {
    private static final Logger      log = Logger.getLogger(LoginDialog.class.getName());

    private final JTextField  loginField = new JTextField(40);
    /**
     * Held as a JTextField, but its JPasswordField masks the typed characters.
     */
    private final JTextField passwordField = new JPasswordField(40);


    public LoginDialog(Frame mf) {
        super(mf,  "Вход в программу");

        fill();

        setMinimumSize(new Dimension(720, 236) );
        setVisible(true);
    }

    @Override
    protected void fillControls(JPanel cp) {

        MinorState ms = MinorState.get();

        addVerticalSpacer(cp);
        // The login field is prefilled with the last successful login; the password field is
        // cleared on every fill.
        loginField.setText(""+ms.lastLogin);
        passwordField.setText("");

        Box cpBox = Box.createHorizontalBox(); cpBox.setAlignmentX(Component.LEFT_ALIGNMENT);
        JLabel lblName = new JLabel("Имя пользователя");
        lblName.setName("PanelLabel");
        cpBox.add(lblName);
        cpBox.add(defaultLabelToFieldSpacer());
        cpBox.add(loginField);
        cp.add(cpBox);

        addVerticalSpacer(cp);

        Box cpBox1 = Box.createHorizontalBox(); cpBox1.setAlignmentX(Component.LEFT_ALIGNMENT);
        JLabel lblPass = new JLabel("Пароль");
        lblPass.setName("PanelLabel");
        cpBox1.add(lblPass);
        cpBox1.add(defaultLabelToFieldSpacer());
        cpBox1.add(passwordField);
        cp.add(cpBox1);

        addVerticalSpacer(cp);

    }

    @Override
    protected String getOperationName() {
        return "Войти в систему";
    }

    /**
     * Returns true only when the returned rights report logged in; otherwise it sets an error
     * message and returns false. Each attempt replaces rights, so a failed attempt leaves whatever
     * IAuth.login returned.
     */
    @Override
    protected boolean doOperation() {

        String login = loginField.getText();
        String password = passwordField.getText();

        rights = IAuth.login(login, password);

        if( rights.isLoggedIn() ) {
            MinorState.get().lastLogin = login;
            return true;
        }

        setMessage("Неверное имя пользователя или пароль");
        return false;
    }

    /**
     * Starts as NoAccessRights, so a caller that reads rights before any attempt gets those.
     */
    private IAccessRights rights = new NoAccessRights();

    public IAccessRights getAccessRights() {
        return rights;
    }

}
