package com.hd.chocolate.wallpapers.candy.lollipop.wallpaper.beautifulwallpaper;

public class ConfigRecord
{
    // Parses a comma-separated record; falls back to zero/empty values when one of the first six fields is not a whole number
    public ConfigRecord( String inputString )
    {
        String [] args = inputString.split(",");
        boolean isCorrect = false;
        // At least eight fields are required. split drops trailing empty fields, so a record whose
        // last fields are blank fails this check.
        if ( args.length > 7)
        if ( isNumeric(args[0].replace(" ","")) && isNumeric(args[1].replace(" ","")) && isNumeric(args[2].replace(" ","")))
        if ( isNumeric(args[3].replace(" ","")) && isNumeric(args[4].replace(" ","")) && isNumeric(args[5].replace(" ","")))
            isCorrect = true;

        if ( isCorrect )
        {
            maxDailyShows = Long.parseLong(args[0].replace(" ",""));
            maxDailyClicks = Long.parseLong(args[1].replace(" ",""));
            countdownMillis = Long.parseLong(args[2].replace(" ",""));
            refreshStart = Long.parseLong(args[3].replace(" ",""));
            refreshInterval = Long.parseLong(args[4].replace(" ",""));
            // A parsed record always has refreshInterval of at least 1, so refreshInterval 0 only
            // appears in the fallback record.
            if (refreshInterval < 1L) refreshInterval = 1L;
            maxShow = Long.parseLong(args[5].replace(" ",""));
            // All spaces are removed from every field, including inside the adUnitId, and only
            // network is lower-cased.
            network = args[6].replace(" ","").toLowerCase();
            adUnitId = args[7].replace(" ","");
        }
        else
        {
            maxDailyShows = 0L;
            maxDailyClicks = 0L;
            countdownMillis = 0L;
            refreshStart = 0L;
            refreshInterval = 0L;
            maxShow = 0L;
            network = "";
            adUnitId = "";
        }
    }

    /**
     * Accepts only values that Long.parseLong takes, so a decimal or out-of-range number returns
     * false.
     */
    public boolean isNumeric(String s)
    {
        boolean result = true;
        try
        {
            Long.parseLong(s);
        }
        catch (NumberFormatException e)
        {
            result = false;
        }
        return result;
    }

    long maxDailyShows;
    long maxDailyClicks;
    long countdownMillis;
    long refreshStart;
    long refreshInterval;
    long maxShow;
    String network;
    String adUnitId;
}
