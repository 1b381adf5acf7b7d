package ru.dz.licenser.server.util;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;

/**
 * System clipboard access for the admin window.
 */
public class ClipboardUtils {

    public static void copyToClipboard(String text) {
        StringSelection selection = new StringSelection(text);
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, selection);
    }
}
