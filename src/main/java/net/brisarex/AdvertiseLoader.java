/*
 * Downloads one advertisement file in the background into the ADImage cache folder, under a name
 * derived from its URL, writing to a .tmp file first. The .tmp file also marks a download in
 * progress: doInBackground refuses to start while it exists. On the UI thread, onPostExecute
 * either records the URL and renames the file, or deletes the partial download.
 */
package net.brisarex;

import android.content.Context;
import android.os.AsyncTask;

import com.prirario.MD5;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AdvertiseLoader extends AsyncTask {
	private Context mContext;
	/**
	 * Written on the worker thread and read in onPostExecute; it is true only after the whole
	 * stream was copied.
	 */
	private boolean isFinish = false;
	private String mTmpFileName;

	public AdvertiseLoader(Context mContext) {
		this.mContext = mContext;
	}

	/**
	 * Returns the MD5.getStringMD5String result for the URL, or the URL unchanged if that call
	 * throws.
	 */
	public static String formatFileName(String strUrl) {
		try {
			strUrl = MD5.getStringMD5String(strUrl);
		}catch (Exception ex){
			ex.printStackTrace();
		}
		return strUrl;
	}

	@Override
	protected Object doInBackground(Object... params) {
		try {
			
			mTmpFileName = CacheHandler.getADImageDir(mContext).getPath()
					+ "/" + formatFileName("" + params[0]) + ".tmp"; // 拼接文件路径

			File fileTmp = new File(mTmpFileName);
			// Returning -1 tells onPostExecute to leave the existing .tmp file alone.
			if(fileTmp.exists()){
				// 上个文件尚未下载完毕
				return -1;
			}
			URL url = new URL((String) params[0]); // 通过url构建连接对象

			HttpURLConnection conn = (HttpURLConnection)
					url.openConnection();
			conn.setConnectTimeout(30 * 1000); // 设置连接超时时间
			conn.setReadTimeout(30 * 1000); // 设置读取超时时间
			conn.setRequestMethod("GET"); // 设置请求方式
			InputStream inStream = conn.getInputStream();
			if (!fileTmp.exists()) {
				fileTmp.createNewFile();
			}
			OutputStream outStream = new FileOutputStream(fileTmp);
			byte[] buf = new byte[1024];
			int len = 0;
			while ((len = inStream.read(buf)) != -1) {
				outStream.write(buf, 0, len);
			}
			outStream.flush();
			outStream.close();
			inStream.close();
			isFinish = true;
		} catch (Exception e) {
			isFinish = false;
		}
		// The URL is returned even on failure, so isFinish, not the return value, tells whether
		// the download succeeded.
		return params[0];
	}

	@Override
	protected void onPostExecute(Object s) {
		super.onPostExecute(s);
        if(s instanceof Integer && (Integer)s == -1){
            return;
        }
		File fileTmp = new File(mTmpFileName);
		if(fileTmp.exists()){
			if(isFinish){
				// 广告下载完成，保存路径并去掉临时后缀
				try{
					SharedPreferenceHandler.saveAdvertisePath(mContext, (String) s);
				}catch(Exception ex){
					ex.printStackTrace();
				}
				String strFileName = mTmpFileName.replaceAll(".tmp", "");
				fileTmp.renameTo(new File(strFileName));
			}else{
				// 下载不完整，删除文件
				fileTmp.delete();
			}
		}
	}
}
