package ru.dz.map_tracker.impex.recorder;

import com.google.gson.JsonObject;

import java.awt.FlowLayout;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.util.function.Consumer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.Timer;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.api.JsonAPI;
import ru.dz.map_tracker.api.pojo.TargetUpdate;
import ru.dz.map_tracker.api.pojo.TargetUpdateContainer;
import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;

/**
 * Records target updates of the pipeline to a file, one tagged JSON line each with the
 * milliseconds since the recording started, and plays such a file back into the pipeline at the
 * recorded pace.
 */
public class TapeRecorder {
    private static final Logger log = Logger.getLogger(TapeRecorder.class.getName());

    private Writer out;
    private TapeRecorderUpdatePusher pusher;
    private Thread player;

    private JFrame window;
    private final JLabel timeLabel = new JLabel("0:00:00");

    public synchronized void showControllerWindow() {
        if (window == null) {
            JFileChooser fc = new JFileChooser(".");
            window = new JFrame("Запись и воспроизведение");
            window.setLayout(new FlowLayout());
            JButton rec = new JButton("Запись");
            JButton play = new JButton("Воспроизведение");
            JButton stop = new JButton("Стоп");
            rec.addActionListener(e -> {
                if (fc.showSaveDialog(window) == JFileChooser.APPROVE_OPTION)
                    ErrorLogDialog.logException(() -> startRecording(fc.getSelectedFile()));
            });
            play.addActionListener(e -> {
                if (fc.showOpenDialog(window) == JFileChooser.APPROVE_OPTION)
                    startPlaying(fc.getSelectedFile());
            });
            stop.addActionListener(e -> stop());
            window.add(rec);
            window.add(play);
            window.add(stop);
            window.add(timeLabel);
            new Timer(500, e -> updateTime()).start();
            window.pack();
        }
        window.setVisible(true);
    }

    private synchronized void updateTime() {
        if (pusher != null)
            timeLabel.setText(pusher.getTimeString());
    }

    private synchronized void startRecording(File f) throws Exception {
        stop();
        GlobalState.getPipe().addPusher(openTape(f));
    }

    /** The pusher is started here too, so the time shown counts from the opening of the tape. */
    synchronized TapeRecorderUpdatePusher openTape(File f) throws Exception {
        out = Files.newBufferedWriter(f.toPath(), StandardCharsets.UTF_8);
        pusher = new TapeRecorderUpdatePusher(this);
        pusher.start();
        return pusher;
    }

    private void startPlaying(File f) {
        stop();
        player = new Thread(() -> {
            try {
                play(f, uc -> GlobalState.getPipe().acceptInput(uc));
            } catch (IOException e) {
                ErrorLogDialog.addException(e);
            } catch (InterruptedException e) {
                log.fine("playback stopped");
            }
        }, "TapePlayer");
        player.setDaemon(true);
        player.start();
    }

    public synchronized void stop() {
        if (player != null) {
            player.interrupt();
            player = null;
        }
        if (pusher != null)
            GlobalState.getPipe().removePusher(pusher);
        closeTape();
    }

    synchronized void closeTape() {
        pusher = null;
        if (out != null) {
            try {
                out.close();
            } catch (IOException e) {
                log.log(Level.WARNING, "tape close", e);
            }
            out = null;
        }
    }

    public synchronized void recordTargetUpdate(String line) {
        if (out == null) return;
        try {
            out.write(line);
            out.write('\n');
            out.flush();
        } catch (IOException e) {
            log.log(Level.SEVERE, "tape write", e);
        }
    }

    /**
     * Sends every update of the tape to dest, each at its recorded time after the call.
     */
    void play(File f, Consumer<TargetUpdateContainer> dest) throws IOException, InterruptedException {
        Instant start = Instant.now();
        try (BufferedReader r = Files.newBufferedReader(f.toPath(), StandardCharsets.UTF_8)) {
            String line;
            while ((line = r.readLine()) != null) {
                if (line.isBlank()) continue;
                JsonObject jo = JsonAPI.decodeJsonTree(line).getAsJsonObject();
                long wait = start.plusMillis(jo.get("time").getAsLong()).toEpochMilli() - System.currentTimeMillis();
                if (wait > 0) Thread.sleep(wait);
                try {
                    Class<? extends TargetUpdate> c = Class.forName(JsonAPI.unwrapClassName(jo)).asSubclass(TargetUpdate.class);
                    dest.accept(JsonAPI.getGson().fromJson(jo.get("object"), c));
                } catch (ClassNotFoundException | ClassCastException e) {
                    log.severe("Unknown class on tape " + jo.get("class"));
                }
            }
        }
    }
}
