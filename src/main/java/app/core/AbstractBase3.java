package app.core;

public abstract class AbstractBase3
{
}
