/*
 * Abstract base that keeps a license record fresh and exposes its rights. start schedules
 * checkLicense on a daemon timer, once right away and then every 24 hours. Each check fetches the
 * record over HTTP by the subclass's key, hands it to the subclass to store, and calls informUser
 * when the license is expiring soon or inactive. The rights getters and the info window read only
 * through loadLicenseInfo, so saveLicenseInfo and loadLicenseInfo must share the same storage.
 */
package ru.dz.licenser.client;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.awt.Component;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import ru.dz.licenser.server.pojo.LicenseKey;
import ru.dz.licenser.server.pojo.LicenseRecord;
import ru.dz.licenser.server.pojo.LicenseRights;
import ru.dz.licenser.server.ui.LicenseInfoWindow;

public abstract class LicenseChecker {

  /**
   * 24 * 60 * 60 * 1000 = 86,400,000 ms.
   */
  private static final long PERIOD = 24 * 60 * 60 * 1000; // 24 часа
  /**
   * A daemon thread, so a pending check does not keep the JVM alive. Each instance has its own
   * timer.
   */
  private final Timer timer = new Timer("LicenseCheck", true);

  public void start() {

    TimerTask task = new TimerTask() {
      @Override
      public void run() {
        checkLicense();
      }
    };

    // The delay of 0 runs the first check at once on the timer thread. Each call to start adds
    // another repeating task to the same timer.
    timer.scheduleAtFixedRate(task, 0, PERIOD);
  }

  /**
   * Reports failures through logError instead of throwing. A TimerTask that throws would cancel
   * the whole Timer and stop later checks.
   */
  protected void checkLicense() {
    LicenseKey key = getKey();
    if (key == null) {
        logError(new IOException("no licence key"));
        return;
    }
    
    try {
        LicenseRecord info = HttpChecker.getLicense(key);
        
        if (info == null) {
            logError(new IOException("Empty report"));
            return;
        }
        
        // The record is saved before informUser, so the default informUser, which opens the
        // window, loads the fresh record.
        saveLicenseInfo(info);

        if (info.isExpiringSoon() || !info.isActive()) {
          informUser(info);
        }

      } catch (Throwable e) {
        logError(e);
      }
  }

  /**
   * The check below runs synchronously on the caller's thread, then the record is loaded again to
   * pick up what it saved.
   */
  public void showLicenseInfoWindow( Component parent ) {
    
    LicenseKey key = getKey();
    LicenseRecord info = loadLicenseInfo();
    
    if( info == null && key != null )
    {
      // Если ключ есть, а отчета нет - пробуем запросить лицензию
      checkLicense();
    }
    
    // Вынужден продублировать - может быть поменялось после вызова checkLicense();
    info = loadLicenseInfo();
    
    // The window always gets a non-null record. With no stored record it shows
    // LicenseRecord.getEmpty().
    if( info == null )
      info = LicenseRecord.getEmpty();
    
    if( key == null )
      key = LicenseKey.getEmpty();
    
    LicenseInfoWindow.showLicenseInfo(parent,info);
    
  }
  
  /**
   * Loads the stored record on every call. No stored record gives LicenseRights.EMPTY, so each
   * getter below then works on empty rights.
   */
  private LicenseRights getRights() {
    LicenseRecord r = loadLicenseInfo();
    return r == null ? LicenseRights.EMPTY : r.description().rights();
  }

  /**
   * Like the getters below, this delegates to the current rights, and a stored value that does not
   * parse can throw the declared exception.
   */
  public int getRightAsInt(String rightName, int defaultValue)
          throws NumberFormatException {
      return getRights().getRightAsInt(rightName, defaultValue);
  }

  public double getRightAsDouble(String rightName, double defaultValue)
          throws NumberFormatException {
      return getRights().getRightAsDouble(rightName, defaultValue);
  }

  public JsonObject getRightAsJson(String rightName, JsonObject defaultValue)
          throws JsonSyntaxException {
      return getRights().getRightAsJson(rightName, defaultValue);  }

  public <T> T getRightAsObject(String rightName, Class<T> classOfT, T defaultValue)
          throws JsonSyntaxException {
      return getRights().getRightAsObject(rightName, classOfT, defaultValue);  }

  public boolean getRightAsBoolean(String string) {
    return getRights().getRightAsBoolean(string);  }

  public boolean hasRight(String rightName) {
    return getRights().hasRight(rightName);  }

  // ---------- API Override Methods ----------

  protected void informUser(LicenseRecord info) {
    // Called on the timer thread from checkLicense. A subclass can override this to notify the
    // user differently.
    showLicenseInfoWindow(null);
  }

  /**
   * Hooks a subclass must supply: error logging, the key (null means no key), and persistent
   * storage for the last record fetched.
   */
  protected abstract void logError(Throwable error);
  protected abstract LicenseKey getKey();
  protected abstract void saveLicenseInfo(LicenseRecord info);
  protected abstract LicenseRecord loadLicenseInfo();

}
