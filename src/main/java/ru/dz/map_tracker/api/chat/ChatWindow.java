/*
 * Builds a chat frame with a scrolling message area above a one-line input row. Pressing Enter in
 * the field or clicking the send button both call sendMessage, which passes the typed text to the
 * ChatController.
 */
package ru.dz.map_tracker.api.chat;

import java.awt.Component;
import java.awt.Dimension;
import java.util.logging.Logger;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ru.dz.map_tracker.ui.AbstractFrame;
import ru.dz.map_tracker.ui.UiDefaults;
import ru.dz.map_tracker.ui.UiHelpers;
import ru.dz.map_tracker.ui.dialogs.ErrorLogTextArea;
import ru.dz.map_tracker.ui.widgets.config.IConfigUiDefaults;
import ru.dz.map_tracker.util.Version;

/**
 * Window to use chat functionality.
 */
@Deprecated
public class ChatWindow extends AbstractFrame implements UiDefaults, IConfigUiDefaults {
    private static final Logger log = Logger.getLogger(ChatWindow.class.getName());

    private final ErrorLogTextArea messages = new ErrorLogTextArea("Нет сообщений");
    private final ChatController iam;
    private final JTextField sendTextField;

    /**
     * Package-private, so windows are built only from this package, together with the controller
     * they send through.
     */
    ChatWindow(ChatController iam) {
        super(Version.getProgramName() + " - чат", true);
        this.iam = iam;

        Box cpBox = Box.createVerticalBox();
        cpBox.setAlignmentX(Component.LEFT_ALIGNMENT);
        cpBox.add(messages.makeScroll());

        sendTextField = new JTextField(40);
        JButton sendTextButton = new JButton(UiHelpers
                .getIcon("icons8-upload-to-the-cloud-16.png"));
        sendTextField.addActionListener(event -> sendMessage());
        sendTextButton.setToolTipText("Отправить сообщение");
        sendTextButton.addActionListener(event -> sendMessage());
        Box sendBox = makeHorizontalBox(sendTextField, sendTextButton, "Написать:", 10);
        // Caps the input row height so the vertical box gives its spare space to the message area.
        sendBox.setMaximumSize(new Dimension(800, 18));
        cpBox.add(sendBox);
        add(cpBox);
        setSize(800,800);
        // Removes the content pane border so the boxes reach the frame edges; the cast expects the
        // content pane to be a JPanel.
        JPanel cp = (JPanel) getContentPane();
        cp.setBorder(null);
    }

    private void sendMessage() {
        String text = sendTextField.getText();
        // The field is cleared before sending, and empty text is passed on as well.
        sendTextField.setText("");
        iam.sendTextMessage(text);
    }

    @Override
    public String getHelpFileName() {
        return "chat.html";
    }
}
