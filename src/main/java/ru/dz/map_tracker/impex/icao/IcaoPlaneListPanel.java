package ru.dz.map_tracker.impex.icao;

import java.awt.BorderLayout;
import java.awt.Font;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Aircraft list as text lines under the column header.
 */
public class IcaoPlaneListPanel extends JPanel {
    private static final long serialVersionUID = 1L;
    private final JList<String> list = new JList<>();

    public IcaoPlaneListPanel() {
        super(new BorderLayout());
        Font mono = new Font(Font.MONOSPACED, Font.PLAIN, 12);
        JLabel header = new JLabel(Interactive.getShortListHeader());
        header.setFont(mono);
        list.setFont(mono);
        add(header, BorderLayout.NORTH);
        add(new JScrollPane(list), BorderLayout.CENTER);
    }

    public void reload(List<IcaoPlane> planes) {
        list.setListData(planes.stream().map(p -> Interactive.getShortListLine(p.getAircraft())).toArray(String[]::new));
    }
}
