/*
 * Shows the pin-background screen through the shared PinBackgroundManager instance, using the
 * Context the caller passes.
 */
package app.ads;

import android.content.Context;
import com.aigame.ad.stat.AdStatBase;
import com.aigame.pinbgack.PinBackgroundManager;

public class PinBackgroundAds extends AdStatBase {

	public static void showPinBackground(Context context) {
		PinBackgroundManager.getInstance().show(context);
	}

}
