// Stand-in for the ad SDK's HTTP helper: a real GET whose body comes back as an httpcore entity.
package android.ad;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ByteArrayEntity;

public final class HttpUtil {
	/**
	 * Returns the body of a 200 answer, null for any other status; throws IOException when
	 * nothing answers.
	 */
	public static HttpEntity getEntity(Context context, String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			try (InputStream in = connection.getInputStream()) {
				in.transferTo(body);
			}
			ByteArrayEntity entity = new ByteArrayEntity(body.toByteArray());
			entity.setContentType(connection.getContentType());
			return entity;
		} finally {
			connection.disconnect();
		}
	}
}
