/*
 * Fetches a signature image in two HTTP steps. A query URL built from SignParams returns text, and
 * that trimmed text is then requested as a second URL whose body is decoded as a bitmap. The text
 * reply is kept in the static lastResponse. A null entity at either step returns null, and any
 * exception reaches the caller unchanged through rethrowUnchecked.
 */
package com.evroren.signature.util;

import android.ad.HttpUtil;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.evroren.signature.model.SignParams;

import java.net.URLEncoder;

import org.apache.http.HttpEntity;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.util.EntityUtils;

public final class BitmapLoader {
	public static String baseUrl = "http://signature.example/wap/photo/photo_sign_android.jsp?";
	/**
	 * Overwritten by each first-step reply; stays empty until one arrives.
	 */
	public static String lastResponse = "";

	//读取图片，获得签名图像
	public static Bitmap fetchSignatureBitmap(Context context, SignParams params) {
		String name = params.getName();
		int fid = params.getFontId();
		int size = params.getSize();
		int x = params.getX();
		int y = params.getY();
		String color = params.getColor();
		
		StringBuilder builder = new StringBuilder(baseUrl);		
		try {
			// name and color must be non-null, because URLEncoder.encode throws on null.
			builder.append("name=").append(URLEncoder.encode(name,"UTF-8")).append('&');
			builder.append("fid=").append(URLEncoder.encode(String.valueOf(fid),"UTF-8")).append('&');
			builder.append("size=").append(URLEncoder.encode(String.valueOf(size),"UTF-8")).append('&');
			builder.append("x=").append(URLEncoder.encode(String.valueOf(x),"UTF-8")).append('&');
			builder.append("y=").append(URLEncoder.encode(String.valueOf(y),"UTF-8")).append('&');
			builder.append("color=").append(URLEncoder.encode(color,"UTF-8"));
		
			HttpEntity entity = HttpUtil.getEntity(context, builder.toString());
			Log.e("11111111",builder.toString()) ;
			if (entity==null) {
				Log.e("获取为空","获取为空");
				return null;
			} else {
				// Buffering reads the whole body so that it can be turned into a string.
				BufferedHttpEntity bufEntity = new BufferedHttpEntity(entity);
			    lastResponse = EntityUtils.toString(bufEntity);
			    Log.e("2222222",lastResponse) ;
			    entity = HttpUtil.getEntity(context, lastResponse.trim());
			    if (entity == null) {
			    	Log.e("获取为空1","获取为空1");
			    	return null;
			    }
			    else {
		        	bufEntity = new BufferedHttpEntity(entity);
		        	Bitmap bmp = BitmapFactory.decodeStream(bufEntity.getContent());
		        	Log.e("获取成功","获取成功") ;
		        	return bmp;
		        }				
			}
	
		} catch (Throwable e) {
			throw BitmapLoader.<RuntimeException>rethrowUnchecked(e);
		}
	}

	// passes checked exceptions on to the caller without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		// The call site binds T to RuntimeException, so no throws clause is needed, and the erased
		// cast leaves the original checked exception intact.
		throw (T) thrown;
	}

}
