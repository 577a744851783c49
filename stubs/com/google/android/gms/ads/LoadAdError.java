/*
 * Stand-in for the Google Mobile Ads SDK's load error (no ad network here).
 */
package com.google.android.gms.ads;

/**
 * Empty, where the SDK's error carries a code and a message.
 */
public class LoadAdError {
}
