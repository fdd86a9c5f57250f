package app.core;

/** The controller an ActionHost hands out (getController). */
public class ActionController {
}
