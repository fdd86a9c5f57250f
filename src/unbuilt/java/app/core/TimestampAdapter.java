package app.core;

import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.sql.Timestamp;
import java.util.Date;

// Reads and writes Timestamps through the Date adapter
class TimestampAdapter extends JsonTypeAdapter<Timestamp> {
    /**
     * Matches the exact raw type only, so subclasses of Timestamp get null from this factory.
     */
    static final JsonTypeAdapterFactory FACTORY = new JsonTypeAdapterFactory() {
        @Override
        public <T> JsonTypeAdapter<T> create(JsonMapper gson, JsonTypeToken<T> type) {
            if (type.getRawType() == Timestamp.class) {
                final JsonTypeAdapter<Date> dateAdapter = gson.getAdapter(Date.class);
                return (JsonTypeAdapter<T>) new TimestampAdapter(dateAdapter);
            }
            return null;
        }
    };

    private final JsonTypeAdapter<Date> dateAdapter;

    private TimestampAdapter(JsonTypeAdapter<Date> dateAdapter) {
        this.dateAdapter = dateAdapter;
    }

    @Override
    public Timestamp read(JsonInput in) throws MalformedJsonException, MalformedURLException, UnknownHostException {
        // A null Date stays null. Otherwise only the millisecond time carries over, so precision
        // finer than milliseconds is lost.
        Date date = dateAdapter.read(in);
        if (date != null) {
            return new Timestamp(date.getTime());
        }
        return null;
    }

    @Override
    public void write(JsonOutput out, Timestamp value) throws IOException {
        // A Timestamp is a Date, so it is written in the Date format that read() expects.
        dateAdapter.write(out, value);
    }
}
