/*
 * A modal form for adding or editing one ProductDescription. The caller passes an existing product
 * or null, shows the dialog, and once setVisible returns checks isSaved before reading getProduct.
 * Save trims the inputs, requires a short name and a file name stem, and builds a new record.
 * Cancel just closes, leaving the original product (or null) in place.
 */
package ru.dz.licenser.server.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import ru.dz.licenser.server.pojo.ProductDescription;

public class ProductDialog extends JDialog {
    private final JTextField shortNameField;
    private final JTextField fileNameStemField;
    private final JTextArea descriptionArea;
    private boolean saved = false;
    /**
     * Starts as the product passed in, so after Cancel getProduct returns that same object, or
     * null when adding; only a successful save replaces it with a fresh record.
     */
    private ProductDescription product;

    public ProductDialog(JFrame parent, ProductDescription existingProduct) {
        // The true flag makes the dialog modal, so the caller's setVisible(true) blocks until Save
        // or Cancel disposes it.
        super(parent,
                existingProduct == null ? "Add Product" : "Edit Product", true);

        this.product = existingProduct;

        setSize(400, 300);
        setLocationRelativeTo(parent);

        JPanel panel = new JPanel(new BorderLayout(5, 5));
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        // Three rows of label and field pairs, matching the three inputs added below.
        JPanel formPanel = new JPanel(new GridLayout(3, 2, 5, 5));

        formPanel.add(new JLabel("Short Name:"));
        shortNameField = new JTextField();
        formPanel.add(shortNameField);

        formPanel.add(new JLabel("File Name Stem:"));
        fileNameStemField = new JTextField();
        formPanel.add(fileNameStemField);

        formPanel.add(new JLabel("Description:"));
        descriptionArea = new JTextArea(3, 20);
        formPanel.add(new JScrollPane(descriptionArea));

        panel.add(formPanel, BorderLayout.CENTER);

        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton saveButton = new JButton("Save");
        saveButton.addActionListener(this::save);
        buttonPanel.add(saveButton);

        JButton cancelButton = new JButton("Cancel");
        cancelButton.addActionListener(e -> dispose());
        buttonPanel.add(cancelButton);

        panel.add(buttonPanel, BorderLayout.SOUTH);

        if (existingProduct != null) {
            shortNameField.setText(existingProduct.shortName());
            fileNameStemField.setText(existingProduct.fileNameStem());
            descriptionArea.setText(existingProduct.description());
        }

        add(panel);
    }

    private void save(ActionEvent e) {
        String shortName = shortNameField.getText().trim();
        String fileNameStem = fileNameStemField.getText().trim();
        String description = descriptionArea.getText().trim();

        // Description may be empty after trimming. A name or stem made only of spaces counts as
        // missing, and the dialog stays open with saved still false.
        if (shortName.isEmpty() || fileNameStem.isEmpty()) {
            JOptionPane.showMessageDialog(this, 
                "Short Name and File Name Stem are required", 
                "Validation Error", 
                JOptionPane.ERROR_MESSAGE);
            return;
        }

        this.product = new ProductDescription(shortName, fileNameStem, description);
        this.saved = true;
        dispose();
    }

    public boolean isSaved() {
        return saved;
    }

    public ProductDescription getProduct() {
        return product;
    }
}
