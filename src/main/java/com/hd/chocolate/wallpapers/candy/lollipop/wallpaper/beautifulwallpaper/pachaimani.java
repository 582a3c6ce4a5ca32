/*
 * Pairs a SettingsData instance with a long value; it holds no behaviour.
 */
package com.hd.chocolate.wallpapers.candy.lollipop.wallpaper.beautifulwallpaper;

public class pachaimani
{
	public SettingsData injustice;
	public long samiran;
}
