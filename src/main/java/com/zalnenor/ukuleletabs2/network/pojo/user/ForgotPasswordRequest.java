/*
 * Wraps a single email address in an immutable request object created through the nested Builder;
 * newBuilder(request) copies that email into a new builder so a changed request can be built while
 * the original stays as it is.
 */
package com.zalnenor.ukuleletabs2.network.pojo.user;

public class ForgotPasswordRequest {
    private final String email;

    private ForgotPasswordRequest(Builder builder) {
        email = builder.email;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static Builder newBuilder(ForgotPasswordRequest request) {
        Builder builder = new Builder();
        builder.email = request.getEmail();
        return builder;
    }

    public String getEmail() {
        return email;
    }

    public static final class Builder {
        private String email;

        private Builder() {
        }

        public Builder withEmail(String email) {
            this.email = email;
            return this;
        }

        public ForgotPasswordRequest build() {
            return new ForgotPasswordRequest(this);
        }
    }
}
