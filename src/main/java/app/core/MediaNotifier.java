package app.core;

/** What shows the Cast media notification; the analytics setup only hands it on. */
public interface MediaNotifier {
}
