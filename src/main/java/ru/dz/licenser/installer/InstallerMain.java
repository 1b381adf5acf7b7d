/*
 * Starts the installer on the Swing event thread and shows any exception from building it in an
 * error dialog.
 */
package ru.dz.licenser.installer;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class InstallerMain {
 
  public static void main(String[] args) {
    SwingUtilities.invokeLater(() -> {
      try {
        new SoftwareInstaller().run();  
      }
      catch (Throwable e) {
        JOptionPane.showMessageDialog(null, "Ошибка: "+e.getMessage(), "Ошибка", JOptionPane.ERROR_MESSAGE);
      }
    });
  }
}
