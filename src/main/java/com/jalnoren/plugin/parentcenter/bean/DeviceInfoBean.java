package com.jalnoren.plugin.parentcenter.bean;

public class DeviceInfoBean {
    public String ident;
    public String device_id;
    public String device_name;

    public void setIdent(String ident) {
        this.ident = ident;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }
}
