/*
 * Plain holder for a version-check reply: name, numeric code, download path and release notes.
 */
package cn.ixmetix.ghr.bean;

public class Bean_CheckVersion {

    private String version_name;
    private String readme;
    private int version_code;
    private String download_path;

    public String getVersion_name() {
        return version_name;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    public String getReadme() {
        // Every "-" becomes a line break on each read. For example, "-fix a-fix b" returns "\nfix
        // a\nfix b", and a hyphen inside a note is split too.
        return readme.replaceAll("-", "\n");
    }

    public void setReadme(String readme) {
        this.readme = readme;
    }

    public int getVersion_code() {
        return version_code;
    }

    public void setVersion_code(int version_code) {
        this.version_code = version_code;
    }

    public String getDownload_path() {
        return download_path;
    }

    public void setDownload_path(String download_path) {
        this.download_path = download_path;
    }
}
