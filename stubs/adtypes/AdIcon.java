// Plain stand-in for the ad SDK's internals (serving no ad): a native ad's icon.
package adtypes;

public abstract class AdIcon {
}
