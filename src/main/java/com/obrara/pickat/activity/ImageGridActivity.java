/*
 * Shows the device's MediaStore images, newest first, in a three-column grid whose first cell is a
 * camera entry, and returns the user's choice to the caller as a result intent. Cell 0 returns
 * TYPE 1. Any other cell returns TYPE 0 with the image file path, read from a second cursor placed
 * at position minus one. The adapter binds cells from an image cursor. Thumbnails that are not
 * cached are queued to a background thread. It loads each one, rotates it by its EXIF orientation
 * and posts it back to the UI thread. There the bitmap is cached by image id and set only if the
 * ImageView still shows that id. The grid is built 100 ms after onCreate, by a delayed post that
 * replaces the loader thread before starting it.
 */
package com.obrara.pickat.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obrara.pickat.Global;
import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.data.ThumbnailInfo;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.toast.ToastManager;
import com.obrara.pickat.util.BitmapUtil;
import com.obrara.pickat.util.image.LocalImageLRUCache;
import com.obrara.pickat.view.PkTextView;
import com.obrara.pickat.viewgroup.PkHeaderView;
import com.skt.tmaphot.R;

import java.util.ArrayList;

public class ImageGridActivity extends PkBaseActivity implements PkActivityInterface
{    
    /**
     * Keyed by MediaStore image _ID. Entries are added only on the UI thread by the loader's
     * posted runnable, and getView reads them first to avoid reloading.
     */
    private LocalImageLRUCache<Integer, Bitmap> mCache = new LocalImageLRUCache<Integer, Bitmap>();
    
    /**
     * This first instance is never started: initImageGrid(true) stops it and starts a new one,
     * since a Java Thread can run only once.
     */
    private ThumbnailLoadThread mLoadingThread = new ThumbnailLoadThread(); 
    
    private final static int GRIDVIEW_COLUMNS_COUNT = 3;
    
    private int mImageColumnIndex;
    
    private Cursor mImageCursor;
    
    private GridView mImageGridView;
        
    /**
     * Both cursors use this newest-first DATE_TAKEN order, so a grid position minus one points to
     * the same row in each.
     */
    private final static String SORT_ORDER_TIME = MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC";
    
    /**
     * One entry per grid cell, camera cell included, so grid positions index this list directly.
     */
    private ArrayList<GridItem> mListItems;
    
    private ImageAdapter mImageGridAdapter;
    
    private int mActualImageColumnIndex;
    /**
     * Path-only cursor queried again on every image click and read by setGridItemSelected.
     */
    private Cursor mActualImageCursor;
    
    private BitmapFactory.Options mThumbOptions;
    
    /**
     * Created while the activity is constructed on the UI thread, so runnables the loader posts
     * through it touch views and the cache on that thread.
     */
    private Handler mHandler = new Handler();
    
    private int mImagePathColumnIndex;

    private PkHeaderView mHeader;
    
    private int mImageSize = 0;
    
    /**
     * Number of images in mImageCursor; the grid shows one more cell than this for the camera
     * entry.
     */
    private int mImageCursorCount;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {        
        super.onCreate(savedInstanceState);
        
        // Must run before the grid is built, because getView sizes every cell from mImageSize and
        // the loader decodes with mThumbOptions.
        initImageSize();
        
        setIntentData();
        initActivityLayout();
        
        // The grid is built on a delayed post, not right away in onCreate.
        newImageAddToImageGrid();
    }
    
    @Override
    protected void onDestroy() 
    {   
        // Stops the loader first, so no queued thumbnail is fetched or posted once the activity is
        // going away.
        mLoadingThread.stopThread();
        removeImageTempFolder();
        
        super.onDestroy();
    }
    
    /**
     * 이미지 크기 설정
     */
    private void initImageSize()
    {
        int margin = (int)Global.getInstance().dipToPixels(10.0f);
        int width = Global.getInstance().getDisplayWidth() - margin;
        // Cell side equals display width minus a 10 dp margin, divided by 3. For example, 1080 px
        // wide at density 3 gives (1080 − 30) / 3 = 350 px.
        mImageSize = width / GRIDVIEW_COLUMNS_COUNT;
        mThumbOptions = new BitmapFactory.Options();
        // A sample size of 2 decodes thumbnails at half width and half height, a quarter of the
        // pixels.
        mThumbOptions.inSampleSize = 2;  
        mThumbOptions.inDither = false;
    }
    
    private void startImagePreview()
    {
    }
    
    /**
     * 이 함수는 현재 액티비티에서 호출하지 않음
     */
    @SuppressWarnings("unused")
    private void startTakePicture()
    {
    }
    
    private void doNextFollow()
    {
        startImagePreview();
    }
    
    public class ImageAdapter extends BaseAdapter 
    {       
        @Override
        public int getCount() 
        {
        	// The extra cell is the camera entry at position 0, and image cells are shifted by
        	// one.
        	return mImageCursorCount + 1;
        }

        @Override
        public Object getItem( int position) 
        {
            return position;
        }

        @Override
        public long getItemId(int position) 
        {            
            return position;
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent) 
        {
            ViewHolder holder = new ViewHolder();
            
            if( convertView == null )
            {
                convertView = View.inflate(ImageGridActivity.this, R.layout.pk_layout_list_item_do_pick_album, null);
                holder.mImage = (ImageView) convertView.findViewById(R.id.Image);
                holder.mNum = (PkTextView) convertView.findViewById(R.id.Num);
                holder.mClickView = (ImageView) convertView.findViewById(R.id.ClickView);
                
                // Both the image and the click overlay are square, mImageSize on each side, so
                // each row holds three equal cells.
                int w = mImageSize;
                
    
                RelativeLayout.LayoutParams boxLp = new RelativeLayout.LayoutParams(w, w);
                RelativeLayout.LayoutParams regionLp = new RelativeLayout.LayoutParams(w, w);
                
                holder.mImage.setLayoutParams(boxLp);
                holder.mClickView.setLayoutParams(regionLp);
                
                convertView.setTag( holder );
            }
            else
            {
                holder = (ViewHolder) convertView.getTag();
            }
         
            int id = 0;
            String path = "";
           
            // For position 0 this moves to −1, before the first row; the cursor is not read in
            // that case, so nothing fails.
            mImageCursor.moveToPosition(position-1);
            if(position == 0)
            {
                // The camera cell shows only the icon in the overlay and hides the thumbnail view.
                holder.mClickView.setImageResource(R.drawable.cameara_icon_white);
                holder.mImage.setVisibility(View.INVISIBLE);
            }
            else
            {
                holder.mClickView.setImageResource(0);
                holder.mImage.setVisibility(View.VISIBLE);

                // If reading the row fails, id stays 0 and path stays "". The loader skips id 0,
                // so the cell is left blank.
                try
                {
                    id = mImageCursor.getInt(mImageColumnIndex);
                    path = mImageCursor.getString(mImagePathColumnIndex);
                }
                catch(Exception e)
                {
                    SmartLog.getInstance().e(TAG, "Exception: "+e);
                }
              
                // A recycled view may still have a queued request for its old image; removing it
                // stops a stale fetch for a cell that has moved on.
                mLoadingThread.cancelLoad(holder.mImage);

                // The tag records which image id this view now shows; the loader's UI-thread
                // callback checks it before setting a bitmap.
                holder.mImage.setTag(id);
                
                Bitmap bm = mCache.get(id);
                if(bm!=null)
                {
                    holder.mImage.setImageBitmap(bm);
                }
                else
                {
                    // Clears the bitmap left over from the recycled view while the new thumbnail
                    // loads.
                    holder.mImage.setImageBitmap(null);
                    mLoadingThread.loadThumbnail(id, holder.mImage, path);
                }                       
            }          
        
            // Records the bound image id on the cell's item; the camera cell gets 0.
            GridItem item = mListItems.get(position);
            item.mCursorId = id;
    		
    		holder.mNum.setVisibility(View.GONE);
            
            return convertView;
        }   
    }
    
    private void initImageGrid(boolean bAdd)
    {   
        // Replaces the loader with a fresh thread before it is started at the end of this method.
        if(bAdd) 
        {
            mLoadingThread.stopThread();
            mLoadingThread = null;
            mLoadingThread = new ThumbnailLoadThread();
        }        
        
        String[] img = { MediaStore.Images.Media._ID,  MediaStore.Images.Media.DATA };
        // managedQuery ties the cursor's lifecycle to this activity.
        mImageCursor = managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, img, null,null, SORT_ORDER_TIME);         
            
        // getColumnIndexOrThrow throws IllegalArgumentException if the column is missing from the
        // projection.
        mImageColumnIndex = mImageCursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
        mImagePathColumnIndex = mImageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);      
        mImageCursorCount = mImageCursor.getCount();
           
        int viewCount = 1;
        mListItems = new ArrayList<GridItem>();
        // For example, 20 images give 21 items, one more than the image count, to hold the camera
        // cell at index 0.
        final int GRID_SIZE = (mImageCursorCount + viewCount);
        for (int i = 0; i < GRID_SIZE; i++) 
        {
        	GridItem item = new GridItem();
            mListItems.add(item);
        }            
        
        mImageGridView = (GridView) findViewById(R.id.ImageGridView);      
        mImageGridView.setNumColumns(GRIDVIEW_COLUMNS_COUNT);
        mImageGridAdapter = new ImageAdapter();
        mImageGridView.setAdapter(mImageGridAdapter);
        mImageGridView.setOnItemClickListener(mItemClickListener); 
        
        // The cache is set up before the loader starts, so the loader's first posted results find
        // it ready.
        mCache.init(100);
        mLoadingThread.start();
    }
    
    private void newImageAddToImageGrid()
    {
        // Building the grid 100 ms later means the cursor query and adapter setup run in a later
        // pass of the UI thread's queue.
        mHandler.postDelayed(new Runnable() {
            
            @Override
            public void run() 
            {
                initImageGrid(true);                
            }
        }, 100);
    }
    
    private View.OnClickListener mHeaderClickListener = new View.OnClickListener() {
        
        @Override
        public void onClick(View v) 
        {
            switch(v.getId())
            {
                case R.id.LeftImage:
                {   
               	
                    // Sets mDoNotSendBackBtnLog before leaving, as the other closing paths in this
                    // class do.
                    mDoNotSendBackBtnLog = true;
                    onBackPressed();                    
                    break;
                }
                
                case R.id.RightBtnLay:
                {
                    doNextFollow();
                    break;
                }
            }
            
        }
    };
    
    private AdapterView.OnItemClickListener mItemClickListener = new 
            AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) 
        {   
            //촬영
            if(position == 0)
            {   
                // The camera cell returns TYPE 1 with no image path.
                sendTakePicture();
            }  
            else
            {
                System.gc();
                String[] proj = {MediaStore.Images.Media.DATA};
                // Queries the image paths again in the same sort order, so the clicked position
                // maps to the same row.
                mActualImageCursor = managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, proj, null,null, SORT_ORDER_TIME);              
                
                mActualImageColumnIndex = mActualImageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                
                // Subtracting one skips the camera cell: grid position 1 is cursor row 0.
                mActualImageCursor.moveToPosition(position-1);
                
                setGridItemSelected(position);
            }
            
        }
    };
    
    private View.OnClickListener mViewClickListener = new View.OnClickListener() {
        
        @Override
        public void onClick(View v) 
        {
        }
    };
    
    public class GridItem
    {
        public int mGridItemIndex;
        public int mCursorId;
        public int mOrder;
        public String mPath;
        public Bitmap mBitmap;
        
        /**
         * Formats the grid index, order and path for logging; the cursor id and bitmap are left
         * out.
         */
        public String toString()
        {
            StringBuffer buffer = new StringBuffer();
            
            buffer.append("gridIndex:").append(mGridItemIndex);
            buffer.append(", ");
            buffer.append("order:").append(mOrder);
            buffer.append(", ");
            buffer.append("path:").append(mPath);
            
            return buffer.toString();
        }
    }
    
    public class ViewHolder
    {
        public ImageView mImage;
        public PkTextView mNum;
        public ImageView mClickView;
    }
    
    /**
     * Single-consumer worker. loadThumbnail, cancelLoad and stopThread share mList under its own
     * monitor. The thread takes requests from the head of the list and waits on the same monitor
     * when the list is empty.
     */
    private class ThumbnailLoadThread extends Thread 
    {
        private boolean mExit = false;
        /**
         * FIFO of pending requests; every read or change happens inside synchronized(mList).
         */
        private ArrayList<ThumbnailInfo> mList = new ArrayList<ThumbnailInfo>();
         
        public void run(){
            while(!mExit){                
                ThumbnailInfo info = null;

                synchronized(mList){
                    // The head is taken under the lock, while fetching and decoding below run
                    // outside it, so the UI thread can still queue requests or cancel them.
                    if(mList.size()!=0){
                        info = mList.get(0);
                        mList.remove(0);
                    }
                }
                
                // An id of 0 comes from a failed cursor read in getView, so the request is
                // dropped.
                if( info != null && info.imageId!=0 ){
                    // Blocking MediaStore call that returns the MINI_KIND thumbnail decoded with
                    // the half-size options.
                    Bitmap tempBmp = MediaStore.Images.Thumbnails.getThumbnail(getApplicationContext().getContentResolver(), info.imageId, MediaStore.Images.Thumbnails.MINI_KIND, mThumbOptions);
                    
                    try
                    {
                    	if( info.path != null )
                    	{
                    		ExifInterface exif;
	                		
                			exif = new ExifInterface(info.path);
	                		
                			if( exif != null )
                			{
	                			// A file without an orientation tag reads as
	                			// ORIENTATION_UNDEFINED, which skips rotation below.
	                			int exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
		                		
	                			SmartLog.getInstance().d(TAG, "orientateInfo : " + exifOrientation + ", path : " + info.path);
	                			
	                			int orientation = 0;
		                		switch (exifOrientation) 
                        		{
	                	            case ExifInterface.ORIENTATION_ROTATE_90:
	                	            	orientation = 90;
	                	                break;
	                	            case ExifInterface.ORIENTATION_ROTATE_180:
	                	            	orientation = 180;
	                	                break;
	                	            case ExifInterface.ORIENTATION_ROTATE_270:
	                	            	// 270 degrees is applied as −90, the same turn in the
	                	            	// opposite direction.
	                	            	orientation = -90;
	                	                break;
                        		}
                        		
                        		// Any defined tag triggers rotateBitmap, including
                        		// ORIENTATION_NORMAL, which rotates by 0.
                        		if (exifOrientation != ExifInterface.ORIENTATION_UNDEFINED) 
                        			tempBmp = BitmapUtil.rotateBitmap(tempBmp, orientation);
                			}
                    	}
                    }
                    catch(Exception e)
                    {
                    	// If reading EXIF fails, the thumbnail is still posted, just without
                    	// rotation.
                    	SmartLog.getInstance().e(TAG, "Exception: "+e);
                    }
                    
                    final Bitmap newBmp = tempBmp;
                    final ImageView v = info.imageView;
                    final int id = info.imageId;
                    
                    // Cache writes and view updates run on the UI thread via mHandler; this worker
                    // never touches the view directly.
                    mHandler.post( new Runnable(){
                        public void run(){
                            mCache.put(id, newBmp);
                            
                            // The view may have been recycled for another image while this one
                            // loaded; it gets the bitmap only if its tag still holds this id, but
                            // the bitmap is cached either way.
                            if((Integer)v.getTag()==id)
                                v.setImageBitmap(newBmp);
                        }
                    });
                }
                
                synchronized( mList )
                {
                    // Waits only when the list is empty and no stop was requested. loadThumbnail
                    // and stopThread call notify under this lock, which ends the wait.
                    if(mList.size()==0 && !mExit)
                    {
                        try 
                        {
                            mList.wait();
                        } 
                        catch (IllegalMonitorStateException e)
                        {
                            SmartLog.getInstance().e(TAG, "IllegalMonitorStateException");
                        }
                        catch (InterruptedException e) 
                        {
                            SmartLog.getInstance().e(TAG, "InterruptedException");
                        }
                        catch (Exception e)
                        {
                        	SmartLog.getInstance().e(TAG, "Exception: "+e);
                        }
                    }
                }
                
            }
        }
        
        public void stopThread(){
            // The exit flag is set before the lock is taken, so a worker woken by the notify below
            // leaves its loop instead of waiting again.
            mExit = true;
            synchronized( mList ){
                // Dropping pending requests means no further thumbnails are fetched after a stop.
                mList.clear();
                mList.notify();
            }
        }

        public void loadThumbnail(int imageid, ImageView v, String path){
            synchronized( mList ){
                // Appends to the tail and wakes the worker if it is waiting.
                mList.add(new ThumbnailInfo(imageid, v, path));
                mList.notify();
            }
        }
        public void cancelLoad(ImageView v){
            synchronized( mList ){
                for(ThumbnailInfo i : mList){
                    // Compares views by identity and removes only the first match; the break also
                    // keeps the for-each from going on after removal, which would throw
                    // ConcurrentModificationException.
                    if(i.imageView==v){
                       mList.remove(i);
                        break;
                    }
                }
            }
        }
    }
        
    /**
     * 선택한 이미지의 경로를 결과로 돌려주고 화면을 닫는다.
     */
    private void setGridItemSelected(int position) 
    {
    	// Relies on the click listener having just moved mActualImageCursor to position − 1 before
    	// this call.
    	GridItem item = mListItems.get(position);
    				
        if(item != null)
        {
        	item.mPath = mActualImageCursor.getString(mActualImageColumnIndex);
        	
            Intent i = new Intent();
            // TYPE 0 with the IMAGE path tells the caller a gallery image was picked.
            i.putExtra( "TYPE", 0 );
            i.putExtra( "IMAGE", item.mPath );
            setResult( RESULT_OK, i );
            
            mDoNotSendBackBtnLog = true;
            onBackPressed();
        }
    }
    
    private void sendTakePicture()
    {
    	Intent i = new Intent();
        // TYPE 1 with no IMAGE extra tells the caller the camera cell was chosen.
        i.putExtra( "TYPE", 1 );
        setResult( RESULT_OK, i );
        
        mDoNotSendBackBtnLog = true;
        onBackPressed();
    }
     
    /********************************
     * PkActivityInterface Override
     ********************************/
    @Override
    public void initActivityLayout()
    {
        setContentView(R.layout.pk_activity_image_grid);
        
        mHeader = (PkHeaderView) findViewById(R.id.Header);
        // One listener serves the header; it tells the back image and the right button apart by
        // view id.
        mHeader.setOnClickListener(mHeaderClickListener); 
    }
    
    @Override
    public void setIntentData() 
    {
        
    }

    @Override
    public void initNetworkListener() 
    {       
        // Every event first hides the connection-failure view and the indicator.
        mNetworkManagerListener = new NetworkManagerListener() {
            
            @Override
            public void onNetworkUploadProgress(BeanParser bean, int value) {
                
            }
            
            @Override
            public void onNetworkEvent(String action, String url,
                                       int errorFlag, BeanParser parser,
                                       int contentype, int requestNo,
                                       boolean bExceptionOcc) 
            {   
                hideConnectionFail();
                hideIndicator();
                
                SmartLog.getInstance().i(TAG, action);
                
                // When checkErrorFlag returns false, the only action handled is
                // NET_R_IMG_UPLOAD_FAIL, which shows a toast; a success action and any other
                // action are only logged.
                if(!checkErrorFlag(errorFlag, parser))
                {
                    if(!"NET_R_IMG_UPLOAD_SUCCESS".equals(action))
                    {
                    	//예외 처리
                    	if("NET_R_IMG_UPLOAD_FAIL".equals(action))
                    	{
                    		ToastManager.getInstance().show("이미지 업로드 실패");
                    		hideIndicator(); 
                    	}                        
                    }
                }
            }
            
            @Override
            public void onNetworkConnectedFail(boolean bExceptionOcc, int requestNo) 
            {   
                hideIndicator();
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) 
    {
    }

}
