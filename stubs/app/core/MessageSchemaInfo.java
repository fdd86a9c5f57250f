// Stand-in for protobuf's internal MessageInfo (package-private in the served protobuf of tink-android): the schema of one message class.
package app.core;

public interface MessageSchemaInfo {
}
