package utilidades;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import garvavex.memorygamenumbers.R;

public class Utilidades {
	/**
	 * Animation that the splash logo plays.
	 */
	public int getAnimation() {
		return R.anim.animacionlogosplash;
	}
	/**
	 * Builds an ad request and loads it into the top banner of a screen.
	 */
	public void cargarbannersuperior(AdView adView) {
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}
}
