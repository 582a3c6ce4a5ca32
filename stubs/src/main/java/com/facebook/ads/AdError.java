/*
 * Stand-in for Facebook Audience Network's AdError (an ad service that no registry here serves): the
 * message of a failed load.
 */
package com.facebook.ads;

public class AdError
{
    private final String errorMessage;

    public AdError(String errorMessage)
    {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage()
    {
        return errorMessage;
    }
}
