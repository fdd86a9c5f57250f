package app.core;

public interface ScopedFlow extends kotlinx.coroutines.flow.Flow {
}
