package unnamed;

import android.support.design.widget.BottomNavigationView;
import android.view.MenuItem;

public final class NavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    private final deq handler;

    public NavigationListener(deq handler) {
        this.handler = handler;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        dey.b(item, "p0");
        Object result = handler.invoke(item);
        dey.a(result, "invoke(...)");
        // The handler must return a Boolean. True shows the tapped item as selected, as
        // BottomNavigationView expects.
        return (Boolean) result;
    }
}
