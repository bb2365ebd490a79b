package com.zalnenor.ukuleletabs2.network.pojo.data;

/**
 * Response of the random songs search. No caller reads a field of it.
 */
public class RandomSongsResponse {
}
