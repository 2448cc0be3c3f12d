/*
 * Static helpers for app file handling: they build timestamped file names, create a temp folder
 * under the app's internal files directory and a picture folder on external storage, copy or write
 * bytes into them, and delete files. Every temp-folder helper goes through createTempFolder, which
 * creates the folder on demand, so callers need no setup step. saveFileToPictureFolder adds a
 * second phase after the copy: it hands the new file to a MediaScannerConnection through the
 * nested client, which scans once connected and disconnects when the scan completes. I/O failures
 * in the copy and write helpers come back as a null or false result rather than as exceptions.
 */
package com.obrara.pickat.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.GregorianCalendar;

public class FileUtils  {
	
	public static final String PICTURE_DIRECTORY = "com.obrara.pickat";
	
	/**
	 * Returns true when the file existed at the time of the check, whether or not delete then
	 * succeeds; a missing file or an exception gives false.
	 */
	public static final boolean deleteFile(String filename) {
		boolean b = false;
		
		try {
			File f = new File(filename);
			if(f.exists()){
				f.delete();
				b = true;
			}
		} catch(Exception e) {
			
		}
		
		return b;
	}
	
	/**
	 * Builds "tmp_" followed by the year minus 1900, then month, day, hour, minute and second as
	 * two-digit fields; MONTH gets +1 because Calendar months start at 0. The resolution is one
	 * second, so two calls within the same second return the same name.
	 */
	public static String createTempFileName() {
		GregorianCalendar date = new GregorianCalendar();
		return String.format("%s%d%02d%02d%02d%02d%02d", "tmp_", 
						date.get(GregorianCalendar.YEAR) -1900, date.get(GregorianCalendar.MONTH) + 1, date.get(GregorianCalendar.DATE), 
						date.get(GregorianCalendar.HOUR_OF_DAY), date.get(GregorianCalendar.MINUTE), date.get(GregorianCalendar.SECOND));
	}
	
	/**
	 * Returns a path in the app cache directory, which is a different location from the temp
	 * folder that getTempFolderFileName uses.
	 */
	public static final String getTmpFileName(Context ctx) {
		File dir = ctx.getCacheDir();
		String tmpFilename = "/" + createTempFileName();
		
		return dir.getAbsolutePath() + tmpFilename;
	}
	
	public static final String getTempFolderFileName(Context ctx) {
		return createTempFolder(ctx) + "/" + createTempFileName();
	}
	
	/**
	 * Returns the absolute path of "temp" under the files directory, creating only that last
	 * folder when it is absent.
	 */
	public static final String createTempFolder(Context ctx) {
		File dir = ctx.getFilesDir();
		
		String path = dir.getAbsolutePath() + "/temp";
		
		File tmp = new File(path);
		
		if(!tmp.exists()) {
			tmp.mkdir();
		}
		
		return tmp.getAbsolutePath();
	}
	
	/**
	 * Only regular files are deleted; subfolders and their contents stay. Any exception, including
	 * one from a listing that could not be read, ends the loop silently.
	 */
	public static final void clearTempFolder(Context ctx) {
		String filepath = createTempFolder(ctx);
		
		try {
			File file = new File(filepath);
			File[] list = file.listFiles();
			
			for(File f : list) {
				if(f.isFile()) {
					f.delete();
				}
			}
		} catch(Exception e) {
			
		}
	}
	
	/**
	 * Copies the source into a new timestamped name in the temp folder and returns that path, or
	 * null when the source is missing or any read or write throws.
	 */
	public static final String saveFileToTempFolder(Context ctx, String file) {
		String filepath = createTempFolder(ctx) + "/" + createTempFileName();
		
		
		File ori = new File(file);
		if(!ori.exists()) {
			filepath = null;
		} else {
			File dest = new File(filepath);
			
			byte[] data = new byte[1024];
			int count = 0;
			FileInputStream is = null;
			FileOutputStream out = null;
			
			try {
				is = new FileInputStream(ori);
				out = new FileOutputStream(dest);

				// Copies in 1024-byte chunks until read returns -1 at end of stream; write uses
				// count because the last chunk is usually shorter than the buffer.
				while(true) {
					count = is.read(data);
					if(count == -1) {
						break;
					}
					
					out.write(data, 0, count);
				}
				
				is.close();
				out.close();	
				
			} catch(Exception e) {
				filepath = null;
			} finally {
				// Closing again here releases streams that were opened before an exception skipped
				// the explicit close.
				try { if(is != null) is.close(); } catch(Exception e) { }
				try { if(out != null) out.close(); } catch(Exception e) { }
			}
			
		}
		
		return filepath;
	}
	
	/**
	 * Writes the whole array, replacing any earlier content, and returns true only when the write
	 * completed; an error while closing does not change the result.
	 */
	public static final boolean saveDataToFile(byte[] data, String filename) {
		File file = new File(filename);
		boolean ok = false;
		
		FileOutputStream fos = null;
		
		try {
			fos = new FileOutputStream(file);
			fos.write(data);
			
			ok = true;
		} catch(Exception e) {
			
		} finally {
			try {
				fos.close();
			} catch(Exception e) {
				
			}
		}
		
		return ok;
	}
	
	private static final String createPictureFolder() {
		File dir = Environment.getExternalStorageDirectory();
		
		String path = dir.getAbsolutePath() + "/" + PICTURE_DIRECTORY;
		
		File pic = new File(path);
		
		if(!pic.exists()) {
			pic.mkdir();
		}
		
		return pic.getAbsolutePath();
	}
	
	/**
	 * Same timestamp layout as createTempFileName, but with the full year, no prefix and a .jpg
	 * extension.
	 */
	private static String createPictureFileName() {
		GregorianCalendar date = new GregorianCalendar();
		return String.format("%d%02d%02d%02d%02d%02d.jpg",
				date.get(GregorianCalendar.YEAR), date.get(GregorianCalendar.MONTH) + 1, date.get(GregorianCalendar.DATE), 
				date.get(GregorianCalendar.HOUR_OF_DAY), date.get(GregorianCalendar.MINUTE), date.get(GregorianCalendar.SECOND));
	}
	
	/**
	 * Scanner client for one file. setScanner must run before the connection is opened, because
	 * onMediaScannerConnected uses mScanner to request the scan; onScanCompleted disconnects and
	 * drops it.
	 */
	private static class MyMediaConnectorClient implements MediaScannerConnection.MediaScannerConnectionClient{
		private MediaScannerConnection mScanner;
		private String mFile;
		
		public MyMediaConnectorClient(String file) {
			mFile = file;
		}
		
		public void setScanner(MediaScannerConnection scanner) {
			mScanner = scanner;
		}
		
		@Override
		public void onMediaScannerConnected() {
			mScanner.scanFile(mFile, null);
		}

		@Override
		public void onScanCompleted(String path, Uri uri) {
			mScanner.disconnect();
			mScanner = null;
		}
	}
	
	/**
	 * Copies the source into the picture folder the same way saveFileToTempFolder does, then asks
	 * the media scanner to index the copy. The path is returned before the scan finishes, since
	 * the scan runs asynchronously.
	 */
	public static final String saveFileToPictureFolder(Context context, String file) {
		String filepath = createPictureFolder() + "/" + createPictureFileName();
		
		File ori = new File(file);
		if(!ori.exists()) {
			filepath = null;
		} else {
			File dest = new File(filepath);
			
			byte[] data = new byte[1024];
			int count = 0;
			FileInputStream is = null;
			FileOutputStream out = null;
			
			try {
				is = new FileInputStream(ori);
				out = new FileOutputStream(dest);

				while(true) {
					count = is.read(data);
					if(count == -1) {
						break;
					}
					
					out.write(data, 0, count);
				}
				
				is.close();
				out.close();	
				
				// let the media scanner pick up the new picture
				MyMediaConnectorClient client = new MyMediaConnectorClient(filepath);
				MediaScannerConnection scanner = new MediaScannerConnection(context, client);
				client.setScanner(scanner);
				
				scanner.connect();
				
			} catch(Exception e) {
				filepath = null;
			} finally {
				try { if(is != null) is.close(); } catch(Exception e) { }
				try { if(out != null) out.close(); } catch(Exception e) { }
			}
		}
		
		return filepath;
	}
}
