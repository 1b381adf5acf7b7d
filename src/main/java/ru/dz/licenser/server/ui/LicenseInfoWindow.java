/*
 * Read-only window that shows a single license record. initializeUI assembles the layout: a grid
 * of key, description fields and a coloured status at the top, a scrollable list of rights in the
 * centre and a Close button at the bottom. The record is fixed at construction, and each panel
 * reads straight from it. showLicenseInfo builds and shows a window on the Swing event thread, and
 * main uses it to open a sample record with three rights next to LicenseRecord.getEmpty().
 */
package ru.dz.licenser.server.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

import ru.dz.licenser.server.pojo.LicenseDescription;
import ru.dz.licenser.server.pojo.LicenseKey;
import ru.dz.licenser.server.pojo.LicenseRecord;
import ru.dz.licenser.server.pojo.LicenseRight;
import ru.dz.licenser.server.pojo.LicenseRights;
import ru.dz.licenser.server.pojo.LicenseState;

public class LicenseInfoWindow extends JFrame {
    /**
     * Every panel reads from this record; the title and info grid dereference key() and
     * description() without null checks.
     */
    private final LicenseRecord licenseRecord;

    public LicenseInfoWindow(LicenseRecord licenseRecord) {
        this.licenseRecord = licenseRecord;
        initializeUI();
    }

    private void initializeUI() {
        setTitle("Лицензия - " + licenseRecord.key().key());
        setSize(600, 500);
        // A null argument centres the window on the screen.
        setLocationRelativeTo(null);
        // Closing disposes only this window, so several windows (main opens two) can close
        // independently without ending the program.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

        JPanel mainPanel = new JPanel(new BorderLayout(10, 10));
        mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        // Верхняя панель с основной информацией
        JPanel infoPanel = createInfoPanel();
        mainPanel.add(infoPanel, BorderLayout.NORTH);

        // Центральная панель с правами
        JPanel rightsPanel = createRightsPanel();
        // Wrapped in a scroll pane so a long rights list does not push the buttons off the window.
        mainPanel.add(new JScrollPane(rightsPanel), BorderLayout.CENTER);

        // Нижняя панель с кнопками
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton closeButton = new JButton("Close");
        closeButton.addActionListener(e -> dispose());
        buttonPanel.add(closeButton);

        mainPanel.add(buttonPanel, BorderLayout.SOUTH);

        add(mainPanel);
    }

    private JPanel createInfoPanel() {
        JPanel panel = new JPanel(new GridLayout(0, 2, 5, 5));
        panel.setBorder(BorderFactory.createTitledBorder("Данные по лицензии"));

        LicenseDescription desc = licenseRecord.description();
        // Uses the same ISO_INSTANT format as the editor dialog and the manager panel.
        DateTimeFormatter formatter = DateTimeFormatter.ISO_INSTANT;

        addLabelAndValue(panel, "Лицензионный ключ:", licenseRecord.key().key());
        addLabelAndValue(panel, "Продукт:", desc.productName());
        addLabelAndValue(panel, "Лицензия выдана:", desc.issuedTo());
        addLabelAndValue(panel, "Идентификатор компьютера:", desc.hostId());
        addLabelAndValue(panel, "Дополнительная информация:", desc.comment());
        addLabelAndValue(panel, "Действует с:", formatter.format(desc.from()));
        addLabelAndValue(panel, "Действует до:", formatter.format(desc.to()));

        // Статус лицензии с цветовой индикацией
        JLabel statusLabel = new JLabel("Статус:");
        // The text comes from getExpirationStatus, while the colour is chosen separately by
        // isActive: dark green when active, red otherwise.
        JLabel statusValue = new JLabel(licenseRecord.getExpirationStatus());
        statusValue.setForeground(licenseRecord.isActive() ? Color.GREEN.darker() : Color.RED);
        panel.add(statusLabel);
        panel.add(statusValue);

        return panel;
    }

    private JPanel createRightsPanel() {
        JPanel panel = new JPanel(new BorderLayout());
        panel.setBorder(BorderFactory.createTitledBorder("Лицензия предоставляет права"));

        DefaultListModel<String> rightsModel = new DefaultListModel<>();
        // Each right becomes one "name: params (comment)" string; the entries appear in the map's
        // iteration order.
        for (Map.Entry<String, LicenseRight> entry : licenseRecord.description().rights().rights().entrySet()) {
            LicenseRight right = entry.getValue();
            rightsModel.addElement(String.format("%s: %s (%s)",
                    right.name(),
                    right.parameters(),
                    right.comment()));
        }

        JList<String> rightsList = new JList<>(rightsModel);
        rightsList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // Цветное отображение прав
        rightsList.setCellRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value,
                                                          int index, boolean isSelected, boolean cellHasFocus) {
                Component c = super.getListCellRendererComponent(
                        list, value, index, isSelected, cellHasFocus);

                // Разные цвета для разных типов прав
                if (value.toString().contains("Devices")) {
                    c.setForeground(Color.BLUE);
                } else if (value.toString().contains("Scripts")) {
                    c.setForeground(new Color(0, 150, 0));
                } else if (value.toString().contains("Database")) {
                    c.setForeground(Color.MAGENTA.darker());
                }

                return c;
            }
        });

        panel.add(new JScrollPane(rightsList), BorderLayout.CENTER);
        return panel;
    }

    /**
     * A non-editable, borderless text field looks like a label but still lets the user select and
     * copy the value.
     */
    private void addLabelAndValue(JPanel panel, String label, String value) {
        JLabel lbl = new JLabel(label);
        JTextField tf = new JTextField(value);
        tf.setEditable(false);
        tf.setBorder(BorderFactory.createEmptyBorder());
        panel.add(lbl);
        panel.add(tf);
    }

    /**
     * Construction and display are queued with invokeLater, so this returns at once and the Swing
     * work runs on the event dispatch thread.
     */
    public static void showLicenseInfo(Component parent, LicenseRecord record) {
        SwingUtilities.invokeLater(() -> {
            LicenseInfoWindow window = new LicenseInfoWindow(record);
            window.setVisible(true);
        });
    }

    public static void main(String[] args) {
        // Пример использования
        LicenseDescription desc = new LicenseDescription(
                "Архигард Оператор",
                "ООО Ромашка",
                "00-1A-2B-3C-4D-5E",
                "Входит в пакет лицензий номер 283",
                Instant.now(),
                Instant.now().plusSeconds(365 * 24 * 3600),
                new LicenseRights(Map.of(
                        "Devices", new LicenseRight("Devices", "10", "Поддерживается до 10 устройств"),
                        "Scripts", new LicenseRight("Scripts", "*", "Неограниченное использование скриптов"),
                        "Database", new LicenseRight("Database", "*", "Неограниченная работа с базами данных")
                )));

        LicenseKey key = LicenseKey.generateFor(desc);
        var record = new LicenseRecord(key, desc, LicenseState.Active);

        showLicenseInfo(null, record);
        // Opens a second window for the record returned by getEmpty, next to the sample.
        showLicenseInfo(null, LicenseRecord.getEmpty());
    }
}
