/*
 * Callback receiving a named value event from a source; it also extends Tag.
 */
package unnamed;

public interface ValueCallback extends Tag {
   void onEvent(Object source, String name, Object value);
}
