package com.minetra.freenote.bean;

/**
 * Request body of the login, code and profile calls; Gson leaves the fields that are null out.
 */
public class LoginBean {
    /**
     * Gson uses the field names as JSON keys, so renaming a field, even to fix its spelling,
     * changes what the server receives.
     */
    private String userMoblie;
    private String verCode;
    private String userImg;
    private String userTname;
    private String userPwd;
    private String userUnlockPwd;

    public void setUserMoblie(String userMoblie) {
        this.userMoblie = userMoblie;
    }

    public void setVerCode(String verCode) {
        this.verCode = verCode;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public void setUserTname(String userTname) {
        this.userTname = userTname;
    }

    public void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
    }

    public void setUserUnlockPwd(String userUnlockPwd) {
        this.userUnlockPwd = userUnlockPwd;
    }
}
