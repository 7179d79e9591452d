// Plain stand-in for the ad SDK's internals (serving no ad): a wrapped object.
package wrap;

public interface IObjectWrapper {
}
