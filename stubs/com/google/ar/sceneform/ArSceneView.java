// Stand-in for Sceneform's com.google.ar.sceneform.ArSceneView (Sceneform is not served by any registry).
// A plain view with no camera feed: it holds the ARCore session it is given and, while resumed,
// updates its scene once per display frame. Without a camera there is never a Frame (getArFrame() is null).
package com.google.ar.sceneform;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Choreographer;
import android.widget.FrameLayout;

import com.google.ar.core.Frame;
import com.google.ar.core.Session;
import com.google.ar.core.exceptions.CameraNotAvailableException;

public class ArSceneView extends FrameLayout implements Choreographer.FrameCallback {
    private final Scene scene = new Scene();
    private Session session;
    private boolean resumed;
    private long lastFrameNanos;

    public ArSceneView(Context context) {
        this(context, null);
    }

    public ArSceneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }

    public Scene getScene() {
        return scene;
    }

    public Session getSession() {
        return session;
    }

    public void setupSession(Session session) {
        this.session = session;
    }

    public Frame getArFrame() {
        return null;
    }

    public void resume() throws CameraNotAvailableException {
        if (resumed) return;
        resumed = true;
        Choreographer.getInstance().postFrameCallback(this);
    }

    public void pause() {
        resumed = false;
        Choreographer.getInstance().removeFrameCallback(this);
    }

    public void destroy() {
        pause();
        session = null;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        if (!resumed) return;
        long delta = lastFrameNanos == 0 ? 0 : frameTimeNanos - lastFrameNanos;
        lastFrameNanos = frameTimeNanos;
        scene.dispatchUpdate(new FrameTime(frameTimeNanos, delta));
        if (resumed) Choreographer.getInstance().postFrameCallback(this);
    }
}
