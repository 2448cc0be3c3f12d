// Stand-in for Sceneform's com.google.ar.sceneform.FrameTime (Sceneform is not served by any registry).
package com.google.ar.sceneform;

/** Time of one scene update, as handed to Scene.OnUpdateListener. */
public class FrameTime {
    private final long startNanos;
    private final long deltaNanos;

    public FrameTime(long startNanos, long deltaNanos) {
        this.startNanos = startNanos;
        this.deltaNanos = deltaNanos;
    }

    public float getStartSeconds() {
        return startNanos / 1e9f;
    }

    public float getDeltaSeconds() {
        return deltaNanos / 1e9f;
    }
}
