/*
 * Unit tests of how ReplyThread reads a JSON array of replies: which entries it drops, which
 * fields it keeps, how it sums the thread up as a ThreadState, how index access behaves out of
 * range and how threads sort. Every test builds its thread through the thread helper from a JSON
 * literal.
 */
package com.dramenia.replies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;

public class ReplyThreadTest {
	static ReplyThread thread(String json) throws Exception {
		return new ReplyThread(new JSONArray(json));
	}

	@Test
	public void threadKeepsFirstLastAndIdAndSkipsBadEntries() throws Exception {
		// Of the five entries only the first and last are kept: 7 is not an object, the second has
		// no threadId and "Lost" is no ReplyStatus, so Reply throws for it.
		ReplyThread t = thread("[{\"threadId\":\"a\",\"status\":\"Sent\",\"date\":1000}, 7,"
				+ " {\"status\":\"Sent\"}, {\"threadId\":\"a\",\"status\":\"Lost\"},"
				+ " {\"threadId\":\"a\",\"status\":\"Fail\",\"date\":3000}]");
		assertEquals(2, t.replies.size());
		assertEquals("a", t.threadId);
		assertEquals(1000, t.first.date.getTime());
		assertEquals(3000, t.last.date.getTime());
		assertSame(ThreadState.Other, t.state);
	}

	@Test
	public void singleReplyGivesThePureStates() throws Exception {
		// One Fail or one Sending reply gives the matching pure state; a lone Sent reply gives
		// Other.
		assertSame(ThreadState.PureFail, thread("[{\"threadId\":\"a\",\"status\":\"Fail\"}]").state);
		assertSame(ThreadState.PureSending, thread("[{\"threadId\":\"a\",\"status\":\"Sending\"}]").state);
		assertSame(ThreadState.Other, thread("[{\"threadId\":\"a\",\"status\":\"Sent\"}]").state);
		// An empty array still builds a thread, with state Other and null first reply and
		// threadId.
		ReplyThread empty = thread("[]");
		assertSame(ThreadState.Other, empty.state);
		assertNull(empty.first);
		assertNull(empty.threadId);
	}

	@Test
	public void repliesAreGotAndRemovedWithinBounds() throws Exception {
		ReplyThread t = thread("[{\"threadId\":\"a\",\"status\":\"Sent\",\"date\":1}, {\"threadId\":\"a\",\"status\":\"Sent\",\"date\":2}]");
		// With two replies, -1 and 2 both fall outside: getReply returns null and removeReply
		// leaves the list at two.
		assertNull(t.getReply(-1));
		assertNull(t.getReply(2));
		t.removeReply(2);
		t.removeReply(-1);
		assertEquals(2, t.replies.size());
		// Removing index 0 shifts the reply dated 2 down to index 0.
		t.removeReply(0);
		assertEquals(2, t.getReply(0).date.getTime());
	}

	@Test
	public void threadsSortNewestLastReplyFirst() throws Exception {
		ReplyThread old = thread("[{\"threadId\":\"old\",\"status\":\"Sent\",\"date\":1000}]");
		ReplyThread recent = thread("[{\"threadId\":\"new\",\"status\":\"Sent\",\"date\":5000}]");
		ReplyThread undated = thread("[{\"threadId\":\"none\",\"status\":\"Sent\"}]");
		List<ReplyThread> threads = new ArrayList<>(Arrays.asList(old, recent));
		// Sorting puts the later last date first, 5000 before 1000; a thread whose last reply has
		// no date compares equal to a dated one in both directions.
		Collections.sort(threads);
		assertEquals(Arrays.asList(recent, old), threads);
		assertEquals(0, undated.compareTo(recent));
		assertEquals(0, recent.compareTo(undated));
	}
}
