/*
 * Exports a target's tail positions to a user-chosen CSV file, with a "Latitude";"Longitude"
 * header and one row per position. The file chooser suggests a name built from the target id.
 */
package ru.dz.map_tracker.ui.windows;

import com.opencsv.CSVWriter;

import java.awt.Color;
import java.awt.Component;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

import ru.dz.map_tracker.pipe.TargetState;
import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;

public class TargetUITools {
    public static void saveToCSV(TargetState targetState, Component parent) {
        JFileChooser fc = makeFileChooser(targetState);
        // If the dialog is cancelled or closed, the method returns without writing anything.
        if( fc.showSaveDialog(parent) != JFileChooser.APPROVE_OPTION )
            return;

        List<String[]> data = new ArrayList<>();
        data.add(new String[]{"Latitude", "Longitude"});
        // Rows follow the iteration order of the tail, and the values are written with Double's
        // default text form.
        targetState.getTail().forEach(geoPosition -> {
            data.add(new String[]{String.valueOf(geoPosition.getLatitude()), String.valueOf(geoPosition.getLongitude())});
        });
        // Uses ';' as separator, '"' as quote and escape character, and "\n" line ends. The writer
        // is closed by try-with-resources, and I/O errors go to the error log instead of being
        // thrown.
        try (CSVWriter writer = new CSVWriter(new FileWriter(fc.getSelectedFile()), ';', '"', '"', "\n")) {
            writer.writeAll(data);
        } catch (IOException e) {
            ErrorLogDialog.addException(e);
        }
    }

    private static JFileChooser makeFileChooser(TargetState targetState) {
        JFileChooser fc = new JFileChooser();
        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fc.setCurrentDirectory(new File("."));
        // Colons in the id become underscores, so id "a:b" suggests ./target-a_b.csv.
        fc.setSelectedFile(new File("./target-"+ targetState.getId().toString().replace(":", "_") + ".csv"));
        fc.setAcceptAllFileFilterUsed(true);
        fc.setFileFilter(new FileNameExtensionFilter("Файлы CSV","csv"));
        fc.setForeground(Color.black);
        return fc;
    }

}
