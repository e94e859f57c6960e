/*
 * Mutable holder of type-id details: token, inclusion style, property name, visibility, id and
 * value. The two-argument constructor sets the value and token and clears valueCopy; the
 * no-argument one leaves every field at its default.
 */
package app.serialize.typeinfo;

import com.fasterxml.jackson.core.JsonToken;

import java.io.Serializable;

public final class TypeIdDescriptor {
    public JsonToken idResolver;
    public TypeInclusion inclusion;
    public String propertyName;
    public boolean visible;
    public Serializable typeId;
    public Object value;
    public Object valueCopy;

    public TypeIdDescriptor(JsonToken idResolver, Object value) {
        this.value = value;
        this.valueCopy = null;
        this.idResolver = idResolver;
    }

    public TypeIdDescriptor() {
    }
}
