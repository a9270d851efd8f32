package ru.quaberen.intercomscodes;

/**
 * Settings of the news check, such as the last answered news number. Stored as SettingsManager
 * stores its own.
 */
public class SettingsNews extends SettingsManager {
}
