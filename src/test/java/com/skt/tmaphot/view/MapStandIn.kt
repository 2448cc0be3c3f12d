package com.skt.tmaphot.view

import android.os.Handler
import android.os.Looper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.lang.reflect.Proxy

/**
 * Test support: Play services' map renderer cannot load under Robolectric, so no map ever becomes
 * ready. This shadow makes SupportMapFragment.getMapAsync hand the app play-services-maps' real
 * GoogleMap (and its camera and marker factories) over a test-side delegate that records each call.
 */
@Implements(SupportMapFragment::class)
class ShadowSupportMapFragment {
    @Implementation
    fun getMapAsync(callback: OnMapReadyCallback) {
        CameraUpdateFactory.zza(fake(ICameraUpdateFactoryDelegate::class.java))
        BitmapDescriptorFactory.zza(fake(com.google.android.gms.internal.maps.zze::class.java))
        Handler(Looper.getMainLooper()).post { callback.onMapReady(GoogleMap(fake(IGoogleMapDelegate::class.java))) }
    }

    companion object {
        /** The calls the app made on the map: method name and arguments. */
        val calls = mutableListOf<Pair<String, List<Any?>>>()

        fun <T> fake(type: Class<T>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { self, m, args ->
            val r = m.returnType
            when {
                m.name == "equals" && m.declaringClass == Any::class.java -> self === args[0]
                m.name == "hashCode" && m.declaringClass == Any::class.java -> System.identityHashCode(self)
                m.name == "toString" && m.declaringClass == Any::class.java -> type.simpleName
                else -> {
                    calls.add(m.name to (args?.toList() ?: emptyList()))
                    if (r.isInterface) fake(r)
                    else if (r.isPrimitive && r != Void.TYPE) java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(r, 1), 0)
                    else null
                }
            }
        })
    }
}
