package app.core;

/**
 * The base that AppIconFetcher extends; the fetcher writes its own equals, hashCode and toString.
 */
public class StringFormatter {
}
