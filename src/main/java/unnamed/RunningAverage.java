/*
 * Accumulates a running sum and count of float samples.
 */
package unnamed;

public class RunningAverage {
    private int count;
    private float sum;

    public void add(float sum) {
        this.sum += sum;
        // When the count reaches Integer.MAX_VALUE, both the sum and the count are halved. This
        // keeps their ratio roughly the same and stops the next increment from overflowing.
        if (++this.count == Integer.MAX_VALUE) {
            this.sum /= 2;
            this.count /= 2;
        }
    }
}
