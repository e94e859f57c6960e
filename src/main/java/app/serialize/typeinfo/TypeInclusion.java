package app.serialize.typeinfo;

/**
 * Ways a type id can be placed relative to the serialized value.
 */
public enum TypeInclusion {

    WRAPPER_ARRAY,
    WRAPPER_OBJECT,
    METADATA_PROPERTY,
    PAYLOAD_PROPERTY,
    PARENT_PROPERTY,

}
