package cm.lib.view

import android.app.Dialog
import android.content.Context

/** Base of the app's dialogs. */
open class CMDialog(context: Context) : Dialog(context)
