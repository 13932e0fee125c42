/*
 * Creates instances on request from a container. Kind 0 builds a LibraryVersion for the stored
 * name from a version read out of the container's Context; any other kind runs another
 * registration's factory inside a trace section labelled with the name.
 */
package app.components;

import android.content.Context;
import android.os.Trace;

import inject.InstanceFactory;
import inject.Registration;
import versioning.VersionReader;

/****
 * PROVIDER FACTORY
 * Kind 0 builds a LibraryVersion from the context; any other kind runs
 * the factory of another registration inside a trace section
 ***/
public final class ProviderFactory implements InstanceFactory {
    public final int kind;

    public final String name;
    public final Object delegate;

    public ProviderFactory(String name,Object delegate,int kind){
        this.kind = kind;
        this.name = name;
        this.delegate = delegate;
    }

    @Override
    public final Object create(androidx.recyclerview.widget.b_2 container) {
        // Kind 0 requires delegate to be a VersionReader and other kinds a Registration; a
        // mismatch throws ClassCastException.
        switch(kind) {
            case 0 -> {
                final var libName = this.name;
                final var context = (Context) container.a(Context.class);
                return new LibraryVersion(libName, ((VersionReader) this.delegate).read(context));
            }
            default -> {
                final var delegate = this.name;
                final var provider = (Registration) this.delegate;
                try {
                    // Calling endSection in finally keeps begin and end paired even when the
                    // nested factory throws, so trace sections stay properly nested.
                    Trace.beginSection(delegate);
                    return provider.factory.create(container);
                } finally {
                    Trace.endSection();
                }
            }
        }
    }
}
