/*
 * Caches app objects as Java-serialized files under the app's first external files directory, and
 * keeps a newest-first crash log text file beside them. The constructor runs checkSDcard, which
 * builds every file path and creates the cache directory, so all read and write methods depend on
 * those path fields being set first. getsInstance hands out one shared instance, created with the
 * first Context passed to it. Each read method deserializes its file; on any failure it deletes
 * that file and returns null, so a cache that cannot be read is dropped rather than retried. Each
 * write method overwrites its whole file and only logs failures; it never throws to the caller.
 */
package com.obrara.pickat.file;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.obrara.pickat.data.coupon.CouponSyncData;
import com.obrara.pickat.data.mainsavedata.MainNewsSaveData;
import com.obrara.pickat.data.mainsavedata.MainPlaceSaveData;
import com.obrara.pickat.data.parser.AoiParserData;
import com.obrara.pickat.data.parser.MainCategoryParserData;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.toast.ToastManager;
import com.obrara.pickat.util.StringUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.HashMap;

public class FileManager {
    private static String TAG = FileManager.class.getSimpleName();

    public static final String TEST_OBJ_FILE_NAME = "INDEX1.DAT";

    /**
     * These files live inside FILE_DIRECTORY_NAME. The crash log is the exception: it sits one
     * level up, directly in SDCARD_HOME_DIRECTORY.
     */
    public static final String OBJ_NEWS_FILE_NAME = "NE.DAT";
    public static final String OBJ_PLACE_FILE_NAME = "PLA.DAT";
    public static final String OBJ_CATE_FILE_NAME = "CAT.DAT";
    public static final String OBJ_AOI_FILE_NAME = "AOI.DAT";
    /**
     * removeMainCacheData does not delete the coupon map file, so it survives that cache reset.
     */
    public static final String OBJ_MY_COUPON_LIST_NAME = "MCP.DAT";
    public static final String OBJ_PICKAT_CRASH_LOG_NAME = "PickatCrashLog.txt";
    public static final String FILE_DIRECTORY_NAME = ".pickatCache"; // 파일 저장 디렉토리
    public static final String SDCARD_HOME_DIRECTORY = "Pickat";
    public static final String CRASH_DIRECTORY_NAME = "CrashLog";
    /**
     * Used as the byte size of the buffered streams and as the char size of the crash log read
     * buffer.
     */
    private static final int BUFFER_SIZE = 1024;
    /**
     * Set on the first getsInstance call and never replaced, so Context arguments passed to later
     * calls are ignored.
     */
    private static FileManager sInstance;
    private Context mContext;
    /**
     * Root cache directory path. It stays null until checkSDcard finds an external files
     * directory, and checkSDcard tests it to decide whether the paths must be rebuilt.
     */
    private String mFilePath = null;
    private File mExternalFile;

    /**
     * Full file paths, one per cached object plus the crash log, all derived from mExternalFile in
     * checkSDcard. They stay null if no usable external directory was found.
     */
    private String mNewsSaveData;
    private String mPlaceSaveData;
    private String mCateParserData;
    private String mAoiParserData;
    private String mCrashLogData;
    private String mCpMapData;

    /**
     * Builds the paths at once, so reads and writes may follow construction directly.
     */
    public FileManager(Context con) {
        mContext = con;
        checkSDcard();
    }

    /**
     * Returns the shared instance, creating it with con only on the first call.
     */
    public static FileManager getsInstance(Context con) {
        if (sInstance == null) {
            sInstance = new FileManager(con);
        }
        return sInstance;
    }

    /**
     * Rebuilds all paths only when mFilePath is unset or its directory is gone, so repeated calls
     * do nothing once the cache exists. Example: with external dir /x, the cache root becomes
     * /x/Pickat/.pickatCache and the category file /x/Pickat/.pickatCache/CAT.DAT, while the crash
     * log is /x/Pickat/PickatCrashLog.txt.
     */
    public void checkSDcard() {
        if (StringUtil.isNull(mFilePath) == true || isExist(mFilePath) == false) {
            // getExternalFilesDirs returns one entry per storage volume, primary first. An entry
            // can be null when its volume is unavailable, which the null check below handles.
            File[] externalStorageVolumes =
                    ContextCompat.getExternalFilesDirs(mContext, null);
            if (externalStorageVolumes.length > 0) {
                mExternalFile = externalStorageVolumes[0];
                if (mExternalFile != null) {

                    mFilePath = new StringBuffer().append(mExternalFile.getAbsolutePath())
                            .append(File.separator).append(SDCARD_HOME_DIRECTORY)
                            .append(File.separator).append(FILE_DIRECTORY_NAME).toString();

                    mCateParserData = new StringBuffer().append(mFilePath).append(File.separator)
                            .append(OBJ_CATE_FILE_NAME).toString();

                    mPlaceSaveData = new StringBuffer().append(mFilePath).append(File.separator)
                            .append(OBJ_PLACE_FILE_NAME).toString();

                    mNewsSaveData = new StringBuffer().append(mFilePath).append(File.separator)
                            .append(OBJ_NEWS_FILE_NAME).toString();
                    mAoiParserData = new StringBuffer().append(mFilePath).append(File.separator)
                            .append(OBJ_AOI_FILE_NAME).toString();
                    mCrashLogData = new StringBuffer().append(mExternalFile.getAbsolutePath())
                            .append(File.separator).append(SDCARD_HOME_DIRECTORY)
                            .append(File.separator).append(OBJ_PICKAT_CRASH_LOG_NAME)
                            .toString();

                    mCpMapData = new StringBuffer().append(mFilePath).append(File.separator)
                            .append(OBJ_MY_COUPON_LIST_NAME).toString();

                    // The directory must exist before any write, because FileOutputStream does not
                    // create parent directories.
                    createFileCacheStorage();

                }

                SmartLog.getInstance().w(TAG, "FileManager  checkSDcard()  mFilePath " + mFilePath);
                SmartLog.getInstance().w(TAG,
                        "FileManager  checkSDcard()  isExist " + isExist(mFilePath));

            }
            // Also reached when no volume was usable. The failure is only reported through a debug
            // toast and a log entry, and the path fields keep their previous values.
            if (isExist(mFilePath) == false) {
                String message = "fail save file";
                ToastManager.getInstance().debug(message, Toast.LENGTH_SHORT);
                SmartLog.getInstance().e(TAG, message);
            }
        }
    }

    /**
     * Returns false for a null path, so an unset path counts as missing.
     */
    private boolean isExist(String fileName) {
        if (fileName == null) {
            return false;
        }
        File file = new File(fileName);
        return file.exists();
    }

    /**
     * Closes a stream that the try block left open after failing early. Close errors are logged
     * and swallowed, so they cannot replace the method's result.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                SmartLog.getInstance().e(TAG, "Exception: " + e);
            }
        }
    }

    /**
     * mkdirs creates the whole chain, including the Pickat directory. A failed creation is
     * reported by the final isExist check in checkSDcard.
     */
    private void createFileCacheStorage() {
        if (isExist(mFilePath) == false) {
            // Create Dir
            File dir = new File(mFilePath);
            dir.mkdirs();
        }
    }

    /**
     * Skips the path when StringUtil.isNull reports it, and ignores the boolean result of delete.
     */
    public void removeFile(String path) {
        if (StringUtil.isNull(path) == false) {
            File file = new File(path);

            if (file != null && file.exists() == true) {
                file.delete();
            }
        }
    }

    /**
     * 메인 카테고리 UI 객체 가져오기.
     */
    public MainCategoryParserData readMainCateParserData() {
        MainCategoryParserData tempObj = null;

        ObjectInputStream stream = null;
        try {
            // A missing file raises FileNotFoundException, so a cache that was never written
            // yields null. Every catch below deletes the file, so the next read finds either
            // nothing or a freshly written object.
            stream = new ObjectInputStream(new BufferedInputStream(
                    new FileInputStream(mCateParserData), BUFFER_SIZE));
            // If the file holds another class, the cast throws ClassCastException. That lands in
            // the generic Exception catch and is handled the same way.
            tempObj = (MainCategoryParserData) stream.readObject();
            stream.close();
        } catch (InvalidClassException e) {
            removeFile(mCateParserData);
            SmartLog.getInstance().e(TAG, "InvalidClassException");
            tempObj = null;
        } catch (ClassNotFoundException e) {
            removeFile(mCateParserData);
            SmartLog.getInstance().e(TAG, "ClassNotFoundException");
            tempObj = null;
        } catch (StreamCorruptedException e) {
            removeFile(mCateParserData);
            SmartLog.getInstance().e(TAG, "StreamCorruptedException");
            tempObj = null;
        } catch (FileNotFoundException e) {
            removeFile(mCateParserData);
            SmartLog.getInstance().e(TAG, "FileNotFoundException");
            tempObj = null;
        } catch (Exception e) {
            removeFile(mCateParserData);
            SmartLog.getInstance().e(TAG, "FileManager Exception: " + e);
            tempObj = null;
        } finally {
            // Closes the stream when an exception skipped the close inside the try.
            closeQuietly(stream);
        }

        return tempObj;
    }

    /**
     * 메인 카테고리 UI 객체 저장.
     */
    public void writeMainCateParserData(MainCategoryParserData resObj) {

        try {
            // FileOutputStream truncates the file, so each write keeps only the latest object.
            // resObj and everything it references must be Serializable; otherwise writeObject
            // throws NotSerializableException, which is only logged.
            ObjectOutputStream oos = new ObjectOutputStream(new BufferedOutputStream(
                    new FileOutputStream(mCateParserData), BUFFER_SIZE));
            oos.writeObject(resObj);
            oos.flush();
            oos.close();
        } catch (FileNotFoundException e) {
            // Failures reach the caller only as log lines. A partly written file is deleted by the
            // next read if it fails to deserialize.
            SmartLog.getInstance().e(TAG, "FileNotFoundException");
        } catch (IOException e) {
            SmartLog.getInstance().e(TAG, "Exception: " + e);
        } catch (Exception e) {
            SmartLog.getInstance().e(TAG, "FileManager write Exception: " + e);
        }
    }

    /**
     * 핫플 UI 객체 가져오기.
     */
    public MainPlaceSaveData readMainPlaceSaveData() {
        MainPlaceSaveData tempObj = null;

        ObjectInputStream stream = null;
        try {
            stream = new ObjectInputStream(new BufferedInputStream(
                    new FileInputStream(mPlaceSaveData), BUFFER_SIZE));
            // ClassCastException and IOException have their own catches here, but every branch
            // does the same thing: delete PLA.DAT, log, and return null.
            tempObj = (MainPlaceSaveData) stream.readObject();
            stream.close();
        } catch (InvalidClassException e) {
            removeFile(mPlaceSaveData);
            SmartLog.getInstance().e(TAG, "Exception: " + e);
            tempObj = null;
        } catch (ClassCastException e1) {
            removeFile(mPlaceSaveData);
            SmartLog.getInstance().e(TAG, "Exception: " + e1);
            tempObj = null;
        } catch (ClassNotFoundException e) {
            removeFile(mPlaceSaveData);
            SmartLog.getInstance().e(TAG, "Exception: " + e);
            tempObj = null;
        } catch (StreamCorruptedException e) {
            removeFile(mPlaceSaveData);
            SmartLog.getInstance().e(TAG, "Exception: " + e);
            tempObj = null;
        } catch (FileNotFoundException e) {
            removeFile(mPlaceSaveData);
            SmartLog.getInstance().e(TAG, "Exception: " + e);
            tempObj = null;
        } catch (IOException e1) {
            removeFile(mPlaceSaveData);
            SmartLog.getInstance().e(TAG, "Exception: " + e1);
            tempObj = null;
        } catch (Exception e) {
            removeFile(mPlaceSaveData);
            SmartLog.getInstance().e(TAG, "Exception: " + e);
            tempObj = null;
        } finally {
            closeQuietly(stream);
        }

        return tempObj;
    }

    /**
     * 핫플 UI 객체 저장.
     */
    public void writeMainPlaceSaveData(MainPlaceSaveData resObj) {

        try {
            // Replaces PLA.DAT with the serialized resObj; failures are only logged.
            ObjectOutputStream oos = new ObjectOutputStream(new BufferedOutputStream(
                    new FileOutputStream(mPlaceSaveData), BUFFER_SIZE));
            oos.writeObject(resObj);
            oos.flush();
            oos.close();
        } catch (FileNotFoundException e) {
            SmartLog.getInstance().e(TAG, "Exception: " + e);
        } catch (IOException e) {
            SmartLog.getInstance().e(TAG, "Exception: " + e);
        } catch (Exception e) {
            SmartLog.getInstance().e(TAG, "Exception: " + e);
        }
    }

    /**
     * AOI 객체 가져오기.
     */
    public AoiParserData readAoiPlaceParserData() {
        AoiParserData tempObj = null;

        ObjectInputStream stream = null;
        try {
            stream = new ObjectInputStream(new BufferedInputStream(
                    new FileInputStream(mAoiParserData), BUFFER_SIZE));
            // Same recovery as the other reads: any failure removes AOI.DAT and the method returns
            // null.
            tempObj = (AoiParserData) stream.readObject();
            stream.close();
        } catch (InvalidClassException e) {
            removeFile(mAoiParserData);
            SmartLog.getInstance().e(TAG, "Exception: " + e);
            tempObj = null;
        } catch (ClassNotFoundException e) {
            removeFile(mAoiParserData);
            SmartLog.getInstance().e(TAG, "Exception: " + e);
            tempObj = null;
        } catch (StreamCorruptedException e) {
            removeFile(mAoiParserData);
            SmartLog.getInstance().e(TAG, "Exception: " + e);
            tempObj = null;
        } catch (FileNotFoundException e) {
            removeFile(mAoiParserData);
            SmartLog.getInstance().e(TAG, "Exception: " + e);
            tempObj = null;
        } catch (Exception e) {
            removeFile(mAoiParserData);
            SmartLog.getInstance().e(TAG, "Exception: " + e);
            tempObj = null;
        } finally {
            closeQuietly(stream);
        }

        return tempObj;
    }

    /**
     * AOI 객체 저장.
     */
    public void writeAoiParserData(AoiParserData resObj) {

        try {
            // Replaces AOI.DAT with the serialized resObj; failures are only logged.
            ObjectOutputStream oos = new ObjectOutputStream(new BufferedOutputStream(
                    new FileOutputStream(mAoiParserData), BUFFER_SIZE));
            oos.writeObject(resObj);
            oos.flush();
            oos.close();
        } catch (FileNotFoundException e) {
            SmartLog.getInstance().e(TAG, "Exception: " + e);
        } catch (IOException e) {
            SmartLog.getInstance().e(TAG, "Exception: " + e);
        } catch (Exception e) {
            SmartLog.getInstance().e(TAG, "Exception: " + e);
        }
    }

    /**
     * 피드 UI 객체 가져오기.
     */
    public MainNewsSaveData readMainFeedParserData() {
        MainNewsSaveData tempObj = null;

        ObjectInputStream stream = null;
        try {
            stream = new ObjectInputStream(new BufferedInputStream(
                    new FileInputStream(mNewsSaveData), BUFFER_SIZE));
            // Any failure, including a wrong class in the file, deletes NE.DAT and yields null.
            tempObj = (MainNewsSaveData) stream.readObject();
            stream.close();
        } catch (InvalidClassException e) {
            removeFile(mNewsSaveData);
            SmartLog.getInstance().e(TAG, "Exception: " + e);
            tempObj = null;
        } catch (ClassCastException e) {
            removeFile(mNewsSaveData);
            SmartLog.getInstance().e(TAG, "Exception: " + e);
            tempObj = null;
        } catch (ClassNotFoundException e) {
            removeFile(mNewsSaveData);
            SmartLog.getInstance().e(TAG, "Exception: " + e);
            tempObj = null;
        } catch (StreamCorruptedException e) {
            removeFile(mNewsSaveData);
            SmartLog.getInstance().e(TAG, "Exception: " + e);
            tempObj = null;
        } catch (FileNotFoundException e) {
            removeFile(mNewsSaveData);
            SmartLog.getInstance().e(TAG, "Exception: " + e);
            tempObj = null;
        } catch (IOException e) {
            removeFile(mNewsSaveData);
            SmartLog.getInstance().e(TAG, "Exception: " + e);
            tempObj = null;
        } catch (Exception e) {
            removeFile(mNewsSaveData);
            SmartLog.getInstance().e(TAG, "Exception: " + e);
            tempObj = null;
        } finally {
            closeQuietly(stream);
        }

        return tempObj;
    }

    /**
     * 피드 UI 객체 저장.
     */
    public void writeMainFeedParserData(MainNewsSaveData resObj) {

        try {
            // Replaces NE.DAT with the serialized resObj; failures are only logged.
            ObjectOutputStream oos = new ObjectOutputStream(new BufferedOutputStream(
                    new FileOutputStream(mNewsSaveData), BUFFER_SIZE));
            oos.writeObject(resObj);
            oos.flush();
            oos.close();
        } catch (FileNotFoundException e) {
            SmartLog.getInstance().e(TAG, "Exception: " + e);
        } catch (IOException e) {
            SmartLog.getInstance().e(TAG, "Exception: " + e);
        } catch (Exception e) {
            SmartLog.getInstance().e(TAG, "Exception: " + e);
        }
    }

    /**
     * Puts crashLog in front of the existing log, so the newest entry comes first, separated by
     * two blank lines. Example: old text "A" and crashLog "B" give "B\n\n\nA". With no file yet,
     * readCrashLogData returns null and the result is "B\n\n\n".
     */
    public void writeCrashLog(String crashLog) {
        final String oldLog = readCrashLogData();
        final String newLog = crashLog + "\n\n\n" + (oldLog == null ? "" : oldLog);
        try {
            // The text goes out as raw bytes through an ObjectOutputStream, which adds its stream
            // header and block-data framing. readCrashLogData reads back through an
            // ObjectInputStream, which consumes that framing.
            ObjectOutputStream oos = new ObjectOutputStream(new BufferedOutputStream(
                    new FileOutputStream(mCrashLogData), BUFFER_SIZE));
            oos.write(newLog.getBytes());
            oos.flush();
            oos.close();
        } catch (FileNotFoundException e) {
            SmartLog.getInstance().e(TAG, "FileNotFoundException: " + e);
        } catch (IOException e) {
            SmartLog.getInstance().e(TAG, "IOException: " + e);
        } catch (Exception e) {
            SmartLog.getInstance().e(TAG, "Exception: " + e);
        }
    }

    /**
     * Returns null when no crash log file exists, an empty string when reading fails, and
     * otherwise the whole text trimmed. The trim removes the trailing separator that writeCrashLog
     * leaves after the oldest entry, so "B\n\n\n" reads back as "B".
     */
    public String readCrashLogData() {
        String resData = null;
        File crashLogFile = new File(mCrashLogData);
        if (crashLogFile.exists() == true) {
            ObjectInputStream inputStream = null;
            try {
                inputStream = new ObjectInputStream(new BufferedInputStream(
                        new FileInputStream(mCrashLogData), BUFFER_SIZE));
                // Wrapping the ObjectInputStream lets the reader see only the block-data bytes as
                // UTF-8 text.
                InputStreamReader isr = new InputStreamReader(inputStream, "utf-8");
                StringBuilder sb = new StringBuilder();
                char[] buffer = new char[BUFFER_SIZE];
                int len;
                // Reads up to BUFFER_SIZE chars at a time until end of stream, appending only the
                // len chars actually filled.
                while ((len = isr.read(buffer)) != -1) {
                    sb.append(buffer, 0, len);
                }
                isr.close();
                String text = sb.toString();
                resData = text.trim();
            } catch (Exception e) {
                resData = "";
                e.printStackTrace();
            } finally {
                closeQuietly(inputStream);
            }
        }
        return resData;
    }

    /**
     * 메인 데이터 캐시 삭제.
     */
    public void removeMainCacheData() {
        // 피드 리스트.
        removeFile(mNewsSaveData);
        // 핫플 리스트.
        removeFile(mPlaceSaveData);
        // 카테고리 리스트.
        removeFile(mCateParserData);

        // AOI 리스트.
        removeFile(mAoiParserData);
    }

    /**
     * 내 쿠폰 맵 가져오기.
     */
    @SuppressWarnings("unchecked")
    public HashMap<Long, ArrayList<CouponSyncData>> readMyCpMap() {
        HashMap<Long, ArrayList<CouponSyncData>> tempObj = null;

        ObjectInputStream stream = null;
        try {
            stream = new ObjectInputStream(new BufferedInputStream(
                    new FileInputStream(mCpMapData), BUFFER_SIZE));
            // Generic types are erased at runtime, so this cast checks only for HashMap. Wrong key
            // or value types would surface later, where the caller uses the entries.
            tempObj = (HashMap<Long, ArrayList<CouponSyncData>>) stream.readObject();
            stream.close();
        } catch (InvalidClassException e) {
            removeFile(mCpMapData);
            SmartLog.getInstance().e(TAG, "Exception: " + e);
            tempObj = null;

        } catch (ClassNotFoundException e) {
            removeFile(mCpMapData);
            SmartLog.getInstance().e(TAG, "Exception: " + e);
            tempObj = null;
        } catch (StreamCorruptedException e) {
            removeFile(mCpMapData);
            SmartLog.getInstance().e(TAG, "Exception: " + e);
            tempObj = null;

        } catch (FileNotFoundException e) {
            removeFile(mCpMapData);
            SmartLog.getInstance().e(TAG, "Exception: " + e);
            tempObj = null;

        } catch (Exception e) {
            removeFile(mCpMapData);
            SmartLog.getInstance().e(TAG, "Exception: " + e);
            tempObj = null;
        } finally {
            closeQuietly(stream);
        }

        return tempObj;
    }

    /**
     * 내 쿠폰 맵 저장.
     */
    public void writeMyCpMap(HashMap<Long, ArrayList<CouponSyncData>> resObj) {

        try {
            // HashMap and ArrayList are serializable, so success depends on CouponSyncData and its
            // contents being serializable too.
            ObjectOutputStream oos = new ObjectOutputStream(new BufferedOutputStream(
                    new FileOutputStream(mCpMapData), BUFFER_SIZE));
            oos.writeObject(resObj);
            oos.flush();
            oos.close();
        } catch (FileNotFoundException e) {
            SmartLog.getInstance().e(TAG, "Exception: " + e);
        } catch (IOException e) {
            SmartLog.getInstance().e(TAG, "Exception: " + e);
        } catch (Exception e) {
            SmartLog.getInstance().e(TAG, "Exception: " + e);
        }
    }
}
