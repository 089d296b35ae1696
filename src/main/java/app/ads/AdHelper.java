/*
 * Initializes the ad SDK with the inherited unit IDs and then makes its ads visible;
 * showInterstitial runs both steps, in that order, on every call.
 */
package app.ads;

import android.app.Activity;
import com.aigame.ad.AdSdk;

public class AdHelper extends AdConfig {

	public static void showInterstitial(Activity context) {
		AdSdk.init(context, false, interstitialUnitId, bannerUnitId, nativeUnitId,
				2);
		setAdsVisible(context, true);
	}

	public static void setAdsVisible(Activity activity, boolean bVisible) {
		AdSdk.setVisible(activity, bVisible);
	}

}
