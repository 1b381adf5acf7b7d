package ru.dz.map_tracker.ui.widgets.config;

import ru.dz.map_tracker.ui.UiDefaults;

/**
 * Base interface for Config dialog items. Framework-style widget,
 * needs some additional interfaces to work.
 *
 */
public interface IConfigItem extends UiDefaults, IConfigUiDefaults { }
