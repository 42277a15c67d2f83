/*
 * Holds a settings store name and four UI style codes, numbered 0 through 3 and stored as ints.
 */
package com.zenveza.gmanrainy.emuithemestore.consts;

public class SettingsConsts {

    public static final String APP_PREFERENCES = "theme_store_settings";

    public static class UiStyles{
        public static final int CARD_STYLE = 0;
        public static final int SIMPLE_STYLE = 1;
        public static final int GRID_STYLE = 2;
        public static final int FUTURE_STYLE = 3;
    }
}
