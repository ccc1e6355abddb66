/*
 * Opens the person screen and passes UserManager's current user as the user_bean extra; when no
 * user is signed in, that extra carries null.
 */
package app.account;

import android.content.Context;
import android.content.Intent;

import com.minetra.freenote.activity.my.user.PersonActivity;
import com.minetra.freenote.bean.UserBean;

public class PersonNavigator implements Navigator{

    @Override
    public void navigate(Context context) {
        UserBean bean = UserManager.getInstance().user;

        Intent intent = new Intent(context, PersonActivity.class);
        intent.putExtra("user_bean", bean);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
