/*
 * Read-only accessor for a protobuf enum value description: its name as text or bytes, its number,
 * and options by index, count or list.
 */
package app.core;

import com.google.protobuf.ByteString;
import com.google.protobuf.Option;

import java.util.List;

public interface EnumValueAccessor extends MessageAccessor {
    @Override
    ProtoMessage getDefaultInstanceForType();

    String getName();

    ByteString getNameBytes();

    int getNumber();

    Option getOptions(int i);

    int getOptionsCount();

    List<Option> getOptionsList();

    @Override
    boolean isInitialized();
}
