package ru.quaberen.intercomscodes;

/**
 * Version values shown in the feedback subject and the about dialog.
 */
public final class Constants {
    /**
     * ИМЯ ВЕРСИИ ПРИЛОЖЕНИЯ
     */
    public static final String VERSION_NAME = "2.2";
    /**
     * ВЕРСИЯ ПРИЛОЖЕНИЯ
     */
    public static final Integer VERSION_CODE = 8;
}
