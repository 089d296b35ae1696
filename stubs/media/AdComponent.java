// Stand-in for the ad media SDK's component type; a type for callers only.
package media;

public interface AdComponent {
}
