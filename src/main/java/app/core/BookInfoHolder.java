package app.core;

/**
 * The header fields of a UMD book: its content type, title, author, publication date, genre
 * (gender), publisher and vendor. Text fields stay null when the header lacks them.
 */
public final class BookInfoHolder {
    public byte type;
    public String title;
    public String author;
    public String year;
    public String month;
    public String day;
    public String gender;
    public String publisher;
    public String vendor;
}
