/*
 * Shows a list of barcode strings, each row holding the text and a Code39 barcode image that is
 * generated in the background. getView reuses a ViewHolder and calls setBarcodeBitmap, which takes
 * the image from the shared LRU cache or queues a job on the inner BarcodeLoadThread. That thread
 * handles queued jobs one at a time, builds each bitmap, and posts to mHandler so that caching and
 * setting the image happen on the handler's thread. The cache is supplied by the caller and is
 * re-initialized when the adapter is built.
 */
package com.obrara.pickat.activity.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.util.Code39;
import com.obrara.pickat.util.image.LocalImageLRUCache;
import com.obrara.pickat.view.PkImageView;
import com.obrara.pickat.view.PkTextView;
import com.skt.tmaphot.R;

import java.util.ArrayList;

public class PkPurchaseDetailAdapter extends BaseAdapter {

    public static String TAG = PkPoiListAdapter.class.getSimpleName();

    private Context mContext = null;
    private ArrayList<String> mData = null;

    private Handler mHandler = new Handler();
    private LocalImageLRUCache<String, Bitmap> mCache = new LocalImageLRUCache<String, Bitmap>();
    /**
     * This first instance is replaced in initBarcodeImgCache, where it is stopped without ever
     * having been started.
     */
    private BarcodeLoadThread mLoadingThread = new BarcodeLoadThread();

    public PkPurchaseDetailAdapter(Context context, ArrayList<String> dataList, LocalImageLRUCache<String, Bitmap> imgCaceh) {
        mContext = context;
        mData = dataList;

        mCache = imgCaceh;
        initBarcodeImgCache();
    }

    /**
     * Called from the constructor. It stops the loader and swaps in a fresh one, resets the
     * caller's cache with init(100), and only then starts the new thread.
     */
    private void initBarcodeImgCache() {
        mLoadingThread.stopThread();
        mLoadingThread = null;
        mLoadingThread = new BarcodeLoadThread();
        mCache.init(100);
        mLoadingThread.start();
    }

    @Override
    public int getCount() {

        return mData.size();
    }

    @Override
    public String getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();

            LayoutInflater inflator = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflator.inflate(R.layout.pk_layout_list_item_purchase_detail, parent,
                    false);
            holder.initView(convertView);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String item = mData.get(position);
        holder.mBarcodeText.mIsNot9999Limit = true;
        holder.mBarcodeText.setText(item);
        setBarcodeBitmap(holder.mBarcodeImg, item);

        return convertView;
    }

    public class ViewHolder {
        PkTextView mPrePriceText = null;
        PkTextView mPriceText = null;
        PkTextView mQuantityText = null;

        RelativeLayout mRandomLay = null;
        RelativeLayout mBarcodeLay = null;
        PkImageView mBarcodeImg = null;
        PkTextView mBarcodeText = null;

        public void initView(View v) {
            mPrePriceText = (PkTextView) v.findViewById(R.id.PrePriceText);
            mPriceText = (PkTextView) v.findViewById(R.id.PriceText);
            mQuantityText = (PkTextView) v.findViewById(R.id.QuantityText);
            mRandomLay = (RelativeLayout) v.findViewById(R.id.RandomLay);
            mBarcodeLay = (RelativeLayout) v.findViewById(R.id.BarcodeLay);
            mBarcodeImg = (PkImageView) v.findViewById(R.id.BarcodeImg);
            mBarcodeText = (PkTextView) v.findViewById(R.id.BarcodeText);
        }
    };

    /**
     * Cancels any queued job still pointing at this reused view, then tags the view with the id so
     * a late result for an earlier row is ignored. On a cache miss the image is cleared, so the
     * previous row's barcode does not show while the new one is generated.
     */
    private void setBarcodeBitmap(PkImageView imgView, String id) {
        mLoadingThread.cancelLoad(imgView);
        imgView.setTag(id);
        Bitmap bm = mCache.get(id);
        if (bm != null) {
            imgView.setImageBitmap(bm);
        } else {
            imgView.setImageBitmap(null);
            mLoadingThread.loadBarcode(id, imgView);
        }
    }

    /**
     * A single worker with a first-in, first-out queue guarded by mList's monitor. loadBarcode
     * adds jobs, cancelLoad prunes them and stopThread discards them.
     */
    private class BarcodeLoadThread extends Thread {
        private boolean mExit = false;
        private ArrayList<BarcodeImgInfo> mList = new ArrayList<BarcodeImgInfo>();

        public class BarcodeImgInfo {
            String imageId;
            ImageView imageView;

            public BarcodeImgInfo(String id, ImageView img) {
                imageId = id;
                imageView = img;
            }
        }

        @Override
        public void run() {
            while (!mExit) {
                BarcodeImgInfo BarcodeImgInfo = null;
                // Takes the oldest job under the lock. The costly bitmap generation below runs
                // outside the lock, so the adapter can keep queueing jobs meanwhile.
                synchronized (mList) {
                    if (mList.size() != 0) {
                        BarcodeImgInfo = mList.get(0);
                        mList.remove(0);
                    }
                }

                // Jobs with a null or empty id are dropped without producing an image.
                if (BarcodeImgInfo != null && BarcodeImgInfo.imageId != null
                        && BarcodeImgInfo.imageId.length() > 0) {
                    Code39 code39 = new Code39(BarcodeImgInfo.imageId, BarcodeImgInfo.imageId
                            .length());
                    final Bitmap bmp = code39.getBitmap();
                    final ImageView v = BarcodeImgInfo.imageView;
                    final String id = BarcodeImgInfo.imageId;
                    // The bitmap is always cached. It is set on the view only if the view's tag
                    // still equals this id, because the view may have been rebound to another row
                    // in the meantime.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mCache.put(id, bmp);
                            if (((String) v.getTag()).equals(id))
                                v.setImageBitmap(bmp);
                        }
                    });
                }

                // The empty check and the wait share one lock, so a notify from loadBarcode or
                // stopThread cannot fall between them and be lost. Exceptions are logged, and the
                // loop then checks mExit again.
                synchronized (mList) {
                    if (mList.size() == 0) {
                        try {
                            mList.wait();
                        } catch (IllegalMonitorStateException e) {
                            SmartLog.getInstance().e(TAG, "IllegalMonitorStateException");
                        } catch (InterruptedException e) {
                            SmartLog.getInstance().e(TAG, "InterruptedException");
                        } catch (Exception e) {
                            SmartLog.getInstance().e(TAG, "Exception: " + e);
                        }
                    }
                }
            }
        }

        /**
         * Sets the exit flag, drops pending jobs and wakes the waiting loop so it sees the flag
         * and ends. A job already being built still posts its result.
         */
        public void stopThread() {
            mExit = true;
            synchronized (mList) {
                mList.clear();
                mList.notify();
            }
        }

        public void loadBarcode(String id, ImageView img) {
            synchronized (mList) {
                mList.add(new BarcodeImgInfo(id, img));
                mList.notify();
            }
        }

        /**
         * Removes only the first queued job for this view and breaks straight away, so the list is
         * not iterated further after it has been changed.
         */
        public void cancelLoad(ImageView imgView) {
            synchronized (mList) {
                for (BarcodeImgInfo list : mList) {
                    if (list.imageView == imgView) {
                        mList.remove(list);
                        break;
                    }
                }
            }
        }
    }

}
