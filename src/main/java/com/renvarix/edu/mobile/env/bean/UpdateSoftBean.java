/*
 * Gson fills this from the version answer. MainActivity stores it in App and compares
 * mobileVersion with the installed versionName by exact string equality.
 */
package com.renvarix.edu.mobile.env.bean;

/**
 * Answer of the version request: the current app version and its download address.
 */
public class UpdateSoftBean {
    /**
     * Null when the answer lacks data; MainActivity then skips the comparison and isNew keeps its
     * previous value.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String mobileVersion;
        private String androidDownloadUrl;

        public String getMobileVersion() {
            return mobileVersion;
        }

        public void setMobileVersion(String mobileVersion) {
            this.mobileVersion = mobileVersion;
        }

        public String getAndroidDownloadUrl() {
            return androidDownloadUrl;
        }

        public void setAndroidDownloadUrl(String androidDownloadUrl) {
            this.androidDownloadUrl = androidDownloadUrl;
        }
    }
}
