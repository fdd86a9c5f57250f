package app.core;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/** Reads a point of an animation from JSON, scaled. */
public interface JsonPointConverter {
    Object parsePoint(JsonReader reader, float scale) throws IOException;
}
