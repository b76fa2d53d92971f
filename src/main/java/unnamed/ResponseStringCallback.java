/*
 * Turns an OkHttp response into a string with ResponseStringParser and then closes the response;
 * the close runs only if parsing returns normally.
 */
package unnamed;

import okhttp3.Response;

public abstract class ResponseStringCallback extends AbstractCallback<String> {

    private ResponseStringParser parser = new ResponseStringParser();

    @Override
    public String parseResponse(Response response) throws Throwable {
        String string = parser.parseResponse(response);
        response.close();
        return string;
    }
}
