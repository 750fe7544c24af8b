/*
 * Fires an ACTION_VIEW intent for the URL that ApiUrls.buildUrl makes from a fixed page path. The
 * top-level functions only forward to WebPages.
 */
package chat.lib.app.common

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.api.ApiUrls

/**
 * Opens the agreement pages, served under the server's base URL, in the browser.
 */
object AppNavigator {
    fun openUserAgreement(context: Context) = WebPages.openUserAgreement(context)

    fun openPrivacyPolicy(context: Context) = WebPages.openPrivacyPolicy(context)

    object WebPages {
        fun openUserAgreement(context: Context) = open(context, "/user_agreement.html")

        fun openPrivacyPolicy(context: Context) = open(context, "/privacy_policy.html")

        private fun open(context: Context, path: String) {
            // If no installed app handles the URI, startActivity throws ActivityNotFoundException.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(ApiUrls.buildUrl(path))))
        }
    }
}
