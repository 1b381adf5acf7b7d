/*
 * Chat window built around a ChatController, with a BubbleChatPanel for messages and a row below
 * it for sending. Enter in the field and the send button both send the typed text. The two
 * quick-reply buttons send fixed phrases. All three paths go through sendTextMessage. reload
 * replaces the whole list with bubbles built from the given messages.
 */
package ru.dz.map_tracker.ui.widgets.scroll;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ru.dz.map_tracker.api.chat.AbstractChatMessage;
import ru.dz.map_tracker.api.chat.ChatController;
import ru.dz.map_tracker.ui.AbstractFrame;
import ru.dz.map_tracker.ui.UiDefaults;
import ru.dz.map_tracker.ui.UiHelpers;
import ru.dz.map_tracker.ui.widgets.config.IConfigUiDefaults;
import ru.dz.map_tracker.util.Version;

public class BubbleChatWindow extends AbstractFrame implements UiDefaults, IConfigUiDefaults {

    private static final Logger log = Logger.getLogger(BubbleChatWindow.class.getName());
    private final ChatController iam;
    private final JTextField sendTextField;

    private final BubbleChatPanel bp = new BubbleChatPanel();

    public BubbleChatWindow(ChatController iam) {
        super(Version.getProgramName()+" - чат", true);

        this.iam = iam;

        Box cpBox = Box.createVerticalBox();
        cpBox.setAlignmentX(0.0f);

        // Message list
        cpBox.add(bp);

        // Send text message
        sendTextField = new JTextField(40);
        JButton sendTextButton = new JButton(UiHelpers.getIcon("icons8-upload-to-the-cloud-16.png"));
        sendTextField.addActionListener(event ->  sendMessage());
        sendTextButton.setToolTipText("Отправить сообщение");
        sendTextButton.addActionListener(event ->  sendMessage());

        Box sendBox = makeHorizontalBox(sendTextField, sendTextButton,"Написать:", 10);
        // Caps the send row at 800 by 18, so the vertical box gives the remaining height to the
        // message list.
        sendBox.setMaximumSize(new Dimension(800, 18));

        JButton yesButton = new JButton(UiHelpers.getIcon("icons8-approval-16.png"));
        yesButton.setAlignmentX(0.0f);
        sendBox.add(defaultLabelToFieldSpacer());
        sendBox.add(yesButton);
        // Quick replies bypass the text field, so whatever has been typed stays in it.
        yesButton.addActionListener(event ->  sendMessage("Так точно!"));
        yesButton.setToolTipText("Так точно!");

        JButton noButton = new JButton(UiHelpers.getIcon("icons8-unavailable-16.png"));
        noButton.setAlignmentX(0.0f);
        sendBox.add(defaultLabelToFieldSpacer());
        sendBox.add(noButton);
        noButton.addActionListener(event ->  sendMessage("Никак нет!"));
        noButton.setToolTipText("Никак нет!");

        cpBox.add(sendBox);

        add(cpBox);
        setSize(800,800);
        JPanel cp = (JPanel) getContentPane();
        cp.setBorder(null);
    }

    // ----------------------------------------------------------------------------------------------------------------
    // Chat

    private void sendMessage() {
        // The field is cleared before the controller call, so the typed text leaves the field
        // whatever sendTextMessage does. An empty field still sends an empty string.
        String text = sendTextField.getText();
        sendTextField.setText("");
        iam.sendTextMessage(text);
    }

    private void sendMessage(String text) {
        iam.sendTextMessage(text);
    }


    // ----------------------------------------------------------------------------------------------------------------
    // Help

    @Override
    public String getHelpFileName() {
        return "chat.html";
    }

    // ----------------------------------------------------------------------------------------------------------------
    // Outside interface

    public void reload(List<AbstractChatMessage> messages) {
        List<JComponent> items = new ArrayList<>();
        for(AbstractChatMessage m: messages) {
            String user = iam.getMessageUserName(m);
            // Messages not from the local host become right-pointer bubbles, pushed right by the
            // leading glue. Local messages stay left, held there by the trailing glue.
            boolean right = !m.isFromLocalHost();
            // The text is "user: message", and MultiLineBubble turns each newline-separated line
            // into its own label.
            MultiLineBubble li = new MultiLineBubble(user + ": " + m.toString(), right);
            li.setAlignmentX(0.0f);
            Box wrap = Box.createHorizontalBox();
            if(right)
                wrap.add(Box.createHorizontalGlue());

            wrap.add(li);
            wrap.setBorder(onePixelWhiteBorder());
            wrap.setAlignmentX(0.0f);
            if(!right)
                wrap.add(Box.createHorizontalGlue());

            items.add(wrap);
        }

        // addAllListItems clears the list first, so every reload drops the earlier bubbles.
        bp.addAllListItems(items);
    }


}
