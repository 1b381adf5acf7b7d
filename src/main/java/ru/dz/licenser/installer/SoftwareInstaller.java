/*
 * Swing installer window that lists products and their versions from the server and installs a
 * chosen version. run fetches both lists once, then builds a grid form. Selecting a product
 * refills the version list with versions whose fileNameStem matches. The install button downloads
 * the version's zip, extracts it into a subdirectory of the chosen folder, deletes the zip, and
 * opens the folder in the desktop file manager.
 */
package ru.dz.licenser.installer;

import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.GridLayout;
import java.io.File;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;

import ru.dz.licenser.server.pojo.ProductDescription;
import ru.dz.licenser.server.pojo.ProductVersion;
import ru.dz.licenser.server.ui.UiHelpers;

public class SoftwareInstaller {
  

  /**
   * Used by run to fetch the lists and by installSoftware to download.
   */
  private final HttpClient client;
  
  public SoftwareInstaller() 
  { 
    client = new HttpClient(); 
  }

  /**
   * Must run on the event thread, as InstallerMain arranges. Exceptions from fetching the lists
   * reach the caller before any window appears.
   */
  void run() throws Exception { 
    try{ 
      UIManager.setLookAndFeel( UIManager.getSystemLookAndFeelClassName() ); }
    catch (Throwable e1) { }; // Ошибка на стандартный не критична - обойдемся тем, что есть

    List<ProductDescription> products = client.getProducts();
    List<ProductVersion> versions = client.getVersions();
    
    JFrame frame = new JFrame( "Acme Soft: Установщик программного обеспечения" );
    // Closing the window ends the JVM.
    frame.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
    frame.setSize( 600, 280 );
    frame.setLayout( new BorderLayout() );

    frame.setIconImages(UiHelpers.getInstallerAppIcon());
    // Panel for selection and directory input
    JPanel panel = new JPanel( new GridLayout( 5, 2, 10, 10 ) );
    // The 5x2 grid is filled row by row by the ten components added below, with blank labels
    // padding the left column of the last two rows.
    panel.setBorder( BorderFactory.createEmptyBorder( 20, 20, 20, 20 ) );

    // Product Selection
    JComboBox<ProductDescription> productCombo = new JComboBox<>( products.toArray( new ProductDescription[0] ) );
    // Custom renderer to display `shortName` in the JComboBox
    productCombo.setRenderer( new DefaultListCellRenderer() {
      @Override
      public java.awt.Component getListCellRendererComponent(JList<?> list, Object value, int index,
              boolean isSelected, boolean cellHasFocus) {
        // The cast assumes every item is a ProductDescription. The combo shows shortName.
        ProductDescription product = (ProductDescription) value;
        return super.getListCellRendererComponent(list, product.shortName(), index, isSelected, cellHasFocus);
      }
    } );

    // Version Selection
    JComboBox<ProductVersion> versionCombo = new JComboBox<>();
    // A new JComboBox built from an array selects its first item, so the versions shown match it.
    // An empty product list makes get(0) throw, and InstallerMain reports that.
    updateVersionsCombo( versionCombo, versions, products.get( 0 ) ); // Initialize with the first product
    versionCombo.setRenderer( new DefaultListCellRenderer() {
      @Override
      public java.awt.Component getListCellRendererComponent(JList<?> list, Object value, int index,
              boolean isSelected, boolean cellHasFocus) {
        ProductVersion v = (ProductVersion) value;
        // The value can be null, for example when the combo is empty, so it renders as blank.
        return super.getListCellRendererComponent( list, v == null ? null : v.versionName(), index, isSelected, cellHasFocus );
      }
    } );

    // Dynamically update the version list based on the selected product
    productCombo.addActionListener(event -> {
      // Fires on each selection and rebuilds the versions from the full list fetched at startup.
      ProductDescription selected = (ProductDescription) productCombo.getSelectedItem();
      updateVersionsCombo( versionCombo, versions, selected );
    } );

    // Directory Selection
    JTextField dirField = new JTextField( System.getProperty("user.home") );
    JButton dirButton = new JButton( "Обзор..." );
    // The text field can also be edited by hand. The chooser only replaces its text.
    dirButton.addActionListener( event -> {
      JFileChooser chooser = new JFileChooser();
      chooser.setFileSelectionMode( JFileChooser.DIRECTORIES_ONLY );
      if( chooser.showOpenDialog(frame) == JFileChooser.APPROVE_OPTION ) 
        dirField.setText( chooser.getSelectedFile().getAbsolutePath());
    } );

    // Install Button
    JButton installButton = new JButton( "Установить" );
    installButton.addActionListener( event -> {
      // This is null when the product has no versions. installSoftware then throws, and the catch
      // below shows the error.
      ProductVersion version = (ProductVersion) versionCombo.getSelectedItem();
      File dir = new File( dirField.getText() );

      // The chosen folder must already exist. The subdirectory inside it is created during
      // extraction.
      if( dir.exists() && dir.isDirectory() ) 
      {
        try 
        {
          installSoftware( version, dir );
          JOptionPane.showMessageDialog( frame, "Установка завершена успешно!", "Успех", JOptionPane.INFORMATION_MESSAGE );
        }
        catch( Exception ex ) 
        {
          JOptionPane.showMessageDialog( frame, "Ошибка установки: " + ex.getMessage(), "Ошибка", JOptionPane.ERROR_MESSAGE );
        }
      }
      else 
      {
        JOptionPane.showMessageDialog( frame, "Укажите корректную директорию",  "Ошибка", JOptionPane.ERROR_MESSAGE );
      }
    } );

    // Add Components to Panel
    panel.add( new JLabel( "Программа:" ) );
    panel.add( productCombo );
    panel.add( new JLabel( "Версия:" ) );
    panel.add( versionCombo );
    panel.add( new JLabel( "Директория установки:" ) );
    panel.add( dirField );
    panel.add( new JLabel( "" ) );
    panel.add( dirButton );
    panel.add( new JLabel( "" ) );
    panel.add( installButton );

    // Add Panel to Frame
    frame.add( panel, BorderLayout.CENTER );
    
    frame.setVisible(true);
  }

  private void updateVersionsCombo(JComboBox<ProductVersion> combo, List<ProductVersion> versions, ProductDescription product) 
  {
    // Clearing first keeps versions from the previous product from showing. Example: a product
    // with stem "app" gets every version whose fileNameStem equals "app", in list order.
    combo.removeAllItems();
    versions.stream()
            .filter(v -> v.fileNameStem().equals(product.fileNameStem()))
            .forEach(combo::addItem);
  }

  private void installSoftware(ProductVersion version, File installDir) throws Exception 
  {
    // Download the file
    String downloadUrl = client.serverUrl() + "/download/" + version.getFileName().getName();
    File zipFile = client.downloadFile(downloadUrl);

    // Unzip the file
    File targetDir = new File(installDir, version.getInstallDirectoryName().toString());

    // If extraction throws, the zip is not deleted and the folder is not opened. The exception
    // reaches the install button's error dialog.
    InstallTools.unzipFile(zipFile, targetDir);

    // Clean up
    zipFile.delete();

    // Open the directory in file explorer
    if (Desktop.isDesktopSupported()) {
            Desktop desktop = Desktop.getDesktop();
            // A failure to open the folder also shows as an install error, even though the files
            // are already extracted.
            desktop.open(targetDir);
    }
  }

}
