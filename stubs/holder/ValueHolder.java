// Plain stand-in for the ad SDK's internals (serving no ad): holds one value.
package holder;

public class ValueHolder {
    public Object value;
}
