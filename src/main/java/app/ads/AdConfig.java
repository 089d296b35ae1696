/*
 * Holds the ad app ID and ad unit IDs as constants; AdHelper inherits them and passes the unit IDs
 * to the ad SDK.
 */
package app.ads;

public class AdConfig {
	/** 谷歌Admmob后台主要配置信息 */
	public static final String appId = "YOUR_ADMOB_APP_ID";
	public static final String interstitialUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	public static final String bannerUnitId = "";
	public static final String nativeUnitId = "";
	/** 奖励广告 */
	public static final String rewardUnitId = "YOUR_REWARD_AD_UNIT_ID";
}
