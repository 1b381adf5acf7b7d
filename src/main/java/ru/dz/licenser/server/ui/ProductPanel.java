/*
 * Shows all products in a read-only table and drives adding, editing and deleting them through
 * ProductDialog and the shared ProductService. Each action that changes storage rebuilds the table
 * from getAllProducts, and so does Refresh; otherwise the table is a snapshot taken at
 * construction. Edit and delete find the selected product again by its file name stem in column 1,
 * so that column is the key linking table rows back to stored records.
 */
package ru.dz.licenser.server.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import ru.dz.licenser.server.pojo.ProductDescription;

public class ProductPanel extends JPanel {
    private final ProductService productService;
    private JTable productTable;
    private DefaultTableModel tableModel;

    public ProductPanel(ProductService productService) {
        this.productService = productService;
        initializeUI();
        loadProducts();
    }

    private void initializeUI() {
        setLayout(new BorderLayout());

        // Create table model
        tableModel = new DefaultTableModel(new Object[]{"Short Name", "File Name Stem", "Description"}, 0) {
            // Cells are never editable in place, so every change has to go through the dialog and
            // the service.
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };

        productTable = new JTable(tableModel);
        // Single selection keeps getSelectedRow meaningful as the one product an action applies
        // to.
        productTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        JScrollPane scrollPane = new JScrollPane(productTable);
        add(scrollPane, BorderLayout.CENTER);

        // Add buttons panel
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        
        JButton addButton = new JButton("Add");
        addButton.addActionListener(this::addProduct);
        buttonPanel.add(addButton);

        JButton editButton = new JButton("Edit");
        editButton.addActionListener(this::editProduct);
        buttonPanel.add(editButton);

        JButton deleteButton = new JButton("Delete");
        deleteButton.addActionListener(this::deleteProduct);
        buttonPanel.add(deleteButton);

        JButton refreshButton = new JButton("Refresh");
        refreshButton.addActionListener(e -> loadProducts());
        buttonPanel.add(refreshButton);

        add(buttonPanel, BorderLayout.NORTH);
    }

    private void loadProducts() {
        // Clearing first makes each call a full rebuild rather than appending a second copy of
        // every row. Row order follows the order getAllProducts returns.
        tableModel.setRowCount(0);
        List<ProductDescription> products = productService.getAllProducts();
        for (ProductDescription product : products) {
            // Column order must match the header, because editProduct and deleteProduct read the
            // stem back from index 1.
            tableModel.addRow(new Object[]{
                product.shortName(),
                product.fileNameStem(),
                product.description()
            });
        }
    }

    private void addProduct(ActionEvent e) {
        // The window ancestor is the main frame this panel sits in. Passing null as the product
        // opens the dialog in add mode, and the modal call returns only after the dialog closes.
        ProductDialog dialog = new ProductDialog((JFrame) SwingUtilities.getWindowAncestor(this), null);
        dialog.setVisible(true);

        if (dialog.isSaved()) {
            try {
                productService.createProduct(dialog.getProduct());
                loadProducts();
            } catch (IOException ex) {
                JOptionPane.showMessageDialog(this, 
                    "Failed to save product: " + ex.getMessage(), 
                    "Error", 
                    JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    private void editProduct(ActionEvent e) {
        // No row sorter is installed, so the view row index returned here is also a valid model
        // row index for getValueAt.
        int selectedRow = productTable.getSelectedRow();
        if (selectedRow == -1) {
            JOptionPane.showMessageDialog(this, 
                "Please select a product to edit", 
                "Warning", 
                JOptionPane.WARNING_MESSAGE);
            return;
        }

        String fileNameStem = (String) tableModel.getValueAt(selectedRow, 1);
        // getProduct returns the first stored product with this stem. It returns null if that
        // product has gone since the table was loaded, and in that case nothing happens.
        ProductDescription product = productService.getProduct(fileNameStem);
        
        if (product != null) {
            ProductDialog dialog = new ProductDialog((JFrame) SwingUtilities.getWindowAncestor(this), product);
            dialog.setVisible(true);

            if (dialog.isSaved()) {
                try {
                    // updateProduct removes the old record, adds the new one, and moves the
                    // product's versions to the new stem if the stem changed. It returns false and
                    // changes nothing when the old record is no longer stored; either way the
                    // table is reloaded from storage.
                    productService.updateProduct(product, dialog.getProduct());
                    loadProducts();
                } catch (IOException ex) {
                    JOptionPane.showMessageDialog(this, 
                        "Failed to update product: " + ex.getMessage(), 
                        "Error", 
                        JOptionPane.ERROR_MESSAGE);
                }
            }
        }
    }

    private void deleteProduct(ActionEvent e) {
        int selectedRow = productTable.getSelectedRow();
        if (selectedRow == -1) {
            JOptionPane.showMessageDialog(this, 
                "Please select a product to delete", 
                "Warning", 
                JOptionPane.WARNING_MESSAGE);
            return;
        }

        String fileNameStem = (String) tableModel.getValueAt(selectedRow, 1);
        ProductDescription product = productService.getProduct(fileNameStem);
        
        if (product != null) {
            // ProductService.deleteProduct first removes every version whose stem matches and then
            // the product itself, which is why the prompt mentions versions.
            int confirm = JOptionPane.showConfirmDialog(this, 
                "Are you sure you want to delete this product and all its versions?", 
                "Confirm Delete", 
                JOptionPane.YES_NO_OPTION);
            
            if (confirm == JOptionPane.YES_OPTION) {
                try {
                    productService.deleteProduct(product);
                    loadProducts();
                } catch (IOException ex) {
                    JOptionPane.showMessageDialog(this, 
                        "Failed to delete product: " + ex.getMessage(), 
                        "Error", 
                        JOptionPane.ERROR_MESSAGE);
                }
            }
        }
    }
}
