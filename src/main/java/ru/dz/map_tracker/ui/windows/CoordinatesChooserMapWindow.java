/*
 * A modal dialog that shows a map the user pans and zooms, and turns the map centre at the moment
 * of applying into a GeoPosition result. The constructor builds the map panel and the button row,
 * then calls setVisible(true), which for a modal dialog does not return until the dialog is
 * hidden. So callers construct the window and then read isAccepted and getResult. The result field
 * is set only in doOperation, which also hides and disposes the dialog.
 */
package ru.dz.map_tracker.ui.windows;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;

import javax.swing.BoxLayout;

import org.jxmapviewer.JXMapViewer;
import org.jxmapviewer.input.CenterMapListener;
import org.jxmapviewer.input.PanKeyListener;
import org.jxmapviewer.input.PanMouseInputListener;
import org.jxmapviewer.input.ZoomMouseWheelListenerCenter;
import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.ui.AbstractDialog;
import ru.dz.map_tracker.ui.UiDefaults;
import ru.dz.map_tracker.ui.UiHelpers;

public class CoordinatesChooserMapWindow extends AbstractDialog implements UiDefaults
{
    private final JXMapViewer mapViewer = new JXMapViewer();
    private final CrossOverlayPainter painter = new CrossOverlayPainter();
    /**
     * Stays null until doOperation stores a position, and isAccepted tests exactly this.
     */
    private GeoPosition ret = null;

    public CoordinatesChooserMapWindow(Window mf, String name)
    {
        super(mf, "Выберите координаты " + name);
        // Modality is what makes the setVisible(true) at the end of the constructor block, so the
        // result can be read right after construction.
        setModal(true);

        BoxLayout bl = new BoxLayout(getContentPane(), BoxLayout.Y_AXIS);
        this.setLayout(bl);

        // Set Map panel
        JXMapViewer mapPanel = fillMapPanel();
        mapPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        this.getContentPane().add(mapPanel);

        addDoCancelButtons("Применить");

        setMinimumSize(new Dimension(600, 400));
        pack();

        // Location
        UiHelpers.centerControlLocationAbs(this);
        // Returns only after the dialog has been hidden, for example by doOperation.
        setVisible(true);
    }

    private JXMapViewer fillMapPanel() {
        mapViewer.setTileFactory(GlobalState.getTileFactory());
        // Starts at zoom level 10, centred on the shared map centre held in GlobalState.
        mapViewer.setZoom(10);
        mapViewer.setAddressLocation(GlobalState.getMapCenter());

        // mouse navigation
        PanMouseInputListener listener = new PanMouseInputListener(mapViewer);
        mapViewer.addMouseListener(listener);
        mapViewer.addMouseMotionListener(listener);
        mapViewer.addMouseListener(new CenterMapListener(mapViewer));

        // mouse wheel -- zoom map by wheel
        mapViewer.addMouseWheelListener(new ZoomMouseWheelListenerCenter(mapViewer));

        // keys -- place map by arrows
        mapViewer.addKeyListener(new PanKeyListener(mapViewer));

        // The overlay is painted over the tiles. The chosen coordinate is still the view centre,
        // not a clicked point.
        mapViewer.setOverlayPainter(painter);
        return mapViewer;
    }


    @Override
    protected void doOperation() {
        // Takes the position under the centre of the view as it is when the operation runs.
        ret = mapViewer.getCenterPosition();

        setVisible(false);
        dispose();
    }

    public GeoPosition getResult() {
        return ret;
    }

    /**
     * True only once doOperation has stored a position; otherwise ret is still null.
     */
    public boolean isAccepted() {
        if( ret != null )
            return true;
        return false;
    }
}
