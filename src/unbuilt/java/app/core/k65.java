/*
 * Gson adapter for Number values whose parsing is delegated to a number policy. f hands out a
 * factory that offers the adapter only when the requested raw type is exactly Number, and returns
 * null otherwise so Gson asks other factories. The LAZILY_PARSED_NUMBER factory is made once and
 * cached, while other policies get a fresh factory on each call. Writing passes the number to the
 * writer's M0.
 */
package app.core;

import com.google.gson.JsonSyntaxException;
import com.google.gson.ToNumberPolicy;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;

public final class k65 extends xk7<Number> {
    private static final yk7 b_3 = g(ToNumberPolicy.LAZILY_PARSED_NUMBER);
    private final qd7 a;

    private k65(qd7 policy) {
        this.a = policy;
    }

    public static yk7 f(qd7 policy) {
        if (policy == ToNumberPolicy.LAZILY_PARSED_NUMBER) {
            return b_3;
        }
        return g(policy);
    }

    private static yk7 g(qd7 policy) {
        final k65 adapter = new k65(policy);
        return new yk7() {
            @Override
            public <T> xk7<T> a(d23 gson, tl7<T> type) {
                if (type.getRawType() == Number.class) {
                    return (xk7<T>) adapter;
                }
                return null;
            }
        };
    }

    @Override
    public Number c(eo3 reader) throws MalformedJsonException {
        JsonToken token = reader.L0();
        int ordinal = token.ordinal();
        // Gson's JsonToken ordinals 5 and 6 are STRING and NUMBER, and both are parsed by the
        // policy. Ordinal 8 is NULL, which is consumed with H0 and returned as null. Any other
        // token throws JsonSyntaxException with the reader path.
        if (ordinal != 5) {
            if (ordinal == 6) {
                return this.a.readNumber(reader);
            }
            if (ordinal == 8) {
                reader.H0();
                return null;
            }
            throw new JsonSyntaxException("Expecting number, got: " + token + "; at path " + reader.getPath());
        }
        return this.a.readNumber(reader);
    }

    @Override
    public void e(so3 writer, Number number) throws IOException {
        writer.M0(number);
    }
}
