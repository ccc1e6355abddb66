package app.widget;

import com.minetra.freenote.receiver.FreenoteWidgetProvider;

import java.util.Set;

/**
 * Generic type token for Set<Integer> in the style Gson uses.
 */
public class WidgetIdSetToken extends c.d.b.c.a_2<Set<Integer>> {
    /**
     * The provider argument is not used.
     */
    public WidgetIdSetToken(FreenoteWidgetProvider provider) {

    }
}
