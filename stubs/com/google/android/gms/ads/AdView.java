/* Stand-in for Google Mobile Ads' AdView (an ad service, not rebuilt here): an empty banner view that layouts can inflate; there is no ad server, so loadAd shows nothing. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
    }
}
