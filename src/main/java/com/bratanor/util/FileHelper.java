/*
 * Writes a string to a file and reads a whole file back as a string, logging problems through
 * SdkLog; CommonUtils uses it to keep the uid cookie on external storage. Failures are reported as
 * a false return from writeFile and a null return from readFile rather than thrown.
 */
package com.bratanor.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileHelper {

    /**
     * Returns false for any null or empty argument, so an empty string is never written. directory
     * and fileName are joined by plain concatenation, so directory must end with a separator.
     */
    public boolean writeFile(String directory, String fileName, String saveString){
        boolean result = false;
        if(directory == null || directory.equals("")) return result;
        if(fileName == null || fileName.equals("")) return result;
        if(saveString == null || saveString.equals("")) return result;

        File path = new File(directory);

        if(!path.exists()) {
            SdkLog.logWarning("directory is not exists. make directory.");
            path.mkdirs();
        }
        if(!path.isDirectory()) {
            SdkLog.logWarning("given path is not directory.");
            return result;
        }
        File cacheFile = new File(directory+fileName);

        // An existing file is removed first, so the write always produces a fresh file holding
        // only saveString.
        if (cacheFile.isFile() && cacheFile.exists()) {
            cacheFile.delete();
        }

        try {
            FileOutputStream out = new FileOutputStream(directory+fileName);
            out.write((saveString.toString()).getBytes());
            out.close();
        }catch (IOException e) {
            e.printStackTrace();
            return result;

        } catch (Exception e) {
            e.printStackTrace();
            return result;
        }

        SdkLog.logInfo("saveSuccess");
        result = true;
        return result;
    }

    /**
     * Returns null when the file does not exist or reading fails.
     */
    public String readFile(String filePath){

        String fileString = null;

        File savedFile = new File(filePath);

        if(!savedFile.exists()) {
            SdkLog.logWarning("SavedFile not found..");
            return fileString;
        }

        try {
            FileInputStream fis = new FileInputStream(savedFile);

            // The buffer is sized from available(), and the bytes are decoded with the platform
            // default charset, matching getBytes in writeFile.
            byte[] data = new byte[fis.available()];

            fis.read(data);

            fileString = new String(data);

            fis.close();
        } catch (IOException e) {
            e.printStackTrace();
            SdkLog.logWarning("SavedFile not found..");
        }

        return fileString;
    }
}
