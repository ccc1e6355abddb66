/*
 * Opens the login screen from any Context; the new-task flag lets a non-activity Context start it.
 */
package app.account;

import android.content.Context;
import android.content.Intent;

import com.minetra.freenote.activity.login.LoginActivity;

public class LoginNavigator implements Navigator{

    @Override
    public void navigate(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
