/*
 * Stand-in for Facebook Audience Network's Ad (an ad service that no registry here serves): the type
 * that its listener callbacks name.
 */
package com.facebook.ads;

public interface Ad {}
