/*
 * Immutable record event holding one URL string; the record supplies url(), equals and hashCode.
 */
package com.zalnenor.ukuleletabs2.events;

public record EventLaunchCustomTab(String url) {
}
