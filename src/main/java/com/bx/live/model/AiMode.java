package com.bx.live.model;

/**
 * The remote config: the addresses of the bind, domain, banner, upgrade, register, login and list calls.
 */
public class AiMode {

    public String bindUrl;
    public String vod_config;
    public String ad_img;
    public String upgradeUrl;
    public String registerUrl;
    public String loginUrl;
    public String listUrl;

    public String getBindUrl() {
        return bindUrl;
    }

    public String getVod_config() {
        return vod_config;
    }

    public String getAd_img() {
        return ad_img;
    }

    public String getUpgradeUrl() {
        return upgradeUrl;
    }

    public String getRegisterUrl() {
        return registerUrl;
    }

    public String getLoginUrl() {
        return loginUrl;
    }

    public String getListUrl() {
        return listUrl;
    }
}
