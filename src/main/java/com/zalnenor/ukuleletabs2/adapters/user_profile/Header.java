/*
 * Section title row holding a string resource id for its text.
 */
package com.zalnenor.ukuleletabs2.adapters.user_profile;

public record Header(int textResourceId) {
}
