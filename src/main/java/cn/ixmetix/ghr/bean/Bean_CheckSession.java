/*
 * Holds a session-check reply and decides whether the session is near expiry. session_timeout is
 * treated as seconds, and any code other than "1" counts as timed out.
 */
package cn.ixmetix.ghr.bean;

import com.google.gson.Gson;

public class Bean_CheckSession {

    private String code;
    private int session_timeout;


    public int getSession_timeout() {
        return session_timeout;

    }

    public void setSession_timeout(int session_timeout) {
        this.session_timeout = session_timeout;

    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;

    }

    /**
     * Integer division truncates: 1799 gives 29, which is true, and 1800 gives 30, which is false.
     */
    public boolean isTimeout() {
        if (code.equals("1")) {
            return session_timeout / 60 < 30;
        } else {
            return true;
        }
    }

    public String getTimeout() {
        return "session timeout in " + session_timeout / 60 + " min";
    }


    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
