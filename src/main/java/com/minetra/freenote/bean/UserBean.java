/*
 * Mirrors the login answer as a code, a message and a nested data object that holds the user's
 * profile. code, msg, data and userInfo have getters only. Of the profile fields, only the name,
 * the avatar and the unlock password can be changed in place. All three classes are Serializable
 * so the whole tree travels as one extra, and toString chains through the nesting for logging.
 */
package com.minetra.freenote.bean;

import java.io.Serializable;

/**
 * Answer of the login call and the logged-in user kept in the preferences; passed between screens
 * as a Serializable extra.
 */
public class UserBean implements Serializable {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    @Override
    public String toString() {
        // Delegates to DataBean.toString, which delegates to UserInfoBean.toString, so one log
        // line covers the whole tree.
        return "UserBean{code=" + code + ", msg='" + msg + "', data=" + data + "}";
    }

    /**
     * The nested classes are static and Serializable as well. A member that was not Serializable
     * would make serializing the outer UserBean throw NotSerializableException.
     */
    public static class DataBean implements Serializable {
        private UserInfoBean userInfo;

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        @Override
        public String toString() {
            return "DataBean{userInfo=" + userInfo + "}";
        }

        public static class UserInfoBean implements Serializable {
            private int userId;
            private String userTname;
            private String userImg;
            private String userMobile;
            private String userPwd;
            private String userUnlockPwd;

            public int getUserId() {
                return userId;
            }

            public String getUserTname() {
                return userTname;
            }

            public void setUserTname(String userTname) {
                this.userTname = userTname;
            }

            public String getUserImg() {
                return userImg;
            }

            public void setUserImg(String userImg) {
                this.userImg = userImg;
            }

            public String getUserMobile() {
                return userMobile;
            }

            public String getUserPwd() {
                return userPwd;
            }

            public String getUserUnlockPwd() {
                return userUnlockPwd;
            }

            public void setUserUnlockPwd(String userUnlockPwd) {
                this.userUnlockPwd = userUnlockPwd;
            }

            /**
             * Leaves userPwd and userUnlockPwd out of the text altogether, so no log line built
             * from it contains them.
             */
            @Override
            public String toString() {
                // The avatar string can be many KB, so only its length is logged.
                return "UserInfoBean{userId=" + userId + ", userTname='" + userTname
                        + "', userMobile='" + userMobile + "', userImg length="
                        + (userImg == null ? 0 : userImg.length()) + "}";
            }
        }
    }
}
