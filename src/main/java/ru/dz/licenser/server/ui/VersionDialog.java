/*
 * A modal form for adding or editing one ProductVersion; the product is picked by file name stem
 * from the products stored when the dialog opens. The caller shows the dialog, then reads isSaved
 * and getVersion after setVisible returns. Status is chosen from every VersionStatus constant,
 * each shown by its description text, and defaults to Beta for a new version. Save requires a
 * product and a non-blank version name and builds a fresh record, while Cancel leaves the original
 * version, or null, in getVersion.
 */
package ru.dz.licenser.server.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import ru.dz.licenser.server.pojo.ProductDescription;
import ru.dz.licenser.server.pojo.ProductVersion;
import ru.dz.licenser.server.pojo.VersionStatus;

public class VersionDialog extends JDialog {
    private final JComboBox<String> productField;
    private final JTextField versionNameField;
    private final JComboBox<VersionStatus> statusComboBox;
    private final JTextArea descriptionArea;
    private boolean saved = false;
    /**
     * Holds the version passed in until a successful save replaces it, so a cancelled dialog
     * returns the original, or null when adding.
     */
    private ProductVersion version;
    private final ProductService productService;

    public VersionDialog(JFrame parent, ProductVersion existingVersion, ProductService productService) {
        super(parent,
                existingVersion == null ? "Add Version" : "Edit Version", true);

        // Assigned before loadProducts runs below, because loadProducts reads the products through
        // this service.
        this.productService = productService;
        this.version = existingVersion;

        setSize(400, 350);
        setLocationRelativeTo(parent);

        JPanel panel = new JPanel(new BorderLayout(5, 5));
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        // Five rows are laid out for four label and field pairs, so the last row stays empty.
        JPanel formPanel = new JPanel(new GridLayout(5, 2, 5, 5));

        formPanel.add(new JLabel("Product:"));
        productField = new JComboBox<>();
        loadProducts();
        formPanel.add(productField);

        formPanel.add(new JLabel("Version Name:"));
        versionNameField = new JTextField();
        formPanel.add(versionNameField);

        formPanel.add(new JLabel("Status:"));
        statusComboBox = new JComboBox<>(VersionStatus.values());
        statusComboBox.setRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                // The superclass call sets colours and selection state, and only the text is
                // replaced afterwards. The combo box therefore still holds the enum constants
                // themselves, and getSelectedItem returns a VersionStatus.
                super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                if (value instanceof VersionStatus) {
                    setText(((VersionStatus) value).getDescription());
                }
                return this;
            }
        });
        formPanel.add(statusComboBox);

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

        if (existingVersion != null) {
            // The stem is matched against the loaded items. If it is not among them, the combo box
            // keeps its current choice, which is the first product added by loadProducts.
            productField.setSelectedItem(existingVersion.fileNameStem());
            versionNameField.setText(existingVersion.versionName());
            statusComboBox.setSelectedItem(existingVersion.status());
            descriptionArea.setText(existingVersion.description());
        } else {
            statusComboBox.setSelectedItem(VersionStatus.Beta);
        }

        add(panel);
    }

    private void loadProducts() {
        // Fills the combo box with stems only, so the chosen item is the string that goes into the
        // new record.
        productField.removeAllItems();
        List<ProductDescription> products = productService.getAllProducts();
        for (ProductDescription product : products) {
            productField.addItem(product.fileNameStem());
        }
    }

    private void save(ActionEvent e) {
        String productStem = (String) productField.getSelectedItem();
        String versionName = versionNameField.getText().trim();
        VersionStatus status = (VersionStatus) statusComboBox.getSelectedItem();
        String description = descriptionArea.getText().trim();

        // The product is null only when no products were stored as the dialog opened. Either
        // failure keeps the dialog open with saved still false.
        if (productStem == null || versionName.isEmpty()) {
            JOptionPane.showMessageDialog(this, 
                "Product and Version Name are required", 
                "Validation Error", 
                JOptionPane.ERROR_MESSAGE);
            return;
        }

        this.version = new ProductVersion(productStem, versionName, status, description);
        this.saved = true;
        dispose();
    }

    public boolean isSaved() {
        return saved;
    }

    public ProductVersion getVersion() {
        return version;
    }
}
