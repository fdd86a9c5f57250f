/*
 * Read access to a repeated string paths field: each element by index as a String or ByteString,
 * plus the count and the whole list.
 */
package app.core;

import com.google.protobuf.ByteString;

import java.util.List;

public interface PathsOrBuilder extends ProtoOrBuilder {
    @Override
    ProtoMessage getDefaultInstanceForType();

    String getPaths(int i);

    ByteString getPathsBytes(int i);

    int getPathsCount();

    List<String> getPathsList();

    @Override
    boolean isInitialized();
}
