// Stand-in for Sceneform's com.google.ar.sceneform.Scene (Sceneform is not served by any registry).
package com.google.ar.sceneform;

import java.util.ArrayList;
import java.util.List;

/** The root of the scene graph; calls its update listeners once per frame of its view. */
public class Scene extends NodeParent {
    public interface OnUpdateListener {
        void onUpdate(FrameTime frameTime);
    }

    private final List<OnUpdateListener> updateListeners = new ArrayList<>();

    public void addOnUpdateListener(OnUpdateListener listener) {
        if (!updateListeners.contains(listener)) updateListeners.add(listener);
    }

    public void removeOnUpdateListener(OnUpdateListener listener) {
        updateListeners.remove(listener);
    }

    void dispatchUpdate(FrameTime frameTime) {
        for (OnUpdateListener l : new ArrayList<>(updateListeners)) l.onUpdate(frameTime);
    }
}
