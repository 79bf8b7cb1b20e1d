// The shrunk name of Play services' IObjectWrapper.
package q8;

public interface b_2 extends com.google.android.gms.dynamic.IObjectWrapper {
}
