/*
 * Builds a conversation thread from a JSON array of reply objects, keeping parsed replies in array
 * order, noting the first and last, and deriving a state from a lone reply's status. Threads
 * compare by their last reply's date, newest first.
 */
package com.dramenia.replies;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ReplyThread implements Comparable{
	public String TAG = ReplyThread.class.getSimpleName();
	public String threadId;
	public Reply first, last;
	public ThreadState state;
	public List replies;

	public ReplyThread(JSONArray data) {

		state = ThreadState.Other;
		replies = new ArrayList<>();

		// Entries that fail to parse are printed and skipped, so indexes in replies need not match
		// positions in data.
		for (int i = 0; i < data.length(); i++) {
			try {
				Reply reply = new Reply(data.getJSONObject(i));
				replies.add(reply);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// On an empty array, first, last and threadId stay null and state stays Other.
		if (!replies.isEmpty()) {
			first = (Reply) replies.get(0);
			last = (Reply) replies.get(replies.size() - 1);
			threadId = first.threadId;

			// Only a one-reply thread can become PureFail or PureSending.
			if (replies.size() == 1) {
				if (((Reply) replies.get(0)).status == ReplyStatus.Fail)
					state = ThreadState.PureFail;
				else if (((Reply) replies.get(0)).status == ReplyStatus.Sending)
					state = ThreadState.PureSending;
			}

		}

	}

	public final Reply getReply(int index) {
		return (index < 0 || index > replies.size() - 1) ? null : (Reply) replies.get(index);
	}

	public final void removeReply(int index) {
		if (index < 0 || index > replies.size() - 1)
			return;
		replies.remove(index);
	}

	@Override
	public int compareTo(Object o) {

		ReplyThread otherReplyThread = (ReplyThread) o;
		Date d0 = last.date;
		Date d1 = otherReplyThread.last.date;

		if (d1 == null || d0 == null || d0.equals(d1))
			return 0;

		// A newer last reply returns -1, so it sorts ahead; null or equal dates give 0.
		if (d0.after(d1))
			return -1;

		return 1;
	}
}
