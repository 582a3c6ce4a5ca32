/*
 * Holds a flat set of public long and String fields with no constructor or methods, so each long
 * starts at zero and each String at null until a caller assigns it.
 */
package com.hd.chocolate.wallpapers.candy.lollipop.wallpaper.beautifulwallpaper;

public class SettingsData
{
    public long firstNumber;
    public long secondNumber;
    public String observer1Name;
    public String observer1Title;
    public String observer2Name;
    public String observer2Title;
    public String observer3Name;
    public String observer3Title;
    public String observer4Name;
    public String observer4Title;
    public String secondaryText;
    public String payload;
    public String extraText;
    public long extraNumber;

    public String listText;
    public long thirdNumber;
    public long fourthNumber;
}
