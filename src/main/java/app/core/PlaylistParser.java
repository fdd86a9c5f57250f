package app.core;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

// An .m3u play list: its entries are the lines that are not blank and not "#" comments (#EXTM3U, #EXTINF ...)
public final class PlaylistParser {

    public final String path;

    // null until parse() ran
    public String[] entries;

    public PlaylistParser(String path) {
        this.path = path;
    }

    public void parse() throws IOException {
        ArrayList<String> found = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.startsWith("\uFEFF")) {
                    line = line.substring(1);
                }
                if (!line.isEmpty() && !line.startsWith("#")) {
                    found.add(line);
                }
            }
        }
        entries = found.toArray(new String[0]);
    }
}
