/*
 * Record event whose int pick selects a request kind; PICK_GALLERY is the only constant defined
 * here.
 */
package com.zalnenor.ukuleletabs2.events;

public record EventRequestPermission(int pick) {
    public static final int PICK_GALLERY = 1;
}
