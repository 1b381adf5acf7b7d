/*
 * Adds buttons for geo-zone import, export and airport-zone editing to a generic multi-class CRUD
 * panel. Import and export share one file chooser that is built on first use, so the folder and
 * file picked in one dialog are offered again in the next. Import merges zones read from a JSON
 * file into the same list object given to the constructor and then calls reload(). Export writes
 * the zones held by SavedState instead. The airport zone is passed in separately from that list
 * and opened in the editor on its own.
 */
package ru.dz.map_tracker.map.zone;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.filechooser.FileSystemView;
import javax.swing.filechooser.FileView;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.SavedState;
import ru.dz.map_tracker.ui.UiHelpers;
import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;
import ru.dz.map_tracker.ui.dialogs.crud.MultiClassCrudPanel;

public class MultiClassGeoZonesCrudPanel extends MultiClassCrudPanel<AbstractTriggerGeoZone>
{
    private static final String GEO_ZONES_JSON = "GeoZones.json";
    /**
     * Installed as the chooser's active filter, so files with the json extension are shown first;
     * the all-files filter stays selectable as well.
     */
    private final FileNameExtensionFilter jsonFilter = new FileNameExtensionFilter("Файлы JSON", "json");
    GeoZone tmpAirportZone;
    List<AbstractTriggerGeoZone> tmpZones;

    public MultiClassGeoZonesCrudPanel( List<AbstractTriggerGeoZone> lst, GeoZone tmpAirportZone )
    {
        super( lst, "Геозоны", GeoZone.class, KmlFileGeoZone.class );
        // Keeps a reference to the very list handed to the base panel, so the import button
        // changes that list in place rather than a copy.
        this.tmpZones = lst;
        this.tmpAirportZone = tmpAirportZone;
    }
    
    @Override
    protected void addCustomButtons( JComponent buttonPane )
    {
        JButton importJsonButton = new JButton("Импорт JSON");
        importJsonButton.addActionListener(__ -> {
            try
            {
                int rc = fetFc().showOpenDialog(this);

                // A cancelled or closed dialog returns here before reload(), so the list is left
                // untouched.
                if( rc != JFileChooser.APPROVE_OPTION )
                    return;

                List<GeoZone> zones = GeoZones.loadFrom(fetFc().getSelectedFile());

                // Imported zones go into the list passed to this panel, which reload() below shows
                // and the settings dialog saves on apply.
                GeoZones edited = new GeoZones();
                edited.setZones(tmpZones);
                edited.addUnique(zones);
            }
            catch( FileNotFoundException e )
            {
                ErrorLogDialog.addException(e);
            }
            catch( IOException e )
            {
                ErrorLogDialog.addException(e);
            }
            // Runs after the catches as well, so an approved choice reloads the panel even when
            // reading the file failed.
            reload();
        });
        buttonPane.add(importJsonButton);

        buttonPane.add(interButtonSpacer());

        JButton exportJsonButton = new JButton("Экспорт JSON");
        exportJsonButton.addActionListener(__ -> {
            int rc = fetFc().showSaveDialog(this);

            if( rc != JFileChooser.APPROVE_OPTION )
                return;

            SavedState.get().zones.storeTo( fetFc().getSelectedFile() );
        });
        buttonPane.add(exportJsonButton);

        buttonPane.add(interButtonSpacer());

        JButton editAirportGeoZone = new JButton("Редактировать зону аэропортов");
        editAirportGeoZone.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                // An airport zone with no points is filled by initDefaults() first, so the editor
                // is not opened on an empty point list.
                if( tmpAirportZone.getPoints().isEmpty() )
                    tmpAirportZone.initDefaults();
                editItem(tmpAirportZone);
            }
        });
        buttonPane.add(editAirportGeoZone);

    }

    private JFileChooser sfc = null;
    /**
     * Builds the chooser on the first call only and returns that same instance afterwards;
     * synchronized so two callers cannot both see sfc as null and each build a chooser.
     */
    private synchronized JFileChooser fetFc()
    {
        if( sfc == null )
        {
            sfc = new JFileChooser();

            // Under the custom look, files get their system icons, the chooser is sized 700 by
            // 500, and every JPanel returned by UiHelpers.getDescendantsOfType is renamed
            // "LabelPanel".
            if( GlobalState.get().isCustomLook() )
            {
                sfc.setFileView(new FileView()
                {
                    @Override
                    public Icon getIcon( File f )
                    {
                        return FileSystemView.getFileSystemView().getSystemIcon(f);
                    }
                });
                sfc.setPreferredSize(new Dimension(700, 500));
                for( JPanel panel : UiHelpers.getDescendantsOfType(JPanel.class, sfc, true) )
                    panel.setName("LabelPanel");
            }
            else
            {
                sfc.setForeground(Color.black);
            }
            sfc.setFileSelectionMode(JFileChooser.FILES_ONLY);
            // Starts in the process working directory with GeoZones.json preselected, so a save
            // suggests that file name.
            sfc.setCurrentDirectory(new File("."));
            sfc.setSelectedFile(new File("./" + GEO_ZONES_JSON));
            sfc.setAcceptAllFileFilterUsed(true);
            sfc.setFileFilter(jsonFilter);
        }
        return sfc;
    }
}
