/*
 * Sort orders for content search results: by relevance, by name ascending, or newest first.
 */
package com.belrozo.videobox.ptapp;

public enum SearchContentResultSortType {
	MOST_RELEVANT,
	NAME_A_TO_Z,
	MOST_RECENTLY_ADDED,
}
