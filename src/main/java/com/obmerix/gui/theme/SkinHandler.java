/*
 * Supplies fixed theme colors through static methods, and each call builds a new Color, so callers
 * never share one instance.
 */
package com.obmerix.gui.theme;

import java.awt.Color;

public class SkinHandler {
    
    public static Color getWindow8Color() {
        return new Color(0, 0, 0);
    }
    
    public static Color getTableHeaderBackgroundColor() {
        return new Color(184, 210, 238);
    }
    
    /**
     * Both search panel backgrounds delegate here, so changing the header color changes all three.
     */
    public static Color getSearchPanelBG1() {
        return getTableHeaderBackgroundColor();
    }
    
    public static Color getSearchPanelBG2() {
        return getTableHeaderBackgroundColor();
    }
    
    public static Color getSearchResultSpeedColor() {
        return new Color(7, 170, 0);
    }
    
    public static Color getWindow4Color() {
        return new Color(0, 0, 0);
    }
}
