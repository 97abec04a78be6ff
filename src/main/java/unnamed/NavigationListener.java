/*
 * Adapts a Kotlin function to the bottom navigation selection callback. Each selected item is
 * passed to the handler, and the handler's result becomes the callback's answer.
 */
package unnamed;

import android.support.design.widget.BottomNavigationView;
import android.view.MenuItem;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class NavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    private final Function1 handler;

    public NavigationListener(Function1 handler) {
        this.handler = handler;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        Intrinsics.checkParameterIsNotNull(item, "p0");
        Object result = handler.invoke(item);
        // A null result throws here, and a non-Boolean result fails the cast below. Returning true
        // shows the item as selected.
        Intrinsics.checkExpressionValueIsNotNull(result, "invoke(...)");
        return (Boolean) result;
    }
}
