package com.hd.chocolate.wallpapers.candy.lollipop.wallpaper.beautifulwallpaper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ConfigRecordTest
{
    @Test
    public void validRecordYieldsItsThresholds()
    {
        ConfigRecord record = new ConfigRecord(" 3,2, 3000,1,4,10,Ad Mob,game #place");
        assertEquals(3, record.typeId);
        assertEquals(2, record.groupId);
        assertEquals(3000, record.itemId);
        assertEquals(1, record.startTime);
        assertEquals(4, record.count);
        assertEquals(10, record.limit);
        assertEquals("admob", record.category);
        assertEquals("game#place", record.title);
        assertEquals(1, new ConfigRecord("3,2,3000,0,0,10,admob,x").count);
    }

    @Test
    public void brokenRecordYieldsZeros()
    {
        for (String broken : new String[] { "", "3,2,3000,0,1,10,admob", "3,x,3000,0,1,10,admob,x", "3,2,3000, ,1,10,admob,x",
            "3,2,3000,x,1,10,admob,x", "3,2,3000,0,1.5,10,admob,x", "3,2,3000,0,1, ,admob,x" })
        {
            ConfigRecord record = new ConfigRecord(broken);
            assertEquals(broken, 0, record.typeId + record.groupId + record.itemId + record.startTime + record.count + record.limit);
            assertEquals("", record.category + record.title);
        }
    }
}
