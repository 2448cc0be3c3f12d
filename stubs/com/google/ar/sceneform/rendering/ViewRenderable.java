// Stand-in for Sceneform's com.google.ar.sceneform.rendering.ViewRenderable (Sceneform is not served by any registry).
// The builder inflates the layout on the calling thread and completes the future at once.
package com.google.ar.sceneform.rendering;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.concurrent.CompletableFuture;

/** A renderable that shows an Android view. */
public class ViewRenderable extends Renderable {
    private final View view;

    private ViewRenderable(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private Context context;
        private int layoutRes;
        private View view;

        public Builder setView(Context context, int layoutRes) {
            this.context = context;
            this.layoutRes = layoutRes;
            this.view = null;
            return this;
        }

        public Builder setView(Context context, View view) {
            this.context = context;
            this.view = view;
            return this;
        }

        public CompletableFuture<ViewRenderable> build() {
            CompletableFuture<ViewRenderable> future = new CompletableFuture<>();
            try {
                View v = view != null ? view : LayoutInflater.from(context).inflate(layoutRes, null);
                future.complete(new ViewRenderable(v));
            } catch (RuntimeException e) {
                future.completeExceptionally(e);
            }
            return future;
        }
    }
}
