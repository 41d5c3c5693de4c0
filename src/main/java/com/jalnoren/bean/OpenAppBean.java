/*
 * Describes an app to recommend; the constructor sets only appKey, so callers fill in the rest,
 * such as downloadUrl and appName.
 */
package com.jalnoren.bean;

public class OpenAppBean {
    public String appKey;
    public String adType;
    /** 1 本公司应用，2 第三方应用，4 页面 */
    public int type;
    public String appName;
    public String googleUTM;
    public String clickKey;
    public String downloadUrl;

    public OpenAppBean(String appKey) {
        this.appKey = appKey;
    }
}
