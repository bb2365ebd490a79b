/*
 * One stat row: icon and label resource ids plus the value text.
 */
package com.zalnenor.ukuleletabs2.adapters.user_profile;

public record Stat(int iconResourceId, int labelResourceId, String value) {
}
