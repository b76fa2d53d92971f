/*
 * Contract for a single no-argument action to be run.
 */
package unnamed;

public interface Action {

     void perform();
}
