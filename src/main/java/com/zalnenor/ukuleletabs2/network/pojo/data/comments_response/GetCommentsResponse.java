/*
 * Carries a comment list plus an Info header for a comments result.
 */
package com.zalnenor.ukuleletabs2.network.pojo.data.comments_response;

import java.util.ArrayList;
import java.util.List;

public class GetCommentsResponse {
    private Info infos;

    private List<Comment> comments = null;

    /**
     * A null list yields a new empty list on each call that is not stored, so additions to it are
     * lost.
     */
    public List<Comment> getComments() {
        return (comments != null) ? comments : new ArrayList<>();
    }

    public void setInfos(Info infos) {
        this.infos = infos;
    }

    public Info getInfos() {
        return infos;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }
}
