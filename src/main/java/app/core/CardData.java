package app.core;

/** What an expandable result card (BaseCardHolder) shows: its title and whether it is open. */
public abstract class CardData {
    public String title;
    public boolean expanded = true;
}
