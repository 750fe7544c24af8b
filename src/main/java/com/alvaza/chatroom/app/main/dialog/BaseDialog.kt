/*
 * Base for dialogs whose content comes from a view binding built in onCreate. It keeps one
 * internal dismiss listener that first calls the onDismissed hook and then the listener a caller
 * set, so subclasses get a cleanup hook however the dialog is dismissed.
 */
package com.alvaza.chatroom.app.main.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import cm.lib.view.CMDialog

abstract class BaseDialog<T : ViewBinding>(val activity: AppCompatActivity) : CMDialog(activity) {

    lateinit var viewBinding: T

    private val dismissListener = DialogInterface.OnDismissListener {
        onDismissed()
        userDismissListener?.onDismiss(it)
    }

    private var userDismissListener: DialogInterface.OnDismissListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // viewBinding is only set here, so subclasses must call super.onCreate before using it.
        viewBinding = createBinding(layoutInflater)
        setContentView(viewBinding.root)
    }

    /**
     * This runs after the properties above are initialized, so dismissListener is not null when
     * registered.
     */
    init {
        // Calls super directly, because the override below only stores the caller's listener.
        super.setOnDismissListener(dismissListener)
    }


    open fun onDismissed() {
    }

    abstract fun createBinding(inflater: LayoutInflater): T

    /**
     * Storing the listener instead of passing it on keeps the internal listener, and so
     * onDismissed, in place.
     */
    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        this.userDismissListener = listener
    }
}
