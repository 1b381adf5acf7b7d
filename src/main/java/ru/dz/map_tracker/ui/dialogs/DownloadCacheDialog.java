/*
 * Downloads map tiles for a rectangle into the tile cache, across every zoom level of the current
 * tile factory. The user enters two corner points, prefilled around the map centre. doOperation
 * validates them into a GeoBounds and hands the work to a background thread, disabling the OK
 * button. That thread walks the tiles from maximum to minimum zoom, waits for each tile to finish
 * loading and posts progress to the message line. The volatile running flag, cleared by Cancel or
 * by closing the window, stops the walk at the next tile or wait step.
 */
package ru.dz.map_tracker.ui.dialogs;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.geom.Point2D;
import java.util.HashSet;
import java.util.Set;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.jxmapviewer.viewer.GeoBounds;
import org.jxmapviewer.viewer.GeoPosition;
import org.jxmapviewer.viewer.Tile;
import org.jxmapviewer.viewer.TileFactory;
import org.jxmapviewer.viewer.TileFactoryInfo;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.ui.AbstractMsgDialog;
import ru.dz.map_tracker.ui.UiHelpers;

public class DownloadCacheDialog extends AbstractMsgDialog {
    private final JTextField firstLat = new JTextField(17);
    private final JTextField firstLon = new JTextField(17);
    private final JTextField secondLat = new JTextField(17);
    private final JTextField secondLon = new JTextField(17);

    private GeoBounds geoBounds;
    private Thread loadThread;
    /**
     * Written on the UI thread by cancel and close and read by the download thread; volatile makes
     * each change visible to that thread.
     */
    private volatile boolean running;


    public DownloadCacheDialog(Frame mf) {
        super(mf, "Загрузка карт");
        fill();

        GeoPosition mapCenter = GlobalState.getMf().getMapCenter();
        firstLat.setText(""+ mapCenter.getLatitude());
        // The default second corner lies 0.01° south and 0.03° east of the centre; for example, a
        // centre of 55.75, 37.62 gives 55.74, 37.65.
        secondLat.setText(""+( mapCenter.getLatitude() - 0.01));
        firstLon.setText(""+ mapCenter.getLongitude());
        secondLon.setText(""+( mapCenter.getLongitude() + 0.03));

        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                running = false;
            }
        });

        setMinimumSize(new Dimension(700,266));
        setVisible(true);
    }

    @Override
    protected String getOperationName() {
        return "Загрузить кеш";
    }

    @Override
    protected void fillControls(JPanel contentPanel) {
        addVerticalSpacer(contentPanel);

        Box nwCoord = Box.createHorizontalBox();
        nwCoord.setAlignmentX(Component.LEFT_ALIGNMENT);

        nwCoord.add(firstLat);
        nwCoord.add(defaultLabelToFieldSpacer());
        nwCoord.add(firstLon);

        contentPanel.add(new JLabel("Координаты северо-запад"));
        contentPanel.add(nwCoord);

        addVerticalSpacer(contentPanel);

        Box seCoord = Box.createHorizontalBox();
        seCoord.setAlignmentX(Component.LEFT_ALIGNMENT);

        seCoord.add(secondLat);
        seCoord.add(defaultLabelToFieldSpacer());
        seCoord.add(secondLon);

        contentPanel.add(new JLabel("Координаты юго-восток"));
        contentPanel.add(seCoord);

        addVerticalSpacer(contentPanel);
    }


    @Override
    protected boolean doOperation() {
        try {
            double fLon = Double.parseDouble(firstLon.getText());
            double fLat = Double.parseDouble(firstLat.getText());

            double sLon = Double.parseDouble(secondLon.getText());
            double sLat = Double.parseDouble(secondLat.getText());

            Set<GeoPosition> bounds = new HashSet<>();
            bounds.add( new GeoPosition(fLat,fLon) );
            bounds.add( new GeoPosition(sLat,sLon) );

            // An IllegalArgumentException from GeoBounds is reported as coordinates that must
            // differ. NumberFormatException is a subclass of it, so it is caught first.
            geoBounds = new GeoBounds(bounds);

        } catch (NumberFormatException e) {
            setMessage("Неверные значения широты или долготы");
            return false;
        } catch (IllegalArgumentException e) {
            setMessage("Значения координат точек по широте и долготе должны быть различными");
            return false;
        }

        setEnabledOkButton(false);

        loadThread = new Thread( ()->loadThread() );
        loadThread.start();
        loadThread.setName("MapCacheDownloader");
        // Returns false even on success, the same value as the error paths, and leaves the
        // download thread to report completion through the message line.
        return false;
    }

    @Override
    protected void doCancel() {
        running = false;
        super.doCancel();
    }


    private void loadThread() {
        // Set when the thread starts; cancel and window close clear it to stop the loop.
        running = true;
        if(downloadCache(GlobalState.getMf().getMapViewer().getTileFactory()))
            setMessage("Загрузка закончена");
        else
            setMessage("При загрузке произошла ошибка");
    }


    public boolean downloadCache(TileFactory tileFactory) {
        boolean sucsess = true;

        TileFactoryInfo info = tileFactory.getInfo();

        // Zoom runs from the maximum level down to the minimum, inclusive.
        for (int z = info.getMaximumZoomLevel(); z >= info.getMinimumZoomLevel() ; z--) {
            Point2D northWestPoint = tileFactory.geoToPixel(geoBounds.getNorthWest(),z);
            Point2D southEastPoint = tileFactory.geoToPixel(geoBounds.getSouthEast(),z);

            // Pixel coordinates become tile indices by dividing by the level-0 tile size, padded
            // by one tile on each side. For example, with a tile size of 256 and corners at x 1000
            // and 1800, the floors are 3 and 7, so the columns run from 2 to 8.
            int startX = (int) Math.floor(northWestPoint.getX() / info.getTileSize(0))-1;
            int finishX = (int) Math.floor(southEastPoint.getX() / info.getTileSize(0))+1;

            int startY = (int) Math.floor(northWestPoint.getY() / info.getTileSize(0))-1;
            int finishY = (int) Math.floor(southEastPoint.getY() / info.getTileSize(0))+1;

            for (int x = startX; x <=finishX ; x++) {
                for (int y = startY; y <=finishY ; y++) {
                    if(!running)
                        return false;
                    // Effectively final copies for the lambda, which cannot capture the changing
                    // loop variables.
                    int xx = x;
                    int yy = y;
                    int zz = z;
                    UiHelpers.runOnUiThread( () ->
                            setMessage(String.format("Загрузка %d/%d zoom %d",xx,yy,zz)));
                    Tile tile = tileFactory.getTile(x, y, z);
                    // Tiles load asynchronously, so wait until this one is loaded or has failed; a
                    // tile off the map has no URL and is never loaded.
                    while (tile.getURL() != null && !tile.isLoaded() && !tile.loadingFailed()) {
                        if(!running)
                            return false;
                        // Polls every 10 ms; an interrupt restores the thread's interrupt flag and
                        // ends the walk as a failure.
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                            return false;
                        }
                    }
                    // A failed tile marks the whole run as unsuccessful, but the walk continues
                    // with the next tile.
                    if(tile.loadingFailed()) {
                        sucsess = false;
                        UiHelpers.runOnUiThread( () ->
                        setMessage(String.format("Не удалось загрузить %d/%d zoom %d",xx,yy,zz)));
                    }
                }
            }
        }
        return sucsess;
    }

}
