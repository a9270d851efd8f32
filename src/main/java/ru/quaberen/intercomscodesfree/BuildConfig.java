package ru.quaberen.intercomscodesfree;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
