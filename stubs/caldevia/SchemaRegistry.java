// Stand-in for protobuf's internal schema registry singleton (Protobuf, package-private in the served protobuf of tink-android).
package caldevia;

public final class SchemaRegistry {
    public static final SchemaRegistry INSTANCE = new SchemaRegistry();
}
