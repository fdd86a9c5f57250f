/*
 * Base for msgpack-style values in which every as-accessor delegates to a matching castTo method
 * that throws MessageTypeCastException. A subclass overrides only the casts valid for its own
 * type, so asking for any other kind fails with that exception rather than returning null.
 */
package app.core;

import org.msgpack.core.MessageTypeCastException;

public abstract class ValueCastBase implements ValueAccessor {
    @Override
    public ArrayValue asArrayValue() {
        return castToArrayValue();
    }

    @Override
    public MapValue asMapValue() {
        return castToMapValue();
    }

    @Override
    public StringValue asStringValue() {
        return castToStringValue();
    }

    @Override
    public IntegerValue asIntegerValue() {
        return castToIntegerValue();
    }

    @Override
    public BooleanValue asBooleanValue() {
        return castToBooleanValue();
    }

    /**
     * asFloatValue exposes a StatefulSource, so an overriding castToFloatValue must return that
     * type.
     */
    @Override
    public StatefulSource asFloatValue() {
        return castToFloatValue();
    }

    @Override
    public BinaryValue asBinaryValue() {
        return castToBinaryValue();
    }

    @Override
    public ExtensionValue asExtensionValue() {
        return castToExtensionValue();
    }

    /**
     * This is the default for every castTo method: the value is not of the requested kind.
     */
    public ArrayValue castToArrayValue() {
        throw new MessageTypeCastException();
    }

    public MapValue castToMapValue() {
        throw new MessageTypeCastException();
    }

    public StringValue castToStringValue() {
        throw new MessageTypeCastException();
    }

    public IntegerValue castToIntegerValue() {
        throw new MessageTypeCastException();
    }

    public BooleanValue castToBooleanValue() {
        throw new MessageTypeCastException();
    }

    public StatefulSource castToFloatValue() {
        throw new MessageTypeCastException();
    }

    public BinaryValue castToBinaryValue() {
        throw new MessageTypeCastException();
    }

    public ExtensionValue castToExtensionValue() {
        throw new MessageTypeCastException();
    }
}
