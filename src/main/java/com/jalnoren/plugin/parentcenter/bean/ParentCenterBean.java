/*
 * Serializable so it can travel as an intent extra naming where the parent center was opened from.
 */
package com.jalnoren.plugin.parentcenter.bean;

import java.io.Serializable;

public class ParentCenterBean implements Serializable {
    public String fromKind;

    public void setFromKind(String fromKind) {
        this.fromKind = fromKind;
    }
}
