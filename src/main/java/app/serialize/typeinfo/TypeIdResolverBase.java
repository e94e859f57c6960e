package app.serialize.typeinfo;

import resolvers.ViewActionListener;

public abstract class TypeIdResolverBase {

    public abstract ViewActionListener getIdResolver();

    public abstract String getPropertyName();

    /**
     * True only when getIdResolver returns a non-null value.
     */
    public boolean hasIdResolver() {
        return getIdResolver() != null;
    }

}
