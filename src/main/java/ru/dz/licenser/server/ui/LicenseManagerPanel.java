/*
 * Swing panel for browsing and changing the licenses held in a LicenseStorage. A list of key
 * strings sits on the left, a read-only details text on the right and action buttons below. The
 * list keeps only key text: each action turns the selected string back into a LicenseKey and
 * queries storage again. After each successful add, edit or delete, refreshLicenseList reloads
 * every key. Adding and editing go through the modal LicenseEditorDialog and write to storage only
 * when it reports saved.
 */
package ru.dz.licenser.server.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.io.IOException;
import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;

import ru.dz.licenser.server.LicenseStorage;
import ru.dz.licenser.server.Storage;
import ru.dz.licenser.server.pojo.LicenseDescription;
import ru.dz.licenser.server.pojo.LicenseKey;
import ru.dz.licenser.server.pojo.LicenseRecord;
import ru.dz.licenser.server.pojo.LicenseRight;
import ru.dz.licenser.server.util.ClipboardUtils;

public class LicenseManagerPanel extends JPanel {
    /**
     * Set once by a constructor and used by every action; the panel keeps no copy of the records
     * themselves.
     */
    private final LicenseStorage storage;
    /**
     * Holds only key strings, in the order returned by storage.getAllRecords().
     */
    private DefaultListModel<String> listModel;
    private JList<String> licenseList;
    private JTextArea detailsArea;

    public LicenseManagerPanel() throws IOException {
        // Any IOException from obtaining the default storage propagates out of this constructor,
        // so no panel is created.
        storage = Storage.getDefaultImplementation().getLicenseStorage();
        initializeUI();
    }

    public LicenseManagerPanel(LicenseStorage storage) {
        this.storage = storage;
        initializeUI();
    }

    private void initializeUI() {
        setLayout(new BorderLayout());

        // License list panel
        listModel = new DefaultListModel<>();
        licenseList = new JList<>(listModel);
        licenseList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Fires on every selection change, including the loss of selection when the list is
        // cleared; showLicenseDetails returns early when nothing is selected.
        licenseList.addListSelectionListener(e -> showLicenseDetails());
        JScrollPane listScrollPane = new JScrollPane(licenseList);
        // The 200-pixel preferred width matches the divider location set below.
        listScrollPane.setPreferredSize(new Dimension(200, 0));

        // Details panel
        detailsArea = new JTextArea();
        detailsArea.setEditable(false);
        JScrollPane detailsScrollPane = new JScrollPane(detailsArea);

        // Buttons panel
        JPanel buttonPanel = new JPanel(new FlowLayout());
        JButton addButton = new JButton("Add");
        JButton editButton = new JButton("Edit");
        JButton deleteButton = new JButton("Delete");
        JButton refreshButton = new JButton("Refresh");
        JButton copyKeyButton = new JButton("Copy Key");

        addButton.addActionListener(e -> addLicense());
        editButton.addActionListener(e -> editLicense());
        deleteButton.addActionListener(e -> deleteLicense());
        refreshButton.addActionListener(e -> refreshLicenseList());
        copyKeyButton.addActionListener(e -> copyLicenseKeyAction());

        buttonPanel.add(addButton);
        buttonPanel.add(editButton);
        buttonPanel.add(deleteButton);
        buttonPanel.add(refreshButton);
        buttonPanel.add(copyKeyButton);

        // Split pane for list and details
        JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, listScrollPane, detailsScrollPane);
        splitPane.setDividerLocation(200);

        add(splitPane, BorderLayout.CENTER);
        add(buttonPanel, BorderLayout.SOUTH);

        // Loads the initial keys last, after listModel and the list exist.
        refreshLicenseList();
    }

    /**
     * The selected list entry is the key string itself, so it is copied as it is; with no
     * selection nothing happens.
     */
    void copyLicenseKeyAction() {
        String selected = licenseList.getSelectedValue();
        if (selected == null) return;

        ClipboardUtils.copyToClipboard(selected);
        JOptionPane.showMessageDialog(this, "License key copied to clipboard");
    }

    /**
     * Clearing the model also clears the selection, so the details area keeps its previous text
     * until a new entry is selected.
     */
    private void refreshLicenseList() {
        listModel.clear();
        List<LicenseRecord> records = storage.getAllRecords();
        List<String> keys = records.stream()
                .map(r -> r.key().key())
                .collect(Collectors.toList());
        listModel.addAll(keys);
    }

    private void showLicenseDetails() {
        String selected = licenseList.getSelectedValue();
        if (selected == null) return;

        try {
            // Takes the text before the first " - ". List entries are bare keys, so this is the
            // whole string unless a key contains " - "; for example, "ABC - x" would become "ABC".
            LicenseKey key = new LicenseKey(selected.split(" - ")[0]);
            Optional<LicenseRecord> recordOpt = storage.find(key);

            // When storage has no record for the key, the details area is left unchanged.
            if (recordOpt.isPresent()) {
                LicenseRecord record = recordOpt.get();
                LicenseDescription desc = record.description();

                StringBuilder sb = new StringBuilder();
                sb.append("Key: ").append(record.key().key()).append("\n\n");
                sb.append("Product: ").append(desc.productName()).append("\n");
                sb.append("Issued To: ").append(desc.issuedTo()).append("\n");
                sb.append("Host ID: ").append(desc.hostId()).append("\n");
                sb.append("Comment: ").append(desc.comment()).append("\n\n");
                sb.append("Valid From: ").append(formatInstant(desc.from())).append("\n");
                sb.append("Valid To: ").append(formatInstant(desc.to())).append("\n");
                // Expiration text comes from the description, while ACTIVE or INACTIVE comes from
                // the record's isActive.
                sb.append("Expiration: ").append(desc.getExpirationStatus()).append("\n");
                sb.append("Status: ").append(record.isActive() ? "ACTIVE" : "INACTIVE").append("\n\n");
                sb.append("Rights:\n");

                for (Map.Entry<String, LicenseRight> entry : desc.rights().rights().entrySet()) {
                    LicenseRight right = entry.getValue();
                    sb.append("- ").append(right.name())
                            .append(": ").append(right.parameters())
                            .append(" (").append(right.comment()).append(")\n");
                }

                detailsArea.setText(sb.toString());
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(this,
                    "Error loading license details: " + ex.getMessage(),
                    "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    private String formatInstant(Instant instant) {
        return DateTimeFormatter.ISO_INSTANT.format(instant);
    }

    private void addLicense() {
        // A null record puts the dialog in add mode; setVisible blocks because the dialog is
        // modal, so isSaved is read only after it closes.
        LicenseEditorDialog dialog = new LicenseEditorDialog(null, null);
        dialog.setVisible(true);

        if (dialog.isSaved()) {
            try {
                storage.add(dialog.getLicenseRecord());
                refreshLicenseList();
            } catch (IOException ex) {
                JOptionPane.showMessageDialog(this,
                        "Error adding license: " + ex.getMessage(),
                        "Error", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    private void editLicense() {
        String selected = licenseList.getSelectedValue();
        if (selected == null) {
            JOptionPane.showMessageDialog(this,
                    "Please select a license to edit",
                    "Warning", JOptionPane.WARNING_MESSAGE);
            return;
        }

        try {
            // The key from the selection is used for both find and replace, so storage replaces
            // the entry under the old key even though the saved record carries a key generated by
            // the dialog.
            LicenseKey key = new LicenseKey(selected.split(" - ")[0]);
            Optional<LicenseRecord> recordOpt = storage.find(key);

            if (recordOpt.isPresent()) {
                LicenseEditorDialog dialog = new LicenseEditorDialog(null, recordOpt.get());
                dialog.setVisible(true);

                if (dialog.isSaved()) {
                    storage.replace(key, dialog.getLicenseRecord());
                    refreshLicenseList();
                }
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(this,
                    "Error editing license: " + ex.getMessage(),
                    "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    private void deleteLicense() {
        String selected = licenseList.getSelectedValue();
        if (selected == null) {
            JOptionPane.showMessageDialog(this,
                    "Please select a license to delete",
                    "Warning", JOptionPane.WARNING_MESSAGE);
            return;
        }

        // Any answer other than YES, including closing the prompt, leaves storage untouched.
        int confirm = JOptionPane.showConfirmDialog(this,
                "Are you sure you want to delete this license?",
                "Confirm Delete", JOptionPane.YES_NO_OPTION);

        if (confirm == JOptionPane.YES_OPTION) {
            try {
                LicenseKey key = new LicenseKey(selected.split(" - ")[0]);
                // The list is reloaded and the details cleared only when remove returns true;
                // otherwise the view stays as it was.
                if (storage.remove(key)) {
                    refreshLicenseList();
                    detailsArea.setText("");
                }
            } catch (Exception ex) {
                JOptionPane.showMessageDialog(this,
                        "Error deleting license: " + ex.getMessage(),
                        "Error", JOptionPane.ERROR_MESSAGE);
            }
        }
    }
}
