package com.github.solvolix.help.config;

import java.util.ArrayList;

/** The reader's colour styles: the app themes, the book page styles and the PDF page styles. */
public final class ThemeConfig {
    public static final ThemeConfig INSTANCE = new ThemeConfig();

    /** One style: its name and its background and text colours. */
    public static final class Config {
        public String name;
        public int backgroundColor;
        public int textColor;

        public Config(String name, int backgroundColor, int textColor) {
            this.name = name;
            this.backgroundColor = backgroundColor;
            this.textColor = textColor;
        }
    }

    public static ArrayList<Config> configList = a();
    public static ArrayList<Config> bookConfigList = b();
    public static ArrayList<Config> pdfConfigList = c();

    private ThemeConfig() {
    }

    /** The app themes: light and dark. */
    public static ArrayList<Config> a() {
        ArrayList<Config> list = new ArrayList<>();
        list.add(new Config("Light", 0xFFFFFFFF, 0xFF212121));
        list.add(new Config("Dark", 0xFF121212, 0xFFE0E0E0));
        return list;
    }

    /** The book page styles: white, paper, green, night. */
    public static ArrayList<Config> b() {
        ArrayList<Config> list = new ArrayList<>();
        list.add(new Config("White", 0xFFFFFFFF, 0xFF212121));
        list.add(new Config("Paper", 0xFFF5ECD7, 0xFF3E2723));
        list.add(new Config("Green", 0xFFCCE8CF, 0xFF1B3A1E));
        list.add(new Config("Night", 0xFF1E1E1E, 0xFFB0B0B0));
        return list;
    }

    /** The PDF page styles: normal and night. */
    public static ArrayList<Config> c() {
        ArrayList<Config> list = new ArrayList<>();
        list.add(new Config("Normal", 0xFFFFFFFF, 0xFF000000));
        list.add(new Config("Night", 0xFF000000, 0xFFFFFFFF));
        return list;
    }

    public ArrayList<Config> getBookConfigList() {
        return bookConfigList;
    }
}
