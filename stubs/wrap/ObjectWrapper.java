// Plain stand-in for the ad SDK's internals (serving no ad): wraps one object.
package wrap;

public final class ObjectWrapper<T> implements IObjectWrapper {
    public ObjectWrapper(T value) {
    }
}
