// Stand-in for protobuf's internal MessageInfoFactory (package-private in the served protobuf of tink-android): which message classes a factory describes.
package app.core;

public interface MessageInfoSource {
    boolean isSupported(Class cls);

    MessageSchemaInfo messageInfoFor(Class cls);
}
