// Stand-in for Sceneform's com.google.ar.sceneform.rendering.Renderable (Sceneform is not served by any registry).
package com.google.ar.sceneform.rendering;

/** Something a Node can show. */
public abstract class Renderable {
}
