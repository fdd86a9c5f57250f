package app.core;

/** @noinspection ALL*/
public abstract class AbstractMarker4 {

}
