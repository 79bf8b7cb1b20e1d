/*
 * Builds the ModelRegistry from every ModelRegistry.Entry registered in the container, such as the
 * one ComponentFactory creates. It also acts as a failure listener that logs preload errors, and
 * as a flag supplier reading uc_2.b.
 */
package app.components;

import com.google.android.gms.internal.measurement.uc_2;
import com.google.android.gms.internal.measurement.xc_2;

import components.ComponentKey;
import components.PreparedListener;
import components.ProviderLoginFragment;

import java.util.Set;

import flags.FlagSupplier;

import logging.Logger;

import registry.ModelRegistry;

import tasks.FailureListener;

public final class ModelPreloadRegistrar implements PreparedListener, FlagSupplier, FailureListener {
    public static final ModelPreloadRegistrar modelInstance = new ModelPreloadRegistrar();
    /**
     * Both constants are interchangeable because the class has no instance state.
     */
    public static final ModelPreloadRegistrar preloadInstance = new ModelPreloadRegistrar();

    @Override
    public Object create(ProviderLoginFragment container) {
        Set registrations = container.setOf(ComponentKey.of(ModelRegistry.Entry.class));
        return new ModelRegistry(registrations);
    }

    @Override
    public void onFailure(Exception onFailureListener) {
        // The failure is only logged; nothing is rethrown or retried.
        Logger.instance.error("MobileVisionBase", "Error preloading model resource", onFailureListener);
    }

    @Override
    public Object get() {
        return ((xc_2) uc_2.b.get()).q();
    }
}
