// Stand-in for Sceneform's com.google.ar.sceneform.Node (Sceneform is not served by any registry).
package com.google.ar.sceneform;

import com.google.ar.sceneform.rendering.Renderable;

/** A scene-graph node: a parent, and a renderable (no 3D drawing here). */
public class Node extends NodeParent {
    private NodeParent parent;
    private Renderable renderable;

    public Node() {
    }

    public NodeParent getParent() {
        return parent;
    }

    public void setParent(NodeParent newParent) {
        if (parent == newParent) return;
        if (parent != null) parent.detach(this);
        parent = newParent;
        if (newParent != null) newParent.attach(this);
    }

    public Renderable getRenderable() {
        return renderable;
    }

    public void setRenderable(Renderable renderable) {
        this.renderable = renderable;
    }
}
