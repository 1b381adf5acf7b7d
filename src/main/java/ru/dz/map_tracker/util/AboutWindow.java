/*
 * Shows a single About frame held in a static field. open() builds the frame on first use through
 * get(), then show() positions, packs and displays it. The frame is built once with the program
 * name, version, build date and display locale. Because it is disposed on close rather than
 * destroyed, later calls to open() redisplay the same frame object.
 */
package ru.dz.map_tracker.util;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.Locale;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import ru.dz.map_tracker.ui.UiDefaults;
import ru.dz.map_tracker.ui.UiHelpers;

public class AboutWindow implements UiDefaults
{

    public static void open()
    {
        get();
        // show() works on the static field that get() filled, so the value get() returns is not
        // needed here.
        show();
    }

    /**
     * Null until the first open(); after that it is reused for every later call.
     */
    private static JFrame frame = null;

    private static void show()
    {
        // get() has already packed the frame, so centring on screen uses its real size.
        frame.setLocationRelativeTo(null);
        frame.pack();
        frame.setIconImages(UiHelpers.getMainAppIcon());
        frame.setVisible(true);
    }

    private static JFrame get()
    {
        if( frame == null )
        {
            // The locale line is the display country and language names joined by '_'.
            Locale dl = Locale.getDefault(Locale.Category.DISPLAY);
            String html = "<html><font size=\"18\"><h1>"+ Version.getProgramName()+"</h1><h2>АРМ оператора" +
                    "<p>Версия программы "+ Version.get()+"<br/>Сборка: " + Version.getDate() + "</p>"+
                    "<p><br/>Локаль: "+(dl.getDisplayCountry()+"_"+dl.getDisplayLanguage())+"</p>"+
                    "<p><br/>(C) Компания-разработчик</p>"+
                    "</html>";

            frame = new JFrame("О программе: "+Version.getProgramName());
            frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

            JLabel textLabel = new JLabel(html, SwingConstants.CENTER);
            // Top alignment for both labels keeps the icon and text aligned at their tops in the
            // horizontal box.
            textLabel.setAlignmentY(Component.TOP_ALIGNMENT);

            ImageIcon icon = new ImageIcon(UiHelpers.getMainAppIcon80());
            JLabel iconLabel = new JLabel(icon);
            iconLabel.setAlignmentY(Component.TOP_ALIGNMENT);

            // Glue on both ends centres the icon and text horizontally, with 20 px gaps around and
            // between them.
            JPanel jp = new JPanel();
            BoxLayout bl = new BoxLayout(jp, BoxLayout.X_AXIS);
            jp.setLayout(bl);
            jp.add(Box.createHorizontalGlue());
            jp.add(Box.createRigidArea(new Dimension(20, 0)) );
            jp.add(iconLabel);
            jp.add(Box.createRigidArea(new Dimension(20, 0)) );
            jp.add(textLabel);
            jp.add(Box.createRigidArea(new Dimension(20, 0)) );
            jp.add(Box.createHorizontalGlue());

            // 20 px spacers in NORTH and SOUTH add vertical margins around the centre panel.
            frame.getContentPane().add(Box.createRigidArea(new Dimension(0, 20)), BorderLayout.NORTH);
            frame.getContentPane().add(jp, BorderLayout.CENTER);
            frame.getContentPane().add(Box.createRigidArea(new Dimension(0, 20)), BorderLayout.SOUTH);

            frame.pack();

        }
        return frame;
    }
}
