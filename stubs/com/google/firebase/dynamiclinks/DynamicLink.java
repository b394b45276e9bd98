// Stand-in for com.google.firebase.dynamiclinks.DynamicLink (Firebase Dynamic Links, not served): the link is built locally, no link service.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class DynamicLink {

    static final String PARAM_LINK = "link";
    static final String PARAM_PACKAGE = "apn";

    private final Uri uri;

    private DynamicLink(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public static final class AndroidParameters {
        final String packageName;

        private AndroidParameters(String packageName) {
            this.packageName = packageName;
        }

        /**
         * Only the package name is kept, while the library's builder also sets options such as a
         * minimum version and a fallback URL.
         */
        public static final class Builder {
            private final String packageName;

            public Builder(String packageName) {
                this.packageName = packageName;
            }

            public AndroidParameters build() {
                return new AndroidParameters(packageName);
            }
        }
    }

    public static final class Builder {
        private Uri link;
        private String domainUriPrefix;
        private AndroidParameters androidParameters;

        Builder() {
        }

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        public Builder setDomainUriPrefix(String domainUriPrefix) {
            this.domainUriPrefix = domainUriPrefix;
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters androidParameters) {
            this.androidParameters = androidParameters;
            return this;
        }

        /** <domainUriPrefix>/?link=<encoded link>[&apn=<package>] */
        public DynamicLink buildDynamicLink() {
            if (link == null) {
                throw new IllegalArgumentException("Link must be set");
            }
            if (domainUriPrefix == null || domainUriPrefix.isEmpty()) {
                throw new IllegalArgumentException("Domain URI prefix must be set");
            }
            String prefix = domainUriPrefix.endsWith("/")
                    ? domainUriPrefix.substring(0, domainUriPrefix.length() - 1) : domainUriPrefix;
            Uri.Builder builder = Uri.parse(prefix + "/").buildUpon()
                    .appendQueryParameter(PARAM_LINK, link.toString());
            if (androidParameters != null) {
                builder.appendQueryParameter(PARAM_PACKAGE, androidParameters.packageName);
            }
            return new DynamicLink(builder.build());
        }

        /** No shortening service: the short link is the full link. */
        public Task<ShortDynamicLink> buildShortDynamicLink() {
            try {
                final Uri uri = buildDynamicLink().getUri();
                // The returned task is already complete and holds the long link, whereas Firebase
                // asks its servers and answers later with a different, shorter URL.
                return Tasks.forResult(() -> uri);
            } catch (IllegalArgumentException e) {
                return Tasks.forException(e);
            }
        }
    }
}
