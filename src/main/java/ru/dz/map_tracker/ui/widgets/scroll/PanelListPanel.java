/*
 * Demo of the list panel with its own main method. Each of its three buttons adds a row holding a
 * "kill me" button, which removes that same row, plus a label, a right-pointer bubble or a
 * multi-line left bubble. Rows go in through addListItem and out through removeListItem, and both
 * lay out and repaint the panel again.
 */
package ru.dz.map_tracker.ui.widgets.scroll;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.MatteBorder;

public class PanelListPanel extends AbstractPanelListPanel {


    public PanelListPanel() {
        super(Color.LIGHT_GRAY);
    }

    @Override
    protected JComponent fillControlSpace() {
        Box b = Box.createHorizontalBox();


        JButton add = new JButton("Add");
        add.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                JPanel panel = new JPanel();
                JButton kill = new JButton("kill me");
                // The lambda captures panel, so each kill button removes only its own row.
                kill.addActionListener(event -> {
                    removeListItem(panel);
                });
                panel.add(kill);
                panel.add(new JLabel("Hello"));

                // A one-pixel gray bottom border separates the rows.
                panel.setBorder(new MatteBorder(0,0,1,0, Color.GRAY));
                addListItem(panel);
            }
        });
        b.add(add);



        JButton add1 = new JButton("Add r bub");
        add1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                JPanel panel = new JPanel();
                JButton kill = new JButton("kill me");
                kill.addActionListener(event -> {
                    removeListItem(panel);
                });
                panel.add(kill);

                RightArrowBubble bubble = new RightArrowBubble();
                // The spaces label keeps the text away from the right-side pointer, as
                // MultiLineBubble's gap label does.
                bubble.add(new JLabel("Hello world"));
                bubble.add(new JLabel("     "));

                panel.add(bubble);

                panel.setBorder(new MatteBorder(0,0,1,0, Color.GRAY));
                addListItem(panel);
            }
        });
        b.add(add1);




        JButton add2 = new JButton("Add l bub");
        add2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                JPanel panel = new JPanel();
                JButton kill = new JButton("kill me");
                kill.addActionListener(event -> {
                    removeListItem(panel);
                });
                panel.add(kill);

                // The embedded newlines give four labels in one bubble.
                panel.add(new MultiLineBubble("a\nb\nsdhfjksdhjk\nvery long long text line", false));

                panel.setBorder(new MatteBorder(0,0,1,0, Color.GRAY));
                addListItem(panel);
            }
        });
        b.add(add2);

        return b;
    }

    @Override
    public Dimension getPreferredSize() {
        // The packed test frame opens at this 200 by 200 size plus its decorations.
        return new Dimension(200, 200);
    }

    public static void main(String[] args) {
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                try {
                    // If the system look and feel can't be set, the failure is ignored and the
                    // default stays.
                    UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
                } catch (Exception exp) {
                }

                JFrame frame = new JFrame("Test");
                frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                frame.add(new PanelListPanel());
                frame.pack();
                // Passing null centres the frame on the screen.
                frame.setLocationRelativeTo(null);
                frame.setVisible(true);

            }
        });

    }
}
