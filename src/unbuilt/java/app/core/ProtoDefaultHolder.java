/*
 * Protocol buffer message whose shared default instance is created and registered in the static
 * block before any dynamicMethod call. dynamicMethod dispatches on which minus one: 0 returns 1, 2
 * a schema built from the field table with two enum verifiers, 3 a new empty message, 4 a wrapper
 * around the default and 5 the default itself. The value 1 and anything else throw.
 */
package app.core;

public final class ProtoDefaultHolder extends GeneratedMessage {
	private static final ProtoDefaultHolder DEFAULT_INSTANCE;
	private int bits;
	private int fieldA;
	private int fieldB;
	private int fieldC;
	private int fieldD;
	private ProtoNested nested;
	private int fieldE;

	static {
		ProtoDefaultHolder holder = new ProtoDefaultHolder();
		DEFAULT_INSTANCE = holder;
		GeneratedMessage.registerDefaultInstance(ProtoDefaultHolder.class, holder);
	}

	@Override
	public final Object dynamicMethod(int which, GeneratedMessage arg) {
		switch (which - 1) {
			case 0: {
				return (byte)1;
			}
			case 1: {
				throw null;
			}
			case 2: {
				Object[] fieldInfo = new Object[] {
					"",
					"",
					"",
					PrimaryEnumVerifier.INSTANCE,
					"",
					"",
					"",
					"",
					SecondaryEnumVerifier.INSTANCE,
				};
				ProtoDefaultHolder defaultInstance = DEFAULT_INSTANCE;
				return new ProtoSchema(defaultInstance, "", fieldInfo);
			}
			case 3: {
				return new ProtoDefaultHolder();
			}
			case 4: {
				return new ProtoWrapper(DEFAULT_INSTANCE);
			}
			case 5: {
				return DEFAULT_INSTANCE;
			}
			default: {
				throw null;
			}
		}
	}
}
