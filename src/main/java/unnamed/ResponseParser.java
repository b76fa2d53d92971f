/*
 * Turns an OkHttp Response into a value of type T; implementations may throw any Throwable.
 */
package unnamed;

import okhttp3.Response;

/** @noinspection unused*/
public interface ResponseParser<T> {

    T parse(Response response) throws Throwable;
}
