// Stand-in for UpdatePlugin 3.x (org.lzh.nonview.updateplugin:UpdatePlugin, not served by any registry).
// The update to fetch, filled in by the app through the short setter names it uses.
package org.lzh.framework.updatepluginlib.model;

public class Update {
    private String updateUrl;
    private int versionCode;
    private String versionName;
    private String updateContent;
    private String md5;
    /** The two flags set through aP/aO (forced / ignorable; which is which the callers do not tell). */
    private boolean flagP;
    private boolean flagO;

    /** The apk's download address. */
    public void bV(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    /** The new version code. */
    public void fW(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    /** The release notes. */
    public void bU(String updateContent) {
        this.updateContent = updateContent;
    }

    public void aP(boolean flag) {
        flagP = flag;
    }

    public void aO(boolean flag) {
        flagO = flag;
    }

    /** The apk's MD5 (hex); kept, not checked (the callers pass null). */
    public void bW(String md5) {
        this.md5 = md5;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }
}
