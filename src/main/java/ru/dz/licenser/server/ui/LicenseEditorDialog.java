/*
 * Modal Swing dialog that creates a new license record or edits a copy of an existing one. The
 * constructor stores the incoming record and initializeUI fills the form, either from that record
 * or with defaults. The Save button calls saveLicense, which validates the fields, parses the
 * rights text and replaces the held record with a newly built one. Callers show the dialog, which
 * blocks because it is modal, then check isSaved before reading getLicenseRecord.
 */
package ru.dz.licenser.server.ui;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import ru.dz.licenser.server.pojo.LicenseDescription;
import ru.dz.licenser.server.pojo.LicenseKey;
import ru.dz.licenser.server.pojo.LicenseRecord;
import ru.dz.licenser.server.pojo.LicenseRight;
import ru.dz.licenser.server.pojo.LicenseRights;
import ru.dz.licenser.server.pojo.LicenseState;

class LicenseEditorDialog extends JDialog {
    /**
     * Becomes true only on the Save path, after saveLicense returns without throwing; Cancel or
     * closing the window leaves it false.
     */
    private boolean saved = false;
    /**
     * Holds the record passed to the constructor (null when adding) until saveLicense replaces it
     * with the newly built record.
     */
    private LicenseRecord licenseRecord;

    private JTextField productField;
    private JTextField issuedToField;
    private JTextField hostIdField;
    private JTextField commentField;
    private JTextField fromField;
    private JTextField toField;
    private JTextArea rightsArea;
    /**
     * Created at declaration, so it already exists when initializeUI selects its default and adds
     * it to the form.
     */
    private final JComboBox<LicenseState> stateBox = LicenseState.makeComboBox();

    public LicenseEditorDialog(JFrame parent, LicenseRecord existingRecord) {
        // A null record picks the "Add" title; the final true makes the dialog modal, so a
        // caller's setVisible(true) returns only after dispose.
        super(parent, existingRecord == null ? "Add License" : "Edit License", true);
        setSize(600, 500);
        setLocationRelativeTo(parent);
        // Must be assigned before initializeUI, which reads it to decide between prefilling and
        // defaults.
        licenseRecord = existingRecord;

        initializeUI();
    }

    private void initializeUI() {
        JPanel mainPanel = new JPanel(new BorderLayout());
        JPanel formPanel = new JPanel(new GridLayout(0, 2, 5, 5));

        productField = new JTextField();
        issuedToField = new JTextField();
        hostIdField = new JTextField();
        commentField = new JTextField();
        fromField = new JTextField();
        toField = new JTextField();
        rightsArea = new JTextArea(5, 20);
        rightsArea.setLineWrap(true);
        // Default for new licenses; the editing branch below overrides it with the record's own
        // state.
        stateBox.setSelectedItem(LicenseState.Active);

        // Initialize fields if editing existing record
        if (licenseRecord != null) {
            productField.setText(licenseRecord.description().productName());
            issuedToField.setText(licenseRecord.description().issuedTo());
            hostIdField.setText(licenseRecord.description().hostId());
            commentField.setText(licenseRecord.description().comment());
            // Formatted with ISO_INSTANT, the same UTC form that Instant.parse in saveLicense
            // reads back, so unchanged dates round-trip.
            fromField.setText(DateTimeFormatter.ISO_INSTANT.format(licenseRecord.description().from()));
            toField.setText(DateTimeFormatter.ISO_INSTANT.format(licenseRecord.description().to()));
            stateBox.setSelectedItem(licenseRecord.state());
            StringBuilder rightsText = new StringBuilder();
            // Writes each right as one "name=params # comment" line, the exact format saveLicense
            // parses, so untouched rights survive a save.
            for (Map.Entry<String, LicenseRight> entry : licenseRecord.description().rights().rights().entrySet()) {
                LicenseRight right = entry.getValue();
                rightsText.append(right.name()).append("=").append(right.parameters())
                        .append(" # ").append(right.comment()).append("\n");
            }
            rightsArea.setText(rightsText.toString());
        } else {
            // Default values for new license
            fromField.setText(DateTimeFormatter.ISO_INSTANT.format(Instant.now()));
            // 30 * 24 * 3600 = 2,592,000 seconds, so a new license defaults to running 30 days
            // from now.
            toField.setText(DateTimeFormatter.ISO_INSTANT.format(Instant.now().plusSeconds(30 * 24 * 3600)));
        }

        formPanel.add(new JLabel("Product Name:"));
        formPanel.add(productField);
        formPanel.add(new JLabel("Issued To:"));
        formPanel.add(issuedToField);
        formPanel.add(new JLabel("Host ID:"));
        formPanel.add(hostIdField);
        formPanel.add(new JLabel("Comment:"));
        formPanel.add(commentField);
        formPanel.add(new JLabel("Valid From:"));
        formPanel.add(fromField);
        formPanel.add(new JLabel("Valid To:"));
        formPanel.add(toField);
        formPanel.add(new JLabel("State:"));
        formPanel.add(stateBox);
        formPanel.add(new JLabel("Rights (name=params # comment):"));
        formPanel.add(new JScrollPane(rightsArea));
        JPanel buttonPanel = new JPanel();
        JButton saveButton = new JButton("Save");
        JButton cancelButton = new JButton("Cancel");

        // The flag is set and the dialog disposed only after a successful save; any exception,
        // including a DateTimeParseException from a bad date, keeps the dialog open and shows its
        // message.
        saveButton.addActionListener(e -> {
            try {
                saveLicense();
                saved = true;
                dispose();
            } catch (Exception ex) {
                JOptionPane.showMessageDialog(this, "Error: " + ex.getMessage(),
                        "Error", JOptionPane.ERROR_MESSAGE);
            }
        });

        cancelButton.addActionListener(e -> dispose());

        buttonPanel.add(saveButton);
        buttonPanel.add(cancelButton);
        mainPanel.add(formPanel, BorderLayout.CENTER);
        mainPanel.add(buttonPanel, BorderLayout.SOUTH);

        add(mainPanel);
    }

    /**
     * Builds a new record from the form, or throws on an empty product name, an unparsable date or
     * an end time before the start.
     */
    private void saveLicense() throws Exception {
        String productName = productField.getText().trim();
        if (productName.isEmpty()) {
            throw new Exception("Product name is required");
        }

        Instant from = Instant.parse(fromField.getText().trim());
        Instant to = Instant.parse(toField.getText().trim());

        // isBefore is strict, so an end equal to the start is accepted.
        if (to.isBefore(from)) {
            throw new Exception("End date must be after start date");
        }

        // Parse rights
        Map<String, LicenseRight> rightsMap = new HashMap<>();
        // Blank lines are skipped. Each line is split at its first '#' and then at its first '='.
        // For example, "Devices=10 # up to 10" gives name "Devices", params "10" and comment "up
        // to 10". A missing '=' or '#' gives an empty params or comment, and a repeated name
        // overwrites the earlier entry.
        for (String line : rightsArea.getText().split("\n")) {
            line = line.trim();
            if (line.isEmpty()) continue;

            // Because the split happens at the first '#', a '#' always starts the comment and can
            // never be part of params, while params may contain '='.
            String[] parts = line.split("#", 2);
            String rightPart = parts[0].trim();
            String comment = parts.length > 1 ? parts[1].trim() : "";

            String[] rightParts = rightPart.split("=", 2);
            String name = rightParts[0].trim();
            String params = rightParts.length > 1 ? rightParts[1].trim() : "";

            rightsMap.put(name, new LicenseRight(name, params, comment));
        }

        LicenseDescription description = new LicenseDescription(
                productName,
                issuedToField.getText().trim(),
                hostIdField.getText().trim(),
                commentField.getText().trim(),
                from,
                to,
                LicenseRights.Factory.fromMap(rightsMap));

        var newState = (LicenseState) stateBox.getSelectedItem();

        // The key is generated from the new description rather than copied from the edited
        // record's key.
        licenseRecord = new LicenseRecord(
                LicenseKey.generateFor(description),
                description,
                newState);
    }

    public boolean isSaved() {
        return saved;
    }

    /**
     * Returns the rebuilt record after a successful Save; otherwise returns the constructor's
     * argument, which is null in add mode.
     */
    public LicenseRecord getLicenseRecord() {
        return licenseRecord;
    }
}
