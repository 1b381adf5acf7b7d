/*
 * Dialog for naming a bookmark and confirming its coordinates, prefilled with the given map
 * position. The constructor builds the controls and shows the dialog. When the user presses Save,
 * doOperation checks the name and parses both coordinates, and it replaces the stored position
 * only if both succeed. Callers then read the result through getTarget and getName.
 */
package ru.dz.map_tracker.ui.dialogs;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.map_tracker.ui.AbstractMsgDialog;

public class AddBookmarkMsgDialog extends AbstractMsgDialog {
    private JTextField bName = new JTextField(40);
    private JTextField bLat = new JTextField(17);
    private JTextField bLon = new JTextField(17);

    private GeoPosition target;


    public AddBookmarkMsgDialog(Frame mf, GeoPosition target) {
        super(mf, "Закладка");
        this.target = target;
        fill();
        setMinimumSize(new Dimension(700,266));
        setVisible(true);
    }

    @Override
    public String getHelpFileName() {
        return "BookmarkDialog.html";
    }


    @Override
    protected void fillControls(JPanel cp) {
        addVerticalSpacer(cp);

        bName.setText("Закладка");
        // String concatenation writes each double in Double.toString form, such as 55.75, which
        // parseDouble reads back unchanged.
        bLat.setText(""+ target.getLatitude());
        bLon.setText(""+ target.getLongitude());

        JLabel lblName = new JLabel("Название");
        lblName.setName("PanelLabel");
        cp.add(lblName);
        cp.add(bName);
        bName.setAlignmentX(Component.LEFT_ALIGNMENT);

        addVerticalSpacer(cp);

        Box cpBox = Box.createHorizontalBox();
        cpBox.setAlignmentX(Component.LEFT_ALIGNMENT);
        cpBox.add(bLat);
        cpBox.add(defaultLabelToFieldSpacer());
        cpBox.add(bLon);

        JLabel lblCoord = new JLabel("Координаты");
        lblCoord.setName("PanelLabel");

        cp.add(lblCoord);
        cp.add(cpBox);

        addVerticalSpacer(cp);
    }

    @Override
    protected String getOperationName() {
        return "Сохранить";
    }

    @Override
    protected boolean doOperation() {
        // A name made only of spaces counts as empty.
        if( bName.getText().isBlank() ) {
            setMessage("Имя не должно быть пустым");
            return false;
        }

        try {
            double lon = Double.parseDouble(bLon.getText());
            double lat = Double.parseDouble(bLat.getText());

            // This line runs only if both fields parse, so a failed save leaves the previous
            // position in place.
            target = new GeoPosition(lat, lon);

        } catch (NumberFormatException e) {
            setMessage("Неверные значения широты или долготы");
            return false;
        }

        return true;
    }

    public GeoPosition getTarget() {
        return target;
    }

    @Override
    public String getName() {
        return bName.getText();
    }


}
