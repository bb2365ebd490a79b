/*
 * Holds a single comment count, which reads as 0 when unset.
 */
package com.zalnenor.ukuleletabs2.network.pojo.data.comments_response;

public class Info {
    private int numCom;

    public int getNumCom() {
        return numCom;
    }
}
