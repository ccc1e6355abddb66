/*
 * Gson type token that describes Set<Integer>, so a JSON id set can be read back as a generic set.
 * The provider argument goes unused.
 */
package app.widget;

import com.google.gson.reflect.TypeToken;
import com.minetra.freenote.receiver.FreenoteWidgetProvider;

import java.util.Set;

public class WidgetIdSetToken extends TypeToken<Set<Integer>> {
    public WidgetIdSetToken(FreenoteWidgetProvider provider) {

    }
}
