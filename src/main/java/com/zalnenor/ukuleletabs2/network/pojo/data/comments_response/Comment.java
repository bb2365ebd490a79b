/*
 * Plain holder for one comment's text, creation date string and author, with getters and setters
 * and no parceling.
 */
package com.zalnenor.ukuleletabs2.network.pojo.data.comments_response;

public class Comment {

    private String post;
    /**
     * Kept as the raw string given; nothing here parses it.
     */
    private String createDate;
    private Author author;

    public String getPost() {
        return post;
    }

    public String getCreateDate() {
        return createDate;
    }

    public Author getAuthor() {
        return author;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setAuthor(Author author) {
        this.author = author;
    }
}
