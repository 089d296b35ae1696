// Stand-in for the ad media SDK's load task; a type for callers only.
package sdk.ad.media.video.core.base.loader.task;

public class LoadTask {
}
