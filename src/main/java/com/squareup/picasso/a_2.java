/*
 * Holds the state of one image load for a Picasso instance: the request, a weakly held target, a
 * key, a tag, a drawable, three int settings and two boolean flags. Subclasses supply b to receive
 * a bitmap with its source and c to receive an exception; a() raises flag l, which l() reports,
 * while m() reports k.
 */
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

abstract class a_2<T> {
    final Picasso a;
    final Request b;
    /**
     * Held weakly so the target can be garbage collected while the load is pending; once it is
     * cleared, k() yields null.
     */
    final WeakReference<T> c;
    final boolean d;
    final int e;
    final int f;
    final int g;
    final Drawable h;
    final String i;
    final Object j;
    boolean k;
    boolean l;

    a_2(Picasso picasso, T target,
                      Request request, int e, int f,
                      int g, Drawable drawable, String key, Object tag,
                      boolean d) {
        this.a = picasso;
        this.b = request;
        // A null target leaves c null, so k() returns null. Otherwise the weak reference is
        // registered with picasso.referenceQueue as its queue.
        this.c =
                target == null ? null : new a_3<>(this, target, picasso.referenceQueue);
        this.e = e;
        this.f = f;
        this.d = d;
        this.g = g;
        this.h = drawable;
        this.i = key;
        // Without an explicit tag the action itself serves as tag.
        this.j = (tag != null ? tag : this);
    }

    abstract void b(Bitmap result, Picasso.LoadedFrom from);

    abstract void c(Exception e);

    /**
     * One-way: nothing in this class sets l back to false.
     */
    void a() {
        l = true;
    }

    String d() {
        return i;
    }

    int e() {
        return e;
    }

    int f() {
        return f;
    }

    Picasso g() {
        return a;
    }

    Picasso.Priority h() {
        return b.priority;
    }

    Request i() {
        return b;
    }

    Object j() {
        return j;
    }

    T k() {
        return c == null ? null : c.get();
    }

    boolean l() {
        return l;
    }

    boolean m() {
        return k;
    }

    /**
     * Keeps a strong link to its action, so a reference polled from picasso.referenceQueue after
     * its target is cleared still leads back to that action.
     */
    static class a_3<M> extends WeakReference<M> {
        final a_2 a;

        a_3(a_2 action, M referent, ReferenceQueue<? super M> q) {
            super(referent, q);
            this.a = action;
        }
    }
}
