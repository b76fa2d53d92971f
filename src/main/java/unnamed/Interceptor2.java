/*
 * One-method contract that takes a Chain of T and a Request and returns an R.
 */
package unnamed;

public interface Interceptor2<T, R> {
    R intercept(Chain<T> chain, Request request);
}
