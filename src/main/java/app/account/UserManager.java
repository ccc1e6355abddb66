/*
 * Keeps the signed-in user for the whole process and derives app state from it. init restores the
 * user from JSON in the freenote_user preferences, and saveUser and saveUserInBackground write it
 * back. Each of these also copies the user's unlock password into the gesture-lock keys of
 * app_data, turning the lock on when the password is non-empty. init and saveUser then call
 * updateNavigator, which points navigatorHolder at the person screen when a user exists and at the
 * login screen otherwise. login re-sends the stored credentials to the server and reports through
 * LoginCallback; init must run first because the preference writes use its context.
 */
package app.account;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.net.api.HttpCallback;
import app.net.api.RequestTask;
import app.net.api.ResultListener;
import app.util.ApiClient;
import app.util.SpUtil;

import com.google.gson.Gson;
import com.minetra.freenote.bean.LoginBean;
import com.minetra.freenote.bean.MsgBean;
import com.minetra.freenote.bean.UserBean;
import com.minetra.freenote.other.Const;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UserManager{

    /**
     * Created lazily by getInstance and shared for the whole process.
     */
    public static UserManager instance;

    /**
     * Set by init; every preference write below uses it, so init has to run before any save.
     */
    public Context context;
    /**
     * Signed-in user; null means logged out, which isLoggedIn and updateNavigator both test.
     */
    public UserBean user;
    /**
     * The slot other code reads; updateNavigator swaps its navigator between the two fixed
     * instances below.
     */
    public NavigatorHolder navigatorHolder = new NavigatorHolder();
    public PersonNavigator personNavigator = new PersonNavigator();
    public LoginNavigator loginNavigator = new LoginNavigator();
    /**
     * Checks once without the lock for the fast path and again inside it, so two racing first
     * callers still create only one instance.
     */
    public static UserManager getInstance(){
        if(instance == null){
            synchronized (UserManager.class){
                if(instance == null){
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    /**
     * Restores the user saved as JSON under user_info, syncs the gesture-lock keys to that user's
     * unlock password, then picks the navigator.
     */
    public void init(Context context){
        try {
            this.context = context;

            String userInfoStr = SpUtil.getString(context, "freenote_user", "user_info", "");
            // An empty or absent record leaves user null, so updateNavigator picks the login
            // navigator.
            if (!TextUtils.isEmpty(userInfoStr)) {
                user = new Gson().fromJson(userInfoStr, UserBean.class);
                String pwd = user.getData().getUserInfo().getUserUnlockPwd();
                // A non-empty unlock password turns the gesture lock on and stores that password;
                // otherwise the lock is turned off and the stored password cleared, so the
                // app_data keys follow the user record.
                if(!TextUtils.isEmpty(pwd)){
                    Log.d("ZH_FreeNote", "lock init");
                    SpUtil.putBoolean(context, "app_data", Const.GESTURE_LOCK_ON_OFF, true);
                    SpUtil.putString(context, "app_data", Const.GESTURE_LOCK_PASSWORD, pwd);
                }else{
                    Log.d("ZH_FreeNote", "lock init");
                    SpUtil.putBoolean(context, "app_data", Const.GESTURE_LOCK_ON_OFF, false);
                    SpUtil.putString(context, "app_data", Const.GESTURE_LOCK_PASSWORD, "");
                }
                Log.d("ZH_FreeNote", "success");
            }
            updateNavigator();
        }catch(Exception e){

        }
    }

    /**
     * Must be rerun whenever user changes; for example, after saveUser with a new user the holder
     * switches from the login navigator to the person navigator.
     */
    public void updateNavigator(){
        if(user != null){
            navigatorHolder.navigator = personNavigator;
        }else{
            navigatorHolder.navigator = loginNavigator;
        }
    }

    /**
     * Writes the current user and its lock keys on a new thread; it does nothing when logged out
     * and, unlike saveUser, neither replaces user nor updates the navigator.
     */
    public void saveUserInBackground() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Locking the class object serializes overlapping background saves, so their
                // preference writes do not interleave.
                synchronized (UserManager.class){
                    try {
                        if (!isLoggedIn()) {
                            return;
                        }
                        if (user != null) {
                            String userInfoStr = new Gson().toJson(user);
                            SpUtil.putString(context, "freenote_user", "user_info", userInfoStr);
                            String pwd = user.getData().getUserInfo().getUserUnlockPwd();
                            if(!TextUtils.isEmpty(pwd)){
                                Log.d("ZH_FreeNote", "lock update");
                                SpUtil.putBoolean(context, "app_data", Const.GESTURE_LOCK_ON_OFF, true);
                                SpUtil.putString(context, "app_data", Const.GESTURE_LOCK_PASSWORD, pwd);
                            }else{
                                Log.d("ZH_FreeNote", "lock update");
                                SpUtil.putBoolean(context, "app_data", Const.GESTURE_LOCK_ON_OFF, false);
                                SpUtil.putString(context, "app_data", Const.GESTURE_LOCK_PASSWORD, "");
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Replaces the current user, stores it as JSON, syncs the gesture-lock keys and updates the
     * navigator, all on the calling thread; a null argument is ignored and the old user stays.
     */
    public void saveUser(UserBean user){
        if(user != null){
            try{
                this.user = user;
                String userInfoStr = new Gson().toJson(user);
                SpUtil.putString(context, "freenote_user", "user_info", userInfoStr);
                String pwd = user.getData().getUserInfo().getUserUnlockPwd();
                if(!TextUtils.isEmpty(pwd)){
                    Log.d("ZH_FreeNote", "lock save");
                    SpUtil.putBoolean(context, "app_data", Const.GESTURE_LOCK_ON_OFF, true);
                    SpUtil.putString(context, "app_data", Const.GESTURE_LOCK_PASSWORD, pwd);
                }else{
                    Log.d("ZH_FreeNote", "lock save");
                    SpUtil.putBoolean(context, "app_data", Const.GESTURE_LOCK_ON_OFF, false);
                    SpUtil.putString(context, "app_data", Const.GESTURE_LOCK_PASSWORD, "");
                }
                updateNavigator();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the stored user's mobile, picture, name, password and unlock password to the server as
     * a JSON body; when no user is loaded it reports failure at once and sends no request.
     */
    public void login(LoginCallback callback){
        try{
            if(isLoggedIn()){
                RequestTask requestTask = new RequestTask();
                UserBean.DataBean.UserInfoBean userInfo = user.getData().getUserInfo();

                LoginBean loginBean = new LoginBean();
                loginBean.setUserMoblie(userInfo.getUserMobile());
                loginBean.setUserImg(userInfo.getUserImg());
                loginBean.setUserTname(userInfo.getUserTname());
                loginBean.setUserPwd(userInfo.getUserPwd());
                loginBean.setUserUnlockPwd(userInfo.getUserUnlockPwd());

                ResultListener<MsgBean> resultListener = new ResultListener<MsgBean>() {
                    @Override
                    public void onSuccess(MsgBean msgBean) {
                        if (msgBean != null) {
                            // Only a response code of 1 counts as success; any other code, like a
                            // transport error, goes to onFailure.
                            if (msgBean.getCode() == 1) {
                                callback.onSuccess();
                            } else {
                                callback.onFailure();
                            }
                        }
                    }

                    @Override
                    public void onError() {
                        callback.onFailure();
                    }
                };
                try{
                    String json = new Gson().toJson(loginBean);
                    // Posts the JSON body to the API base URL; the reply reaches resultListener
                    // through HttpCallback.
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                    ApiClient.ApiClientHolder.instance.sendRequest(ApiClient.baseUrl(), body, new HttpCallback(requestTask, resultListener));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                callback.onFailure();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * True exactly when a user object is loaded; no token or server state is checked.
     */
    public boolean isLoggedIn(){
        return user != null;
    }

    /**
     * Outcome of login: onSuccess for a server code of 1, onFailure for other codes, errors or no
     * loaded user.
     */
    public interface LoginCallback{
        public void onSuccess();
        public void onFailure();
    }
}
