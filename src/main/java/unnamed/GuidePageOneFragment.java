/*
 * Guide page that walks the user through two setup steps. Once the view exists, it loads two asset
 * screenshots with Glide, and each step card opens the system Settings screen while that step is
 * not yet done. onResume sets each step's status icon to pending or done using a
 * MockLocationChecker. The checker is built lazily on first use and then kept for the life of the
 * fragment. Views are looked up through findCachedView, and its cache is emptied in onDestroyView
 * so a recreated view never receives references from the old hierarchy.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.HashMap;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import android.support.v4.app.FragmentActivity;
import com.bumptech.glide.Glide;
import com.velsanix.fakegps.R;
import kotlin.jvm.internal.Intrinsics;

public final class GuidePageOneFragment extends Fragment {
    private HashMap viewCache;
    static final KProperty[] helperProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GuidePageOneFragment.class), "helper", "getHelper()Lcom/velsanix/fakegps/guide/ConfigStateHelper;"))};
    /**
     * Belongs to the fragment instance rather than to its view, so the checker built on the first
     * getHelper call is reused even after the view is recreated.
     */
    private final Lazy helper;

    public GuidePageOneFragment() {
        this.helper = LazyKt.lazy(new HelperFactory());
    }

    final class HelperFactory extends Lambda<MockLocationChecker> implements Function0<MockLocationChecker> {
        HelperFactory() {
            super(0);
        }

        @Override
        public final MockLocationChecker invoke() {
            // This reads getActivity(), so the factory must only run while the fragment is
            // attached. A null activity goes to Intrinsics.throwNpe().
            FragmentActivity activity = GuidePageOneFragment.this.getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
            }
            Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
            // The checker keeps the activity that was present on first use, and every later
            // getHelper call returns this same checker.
            return new MockLocationChecker(activity);
        }
    }

    /**
     * Each call goes through the Lazy. LazyKt.lazy is synchronized by default, so only the first
     * caller creates the checker.
     */
    public final MockLocationChecker getHelper() {
        return (MockLocationChecker) this.helper.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_guide, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // getView() is already set when onViewCreated runs, so findCachedView can resolve the
        // views of the inflated layout here.
        super.onViewCreated(view, savedInstanceState);
        Glide.with(view).load("file:///android_asset/screenshot1.jpg").into((ImageView) findCachedView(ResourceIds.Id.step1ScreenshotView));
        Glide.with(view).load("file:///android_asset/screenshot2.jpg").into((ImageView) findCachedView(ResourceIds.Id.step2ScreenshotView));
        ((CardView) findCachedView(ResourceIds.Id.step1View)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // A click on a step that is already configured does nothing. Otherwise the general
                // Settings screen opens.
                if (!getHelper().isFirstStepConfigured()) {
                    startActivity(new Intent("android.settings.SETTINGS"));
                }
            }
        });
        ((CardView) findCachedView(ResourceIds.Id.step2View)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                if (!getHelper().isSecondStepConfigured()) {
                    startActivity(new Intent("android.settings.SETTINGS"));
                }
            }
        });
    }

    @Override
    public void onResume() {
        // Runs on every resume, so coming back from the Settings screen shows the current state. A
        // step that is not configured gets ic_step_pending, and a configured step gets
        // ic_step_done.
        super.onResume();
        ((ImageView) findCachedView(ResourceIds.Id.step1StatusImageView)).setImageResource(!getHelper().isFirstStepConfigured() ? R.drawable.ic_step_pending : R.drawable.ic_step_done);
        ((ImageView) findCachedView(ResourceIds.Id.step2StatusImageView)).setImageResource(!getHelper().isSecondStepConfigured() ? R.drawable.ic_step_pending : R.drawable.ic_step_done);
    }

    /**
     * The map itself is kept and refilled by the next lookups after the view is rebuilt.
     */
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * Returns the cached view for resId, or finds it under getView() and caches it. When there is
     * no view yet, it returns null and caches nothing.
     */
    public View findCachedView(int resId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(resId);
        if (view != null) {
            return view;
        }
        View rootView = getView();
        if (rootView == null) {
            return null;
        }
        view = rootView.findViewById(resId);
        // A null from findViewById is stored as well. A stored null is treated like a miss,
        // though, so a missing id is searched again on every call.
        this.viewCache.put(resId, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache after super.onDestroyView drops the references to the destroyed
        // hierarchy, so lookups after the next onCreateView find the new views.
        clearViewCache();
    }
}
