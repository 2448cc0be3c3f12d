/*
 * Answers play-services-maps' real GoogleMap from an in-memory map, through dynamic proxies,
 * because the Play services renderer cannot run under Robolectric. ready installs the
 * camera-update and icon factories, builds a MapState for a view (or for none, in the
 * SupportMapFragment case) and posts onMapReady, so the app gets its map only when the test idles
 * the main looper. MapState answers delegate calls by method name, keeping the camera, the markers
 * and the listeners. A camera move redraws the pins at once but fires the move and idle listeners
 * on a later post. Every proxied call passes through fake, which records it in calls, and last
 * holds the most recent MapState.
 */
package com.skt.tmaphot.view

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.IProjectionDelegate
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.VisibleRegion
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.pow
import kotlin.math.tan

/**
 * Stands in for Play services' map renderer, which cannot load under Robolectric. In force for every
 * Robolectric run (listed in src/test/resources/robolectric.properties). SupportMapFragment.getMapAsync
 * and MapView.getMapAsync hand the app play-services-maps' real GoogleMap (and its camera and marker
 * factories) over a delegate that keeps the camera, the visible region and the markers, and records
 * each call in [calls]. A MapView draws each visible marker as a pin (its icon, else a plain dot)
 * where it lies on the view; tapping a pin is tapping that marker.
 */
object MapStandIn {
    /** The calls the app made on the map: method name and arguments. */
    val calls = mutableListOf<Pair<String, List<Any?>>>()

    /**
     * Keeps position, visibility and icon apart from the options, so setPosition and setVisible
     * change these fields. setTitle writes into options instead. addMarker assigns delegate right
     * after construction.
     */
    class Marker(var options: MarkerOptions) {
        var position: LatLng = options.position
        var visible = options.isVisible
        // This is the Bitmap or resource Int that installFactories' descriptor wrapped, unwrapped
        // again. When it is null the pin is drawn red.
        var icon: Any? = options.icon?.zzb()?.let { ObjectWrapper.unwrap<Any?>(it) }
        var tag: Any? = null
        lateinit var delegate: com.google.android.gms.internal.maps.zzt
    }

    /** One map: its camera, markers and listeners, drawn into [view] when it is a MapView. */
    class MapState(private val view: ViewGroup?) {
        /**
         * Target 0,0 at zoom 2 until the app moves the camera.
         */
        var camera = CameraPosition(LatLng(0.0, 0.0), 2f, 0f, 0f)
        val markers = mutableListOf<Marker>()
        /**
         * move raises any lower zoom to this floor; setMinZoomPreference changes the floor.
         */
        private var minZoom = 2f
        /**
         * Keyed by setter name, for example setOnCameraIdleListener, so each setter holds at most
         * one listener.
         */
        private val listeners = HashMap<String, Any>()
        /**
         * Listener callbacks are posted through this handler, so they run only when the test idles
         * the main looper.
         */
        private val handler = Handler(Looper.getMainLooper())

        private val density get() = view?.resources?.displayMetrics?.density ?: 1f
        /**
         * An unmeasured view (width 0), or no view at all, falls back to a 1080x1920 px screen. At
         * density 1 that is 1080 by 1920 dp.
         */
        private val widthDp get() = (view?.width?.takeIf { it > 0 } ?: 1080) / density
        private val heightDp get() = (view?.height?.takeIf { it > 0 } ?: 1920) / density

        init {
            // Pins are moved only on a size change; a layout at the same size leaves them where
            // place put them.
            view?.addOnLayoutChangeListener { _, l, t, r, b, ol, ot, or, ob ->
                if (r - l != or - ol || b - t != ob - ot) place()
            }
        }

        /** Where a point lies on the view, in dp from its top left, by the Web Mercator projection. */
        fun screen(p: LatLng): Pair<Double, Double> {
            // world is the map's width in dp at this zoom: 256 at zoom 0, doubling each step, so
            // 1024 at zoom 2. x and y give fractions of that width, and the camera target sits at
            // the view centre. For example, at zoom 2 a point 90 degrees east of the target lies
            // 256 dp right of centre.
            val world = 256 * 2.0.pow(camera.zoom.toDouble())
            return ((x(p.longitude) - x(camera.target.longitude)) * world + widthDp / 2) to
                ((y(p.latitude) - y(camera.target.latitude)) * world + heightDp / 2)
        }

        private fun x(lng: Double) = (lng + 180) / 360
        /**
         * x runs from 0 at -180 to 1 at 180. y grows southward and is 0.5 at the equator. lat
         * inverts y.
         */
        private fun y(lat: Double) = 0.5 - ln(tan(PI / 4 + Math.toRadians(lat) / 2)) / (2 * PI)
        private fun lat(y: Double) = Math.toDegrees(2 * atan(exp((0.5 - y) * 2 * PI)) - PI / 2)

        /**
         * Inverts screen: the offset from the view centre is divided by world, added to the
         * target's fractions, and turned back into degrees.
         */
        fun latLng(xDp: Double, yDp: Double): LatLng {
            val world = 256 * 2.0.pow(camera.zoom.toDouble())
            return LatLng(lat(y(camera.target.latitude) + (yDp - heightDp / 2) / world),
                (x(camera.target.longitude) + (xDp - widthDp / 2) / world) * 360 - 180)
        }

        fun visibleRegion(): VisibleRegion {
            // The near corners are the bottom of the view and the far ones the top. The bounds run
            // from bottom-left to top-right.
            val nl = latLng(0.0, heightDp.toDouble()); val fr = latLng(widthDp.toDouble(), 0.0)
            val nr = latLng(widthDp.toDouble(), heightDp.toDouble()); val fl = latLng(0.0, 0.0)
            return VisibleRegion(nl, nr, fl, fr, LatLngBounds(nl, fr))
        }

        private fun move(update: Any?) {
            val c = camera
            // The update is whatever installFactories wrapped: a full CameraPosition, a target
            // only, a zoom only, or bounds. Anything else keeps the camera. The result's zoom is
            // then raised to minZoom if it falls below it.
            camera = when (update) {
                is CameraPosition -> update
                is LatLng -> CameraPosition(update, c.zoom, c.tilt, c.bearing)
                is Float -> CameraPosition(c.target, update, c.tilt, c.bearing)
                is LatLngBounds -> {
                    // span is the bounds' width as a fraction of the world, floored at 1e-9 so it
                    // is never zero, and the zoom is chosen to make it fill widthDp. For example,
                    // a span of 1/1024 on a 1080 dp view gives log2(1080/0.25), about 12.08,
                    // capped at 21.
                    val span = (x(update.northeast.longitude) - x(update.southwest.longitude)).coerceAtLeast(1e-9)
                    CameraPosition(update.center, log2(widthDp / (256 * span)).toFloat().coerceAtMost(21f), c.tilt, c.bearing)
                }
                else -> c
            }.let { if (it.zoom < minZoom) CameraPosition(it.target, minZoom, it.tilt, it.bearing) else it }
            draw()
            // Pins move at once, while the move and idle listeners hear of it only on the next
            // idle, move first.
            handler.post {
                fire(listeners["setOnCameraMoveListener"])
                fire(listeners["setOnCameraIdleListener"])
            }
        }

        /** The map delegate that GoogleMap talks to. */
        val delegate: IGoogleMapDelegate = fake(IGoogleMapDelegate::class.java) { m, args ->
            when (m.name) {
                "getCameraPosition" -> camera
                "moveCamera", "animateCamera" -> move(ObjectWrapper.unwrap(args[0] as IObjectWrapper))
                "animateCameraWithCallback", "animateCameraWithDurationAndCallback" -> {
                    move(ObjectWrapper.unwrap(args[0] as IObjectWrapper))
                    // The finish callback is the last argument. Posting onFinish makes the
                    // animation count as done by the next idle.
                    args.last()?.let { cb -> handler.post { fire(cb, "onFinish") } }
                }
                "setMinZoomPreference" -> { minZoom = args[0] as Float }
                "addMarker" -> Marker(args[0] as MarkerOptions).also { it.delegate = markerDelegate(it); markers.add(it); draw() }.delegate
                "clear" -> { markers.clear(); draw() }
                "getProjection" -> fake(IProjectionDelegate::class.java) { pm, pa ->
                    when (pm.name) {
                        "getVisibleRegion" -> visibleRegion()
                        "toScreenLocation" -> screen(pa[0] as LatLng).let { (x, y) -> ObjectWrapper.wrap(Point((x * density).toInt(), (y * density).toInt())) }
                        "fromScreenLocation" -> ObjectWrapper.unwrap<Point>(pa[0] as IObjectWrapper).let { latLng(it.x / density.toDouble(), it.y / density.toDouble()) }
                        else -> default(pm)
                    }
                }
                else -> {
                    // Any single-argument setOn… call stores its listener under the method name,
                    // and a null argument removes it. default then supplies the return value.
                    if (m.name.startsWith("setOn") && args.size == 1) args[0]?.let { listeners[m.name] = it } ?: listeners.remove(m.name)
                    default(m)
                }
            }
        }

        /**
         * self is needed because zzj with one argument compares that argument with this very
         * proxy; with no argument, zzj returns the marker's identity hash.
         */
        private fun markerDelegate(marker: Marker): com.google.android.gms.internal.maps.zzt {
            lateinit var self: com.google.android.gms.internal.maps.zzt
            self = fake(com.google.android.gms.internal.maps.zzt::class.java) { m, args ->
                when (m.name) {
                    "remove" -> { markers.remove(marker); draw() }
                    "getId" -> "m" + System.identityHashCode(marker)
                    "setPosition" -> { marker.position = args[0] as LatLng; draw() }
                    "getPosition" -> marker.position
                    "setTitle" -> marker.options.title(args[0] as String?)
                    "getTitle" -> marker.options.title
                    "getSnippet" -> marker.options.snippet
                    "setVisible" -> { marker.visible = args[0] as Boolean; draw() }
                    "isVisible" -> marker.visible
                    "zzg" -> { marker.icon = ObjectWrapper.unwrap(args[0] as IObjectWrapper); draw() }
                    "zze" -> { marker.tag = ObjectWrapper.unwrap(args[0] as IObjectWrapper) }
                    "zzk" -> ObjectWrapper.wrap(marker.tag)
                    "zzj" -> if (args.isEmpty()) System.identityHashCode(marker) else args[0] === self
                    else -> default(m)
                }
            }
            return self
        }

        /** Taps [marker] the way a tap on its pin reaches the app. */
        fun tap(marker: Marker) {
            // The listener's method named zza receives the marker's delegate, the same object
            // addMarker handed back to GoogleMap.
            fire(listeners["setOnMarkerClickListener"], "zza", marker.delegate)
        }

        /** Draws the visible markers as pins on the MapView, each where it lies. */
        fun draw() {
            if (view == null) return
            // Counts down so each removal does not shift children still to be checked. Only pins,
            // which are tagged with their Marker, are removed.
            for (i in view.childCount - 1 downTo 0) if (view.getChildAt(i).tag is Marker) view.removeViewAt(i)
            // 24 dp in pixels, for example 72 px at density 3.
            val size = (24 * density).toInt()
            for (marker in markers) {
                if (!marker.visible) continue
                val pin = ImageView(view.context)
                when (val icon = marker.icon) {
                    is Bitmap -> pin.setImageBitmap(icon)
                    is Int -> pin.setImageResource(icon)
                    else -> pin.setBackgroundColor(Color.RED)
                }
                pin.tag = marker
                // An untitled pin is described by its coordinates, which gives tests something to
                // find it by.
                pin.contentDescription = marker.options.title ?: "${marker.position.latitude},${marker.position.longitude}"
                pin.setOnClickListener { tap(marker) }
                view.addView(pin, FrameLayout.LayoutParams(size, size, Gravity.TOP or Gravity.START))
            }
            place()
        }

        /** Puts each pin where its marker lies, its tip on the point. */
        private fun place() {
            val size = 24 * density
            for (i in 0 until (view?.childCount ?: 0)) {
                val pin = view!!.getChildAt(i)
                // Skips the MapView's own children, which carry no Marker tag.
                val marker = pin.tag as? Marker ?: continue
                val (x, y) = screen(marker.position)
                // The pin's horizontal centre and bottom edge land on the point: half its width to
                // the left, its full height up.
                pin.translationX = (x * density - size / 2).toFloat()
                pin.translationY = (y * density - size).toFloat()
            }
        }
    }

    /** Makes GoogleMap's static factories answer: a camera update or an icon carries what it was made from. */
    fun installFactories() {
        // Each factory returns its input wrapped, so move later unwraps a CameraPosition, LatLng,
        // Float or LatLngBounds. newLatLngZoom is folded into a CameraPosition with zero tilt and
        // bearing. Any other method wraps null, which leaves the camera unchanged.
        CameraUpdateFactory.zza(fake(ICameraUpdateFactoryDelegate::class.java) { m, args ->
            ObjectWrapper.wrap(when (m.name) {
                "newLatLngZoom" -> CameraPosition(args[0] as LatLng, args[1] as Float, 0f, 0f)
                "newLatLng", "newCameraPosition", "zoomTo" -> args[0]
                "newLatLngBounds", "newLatLngBoundsWithSize" -> args[0]
                else -> null
            })
        })
        // The first argument that is a Bitmap or an Int becomes the descriptor that Marker unwraps
        // into icon; with neither, the icon is null.
        BitmapDescriptorFactory.zza(fake(com.google.android.gms.internal.maps.zze::class.java) { _, args ->
            ObjectWrapper.wrap(args.firstOrNull { it is Bitmap || it is Int })
        })
    }

    /** Hands [callback] a ready map drawn into [view], as the renderer does once loaded. */
    fun ready(view: ViewGroup?, callback: OnMapReadyCallback): MapState {
        // Reinstalled on every hand-out, so the factories are in place before the app builds any
        // camera update or icon.
        installFactories()
        val map = MapState(view)
        // onMapReady runs only after the main looper is idled, for example by Screens.settle.
        Handler(Looper.getMainLooper()).post { callback.onMapReady(GoogleMap(map.delegate)) }
        return map
    }

    /** The map last handed out. */
    var last: MapState? = null

    /** Calls the one method of a listener the app handed to the map. */
    private fun fire(listener: Any?, name: String? = null, vararg args: Any?) {
        listener ?: return
        // Searches the interfaces of the listener's class and its superclasses, limited to the
        // maps package, for a method with the given name (any name when it is null) and as many
        // parameters as args. With no match it returns quietly. For example, an idle listener's
        // single no-argument method is found with name null.
        val m = generateSequence<Class<*>>(listener.javaClass) { it.superclass }.flatMap { it.interfaces.asSequence() }
            .filter { it.name.startsWith("com.google.android.gms.maps") }.flatMap { it.declaredMethods.asSequence() }
            .firstOrNull { (name == null || it.name == name) && it.parameterCount == args.size } ?: return
        m.invoke(listener, *args)
    }

    /**
     * For calls nobody handles: an interface return gets another fake, a primitive gets its zero
     * value read from a fresh one-element array, and anything else gets null.
     */
    private fun default(m: Method): Any? {
        val r = m.returnType
        return when {
            r.isInterface -> fake(r) { mm, _ -> default(mm) }
            r.isPrimitive && r != Void.TYPE -> java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(r, 1), 0)
            else -> null
        }
    }

    /**
     * Object's equals, hashCode and toString are answered here by identity and type name. Every
     * other call is first recorded in calls and then passed to answer. A void method's answer is
     * dropped, so a when branch may return anything.
     */
    fun <T> fake(type: Class<T>, answer: (Method, Array<Any?>) -> Any?): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { self, m, args ->
            when {
                m.name == "equals" && m.declaringClass == Any::class.java -> self === args[0]
                m.name == "hashCode" && m.declaringClass == Any::class.java -> System.identityHashCode(self)
                m.name == "toString" && m.declaringClass == Any::class.java -> type.simpleName
                else -> {
                    calls.add(m.name to (args?.toList() ?: emptyList()))
                    answer(m, args ?: emptyArray()).takeUnless { m.returnType == Void.TYPE }
                }
            }
        })
}

@Implements(SupportMapFragment::class)
class ShadowSupportMapFragment {
    @RealObject lateinit var fragment: SupportMapFragment

    @Implementation
    fun getMapAsync(callback: OnMapReadyCallback) {
        // With no view, the map state still answers the app but draws no pins.
        MapStandIn.last = MapStandIn.ready(null, callback)
    }
}

@Implements(MapView::class)
class ShadowMapView : org.robolectric.shadows.ShadowViewGroup() {
    @RealObject lateinit var mapView: MapView

    /** The renderer's own start would only show its "Play services unavailable" notice. */
    @Implementation
    fun onCreate(savedInstanceState: Bundle?) {
    }

    @Implementation
    fun getMapAsync(callback: OnMapReadyCallback) {
        // The MapView itself becomes the parent of the pins, so draw adds them as its children and
        // place positions them over it.
        MapStandIn.last = MapStandIn.ready(mapView, callback)
    }
}
