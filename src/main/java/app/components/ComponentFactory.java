/*
 * Stateless singleton with two roles: as a component factory it wraps the container's LocalModel
 * provider in a ModelRegistry.Entry, and as a flag supplier it reads kb_2.b, casts it to nb_2 and
 * returns its J() value as an int.
 */
package app.components;

import com.google.android.gms.internal.measurement.kb_2;
import com.google.android.gms.internal.measurement.nb_2;

import components.PreparedListener;
import components.ProviderLoginFragment;

import flags.FlagSupplier;

import models.LocalModel;

import registry.ModelRegistry;

public final class ComponentFactory implements PreparedListener, FlagSupplier {
    public static final ComponentFactory instance = new ComponentFactory();

    @Override
    public Object create(ProviderLoginFragment container) {
        return new ModelRegistry.Entry(container.getProvider(LocalModel.class));
    }

    @Override
    public Object get() {
        return (int) ((nb_2) kb_2.b.get()).J();
    }
}
