// Stand-in for the ad media SDK's video model; a type for callers only.
package sdk.ad.media.video.core.base.player.model;

public class VideoModel {
}
