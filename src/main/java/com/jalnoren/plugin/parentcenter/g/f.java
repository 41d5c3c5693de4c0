/*
 * Sets the dismiss listener before show, so even a dismissal right after showing reaches it.
 */
package com.jalnoren.plugin.parentcenter.g;

import android.app.Dialog;
import android.content.DialogInterface;

public class f {
    public static final f do_ = new f();

    public void do__6(Dialog dialog, DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
        dialog.show();
    }
}
