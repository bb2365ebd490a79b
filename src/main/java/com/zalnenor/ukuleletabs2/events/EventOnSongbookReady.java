/*
 * Empty marker event; its class is the only information it carries.
 */
package com.zalnenor.ukuleletabs2.events;

public class EventOnSongbookReady {
}
