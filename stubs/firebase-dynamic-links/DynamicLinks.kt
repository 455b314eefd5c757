// Stand-in for Firebase Dynamic Links (ktx), not served here: the link an activity was opened with is read
// from the intent's data, with no Firebase service behind it.
package com.google.firebase.dynamiclinks

import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class PendingDynamicLinkData(val link: Uri?)

class FirebaseDynamicLinks {
    /** Completes at once with the intent's data as the link, or with no data when the intent has none. */
    fun getDynamicLink(intent: Intent?): Task<PendingDynamicLinkData?> =
        Tasks.forResult(intent?.data?.let { PendingDynamicLinkData(it) })
}
