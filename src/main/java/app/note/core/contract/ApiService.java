package app.note.core.contract;

import com.minetra.freenote.bean.MsgBean;
import com.minetra.freenote.bean.UserBean;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The app server's calls; each takes a JSON body and answers with the bean the caller reads.
 * The paths are relative to the base URL, which ends with a slash.
 */
public interface ApiService {

    // Sends a login code to the phone number in the body.
    @POST("user/msgLogin")
    Observable<MsgBean> msgLogin(@Body RequestBody body);

    // Logs in with phone number and code.
    @POST("user/userLogin")
    Observable<UserBean> userLogin(@Body RequestBody body);

    // Stores the profile (alias, avatar, unlock pattern) of the phone number in the body.
    @POST("user/altLogin")
    Observable<MsgBean> altLogin(@Body RequestBody body);

    /**
     * Submits user feedback; like the other calls that only report an outcome, it answers with a
     * MsgBean.
     */
    @POST("feedback/submit")
    Observable<MsgBean> submitFeedBack(@Body RequestBody body);
}
