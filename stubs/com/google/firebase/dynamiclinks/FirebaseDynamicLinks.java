// Stand-in for Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links, which needs Google Play services, a Google
// web service that resolves short links). It resolves the long form of a dynamic link locally: the intent's data
// URI carries the deep link in its "link" parameter and the minimum app version in "amv"; a URI without "link" is
// taken as the deep link itself. An intent without data gives a null result, as the real service does.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public abstract class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks() {
    };

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent != null ? intent.getData() : null;
        return getDynamicLink(data);
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Uri dynamicLinkUri) {
        if (dynamicLinkUri == null) {
            return Tasks.forResult(null);
        }
        String link = dynamicLinkUri.isHierarchical() ? dynamicLinkUri.getQueryParameter("link") : null;
        if (link == null) {
            return Tasks.forResult(new PendingDynamicLinkData(dynamicLinkUri, 0, System.currentTimeMillis()));
        }
        int minimumAppVersion = 0;
        String amv = dynamicLinkUri.getQueryParameter("amv");
        if (amv != null) {
            try {
                minimumAppVersion = Integer.parseInt(amv);
            } catch (NumberFormatException e) {
                minimumAppVersion = 0;
            }
        }
        return Tasks.forResult(new PendingDynamicLinkData(Uri.parse(link), minimumAppVersion, System.currentTimeMillis()));
    }
}
