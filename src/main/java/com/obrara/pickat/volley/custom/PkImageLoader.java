package com.obrara.pickat.volley.custom;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.widget.ImageView.ScaleType;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;
import com.obrara.pickat.volley.VolleyError;

/**
 * Loads images through a Volley RequestQueue into an ImageCache, like Volley's ImageLoader, with an
 * image option as fifth argument of get: 0 keeps the image as decoded, 1 cuts it to a circle and 2
 * to a centred square. The shaped bitmap is what gets cached, under a key that names the option.
 * Call get on the main thread; the listener is called there too.
 */
public class PkImageLoader {

    public static final int OPTION_NONE = 0;
    public static final int OPTION_CIRCLE = 1;
    public static final int OPTION_SQUARE = 2;

    public interface ImageCache {
        Bitmap getBitmap(String url);

        void putBitmap(String url, Bitmap bitmap);
    }

    public interface ImageListener {
        void onErrorResponse(VolleyError error);

        /**
         * isImmediate is true for the call made inside get: with a cached bitmap, or with a null
         * bitmap while the request runs. The loaded bitmap comes later with isImmediate false.
         */
        void onResponse(ImageContainer response, boolean isImmediate);
    }

    public class ImageContainer {
        private Bitmap mBitmap;
        private final String mRequestUrl;
        private ImageListener mListener;
        private ImageRequest mRequest;

        ImageContainer(Bitmap bitmap, String requestUrl, ImageListener listener) {
            mBitmap = bitmap;
            mRequestUrl = requestUrl;
            mListener = listener;
        }

        public Bitmap getBitmap() {
            return mBitmap;
        }

        public String getRequestUrl() {
            return mRequestUrl;
        }

        /**
         * Stops the request if it is still running; the listener is not called any more.
         */
        public void cancelRequest() {
            mListener = null;
            if (mRequest != null) {
                mRequest.cancel();
                mRequest = null;
            }
        }
    }

    private final RequestQueue mRequestQueue;
    private final ImageCache mCache;

    public PkImageLoader(RequestQueue queue, ImageCache imageCache) {
        mRequestQueue = queue;
        mCache = imageCache;
    }

    public ImageContainer get(String requestUrl, ImageListener listener, int maxWidth, int maxHeight,
            final int option) {
        final String cacheKey = "#W" + maxWidth + "#H" + maxHeight + "#O" + option + requestUrl;

        Bitmap cached = mCache.getBitmap(cacheKey);
        if (cached != null) {
            ImageContainer container = new ImageContainer(cached, requestUrl, null);
            listener.onResponse(container, true);
            return container;
        }

        final ImageContainer container = new ImageContainer(null, requestUrl, listener);
        // Lets the caller show its default image while the request runs.
        listener.onResponse(container, true);

        ImageRequest request = new ImageRequest(requestUrl, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap response) {
                Bitmap bitmap = shape(response, option);
                mCache.putBitmap(cacheKey, bitmap);
                container.mBitmap = bitmap;
                container.mRequest = null;
                if (container.mListener != null) {
                    container.mListener.onResponse(container, false);
                }
            }
        }, maxWidth, maxHeight, ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {
                container.mRequest = null;
                if (container.mListener != null) {
                    container.mListener.onErrorResponse(new VolleyError(error));
                }
            }
        });
        container.mRequest = request;
        mRequestQueue.add(request);
        return container;
    }

    private static Bitmap shape(Bitmap src, int option) {
        if (option != OPTION_CIRCLE && option != OPTION_SQUARE) {
            return src;
        }
        int size = Math.min(src.getWidth(), src.getHeight());
        Bitmap square = Bitmap.createBitmap(src, (src.getWidth() - size) / 2, (src.getHeight() - size) / 2, size, size);
        if (option == OPTION_SQUARE) {
            return square;
        }
        Bitmap circle = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(circle).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return circle;
    }
}
