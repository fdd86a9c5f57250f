/*
 * Acts as a model loader factory for InputStream data from raw resources, a provider of the system
 * connectivity service and a builder of a wired graph of providers. build gives a
 * ResourceModelLoader this object as its opener. decodeResource opens a raw resource stream, and
 * recycle closes it.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import java.io.IOException;
import java.io.InputStream;

public final class StreamLoaderFactory implements ModelLoaderFactory, DataProvider, RawResourceOpener {
    public Context context;

    public StreamLoaderFactory(Context context) {
        this.context = context;
    }

    @Override
    public final ModelLoader build(ManagerHub hub) {
        return new ResourceModelLoader(this.context, this);
    }

    @Override
    public final Class getDataClass() {
        return InputStream.class;
    }

    public ClosableResourceHolder buildComponent() {
        Context context = this.context;
        // A missing context goes to NoSuchElementThrower.raise; if that returns, null is returned.
        if (context == null) {
            NoSuchElementThrower.raise(Context.class.getCanonicalName(), " must be set");
            return null;
        }
        // Later providers read fields set earlier on the holder, so the assignments must keep this
        // order or they pick up nulls.
        final ClosableResourceHolder closableResourceHolder = new ClosableResourceHolder();
        closableResourceHolder.primaryResource = SingletonProviders.wrap(ToastUtils.INSTANCE);
        final KindFactory contextFactory = new KindFactory(context, 24);
        closableResourceHolder.secondaryResource = contextFactory;
        final KindFactory derivedFactory = new KindFactory(contextFactory, 14);
        // The tertiary provider combines the context factory with a factory derived from it.
        closableResourceHolder.tertiaryResource = SingletonProviders.wrap(new ObjectHolder(contextFactory, 15, derivedFactory, false));
        KindFactory secondary = closableResourceHolder.secondaryResource;
        closableResourceHolder.resourceSlot = new ContextBoundFactory(secondary, 1);
        ValueProvider slotProvider = SingletonProviders.wrap(new ContextBoundFactory(secondary, 0));
        ContextBoundFactory resourceSlot = closableResourceHolder.resourceSlot;
        // resourceRef depends on the resource slot and its singleton provider. It is then passed
        // several times into the composite, multi, assembled and initializer factories.
        ValueProvider resourceRef = SingletonProviders.wrap(new ObjectHolder(resourceSlot, 19, slotProvider, false));
        closableResourceHolder.resourceRef = resourceRef;
        ConstantFactory constantFactory = new ConstantFactory(6);
        KindFactory secondaryFactory = closableResourceHolder.secondaryResource;
        CompositeFactory compositeFactory = new CompositeFactory(0, secondaryFactory, resourceRef, constantFactory);
        ValueProvider primary = closableResourceHolder.primaryResource;
        ValueProvider tertiary = closableResourceHolder.tertiaryResource;
        MultiFactory multiFactory = new MultiFactory(5, primary, tertiary, compositeFactory, resourceRef, resourceRef);
        AssembledFactory assembledFactory = new AssembledFactory();
        assembledFactory.contextFactory = secondaryFactory;
        assembledFactory.tertiaryProvider = tertiary;
        assembledFactory.resourceProvider = resourceRef;
        assembledFactory.compositeFactory = compositeFactory;
        assembledFactory.primaryProvider = primary;
        assembledFactory.secondResourceProvider = resourceRef;
        assembledFactory.thirdResourceProvider = resourceRef;
        InitializerFactory initializerFactory = new InitializerFactory(22, primary, resourceRef, compositeFactory, resourceRef);
        // The auxiliary resource is built last, because it needs the multi, assembled and
        // initializer factories, which in turn need every provider set above.
        closableResourceHolder.auxiliaryResource = SingletonProviders.wrap(new RuntimeFactory(multiFactory, assembledFactory, initializerFactory));
        return closableResourceHolder;
    }

    /**
     * Casts to InputStream, so any other object throws ClassCastException before close.
     */
    @Override
    public final void recycle(Object obj) throws IOException {
        ((InputStream) obj).close();
    }

    @Override
    public final Object decodeResource(int resId, Resources.Theme theme, Resources resources) {
        // The theme argument is not used.
        return resources.openRawResource(resId);
    }

    @Override
    public final Object get() {
        // The key "connectivity" selects the connectivity service. With the no-argument
        // constructor, context stays null until it is assigned, and this call would throw.
        return (ConnectivityManager) this.context.getSystemService("connectivity");
    }

    public StreamLoaderFactory() {}
}
