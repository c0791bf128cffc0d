/*
 * Animation states stored as view tags under the animation_marker id.
 */
package app.search.animation;

public enum AnimationMarker {
    NO_ANIMATION,
    ENTER,
    EXIT,
    NONE
}
