/*
 * Checks how ConfigRecord parses a comma-separated ad record of six numbers, a network and an ad
 * unit id, and that a malformed record leaves every field zero or empty.
 */
package com.hd.chocolate.wallpapers.candy.lollipop.wallpaper.beautifulwallpaper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ConfigRecordTest
{
    @Test
    public void validRecordYieldsItsThresholds()
    {
        // Spaces around the numbers are dropped. The network is lower-cased with its space removed
        // ("Ad Mob" becomes "admob"), and the space inside the unit id goes too.
        ConfigRecord record = new ConfigRecord(" 3,2, 3000,1,4,10,Ad Mob,game #place");
        assertEquals(3, record.maxDailyShows);
        assertEquals(2, record.maxDailyClicks);
        assertEquals(3000, record.countdownMillis);
        assertEquals(1, record.refreshStart);
        assertEquals(4, record.refreshInterval);
        assertEquals(10, record.maxShow);
        assertEquals("admob", record.network);
        assertEquals("game#place", record.adUnitId);
        // A refresh interval of 0 is read as 1.
        assertEquals(1, new ConfigRecord("3,2,3000,0,0,10,admob,x").refreshInterval);
    }

    @Test
    public void brokenRecordYieldsZeros()
    {
        // Each broken form (empty, only seven fields, a letter, a blank field, a decimal) yields
        // all zeros. Summing the fields catches any field that is not zero.
        for (String broken : new String[] { "", "3,2,3000,0,1,10,admob", "3,x,3000,0,1,10,admob,x", "3,2,3000, ,1,10,admob,x",
            "3,2,3000,x,1,10,admob,x", "3,2,3000,0,1.5,10,admob,x", "3,2,3000,0,1, ,admob,x" })
        {
            ConfigRecord record = new ConfigRecord(broken);
            assertEquals(broken, 0, record.maxDailyShows + record.maxDailyClicks + record.countdownMillis + record.refreshStart + record.refreshInterval + record.maxShow);
            assertEquals("", record.network + record.adUnitId);
        }
    }
}
