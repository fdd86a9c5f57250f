/*
 * Gson type adapter for java.sql.Timestamp that hands the JSON work to whichever Date adapter the
 * Gson instance resolves. FACTORY returns it only when the requested raw type is exactly
 * Timestamp. It returns null for every other type, so Gson moves on to its other factories.
 * Writing passes the Timestamp straight to the Date adapter, which accepts it because Timestamp
 * extends Date.
 */
package app.core;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.sql.Timestamp;
import java.util.Date;

// Reads and writes Timestamps through the Date adapter
class TimestampAdapter extends TypeAdapter<Timestamp> {
    static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            if (type.getRawType() == Timestamp.class) {
                final TypeAdapter<Date> dateAdapter = gson.getAdapter(Date.class);
                return (TypeAdapter<T>) new TimestampAdapter(dateAdapter);
            }
            return null;
        }
    };

    private final TypeAdapter<Date> dateAdapter;

    private TimestampAdapter(TypeAdapter<Date> dateAdapter) {
        this.dateAdapter = dateAdapter;
    }

    @Override
    public Timestamp read(JsonReader in) throws IOException {
        // A Date carries only milliseconds, so the Timestamp built from it has no precision finer
        // than a millisecond.
        Date date = dateAdapter.read(in);
        if (date != null) {
            return new Timestamp(date.getTime());
        }
        // A null Date from the Date adapter, such as for a JSON null, gives a null Timestamp.
        return null;
    }

    @Override
    public void write(JsonWriter out, Timestamp value) throws IOException {
        dateAdapter.write(out, value);
    }
}
