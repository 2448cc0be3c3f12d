// Stand-in for Sceneform's com.google.ar.sceneform.AnchorNode (Sceneform is not served by any registry).
package com.google.ar.sceneform;

import com.google.ar.core.Anchor;

/** A node fixed to an ARCore anchor. */
public class AnchorNode extends Node {
    private Anchor anchor;

    public AnchorNode(Anchor anchor) {
        this.anchor = anchor;
    }

    public Anchor getAnchor() {
        return anchor;
    }

    public void setAnchor(Anchor anchor) {
        this.anchor = anchor;
    }
}
