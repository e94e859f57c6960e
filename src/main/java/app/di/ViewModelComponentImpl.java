package app.di;

import app.collect.FixedMap;
import app.collect.MapBuilder;

import app.inject.CachingProvider;
import app.inject.ClassKeyMap;
import app.inject.InstanceProvider;

import app.bindingadapters.DiningDataSourceFactory;

import com.google.android.gms.internal.measurement.k1_2;
import com.google.android.gms.internal.measurement.v1_2;

/**
 * View-model level component. It keeps the app and retained components it was built from.
 */
public final class ViewModelComponentImpl implements O4.ActivityInjector, app.feed.state.ActivityInjector,
        Y6.ActivityInjector, app.viewmodel.ActivityViewModelEntry, dagger.hilt.android.internal.managers.h_2,
        app.component.InjectionComponent {
    public final ViewModelComponentImpl self = this;
    public final AppComponentImpl appComponent;
    public final ActivityRetainedComponentImpl retainedComponent;
    public final InstanceProvider factoryProvider;

    public ViewModelComponentImpl(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
        this.appComponent = appComponentImpl;
        this.retainedComponent = activityRetainedComponentImpl;
        // Wrapped in a caching provider, so later get() calls return the first instance.
        this.factoryProvider = CachingProvider.wrap(new IndexedProvider(appComponentImpl, this, 0, 0));
    }

    public final k1_2 createViewModelMap() {
        // Validates the capacity before the builder is sized with it.
        v1_2.n(52, "expectedSize");
        // The capacity of 52 equals the number of put() calls below. Keep both in step when adding
        // or removing keys.
        MapBuilder mapBuilder = new MapBuilder(52);

        Boolean trueValue = Boolean.TRUE;

        // Every key maps to TRUE. Membership in the map is what matters, not the value.
        mapBuilder.put("Ua.h", trueValue);
        mapBuilder.put("K9.c", trueValue);
        mapBuilder.put("A7.k", trueValue);
        mapBuilder.put("T4.a", trueValue);
        mapBuilder.put("T4.K", trueValue);
        mapBuilder.put("fa.s", trueValue);
        mapBuilder.put("ta.i", trueValue);
        mapBuilder.put("h6.r", trueValue);
        mapBuilder.put("J7.n", trueValue);
        mapBuilder.put("K9.j", trueValue);
        mapBuilder.put("R7.k", trueValue);
        mapBuilder.put("q7.f", trueValue);
        mapBuilder.put("q7.q", trueValue);
        mapBuilder.put("q7.U", trueValue);
        mapBuilder.put("m8.l", trueValue);
        mapBuilder.put("b8.k", trueValue);
        mapBuilder.put("m8.V", trueValue);
        mapBuilder.put("x8.l", trueValue);
        mapBuilder.put("j8.r", trueValue);
        mapBuilder.put("G8.q", trueValue);
        mapBuilder.put("Y6.w", trueValue);
        mapBuilder.put("a5.o", trueValue);
        mapBuilder.put("O8.j", trueValue);
        mapBuilder.put("a5.a0", trueValue);
        mapBuilder.put("O4.t0", trueValue);
        mapBuilder.put("R5.v", trueValue);
        mapBuilder.put("K9.n", trueValue);
        mapBuilder.put("U5.v", trueValue);
        mapBuilder.put("X5.h", trueValue);
        mapBuilder.put("R5.W", trueValue);
        mapBuilder.put("R5.i1", trueValue);
        mapBuilder.put("Z8.n", trueValue);
        mapBuilder.put("X9.r", trueValue);
        mapBuilder.put("h9.i", trueValue);
        mapBuilder.put("K9.K", trueValue);
        mapBuilder.put("A9.G", trueValue);
        mapBuilder.put("S6.J", trueValue);
        mapBuilder.put("P6.w", trueValue);
        mapBuilder.put("e6.Y", trueValue);
        mapBuilder.put("u9.m", trueValue);
        mapBuilder.put("S8.v", trueValue);
        mapBuilder.put("K9.p0", trueValue);
        mapBuilder.put("v6.E", trueValue);
        mapBuilder.put("S9.q", trueValue);
        mapBuilder.put("Sa.y", trueValue);
        mapBuilder.put("fb.s", trueValue);
        mapBuilder.put("fb.Q", trueValue);
        mapBuilder.put("a5.t0", trueValue);
        mapBuilder.put("b6.u", trueValue);
        mapBuilder.put("K9.y0", trueValue);
        mapBuilder.put("a5.L0", trueValue);
        mapBuilder.put("K6.n", trueValue);

        FixedMap map = mapBuilder.build();
        ClassKeyMap factory = new ClassKeyMap(map);

        // The factory shares this component's app and retained components, so objects it creates
        // resolve against the same graph.
        DiningDataSourceFactory dataSourceFactory = new DiningDataSourceFactory();
        dataSourceFactory.appComponent = this.appComponent;
        dataSourceFactory.retainedComponent = this.retainedComponent;

        // Pairs the key map with the data-source factory in one result.
        return new k1_2(factory, dataSourceFactory);
    }
}
