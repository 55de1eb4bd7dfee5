/* Stand-in for com.google.firebase.auth.UserProfileChangeRequest (firebase-auth is not served). */
package com.google.firebase.auth;

import androidx.annotation.Nullable;

public class UserProfileChangeRequest {
    private final String displayName;

    UserProfileChangeRequest(String displayName) {
        this.displayName = displayName;
    }

    @Nullable
    public String getDisplayName() {
        return displayName;
    }

    /**
     * Only a display name can be set, unlike Firebase's builder, which also has setPhotoUri.
     */
    public static class Builder {
        private String displayName;

        public Builder setDisplayName(@Nullable String displayName) {
            this.displayName = displayName;
            return this;
        }

        public UserProfileChangeRequest build() {
            return new UserProfileChangeRequest(displayName);
        }
    }
}
