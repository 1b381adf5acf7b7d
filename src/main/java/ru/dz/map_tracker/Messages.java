package ru.dz.map_tracker;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Localized user interface strings, read from the ru/dz/map_tracker/messages*.properties bundle
 * for the default locale (see the --locale option).
 */
public class Messages {
	private static final String BUNDLE_NAME = "ru.dz.map_tracker.messages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	/**
	 * @return Text for the key, or the key between '!' marks if the bundle has no such key.
	 */
	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}
}
