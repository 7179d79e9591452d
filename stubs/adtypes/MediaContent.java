// Plain stand-in for the ad SDK's internals (serving no ad): a native ad's media content.
package adtypes;

public interface MediaContent {
}
