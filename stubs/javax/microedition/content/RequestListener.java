// Stand-in for CHAPI (JSR-211), which this host lacks: only its presence is checked, before the IAP provider is created.
package javax.microedition.content;

public interface RequestListener {
}
