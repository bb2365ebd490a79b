/*
 * Callback that reports a clicked setting by a nullable string id.
 */
package com.zalnenor.ukuleletabs2.views;

import androidx.annotation.Nullable;

public interface SettingsCommunicator {

    void onSettingClick(@Nullable final String id);
}
