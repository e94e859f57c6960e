/*
 * Base for type-id handlers that subclasses complete by supplying a resolver and a property name.
 */
package app.serialize.typeinfo;

import com.fasterxml.jackson.databind.jsontype.TypeIdResolver;

public abstract class TypeIdResolverBase {

    public abstract TypeIdResolver getIdResolver();

    public abstract String getPropertyName();

    public boolean hasIdResolver() {
        // True exactly when the subclass's getIdResolver returns non-null.
        return getIdResolver() != null;
    }

}
