/*
 * A single action that opens some screen from a given Context.
 */
package app.account;

import android.content.Context;

public interface Navigator {
    public void navigate(Context context);
}
