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
            typeId = Long.parseLong(args[0].replace(" ",""));
            groupId = Long.parseLong(args[1].replace(" ",""));
            itemId = Long.parseLong(args[2].replace(" ",""));
            startTime = Long.parseLong(args[3].replace(" ",""));
            count = Long.parseLong(args[4].replace(" ",""));
            // A parsed record always has count of at least 1, so count 0 only appears in the
            // fallback record.
            if (count < 1L) count = 1L;
            limit = Long.parseLong(args[5].replace(" ",""));
            // All spaces are removed from every field, including inside the title, and only
            // category is lower-cased.
            category = args[6].replace(" ","").toLowerCase();
            title = args[7].replace(" ","");
        }
        else
        {
            typeId = 0L;
            groupId = 0L;
            itemId = 0L;
            startTime = 0L;
            count = 0L;
            limit = 0L;
            category = "";
            title = "";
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

    long typeId;
    long groupId;
    long itemId;
    long startTime;
    long count;
    long limit;
    String category;
    String title;
}
