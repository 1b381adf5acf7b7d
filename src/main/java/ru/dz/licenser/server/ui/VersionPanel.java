/*
 * Swing panel that lists product versions in a read-only table, optionally narrowed to one product
 * chosen in a combo box, and lets the user add, edit or delete a version through VersionDialog and
 * ProductService. Construction builds the widgets first, then fills the combo and the table, since
 * both loaders use the fields initializeUI creates. Each change of the combo selection, and each
 * successful create, update or delete, reloads the whole table from the service. Edit and delete
 * look the selected entry up again by the product stem and version name held in columns 0 and 1 of
 * the row.
 */
package ru.dz.licenser.server.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import ru.dz.licenser.server.pojo.ProductDescription;
import ru.dz.licenser.server.pojo.ProductVersion;
import ru.dz.licenser.server.pojo.VersionStatus;

/**
 * Panel for managing versions
 */
public class VersionPanel extends JPanel {
    /**
     * Source of all products and versions and target of every write; the panel keeps no data of
     * its own beyond the table rows.
     */
    private final ProductService productService;
    private JTable versionTable;
    private DefaultTableModel tableModel;
    /**
     * Index 0 is the "All products" entry that loadProductsFilter adds first; the other entries
     * are product stems, so any index above 0 means a product filter is active.
     */
    private JComboBox<String> productFilter;
    
    public VersionPanel(ProductService productService) {
        this.productService = productService;
        // Must run first, because loadProductsFilter and loadVersions use productFilter and
        // tableModel, which are created here.
        initializeUI();
        // The combo listener may already reload the table while items are added; the call below
        // guarantees a load with the final selection.
        loadProductsFilter();
        loadVersions();
    }
    
    private void initializeUI() {
        setLayout(new BorderLayout());
        
        // Filter panel
        JPanel filterPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        filterPanel.add(new JLabel("Filter by product:"));
        productFilter = new JComboBox<>();
        // Fires on every action event of the combo, so selection changes made in code reload the
        // table as well as user choices.
        productFilter.addActionListener(e -> loadVersions());
        filterPanel.add(productFilter);
        
        JButton clearFilterButton = new JButton("Clear Filter");
        clearFilterButton.addActionListener(e -> {
            // Index 0 is "All products"; if the selection actually changes, the combo listener
            // reloads the table too, in addition to the next line.
            productFilter.setSelectedIndex(0);
            loadVersions();
        });
        filterPanel.add(clearFilterButton);
        
        add(filterPanel, BorderLayout.NORTH);
        
        // Version table
        tableModel = new DefaultTableModel(
            new Object[]{"Product", "Version", "Status", "Description"}, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                // No cell is editable in place; changes go through the dialog only.
                return false;
            }
            
            @Override
            public Class<?> getColumnClass(int columnIndex) {
                // Column 2 holds VersionStatus objects and every other column holds strings, which
                // the renderer and the casts in edit and delete rely on.
                return columnIndex == 2 ? VersionStatus.class : String.class;
            }
        };
        
        versionTable = new JTable(tableModel) {
            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                // After the default renderer is prepared, the status cell text is replaced by
                // status.getDescription(), so the model keeps the VersionStatus object while the
                // user sees its description; index 2 must match the header order.
                Component c = super.prepareRenderer(renderer, row, column);
                
                // Custom renderer for status column
                if (column == 2 && c instanceof JLabel) {
                    VersionStatus status = (VersionStatus) getValueAt(row, column);
                    ((JLabel) c).setText(status.getDescription());
                }
                
                return c;
            }
        };
        
        // Edit and delete act on one row only, taken from getSelectedRow().
        versionTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        JScrollPane scrollPane = new JScrollPane(versionTable);
        add(scrollPane, BorderLayout.CENTER);
        
        // Button panel
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        
        JButton addButton = new JButton("Add");
        addButton.addActionListener(this::addVersion);
        buttonPanel.add(addButton);
        
        JButton editButton = new JButton("Edit");
        editButton.addActionListener(this::editVersion);
        buttonPanel.add(editButton);
        
        JButton deleteButton = new JButton("Delete");
        deleteButton.addActionListener(this::deleteVersion);
        buttonPanel.add(deleteButton);
        
        JButton refreshButton = new JButton("Refresh");
        refreshButton.addActionListener(e -> {
            // The product list is rebuilt first so products added since the last load show up in
            // the filter, then the rows are reloaded.
            loadProductsFilter();
            loadVersions();
        });
        buttonPanel.add(refreshButton);
        
        add(buttonPanel, BorderLayout.SOUTH);
    }
    
    /**
     * Rebuilds the combo from the service: "All products" at index 0, then one entry per product,
     * shown by its fileNameStem in the order the service returns them.
     */
    private void loadProductsFilter() {
        productFilter.removeAllItems();
        productFilter.addItem("All products");
        
        List<ProductDescription> products = productService.getAllProducts();
        for (ProductDescription product : products) {
            productFilter.addItem(product.fileNameStem());
        }
    }
    
    private void loadVersions() {
        // Clearing the rows first means each call shows only what the service returns now, with no
        // leftovers from the previous filter.
        tableModel.setRowCount(0);
        
        List<ProductVersion> versions;
        // The test covers index 0 ("All products") and also -1, which the combo reports while it
        // has no selection, e.g. right after removeAllItems.
        if (productFilter.getSelectedIndex() <= 0) {
            // All products
            versions = productService.getAllVersions();
        } else {
            // Filtered by product
            String fileNameStem = (String) productFilter.getSelectedItem();
            // The item text is the product's fileNameStem, the same key the service filters
            // versions by.
            versions = productService.getVersionsForProduct(fileNameStem);
        }
        
        for (ProductVersion version : versions) {
            // Column order here must match the header array and the indexes 0, 1 and 2 used by the
            // renderer, editVersion and deleteVersion.
            tableModel.addRow(new Object[]{
                version.fileNameStem(),
                version.versionName(),
                version.status(),
                version.description()
            });
        }
    }
    
    /**
     * Opens VersionDialog with null as the version for a new entry; isSaved is read once
     * setVisible returns, and only a saved result goes to createVersion and triggers a reload. An
     * IOException leaves the table unchanged and shows its message.
     */
    private void addVersion(ActionEvent e) {
        VersionDialog dialog = new VersionDialog(
            (JFrame) SwingUtilities.getWindowAncestor(this), null, productService);
        dialog.setVisible(true);
        
        if (dialog.isSaved()) {
            try {
                productService.createVersion(dialog.getVersion());
                loadVersions();
            } catch (IOException ex) {
                JOptionPane.showMessageDialog(this, 
                    "Failed to save version: " + ex.getMessage(),
                    "Error", JOptionPane.ERROR_MESSAGE);
            }
        }
    }
    
    private void editVersion(ActionEvent e) {
        // No RowSorter is installed, so the view row returned here is also the model row read
        // below.
        int selectedRow = versionTable.getSelectedRow();
        if (selectedRow == -1) {
            JOptionPane.showMessageDialog(this, 
                "Please select a version to edit", 
                "Warning", JOptionPane.WARNING_MESSAGE);
            return;
        }
        
        // The row holds only display fields, so the full ProductVersion is fetched again by
        // product stem and matched by version name; if two versions of a product share a name, the
        // first one returned is used.
        String fileNameStem = (String) tableModel.getValueAt(selectedRow, 0);
        String versionName = (String) tableModel.getValueAt(selectedRow, 1);
        
        // Find the current version
        ProductVersion currentVersion = productService.getVersionsForProduct(fileNameStem)
            .stream()
            .filter(v -> v.versionName().equals(versionName))
            .findFirst()
            .orElse(null);
        
        // If the version is no longer returned by the service, nothing happens and no message is
        // shown.
        if (currentVersion != null) {
            VersionDialog dialog = new VersionDialog(
                (JFrame) SwingUtilities.getWindowAncestor(this), currentVersion, productService);
            dialog.setVisible(true);
            
            if (dialog.isSaved()) {
                try {
                    // Both the version as found and the edited copy from the dialog are passed to
                    // the service; the table reloads only if updateVersion returns without an
                    // IOException.
                    productService.updateVersion(currentVersion, dialog.getVersion());
                    loadVersions();
                } catch (IOException ex) {
                    JOptionPane.showMessageDialog(this, 
                        "Failed to update version: " + ex.getMessage(),
                        "Error", JOptionPane.ERROR_MESSAGE);
                }
            }
        }
    }
    
    /**
     * Uses the same row lookup as editVersion; a version that can't be found is ignored, and
     * deletion runs only after a YES answer.
     */
    private void deleteVersion(ActionEvent e) {
        int selectedRow = versionTable.getSelectedRow();
        if (selectedRow == -1) {
            JOptionPane.showMessageDialog(this, 
                "Please select a version to delete", 
                "Warning", JOptionPane.WARNING_MESSAGE);
            return;
        }
        
        String fileNameStem = (String) tableModel.getValueAt(selectedRow, 0);
        String versionName = (String) tableModel.getValueAt(selectedRow, 1);
        
        // Find the version to delete
        ProductVersion version = productService.getVersionsForProduct(fileNameStem)
            .stream()
            .filter(v -> v.versionName().equals(versionName))
            .findFirst()
            .orElse(null);
        
        if (version != null) {
            int confirm = JOptionPane.showConfirmDialog(this,
                "Are you sure you want to delete this version?",
                "Confirm Delete", JOptionPane.YES_NO_OPTION);
            
            // No, or closing the confirmation window, returns a value other than YES_OPTION, so
            // nothing is deleted.
            if (confirm == JOptionPane.YES_OPTION) {
                try {
                    productService.deleteVersion(version);
                    loadVersions();
                } catch (IOException ex) {
                    JOptionPane.showMessageDialog(this, 
                        "Failed to delete version: " + ex.getMessage(),
                        "Error", JOptionPane.ERROR_MESSAGE);
                }
            }
        }
    }
}
