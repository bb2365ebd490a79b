/*
 * Holds a history request made of a user id, a token, an action and a list of ids. It can be built
 * directly with the public four-argument constructor, or through newBuilder, whose build hands the
 * same four values to the private constructor.
 */
package com.zalnenor.ukuleletabs2.network.pojo.history;

import java.util.List;

public class HistoryInfoRequest {

    /**
     * These are the values meant for action. They are static but not final, so each use reads
     * whatever value they hold at that moment.
     */
    public static String ACTION_ADD = "add";
    public static String ACTION_GET = "get";

    private final String uid;
    private final String token;
    private final String action;
    /**
     * The list reference is stored as given, not copied, so later changes to the caller's list
     * show up in this request.
     */
    private final List<String> id;

    public HistoryInfoRequest(String uid, String token, String action, List<String> id) {
        this.uid = uid;
        this.token = token;
        this.action = action;
        this.id = id;
    }

    private HistoryInfoRequest(Builder builder) {
        uid = builder.uid;
        token = builder.token;
        action = builder.action;
        id = builder.id;
    }

    public static Builder newBuilder() {

        return new Builder();
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getAction() {
        return action;
    }

    public List<String> getId() {
        return id;
    }

    /**
     * Unlike the other builders, this one has a public implicit constructor and setters without a
     * "with" prefix. Any value left unset builds as null.
     */
    public static final class Builder {
        private String uid;
        private String token;
        private String action;
        private List<String> id;

        public Builder uid(String uid) {
            this.uid = uid;
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        public Builder action(String action) {
            this.action = action;
            return this;
        }

        public Builder id(List<String> id) {
            this.id = id;
            return this;
        }

        public HistoryInfoRequest build() {
            return new HistoryInfoRequest(this);
        }
    }

}
