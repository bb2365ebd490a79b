/*
 * Carries a single integer status, exposed read-only through getStatus.
 */
package com.zalnenor.ukuleletabs2.network;

public class StatusResponse {
    private int status;

    public int getStatus() {
        return status;
    }
}
