/*
 * Edits a geographic position as two text fields, latitude and longitude, plus a button that opens
 * a map window to pick the point. The fields are filled from the supplier's GeoPosition. The
 * verifier only checks that both fields parse as doubles, while the acceptor parses them again,
 * builds a GeoPosition and passes it to the consumer. Picking on the map only rewrites the text,
 * so nothing reaches the consumer until the acceptor runs.
 */
package ru.dz.map_tracker.ui.widgets.config;

import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JTextField;

import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.map_tracker.ui.dialogs.IConfigDialog;
import ru.dz.map_tracker.ui.windows.CoordinatesChooserMapWindow;

public class SimpleCoordinatesConfig implements IConfigItem {
    final JTextField rLat = new JTextField(17);
    final JTextField rLon = new JTextField(17);
    final JButton chooser = new JButton("Указать");
    /**
     * Kept as fields because mapChooser and produce run later, from the button and the dialog,
     * outside the constructor.
     */
    private final Consumer<GeoPosition> consumer;
    private final IConfigDialog owner;
    private final JComponent tab;

    public SimpleCoordinatesConfig(IConfigDialog owner, JComponent tab,
                                Consumer<GeoPosition> consumer, Supplier<GeoPosition> state
    ) {
        this( owner, tab, "Координаты", consumer, state );
    }

    public SimpleCoordinatesConfig(IConfigDialog owner, JComponent tab, String name,
                                Consumer<GeoPosition> consumer, Supplier<GeoPosition> state
    ) {
        this.owner = owner;
        this.tab = tab;
        this.consumer = consumer;
        setFieldUiParameters(rLat);
        setFieldUiParameters(rLon);

        rLat.setText( "" +state.get().getLatitude() );
        rLon.setText( "" +state.get().getLongitude() );
        rLat.setEditable(owner.isEditable());
        rLon.setEditable(owner.isEditable());

        chooser.setToolTipText("Указать координаты на карте");
        chooser.addActionListener( a -> mapChooser() );
        chooser.setEnabled(owner.isEditable());

        owner.addAcceptor(this::produce);
        owner.addVerifier( this::check );
        owner.addReloader( () -> {
                        rLat.setText( "" +state.get().getLatitude() );
                        rLon.setText( "" +state.get().getLongitude() );
                    });

        makeTripleEditBox(tab, rLat, rLon, chooser, name);
    }

    private void mapChooser() {
        CoordinatesChooserMapWindow mapChooser = new CoordinatesChooserMapWindow( owner.getWindow(), owner.getTitle());

        // A window that was not accepted leaves both fields as they were.
        if( mapChooser.isAccepted() ) {
            GeoPosition state = mapChooser.getResult();
            rLat.setText("" + state.getLatitude());
            rLon.setText("" + state.getLongitude());
            tab.repaint();
        }
    }

    private boolean produce() {
        try {
            // A comma is turned into a dot, so text written with a decimal comma such as "55,75"
            // parses as 55.75.
            double lon = Double.parseDouble(rLon.getText().replace(",", "."));
            double lat = Double.parseDouble(rLat.getText().replace(",", "."));
            GeoPosition pos = new GeoPosition(lat, lon);
            consumer.accept(pos);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    private boolean check() {
        try {
            Double.parseDouble(rLon.getText().replace(",", "."));
            Double.parseDouble(rLat.getText().replace(",", "."));
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
