package com.zalnenor.ukuleletabs2.network.experimental;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs doBackgroundWork on the thread that runs it, then onDone on the main thread (also when the
 * work threw), so the finishing step may touch views.
 */
abstract class UTXRunnable implements Runnable {

    abstract void doBackgroundWork();

    abstract void onDone();

    @Override
    public void run() {
        try {
            doBackgroundWork();
        } finally {
            new Handler(Looper.getMainLooper()).post(this::onDone);
        }
    }
}
