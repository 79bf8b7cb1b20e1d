// Stand-in for Flutter's MethodCall: a method name and its decoded argument.
package io.flutter.plugin.common;

public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    @SuppressWarnings("unchecked")
    public <T> T arguments() {
        return (T) arguments;
    }

    /** The named entry of a map argument (null when the argument is no map). */
    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        return arguments instanceof java.util.Map ? (T) ((java.util.Map<?, ?>) arguments).get(key) : null;
    }
}
