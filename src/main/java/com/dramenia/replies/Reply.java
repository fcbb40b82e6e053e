package com.dramenia.replies;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One reply of a thread, read from a JSON object with the keys threadId, status and date (epoch
 * milliseconds, may be missing).
 */
public class Reply {
	public String threadId;
	public ReplyStatus status;
	public Date date;

	public Reply(JSONObject data) throws JSONException {
		threadId = data.getString("threadId");
		try {
			status = ReplyStatus.valueOf(data.getString("status"));
		} catch (IllegalArgumentException e) {
			throw new JSONException("unknown status: " + data.getString("status"));
		}
		date = data.has("date") ? new Date(data.getLong("date")) : null;
	}
}
