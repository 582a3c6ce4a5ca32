/*
 * Stand-in for Google Mobile Ads' AdRequest (an ad service that no registry here serves): an empty
 * request, built by its Builder.
 */
package com.google.android.gms.ads;

public class AdRequest
{
    public static class Builder
    {
        public AdRequest build()
        {
            return new AdRequest();
        }
    }
}
