/*
 * Integer start_page values that choose which profile page opens first.
 */
package com.zenveza.gmanrainy.emuithemestore.activity.profile;

public class ThemeType {
    public final static int FOLLOWED = 0;
    public final static int PURCHASED = 1;
    public final static int UPLOADED = 2;
}
