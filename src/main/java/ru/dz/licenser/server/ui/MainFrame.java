/*
 * Builds the application's main window. One ProductService over the default storage is shared by
 * the Products and Versions tabs, so both read and write the same records. The Licenses tab is a
 * LicenseManagerPanel kept in a field so the Edit menu can reach it. main creates the frame on the
 * Swing event thread, and if opening storage throws IOException it shows an error dialog instead
 * of the window.
 */
package ru.dz.licenser.server.ui;

import java.awt.BorderLayout;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.IOException;

import javax.swing.Box;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import ru.dz.licenser.server.Storage;

public class MainFrame extends JFrame {
    private final ProductService productService;
    private JTabbedPane tabbedPane;

    /**
     * Held as a field rather than created inline in initializeUI because the Copy License Key menu
     * action calls it later.
     */
    private final LicenseManagerPanel lmp = new LicenseManagerPanel();

    /**
     * The IOException comes from opening the default storage. The UI is built only after the
     * service exists, because the panels load their rows from it while they are being created.
     */
    public MainFrame() throws IOException {
        this.productService = new ProductService(Storage.getDefaultImplementation());
        initializeUI();
    }

    private void initializeUI() {
        setTitle("Acme Software: Product Management System");
        setSize(800, 600);
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setLocationRelativeTo(null);
        setIconImages(UiHelpers.getMainAppIcon());

        try {
            // Set before the tabs and menu are created so those components pick up the system look
            // and feel; if setting it fails, the default look and feel stays.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Throwable e) {
            // ignore
        }

        // Create tabbed pane
        tabbedPane = new JTabbedPane();
        tabbedPane.addTab("Products", new ProductPanel(productService));
        tabbedPane.addTab("Versions", new VersionPanel(productService));
        tabbedPane.addTab("Licenses", lmp);

        add(tabbedPane, BorderLayout.CENTER);

        setJMenuBar(createMainMenu(this));
    }

    public JMenuBar createMainMenu(JFrame frame) {
        JMenuBar menuBar = new JMenuBar();
        JMenu fileMenu = new JMenu("File");

        fileMenu.setMnemonic(KeyEvent.VK_F);

        // Exit application item
        JMenuItem exitItem = new JMenuItem("Exit");
        exitItem.setMnemonic(KeyEvent.VK_X);
        // Ctrl+Q ends the whole JVM at once through System.exit, without going through the frame's
        // window-closing handling.
        exitItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q, InputEvent.CTRL_DOWN_MASK));
        exitItem.addActionListener(e -> System.exit(0));
        fileMenu.addSeparator();
        fileMenu.add(exitItem);

        JMenu editMenu = new JMenu("Edit");
        editMenu.setMnemonic(KeyEvent.VK_E);
        JMenuItem copyKeyItem = new JMenuItem("Copy License Key");
        copyKeyItem.setMnemonic(KeyEvent.VK_C);
        copyKeyItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK));
        copyKeyItem.addActionListener(e -> {
            lmp.copyLicenseKeyAction();
        });
        editMenu.add(copyKeyItem);

        menuBar.add(fileMenu);
        menuBar.add(editMenu);

        // The glue takes all spare width, which pushes the Help menu to the right end of the bar.
        menuBar.add(Box.createHorizontalGlue());

        JMenu hm = new JMenu("Help");
        JMenuItem siteItem = new JMenuItem("Open Acme Software site");
        siteItem.addActionListener(e -> {
            UiHelpers.visitSite("http://acmesoft.example");
        });
        hm.add(siteItem);

        menuBar.add(hm);

        return menuBar;
    }

    public static void main(String[] args) {
        SwingUtilities.invokeLater(() -> {
            try {
                new MainFrame().setVisible(true);
            } catch (IOException e) {
                JOptionPane.showMessageDialog(null, 
                    "Failed to initialize storage: " + e.getMessage(), 
                    "Error", 
                    JOptionPane.ERROR_MESSAGE);
            }
        });
    }
}
