/*
 * Immutable value holding a single search query string; the record supplies equals, hashCode and
 * toString.
 */
package com.zalnenor.ukuleletabs2.events.search;

public record EventPerformSearch(String query) {
}
