// Stand-in for the ad media SDK's media source; a type for callers only.
package sdk.ad.media.video.core.base.player;

public class MediaSource {
}
