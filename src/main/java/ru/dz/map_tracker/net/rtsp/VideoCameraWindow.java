package ru.dz.map_tracker.net.rtsp;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * Window of the RTP/JPEG camera stream: the last frame and the receive statistics.
 */
public class VideoCameraWindow extends JFrame {
    private static final long serialVersionUID = 1L;

    final JLabel iconLabel = new JLabel();
    private final JLabel statsLabel = new JLabel(" ");
    double statDataRate;
    long statTotalBytes;

    public VideoCameraWindow() {
        super("Камера");
        add(iconLabel, BorderLayout.CENTER);
        add(statsLabel, BorderLayout.SOUTH);
        setSize(660, 540);
        setVisible(true);
    }

    void updateStatsLabel() {
        statsLabel.setText(String.format("Принято %d байт, %.0f байт/с", statTotalBytes, statDataRate));
    }
}
