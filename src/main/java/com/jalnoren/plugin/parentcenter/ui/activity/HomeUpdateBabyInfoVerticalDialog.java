/*
 * Same dialog with the vertical layout; only layoutId differs.
 */
package com.jalnoren.plugin.parentcenter.ui.activity;

import com.jalnoren.plugin.parentcenter.R;

public class HomeUpdateBabyInfoVerticalDialog extends HomeUpdateBabyInfoDialog {
    @Override
    protected int layoutId() {
        return R.layout.pc_dialog_baby_info_vertical;
    }
}
