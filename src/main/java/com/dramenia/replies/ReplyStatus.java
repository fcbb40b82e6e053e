/*
 * Delivery status of a Reply, parsed from JSON by its exact, case-sensitive constant name.
 */
package com.dramenia.replies;

public enum ReplyStatus {
	Sent, Sending, Fail
}
