// Stand-in for the image picker library the code calls under obfuscated names (e.h.a, not served here): the
// callback that gets the picked, cropped and compressed picture.
package e.h.a;

public interface a_2<T> {
    void onResult(T result);
}
