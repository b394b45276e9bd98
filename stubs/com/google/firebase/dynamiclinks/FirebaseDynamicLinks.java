// Stand-in for com.google.firebase.dynamiclinks.FirebaseDynamicLinks (Firebase Dynamic Links, not served): builds links locally and reads them back from an Intent.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseDynamicLinks {

    private static FirebaseDynamicLinks instance;

    private FirebaseDynamicLinks() {
    }

    public static synchronized FirebaseDynamicLinks getInstance() {
        if (instance == null) {
            instance = new FirebaseDynamicLinks();
        }
        return instance;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }

    /** The result is null when the intent carries no dynamic link (data without a "link" parameter). */
    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri dynamicLink = intent == null ? null : intent.getData();
        if (dynamicLink == null || !dynamicLink.isHierarchical()) {
            return Tasks.forResult(null);
        }
        String link = dynamicLink.getQueryParameter(DynamicLink.PARAM_LINK);
        if (link == null || link.isEmpty()) {
            return Tasks.forResult(null);
        }
        return Tasks.forResult(new PendingDynamicLinkData(Uri.parse(link)));
    }
}
