/*
 * Mutable holder for a comment's author. Each field has a setter, so values can be filled after
 * construction; uid is an int and stays 0 until set.
 */
package com.zalnenor.ukuleletabs2.network.pojo.data.comments_response;

/**
 * The user who wrote a comment: uid, username and avatar URL.
 */
public class Author {

    private int uid;
    private String username;
    private String avatar;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
