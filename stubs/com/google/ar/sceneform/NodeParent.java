// Stand-in for Sceneform's com.google.ar.sceneform.NodeParent (Sceneform is not served by any registry).
package com.google.ar.sceneform;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Something that holds child nodes: the Scene or another Node. */
public abstract class NodeParent {
    private final List<Node> children = new ArrayList<>();

    public final List<Node> getChildren() {
        return Collections.unmodifiableList(children);
    }

    public final void addChild(Node child) {
        child.setParent(this);
    }

    void attach(Node child) {
        if (!children.contains(child)) children.add(child);
    }

    void detach(Node child) {
        children.remove(child);
    }
}
