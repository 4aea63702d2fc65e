/* Stand-in for Google Mobile Ads' AdListener (an ad service, not rebuilt here): callbacks that do nothing unless overridden. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdClicked() {
    }
}
