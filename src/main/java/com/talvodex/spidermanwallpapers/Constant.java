/*
 * Process-wide mutable static settings; MainActivity reads theme here before setting its content
 * view.
 */
package com.talvodex.spidermanwallpapers;

class Constant {

    public static Boolean isNavClicked = false;
    public static int nav_clicked = 0;
    public  static Boolean isToggle = true;
    public static int color = 0xFF3B5998;
    public static int theme = R.style.AppTheme;
}
