/*
 * Summary state of a reply thread; ReplyThreadTest shows which replies give each value.
 */
package com.dramenia.replies;

public enum ThreadState {
	Other, PureFail, PureSending
}
