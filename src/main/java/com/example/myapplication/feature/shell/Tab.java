/*
 * Holds the three tab identifiers as string constants, with INSTANCE as the only object because
 * the constructor is private.
 */
package com.example.myapplication.feature.shell;

/** Tab 的稳定标识。 */
public final class Tab {
    public static final int $stable = 0;
    public static final Tab INSTANCE = new Tab();

    private Tab() {
    }

    public static final String HOME = "home";
    public static final String CHARACTER = "character";
    public static final String MORE = "more";
}
